package viewWin;

import controller.PannelloNuovaPosizioneUI;

import modelSession.NuovaPosizioneModel;
import modelSession.SceltaPosizioneModel;

/**
 * Pannello per la creazione di una nuova posizione: codice fiscale, modello di dichiarazione e
 * anno in alto, la lista dei codici attivita' con i campi dei codici ATECO 2007 e ATECOFIN 1993
 * al centro. Il comportamento e' dato da PannelloNuovaPosizioneUI.
 */
public class PannelloNuovaPosizione extends PannelloSceltaPosizione {

	/**
	 * Etichette dei modelli di dichiarazione: la posizione nella combo e' l'indice del modello
	 * (0 = nessuno scelto).
	 */
	private static final String[] MODELLI_DICHIARAZIONE = new String[] {
		"",
		"UNICO - Persone fisiche - Quadro RE",
		"UNICO - Persone fisiche - Quadro RF",
		"UNICO - Persone fisiche Quadro RG",
		"UNICO - Societa' di persone - Quadro RE",
		"UNICO - Societa' di persone - Quadro RF",
		"UNICO - Societa' di persone - Quadro RG",
		"UNICO - Societa' di capitali",
		"UNICO - Enti non commerciali - Quadro RE",
		"UNICO - Enti non commerciali - Quadro RF",
		"UNICO - Enti non commerciali - Quadro RG"};

	/**
	 * @param finestra la finestra di dialogo che ospita il pannello
	 */
	public PannelloNuovaPosizione(FrmSceltaPosizione finestra) {
		super();
		initialize();
	}

	protected AbstractTreePane createComponentSelezione() {
		return new FrmNuovoPannelloCodiciAttivita(this);
	}

	protected SceltaPosizioneModel createModel() {
		return new NuovaPosizioneModel();
	}

	/**
	 * Riempie la combo dei modelli di dichiarazione e installa PannelloNuovaPosizioneUI, che
	 * richiede i componenti gia' creati.
	 */
	protected void initialize() {
		super.initialize();
		setName("PannelloNuovaPosizione");
		// Items are added in array order, so the selected index in the combo equals the model
		// index; reordering the array changes what a stored index means.
		for (int i = 0; i < MODELLI_DICHIARAZIONE.length; i++)
			getPannelloInserimentoDatiPosizione().getModelloDichiarazione().addItem(MODELLI_DICHIARAZIONE[i]);
		// Installed last: the UI reads the combo and the other components, which must already
		// exist.
		setUI(PannelloNuovaPosizioneUI.createUI(this));
	}
}
