package modelSession;

import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

/**
 * Modello per l'eliminazione di una Posizione: se i controlli di apertura sono
 * superati chiede conferma all'utente
 * 
 */
public class EliminaPosizioneModel extends ApriPosizioneModel {

	/**
	 * Always returns false. When the opening checks pass, a "Q" message is added so that the
	 * deletion needs user confirmation.
	 */
	public boolean isCorretto() {

		if (super.isCorretto())
			// se e' tutto corretto pongo a FALSE agli opportuni output
			descrizioniErrori
					.addElement(new String[] { "Q",
							"Si vuole procedere con l'eliminazione dell'Posizione?" });

		return false;

	}

	public boolean isCorretto(FrmAlbero frmAlbero) {

		// Calls the no-argument isCorretto, so the checks are the same as in the method above.
		if (super.isCorretto())
			// se e' tutto corretto pongo a FALSE agli opportuni output
			descrizioniErrori
					.addElement(new String[] { "Q",
							"Si vuole procedere con l'eliminazione dell'Posizione?" });

		return false;
	}

	protected boolean isPosizioneEuro(RigaPosizioneSet rigaPosizione) {

		return true;
	}
}
