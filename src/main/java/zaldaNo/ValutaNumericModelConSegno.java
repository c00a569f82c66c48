package zaldaNo;

/**
 * Campo importo intero che ammette il segno meno davanti alle cifre.
 */
public class ValutaNumericModelConSegno extends DefaultNumericModel {

	private static final long serialVersionUID = 1L;

	public ValutaNumericModelConSegno(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
	}

	protected boolean isNumeroAmmesso(String testo) {
		// A lone "-" is allowed so the sign can be typed first: "-12" passes, "1-2" and "--1" do
		// not. "-" alone reads as 0.
		if (testo.startsWith("-"))
			return testo.length() == 1 || isNumeric(testo.substring(1));
		return isNumeric(testo);
	}
}
