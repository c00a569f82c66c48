package zaldaNo;

import common.CkPartitaIva;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document for an 11-digit VAT number; the default is 0 and an all-zero value is treated as 0.
 */
public class PartitaIvaModel extends DocumentModel {

	private static final long serialVersionUID = 1L;

	private final static int LENGTH = 11;

	private Vector searchVector;
	private boolean nuovo;
	private long defaultValue = 0;

//	Valori delle costanti assunti dalla proprietÃ  <i>isValid</i>
	private final short CAMPO_CORRETTO    = 0;
	private final short CAMPO_ERRATO      = 1;
	private final short CAMPO_PIU_LUNGO   = 2;

	private CkPartitaIva checkPIVA = new CkPartitaIva();

	public PartitaIvaModel(String code, String errorDescription, boolean newco){
		super(code, errorDescription, LENGTH);
		nuovo = newco;
		setDefaultValue();
	}

	public String getFormattedValue() {

		String v = getValue().trim();

		// An empty value is returned as "0" without padding; otherwise it is left-padded with
		// zeros to length, e.g. "123" becomes "00000000123".
		if(v.equals("")){
			v = "0";
		}else{
			for(int i = v.length(); i < length; i++){
				v = "0" + v;
			}
		}
		
		try {
			// Writes the padded text back through setValue, so reading the value can also modify
			// the document.
			if (!v.equals("00000000000")) {
				setValue(v);
			}
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

		return (v);
	}

	private Vector getSearchVector(){
		return searchVector;
	}

	/**
	 * Restituisce il contenuto del campo con <code>replaceString</code>,
	 * in maiuscolo, inserito nella posizione <code>where</code>.
	 *
	 * @param where
	 *            posizione di inserimento
	 * @param replaceString
	 *            parte da inserire
	 * @return <code>String</code> : l'intero campo con la parte inserita
	 */
	private String getTesto(int where, String replaceString) {

		String content = "";
		String sinistra = "";
		String destra = "";

		try {
			content = getText(0, getLength());
			sinistra = content.substring(0, where);

			destra = content.substring(where, getLength());
			content = sinistra + replaceString.toUpperCase() + destra;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	public String getValue(){
		return super.getValue().trim();
	}

	/**
	 * Le stringhe possono avere lunghezza minore o uguale a LENGTH
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

		isValid = CAMPO_CORRETTO;

		// Controlla che i dati inseriti siano meno della dimensione massima
		if (getLength() + str.length() <= length) {

			// Controlla che la stringa passata sia un numero
			try {
				// Long.parseLong rejects an empty string, so an empty insertion always ends here
				// as CAMPO_ERRATO.
				long l = Long.parseLong(str);
				if (l < 0) {
					isValid = CAMPO_ERRATO;
				} else {
					checkChanged();
					super.insertString(offset, str, attr);
					if (str.length() == 0){
						fireModelEvent();
					}
				}
			} catch (NumberFormatException e) {
				isValid = CAMPO_ERRATO;
			}
		} else {
			isValid = CAMPO_PIU_LUNGO;
		}
	}

	public boolean isDefaultValue(){
		// The formatted value is never empty, so parseLong gets at least "0".
		return (Long.parseLong(getFormattedValue()) == defaultValue);
	}

	public int length(){
		return LENGTH;
	}

	private String messaggioDiErrore(String v)
	{
		if(!isPartitaIVA(v))
			return "Il codice impostato non e' una "+errorDescription+" valida";
		else
			return null;
	}

	public boolean isPartitaIVA(String v){
	// Verifica che siano 11 cifre, che il codice ufficio sia ammesso
	// e che il controllo della partita IVA dia esito positivo

		if (v == null)
			return false;
		if (v.length() != LENGTH)
			return false;
	
		int        i;
		boolean valido = true;
		for (i = 1; i <= LENGTH ; i++)
		{
			String a =  v.substring(i-1,i);
			a = a.toUpperCase();
			if (!numeri(a))
		{
			valido = false;
			break;
		}
	}

	if (valido)
	{
		// codice ufficio: cifre dall'ottava alla decima
		int codUfficio= Integer.parseInt(v.substring(7,10));
		if ( ((codUfficio >= 1 && codUfficio <= 100) ||
			   (codUfficio >= 120 && codUfficio <= 121)) == false )
		{
			valido = false;
		}
	}
	if (valido)
	 {
		// The check digit is verified only after format and office code have passed.
		valido = getCheckPIVA().controlPartIva(v);
	}
	return valido;
	}
	
	protected boolean numeri(String b)
	{
	return "0123456789".indexOf(b.toUpperCase()) !=-1;
	}

	private CkPartitaIva getCheckPIVA(){
		return checkPIVA;
	}

	public void setDefaultValue(){
		try{
			super.setValue(String.valueOf(defaultValue));
		}catch(ControlloFormaleException e){}

		isValid = CAMPO_CORRETTO;
	}

	public void setSearchVector(Vector vet){
		searchVector = vet;
	}
	
	public void setText(String t){
		try {
			insertString(0, t, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}		
	}
	
	public void setValue(String valueToInsert) throws ControlloFormaleException {

		// il valore tutto a zeri equivale a 0
		if (valueToInsert.equals("00000000000")) {
			valueToInsert = "0";
		}
		super.setValue(valueToInsert.trim());

		// isValid is set by the insertString reached from super.setValue, so the result of that
		// insertion is turned into an exception here.
		switch (isValid) {
			case CAMPO_ERRATO:
				throw new ControlloFormaleException("Il campo "+errorDescription+" e' errato.");
			case CAMPO_PIU_LUNGO:
				throw new ControlloFormaleException("Il campo "+errorDescription+" ha lunghezza errata.");
			default:
				break;
		}
	}

}
