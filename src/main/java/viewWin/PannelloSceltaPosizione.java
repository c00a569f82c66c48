package viewWin;

import common.IConst;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import modelSession.SceltaPosizioneModel;

/**
 * Pannello base della finestra di scelta della posizione (nuova, apri, elimina):
 * in alto i campi di PannelloInserimentoDatiPosizione legati ai model di SceltaPosizioneModel,
 * al centro il componente di selezione, in basso la barra di stato.
 * Le sottoclassi forniscono il model e il componente di selezione e chiamano initialize().
 */
public abstract class PannelloSceltaPosizione extends JPanel {

	private PannelloInserimentoDatiPosizione ivjPannelloInserimentoDatiPosizione = null;
	private AbstractTreePane ivjComponentSelezione = null;
	private JPanel ivjJPanelSud = null;
	private JLabel ivjJLabelStatusBar = null;
	private SceltaPosizioneModel model = null;

	/**
	 * The constructor does not call initialize(); each subclass calls it from its own constructor,
	 * after its own fields are set, because initialize() calls the factory methods.
	 */
	public PannelloSceltaPosizione() {
		super();
	}

	/**
	 * Crea il componente di selezione (albero o lista) del pannello.
	 */
	protected abstract AbstractTreePane createComponentSelezione();

	/**
	 * Crea il model dei dati della scelta.
	 */
	protected abstract SceltaPosizioneModel createModel();

	/**
	 * @return il componente di selezione, riempito con i dati del model
	 */
	public AbstractTreePane getComponentSelezione() {
		if (ivjComponentSelezione == null) {
			ivjComponentSelezione = createComponentSelezione();
			// Creating the component also loads it with the model's data, so the model is created
			// first.
			ivjComponentSelezione.setDati(getModel().getDati());
		}
		return ivjComponentSelezione;
	}

	private JLabel getJLabelStatusBar() {
		if (ivjJLabelStatusBar == null) {
			ivjJLabelStatusBar = new JLabel(" ");
			ivjJLabelStatusBar.setName("JLabelStatusBar");
			// Width 0 lets BorderLayout stretch the label to the panel width; the height stays 20
			// px.
			ivjJLabelStatusBar.setPreferredSize(new java.awt.Dimension(0, 20));
			ivjJLabelStatusBar.setBorder(BorderFactory.createLoweredBevelBorder());
			ivjJLabelStatusBar.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
			ivjJLabelStatusBar.setForeground(java.awt.Color.black);
		}
		return ivjJLabelStatusBar;
	}

	/**
	 * Pannello inferiore: contiene la barra di stato.
	 */
	protected JPanel getJPanelSud() {
		if (ivjJPanelSud == null) {
			ivjJPanelSud = new JPanel();
			ivjJPanelSud.setName("JPanelSud");
			ivjJPanelSud.setLayout(new BorderLayout());
			ivjJPanelSud.setOpaque(false);
			// The status bar takes SOUTH, leaving CENTER free for subclasses, e.g. the button bar
			// of PannelloApriPosizione.
			ivjJPanelSud.add(getJLabelStatusBar(), BorderLayout.SOUTH);
		}
		return ivjJPanelSud;
	}

	public SceltaPosizioneModel getModel() {
		if (model == null) {
			// Created on first use and kept, so createModel() runs at most once per panel.
			model = createModel();
		}
		return model;
	}

	public PannelloInserimentoDatiPosizione getPannelloInserimentoDatiPosizione() {
		if (ivjPannelloInserimentoDatiPosizione == null) {
			ivjPannelloInserimentoDatiPosizione = new PannelloInserimentoDatiPosizione();
		}
		return ivjPannelloInserimentoDatiPosizione;
	}

	/**
	 * @return il testo della barra di stato
	 */
	public String getTextStatusBar() {
		return getJLabelStatusBar().getText();
	}

	/**
	 * Lega i campi ai model, crea il componente di selezione e dispone i componenti.
	 */
	protected void initialize() {
		setName("PannelloSceltaPosizione");
		setLayout(new BorderLayout());
		setBackground(IConst.GRIGIO_FINESTRE);
		PannelloInserimentoDatiPosizione pannelloDati = getPannelloInserimentoDatiPosizione();
		// The fields edit the model's own documents, so text typed is the model's value with no
		// copying step.
		pannelloDati.getCodiceFiscale().setDocument(getModel().getCodiceFiscaleModel());
		pannelloDati.getCodiceAttivita().setDocument(getModel().getCodiceAttivitaModel());
		pannelloDati.getAnno().setDocument(getModel().getAnnoModel());
		add(pannelloDati.getCampiDatiJP(), BorderLayout.NORTH);
		// This is the first call, which creates the selection component and loads the model data.
		add(getComponentSelezione(), BorderLayout.CENTER);
		add(getJPanelSud(), BorderLayout.SOUTH);
	}

	/**
	 * Imposta il testo della barra di stato
	 */
	public void setTextStatusBar(String testo) {
		getJLabelStatusBar().setText(testo);
	}
}
