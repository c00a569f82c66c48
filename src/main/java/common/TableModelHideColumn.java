package common;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Modello di tabella che permette di nascondere delle colonne: la tabella vede solo le
 * colonne visibili, mentre getRow restituisce la riga intera, colonne nascoste comprese.
 */
public class TableModelHideColumn extends AbstractTableModel {

	private Vector dati;
	private Vector nomiColonne;
	/** indici, nel modello, delle colonne visibili */
	private Vector colonneVisibili = new Vector();

	/**
	 * @param dati vettore delle righe, ognuna un Vector di celle
	 * @param nomiColonne nomi delle colonne
	 */
	public TableModelHideColumn(Vector dati, Vector nomiColonne) {
		// The Vectors are kept, not copied, so removeRow also removes the row from the caller's
		// dati.
		this.dati = dati;
		this.nomiColonne = nomiColonne;
		// All columns start visible, with each view index equal to its model index.
		for (int i = 0; i < nomiColonne.size(); i++)
			colonneVisibili.addElement(new Integer(i));
	}

	public int getRowCount() {
		return dati.size();
	}

	public int getColumnCount() {
		return colonneVisibili.size();
	}

	public String getColumnName(int colonna) {
		return (String) nomiColonne.elementAt(indiceModello(colonna));
	}

	public Object getValueAt(int riga, int colonna) {
		return ((Vector) dati.elementAt(riga)).elementAt(indiceModello(colonna));
	}

	/**
	 * Restituisce tutte le celle della riga, anche quelle delle colonne nascoste.
	 */
	public Object[] getRow(int riga) {
		// Cells are in model order, hidden columns included, unlike getValueAt.
		return ((Vector) dati.elementAt(riga)).toArray();
	}

	/**
	 * Mostra o nasconde una colonna.
	 * @param visibile true per mostrarla
	 * @param colonna indice della colonna nel modello
	 */
	public void setColonnaVisibile(boolean visibile, int colonna) {
		Integer indice = new Integer(colonna);
		// Because the column is removed first, showing an already visible column does not add it
		// twice. removeElement matches by Integer value.
		colonneVisibili.removeElement(indice);
		if (visibile) {
			int pos = 0;
			// Insertion keeps the list ascending, so shown columns keep model order: visible 0, 2,
			// 3 plus 1 gives 0, 1, 2, 3.
			while (pos < colonneVisibili.size() && ((Integer) colonneVisibili.elementAt(pos)).intValue() < colonna)
				pos++;
			colonneVisibili.insertElementAt(indice, pos);
		}
		fireTableStructureChanged();
	}

	public void removeRow(int riga) {
		dati.removeElementAt(riga);
		fireTableRowsDeleted(riga, riga);
	}

	private int indiceModello(int colonna) {
		return ((Integer) colonneVisibili.elementAt(colonna)).intValue();
	}
}
