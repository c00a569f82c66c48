package zaldaNo;

/**
 * Campo importo intero senza segno: vuoto vale 0.
 */
public class ValutaNumericModel extends DefaultNumericModel {

	private static final long serialVersionUID = 1L;

	/** true se gli importi sono in euro (le chiavi degli studi sono sempre in euro) */
	public static boolean flagEuro = true;

	/**
	 * Same checks as DefaultNumericModel. flagEuro is static and shared by every field.
	 */
	public ValutaNumericModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
	}
}
