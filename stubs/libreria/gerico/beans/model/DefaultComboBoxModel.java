/*
 * Sostituto della classe libreria.gerico.beans.model.DefaultComboBoxModel della
 * libreria del produttore, non disponibile: solo i membri usati dal programma.
 */
package libreria.gerico.beans.model;

/**
 * Modello di combo box con i metodi di comodo usati dal programma.
 */
public class DefaultComboBoxModel extends javax.swing.DefaultComboBoxModel {

	public void addItem(Object o) {
		addElement(o);
	}

	/**
	 * @return la posizione dell'elemento, -1 se assente
	 */
	public int indexItem(Object o) {
		return getIndexOf(o);
	}

	public void removeAllItems() {
		removeAllElements();
	}

	/**
	 * Seleziona l'elemento di posizione indice; fuori dalla lista non seleziona nulla.
	 */
	public void setSelectedIndex(int indice) {
		setSelectedItem(indice >= 0 && indice < getSize() ? getElementAt(indice) : null);
	}
}
