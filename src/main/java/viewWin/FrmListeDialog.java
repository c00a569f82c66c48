package viewWin;

import calcolo.IMess;

import common.IConst;
import common.Messaggio;

import controller.ListeCtrl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Dialogo di scelta del criterio degli elenchi: un criterio fra quelli proposti e,
 * se il criterio ha una lista di valori, il valore.
 */
public class FrmListeDialog extends JDialog {

	/** tasti premuti */
	public static final int TASTO_CONFERMA = 0;
	public static final int TASTO_ANNULLA = 1;

	private ListeCtrl controller = null;
	/** righe {descrizione del criterio, Vector dei valori o null} */
	private Object[][] scelte = null;
	private JRadioButton[] criteri = null;
	/**
	 * Starts as cancel, so closing from the title bar, which only disposes, reports TASTO_ANNULLA.
	 */
	private int tastoPremuto = TASTO_ANNULLA;

	private JPanel ivjJDialogContentPane = null;
	private JPanel ivjJPanelCriteri = null;
	private JComboBox ivjJComboBoxValori = null;
	private JPanel ivjJPanelPulsanti = null;
	private JButton ivjJButtonConferma = null;
	private JButton ivjJButtonAnnulla = null;

	/**
	 * @param finestra finestra principale
	 * @param titolo titolo del dialogo
	 * @param controller controller degli elenchi, che dice se il criterio scelto ha posizioni da visualizzare
	 * @param scelte righe {descrizione del criterio, Vector dei valori o null}
	 */
	public FrmListeDialog(Frame finestra, String titolo, ListeCtrl controller, Object[][] scelte) {
		// The dialog is modal, so setVisible(true) returns only after dispose. getTastoPremuto is
		// read after that.
		super(finestra, titolo, true);
		this.controller = controller;
		this.scelte = scelte;
		initialize();
	}

	private void conferma() {
		// When the controller has nothing to show, the dialog stays open with a message and the
		// pressed key is not changed.
		if (controller.isVisualizzabile()) {
			tastoPremuto = TASTO_CONFERMA;
			dispose();
		} else {
			Vector messaggio = new Vector();
			messaggio.addElement("I");
			messaggio.addElement(IMess.MSG_340);
			new Messaggio().lanciaMessaggio(this, messaggio);
		}
	}

	/**
	 * Indice del criterio scelto.
	 */
	private int getIndiceScelto() {
		// Falls back to 0 when no button is selected. The first button starts selected and the
		// ButtonGroup keeps one selected. criteri must already be built by getJPanelCriteri.
		for (int i = 0; i < criteri.length; i++)
			if (criteri[i].isSelected())
				return i;
		return 0;
	}

	/**
	 * @return il valore scelto per il criterio scelto (il codice attivita' o, per il criterio per
	 * codice fiscale, il codice fiscale, che l'etichetta degli elenchi riporta), null se il criterio non ha valori
	 */
	public String getCodiceAttivita() {
		// Null when the chosen criterion has no values. The values must be Strings, or this cast
		// fails.
		return (String) getJComboBoxValori().getSelectedItem();
	}

	/**
	 * @return il codice fiscale scelto (il controller lo chiede solo per il criterio per codice fiscale)
	 */
	public String getCodiceFiscale() {
		// Reads the same list as getCodiceAttivita. Which code it holds depends on the chosen
		// criterion.
		return getCodiceAttivita();
	}

	private JButton getJButtonAnnulla() {
		if (ivjJButtonAnnulla == null) {
			ivjJButtonAnnulla = new JButton("Annulla", new ImageIcon(IConst.ICONA_ANNULLARE));
			ivjJButtonAnnulla.setName("JButtonAnnulla");
			ivjJButtonAnnulla.setRolloverIcon(new ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
			ivjJButtonAnnulla.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tastoPremuto = TASTO_ANNULLA;
					dispose();
				}
			});
		}
		return ivjJButtonAnnulla;
	}

	private JButton getJButtonConferma() {
		if (ivjJButtonConferma == null) {
			ivjJButtonConferma = new JButton("Conferma", new ImageIcon(IConst.ICONA_CONFERMA));
			ivjJButtonConferma.setName("JButtonConferma");
			ivjJButtonConferma.setRolloverIcon(new ImageIcon(IConst.ICONA_CONFERMA_ROLL));
			ivjJButtonConferma.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					conferma();
				}
			});
		}
		return ivjJButtonConferma;
	}

	private JComboBox getJComboBoxValori() {
		if (ivjJComboBoxValori == null) {
			ivjJComboBoxValori = new JComboBox();
			ivjJComboBoxValori.setName("JComboBoxValori");
		}
		return ivjJComboBoxValori;
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel(new BorderLayout(5, 5));
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			ivjJDialogContentPane.add(getJPanelCriteri(), BorderLayout.NORTH);
			ivjJDialogContentPane.add(getJComboBoxValori(), BorderLayout.CENTER);
			ivjJDialogContentPane.add(getJPanelPulsanti(), BorderLayout.SOUTH);
		}
		return ivjJDialogContentPane;
	}

	private JPanel getJPanelCriteri() {
		if (ivjJPanelCriteri == null) {
			// scelte needs at least one row. With none, getIndiceScelto still returns 0 and
			// scelte[0] fails.
			ivjJPanelCriteri = new JPanel(new GridLayout(scelte.length, 1));
			ivjJPanelCriteri.setName("JPanelCriteri");
			ivjJPanelCriteri.setBorder(BorderFactory.createTitledBorder("Criterio di selezione"));
			ButtonGroup gruppo = new ButtonGroup();
			criteri = new JRadioButton[scelte.length];
			for (int i = 0; i < scelte.length; i++) {
				criteri[i] = new JRadioButton((String) scelte[i][0], i == 0);
				// Every click on a criterion refills the value list for that criterion.
				criteri[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						riempiValori();
					}
				});
				gruppo.add(criteri[i]);
				ivjJPanelCriteri.add(criteri[i]);
			}
		}
		return ivjJPanelCriteri;
	}

	private JPanel getJPanelPulsanti() {
		if (ivjJPanelPulsanti == null) {
			ivjJPanelPulsanti = new JPanel(new FlowLayout(FlowLayout.CENTER));
			ivjJPanelPulsanti.setName("JPanelPulsanti");
			ivjJPanelPulsanti.add(getJButtonConferma());
			ivjJPanelPulsanti.add(getJButtonAnnulla());
		}
		return ivjJPanelPulsanti;
	}

	/**
	 * @return la descrizione del criterio scelto
	 */
	public String getPosizione() {
		return (String) scelte[getIndiceScelto()][0];
	}

	/**
	 * @return le descrizioni dei criteri, completate con stringhe vuote fino a tre
	 * (il controller confronta la scelta con il secondo e il terzo criterio)
	 */
	public Vector getPosizioni() {
		Vector posizioni = new Vector();
		for (int i = 0; i < scelte.length; i++)
			posizioni.addElement(scelte[i][0]);
		// Pads to exactly three when there are fewer. With more than three, all descriptions are
		// kept.
		while (posizioni.size() < 3)
			posizioni.addElement("");
		return posizioni;
	}

	/**
	 * @return TASTO_CONFERMA o TASTO_ANNULLA
	 */
	public int getTastoPremuto() {
		return tastoPremuto;
	}

	private void initialize() {
		setName("FrmListeDialog");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setContentPane(getJDialogContentPane());
		// Runs after the content pane, and so criteri, is built, and before pack so the list is
		// sized to its values.
		riempiValori();
		pack();
	}

	/**
	 * Riempie la lista dei valori con quelli del criterio scelto; senza valori la lista e' disattivata.
	 */
	private void riempiValori() {
		// The second column must be a Vector or null, or this cast fails.
		Vector valori = (Vector) scelte[getIndiceScelto()][1];
		getJComboBoxValori().removeAllItems();
		if (valori != null)
			for (int i = 0; i < valori.size(); i++)
				getJComboBoxValori().addItem(valori.elementAt(i));
		// An empty, disabled list makes getSelectedItem return null.
		getJComboBoxValori().setEnabled(valori != null);
	}
}
