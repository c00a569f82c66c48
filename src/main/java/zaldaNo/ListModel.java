package zaldaNo;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * Modello Gerico per le liste a scelta singola: gli elementi sono stringhe
 * "codice - descrizione" e il valore e' il codice dell'elemento scelto.
 */
public abstract class ListModel extends AbstractListModel implements javax.swing.ComboBoxModel, GericoModel {

	private static final long serialVersionUID = 1L;

	protected String code;
	protected String errorDescription;
	protected int length;
	/** elementi della lista */
	protected Vector objects;
	/**
	 * The selection can be an object outside the list; then the index is -1.
	 */
	protected Object selectedObject = null;
	/** indice dell'elemento scelto, -1 se nessuno */
	protected int indexSelectedObject = -1;
	/** valore prima dell'ultima scelta */
	protected String oldValue = "";

	private AscoltatoriModel ascoltatori = new AscoltatoriModel();

	public ListModel(String code, String errorDescription, int length, Vector objects) {
		this.code = code;
		this.errorDescription = errorDescription;
		this.length = length;
		this.objects = objects;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

	public Object getElementAt(int index) {
		return objects.elementAt(index);
	}

	public int getSize() {
		// A null list counts as empty. getElementAt and setSelectedItem still need a list.
		return objects == null ? 0 : objects.size();
	}

	public Object getSelectedItem() {
		return selectedObject;
	}

	public void setSelectedItem(Object anItem) {
		// The value is captured before the selection changes, so fireContentsChanged can tell
		// whether the code changed.
		oldValue = getValue();
		selectedObject = anItem;
		// indexOf uses equals and returns the first match; an item not in the list gives -1.
		indexSelectedObject = objects.indexOf(anItem);
		// The range -1, -1 is the Swing combo box signal for a changed selection.
		fireContentsChanged(this, -1, -1);
	}

	/** @return il codice (il testo prima di "-") dell'elemento scelto, "" se nessuno */
	public String getValue() {
		return selectedObject == null ? "" : codiceVoce(selectedObject);
	}

	/** @return il codice di una voce "codice - descrizione" */
	protected String codiceVoce(Object voce) {
		String s = voce.toString();
		int i = s.indexOf('-');
		// Text before the first "-", trimmed: "3 - Altro" gives "3", "A-1 - x" gives "A", and text
		// without "-" is returned whole.
		return (i < 0 ? s : s.substring(0, i)).trim();
	}

	public String getFormattedValue() {
		return getValue();
	}

	public String getPrintValue() {
		// The print value is the full entry text, not just the code.
		return selectedObject == null ? "" : selectedObject.toString();
	}

	public double doubleValue() {
		try {
			// An empty or non-numeric code gives 0.
			return Double.parseDouble(getValue());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** avvisa anche gli ascoltatori del modello Gerico */
	protected void fireContentsChanged(Object source, int index0, int index1) {
		super.fireContentsChanged(source, index0, index1);
		// Swing listeners are notified first. The flag compares with oldValue, which only
		// setSelectedItem updates.
		ascoltatori.avvisa(this, !getValue().equals(oldValue));
	}

	public void addModelListener(ModelListener l, boolean sempre) {
		ascoltatori.aggiungi(l, sempre);
	}

	public void removeModelListener(ModelListener l) {
		ascoltatori.togli(l);
	}
}
