package modelSession;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Observer;
import java.util.Vector;

import modelEntity.ElaboraRecord;
import modelEntity.FornituraSet;

/**
 * Acquisizione di una fornitura: legge il file record per record con ElaboraRecord (record
 * Q di testa e R), che memorizza le posizioni valide non presenti in archivio; scrive
 * esito.txt accanto al file e riporta l'avanzamento in StatoElaborazione.
 */
public class Fornitura extends Thread {

	private StatoElaborazione statoElaborazione;

	private String pathFile;

	private ElaboraRecord elaboraRecord = new ElaboraRecord('Q', 'R');

	private FornituraSet fornituraset = new FornituraSet();

	private Vector messaggiErrore = new Vector();

	public Fornitura(StatoElaborazione statoElaborazione, String pathFile) {
		this.statoElaborazione = statoElaborazione;
		this.pathFile = pathFile;
	}

	/**
	 * Gli osservatori sono avvisati a ogni cambiamento dello stato dell'elaborazione
	 */
	public void addObserver(Observer osservatore) {
		statoElaborazione.addObserver(osservatore);
	}

	public void run() {
		try {
			Vector righe = new Vector();
			BufferedReader br = new BufferedReader(new FileReader(pathFile));
			// Empty lines are dropped here. This keeps charAt(0) below in range and bases the
			// percentage on non-empty records only.
			for (String riga = br.readLine(); riga != null; riga = br.readLine())
				if (riga.length() > 0)
					righe.addElement(riga);
			br.close();
			// Set only after the whole file has been read into memory.
			statoElaborazione.setStato(5);
			for (int i = 0; i < righe.size(); i++) {
				String record = (String) righe.elementAt(i);
				// i record A (testa) e Z (coda) della fornitura non riguardano le posizioni
				if (record.charAt(0) != 'A' && record.charAt(0) != 'Z')
					elaboraRecord.elabora(record);
				// Reaches 100 on the last record: 3 records give 33, 66, 100.
				statoElaborazione.setPercAvanzamento((i + 1) * 100 / righe.size());
			}
			// Residual records are processed before the diagnostics are written.
			elaboraRecord.processaRecordResidui();
			if (!fornituraset.scriviEsito(elaboraRecord.getDiagnosticaSB(), pathFile)) {
				// Errors from writing esito.txt are copied so callers find them here.
				messaggiErrore.addAll(fornituraset.getMessaggioErrore());
				statoElaborazione.setStato(4);
				return;
			}
			statoElaborazione.setStato(2);
		} catch (Exception e) {
			messaggiErrore.addElement("E");
			messaggiErrore.addElement("Errore nell'elaborazione del file " + pathFile);
			statoElaborazione.setStato(4);
		}
	}

	public ElaboraRecord getElaboraRecord() {
		return elaboraRecord;
	}

	public FornituraSet getFornituraset() {
		return fornituraset;
	}

	public Vector getMessaggiErrore() {
		return messaggiErrore;
	}
}
