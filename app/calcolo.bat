#!/bin/sh
# Sostituto del motore di calcolo esterno: lancia motore.MotoreCalcolo (stubs/),
# compilato in target/classes, nella cartella di lavoro (ricavi00.dat viene letto e riscritto li').
# La cartella di questo script sta sempre direttamente sotto target/ (target/app, target/test-app).
exec java -cp "$(dirname "$0")/../classes" motore.MotoreCalcolo
