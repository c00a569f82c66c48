package viewWin;

import modelSession.EliminaPosizioneModel;
import modelSession.SceltaPosizioneModel;

/**
 * Pannello per l'eliminazione di una posizione presente in archivio: come quello di apertura,
 * con il model che chiede conferma dell'eliminazione.
 */
public class PannelloEliminaPosizione extends PannelloApriPosizione {

	public PannelloEliminaPosizione() {
		// The inherited constructor builds the tree, fields and listener, which use the model
		// returned below.
		super();
	}

	protected SceltaPosizioneModel createModel() {
		return new EliminaPosizioneModel();
	}
}
