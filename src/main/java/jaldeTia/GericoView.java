package jaldeTia;

import zaldaNo.GericoModel;

/**
 * Contratto dei campi Gerico: un componente video associato, tramite il proprio nome
 * (il codice campo), al GericoModel che ne contiene il valore.
 */
public interface GericoView {

	/**
	 * Associa il model al campo: da questo momento il campo mostra e modifica il valore del model.
	 * @param model il model del campo
	 */
	public void setGericoModel(GericoModel model);

	/**
	 * Evidenzia il campo come errato (testo in rosso).
	 */
	public void showErrors();

	/**
	 * Toglie l'evidenziazione di errore dal campo (testo in nero).
	 */
	public void hideErrors();

	/**
	 * Stacca il campo dal model associato e dai suoi ascoltatori.
	 */
	public void removeAllListeners();
}
