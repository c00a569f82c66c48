package controller;

import common.CartellaDiProva;
import modelEntity.PosizioneSet;

/**
 * Avvia il programma per un test su una copia di app/, come MainCtrl.main dopo i controlli
 * d'avvio: tabelle di PosizioneSet, finestra principale e pannello di benvenuto.
 */
public class AvvioDiProva {

	/**
	 * @return il controllo dell'applicazione con la finestra mostrata
	 */
	public static MainCtrl avvia() throws Exception {
		CartellaDiProva.prepara();
		// Same order as at startup: the tables are loaded before the window is built.
		new PosizioneSet();
		MainCtrl main = new MainCtrl();
		main.avvio();
		return main;
	}
}
