package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

/**
 * Modello per le liste di voci "n - testo" il cui valore e' il numero n della
 * voce scelta (default la prima voce).
 */
public class ComboBoxModel extends ListModel {

	private static final long serialVersionUID = 1L;

	public ComboBoxModel(String code, String errorDescription, int length, Vector voci) {
		super(code, errorDescription, length, voci);
		// The first entry is selected at once, so the value is "" only for an empty list.
		setDefaultValue();
	}

	public void setValue(String value) throws ControlloFormaleException {
		for (int i = 0; i < getSize(); i++) {
			// The value is matched against each entry's code, the trimmed text before "-".
			if (codiceVoce(getElementAt(i)).equals(value.trim())) {
				setSelectedItem(getElementAt(i));
				return;
			}
		}
		// An unknown value leaves the current selection unchanged.
		throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " assume un valore non ammesso.");
	}

	public void setDefaultValue() {
		if (getSize() > 0)
			setSelectedItem(getElementAt(0));
	}

	public boolean isDefaultValue() {
		// -1, meaning nothing selected, also counts as default.
		return indexSelectedObject <= 0;
	}
}
