package viewWin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import jaldeTia.GericoTable;

/**
 * Navigatore dei quadri multipli: la tabella con una riga per ogni quadro (colonna 0 il
 * numero del quadro, poi i campi indicati da campiColonne) e i pulsanti Aggiungi e Rimuovi,
 * che inviano i comandi "NuovoQM" e "CancellaQM".
 */
public class Navigatore extends JPanel {

	/**
	 * Evento di selezione di una riga del navigatore; l'id distingue la riga appena
	 * selezionata (2) dall'abbandono della riga precedente (3).
	 */
	public static class MyListSelectionEvent extends ListSelectionEvent {

		private int id;

		public MyListSelectionEvent(Object source, int firstIndex, int lastIndex, boolean isAdjusting, int id) {
			super(source, firstIndex, lastIndex, isAdjusting);
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	private String nome = "";
	/**
	 * Empty arrays rather than null, so readers can iterate without checks; the setters store the
	 * array passed, without copying it.
	 */
	private String[] campiColonne = new String[0];
	private String[] nomiColonne = new String[0];
	private JScrollPane ivjJScrollPaneQuadri = null;
	private GericoTable ivjJTableQuadri = null;
	private JPanel ivjJPanelPulsanti = null;
	private JButton ivjAggiungi = null;
	private JButton ivjRimuovi = null;

	public Navigatore() {
		super();
		initialize();
	}

	private void initialize() {
		setName("Navigatore");
		setLayout(new BorderLayout());
		add(getJScrollPaneQuadri(), BorderLayout.CENTER);
		add(getJPanelPulsanti(), BorderLayout.SOUTH);
	}

	/** nome del quadro multiplo, intestazione della colonna dei numeri di riga */
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/** codici (o etichette) dei campi mostrati nelle colonne della tabella */
	public String[] getCampiColonne() {
		return campiColonne;
	}

	public void setCampiColonne(String[] campiColonne) {
		this.campiColonne = campiColonne;
	}

	/** intestazioni delle colonne dei campi */
	public String[] getNomiColonne() {
		return nomiColonne;
	}

	public void setNomiColonne(String[] nomiColonne) {
		this.nomiColonne = nomiColonne;
	}

	public JButton getAggiungi() {
		if (ivjAggiungi == null) {
			ivjAggiungi = new JButton("Aggiungi");
			ivjAggiungi.setName("Aggiungi");
			// Listeners tell the two buttons apart by these action commands.
			ivjAggiungi.setActionCommand("NuovoQM");
		}
		return ivjAggiungi;
	}

	public JButton getRimuovi() {
		if (ivjRimuovi == null) {
			ivjRimuovi = new JButton("Rimuovi");
			ivjRimuovi.setName("Rimuovi");
			ivjRimuovi.setActionCommand("CancellaQM");
		}
		return ivjRimuovi;
	}

	private JPanel getJPanelPulsanti() {
		if (ivjJPanelPulsanti == null) {
			ivjJPanelPulsanti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			ivjJPanelPulsanti.setName("JPanelPulsanti");
			ivjJPanelPulsanti.setOpaque(false);
			ivjJPanelPulsanti.add(getAggiungi());
			ivjJPanelPulsanti.add(getRimuovi());
		}
		return ivjJPanelPulsanti;
	}

	private JScrollPane getJScrollPaneQuadri() {
		if (ivjJScrollPaneQuadri == null) {
			ivjJScrollPaneQuadri = new JScrollPane(getJTableQuadri());
			ivjJScrollPaneQuadri.setName("JScrollPaneQuadri");
		}
		return ivjJScrollPaneQuadri;
	}

	public GericoTable getJTableQuadri() {
		if (ivjJTableQuadri == null) {
			ivjJTableQuadri = new GericoTable();
			ivjJTableQuadri.setName("JTableQuadri");
			// With single selection, getSelectedRow() identifies the one quadro being worked on.
			ivjJTableQuadri.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Column reordering is disabled so column 0 stays the quadro number and view and model
			// column indexes match.
			ivjJTableQuadri.getTableHeader().setReorderingAllowed(false);
		}
		return ivjJTableQuadri;
	}

	public void setTableModel(TableModel modello) {
		getJTableQuadri().setModel(modello);
	}

	/**
	 * Ridisegna la tabella dopo l'aggiunta, la rimozione o la modifica dei quadri,
	 * mantenendo selezionata la stessa riga o, se non c'e' piu', l'ultima.
	 */
	public void aggiorna() {
		// Read before fireTableDataChanged, because a full data change clears the table selection.
		int riga = getIndiceRigaSelezionata();
		((AbstractTableModel) getJTableQuadri().getModel()).fireTableDataChanged();
		// The old row is clamped into the new range: row 5 with 3 rows left selects 2; no
		// selection (-1) selects 0; an empty table gives -1, which selezionaRiga ignores.
		selezionaRiga(Math.min(Math.max(riga, 0), getJTableQuadri().getRowCount() - 1));
	}

	/**
	 * Restituisce l'indice della riga selezionata, -1 se nessuna.
	 */
	public int getIndiceRigaSelezionata() {
		return getJTableQuadri().getSelectedRow();
	}

	/**
	 * Seleziona la riga indicata e la rende visibile.
	 */
	public void selezionaRiga(int riga) {
		// Out-of-range indexes are ignored silently.
		if (riga >= 0 && riga < getJTableQuadri().getRowCount()) {
			getJTableQuadri().setRowSelectionInterval(riga, riga);
			getJTableQuadri().scrollRectToVisible(getJTableQuadri().getCellRect(riga, 0, true));
		}
	}
}
