package viewReport;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

/**
 * Pagina di stampa: raccoglie i testi di un componente, posti alle coordinate
 * del componente, e li riporta alle dimensioni della pagina.
 */
public class RptPagina {

	/** font dell'intestazione */
	private static final Font FONT_INTESTAZIONE = new Font("dialog", Font.BOLD, 8);

	private Dimension dimensioniPagina = null;
	private Dimension dimensioniComponente = null;
	private Vector testi = new Vector();
	private RptTesto[] intestazione = null;

	/**
	 * @param dimensioniPagina dimensioni utili della pagina
	 * @param dimensioniComponente dimensioni del componente da stampare
	 */
	public RptPagina(Dimension dimensioniPagina, Dimension dimensioniComponente) {
		this.dimensioniPagina = dimensioniPagina;
		this.dimensioniComponente = dimensioniComponente;
	}

	/**
	 * Aggiunge un testo, posto alle coordinate del componente.
	 */
	public void aggiungiTesto(RptTesto testo) {
		testi.addElement(testo);
	}

	/**
	 * Imposta i testi dell'intestazione, stampati di seguito in testa alla pagina.
	 */
	public void setIntestazione(RptTesto[] intestazione) {
		this.intestazione = intestazione;
	}

	/**
	 * Restituisce i testi alle coordinate della pagina: prima l'intestazione,
	 * poi i testi del componente, ridotti in scala se il componente non entra nella pagina.
	 * @return Vector di RptTesto
	 */
	Vector getTestiPagina() {
		Vector risultato = new Vector();
		int altezzaRiga = RptTesto.getAltezza(FONT_INTESTAZIONE);
		int x = 0;
		int y = 0;
		if (intestazione != null && intestazione.length > 0) {
			int spazio = RptTesto.getLunghezza(" ", FONT_INTESTAZIONE);
			y = altezzaRiga;
			for (int i = 0; i < intestazione.length; i++) {
				int lunghezza = RptTesto.getLunghezza(intestazione[i].getTesto(), FONT_INTESTAZIONE);
				if (x > 0 && x + lunghezza > dimensioniPagina.width) {
					x = 0;
					y += altezzaRiga;
				}
				risultato.addElement(new RptTesto(intestazione[i].getTesto(), FONT_INTESTAZIONE, x, y));
				x += lunghezza + spazio;
			}
			y += altezzaRiga;
		}
		double scala = 1;
		if (dimensioniComponente.width > 0 && dimensioniComponente.height > 0)
			scala = Math.min(1, Math.min(dimensioniPagina.getWidth() / dimensioniComponente.width,
					(dimensioniPagina.getHeight() - y) / dimensioniComponente.height));
		for (int i = 0; i < testi.size(); i++) {
			RptTesto testo = (RptTesto) testi.elementAt(i);
			Font font = testo.getFont();
			risultato.addElement(new RptTesto(testo.getTesto(),
					font.deriveFont((float) Math.max(1, Math.round(font.getSize() * scala))),
					(int) (testo.getX() * scala), y + (int) (testo.getY() * scala)));
		}
		return risultato;
	}
}
