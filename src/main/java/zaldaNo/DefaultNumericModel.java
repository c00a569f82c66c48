/*
 * Document model for a numeric text field with a maximum length, where an empty field reads as 0.
 * Each insertion is checked for length, then through isNumeroAmmesso on the resulting text. A
 * rejected insertion leaves the text unchanged and records the reason in isValid, which setValue
 * turns into a ControlloFormaleException.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campo numerico intero non negativo con lunghezza massima; vuoto vale 0.
 */
public class DefaultNumericModel extends NumericModel {

	private static final long serialVersionUID = 1L;

	//	Valori delle costanti assunti dalla proprieta' <i>isValid</i>
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_NON_NUMERICO = 1;
	private final short LUNGHEZZA_ERRATA = 3;

	public DefaultNumericModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
	}

	/** @return true se il testo che il campo avrebbe dopo l'inserimento e' ammesso */
	protected boolean isNumeroAmmesso(String testo) {
		// Subclasses can override this to narrow what is accepted; here it only asks isNumeric.
		return isNumeric(testo);
	}

	public String getValue() {
		String v = super.getValue();
		return v.equals("") ? "0" : v;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		// The check adds the inserted text to the current length: with length 5 and 4 characters
		// present, inserting 2 more sets LUNGHEZZA_ERRATA and nothing is inserted.
		if (getLength() + str.length() > length)
			isValid = LUNGHEZZA_ERRATA;
		else if (str.length() > 0 && !isNumeroAmmesso(getText(0, offset) + str + getText(offset, getLength() - offset)))
			isValid = CAMPO_NON_NUMERICO;
		else {
			checkChanged();
			super.insertString(offset, str, attr);
			if (str.length() == 0)
				fireModelEvent();
		}
	}

	public boolean isDefaultValue() {
		return getNumericValue() == 0;
	}

	public void setDefaultValue() {
		try {
			super.setValue("");
		} catch (ControlloFormaleException e) {
		}
		isValid = CAMPO_CORRETTO;
	}

	public void setValue(String v) throws ControlloFormaleException {
		super.setValue(v.trim());
		// Only the two error codes throw; any other isValid value returns normally.
		switch (isValid) {
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " ha lunghezza errata.");
		}
	}
}
