package modelEntity;

import common.IConst;
import common.MetodiUtili;

import java.io.File;
import java.util.Hashtable;

import modelSession.ChiaveStudio;

/**
 * Archivio di documenti: un file guida con una riga per documento e, in {@link #ARCHIVI}, un file di
 * proprieta' per ciascun documento, letto e scritto con {@link ServizioPosizioneSet}.
 */
public abstract class DocumentoSet {

	/**
	 * <p>la directory degli archivi, relativa alla directory di lavoro
	 */
	protected final String ARCHIVI = IConst.DIR_ARCHIVI;

	/**
	 * <p>nome del file dei dati del documento corrente, senza estensione
	 */
	protected String nomefile = null;

	/**
	 * <p>il file dei dati del documento corrente
	 */
	protected ServizioPosizioneSet filedocumento = null;

	public abstract Hashtable apriDocumento(ChiaveStudio chiave);

	protected abstract String[] leggi();

	protected abstract String leggi(String chiave);

	public abstract boolean salvaDocumento(Hashtable valori, String[] nomi);

	protected abstract boolean scrivi();

	public abstract void setChiaveDocumento(ChiaveStudio chiave);

	public abstract void setDocumento(Hashtable valori, String[] nomi);

	/**
	 * <p>imposta in nomefile un nome di 8 cifre non ancora usato da un file degli archivi
	 */
	protected void setNomeFile() {
		// Draws names until no .txt file of that name exists in the archives directory. Each
		// attempt calls creaNomeFile again.
		do {
			nomefile = MetodiUtili.creaNomeFile();
		} while (new File(IConst.PATH_INIZIALE + ARCHIVI + nomefile + ".txt").exists());
	}
}
