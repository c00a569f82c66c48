/*
 * Holds free text for a form field, capped at the inherited length, and reports validity through
 * the inherited isValid code. Insertions that would go past the cap are dropped and set
 * LUNGHEZZA_ERRATA. setValue trims its input, passes it to the parent and then turns the current
 * isValid code into a ControlloFormaleException.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>Modello pre Documenti che accettano solo dati alfanumerici </p>
 */

public class AlfaNumericModel extends DocumentModel {

	private static final long serialVersionUID = 1L;
	private String defaultValue = "";

	//	Valori che indicano la validita' del value
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public AlfaNumericModel(String code, String errDescription, int maxlength) {
		super(code, errDescription, maxlength);
		setDefaultValue();
	}

	/**
	 * Restituisce il codice con spazi a destra (fino alla lunghezza prestabilita)
	 */
    public String getFormattedValue() {
       String res = getValue();
       // Pads on the right up to length, so "AB" with length 5 gets three trailing spaces; a value
       // already that long or longer is returned as is.
       for (int i=res.length(); i<length; i++)
            res += " ";
       return res;
    }

    /** Il value restituito e' sempre diverso da null
     */
    @Override
	public String getValue() {
	    	String val = super.getValue();
	    	
	    	if (val.equals(""))
	    		return defaultValue;
	
	    	return val;
    	}


    @Override
	public void insertString(int offs, String str, AttributeSet a)
	throws BadLocationException {

		// The check is on the resulting total, not on the insert alone: 3 characters present plus
		// 3 inserted against length 5 gives 6, so nothing is inserted and isValid becomes
		// LUNGHEZZA_ERRATA.
		if (getLength() + str.length()  <= length) {
			checkChanged();
			super.insertString(offs, str, a);
			if (str.length() == 0) fireModelEvent();
			
		}
		else 	isValid = LUNGHEZZA_ERRATA;
	}


	public boolean isDefaultValue() {
		return getValue().equals(defaultValue);
	}


	public void setDefaultValue() {
		try {
			super.setValue(defaultValue);
		}catch (ControlloFormaleException e) { }
		// Runs after any exception from the parent has been swallowed, so the field always ends up
		// marked correct.
		isValid = CAMPO_CORRETTO;
	}

	@Override
	public void setValue(String sValue) throws ControlloFormaleException {
		super.setValue(sValue.trim());
		// A code that matches none of the three constants returns normally.
		switch(isValid) {
			case CAMPO_CORRETTO: return;
			case CAMPO_ERRATO: throw new ControlloFormaleException("Il campo "+
					MetodiUtili.controllaCodice(code, errorDescription)+" e' errato.");
			case LUNGHEZZA_ERRATA: throw new ControlloFormaleException("Il campo "+
					MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}

}
