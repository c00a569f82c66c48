package zaldaNo;

/**
 * Segnala la descrizione di un controllo non coerente o malformata.
 */
public class NonCoerenzaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception carrying the message about the check description.
	 */
	public NonCoerenzaException(String messaggio) {
		super(messaggio);
	}
}
