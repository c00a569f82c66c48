package view;

import javax.swing.JPanel;

/**
 * Crea la pagina del questionario indicata da una riga della sezione [pannelli del file
 * dei parametri (ad esempio "professionisti.ElementiContabiliProfF"): il nome e' quello
 * della classe della pagina relativo al pacchetto delle pagine.
 */
public class CreaPannello {

	private static final String PACCHETTO_PAGINE = "view.pagine.";

	private JPanel pannello = null;

	/**
	 * Carica e istanzia la pagina.
	 * @param nomePannello nome della classe della pagina relativo al pacchetto view.pagine
	 * @throws Exception se la classe non esiste o non si puo' istanziare
	 */
	public CreaPannello(String nomePannello) throws Exception {
		// The name is trimmed as read from the parameter file. The class needs a public
		// no-argument constructor and must extend JPanel, or reflection or the cast throws to the
		// caller.
		pannello = (JPanel) Class.forName(PACCHETTO_PAGINE + nomePannello.trim()).newInstance();
	}

	public JPanel getPannello() {
		return pannello;
	}
}
