package zaldaNo;

/**
 * Segnala un valore che non supera il controllo formale del campo; il messaggio
 * e' mostrato all'utente.
 */
public class ControlloFormaleException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception: every setValue caller must handle the rejected value.
	 */
	public ControlloFormaleException(String messaggio) {
		super(messaggio);
	}
}
