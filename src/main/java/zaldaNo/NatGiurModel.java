/*
 * Backs a list field for legal-nature codes whose entries are loaded from "nat_giur.txt" through
 * ModelloSet. The selected entry is held in selectedObject, and its leading numeric code is held
 * in indiceReale. setValue accepts either an entry's full text or a number and routes both through
 * setSelectedItem, which extracts the code. getValue returns that code and getFormattedValue
 * zero-pads it. indiceReale starts as "-1", meaning no value has been inserted yet.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.ModelloSet;

public class NatGiurModel extends ListModel{

	private static final long serialVersionUID = 1L;

	private final int MOD_DICH_NON_INSERITO = -1;
	/**
	 * Sentinel kept in indiceReale until a value is set; setModelloDichiarazione checks it before
	 * applying the default.
	 */
	private final String NAT_GIUR_NON_INSERITA = "-1";

	private final int M740 = 3;
	private final int M750 = 6;
	private final int M760 = 10;

	private int modelloDich = this.MOD_DICH_NON_INSERITO;
	private String defaultValue = "0";
	private String indiceReale = null;
	
	private Vector vettoreNatGiur = new Vector();

	public NatGiurModel(String code, String errorDescription){
		super(code, errorDescription, 2, null);

		// imposta questo campo come non inserito
		indiceReale = NAT_GIUR_NON_INSERITA;
		
		vettoreNatGiur = new ModelloSet().getInformazioniModel("nat_giur.txt");

		caricaLista();
		setDefaultValue();
	}

	private void caricaLista(){
		setObjectList(vettoreNatGiur);
	}

	/**
	 * Returns the entry whose leading field, taken by MetodiUtili.getElementAt with "-" as
	 * separator, parses to the same number, so "7" finds an entry starting "07 - "; a non-numeric
	 * argument or no match gives null.
	 */
	private Object cercaElemento(String indiceNatGiur){
		int indice = 0;

		try{
			indice = Integer.parseInt(indiceNatGiur);
		}catch(NumberFormatException e){
			return null;
		}

		for(int i = 0; i < getObjectList().size(); i++){
			String appoggio = MetodiUtili.getElementAt((String)getObjectList().elementAt(i), 0, "-").trim();
			int numerico = Integer.parseInt(appoggio);

			if(indice == numerico){
				return getObjectList().elementAt(i);
			}
		}

		return null;
	}

	@Override
	public String getFormattedValue() {
		StringBuffer s = new StringBuffer(length);

		s.append(indiceReale);

		// insert(0, 0) adds the digit '0' in front until length is reached, so with length 2 the
		// code "7" becomes "07".
		while(s.length() < length)
			s = s.insert(0, 0);

		return s.toString();
	}

	private Vector getObjectList(){
		return objects;
	}

	@Override
	public String getPrintValue() {
		return (String)getSelectedItem();
	}

	@Override
	public Object getSelectedItem(){
		return selectedObject;
	}

	@Override
	public int getSize(){
		return objects.size();
	}

	@Override
	public String getValue() {
		return indiceReale;
	}

	public boolean isDefaultValue() {
		return getValue().trim().equalsIgnoreCase(defaultValue.trim());
	}

	public void setDefaultValue() {
		// Writes the fields directly instead of calling setSelectedItem, so indiceReale keeps "-1"
		// and no change event is fired.
		selectedObject = getElementAt(Integer.parseInt(defaultValue));
		indexSelectedObject = objects.indexOf(selectedObject);
	}

	public void setModelloDichiarazione(int mod){
		// Only a field still holding the sentinel gets the default "0"; a failure there is
		// printed, not rethrown.
		if(getValue().equals(NAT_GIUR_NON_INSERITA)){
			try {
				setValue(defaultValue);
			} catch (ControlloFormaleException e) {
				e.printStackTrace();
			}
		}

		caricaLista();
		// Reselects the entry matching the current code so selectedObject agrees with indiceReale
		// after the list is reloaded.
		setSelectedItem(cercaElemento(getValue()));
	}

	private void setObjectList(Vector newObjects){
		objects = newObjects;
	}

	@Override
	public void setSelectedItem(Object s){
		oldValue = getValue();

		selectedObject = s;
		indexSelectedObject = objects.indexOf(selectedObject);

		String appoggio = null;

		try {
			// The code is the entry's first two characters, trimmed; if they are not numeric the
			// exception is printed and indiceReale keeps its old code, while selectedObject
			// already points to the new entry.
			appoggio = ((String)selectedObject).substring(0, 2).trim();
			int tmp = 0;

			try{
				tmp = Integer.parseInt(appoggio);
			}catch(NumberFormatException e){
				throw new ControlloFormaleException("Il campo "+errorDescription+" non e' numerico.");
			}

			indiceReale = appoggio;
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

		// The range -1, -1 tells listeners the contents changed without naming specific rows.
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public void setValue(String newValue) throws ControlloFormaleException{
		int ndx = 0;
		if(objects.contains(newValue)){
			setSelectedItem(newValue);
		}else{
			try{
				ndx = Integer.parseInt(newValue);
			}catch(NumberFormatException e){
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");
			}

			// adegua i valori possibili del campo, in caso abbia valore 50
			if((ndx < 0) || ((ndx > 43)  && (ndx != 50))){
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
			}

			// Accepted numbers are 0 to 43 plus 50, and 50 sits at list index 44, so "50" selects
			// getElementAt(44).
			if(ndx == 50)
				ndx = 44;

			setSelectedItem(getElementAt(ndx));
		}

		// oldValue now holds the newly selected code, not the one before this call.
		oldValue = getValue();
	
		// Normalizes the code taken from the selected entry, e.g. "07" becomes "7".
		indiceReale = Integer.toString(Integer.parseInt(indiceReale));
	}	

}
