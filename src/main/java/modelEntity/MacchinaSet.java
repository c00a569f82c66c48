package modelEntity;

import calcolo.IConst;
import calcolo.IMess;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveStudio;

/**
 * Registro, in <code>dati/macchine.txt</code>, delle operazioni in corso su ciascuna postazione:
 * una riga <code>macchina*operazione*oggetto*</code>. Operazioni: 1 posizione aperta (oggetto: la
 * chiave della posizione), 3 acquisizione fornitura, 4 trasferimento, W pannello di una fornitura
 * visualizzato (oggetto: la directory della fornitura).
 * L'acquisizione e il trasferimento bloccano ogni operazione delle altre postazioni; le posizioni
 * aperte altrove bloccano l'acquisizione e il trasferimento, e l'apertura della stessa posizione.
 */
public class MacchinaSet {

	private static final String POSIZIONE = "1";
	private static final String PANNELLO_FORNITURA = "W";
	/**
	 * Indexed by operation code: only codes 3 and 4 have a name, and codes above 4 are out of
	 * range.
	 */
	private static final String[] NOMI_OPERAZIONI = {"", "", "", "Acquisizione fornitura", "Trasferimento"};

	private String nomeMacchina;

	private Vector messaggiErrore = new Vector();

	public MacchinaSet() {
		try {
			// The host name identifies the workstation. Hosts that share a name, or that all fall
			// back to "LocalHost", count as a single workstation.
			nomeMacchina = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			nomeMacchina = "LocalHost";
		}
	}

	/**
	 * <p>controlla che l'operazione indicata sia consentita rispetto a quelle delle altre postazioni
	 * @param tipo 1 posizione, 3 acquisizione fornitura, 4 trasferimento
	 * @param oggetto la ChiaveStudio della posizione da aprire, o null
	 * @return {@code false}, con il messaggio in getMessaggiErrore, se l'operazione e' in conflitto
	 */
	public boolean operazioneFileMacchine(int tipo, Object oggetto) {
		messaggiErrore.removeAllElements();
		Vector righe = leggiRighe();
		if (righe == null) return false;
		for (int i = 0; i < righe.size(); i++) {
			String[] campi = (String[]) righe.elementAt(i);
			// This workstation's own lines and fornitura panels never cause a conflict.
			if (campi[0].equals(nomeMacchina) || campi[1].equals(PANNELLO_FORNITURA)) continue;
			// Any operation of another workstation other than an open position blocks every
			// request, whatever its type.
			if (!campi[1].equals(POSIZIONE)) {
				setMessaggio(IMess.MSG_348.replace("#", nomeOperazione(campi[1])).replace("@", campi[0]));
				return false;
			}
			// Here the other line is an open position: it blocks every type except 1.
			if (tipo != 1) {
				setMessaggio(IMess.MSG_346.replace("#", nomeOperazione(String.valueOf(tipo)).toLowerCase()));
				return false;
			}
			// A position request conflicts only with the same codice fiscale and codice attivita.
			if (oggetto != null && campi[2].equals(testoOggetto(oggetto))) {
				setMessaggio(IMess.MSG_347.replace("@", campi[0]));
				return false;
			}
		}
		return true;
	}

	/**
	 * <p>registra l'operazione per questa postazione
	 */
	public void registraUtente(int tipo, Object oggetto) {
		messaggiErrore.removeAllElements();
		registra(String.valueOf(tipo), testoOggetto(oggetto));
	}

	private void registra(String operazione, String oggetto) {
		// The line is macchina*operazione*oggetto*; an empty object leaves an empty field.
		String riga = nomeMacchina + "*" + operazione + "*" + oggetto + "*";
		Vector righe = leggiRighe();
		if (righe == null) return;
		for (int i = 0; i < righe.size(); i++) {
			String[] campi = (String[]) righe.elementAt(i);
			// An identical line already present is not written again; only MSG_349 is reported.
			if ((campi[0] + "*" + campi[1] + "*" + campi[2] + "*").equals(riga)) {
				setMessaggio(IMess.MSG_349);
				return;
			}
		}
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(IConst.FILE_MACCHINE, true));
			bw.write(riga);
			bw.newLine();
			bw.close();
		} catch (IOException e) {
			setMessaggio(IMess.MSG_327);
		}
	}

	/**
	 * <p>chiude le operazioni di questa postazione (non i pannelli delle forniture)
	 */
	public void chiudiOperazione() {
		messaggiErrore.removeAllElements();
		// MSG_351 only when nothing was removed and no I/O error occurred.
		if (rimuovi(null, null) == 0 && messaggiErrore.isEmpty()) setMessaggio(IMess.MSG_351);
	}

	/**
	 * <p>registra il pannello della fornitura della directory indicata
	 * @return {@code false} senza messaggi se il pannello e' gia' visualizzato da una postazione
	 */
	public boolean apriWinFornitura(String dirFornitura) {
		messaggiErrore.removeAllElements();
		Vector righe = leggiRighe();
		if (righe == null) return false;
		for (int i = 0; i < righe.size(); i++) {
			String[] campi = (String[]) righe.elementAt(i);
			// Checks every workstation, including this one; it returns false with no message.
			if (campi[1].equals(PANNELLO_FORNITURA) && campi[2].equals(dirFornitura)) return false;
		}
		registra(PANNELLO_FORNITURA, dirFornitura);
		// True only if registra reported nothing, including the duplicate-line case.
		return messaggiErrore.isEmpty();
	}

	public void chiudiWinFornitura(String dirFornitura) {
		messaggiErrore.removeAllElements();
		rimuovi(PANNELLO_FORNITURA, dirFornitura);
	}

	/**
	 * <p>toglie i pannelli delle forniture rimasti registrati per questa postazione
	 */
	public void controlloWinFornitura() {
		messaggiErrore.removeAllElements();
		rimuovi(PANNELLO_FORNITURA, null);
	}

	public Vector getMessaggiErrore() {
		return messaggiErrore;
	}

	/**
	 * <p>le righe del file, ciascuna come {macchina, operazione, oggetto}; null se il file non si legge
	 */
	private Vector leggiRighe() {
		Vector righe = new Vector();
		try {
			BufferedReader br = new BufferedReader(new FileReader(IConst.FILE_MACCHINE));
			for (String riga = br.readLine(); riga != null; riga = br.readLine()) {
				StringTokenizer tok = new StringTokenizer(riga, "*");
				// Lines with fewer than two fields are ignored. A missing object becomes "". Empty
				// fields between asterisks are skipped by StringTokenizer.
				if (tok.countTokens() < 2) continue;
				righe.addElement(new String[] {tok.nextToken(), tok.nextToken(), tok.hasMoreTokens() ? tok.nextToken() : ""});
			}
			br.close();
		} catch (FileNotFoundException e) {
			// nessuna operazione registrata
		} catch (IOException e) {
			setMessaggio(IMess.MSG_327);
			// Null, unlike an empty vector, tells callers the file could not be read, and they
			// stop.
			return null;
		}
		return righe;
	}

	/**
	 * <p>riscrive il file senza le righe di questa postazione con l'operazione indicata (null: tutte
	 * tranne i pannelli delle forniture) e l'oggetto indicato (null: qualsiasi)
	 * @return il numero di righe tolte
	 */
	private int rimuovi(String operazione, String oggetto) {
		Vector righe = leggiRighe();
		if (righe == null) return 0;
		int tolte = 0;
		try {
			// Kept lines are written to the temporary file in the form
			// macchina*operazione*oggetto*. The old file is then deleted, and the temporary one
			// renamed onto its name.
			BufferedWriter bw = new BufferedWriter(new FileWriter(IConst.FILE_MACCHINE_TMP));
			for (int i = 0; i < righe.size(); i++) {
				String[] campi = (String[]) righe.elementAt(i);
				// Only this workstation's lines. With no operation, every line except the
				// fornitura panels is removed.
				boolean daTogliere = campi[0].equals(nomeMacchina)
					&& (operazione == null ? !campi[1].equals(PANNELLO_FORNITURA) : campi[1].equals(operazione))
					&& (oggetto == null || campi[2].equals(oggetto));
				if (daTogliere) tolte++;
				else {
					bw.write(campi[0] + "*" + campi[1] + "*" + campi[2] + "*");
					bw.newLine();
				}
			}
			bw.close();
			new File(IConst.FILE_MACCHINE).delete();
			new File(IConst.FILE_MACCHINE_TMP).renameTo(new File(IConst.FILE_MACCHINE));
		} catch (IOException e) {
			setMessaggio(IMess.MSG_327);
		}
		return tolte;
	}

	private static String nomeOperazione(String tipo) {
		return NOMI_OPERAZIONI[Integer.parseInt(tipo)];
	}

	private static String testoOggetto(Object oggetto) {
		if (oggetto instanceof ChiaveStudio)
			return ((ChiaveStudio) oggetto).getCodiceFiscale() + "/" + ((ChiaveStudio) oggetto).getCodiceAttivita();
		return "";
	}

	private void setMessaggio(String testo) {
		messaggiErrore.addElement("E");
		messaggiErrore.addElement(testo);
	}
}
