/*
 * Holds a province abbreviation typed into a text document and checks it against tables loaded
 * once per class from "traspro.txt". Each line is split on "*": the first token is appended to
 * listaProvince, which starts with an empty entry, and becomes a key in ht_CT. The second token is
 * that key's value, returned by getClusterTerritoriale. insertString filters and uppercases typed
 * characters, while setValue accepts only the empty default or a key present in ht_CT. Both tables
 * are static, so every instance shares them.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;

/**
 * <p>Gestisce un campo per l'inserimento di una provincia.<br>
 * Il valore di default del campo e' la stringa vuota.
 */

public class ProvinciaModel extends DocumentModel {

	private static final long serialVersionUID = 1L;
	private final short CAMPO_CORRETTO    = 0;
	private final short CAMPO_ERRATO      = 1;
	private final short LUNGHEZZA_ERRATA  = 2;
	private String defaultValue = "";
	private static Vector listaProvince = new Vector();
	private static Hashtable ht_CT = new Hashtable();

	static{
		final String Separator = "*";

		Vector vetAppoggio = new ModelloSet().getInformazioniModel("traspro.txt");

		listaProvince.addElement("");

		StringTokenizer st;
		String appoggio;

		int numItem = vetAppoggio.size();

		for(int i = 0; i < numItem; i++){
			appoggio = (String)vetAppoggio.elementAt(i);

			// StringTokenizer skips empty tokens, so each line needs two non-empty "*"-separated
			// fields or nextToken throws NoSuchElementException.
			st = new StringTokenizer(appoggio, Separator);

			appoggio = st.nextToken();
			ht_CT.put(appoggio, st.nextToken());

			listaProvince.addElement(appoggio);
		}

	}

	public ProvinciaModel(String code, String errDescription, int maxlength){
		super(code, errDescription, maxlength);
		setDefaultValue();
	}

	/**
	 * Lookup is case-insensitive; an unknown abbreviation gives null from the Hashtable, and a
	 * null argument fails in toUpperCase and yields "0".
	 */
	public static String getClusterTerritoriale(String sglProv){
		try{
			return (String)ht_CT.get(sglProv.toUpperCase());
		}catch(NullPointerException e){
			return "0";
		}
	}

	public String getFormattedValue(){
		String v = getValue();

		for(int i = v.length(); i < length; i++){
			v += " ";
		}

		return (v);
	}

	public String getValue(){

		String v = super.getValue();

		if(v.equals(""))
			return defaultValue;

		return (v);
	}

	public Vector getVettoreProvince(){
		return listaProvince;
	}

	public void insertString(int offset, String valueToInsert, AttributeSet attr) throws BadLocationException{

		isValid = CAMPO_CORRETTO;

		// An insertion that would exceed length is rejected whole with LUNGHEZZA_ERRATA; no part
		// of it is inserted.
		if(getLength() + valueToInsert.length() <= length){
			try{
				// Ammette solo lettere, spazi, apostrofi e trattini
				for(int i = 0; i < valueToInsert.length(); i++){
					char c = valueToInsert.charAt(i);
					// A digit or other symbol fails this test, so "M1" sets CAMPO_ERRATO and
					// nothing is inserted.
					if(!Character.isLetter(c) && !Character.isWhitespace(c) && (c != '\'') && (c != '-')){
						isValid = CAMPO_ERRATO;
						break;
					}
				}

				if(isValid == CAMPO_CORRETTO){
					checkChanged();
					super.insertString(offset, valueToInsert.toUpperCase(), attr);
					if(valueToInsert.length() == 0)
						fireModelEvent();
				}
			}catch(IndexOutOfBoundsException e){
				MetodiUtili.logEccezioni(e);
			}

		}else{
			isValid = LUNGHEZZA_ERRATA;
		}
	}

	public boolean isDefaultValue(){
		// Any value that is not a key in ht_CT, the empty default included, counts as default.
		if(ht_CT.get(getValue()) == null)
			return true;

		return getValue().equals(defaultValue);
	}

	public void setDefaultValue(){
		try{
			super.setValue(defaultValue);
		}catch(ControlloFormaleException e){
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new Date() );
			System.out.println("---- " + e.getMessage());
			e.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			// A failure to store the empty default prints a report and ends the JVM.
			System.exit(0);

		}
	}

	/**
	 * Repeats the static loading into the same shared tables, appending to listaProvince and
	 * replacing values of equal keys in ht_CT.
	 */
	public void setInformazioni(){
		final String Separator = "*";

		Vector vetAppoggio = new ModelloSet().getInformazioniModel("traspro.txt");
		listaProvince.addElement("");

		StringTokenizer st;
		String appoggio;

		int numItem = vetAppoggio.size();

		for(int i = 0; i < numItem; i++){
			appoggio = (String)vetAppoggio.elementAt(i);

			st = new StringTokenizer(appoggio, Separator);

			appoggio = st.nextToken();
			ht_CT.put(appoggio, st.nextToken());

			listaProvince.addElement(appoggio);
		}
		
	}

	public void setValue(String v) throws ControlloFormaleException{

		// A value that is empty after trimming restores the default; any other value must be a key
		// once trimmed and uppercased, so " ab " is stored as "AB" if "AB" is a key.
		if(v.trim().equals(defaultValue)){
			setDefaultValue();
		}else{
			boolean keyFound = false;

			if(ht_CT.get(v.trim().toUpperCase()) != null){
				keyFound= true;
			}

			// An unknown value leaves the text unchanged and sets CAMPO_ERRATO, which the switch
			// below turns into an exception.
			if(keyFound)
				super.setValue(v.trim().toUpperCase());
			else
				isValid = CAMPO_ERRATO;

		}

		switch (isValid) {
			case CAMPO_ERRATO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' valido.");
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}
}
