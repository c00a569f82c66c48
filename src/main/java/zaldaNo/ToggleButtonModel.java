/*
 * Adapts a Swing toggle-button model to the GericoModel contract, so a check box's selection is
 * read and written as the text "1" or "0". Every state change goes through the overridden
 * setSelected, including those from setValue and setDefaultValue. That method tells the listeners
 * held in the AscoltatoriModel and reports whether the state really changed.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.JToggleButton;

/**
 * Modello per le caselle di spunta: il valore e' "1" se selezionata, "0" altrimenti.
 */
public class ToggleButtonModel extends JToggleButton.ToggleButtonModel implements GericoModel {

	private static final long serialVersionUID = 1L;

	private String code;
	private String errorDescription;
	private AscoltatoriModel ascoltatori = new AscoltatoriModel();

	public ToggleButtonModel(String code, String errorDescription) {
		this.code = code;
		this.errorDescription = errorDescription;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

	public String getValue() {
		return isSelected() ? "1" : "0";
	}

	/**
	 * Blank or whitespace-only input counts as deselection after trimming; anything else, for
	 * example "2", is rejected before the selection is touched.
	 */
	public void setValue(String value) throws ControlloFormaleException {
		String v = value.trim();
		if (!v.equals("1") && !v.equals("0") && !v.equals(""))
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");
		setSelected(v.equals("1"));
	}

	public void setSelected(boolean b) {
		// Read before the superclass call, because afterwards isSelected() already equals b.
		boolean cambiato = (b != isSelected());
		super.setSelected(b);
		// il costruttore della superclasse non imposta la selezione, quindi ascoltatori e' gia' creato
		ascoltatori.avvisa(this, cambiato);
	}

	public void setDefaultValue() {
		setSelected(false);
	}

	public boolean isDefaultValue() {
		return !isSelected();
	}

	public void addModelListener(ModelListener l, boolean sempre) {
		ascoltatori.aggiungi(l, sempre);
	}

	public void removeModelListener(ModelListener l) {
		ascoltatori.togli(l);
	}
}
