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

public class ProgressivoStudioModel extends NumericModel{

	private static final long serialVersionUID = 1L;

	private long minValue = Long.MIN_VALUE;
	private long maxValue = Long.MAX_VALUE;
	private long defaultValue;

//	Valori delle costanti assunti dalla proprietÃ  <i>isValid</i>
	private final short CAMPO_CORRETTO        = 0;
	private final short CAMPO_NON_NUMERICO    = 1;
	private final short CAMPO_FUORI_RANGE     = 2;
	private final short LUNGHEZZA_ERRATA   = 3;


	public ProgressivoStudioModel(String code, String errorDescription, int length, long minValue, long maxValue){
		super(code, errorDescription, length);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defaultValue = minValue;
		setDefaultValue();
	}

	public String getFormattedValue(){

		// Right-pads with spaces up to length, unlike the numeric padding in the other models.
		String v = getValue();

		for(int i = v.length(); i < length; i++){
			v = v + " ";
		}
		
		return (v);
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
				// a campo vuoto e' ammessa la sola lettera "C"
				if(getText(0, getLength()).length() == 0 && valueToInsert.equalsIgnoreCase("c")){
					removeAllText();
					super.insertString(0, valueToInsert.toUpperCase(), attr);
					return;
				}
				isValid = CAMPO_NON_NUMERICO;
				return;
			}

			try{
				// Builds the number the text would hold after the insertion so the range is
				// checked on the final value, e.g. "1" + "2" at the end gives 12; a number with
				// fewer digits than the minimum is the start of a value still being typed.
				if(offset == getLength())
					tmp = Long.parseLong(super.getValue() + valueToInsert);
				else if(offset == 0)
					tmp = Long.parseLong(valueToInsert + super.getValue());
				else
					tmp = Long.parseLong(getText(0, offset) + valueToInsert + getText(offset, getLength() - offset));

				if((tmp < minValue && String.valueOf(tmp).length() >= String.valueOf(minValue).length()) || (tmp > maxValue))
					isValid = CAMPO_FUORI_RANGE;

			}catch(NumberFormatException n){
				isValid = CAMPO_NON_NUMERICO;
			}

			// A negative result leaves the document unchanged.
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
		minValue = newMinValue;
		defaultValue = newMinValue;
	}

	public void setValue(String v) throws ControlloFormaleException{

		super.setValue(v.trim());
		// il valore dato per intero deve raggiungere il minimo
		if(isValid == CAMPO_CORRETTO && isNumeric(super.getValue()) && getNumericValue() < minValue)
			isValid = CAMPO_FUORI_RANGE;

		switch (isValid) {
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' corretto.");
			case CAMPO_FUORI_RANGE:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}

}
