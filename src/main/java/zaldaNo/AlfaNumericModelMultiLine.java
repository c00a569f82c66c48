package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>Modello pre Documenti che accettano solo dati alfanumerici su più linee</p>
 */

public class AlfaNumericModelMultiLine
	extends DocumentModel {

	private static final long serialVersionUID = 1L;
	private String defaultValue = "";

	//	Valori che indicano la validita' del value
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;


	public AlfaNumericModelMultiLine(String code, String errDescription, int maxlength) {
		super(code, errDescription, maxlength);
		setDefaultValue();
	}


	/**
	 * Restituisce il campo compilato con spazi a destra (fino alla lunghezza prestabilita)
	 */
    public String getFormattedValue() {
       String res = getValue();
       for (int i=res.length(); i<length; i++)
            res += " ";
       return res;
    }


    /**
     * Il value restituito e' sempre diverso da null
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

		// The length check runs before the newline scan, so an overlong string that also holds a
		// newline still records the length error.
		if (getLength() + str.length()  <= length) {
      // il testo contenente un a capo viene ignorato
      byte[] codici = str.getBytes();
      // Any byte equal to 10, a line feed, rejects the whole string silently, leaving text and
      // isValid unchanged.
      for(int i = 0; i < codici.length; i++) {
        if(new Byte(codici[i]).toString().equals("10")) {
          return;
        }
      }
			checkChanged();
			super.insertString(offs, str, a);
			// An empty insert changes no text, so the model event is fired here by hand.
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
		isValid = CAMPO_CORRETTO;
	}

	@Override
	public void setValue(String sValue) throws ControlloFormaleException {
		super.setValue(sValue.trim());
		switch(isValid) {
			case CAMPO_CORRETTO: return;
			case CAMPO_ERRATO: throw new ControlloFormaleException("Il campo "+
					MetodiUtili.controllaCodice(code, errorDescription)+" e' errato.");
			case LUNGHEZZA_ERRATA: throw new ControlloFormaleException("Il campo "+
					MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}

}
