/*
 * Builds a fixed-size Swing panel of 585 by 368 pixels with absolute positioning, holding a
 * subpanel of labelled input fields and a right-aligned bar with two icon buttons. Each component
 * is created on the first call to its getter and cached in a field, so later calls return that
 * same instance. The constructor runs initialize, which asks for the two subpanels; their getters
 * in turn ask for every child, so the whole tree exists once construction returns. Public
 * accessors hand the inputs to outside code, and the setXxxVisible methods show or hide a label
 * together with its input. Many getters pick a position and a bold font depending on whether the
 * os.name property equals "linux" ignoring case, and every caught failure is passed to an empty
 * handler.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import common.IConst;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel and its data subpanel both use a null layout, so each child's setBounds alone decides
 * where it appears, in pixels from the top-left corner of its container.
 */
public class PannelloInserimentoDatiPosizione extends JPanel {

	/**
	 * Each ivj field starts null and is filled exactly once by its matching getter; the null check
	 * in that getter is what makes the component a single shared instance.
	 */
	private javax.swing.JPanel ivjBottonieraJP = null;
	private javax.swing.JButton ivjButtonAnnulla = null;
	private javax.swing.JButton ivjButtonFine = null;
	private javax.swing.JPanel ivjCampiDatiJP = null;
	private javax.swing.JLabel ivjLabelAnno = null;
	private javax.swing.JLabel ivjLabelCodiceAttivita = null;
	private javax.swing.JLabel ivjLabelCodiceFiscale = null;
	private javax.swing.JLabel ivjLabelProgressivo = null;
	private javax.swing.JTextField ivjTextFieldAnno = null;
	private javax.swing.JTextField ivjTextFieldCodiceAttivita = null;
	private javax.swing.JTextField ivjTextFieldCodiceFiscale = null;
	private javax.swing.JTextField ivjTextFieldProgressivo = null;
	private GericoCheckBox ivjCheckBoxOmoCodice = null;
	private javax.swing.JComboBox ivjComboBoxCodiceStudio = null;
	private GericoComboBox ivjComboBoxModelloDichiarazione = null;
	private GericoComboBox ivjComboBoxTipoReddito = null;
	private javax.swing.JLabel ivjLabelCodiceStudio = null;
	private javax.swing.JLabel ivjLabelModelloDichiarazione = null;
	private javax.swing.JLabel ivjLabelTipoReddito = null;
	private javax.swing.JLabel ivjLabelOmocodice = null;
	private boolean nuovoStudio = false;
	private JList ivjlstCodiciAttivita;
	private JTextField ivjtxtCodice93 = null;
	private JTextField ivjtxtCodice04 = null;
	private JLabel ivjlblCodice93 = null;
	private JLabel ivjlblCodice04 = null;
	private FlowLayout ivjBottonieraJPFlowLayout = null;

	/**
	 * initialize runs here, so by the time the constructor returns, every component reachable from
	 * the two subpanels has been created and configured.
	 */
	public PannelloInserimentoDatiPosizione() {
		super();
		initialize();
	}

	public JTextField getAnno() {
		return getTextFieldAnno();
	}

	public JButton getAnnulla() {
		return getButtonAnnulla();
	}

	/**
	 * Created lazily with a preferred height of 45 and bounds at y 313; nothing in this class adds
	 * the list to a container, so the caller decides where it is shown.
	 */
	public JList getListaCodiciAttivita() {

		if (ivjlstCodiciAttivita == null) {
			try {
				ivjlstCodiciAttivita = new JList();
				ivjlstCodiciAttivita.setName("JlistCodiciAttivita");
				ivjlstCodiciAttivita.setPreferredSize(new java.awt.Dimension(0, 45));
				ivjlstCodiciAttivita.setBounds(28, 313, 565, 45);
				ivjlstCodiciAttivita.setOpaque(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlstCodiciAttivita;
	}

	public JTextField getCodice93() {
		if (ivjtxtCodice93 == null) {
			try {
				ivjtxtCodice93 = new JTextField();
				ivjtxtCodice93.setName("TextFieldCodice93");
				// System properties give os.name as the platform name, for example "Linux", which
				// matches here ignoring case; any other name takes the else branch, so on Linux
				// the field starts at x 168 and elsewhere at x 148, 20 pixels further left.
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjtxtCodice93.setBounds(168, 55, 100, 19);
				}
				else {
					ivjtxtCodice93.setBounds(148, 55, 100, 19);
				}


			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtCodice93;
	}

	/**
	 * On Linux the label gets bold Lucida Sans 11 and spans x 329 to 454 (width 125); elsewhere it
	 * spans x 339 to 454 (width 115), so the right edge stays at 454 on both and only the left
	 * edge moves.
	 */
	public JLabel getLabelCodice93() {
		if (ivjlblCodice93 == null) {
			try {
				ivjlblCodice93 = new JLabel();
				ivjlblCodice93.setName("LabelCodice93");
				ivjlblCodice93.setText("Codice attività ATECOFIN 93");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjlblCodice93.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
					ivjlblCodice93.setBounds(329, 18, 125, 15);
				}
				else {
					ivjlblCodice93.setBounds(339, 18, 115, 15);
				}
				ivjlblCodice93.setForeground(new java.awt.Color(0, 0, 0));
				ivjlblCodice93.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCodice93;
	}

	/**
	 * Uses exactly the same text position, font rule and bounds as the Codice93 label, differing
	 * only in name and text.
	 */
	public JLabel getLabelCodice04() {
		if (ivjlblCodice04 == null) {
			try {
				ivjlblCodice04 = new JLabel();
				ivjlblCodice04.setName("LabelCodice04");
				ivjlblCodice04.setText("Codice attività ATECOFIN 04");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjlblCodice04.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
					ivjlblCodice04.setBounds(329, 18, 125, 15);
				}
				else {
					ivjlblCodice04.setBounds(339, 18, 115, 15);
				}
				ivjlblCodice04.setForeground(new java.awt.Color(0, 0, 0));
				ivjlblCodice04.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCodice04;
	}

	/**
	 * Same bounds rule as the Codice93 field: x 168 on Linux, x 148 elsewhere, at y 55 with size
	 * 100 by 19.
	 */
	public JTextField getCodice04() {
		if (ivjtxtCodice04 == null) {
			try {
				ivjtxtCodice04 = new JTextField();
				ivjtxtCodice04.setName("TextFieldCodice04");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjtxtCodice04.setBounds(168, 55, 100, 19);
				}
				else {
					ivjtxtCodice04.setBounds(148, 55, 100, 19);
				}


			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtCodice04;
	}

	/**
	 * The panel spans y 313 to 358, inside the 368-pixel height of the outer panel. The inner
	 * getBottonieraJP() calls run after the field has been assigned, so they return this same
	 * panel instead of recursing. Fine is added before Annulla, so with right alignment Fine sits
	 * to the left of Annulla.
	 */
	public javax.swing.JPanel getBottonieraJP() {
		if (ivjBottonieraJP == null) {
			try {
				ivjBottonieraJP = new javax.swing.JPanel();
				ivjBottonieraJP.setName("BottonieraJP");
				ivjBottonieraJP.setPreferredSize(new java.awt.Dimension(0, 45));
				ivjBottonieraJP.setLayout(getBottonieraJPFlowLayout());
				ivjBottonieraJP.setBounds(8, 313, 565, 45);
				ivjBottonieraJP.setOpaque(false);
				getBottonieraJP().add(getButtonFine(), getButtonFine().getName());
				getBottonieraJP().add(getButtonAnnulla(), getButtonAnnulla().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBottonieraJP;
	}

	/**
	 * Returns a new layout on every call rather than caching one, aligned to the right with a
	 * vertical gap of 1 and FlowLayout's default horizontal gap of 5.
	 */
	private FlowLayout getBottonieraJPFlowLayout() {
		FlowLayout ivjBottonieraJPFlowLayout = null;
		try {
			ivjBottonieraJPFlowLayout = new FlowLayout();
			ivjBottonieraJPFlowLayout.setAlignment(FlowLayout.RIGHT);
			ivjBottonieraJPFlowLayout.setVgap(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjBottonieraJPFlowLayout;
	}

	/**
	 * The button has no border and is not opaque, so only its icon is visible; a 75 by 35
	 * preferred size fixes its slot in the flow layout. The icon paths come from IConst, and
	 * ImageIcon built from a file name does not throw when the file is missing, it simply shows no
	 * image.
	 */
	private javax.swing.JButton getButtonAnnulla() {
		if (ivjButtonAnnulla == null) {
			try {
				ivjButtonAnnulla = new javax.swing.JButton();
				ivjButtonAnnulla.setName("ButtonAnnulla");
				ivjButtonAnnulla.setPreferredSize(new java.awt.Dimension(75, 35));
				ivjButtonAnnulla.setBorder(null);
				ivjButtonAnnulla.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjButtonAnnulla.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjButtonAnnulla.setOpaque(false);
				getButtonAnnulla().setIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE));
				getButtonAnnulla().setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonAnnulla;
	}

	/**
	 * Configured exactly like the Annulla button, except that it uses the OK and OK-rollover
	 * icons; the getFine accessor exposes it to callers.
	 */
	private javax.swing.JButton getButtonFine() {
		if (ivjButtonFine == null) {
			try {
				ivjButtonFine = new javax.swing.JButton();
				ivjButtonFine.setName("ButtonFine");
				ivjButtonFine.setPreferredSize(new java.awt.Dimension(75, 35));
				ivjButtonFine.setBorder(null);
				ivjButtonFine.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
				ivjButtonFine.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjButtonFine.setOpaque(false);
				getButtonFine().setIcon(new javax.swing.ImageIcon(IConst.ICONA_OK));
				getButtonFine().setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_OK_ROLL));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonFine;
	}

	/**
	 * The order of these add calls sets the paint order: in Swing, children added earlier are
	 * drawn above later ones. This matters where bounds overlap, for example the Codice Attivita
	 * and Tipo Reddito labels both start at (14, 55). As in the button bar, the inner
	 * getCampiDatiJP() calls return the already assigned field.
	 */
	public javax.swing.JPanel getCampiDatiJP() {
		if (ivjCampiDatiJP == null) {
			try {
				ivjCampiDatiJP = new javax.swing.JPanel();
				ivjCampiDatiJP.setName("CampiDatiJP");
				ivjCampiDatiJP.setPreferredSize(new java.awt.Dimension(562, 120));
				ivjCampiDatiJP.setLayout(null);
				ivjCampiDatiJP.setOpaque(false);
				getCampiDatiJP().add(getLabelCodiceFiscale(), getLabelCodiceFiscale().getName());
				getCampiDatiJP().add(getLabelCodiceAttivita(), getLabelCodiceAttivita().getName());
				getCampiDatiJP().add(getLabelAnno(), getLabelAnno().getName());
				getCampiDatiJP().add(getLabelProgressivo(), getLabelProgressivo().getName());
				getCampiDatiJP().add(getTextFieldCodiceFiscale(), getTextFieldCodiceFiscale().getName());
				getCampiDatiJP().add(getTextFieldCodiceAttivita(), getTextFieldCodiceAttivita().getName());
				getCampiDatiJP().add(getTextFieldAnno(), getTextFieldAnno().getName());
				getCampiDatiJP().add(getTextFieldProgressivo(), getTextFieldProgressivo().getName());
				getCampiDatiJP().add(getLabelModelloDichiarazione(), getLabelModelloDichiarazione().getName());
				getCampiDatiJP().add(getLabelTipoReddito(), getLabelTipoReddito().getName());
				getCampiDatiJP().add(getComboBoxCodiceStudio(), getComboBoxCodiceStudio().getName());
				getCampiDatiJP().add(getLabelCodiceStudio(), getLabelCodiceStudio().getName());
				getCampiDatiJP().add(getCheckBoxOmoCodice(), getCheckBoxOmoCodice().getName());
				getCampiDatiJP().add(getLabelOmocodice(), getLabelOmocodice().getName());
				getCampiDatiJP().add(getComboBoxModelloDichiarazione(), getComboBoxModelloDichiarazione().getName());
				getCampiDatiJP().add(getComboBoxTipoReddito(), getComboBoxTipoReddito().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCampiDatiJP;
	}

	/**
	 * Text is empty and the box is 20 by 20 at x 200, so its centre is at x 210, the same as the
	 * centre of the Omocodice label (x 160 plus half of width 100). This places the box directly
	 * under that label.
	 */
	private GericoCheckBox getCheckBoxOmoCodice() {
		if (ivjCheckBoxOmoCodice == null) {
			try {
				ivjCheckBoxOmoCodice = new GericoCheckBox();
				ivjCheckBoxOmoCodice.setName("CheckBoxOmoCodice");
				ivjCheckBoxOmoCodice.setText("");
				ivjCheckBoxOmoCodice.setForeground(new java.awt.Color(0, 0, 130));
				ivjCheckBoxOmoCodice.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjCheckBoxOmoCodice.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
				ivjCheckBoxOmoCodice.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				ivjCheckBoxOmoCodice.setOpaque(false);
				ivjCheckBoxOmoCodice.setBounds(200, 25, 20, 20);
				ivjCheckBoxOmoCodice.setMargin(new java.awt.Insets(0, 0, 0, 0));
				ivjCheckBoxOmoCodice.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxOmoCodice;
	}

	public JTextField getCodiceAttivita() {
		return getTextFieldCodiceAttivita();
	}

	public JTextField getCodiceFiscale() {
		return getTextFieldCodiceFiscale();
	}

	public JComboBox getCodiciStudio() {
		return getComboBoxCodiceStudio();
	}

	/**
	 * Placed at (104, 90), 130 by 20, to the right of the Codice Studio label at (13, 93); no
	 * items are set here, so the combo starts empty until the caller fills it through
	 * getCodiciStudio.
	 */
	private javax.swing.JComboBox getComboBoxCodiceStudio() {
		if (ivjComboBoxCodiceStudio == null) {
			try {
				ivjComboBoxCodiceStudio = new javax.swing.JComboBox();
				ivjComboBoxCodiceStudio.setName("ComboBoxCodiceStudio");
				ivjComboBoxCodiceStudio.setBounds(104, 90, 130, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjComboBoxCodiceStudio;
	}

	/**
	 * Uses Arial 12 on every platform. On Linux it spans x 34 to 309 and elsewhere x 14 to 409.
	 * Only this getter and the Tipo Reddito one print the stack trace before passing the failure
	 * on.
	 */
	private GericoComboBox getComboBoxModelloDichiarazione() {
		if (ivjComboBoxModelloDichiarazione == null) {
			try {
				ivjComboBoxModelloDichiarazione = new GericoComboBox();
				ivjComboBoxModelloDichiarazione.setName("ComboBoxModelloDichiarazione");
				ivjComboBoxModelloDichiarazione.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjComboBoxModelloDichiarazione.setBounds(34, 76, 275, 20);
				}
				else {
					ivjComboBoxModelloDichiarazione.setBounds(14, 76, 395, 20);
				}
			} catch (java.lang.Throwable ivjExc) {
				// The stack trace is printed to standard error because handleException discards
				// the failure.
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjComboBoxModelloDichiarazione;
	}

	/**
	 * On Linux the combo spans x 168 to 543 (width 375); elsewhere x 148 to 543 (width 395), so
	 * its right edge is 543 in both cases.
	 */
	private GericoComboBox getComboBoxTipoReddito() {
		if (ivjComboBoxTipoReddito == null) {
			try {
				ivjComboBoxTipoReddito = new GericoComboBox();
				ivjComboBoxTipoReddito.setName("ComboBoxTipoReddito");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjComboBoxTipoReddito.setBounds(168, 49, 375, 27);
				}
				else {
					ivjComboBoxTipoReddito.setBounds(148, 49, 395, 27);
				}
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjComboBoxTipoReddito;
	}

	public javax.swing.JButton getFine() {
		return getButtonFine();
	}

	/**
	 * Created hidden; only setAnnoVisible(true) shows it. The Linux bounds (295 plus 125) and the
	 * other bounds (305 plus 115) both end at x 420.
	 */
	private javax.swing.JLabel getLabelAnno() {
		if (ivjLabelAnno == null) {
			try {
				ivjLabelAnno = new javax.swing.JLabel();
				ivjLabelAnno.setName("LabelAnno");
				ivjLabelAnno.setText("Anno Di Imposta ");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelAnno.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
					ivjLabelAnno.setBounds(295, 10, 125, 15);
				}
				else {
					ivjLabelAnno.setBounds(305, 10, 115, 15);
				}
				ivjLabelAnno.setForeground(new java.awt.Color(0, 0, 0));
				ivjLabelAnno.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAnno;
	}

	/**
	 * Only the font depends on the platform here; the bounds (14, 55, 85 by 15) are the same
	 * everywhere.
	 */
	private javax.swing.JLabel getLabelCodiceAttivita() {
		if (ivjLabelCodiceAttivita == null) {
			try {
				ivjLabelCodiceAttivita = new javax.swing.JLabel();
				ivjLabelCodiceAttivita.setName("LabelCodiceAttivita");
				ivjLabelCodiceAttivita.setText("Codice Attivita'");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelCodiceAttivita.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
				}
				ivjLabelCodiceAttivita.setBounds(14, 55, 85, 15);
				ivjLabelCodiceAttivita.setForeground(new java.awt.Color(0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceAttivita;
	}

	private javax.swing.JLabel getLabelCodiceFiscale() {
		if (ivjLabelCodiceFiscale == null) {
			try {
				ivjLabelCodiceFiscale = new javax.swing.JLabel();
				ivjLabelCodiceFiscale.setName("LabelCodiceFiscale");
				ivjLabelCodiceFiscale.setText("Codice Fiscale");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelCodiceFiscale.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
				}
				ivjLabelCodiceFiscale.setBounds(14, 10, 88, 15);
				ivjLabelCodiceFiscale.setForeground(new java.awt.Color(0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceFiscale;
	}

	private javax.swing.JLabel getLabelCodiceStudio() {
		if (ivjLabelCodiceStudio == null) {
			try {
				ivjLabelCodiceStudio = new javax.swing.JLabel();
				ivjLabelCodiceStudio.setName("LabelCodiceStudio");
				ivjLabelCodiceStudio.setText("Codice Studio");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelCodiceStudio.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
				}
				ivjLabelCodiceStudio.setBounds(13, 93, 79, 15);
				ivjLabelCodiceStudio.setForeground(new java.awt.Color(0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceStudio;
	}

	/**
	 * The Linux branch widens the label from 132 to 140 pixels, giving room for the bold Lucida
	 * Sans text set on the line before.
	 */
	private javax.swing.JLabel getLabelModelloDichiarazione() {
		if (ivjLabelModelloDichiarazione == null) {
			try {
				ivjLabelModelloDichiarazione = new javax.swing.JLabel();
				ivjLabelModelloDichiarazione.setName("LabelModelloDichiarazione");
				ivjLabelModelloDichiarazione.setText("Modello Dichiarazione");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelModelloDichiarazione.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
					ivjLabelModelloDichiarazione.setBounds(14, 60, 140, 15);
				}
				else {
					ivjLabelModelloDichiarazione.setBounds(14, 60, 132, 15);
				}
				ivjLabelModelloDichiarazione.setForeground(new java.awt.Color(0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelModelloDichiarazione;
	}

	/**
	 * Shares its top-left corner (14, 55) with the Codice Attivita label; the Linux branch uses
	 * width 140 instead of 132.
	 */
	private javax.swing.JLabel getLabelTipoReddito() {
		if (ivjLabelTipoReddito == null) {
			try {
				ivjLabelTipoReddito = new javax.swing.JLabel();
				ivjLabelTipoReddito.setName("LabelTipoReddito");
				ivjLabelTipoReddito.setText("Tipo Reddito");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelTipoReddito.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
					ivjLabelTipoReddito.setBounds(14, 55, 140, 15);
				}
				else {
					ivjLabelTipoReddito.setBounds(14, 55, 132, 15);
				}
				ivjLabelTipoReddito.setForeground(new java.awt.Color(0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelTipoReddito;
	}

	/**
	 * The text is centred across x 160 to 260, and the Omocodice check box below it is aligned to
	 * that same centre.
	 */
	private javax.swing.JLabel getLabelOmocodice() {
		if (ivjLabelOmocodice == null) {
			try {
				ivjLabelOmocodice = new javax.swing.JLabel();
				ivjLabelOmocodice.setName("LabelOmocodice");
				ivjLabelOmocodice.setText("Omocodice");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelOmocodice.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
				}
				ivjLabelOmocodice.setBounds(160, 10, 100, 15);
				ivjLabelOmocodice.setForeground(new java.awt.Color(0, 0, 0));
				ivjLabelOmocodice.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOmocodice;
	}

	/**
	 * Created hidden, like the Anno label and field; setProgressivoVisible(true) shows the label
	 * together with its text field.
	 */
	private javax.swing.JLabel getLabelProgressivo() {
		if (ivjLabelProgressivo == null) {
			try {
				ivjLabelProgressivo = new javax.swing.JLabel();
				ivjLabelProgressivo.setName("LabelProgressivo");
				ivjLabelProgressivo.setText("Progressivo");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjLabelProgressivo.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 11));
				}
				ivjLabelProgressivo.setBounds(14, 20, 73, 15);
				ivjLabelProgressivo.setForeground(new java.awt.Color(0, 0, 0));
				ivjLabelProgressivo.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelProgressivo;
	}

	public GericoComboBox getModelloDichiarazione() {
		return getComboBoxModelloDichiarazione();
	}

	public GericoComboBox getTipoReddito() {
		return getComboBoxTipoReddito();
	}

	public GericoCheckBox getOmoCodice() {
		return getCheckBoxOmoCodice();
	}

	public javax.swing.JLabel getOmocodiceLabel() {
		return getLabelOmocodice();
	}

	public javax.swing.JTextField getProgressivo() {
		return getTextFieldProgressivo();
	}

	/**
	 * Created hidden at (305, 24), just under the Anno label; setAnnoVisible toggles both of them
	 * together.
	 */
	private javax.swing.JTextField getTextFieldAnno() {
		if (ivjTextFieldAnno == null) {
			try {
				ivjTextFieldAnno = new javax.swing.JTextField();
				ivjTextFieldAnno.setName("TextFieldAnno");
				ivjTextFieldAnno.setBounds(305, 24, 60, 20);
				ivjTextFieldAnno.setEditable(true);
				ivjTextFieldAnno.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldAnno;
	}

	/**
	 * On Linux the field starts at x 34 and elsewhere at x 14, with the same y 70 and size 100 by
	 * 19 on both.
	 */
	private javax.swing.JTextField getTextFieldCodiceAttivita() {
		if (ivjTextFieldCodiceAttivita == null) {
			try {
				ivjTextFieldCodiceAttivita = new javax.swing.JTextField();
				ivjTextFieldCodiceAttivita.setName("TextFieldCodiceAttivita");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjTextFieldCodiceAttivita.setBounds(34, 70, 100, 19);
				}
				else {
					ivjTextFieldCodiceAttivita.setBounds(14, 70, 100, 19);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldCodiceAttivita;
	}

	private javax.swing.JTextField getTextFieldCodiceFiscale() {
		if (ivjTextFieldCodiceFiscale == null) {
			try {
				ivjTextFieldCodiceFiscale = new javax.swing.JTextField();
				ivjTextFieldCodiceFiscale.setName("TextFieldCodiceFiscale");
				ivjTextFieldCodiceFiscale.setBounds(14, 25, 125, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldCodiceFiscale;
	}

	/**
	 * On Linux the field starts at x 168 and elsewhere at x 148, with the same y 20 and size 100
	 * by 19.
	 */
	private javax.swing.JTextField getTextFieldProgressivo() {
		if (ivjTextFieldProgressivo == null) {
			try {
				ivjTextFieldProgressivo = new javax.swing.JTextField();
				ivjTextFieldProgressivo.setName("TextFieldProgressivo");
				if(System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) {
					ivjTextFieldProgressivo.setBounds(168, 20, 100, 19);
				}
				else {
					ivjTextFieldProgressivo.setBounds(148, 20, 100, 19);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldProgressivo;
	}

	/**
	 * The body is empty, so every Throwable caught by the getters is discarded; the getter then
	 * returns whatever its field holds, which is null if the constructor call itself failed, or a
	 * partly configured component if a later setter failed.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * The outer panel is not opaque, so whatever its container paints behind it shows through. The
	 * data subpanel is added before the button bar, so it is painted above the bar wherever the
	 * two overlap.
	 */
	private void initialize() {
		try {
			setName("NuovoPannelloInserimentoDatiPosizione");
			setLayout(null);
			setSize(585, 368);
			setOpaque(false);
			add(getCampiDatiJP(), getCampiDatiJP().getName());
			add(getBottonieraJP(), getBottonieraJP().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Each setXxxVisible method shows or hides a label together with its input, so the pair never
	 * gets out of step; the getters create either component first if it does not exist yet.
	 */
	public void setCodiceAttivitaVisible(boolean b) {
		getLabelCodiceAttivita().setVisible(b);
		getCodiceAttivita().setVisible(b);
	}

	public void setCodiciStudioVisible(boolean b) {
		getLabelCodiceStudio().setVisible(b);
		getComboBoxCodiceStudio().setVisible(b);
	}

	public void setModelloDichiarazioneVisible(boolean b) {
		getLabelModelloDichiarazione().setVisible(b);
		getModelloDichiarazione().setVisible(b);
	}

	public void setOmoCodiceVisible(boolean b) {
		getLabelOmocodice().setVisible(b);
		getOmoCodice().setVisible(b);
	}

	/**
	 * Progressivo starts hidden, so callers must pass true here before the label and its field
	 * appear.
	 */
	public void setProgressivoVisible(boolean b) {
		getLabelProgressivo().setVisible(b);
		getProgressivo().setVisible(b);
	}

	public void setCodiceFiscaleVisible(boolean b) {
		getLabelCodiceFiscale().setVisible(b);
		getCodiceFiscale().setVisible(b);
	}

	public void setTipoRedditoVisible(boolean b) {
		getLabelTipoReddito().setVisible(b);
		getTipoReddito().setVisible(b);
	}

	/**
	 * Anno label and field both start hidden; passing true shows the pair, and passing false hides
	 * them again.
	 */
	public void setAnnoVisible(boolean b) {
		getLabelAnno().setVisible(b);
		getAnno().setVisible(b);
	}
}
