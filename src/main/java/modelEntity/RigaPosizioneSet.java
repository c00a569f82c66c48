package modelEntity;

/**
 * Una riga di archivi/studi.txt: i campi separati da "*" nell'ordine
 * nomefile*codice fiscale*codice attivita*progressivo*anno modello*flag trasferito*flag eliminato*flag euro.
 * I campi sono valorizzati da PosizioneSet.
 */
public class RigaPosizioneSet extends RigaFileGuida {

	/**
	 * Package-private so that PosizioneSet, in the same package, can set them directly.
	 */
	String
		nomefilesalvato = null,
		codfiscale = null,
		codattivita = null,
		progressivo = null,
		annomodello = null,
		flag_trasferito = null,
		flag_eliminato = null,
		euro = null,
		/** studi.txt non riporta il codice posizione: resta null se nessuno lo imposta */
		codstudio = null;

	@Override
	public String getAnnomodello() {
		return annomodello;
	}

	@Override
	public String getCodFiscale() {
		return codfiscale;
	}

	@Override
	public String getCodiceAttivita() {
		return codattivita;
	}

	public String getCodStudio() {
		return codstudio;
	}

	public String getFlagEliminato() {
		return flag_eliminato;
	}

	public String getFlagTrasferito() {
		return flag_trasferito;
	}

	@Override
	public String getNomeFile() {
		return nomefilesalvato;
	}

	public String getProgressivo() {
		return progressivo;
	}

	@Override
	public String getRigaFormattata() {
		// Eight fields with no trailing "*". codstudio is not written, and null fields are written
		// as "null".
		return nomefilesalvato + "*" + codfiscale + "*" + codattivita + "*" + progressivo + "*"
			+ annomodello + "*" + flag_trasferito + "*" + flag_eliminato + "*" + euro;
	}
}
