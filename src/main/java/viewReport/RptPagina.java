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
	private RptTesto[] intestazioneTabella = null;
	private RptTesto[][] righeTabella = null;
	private int interlineaTabella = 0;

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
	 * Imposta una tabella, posta alle coordinate della pagina sotto l'intestazione e con la dimensione
	 * dei suoi testi: la riga delle colonne, poi le righe, una ogni interlinea; le righe che non
	 * entrano nella pagina continuano nelle pagine seguenti, ognuna con la riga delle colonne.
	 * @param intestazione testi delle colonne
	 * @param righe testi delle righe, uno per colonna (la y non e' usata)
	 * @param interlinea distanza tra due righe
	 */
	public void setTabella(RptTesto[] intestazione, RptTesto[][] righe, int interlinea) {
		intestazioneTabella = intestazione;
		righeTabella = righe;
		interlineaTabella = interlinea;
	}

	/**
	 * Restituisce i testi alle coordinate della pagina, divisi nelle pagine da stampare: prima
	 * l'intestazione, poi i testi del componente, ridotti in scala se il componente o i suoi testi
	 * non entrano nella pagina, infine la tabella.
	 * @return Vector di pagine, ognuna un Vector di RptTesto
	 */
	Vector getPagine() {
		Vector pagine = new Vector();
		Vector risultato = new Vector();
		pagine.addElement(risultato);
		// One header line height serves both as the top offset of the first header row and as the
		// step between wrapped rows.
		int altezzaRiga = RptTesto.getAltezza(FONT_INTESTAZIONE);
		int x = 0;
		int y = 0;
		if (intestazione != null && intestazione.length > 0) {
			int spazio = RptTesto.getLunghezza(" ", FONT_INTESTAZIONE);
			y = altezzaRiga;
			for (int i = 0; i < intestazione.length; i++) {
				int lunghezza = RptTesto.getLunghezza(intestazione[i].getTesto(), FONT_INTESTAZIONE);
				// The x > 0 test keeps a text wider than the page on the current row when the row
				// is empty, instead of wrapping it to a new, still empty row.
				if (x > 0 && x + lunghezza > dimensioniPagina.width) {
					x = 0;
					y += altezzaRiga;
				}
				risultato.addElement(new RptTesto(intestazione[i].getTesto(), FONT_INTESTAZIONE, x, y));
				x += lunghezza + spazio;
			}
			// The component texts start one header line below the y of the last header row.
			y += altezzaRiga;
		}
		double scala = 1;
		// An empty component keeps scale 1. Without this guard a zero size would divide by zero
		// and could give NaN. The scale is never above 1, so texts are only shrunk. Example: page
		// 500x700, component 1000x700, header y 20 gives min(1, 0.5, 680/700) = 0.5.
		if (dimensioniComponente.width > 0 && dimensioniComponente.height > 0)
			scala = Math.min(1, Math.min(dimensioniPagina.getWidth() / dimensioniComponente.width,
					(dimensioniPagina.getHeight() - y) / dimensioniComponente.height));
		// A text whose right edge still overflows at this scale lowers the scale further. Example:
		// x + length 800 on a 500 wide page gives 0.625.
		for (int i = 0; i < testi.size(); i++) {
			RptTesto testo = (RptTesto) testi.elementAt(i);
			int destra = testo.getX() + testo.getLunghezza();
			if (destra * scala > dimensioniPagina.width)
				scala = dimensioniPagina.getWidth() / destra;
		}
		for (int i = 0; i < testi.size(); i++) {
			RptTesto testo = (RptTesto) testi.elementAt(i);
			Font font = testo.getFont();
			risultato.addElement(new RptTesto(testo.getTesto(),
					font.deriveFont((float) Math.max(1, Math.round(font.getSize() * scala))),
					(int) (testo.getX() * scala), y + (int) (testo.getY() * scala)));
		}
		if (intestazioneTabella != null) {
			int riga = 0;
			// This needs a non-empty column header and non-null rows. The y of the first column
			// text is the gap below what comes before.
			y += intestazioneTabella[0].getY();
			while (true) {
				aggiungiRigaTabella(risultato, intestazioneTabella, y);
				// The column row is always placed, even when it overflows. Rows go on only while
				// their y is within the page height.
				for (y += interlineaTabella; riga < righeTabella.length && y <= dimensioniPagina.height; y += interlineaTabella)
					aggiungiRigaTabella(risultato, righeTabella[riga++], y);
				if (riga == righeTabella.length)
					break;
				risultato = new Vector();
				pagine.addElement(risultato);
				// On a continuation page the column row sits one line spacing from the top.
				y = interlineaTabella;
			}
		}
		return pagine;
	}

	/**
	 * Copies each cell with its own x and font, and puts it at the row's y.
	 */
	private static void aggiungiRigaTabella(Vector risultato, RptTesto[] riga, int y) {
		for (int i = 0; i < riga.length; i++)
			risultato.addElement(new RptTesto(riga[i].getTesto(), riga[i].getFont(), riga[i].getX(), y));
	}
}
