package viewReport;

import common.Messaggio;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Libro di stampa: raccoglie le pagine e le scrive nel file PDF indicato,
 * una pagina PDF (A4) per ogni RptPagina, o piu' se la sua tabella non entra in una, con i font
 * standard Helvetica.
 */
public class RptLibro {

	/** margine sinistro della pagina A4 (in punti) */
	private static final int MARGINE_X = 30;
	/** le coordinate y dei testi sono riportate dal basso come 785 - y (RptTesto.createScriptPDF) */
	private static final Dimension DIMENSIONI_PAGINA = new Dimension(535, 755);
	private static final String[] FONT = {"Helvetica", "Helvetica-Bold", "Helvetica-Italic"};

	private File fileDestinazione = null;
	private Frame finestra = null;
	private Vector pagine = new Vector();

	/**
	 * @param fileDestinazione file PDF da scrivere
	 * @param finestra finestra a cui riferire i messaggi
	 */
	public RptLibro(File fileDestinazione, Frame finestra) {
		this.fileDestinazione = fileDestinazione;
		this.finestra = finestra;
	}

	public void aggiungiPagina(RptPagina pagina) {
		pagine.addElement(pagina);
	}

	/**
	 * @return le dimensioni utili di una pagina, alle quali si riferiscono le coordinate dei testi
	 */
	public Dimension getDimensioniPagina() {
		return new Dimension(DIMENSIONI_PAGINA);
	}

	/**
	 * Scrive le pagine nel file PDF; una pagina che non entra in un foglio continua nei seguenti.
	 * @return true se il file e' stato scritto
	 */
	public boolean stampa() {
		// One RptPagina may spread over several sheets, and sheets keep the page order.
		Vector fogli = new Vector();
		for (int i = 0; i < pagine.size(); i++)
			fogli.addAll(((RptPagina) pagine.elementAt(i)).getPagine());
		try {
			ByteArrayOutputStream pdf = new ByteArrayOutputStream();
			Vector posizioni = new Vector();
			scrivi(pdf, "%PDF-1.4\n");
			// Object 1 is the catalog, 2 the page tree, 3 to 5 the fonts, then for sheet i a page
			// object 6+2i and its content stream 7+2i. Two sheets give 2+3+4 = 9 objects.
			int numeroOggetti = 2 + FONT.length + 2 * fogli.size();
			StringBuffer figli = new StringBuffer();
			for (int i = 0; i < fogli.size(); i++)
				figli.append(3 + FONT.length + 2 * i).append(" 0 R ");
			// oggetto numbers each object by write order, so objects must be written exactly in
			// the numbering the references above assume.
			oggetto(pdf, posizioni, "<< /Type /Catalog /Pages 2 0 R >>");
			oggetto(pdf, posizioni, "<< /Type /Pages /Kids [" + figli + "] /Count " + fogli.size() + " >>");
			StringBuffer risorse = new StringBuffer("<< /Font <<");
			for (int i = 0; i < FONT.length; i++) {
				// il corsivo standard di Helvetica si chiama Helvetica-Oblique
				oggetto(pdf, posizioni, "<< /Type /Font /Subtype /Type1 /BaseFont /" + FONT[i].replaceAll("Italic", "Oblique")
						+ " /Encoding /WinAnsiEncoding >>");
				// Font i is registered as /Fi, the same index creaContenuto finds in FONT.
				risorse.append(" /F").append(i).append(' ').append(3 + i).append(" 0 R");
			}
			risorse.append(" >> >>");
			for (int i = 0; i < fogli.size(); i++) {
				int numeroContenuto = 4 + FONT.length + 2 * i;
				// A MediaBox of 595x842 points is A4.
				oggetto(pdf, posizioni, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources " + risorse
						+ " /Contents " + numeroContenuto + " 0 R >>");
				byte[] contenuto = creaContenuto((Vector) fogli.elementAt(i));
				// The content stream bypasses oggetto, so its offset is recorded here to keep the
				// xref in object order.
				posizioni.addElement(new Integer(pdf.size()));
				// /Length is the byte count of the Cp1252-encoded content, not its character
				// count.
				scrivi(pdf, numeroContenuto + " 0 obj\n<< /Length " + contenuto.length + " >>\nstream\n");
				pdf.write(contenuto);
				scrivi(pdf, "\nendstream\nendobj\n");
			}
			int inizioXref = pdf.size();
			// Entry 0 is the required free entry, which is why Size is numeroOggetti + 1.
			scrivi(pdf, "xref\n0 " + (numeroOggetti + 1) + "\n0000000000 65535 f \n");
			for (int i = 0; i < posizioni.size(); i++) {
				// Pads the offset to 10 digits, so offset 1234 becomes 0000001234 and each entry
				// is 20 bytes.
				String posizione = "000000000" + posizioni.elementAt(i);
				scrivi(pdf, posizione.substring(posizione.length() - 10) + " 00000 n \n");
			}
			scrivi(pdf, "trailer\n<< /Size " + (numeroOggetti + 1) + " /Root 1 0 R >>\nstartxref\n" + inizioXref + "\n%%EOF\n");
			// The whole PDF is built in memory first, so the file is opened only once the content
			// is complete.
			FileOutputStream out = new FileOutputStream(fileDestinazione);
			try {
				pdf.writeTo(out);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			// Write failures are shown to the user as an error message and reported through the
			// false result, not thrown.
			Vector messaggio = new Vector();
			messaggio.addElement("E");
			messaggio.addElement("Impossibile scrivere il file di stampa " + fileDestinazione + ": " + e.getMessage());
			new Messaggio().lanciaMessaggio(finestra, messaggio);
			return false;
		}
	}

	/**
	 * Traduce nei comandi di testo PDF lo script di ogni testo del foglio (RptTesto.createScriptPDF).
	 */
	private byte[] creaContenuto(Vector testi) throws IOException {
		StringBuffer contenuto = new StringBuffer();
		for (int i = 0; i < testi.size(); i++) {
			String script = ((RptTesto) testi.elementAt(i)).createScriptPDF();
			// The text lies between the first $text quote and the last quote before drawtext, so
			// quotes inside the text are kept.
			int inizioTesto = script.indexOf("$text \"");
			String testo = script.substring(inizioTesto + 7, script.lastIndexOf("\"\ndrawtext"));
			String font = null, dimensione = null, x = null, y = null;
			StringTokenizer righe = new StringTokenizer(script.substring(0, inizioTesto), "\n");
			while (righe.hasMoreTokens()) {
				String riga = righe.nextToken();
				// The value is everything after the first space of the line.
				String valore = riga.substring(riga.indexOf(' ') + 1);
				if (riga.startsWith("$font "))
					font = valore;
				else if (riga.startsWith("$fontsize "))
					dimensione = valore;
				else if (riga.startsWith("$x "))
					x = valore;
				else if (riga.startsWith("$y "))
					y = valore;
			}
			// A missing or unknown font falls back to plain Helvetica.
			int indiceFont = 0;
			for (int j = 0; j < FONT.length; j++)
				if (FONT[j].equals(font))
					indiceFont = j;
			// The text matrix places the text at x plus the left margin, at the y given by the
			// script. Backslashes are doubled for the PDF string.
			contenuto.append("BT /F").append(indiceFont).append(' ').append(dimensione).append(" Tf 1 0 0 1 ")
					.append(Integer.parseInt(x) + MARGINE_X).append(' ').append(y).append(" Tm (")
					.append(testo.replaceAll("\\\\", "\\\\\\\\")).append(") Tj ET\n");
		}
		// Cp1252 matches the fonts' WinAnsiEncoding, so accented letters map to the right glyphs.
		return contenuto.toString().getBytes("Cp1252");
	}

	private void oggetto(ByteArrayOutputStream pdf, Vector posizioni, String corpo) throws IOException {
		posizioni.addElement(new Integer(pdf.size()));
		scrivi(pdf, (posizioni.size()) + " 0 obj\n" + corpo + "\nendobj\n");
	}

	private void scrivi(ByteArrayOutputStream pdf, String testo) throws IOException {
		pdf.write(testo.getBytes("Cp1252"));
	}
}
