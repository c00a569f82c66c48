package modelEntity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * File di proprieta' <code>campo=valore</code> dei dati di una posizione (archivi e recovery). I
 * percorsi sono passati senza estensione: si legge e si scrive <code>percorso.txt</code>.
 */
public class ServizioPosizioneSet extends Properties {

	private static final String EXT = ".txt";

	/**
	 * <p>chiave sotto cui si salva la riga del file guida, per poterlo ricostruire
	 */
	private static final String RIGA_FILE_GUIDA = "RigaFileGuida";

	private String intestazione = null;

	private RigaFileGuida rigaFileGuida = null;

	public ServizioPosizioneSet() {
		super();
	}

	/**
	 * @param intestazione commento scritto in testa al file
	 */
	public ServizioPosizioneSet(String intestazione) {
		super();
		this.intestazione = intestazione;
	}

	/**
	 * <p>restituisce il valore della chiave indicata letto dal file, o null se la chiave manca
	 */
	public String getTipoReddito(String percorso, String chiave) throws IOException {
		// The file is reloaded on each call, replacing everything loaded before.
		carica(percorso);
		return getProperty(chiave);
	}

	/**
	 * <p>legge il file e ne restituisce il contenuto campo-valore
	 */
	public Hashtable leggi(String percorso) throws IOException {
		carica(percorso);
		// A copy, so later loads or writes do not change the returned table.
		return new Hashtable(this);
	}

	/**
	 * <p>riscrive per intero il file con i valori indicati e, se impostata, la riga del file guida
	 * @param sincronizza {@code true} forza la scrittura sul disco prima di tornare (il recovery deve
	 * sopravvivere a un'interruzione del programma)
	 */
	public void scrivi(String percorso, Hashtable valori, boolean sincronizza) throws IOException {
		// Cleared first so that keys of a previously loaded file are not written.
		clear();
		putAll(valori);
		// Overwrites any value under the same key in valori.
		if (rigaFileGuida != null) put(RIGA_FILE_GUIDA, rigaFileGuida.getRigaFormattata());
		FileOutputStream out = new FileOutputStream(percorso + EXT);
		try {
			store(out, intestazione);
			// Flushed to disk before close, so the recovery survives an abrupt end of the program.
			if (sincronizza) out.getFD().sync();
		} finally {
			out.close();
		}
	}

	public void setRigaFileGuida(RigaFileGuida riga) {
		this.rigaFileGuida = riga;
	}

	private void carica(String percorso) throws IOException {
		// Cleared so that keys missing from this file do not survive from an earlier load.
		clear();
		FileInputStream in = new FileInputStream(percorso + EXT);
		try {
			load(in);
		} finally {
			in.close();
		}
	}
}
