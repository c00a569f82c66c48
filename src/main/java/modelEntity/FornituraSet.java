package modelEntity;

import common.IConst;
import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * File di una fornitura: la scrittura del file trasferito e il file esito.txt, scritto accanto al
 * file acquisito, con la diagnostica dell'elaborazione.
 */
public class FornituraSet {

	private static final String FILE_ESITO = "esito.txt";

	/**
	 * <p>lunghezza dell'intestazione di esito.txt: ElaboraRecord la somma alla posizione del primo
	 * blocco della diagnostica
	 */
	static final int LUNGHEZZA_INTESTAZIONE = 70;

	private Vector messaggioErrore = new Vector();

	/**
	 * <p>scrive il contenuto nel file indicato
	 * @param accoda {@code true} aggiunge in fondo al file, {@code false} lo riscrive
	 */
	public boolean scrivi(StringBuffer contenuto, String file, boolean accoda) {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(file, accoda));
			bw.write(contenuto.toString());
			bw.close();
			return true;
		} catch (IOException e) {
			// Errors are stored in pairs, "E" then the text. The vector is never cleared, so
			// errors accumulate across calls.
			messaggioErrore.addElement("E");
			messaggioErrore.addElement("Impossibile scrivere il file " + file);
			return false;
		}
	}

	/**
	 * <p>scrive esito.txt nella directory del file della fornitura: l'intestazione e la diagnostica
	 */
	public boolean scriviEsito(StringBuffer diagnostica, String fileFornitura) {
		// The header is padded so that header plus separator is exactly LUNGHEZZA_INTESTAZIONE
		// characters. With a two-character separator that is 68 characters of text, and block
		// positions count from there.
		StringBuffer esito = new StringBuffer(MetodiUtili.aggiungiSpaziCoda(IConst.NOME_PROGRAMMA
			+ " - Esito acquisizione fornitura del " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()),
			LUNGHEZZA_INTESTAZIONE - IConst.LINE_SEPARATOR.length()));
		esito.append(IConst.LINE_SEPARATOR).append(diagnostica);
		File dir = new File(fileFornitura).getAbsoluteFile().getParentFile();
		// Rewritten, not appended: each acquisition replaces the previous esito.txt.
		return scrivi(esito, new File(dir, FILE_ESITO).getPath(), false);
	}

	/**
	 * <p>le righe di esito.txt della directory indicata (con il separatore finale)
	 */
	public Vector getEsito(String dirFornitura) {
		Vector righe = new Vector();
		try {
			// dirFornitura is joined directly to the file name, so it must end with a path
			// separator. On a read error the vector comes back empty.
			BufferedReader br = new BufferedReader(new FileReader(dirFornitura + FILE_ESITO));
			for (String riga = br.readLine(); riga != null; riga = br.readLine())
				righe.addElement(riga);
			br.close();
		} catch (IOException e) {
			messaggioErrore.addElement("E");
			messaggioErrore.addElement("Impossibile leggere il file " + dirFornitura + FILE_ESITO);
		}
		return righe;
	}

	/**
	 * <p>il blocco di esito.txt di una posizione: dalla posizione indicata (da
	 * ElaboraRecord.getCalcolaLunghezzaPosizione) fino alla riga vuota che chiude il blocco
	 */
	public Object getEsito(long posizione, String dirFornitura) {
		StringBuffer testo = new StringBuffer();
		Vector righe = getEsito(dirFornitura);
		for (int i = 0; i < righe.size(); i++)
			testo.append(i > 0 ? IConst.LINE_SEPARATOR : "").append((String) righe.elementAt(i));
		// A position past the end gives an empty text. Leading separator characters are skipped.
		int inizio = (int) Math.min(posizione, testo.length());
		while (inizio < testo.length() && IConst.LINE_SEPARATOR.indexOf(testo.charAt(inizio)) >= 0) inizio++;
		// The block ends at the first blank line (two separators in a row), or at the end of the
		// text.
		int fine = testo.indexOf(IConst.LINE_SEPARATOR + IConst.LINE_SEPARATOR, inizio);
		return testo.substring(inizio, fine < 0 ? testo.length() : fine);
	}

	public Vector getMessaggioErrore() {
		return messaggioErrore;
	}
}
