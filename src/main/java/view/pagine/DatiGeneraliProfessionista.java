/*
 * Builds the professional's general-data page on a white 784x385 absolute-layout panel with the
 * same key rows at x 250 as the enterprise page. The combo box and the checkbox are built once by
 * private getters on their first call; the other fields come from creaCampo. initialize hands each
 * component and its caption to aggiungiEtichetta, in rows 30 pixels apart from y 15 to 345.
 */
package view.pagine;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import java.awt.Color;

import view.PannelloBase;

/**
 * Pagina "Dati generali" della posizione di un professionista: i dati della chiave (senza
 * model, impostati dal controller) e le notizie sull'attivita'.<br>
 * Ogni view ha come nome il codice del campo a cui il controller associa il model.
 */
public class DatiGeneraliProfessionista extends PannelloBase {

	private GericoComboBox ivjQ02301 = null;
	private GericoCheckBox ivjQ01701 = null;

	public DatiGeneraliProfessionista() {
		super();
		initialize();
	}

	/**
	 * Placed at x 450 with width 300 so its right edge lands at 750, aligned with the 500-wide
	 * description field that starts at 250.
	 */
	private GericoComboBox getQ02301() {
		if (ivjQ02301 == null) {
			ivjQ02301 = new GericoComboBox();
			ivjQ02301.setName("Q02301");
			ivjQ02301.setBounds(450, 165, 300, 20);
		}
		return ivjQ02301;
	}

	/**
	 * Non-opaque so the white background shows; only the 20-pixel box is drawn, at x 600, level
	 * with the numeric column.
	 */
	private GericoCheckBox getQ01701() {
		if (ivjQ01701 == null) {
			ivjQ01701 = new GericoCheckBox();
			ivjQ01701.setName("Q01701");
			ivjQ01701.setOpaque(false);
			ivjQ01701.setBounds(600, 195, 20, 20);
		}
		return ivjQ01701;
	}

	private void initialize() {
		setName("DatiGeneraliProfessionista");
		// With no layout manager, the fixed bounds set on each child are used unchanged.
		setLayout(null);
		setBackground(Color.white);
		// Height 385 leaves 20 pixels below the last row, which starts at y 345 and is 20 high.
		setSize(784, 385);
		aggiungiEtichetta(this, creaCampo("CodiceFiscale", 250, 15, 150), "Codice fiscale / Partita IVA");
		aggiungiEtichetta(this, creaCampo("CodiceAttivita", 250, 45, 70), "Codice attivita' ATECO 2007");
		aggiungiEtichetta(this, creaCampo("DescrCodAtt", 250, 75, 500), "Descrizione dell'attivita'");
		aggiungiEtichetta(this, creaCampo("Codifica2", 250, 105, 70), "Codice attivita' ATECOFIN 1993");
		aggiungiEtichetta(this, creaCampo("TipRedd", 250, 135, 200), "Tipo reddito");
		aggiungiEtichetta(this, getQ02301(), "Modalita' di svolgimento dell'attivita'");
		aggiungiEtichetta(this, getQ01701(), "Nuove iniziative produttive");
		aggiungiEtichetta(this, creaCampo("Q02302", 600, 225, 40), "Numero dei giorni di svolgimento dell'attivita'");
		aggiungiEtichetta(this, creaCampo("Q01801", 600, 255, 60), "Numero degli associati");
		aggiungiEtichetta(this, creaCampo("Q01901", 600, 285, 60), "Associati con occupazione prevalente");
		aggiungiEtichetta(this, creaCampo("Q02001", 600, 315, 60), "Associati con occupazione non prevalente");
		aggiungiEtichetta(this, creaCampo("Q02101", 600, 345, 60), "Percentuale media di partecipazione degli associati");
	}
}
