package zaldaNo;

import libreria.util.MyString;

/**
 * Modello per i campi numerici interi senza separatori.
 */
public abstract class NumericModel extends DocumentModel {

	private static final long serialVersionUID = 1L;

	public NumericModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
	}

	/** @return true se la stringa non e' vuota ed e' fatta di sole cifre */
	protected boolean isNumeric(String s) {
		return MyString.isDigit(s);
	}

	/** @return il valore numerico del campo, 0 se non numerico */
	public long getNumericValue() {
		try {
			// Text that is not a long gives 0; a value of 20 digits overflows and also gives 0.
			return Long.parseLong(getValue().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double doubleValue() {
		// Above 2^53 the double loses precision.
		return getNumericValue();
	}
}
