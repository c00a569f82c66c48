/*
 * Backs a list field whose entries come from "settmerctg61.txt", loaded once into the static
 * listaIniziale that all instances share. The first two "*"-separated tokens of each line are
 * joined as "code - description". setValue finds an entry by its numeric code and selects it.
 * getFormattedValue and doubleValue read the code back from the selected entry's text before the
 * first "-".
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;

public class SettMercModel extends ListModel{

	private static final long serialVersionUID = 1L;

	private int defaultValue = 0;

	private static Vector listaIniziale;
	private int ultimoValore = 999;

	static{
		listaIniziale = new Vector();
		Vector vetAppoggio = new ModelloSet().getInformazioniModel("settmerctg61.txt");
		StringTokenizer st;
		String appoggio;

		int numItem = vetAppoggio.size();

		for(int i = 0; i < numItem; i++){
			appoggio = (String)vetAppoggio.elementAt(i);
			st = new StringTokenizer(appoggio, "*");
			appoggio = st.nextToken().trim();
			appoggio += " - ";
			appoggio += st.nextToken().trim();
			listaIniziale.addElement(appoggio);
		}
	}

	public SettMercModel(String code, String errorDescription){
		super(code, errorDescription, 3, listaIniziale);

		setDefaultValue();
	}

	public boolean isDefaultValue(){
		// Compares the selected list position with 0, while setDefaultValue selects by the code
		// "0".
		return (indexSelectedObject == defaultValue);
	}

	public void setDefaultValue(){
		try{
			setValue(String.valueOf(defaultValue));
		}catch(ControlloFormaleException e){
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new Date() );
			System.out.println("---- " + e.getMessage());
			e.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			// If the default code cannot be selected, a report is printed and the JVM exits.
			System.exit(0);

		}
	}

	public void setValue(String v) throws ControlloFormaleException{
		try{
			int ndx = Integer.parseInt(v);
			// Parsing and then rebuilding the string normalises the code, so "007" is searched for
			// as "7".
			int indexElementContained = getIndexElementContained(String.valueOf(ndx));

			if (indexElementContained != -1) {
				setSelectedItem(objects.elementAt(indexElementContained));
			} else {
				// A code with no entry is reported as out of range when negative or at least
				// ultimoValore (999), otherwise as a value not allowed.
				if((ndx < 0) || ndx >= ultimoValore)
					throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
				else if(indexElementContained == -1)
					throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" assume un valore non ammesso.");
			}
		}catch(NumberFormatException e){
			throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");
		}
	}

	private int getIndexElementContained(String value) {

		for (int i = 0; i < objects.size(); i++) {
			String elem = (String)objects.elementAt(i);
			// Compares the trimmed text before the first "-" case-insensitively, so "12 - X" has
			// code "12".
			if (elem.substring(0,elem.indexOf('-')).trim().equalsIgnoreCase(value.trim())) {
				return i;
			}
		}

		return -1;
	}

	private String convertiIndiceInSettMerc(){
		return (String)objects.elementAt(indexSelectedObject);
	}

	public String getFormattedValue(){
		String tmp = convertiIndiceInSettMerc();
		tmp = tmp.substring(0, tmp.indexOf('-')).trim();
		return tmp;
	}

	/**
	 * Returns the selected code as a double, for example 12.0 for "12 - X"; a non-numeric code
	 * makes new Double throw NumberFormatException.
	 */
	public double doubleValue() {

		return (new Double(getFormattedValue()));
	}

}
