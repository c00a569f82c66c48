package zaldaNo;

import common.IConst;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Modello per il codice catastale di un comune; la provincia del comune si legge
 * dal file dei codici catastali (righe "codice*comune*provincia").
 */
public class CodiceCatastaleModel extends AlfaNumericModel {

	private static final long serialVersionUID = 1L;

	/** codice catastale -> descrizione della provincia, letta una sola volta */
	private static Hashtable province = null;

	public CodiceCatastaleModel(String code, String errDescription, int maxlength) {
		super(code, errDescription, maxlength);
	}

	/** @return la provincia del comune indicato nel campo, "" se il codice non e' nel file */
	public String getDescriptionProvincia() {
		// The table is loaded on the first call and shared by every instance. Later calls read the
		// cached table, even if the file has changed since.
		if (province == null)
			caricaProvince();
		// The key is trimmed and upper-cased like the codes read from the file, so " abc" finds
		// "ABC".
		String descrizione = (String) province.get(getValue().trim().toUpperCase());
		return descrizione == null ? "" : descrizione;
	}

	private static void caricaProvince() {
		// The table is assigned before reading. A failed read leaves it partly filled or empty and
		// is never retried.
		province = new Hashtable();
		try {
			BufferedReader br = new BufferedReader(new FileReader(IConst.PATH_INIZIALE + IConst.FILE_CC));
			String riga;
			while ((riga = br.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(riga, "*");
				// StringTokenizer merges consecutive "*", so an empty field is not counted.
				// Shorter lines are skipped, and a repeated code keeps the last province.
				if (st.countTokens() >= 3) {
					String codice = st.nextToken().trim().toUpperCase();
					st.nextToken();
					province.put(codice, st.nextToken().trim());
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
