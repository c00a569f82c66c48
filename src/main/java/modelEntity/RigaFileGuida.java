package modelEntity;

/**
 * Una riga di un file guida (archivi/studi.txt, dati/recovery.txt): la chiave della posizione e il
 * nome del file dei dati a cui la riga rimanda.
 */
public abstract class RigaFileGuida {

	public abstract String getAnnomodello();

	public abstract String getCodFiscale();

	public abstract String getCodiceAttivita();

	/**
	 * Nome del file dei dati, senza estensione.
	 */
	public abstract String getNomeFile();

	/**
	 * Testo della riga come viene scritto nel file guida.
	 */
	public abstract String getRigaFormattata();
}
