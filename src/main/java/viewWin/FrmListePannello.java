package viewWin;

import common.IConst;
import common.TableModelHideColumn;

import jaldeTia.GericoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Pannello degli elenchi: etichetta del criterio in alto, tabella al centro,
 * flag "Tutti" e pulsante dell'azione in basso.
 */
public class FrmListePannello extends JPanel implements RptComponenteStampabile {

	private JPanel ivjPannelloSuperiore = null;
	private JLabel ivjJLabelTesto = null;
	private JScrollPane ivjJScrollPane = null;
	private GericoTable ivjTabellaEsterno = null;
	private JPanel ivjPannelloPulsante = null;
	private JCheckBox ivjTutti = null;
	private JButton ivjPulsante = null;

	/**
	 * Costruisce il pannello con la tabella vuota; i dati si impostano con setDatiTabella.
	 */
	public FrmListePannello() {
		super();
		initialize();
	}

	/**
	 * @param dati righe della tabella (Vector di Vector), null se non ce ne sono
	 * @param nomiColonne nomi delle colonne
	 * @param testoLabel testo dell'etichetta superiore
	 */
	public FrmListePannello(Vector dati, Vector nomiColonne, String testoLabel) {
		this();
		getJLabelTesto().setText(testoLabel);
		setDatiTabella(dati, nomiColonne);
	}

	private JLabel getJLabelTesto() {
		if (ivjJLabelTesto == null) {
			// A single space gives the empty label a line of height, so the top panel does not
			// collapse.
			ivjJLabelTesto = new JLabel(" ");
			ivjJLabelTesto.setName("JLabelTesto");
			ivjJLabelTesto.setFont(new Font("dialog", Font.BOLD, 14));
		}
		return ivjJLabelTesto;
	}

	public JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null) {
			ivjJScrollPane = new JScrollPane(getTabellaEsterno());
			ivjJScrollPane.setName("JScrollPane");
		}
		return ivjJScrollPane;
	}

	public JPanel getPannelloPulsante() {
		if (ivjPannelloPulsante == null) {
			ivjPannelloPulsante = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			ivjPannelloPulsante.setName("PannelloPulsante");
			// Not opaque, so the panel's COLORE_SFONDO background shows through.
			ivjPannelloPulsante.setOpaque(false);
			ivjPannelloPulsante.add(getTutti());
			ivjPannelloPulsante.add(getPulsante());
		}
		return ivjPannelloPulsante;
	}

	public JPanel getPannelloSuperiore() {
		if (ivjPannelloSuperiore == null) {
			ivjPannelloSuperiore = new JPanel(new FlowLayout(FlowLayout.LEFT));
			ivjPannelloSuperiore.setName("PannelloSuperiore");
			ivjPannelloSuperiore.setOpaque(false);
			ivjPannelloSuperiore.add(getJLabelTesto());
		}
		return ivjPannelloSuperiore;
	}

	/**
	 * Pulsante dell'azione sulle righe selezionate.
	 */
	public JButton getPulsante() {
		if (ivjPulsante == null) {
			ivjPulsante = new JButton(new ImageIcon(IConst.ICONA_TRASFERISCI));
			ivjPulsante.setName("Pulsante");
			ivjPulsante.setRolloverIcon(new ImageIcon(IConst.ICONA_TRASFERISCI_ROLL));
			// No border and no filled area: only the icon, or its rollover icon, is drawn.
			ivjPulsante.setBorderPainted(false);
			ivjPulsante.setContentAreaFilled(false);
		}
		return ivjPulsante;
	}

	public GericoTable getTabellaEsterno() {
		if (ivjTabellaEsterno == null) {
			ivjTabellaEsterno = new GericoTable();
			ivjTabellaEsterno.setName("TabellaEsterno");
		}
		return ivjTabellaEsterno;
	}

	/**
	 * Flag per selezionare tutte le righe.
	 */
	public JCheckBox getTutti() {
		if (ivjTutti == null) {
			ivjTutti = new JCheckBox("Tutti");
			ivjTutti.setName("Tutti");
			ivjTutti.setOpaque(false);
		}
		return ivjTutti;
	}

	private void initialize() {
		setName("FrmListePannello");
		setLayout(new BorderLayout());
		setBackground(IConst.COLORE_SFONDO);
		add(getPannelloSuperiore(), BorderLayout.NORTH);
		add(getJScrollPane(), BorderLayout.CENTER);
		add(getPannelloPulsante(), BorderLayout.SOUTH);
	}

	/**
	 * Imposta le righe e le colonne della tabella.
	 * @param dati righe (Vector di Vector), null se non ce ne sono
	 * @param nomiColonne nomi delle colonne
	 */
	public void setDatiTabella(Vector dati, Vector nomiColonne) {
		// Null is replaced by an empty Vector, so the model never receives null rows.
		getTabellaEsterno().setModel(new TableModelHideColumn(dati == null ? new Vector() : dati, nomiColonne));
	}

	/**
	 * Aggiunge al libro una pagina con l'etichetta e la tabella, con la dimensione dei loro testi.
	 * @param oggetto RptLibro
	 */
	public boolean stampa(Object oggetto) {
		// Anything other than an RptLibro fails this cast.
		RptLibro libro = (RptLibro) oggetto;
		// The page size is also given as the component size. With no header, RptPagina then
		// computes min(1, w/w, h/h) = 1. Only a text running past the right edge can still shrink
		// the texts.
		RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), libro.getDimensioniPagina());
		// The label goes at x 10, y 20 in component coordinates, with its on-screen font.
		pagina.aggiungiTesto(new RptTesto(getJLabelTesto().getText(), getJLabelTesto().getFont(), 10, 20));
		getTabellaEsterno().stampa(pagina);
		libro.aggiungiPagina(pagina);
		// Always reports true.
		return true;
	}
}
