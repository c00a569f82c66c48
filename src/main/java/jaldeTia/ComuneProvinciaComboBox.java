package jaldeTia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.PlainDocument;

import view.GericoViewLayout;
import zaldaNo.GericoModel;
import zaldaNo.ModelListener;

/**
 * Combo box di comuni o province: un campo di testo (il cui Document e' il model del campo),
 * un pulsante freccia e una lista a comparsa dei valori ammessi.<br>
 * Le sottoclassi configurano il campo e la lista in configuraEditor e configuraLista,
 * chiamati mentre il componente viene costruito.
 */
public abstract class ComuneProvinciaComboBox extends javax.swing.JPanel implements GericoView, GericoViewLayout {

	private static final int NUMERO_RIGHE_VISIBILI = 8;

	// campi senza inizializzatori: i getter possono essere chiamati durante la costruzione della superclasse
	private JTextField ivjeditor;
	private JList ivjlist;
	private JPopupMenu ivjpopupMenu;
	private JButton ivjbottone;
	private int allineamentoOrizzontaleComponente;
	private boolean espansioneOrizzontale;

	public ComuneProvinciaComboBox() {
		super();
		initialize();
	}

	/**
	 * @param elementi i valori della lista
	 */
	public ComuneProvinciaComboBox(Vector elementi) {
		// initialize runs before the data is set, so configuraLista sees an empty list.
		this();
		setListData(elementi);
	}

	private void initialize() {
		setLayout(new BorderLayout());
		add(geteditor(), BorderLayout.CENTER);
		add(getbottone(), BorderLayout.EAST);
		// These overridable calls run inside the constructor, before subclass field initializers.
		// A subclass field with an initializer is reset after they return.
		configuraEditor();
		configuraLista();
	}

	/** configurazione del campo di testo fatta dalle sottoclassi */
	protected void configuraEditor() {
	}

	/** configurazione della lista fatta dalle sottoclassi */
	protected void configuraLista() {
	}

	public JTextField geteditor() {
		if (ivjeditor == null) {
			ivjeditor = new JTextField();
			ivjeditor.setName("editor");
		}
		return ivjeditor;
	}

	public JList getlist() {
		if (ivjlist == null) {
			ivjlist = new JList();
			ivjlist.setName("list");
		}
		return ivjlist;
	}

	public JPopupMenu getpopupMenu() {
		if (ivjpopupMenu == null) {
			ivjpopupMenu = new JPopupMenu();
			ivjpopupMenu.setName("popupMenu");
			// The popup is not focusable, so showing the list leaves keyboard focus in the editor.
			ivjpopupMenu.setFocusable(false);
			ivjpopupMenu.setLayout(new BorderLayout());
			ivjpopupMenu.add(new JScrollPane(getlist()), BorderLayout.CENTER);
		}
		return ivjpopupMenu;
	}

	private JButton getbottone() {
		if (ivjbottone == null) {
			ivjbottone = new BasicArrowButton(SwingConstants.SOUTH);
			ivjbottone.setName("bottone");
			// Clicking the arrow leaves focus where it is. The action then moves focus to the
			// editor before opening the list.
			ivjbottone.setFocusable(false);
			ivjbottone.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (getpopupMenu().isVisible())
						hidePopup();
					else {
						geteditor().requestFocus();
						showPopup();
					}
				}
			});
		}
		return ivjbottone;
	}

	/**
	 * Mostra la lista sotto il campo, con al piu' getMaximumRowCount() righe visibili.
	 */
	public void showPopup() {
		// show needs the component on screen to place the popup, and an empty list has nothing to
		// show.
		if (!isShowing() || getlist().getModel().getSize() == 0)
			return;
		// Example: 20 values show 8 rows, and 3 values show 3.
		int righe = Math.min(getlist().getModel().getSize(), getMaximumRowCount());
		getlist().setVisibleRowCount(righe);
		// The preferred height is read after setVisibleRowCount, so it reflects the new row count.
		// The width matches the component.
		getpopupMenu().setPopupSize(getWidth(), getpopupMenu().getPreferredSize().height);
		// y = getHeight places the list right under the field.
		getpopupMenu().show(this, 0, getHeight());
		if (getlist().getSelectedIndex() != -1)
			getlist().ensureIndexIsVisible(getlist().getSelectedIndex());
	}

	public void hidePopup() {
		getpopupMenu().setVisible(false);
	}

	/**
	 * Seleziona il valore che segue di <i>passo</i> righe quello selezionato (fermandosi all'ultimo).
	 */
	public void selectNextPossibleValue(int passo) {
		int ultimo = getlist().getModel().getSize() - 1;
		// With nothing selected the index is -1, so passo 1 selects the first value. On an empty
		// list ultimo is -1, and nothing is selected.
		setSelectedIndexList(Math.min(getlist().getSelectedIndex() + passo, ultimo));
	}

	/**
	 * Seleziona il valore che precede di <i>passo</i> righe quello selezionato (fermandosi al primo).
	 */
	public void selectPreviousPossibleValue(int passo) {
		// From no selection, or past the start, this clamps to the first value.
		setSelectedIndexList(Math.max(getlist().getSelectedIndex() - passo, 0));
	}

	/** numero di righe visibili della lista */
	public int getMaximumRowCount() {
		return NUMERO_RIGHE_VISIBILI;
	}

	/**
	 * Cerca nella lista il primo valore che inizia con il testo dato.
	 * @return l'indice del valore, -1 se non c'e' o se il testo e' vuoto
	 */
	public int ricerca(String testo) {
		// The prefix match ignores case. The first match in list order wins, so list order decides
		// between values sharing a prefix.
		if (testo == null || testo.length() == 0)
			return -1;
		String cercato = testo.toUpperCase();
		for (int i = 0; i < getlist().getModel().getSize(); i++) {
			Object elemento = getlist().getModel().getElementAt(i);
			if (elemento != null && elemento.toString().toUpperCase().startsWith(cercato))
				return i;
		}
		return -1;
	}

	public void setSelectedIndexList(int indice) {
		// Negative indexes are ignored, so ricerca's -1 can be passed straight in.
		if (indice < 0)
			return;
		getlist().setSelectedIndex(indice);
		getlist().ensureIndexIsVisible(indice);
	}

	public void setListData(Vector elementi) {
		getlist().setListData(elementi);
	}

	public void showErrors() {
		geteditor().setForeground(Color.red);
	}

	public void hideErrors() {
		geteditor().setForeground(Color.black);
	}

	/**
	 * Stacca il componente dal model: toglie l'ascolto del model e sostituisce il Document del campo.
	 */
	public void removeAllListeners() {
		// The listener is removed only when this object is a ModelListener and the document is a
		// GericoModel. Either way, the new PlainDocument stops edits reaching the model.
		if (this instanceof ModelListener && geteditor().getDocument() instanceof GericoModel)
			((GericoModel) geteditor().getDocument()).removeModelListener((ModelListener) this);
		geteditor().setDocument(new PlainDocument());
	}

	public void setAllineamentoOrizzontaleComponente(int allineamento) {
		allineamentoOrizzontaleComponente = allineamento;
	}

	public int getAllineamentoOrizzontaleComponente() {
		return allineamentoOrizzontaleComponente;
	}

	public void setEspansioneOrizzontale(boolean espansione) {
		espansioneOrizzontale = espansione;
	}

	public boolean isEspansioneOrizzontale() {
		return espansioneOrizzontale;
	}
}
