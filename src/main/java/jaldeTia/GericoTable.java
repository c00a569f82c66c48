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
		if (consenti)
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Con la selezione personalizzata il clic o il tasto memorizzano solo la riga indicata.
	 */
	public void changeSelection(int riga, int colonna, boolean toggle, boolean extend) {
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
	 * Scrive sulla pagina l'intestazione e le righe della tabella, una colonna accanto all'altra.
	 */
	public void stampa(RptPagina pagina) {
		Font fontIntestazione = new Font("dialog", Font.BOLD, 10);
		Font fontRighe = new Font("dialog", Font.PLAIN, 10);
		int y = 60;
		int x = 20;
		for (int c = 0; c < getColumnCount(); c++) {
			pagina.aggiungiTesto(new RptTesto(getColumnName(c), fontIntestazione, x, y));
			x += getColumnModel().getColumn(c).getWidth();
		}
		for (int r = 0; r < getRowCount(); r++) {
			y += 15;
			x = 20;
			for (int c = 0; c < getColumnCount(); c++) {
				Object valore = getValueAt(r, c);
				pagina.aggiungiTesto(new RptTesto(valore == null ? "" : valore.toString(), fontRighe, x, y));
				x += getColumnModel().getColumn(c).getWidth();
			}
		}
	}
}
