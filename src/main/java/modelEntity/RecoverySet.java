package modelEntity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import modelSession.ChiaveStudio;

/**
 * Recovery della posizione aperta su questa postazione: una riga di dati/recovery.txt
 * <code>macchina*codice attivita*codice fiscale*anno*nome file*</code> (il codice fiscale manca se
 * assente) e il file dati/nome file.txt con i valori non salvati.
 */
public class RecoverySet extends Recovery {

	/**
	 * <p>per riprendere il recovery gia' presente per questa postazione
	 */
	public RecoverySet() {
		super();
	}

	/**
	 * <p>per scrivere il recovery della posizione con la chiave indicata
	 */
	public RecoverySet(ChiaveStudio chiave) {
		super(chiave);
	}

	/**
	 * <p>legge da recovery.txt la riga di questa postazione
	 * @throws IOException se il file non si legge o non contiene la riga
	 */
	@Override
	protected RigaFileGuida getRigaRecovery() throws IOException {
		String macchina = getNomeMacchina();
		BufferedReader br = new BufferedReader(new FileReader(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY));
		try {
			for (String riga = br.readLine(); riga != null; riga = br.readLine()) {
				// The first line starting with this host name and "*" wins.
				if (riga.startsWith(macchina + "*")) {
					StringTokenizer tok = new StringTokenizer(riga, "*");
					// StringTokenizer skips the empty field of a missing codice fiscale. Five
					// tokens therefore mean it is present, and four mean it is absent.
					boolean conCodiceFiscale = tok.countTokens() > 4;
					GericoRigaRecovery rec = new GericoRigaRecovery();
					rec.setNomeMacchina(tok.nextToken());
					rec.setCodiceAttivita(tok.nextToken());
					if (conCodiceFiscale) rec.setCodiceFiscale(tok.nextToken());
					rec.setAnno(tok.nextToken());
					rec.setNomeFile(tok.nextToken());
					return rec;
				}
			}
		} finally {
			// The reader is closed both when the line is found and when it is not.
			br.close();
		}
		// Reached when no line belongs to this workstation.
		throw new IOException("Nessun recovery per la postazione " + macchina);
	}

	@Override
	protected RigaFileGuida newRigaRecovery() {
		// The year is stored as text, like the other fields of the line.
		return new GericoRigaRecovery(getNomeMacchina(), chiaveDocumento.getCodiceAttivita(),
			chiaveDocumento.getCodiceFiscale(), String.valueOf(chiaveDocumento.getAnno()), nomeFile);
	}

	private String getNomeMacchina() {
		try {
			return java.net.InetAddress.getLocalHost().getHostName();
		} catch (java.net.UnknownHostException une) {
			return "LocalHost";
		}
	}
}
