package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import modelSession.ChiaveStudio;

/**
 * Keeps the per-machine recovery index (recovery.txt) and the data file named in each index row.
 * Subclasses supply how the row is read and built.
 */
abstract class Recovery {

	/**
	 * <p>la directory dei file del programma
	 */
	protected final String PATH_INIZIALE = "dati" + System.getProperty("file.separator");

	/**
	 * <p>nome file di recovery
	 */
	protected final String RECOVERY = "recovery.txt";
	protected final String RECOVERY_BACKUP = "recovery.bak";
	protected final String EXT = ".txt";

	protected final String PATH_APPLICAZIONE = new File(" ").getAbsolutePath().trim();

	/**
	 * <p>la chiave del file dei dati
	 */
	protected ChiaveStudio chiaveDocumento;

	/**
	 * <p>riga contenente l'informazione di recovery per il file
	 */
	protected RigaFileGuida rigaRecovery = null;

	/**
	 * <p>nome fisico del file dei dati
	 */
	protected String nomeFile = null;

	/**
	 * <p>è settato ad {@code true} se il file 'data_fiscale'.txt o 'data_fiscale'.guida esiste
	 */
	protected boolean esistenzaRecovery = false;

	/**
	 * <p>Vettore contenente il messaggio d'errore
	 */
	protected Vector messaggio = null;

	/**
	 * The no-argument form assumes a recovery already exists. The key form starts with none.
	 */
	public Recovery() {
		messaggio = new Vector(1, 1);
		this.setEsistenzaRecovery(true);

	}

	public Recovery(ChiaveStudio chiaveDocumento) {
		messaggio = new Vector(1, 1);
		this.chiaveDocumento = chiaveDocumento;
		this.setEsistenzaRecovery(false);
	}

	/**
	 * Recupera il contenuto del file presente in 'dati' e ne restituisce
	 * il contenuto in una hashtable contenente gli stessi dati presenti nel file
	 * variabile-valore
	 */
	public Hashtable apriRecovery() {

		Hashtable hs = new Hashtable();

		try {
			this.nomeFile = getNomeFile();
			ServizioPosizioneSet rs = new ServizioPosizioneSet();

			hs = rs.leggi(PATH_INIZIALE + this.nomeFile);

		} catch (IOException ie) {

			this.setMessaggio("E", "impossibile aprire recovery");
			return null;
		}

		return hs;

	}

	/**
	 * <p>cancella dal recovery.txt le righe della macchina corrente
	 * e cancella il corrispondente file di data.
	 */
	public boolean cancellaRecovery() {

		String nomeMacchina = "";
		RandomAccessFile f = null;
		BufferedWriter bw = null;

		try {
			this.nomeFile = getNomeFile();

			try {
				nomeMacchina = java.net.InetAddress.getLocalHost().getHostName();
			} catch (java.net.UnknownHostException une) {
				nomeMacchina = "LocalHost";
			}

			f = new RandomAccessFile(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY, "r");
			FileWriter fw = new FileWriter(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY_BACKUP, false);
			bw = new BufferedWriter(fw);
			String riga;

			while ( (riga = f.readLine()) != null) {
				// Rows are matched by the host name followed by "*", as in utenti.txt.
				if (! (riga.startsWith(nomeMacchina + "*"))) {
					bw.write(riga);
					bw.newLine();
				}
			}

			bw.close();
			fw.close();
			f.close();

			// The index is swapped by delete-then-rename.
			new File(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY).delete();
			new File(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY_BACKUP).renameTo(new File(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY));

			new File(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.nomeFile + this.EXT).delete();

			this.setEsistenzaRecovery(false);

			return true;
		} catch (Throwable e) {

			return false;
		} finally {
			try {
				if (f != null) f.close();
				if (bw != null) bw.close();
			} catch (IOException e) {}
		}

	}

	/**
	 * <p>controlla se esiste una riga di recovery per questa macchina ed in tal caso invita l'utente a riprenderla
	 */
	public boolean controllo() {
		String riga = "";
		String nomeMacchina = "";

		try {

			try {
				nomeMacchina = java.net.InetAddress.getLocalHost().getHostName();
			} catch (java.net.UnknownHostException une) {
				nomeMacchina = "LocalHost";
			}

			RandomAccessFile f = new RandomAccessFile(this.PATH_APPLICAZIONE +	this.PATH_INIZIALE + this.RECOVERY, "r");

			while ( (riga = f.readLine()) != null) {
				if (riga.startsWith(nomeMacchina + "*")) {

					this.setMessaggio("Q", "E' presente un file di recovery. Ripristinare?");
					//riga esiste quindi esiste un recovery da eseguire
			f.close();
	return true;
				}
			}
			f.close();
			return false;

		} catch (IOException ie) {
			// A missing index is created empty, an unreadable one is left as it is; both are
			// reported as no recovery.
			try {
				new FileOutputStream(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY, true).close();
				return false;
			}
			catch (IOException ies) {return false;}
		}

	}

	/**
	 * <p>passato come parametro il nome di un file fisico dei dati, controlla se esiste un omonimo file fisico contenente
	 * le informazioni di recovery
	 * @param nomeFile
	 * @return {@code true} se esiste tale file fisico
	 */
	private boolean esistenzaFileRandom(String nomeFile) {
		File temp = new File(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + nomeFile + this.EXT);
		if (temp.exists()) return true;
		return false;
	}

	public String getAnnomodello() {
		try {
			if (!this.isEsistenzaRecovery()) return null;
			if (this.rigaRecovery == null) this.rigaRecovery = getRigaRecovery();
			return this.rigaRecovery.getAnnomodello();
		}
		catch (IOException ie) {
			return null;
		}

	}

	public String getCodFiscale() {
		try {
			if (!this.isEsistenzaRecovery()) return null;
			if (this.rigaRecovery == null) this.rigaRecovery = getRigaRecovery();
			return this.rigaRecovery.getCodFiscale();
		}
		catch (IOException ie) {
			return null;
		}

	}

	public String getCodiceAttivita() {
		try {
			if (!this.isEsistenzaRecovery()) return null;
			if (this.rigaRecovery == null) this.rigaRecovery = this.getRigaRecovery();
			// This reads the row again through getRigaRecovery instead of using the cached
			// rigaRecovery.
			return this.getRigaRecovery().getCodiceAttivita();
		}
		catch (IOException ie) {
			return null;
		}

	}

	/**
	 * <p>restituisce il vector contenente le chiavi del vector messaggio
	 */
	public Vector getMessaggio() {
		return this.messaggio;
	}

	/**
	 * <p>Ritorna il nome del file fisico di recovery. Se il file di recovery non esiste viene generato un nuovo nome
	 */
	protected String getNomeFile() throws IOException {

		// A new random name is not stored in nomeFile, so calls keep producing different names
		// until a row exists.
		if (this.nomeFile == null) {
			String nomeFileTemp = "";
			if (this.isEsistenzaRecovery()) {
				RigaFileGuida rec = this.getRigaRecovery();
				this.nomeFile = rec.getNomeFile();
				return this.nomeFile;
			}
			else {
				do {
					nomeFileTemp = this.getNomeFileRandom();
				} while (this.esistenzaFileRandom(nomeFileTemp));
				return nomeFileTemp;
			}

		}
		else return this.nomeFile;

	}

	/**
	 *
	 * <p>restituisce un nome pseudorandom composto da 8 cifre. Non è sicuro perchè esiste la probabilità che vengano
	 * ritornati nomi uguali.
	 */
	private String getNomeFileRandom() {
		long nj = (new Random()).nextLong();
		// Math.abs(Long.MIN_VALUE) stays negative, so the name may start with '-'. Values with
		// fewer digits give names shorter than 8 characters.
		String numero = String.valueOf(Math.abs(nj));

		if (numero.length() > 8)
			return numero.substring(0, 8);
		else return numero;
	}

	protected abstract RigaFileGuida getRigaRecovery() throws IOException;

	/**
	 * <p>restituisce il tipo reddito da stampare nella testata di ogni prospetto
	 * @return tipo reddito
	 * @return <li>-1 in caso di errore nel leggere il file
	 * @return <li>0 se il valore non risulta presente nel file
	 * @return <li>9999 se il recovery non esiste
	 */
	public int getTipoReddito(String chiave) {

		ServizioPosizioneSet srs = null;
		String reddito = null;

		try {

			if (!this.esistenzaRecovery) return 9999;
			this.nomeFile = this.getNomeFile();
			srs = new ServizioPosizioneSet();
			reddito = srs.getTipoReddito(this.PATH_INIZIALE + this.nomeFile, chiave);
			if (reddito == null) return 0;
			else return Integer.parseInt(reddito);
		}
		catch (java.io.IOException ie) {
			ie.printStackTrace();

			this.setMessaggio("E", "impossibile aprire recovery");
			return -1;
		}

	}

	/**
	 * <p>restituisce {@code true} se risulta esistere su HD il relativo file Guida
	 */
	protected boolean isEsistenzaRecovery() {
		return this.esistenzaRecovery;
	}

	protected abstract RigaFileGuida newRigaRecovery();

	/**
	 * scrive il contenuto dell'hashtable nel file della data fiscale
	 * esistente.
	 */
	public boolean scriviRecovery(Hashtable h) {

		ServizioPosizioneSet rs = null;

		try {

			// The data file is written before the index row, so a failure between the two leaves a
			// file that no row points to.
			this.nomeFile = this.getNomeFile();
			rs = new ServizioPosizioneSet("Recovery");
			rs.scrivi(this.PATH_INIZIALE + this.nomeFile, h, true);

			//se il recovery non esiste viene generata una nuova riga nel file guida_recovery
			if (!this.isEsistenzaRecovery()) {
				this.rigaRecovery = this.newRigaRecovery();
				this.scriviRigaRecovery(this.rigaRecovery.getRigaFormattata());
				this.setEsistenzaRecovery(true);
			}

		}

		catch (java.io.IOException ie) {
			this.setMessaggio("E", "Impossibile Effettuare il salvataggio del documento");
			return false;
		}
		return true;

	}

	/**
	 * <p>aggiunge questa riga al file GUIDA
	 */
	protected void scriviRigaRecovery(String rigo) throws IOException {

		FileWriter fil = new FileWriter(this.PATH_APPLICAZIONE + this.PATH_INIZIALE + this.RECOVERY, true);
		BufferedWriter buffer = new BufferedWriter(fil);
		buffer.write(rigo);
		buffer.newLine();
		buffer.close();
		fil.close();

	}

	/**
	 * <p>setta {@code true} se esiste questo file guida
	 */
	public void setEsistenzaRecovery(boolean esistenzaRecovery) {
		this.esistenzaRecovery = esistenzaRecovery;
	}

	/**
	 * <p>aggiunge un messaggio d'errore al vector contenente il messaggio d'errore.
	 * @param k	tipo messaggio
	 * @param v	messaggio
	 */
	protected void setMessaggio(String k, String v) {
		this.messaggio.addElement(k);
		this.messaggio.addElement(v);
	}

}
