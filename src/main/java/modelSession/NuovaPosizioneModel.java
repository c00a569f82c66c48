package modelSession;

import modelEntity.PosizioneSet;

/**
 * Questa classe contiene le variabili per la creazione di una nuova Posizione: i dati
 * sono i codici di attivita' installati (codice, descrizione).
 */
public class NuovaPosizioneModel extends SceltaPosizioneModel {

	/**
	 * Each element is a row whose first item is the activity code and whose second is its
	 * description.
	 */
	public NuovaPosizioneModel() {
		super(PosizioneSet.getStudiInstallatiToArray());
	}

	/**
	 * Alla chiave si aggiungono il modello dichiarazione scelto e il tipo reddito che ne
	 * deriva: i modelli del quadro RE (1, 4 e 8) sono del lavoro autonomo (tipo 1,
	 * professionisti), gli altri delle imprese (tipo 2).
	 */
	public ChiaveStudio getChiaveSelezionata() {
		ChiaveStudio res = super.getChiaveSelezionata();
		int modello = getmodelloDichiarazioneModel().getSelectedIndex();
		res.setModelloDic(String.valueOf(modello));
		res.setTipoReddito(modello == 1 || modello == 4 || modello == 8 ? 1 : 2);
		return res;
	}

	protected String getCodiceAttivita(String[] riga) {
		return riga[0];
	}

	public String getCodiceStudio(String[] riga) {
		return riga[0];
	}

	/**
	 * Il codice di attivita' seguito dalla sua descrizione, se installato
	 */
	public String getDescrizione(String codAtt) {
		// Only a String[] row counts as installed; any other entry, or none, leaves the bare code.
		Object riga = getCodiciAttivita().get(codAtt);
		if (riga instanceof String[])
			return codAtt + " - " + ((String[]) riga)[1];
		return codAtt;
	}
}
