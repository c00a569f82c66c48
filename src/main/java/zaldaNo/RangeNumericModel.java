package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>
 * Gestisce un campo per l'inserimento dei caratteri numerici con range personalizzato.<br>
 * Il constructor richiede che siano specificati il range dei valori consentiti per l'input e la lunghezza del documento associato al field.<br>
 * in proposito si deve considerare che il range consentito ha estremi inclusi ([min, max]) e che il valore di default e' il minimo dei due estremi.
 * Pertanto, nel caso di un range da 11 a 99 con estremi inclusi, il valore di default sara' 11. E' pertanto importante utilizzare il metodo
 * <code>setDefaultValue()</code> nel contesto dell'inizializzazione del field.
 */

public class RangeNumericModel extends NumericModel{

	private static final long serialVersionUID = 1L;
	private long minValue = Long.MIN_VALUE;
	private long maxValue = Long.MAX_VALUE;
	private long defaultValue;

//	Valori delle costanti assunti dalla proprietÃ  <i>isValid</i>
	private final short CAMPO_CORRETTO        = 0;
	private final short CAMPO_NON_NUMERICO    = 1;
	private final short CAMPO_FUORI_RANGE     = 2;
	private final short LUNGHEZZA_ERRATA   = 3;


	public RangeNumericModel(String code, String errorDescription, int length, long minValue, long maxValue){
		super(code, errorDescription, length);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defaultValue = minValue;
		setDefaultValue();
	}

	public long getMaxValue(){
		return maxValue;
	}

	public long getMinValue(){
		return minValue;
	}

	public String getValue(){
		String v = super.getValue();

		if(v.equals(""))
			return String.valueOf(defaultValue);

		return (v);
	}

	public void insertString(int offset, String valueToInsert, AttributeSet attr) throws BadLocationException{

		isValid = CAMPO_CORRETTO;

		// Controlla che i dati inseriti siano meno della dimensione massima
		if (getLength() + valueToInsert.length() <= length) {

			long tmp = 0;

			if(!isNumeric(valueToInsert)){
				isValid = CAMPO_NON_NUMERICO;
				return;
			}

			try{
				// Builds the resulting number so the range check applies to the whole text, e.g.
				// inserting "5" at 0 before "3" gives 53.
				if(offset == getLength())
					tmp = Long.parseLong(super.getValue() + valueToInsert);
				else if(offset == 0)
					tmp = Long.parseLong(valueToInsert + super.getValue());
				else
					tmp = Long.parseLong(getText(0, offset) + valueToInsert + getText(offset, getLength() - offset));

				if((tmp < minValue) || (tmp > maxValue))
					isValid = CAMPO_FUORI_RANGE;

			}catch(NumberFormatException n){
				isValid = CAMPO_NON_NUMERICO;
			}

			// Negative results are dropped silently; with minValue below zero they still never
			// reach the document.
			if(tmp < 0)
				return;

			if(isValid == CAMPO_CORRETTO){

				checkChanged();

				// serve per gestire il fatto che l'utente puo' impostare per primo
				// un valore che inizia per 0, come per esempio 01
				if(valueToInsert.length() > 1){
					removeAllText();
					super.insertString(0, String.valueOf(tmp), attr);
					return;
				}

				// se sostituisco il 0 con qualsiasi altro valore, devo eliminare lo zero
				if(getValue().equals("0") && offset > 0){
					removeAllText();
					super.insertString(0, valueToInsert, attr);
					return;
				}

				// evita di riempire il campo di 0 mentre l'utente digita
				if(valueToInsert.equals("0") && offset == 0 && getLength() > 0)
					return;

				super.insertString(offset, valueToInsert, attr);
			}
		} else {
			isValid = LUNGHEZZA_ERRATA;
		}
	}

	public boolean isDefaultValue() {
		return (getNumericValue() == defaultValue);
	}

	public void setDefaultValue(){
		try{
			super.setValue(String.valueOf(defaultValue));
		}catch(ControlloFormaleException e){}

		isValid = CAMPO_CORRETTO;
	}

	public void setMaxValue(long newMaxValue){
		maxValue = newMaxValue;
	}

	public void setMinValue(long newMinValue){
		// Moving the minimum also moves the default; call setDefaultValue afterwards to apply it.
		minValue = newMinValue;
		defaultValue = newMinValue;
	}

	public void setValue(String v) throws ControlloFormaleException{

		super.setValue(v);

		switch (isValid) {
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");
			case CAMPO_FUORI_RANGE:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}

}
