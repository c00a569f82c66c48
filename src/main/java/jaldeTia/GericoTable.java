package jaldeTia;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Tabella Gerico.<br>
 * Ricorda la riga confermata (oldRow) della tabella dei quadri multipli; con la selezione
 * personalizzata un clic non cambia la selezione (la riga cliccata e' restituita da
 * getSelectedRow) e le righe si selezionano una per una con setRowSelected.
 */
public class GericoTable extends JTable {

	private int oldRow = 0;
	private boolean selezionePersonalizzata = false;
	/**
	 * -1 until the first click under custom selection; getSelectedRow then returns -1.
	 */
	private int rigaCliccata = -1;

	public GericoTable() {
		super();
	}

	public int getOldRow() {
		return oldRow;
	}

	public void setOldRow(int riga) {
		oldRow = riga;
	}

	/**
	 * Attiva o disattiva la selezione personalizzata delle righe.
	 */
	public void allowCustomSelection(boolean consenti) {
		selezionePersonalizzata = consenti;
		// Multiple-interval mode lets setRowSelected select separate rows. Turning custom
		// selection off does not restore the previous mode.
		if (consenti)
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Con la selezione personalizzata il clic o il tasto memorizzano solo la riga indicata.
	 */
	public void changeSelection(int riga, int colonna, boolean toggle, boolean extend) {
		// Under custom selection clicks and keys never touch the selection model: it changes only
		// through setRowSelected and deselectAllRow.
		if (selezionePersonalizzata)
			rigaCliccata = riga;
		else
			super.changeSelection(riga, colonna, toggle, extend);
	}

	/**
	 * Con la selezione personalizzata restituisce l'ultima riga cliccata.
	 */
	public int getSelectedRow() {
		if (selezionePersonalizzata)
			return rigaCliccata;
		return super.getSelectedRow();
	}

	/**
	 * Aggiunge o toglie una riga dalla selezione.
	 */
	public void setRowSelected(int riga, boolean selezionata) {
		if (selezionata)
			addRowSelectionInterval(riga, riga);
		else
			removeRowSelectionInterval(riga, riga);
	}

	/**
	 * Toglie la selezione a tutte le righe.
	 */
	public void deselectAllRow() {
		clearSelection();
	}

	/**
	 * Imposta sulla pagina la tabella da stampare: la riga dei nomi delle colonne e le righe, con le
	 * colonne larghe quanto il loro testo piu' lungo.
	 */
	public void stampa(RptPagina pagina) {
		Font fontIntestazione = new Font("dialog", Font.BOLD, 10);
		Font fontRighe = new Font("dialog", Font.PLAIN, 10);
		RptTesto[] intestazione = new RptTesto[getColumnCount()];
		RptTesto[][] righe = new RptTesto[getRowCount()][getColumnCount()];
		// Each column starts after the widest text of the previous one plus a gap of 20. Widths 50
		// and 80 give columns at 20, 90 and 190.
		int x = 20;
		for (int c = 0; c < getColumnCount(); c++) {
			intestazione[c] = new RptTesto(getColumnName(c), fontIntestazione, x, 60);
			int larghezza = intestazione[c].getLunghezza();
			for (int r = 0; r < getRowCount(); r++) {
				Object valore = getValueAt(r, c);
				// Null cells print as empty text, so they still take part in the width.
				righe[r][c] = new RptTesto(valore == null ? "" : valore.toString(), fontRighe, x, 0);
				larghezza = Math.max(larghezza, righe[r][c].getLunghezza());
			}
			x += larghezza + 20;
		}
		pagina.setTabella(intestazione, righe, 15);
	}
}
