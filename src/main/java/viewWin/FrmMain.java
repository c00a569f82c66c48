package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Finestra principale dell'applicazione: barra dei menu, barra degli strumenti,
 * area centrale per il pannello del controller attivo e barra di stato.
 * Le voci di menu e i pulsanti sono raccolti in getAllMenuItems() col proprio nome;
 * il comando di ogni voce e' il valore VOCE_ corrispondente di common.IConst.
 */
public class FrmMain extends JFrame {

	private JPanel ivjJFrameContentPane = null;
	private JMenuBar ivjJMenuBarPrincipale = null;
	private JMenu ivjJMenuPosizione = null;
	private JMenu ivjJMenuArchivi = null;
	private JMenu ivjJMenuAiuto = null;
	private JMenu ivjJMenuTrasf = null;
	private JMenu ivjJMenuImporto = null;
	private JToolBar ivjJToolBarPrincipale = null;
	private JLabel ivjJLabelStatusBar = null;
	/** voci di menu e pulsanti, per nome */
	private Hashtable menuItems = new Hashtable();
	/** per ogni pulsante della barra degli strumenti, la voce di menu di cui segue lo stato */
	private Hashtable vociPulsanti = new Hashtable();
	/** testo e colore della barra di stato salvati da updateStatusBar */
	private String testoStatusBarSalvato = " ";
	private Color coloreStatusBarSalvato = Color.black;

	public FrmMain() {
		super();
		initialize();
	}

	/**
	 * Crea una voce di menu col nome e il comando indicati e la registra fra le voci.
	 */
	private void creaVoce(JMenu menu, String nome, String testo, String comando) {
		JMenuItem voce = new JMenuItem(testo);
		voce.setName(nome);
		voce.setActionCommand(comando);
		menu.add(voce);
		menuItems.put(nome, voce);
	}

	/**
	 * Crea un pulsante della barra degli strumenti che ha il comando della voce
	 * di menu indicata e ne segue lo stato (settaToolBar).
	 */
	private void creaPulsante(String nome, String icona, String testo, String nomeVoce) {
		// The menu item must already be registered, or voce is null and the next line throws.
		// initialize builds the menus before any button.
		JMenuItem voce = (JMenuItem) menuItems.get(nomeVoce);
		JButton pulsante = new JButton(testo, new ImageIcon(icona));
		pulsante.setName(nome);
		// The button shares the item's action command, so one listener keyed by command handles
		// both.
		pulsante.setActionCommand(voce.getActionCommand());
		pulsante.setToolTipText(voce.getText());
		pulsante.setVerticalTextPosition(SwingConstants.BOTTOM);
		pulsante.setHorizontalTextPosition(SwingConstants.CENTER);
		// Not focusable, so a click on the toolbar does not take focus away from the field being
		// edited.
		pulsante.setFocusable(false);
		pulsante.setBackground(IConst.GRIGIO_TOOLBAR);
		getJToolBarPrincipale().add(pulsante);
		// Button names share the table with item names and must not clash with them.
		menuItems.put(nome, pulsante);
		vociPulsanti.put(pulsante, voce);
	}

	/**
	 * Restituisce le voci di menu e i pulsanti della barra degli strumenti, per nome.
	 * @return Hashtable nome - JMenuItem o JButton
	 */
	public Hashtable getAllMenuItems() {
		// Returns the live table itself.
		return menuItems;
	}

	/**
	 * Restituisce il pannello principale della finestra.
	 */
	public JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.setBackground(IConst.COLORE_SFONDO);
			// BorderLayout.CENTER is left free for the active panel.
			ivjJFrameContentPane.add(getJToolBarPrincipale(), BorderLayout.NORTH);
			ivjJFrameContentPane.add(getJLabelStatusBar(), BorderLayout.SOUTH);
		}
		return ivjJFrameContentPane;
	}

	private JLabel getJLabelStatusBar() {
		if (ivjJLabelStatusBar == null) {
			// A single space keeps the bar's height while it has no text.
			ivjJLabelStatusBar = new JLabel(" ");
			ivjJLabelStatusBar.setName("JLabelStatusBar");
			ivjJLabelStatusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		}
		return ivjJLabelStatusBar;
	}

	private JMenu getJMenuAiuto() {
		if (ivjJMenuAiuto == null) {
			ivjJMenuAiuto = new JMenu("?");
			ivjJMenuAiuto.setName("JMenuAiuto");
			creaVoce(ivjJMenuAiuto, "JMenuItemModalitaOperative", "Modalita' operative", IConst.VOCE_MODALITA);
			ivjJMenuAiuto.add(getJMenuTrasf());
			ivjJMenuAiuto.addSeparator();
			creaVoce(ivjJMenuAiuto, "JMenuItemIstruzioniImpresa", "Istruzioni imprese", IConst.VOCE_ISTRUZIONI_IMPRESA);
			creaVoce(ivjJMenuAiuto, "JMenuItemIstruzioniProf", "Istruzioni professionisti", IConst.VOCE_ISTRUZIONI_PROF);
			ivjJMenuAiuto.addSeparator();
			creaVoce(ivjJMenuAiuto, "JMenuItemTabellaRaccordo20072004", "Tabella di raccordo ATECO 2007 - ATECOFIN 2004", IConst.VOCE_TABELLA_RACCORDO_2007_2004);
			creaVoce(ivjJMenuAiuto, "JMenuItemTabellaRaccordo20041993", "Tabella di raccordo ATECOFIN 2004 - ATECOFIN 1993", IConst.VOCE_TABELLA_RACCORDO_2004_1993);
		}
		return ivjJMenuAiuto;
	}

	private JMenu getJMenuArchivi() {
		if (ivjJMenuArchivi == null) {
			ivjJMenuArchivi = new JMenu("Archivi");
			ivjJMenuArchivi.setName("JMenuArchivi");
			creaVoce(ivjJMenuArchivi, "JMenuItemElenchi", "Elenchi", IConst.VOCE_ELENCHI);
			creaVoce(ivjJMenuArchivi, "JMenuItemPredisposizione", "Predisposizione trasferimento", IConst.VOCE_PREDISPOSIZIONE);
			creaVoce(ivjJMenuArchivi, "JMenuItemAquisizione", "Acquisizione fornitura", IConst.VOCE_ACQUISIZIONE);
			ivjJMenuArchivi.addSeparator();
			creaVoce(ivjJMenuArchivi, "JMenuItemSalvataggioArchivi", "Salvataggio archivi", IConst.VOCE_SALVATAGGIO);
			creaVoce(ivjJMenuArchivi, "JMenuItemRipristinoArchivi", "Ripristino archivi", IConst.VOCE_RIPRISTINO);
		}
		return ivjJMenuArchivi;
	}

	private JMenuBar getJMenuBarPrincipale() {
		if (ivjJMenuBarPrincipale == null) {
			ivjJMenuBarPrincipale = new JMenuBar();
			ivjJMenuBarPrincipale.setName("JMenuBarPrincipale");
			ivjJMenuBarPrincipale.add(getJMenuPosizione());
			ivjJMenuBarPrincipale.add(getJMenuArchivi());
			ivjJMenuBarPrincipale.add(getJMenuAiuto());
			ivjJMenuBarPrincipale.add(getJMenuImporto());
		}
		return ivjJMenuBarPrincipale;
	}

	/**
	 * Restituisce la voce di menu degli importi, che mostra in che valuta sono gli importi della posizione.
	 */
	public JMenu getJMenuImporto() {
		if (ivjJMenuImporto == null) {
			// Starts with empty text, so it takes almost no room in the menu bar until given one.
			ivjJMenuImporto = new JMenu("");
			ivjJMenuImporto.setName("JMenuImporto");
		}
		return ivjJMenuImporto;
	}

	private JMenu getJMenuPosizione() {
		if (ivjJMenuPosizione == null) {
			ivjJMenuPosizione = new JMenu("Posizione");
			ivjJMenuPosizione.setName("JMenuPosizione");
			creaVoce(ivjJMenuPosizione, "JMenuItemNuova", "Nuova", IConst.VOCE_NUOVA);
			creaVoce(ivjJMenuPosizione, "JMenuItemApri", "Apri", IConst.VOCE_APRI);
			creaVoce(ivjJMenuPosizione, "JMenuItemElimina", "Elimina", IConst.VOCE_ELIMINA);
			ivjJMenuPosizione.addSeparator();
			creaVoce(ivjJMenuPosizione, "JMenuItemSalva", "Salva", IConst.VOCE_SALVA);
			creaVoce(ivjJMenuPosizione, "JMenuItemCalcola", "Calcola", IConst.VOCE_CALCOLO);
			creaVoce(ivjJMenuPosizione, "JMenuItemStampa", "Stampa", IConst.VOCE_STAMPA);
			creaVoce(ivjJMenuPosizione, "JMenuItemChiudi", "Chiudi", IConst.VOCE_CHIUDI);
			ivjJMenuPosizione.addSeparator();
			creaVoce(ivjJMenuPosizione, "JMenuItemEsci", "Esci", IConst.VOCE_ESCI);
		}
		return ivjJMenuPosizione;
	}

	/**
	 * Sottomenu del trasferimento telematico. Le sue voci non sono fra quelle di getAllMenuItems
	 * (restano attive con il sottomenu): i loro eventi vanno agli ascoltatori del sottomenu.
	 */
	private JMenu getJMenuTrasf() {
		if (ivjJMenuTrasf == null) {
			ivjJMenuTrasf = new JMenu("Trasferimento telematico");
			ivjJMenuTrasf.setName("JMenuTrasf");
			// The submenu is registered in place of its items, so enabling or disabling it acts on
			// both items at once.
			menuItems.put("JMenuTrasf", ivjJMenuTrasf);
			// Passes each item's event on unchanged, with the item's action command, to the
			// listeners of the submenu. The listeners are read at event time, so ones added later
			// are included.
			ActionListener inoltro = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ActionListener[] ascoltatori = ivjJMenuTrasf.getActionListeners();
					for (int i = 0; i < ascoltatori.length; i++)
						ascoltatori[i].actionPerformed(e);
				}
			};
			String[][] voci = {{"Trasferimento telematico", IConst.VOCE_TRASFERIMENTOTELEMATICO},
					{"Nuovi codici attivita'", IConst.VOCE_NUOVI_CODICI_ATTIVITA}};
			for (int i = 0; i < voci.length; i++) {
				JMenuItem voce = new JMenuItem(voci[i][0]);
				voce.setActionCommand(voci[i][1]);
				voce.addActionListener(inoltro);
				ivjJMenuTrasf.add(voce);
			}
		}
		return ivjJMenuTrasf;
	}

	private JToolBar getJToolBarPrincipale() {
		if (ivjJToolBarPrincipale == null) {
			ivjJToolBarPrincipale = new JToolBar();
			ivjJToolBarPrincipale.setName("JToolBarPrincipale");
			// Not floatable, so the toolbar always stays at the top of the window.
			ivjJToolBarPrincipale.setFloatable(false);
			ivjJToolBarPrincipale.setBackground(IConst.GRIGIO_TOOLBAR);
		}
		return ivjJToolBarPrincipale;
	}

	private void initialize() {
		setName("FrmMain");
		setTitle(IConst.TITOLO_FINESTRA);
		// la chiusura della finestra e' decisa dal controller di benvenuto
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// The menus must exist before the buttons below look up their items by name.
		setJMenuBar(getJMenuBarPrincipale());
		setContentPane(getJFrameContentPane());
		// Buttons appear on the toolbar in the order of these calls.
		creaPulsante("JButtonNuova", IConst.ICONA_NUOVO, "Nuova", "JMenuItemNuova");
		creaPulsante("JButtonApri", IConst.ICONA_APRI, "Apri", "JMenuItemApri");
		creaPulsante("JButtonSalva", IConst.ICONA_SALVA, "Salva", "JMenuItemSalva");
		creaPulsante("JButtonCalcola", IConst.ICONA_CALCOLA, "Calcola", "JMenuItemCalcola");
		creaPulsante("JButtonStampa", IConst.ICONA_STAMPA_STUDIO, "Stampa", "JMenuItemStampa");
		creaPulsante("JButtonChiudi", IConst.ICONA_CHIUDI, "Chiudi", "JMenuItemChiudi");
		creaPulsante("JButtonElimina", IConst.ICONA_ELIMINA, "Elimina", "JMenuItemElimina");
		creaPulsante("JButtonElenchi", IConst.ICONA_ELENCHI, "Elenchi", "JMenuItemElenchi");
		creaPulsante("JButtonPredisposizione", IConst.ICONA_TRASFERIMENTO, "Trasferimento", "JMenuItemPredisposizione");
		creaPulsante("JButtonModalitaOperative", IConst.ICONA_GUIDA, "Guida", "JMenuItemModalitaOperative");
		creaPulsante("JButtonEsci", IConst.ICONA_FINE, "Esci", "JMenuItemEsci");
	}

	/**
	 * Ripristina la barra di stato salvata dall'ultimo updateStatusBar.
	 */
	public void restoreStatusBar() {
		// Only one level is saved. Two updateStatusBar calls before a restore bring back the state
		// before the second call, not the first.
		settaStatusBar(testoStatusBarSalvato, coloreStatusBarSalvato);
	}

	/**
	 * Imposta testo e colore della barra di stato.
	 */
	public void settaStatusBar(String testo, Color colore) {
		getJLabelStatusBar().setText(testo);
		getJLabelStatusBar().setForeground(colore);
	}

	/**
	 * Imposta il titolo della finestra.
	 */
	public void settaTitolo(String titolo) {
		setTitle(titolo);
	}

	/**
	 * Ogni pulsante della barra degli strumenti prende lo stato (attivo o no) della propria voce di menu.
	 */
	public void settaToolBar() {
		// Buttons do not follow their items by themselves, so call this after changing item
		// states. Hashtable order is unspecified, which does not matter since each button is set
		// on its own.
		Enumeration pulsanti = vociPulsanti.keys();
		while (pulsanti.hasMoreElements()) {
			JButton pulsante = (JButton) pulsanti.nextElement();
			pulsante.setEnabled(((JMenuItem) vociPulsanti.get(pulsante)).isEnabled());
		}
	}

	/**
	 * Salva testo e colore attuali della barra di stato e imposta i nuovi (restoreStatusBar li ripristina).
	 */
	public void updateStatusBar(Color colore, String testo) {
		// Example: with "Pronto" shown, updateStatusBar(red, "Calcolo") saves "Pronto" and its
		// color, and restoreStatusBar shows them again.
		testoStatusBarSalvato = getJLabelStatusBar().getText();
		coloreStatusBarSalvato = getJLabelStatusBar().getForeground();
		settaStatusBar(testo, colore);
	}
}
