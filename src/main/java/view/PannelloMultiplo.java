package view;

/**
 * Pannello con i campi di una riga del quadro multiplo; il controller lo lega ai model
 * della riga selezionata nel Navigatore. Le etichette "descrizione - testo" vengono
 * aggiornate con la descrizione del model associato.
 */
public class PannelloMultiplo extends GericoPannello {

	public PannelloMultiplo() {
		// Null layout, so the row fields are placed by their own setBounds.
		super(null);
	}
}
