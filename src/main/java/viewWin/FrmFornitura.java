/*
 * A Swing panel that shows the outcome of importing positions from external archives in three
 * tabs: a summary tab with a results table and counters, an information tab and an esito tab whose
 * content callers add later. The data constructor takes the table rows and an int[3] of counts,
 * then initialize builds the tab pane through lazily created components, fills the column names,
 * loads the rows into the FrmListePannello, hides the row-index column, sets column widths and
 * writes the counters. Before a selected position is opened, verificaApriStudio checks it and
 * builds the ChiaveStudio that getChiaveRigaSelezionata returns. stampa adds one page with a title
 * and the table to an RptLibro.
 */
package viewWin;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Every component field below starts null and is created on first call of its getter, so later
 * calls return the same instance; initialize triggers the whole tree through getTabbed.
 */
public class FrmFornitura extends JPanel implements RptComponenteStampabile {
	/**
	 * Results table wrapper; it holds the rows from datiTabella and is the source of the selected
	 * row in verificaApriStudio.
	 */
	private FrmListePannello ivjScrollPaneTable = null;
	private JLabel ivjJLPosMem = null;
	private JLabel ivjJLPosNonMem = null;
	private JLabel ivjJLPosPre = null;
	private JLabel ivjJLTitolo = null;
	private JLabel ivjJLInfo = null;
	private JTextField ivjJTPosMem = null;
	private JTextField ivjJTPosNonMem = null;
	private JTextField ivjJTPosPre = null;
	private JPanel ivjJPRisultati = null;
	private JPanel ivjJPTabella = null;

	/**
	 * Indexes into datiRiepilogo, matching the order in the comment on that field;
	 * caricaInfoRiassuntive reads all three, so the array needs at least three elements.
	 */
	private final static int TOTALE_STUDI = 0;
	private final static int STUDI_MEMORIZZATI = 1;
	private final static int STUDI_NON_MEMORIZZATI = 2;

	// Conterrà i nomi delle colonne
	private Vector nomiColonne;

	// Conterrà l'output della query
	private Vector datiTabella;

	// Conterrà i dati riepilogativi relativi all'attività di importazione da archivi esterni:
	//		- il numero degli studi totali importati
	//		- il numero degli studi memorizzati sul database
	//		- il numero degli studi non memorizzati sul database
	private int[] datiRiepilogo;

	private final int BATCH = 3;

	/*
	 * Indici delle colonne in 'datiTabella'
	 */
	public final static int INDICE_CODICE_FISCALE = 0;
	public final static int INDICE_CODICE_ATTIVITA = 1;
	public final static int INDICE_STATO = 6;

	/**
	 * Column indexes in the displayed table; INDICE_NOTE is the column whose text
	 * verificaApriStudio compares with VALORE_MEMORIZZAZIONE_RIUSCITA.
	 */
	public final static int INDICE_ESITO = 3;
	public final static int INDICE_NOTE = 4;

	/*
	 * Valore corrispondente al tentativo di memorizzazione sul db riuscito
	 */
	public final static String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";

	/*
	 * Chiave del documento attualmente aperto.
	 */
	private ChiaveStudio chiave;
	private JLabel ivjJLRisultati1 = null;
	private JLabel ivjJLRisultati2 = null;
	private JPanel ivjJPanel1 = null;
	private JTabbedPane ivjTabbed = null;
	private JPanel ivjJPDatiRiepilogiativi = null;
	private JPanel ivjJPInformazioni = null;
	private JPanel ivjJPEsito = null;

	/**
	 * Size of the inner panel that each tab places at a fixed location, since the tab panels use a
	 * null layout and need explicit bounds.
	 */
	protected final static Dimension DATI_RIEPILOGATIVI_SIZE = new Dimension(788, 450);
	protected final static Dimension INFORMAZIONI_SIZE = new Dimension(788, 450);
	protected final static Dimension ESITO_SIZE = new Dimension(788, 450);

	/**
	 * Costruttore vuoto: tabella vuota e riepilogo a zero.
	 */
	public FrmFornitura() {
		super();
		// A zeroed array of three, so caricaInfoRiassuntive shows 0 in every counter; datiTabella
		// stays null here.
		this.datiRiepilogo = new int[3];
		// Only this constructor and the Vector/int[] one build the UI; the others leave the panel
		// empty and without tabs.
		initialize();
	};

	/**
	 * Costruttore con layout; non inizializza il pannello.
	 */
	public FrmFornitura(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Costruttore con layout e doppio buffer; non inizializza il pannello.
	 */
	public FrmFornitura(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Costruttore
	 * @param dati
	 *            Vector che contiene i dati della tabella delle elaborazioni
	 * @param riepilogo
	 *            int[] che contiene le informazioni riepilogative delle attivita'
	 */
	public FrmFornitura(Vector dati, int[] riepilogo) {
		super();
		// Both arrays are kept by reference, not copied; verificaApriStudio later reads rows from
		// datiTabella by the table's selected index.
		this.datiTabella = dati;
		this.datiRiepilogo = riepilogo;

		initialize();
	}
	public FrmFornitura(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	public void addJPEsito(Component comp) {

		// The 20-pixel vertical gap matches the other tab content panels.
		BorderLayout layout = new BorderLayout();
		layout.setVgap(20);

		JPanel p = new JPanel(layout);
		p.setOpaque(false);
		p.setSize(ESITO_SIZE);

		// Narrow screens put the content near the top left, for example a width of 800 gives
		// location (0, 30), while 1024 or wider gives (60, 60).
		if (IConst.SCREEN_WIDTH < 1024)
			p.setLocation(0, 30);
		else
			p.setLocation(60, 60);

		p.add(comp, BorderLayout.CENTER);

		// Uses the field directly rather than getJPEsito, so the esito panel must already exist,
		// which initialize ensures through getTabbed.
		ivjJPEsito.add(p);
	}
	public void addJPInformazioni(Component comp) {

		BorderLayout layout = new BorderLayout();
		layout.setVgap(20);

		JPanel p = new JPanel(layout);
		p.setOpaque(false);
		p.setSize(INFORMAZIONI_SIZE);

		if (IConst.SCREEN_WIDTH < 1024)
			p.setLocation(0, 30);
		else
			p.setLocation(60, 60);

		p.add(comp, BorderLayout.CENTER);

		// Goes through the getter, so this works even if the information panel was not yet
		// created.
		getJPInformazioni().add(p);
	}
	/**
	 * Carica le informazioni riassuntive sull'elaborazione appena effettuata all'interno del pannello.
	 */
	private void caricaInfoRiassuntive() {

		// Each counter is shown as plain decimal text; with the empty constructor all three show
		// "0".
		getJTPosPre().setText(Integer.toString(datiRiepilogo[TOTALE_STUDI]));

		getJTPosMem().setText(Integer.toString(datiRiepilogo[STUDI_MEMORIZZATI]));

		getJTPosNonMem().setText(Integer.toString(datiRiepilogo[STUDI_NON_MEMORIZZATI]));

	}
	/**
	 * Returns the chiave.
	 * @return ChiaveStudio
	 */
	public ChiaveStudio getChiaveRigaSelezionata() {
		// Null until verificaApriStudio reaches a row whose Note cell is "memorizzato"; it is set
		// there before the deleted-flag check, so it can hold the key of a row that was then
		// refused.
		return chiave;
	}

	/**
	 * Restituisce la JLInfo. Inizializza se null.
	 */
	private JLabel getJLInfo() {
		if (ivjJLInfo == null) {
			try {
				ivjJLInfo = new JLabel();
				ivjJLInfo.setName("JLInfo");
				ivjJLInfo.setPreferredSize(new Dimension(100, 20));
				ivjJLInfo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLInfo.setOpaque(true);
				ivjJLInfo.setText(
					"  Per accedere alla visualizzazione delle informazioni sull'Posizione occorre selezionarne uno");
				ivjJLInfo.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
			} catch (Throwable ivjExc) {
				// handleException has an empty body, so any failure while building a component is
				// dropped and the getter may return a partly configured or null component.
				handleException(ivjExc);
			}
		}
		return ivjJLInfo;
	}

	/**
	 * Restituisce la JLPosMem. Inizializza se null.
	 */
	private JLabel getJLPosMem() {
		if (ivjJLPosMem == null) {
			try {
				ivjJLPosMem = new JLabel();
				ivjJLPosMem.setName("JLPosMem");
				ivjJLPosMem.setPreferredSize(new Dimension(180, 20));
				ivjJLPosMem.setText("Posizioni memorizzati");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLPosMem;
	}

	/**
	 * Restituisce la JLPosNonMem. Inizializza se null.
	 */
	private JLabel getJLPosNonMem() {
		if (ivjJLPosNonMem == null) {
			try {
				ivjJLPosNonMem = new JLabel();
				ivjJLPosNonMem.setName("JLPosNonMem");
				ivjJLPosNonMem.setPreferredSize(new Dimension(180, 20));
				ivjJLPosNonMem.setText("Posizioni non memorizzati");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLPosNonMem;
	}

	/**
	 * Restituisce la JLPosPre. Inizializza se null.
	 */
	private JLabel getJLPosPre() {
		if (ivjJLPosPre == null) {
			try {
				ivjJLPosPre = new JLabel();
				ivjJLPosPre.setName("JLPosPre");
				ivjJLPosPre.setPreferredSize(new Dimension(100, 20));
				ivjJLPosPre.setText("   Posizioni presenti sull'archivio di input");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLPosPre;
	}

	/**
	 * Restituisce la JLRisultati1. Inizializza se null.
	 */
	private JLabel getJLRisultati1() {
		if (ivjJLRisultati1 == null) {
			try {
				ivjJLRisultati1 = new JLabel();
				ivjJLRisultati1.setName("JLRisultati1");
				ivjJLRisultati1.setText("Per informazioni relative all'esito di tutte le");
				ivjJLRisultati1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				ivjJLRisultati1.setForeground(new Color(230, 0, 0));
				ivjJLRisultati1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLRisultati1;
	}

	/**
	 * Restituisce la JLRisultati2. Inizializza se null.
	 */
	private JLabel getJLRisultati2() {
		if (ivjJLRisultati2 == null) {
			try {
				ivjJLRisultati2 = new JLabel();
				ivjJLRisultati2.setName("JLRisultati2");
				ivjJLRisultati2.setText("Posizioni elaborati consultare il file esito.txt");
				ivjJLRisultati2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLRisultati2.setForeground(new Color(230, 0, 0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLRisultati2;
	}

	/**
	 * Restituisce la JLTitolo. Inizializza se null.
	 */
	private JLabel getJLTitolo() {
		if (ivjJLTitolo == null) {
			try {
				ivjJLTitolo = new JLabel();
				ivjJLTitolo.setName("JLTitolo");
				ivjJLTitolo.setOpaque(true);
				ivjJLTitolo.setText("  Dati riepilogativi");
				ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
				ivjJLTitolo.setMaximumSize(new Dimension(0, 26));
				ivjJLTitolo.setForeground(SystemColor.textHighlight);
				ivjJLTitolo.setPreferredSize(new Dimension(0, 26));
				ivjJLTitolo.setFont(new Font("dialog", Font.PLAIN, 18));
				ivjJLTitolo.setMinimumSize(new Dimension(0, 26));
				ivjJLTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLTitolo;
	}

	/**
	 * Restituisce la JPanel1. Inizializza se null.
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setPreferredSize(new Dimension(800, 160));
				// Horizontal gap of 10 between the west block and the counters; no vertical gap so
				// the south strip sits directly below.
				BorderLayout layBorderLayout1 = new BorderLayout();
				layBorderLayout1.setHgap(10);
				layBorderLayout1.setVgap(0);
				ivjJPanel1.setLayout(layBorderLayout1);
				ivjJPanel1.setBackground(IConst.AZZURRO_CHIARO);

				// Null layout, so the two counter rows below are placed only by their setBounds
				// calls.
				JPanel pannelloContatori = new JPanel(null);
				pannelloContatori.setOpaque(false);

				FlowLayout flow;

				//---* 1 riga

				flow = new FlowLayout();
				flow.setVgap(2);
				flow.setAlignment(FlowLayout.LEFT);
				JPanel panel1 = new JPanel(flow);
				panel1.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				// The first pair occupies x 0 to 240 and the second starts at 240, putting the two
				// 240-wide counters side by side on a single 30-pixel row.
				panel1.setBounds(0, 0, 240, 30);
				panel1.add(getJLPosMem());
				panel1.add(getJTPosMem());
				pannelloContatori.add(panel1);

				flow = new FlowLayout();
				flow.setVgap(2);
				flow.setAlignment(FlowLayout.LEFT);
				JPanel panel2 = new JPanel(flow);
				panel2.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				panel2.setBounds(240, 0, 240, 30);
				panel2.add(getJLPosNonMem());
				panel2.add(getJTPosNonMem());
				pannelloContatori.add(panel2);

				//---* 2 riga

				JPanel pannelloOvest = new JPanel(new BorderLayout());
				pannelloOvest.setOpaque(false);
				BorderLayout lay2 = new BorderLayout();
				JPanel pannelloPresenti = new JPanel(lay2);
				pannelloPresenti.setOpaque(false);

				pannelloPresenti.add(getJLPosPre(), BorderLayout.CENTER);
				pannelloPresenti.add(getJTPosPre(), BorderLayout.EAST);

				pannelloOvest.add(pannelloPresenti, BorderLayout.NORTH);

				// The west block holds the "presenti" label and field at its north edge; the
				// 300x320 preferred size reserves the width for that label.
				pannelloOvest.setPreferredSize(new Dimension(300, 320));

				JPanel south = new JPanel();
				south.setBackground(IConst.AZZURRO_SCURO);
				south.setPreferredSize(new Dimension(800, 20));

				// Calling the getter inside itself is safe here because the field is already
				// assigned, so it returns the same panel instead of recursing.
				getJPanel1().add(pannelloOvest, BorderLayout.WEST);
				getJPanel1().add(pannelloContatori, BorderLayout.CENTER);
				getJPanel1().add(south, BorderLayout.SOUTH);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Restituisce la JPDatiRiepilogiativi. Inizializza se null.
	 */
	private JPanel getJPDatiRiepilogiativi() {
		if (ivjJPDatiRiepilogiativi == null) {
			try {
				ivjJPDatiRiepilogiativi = new JPanel();
				ivjJPDatiRiepilogiativi.setName("JPDatiRiepilogiativi");
				// Null layout: the content panel p below is shown only because it gets an explicit
				// size and location.
				ivjJPDatiRiepilogiativi.setLayout(null);
				ivjJPDatiRiepilogiativi.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPDatiRiepilogiativi.setBorder(
					BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));

				BorderLayout layout1 = new BorderLayout();
				layout1.setVgap(20);

				JPanel p = new JPanel(layout1);
				p.setOpaque(false);
				p.setSize(DATI_RIEPILOGATIVI_SIZE);

				// Same placement rule as addJPEsito: under 1024 pixels wide it goes to (0, 30),
				// otherwise to (60, 60).
				if (IConst.SCREEN_WIDTH < 1024)
					p.setLocation(0, 30);
				else
					p.setLocation(60, 60);

				// Title on top, table in the centre, counters at the bottom; the centre takes
				// whatever height is left.
				p.add(getJLTitolo(), BorderLayout.NORTH);
				p.add(getJPTabella(), BorderLayout.CENTER);
				p.add(getJPanel1(), BorderLayout.SOUTH);

				ivjJPDatiRiepilogiativi.add(p);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPDatiRiepilogiativi;
	}

	/**
	 * Restituisce la JPEsito. Inizializza se null.
	 */
	public JPanel getJPEsito() {
		if (ivjJPEsito == null) {
			try {
				ivjJPEsito = new JPanel();
				ivjJPEsito.setName("JPEsito");
				// Null layout: anything added through addJPEsito must carry its own size and
				// location, which addJPEsito gives it.
				ivjJPEsito.setLayout(null);

				ivjJPEsito.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPEsito.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPEsito;
	}

	/**
	 * Restituisce la JPInformazioni. Inizializza se null.
	 */
	public JPanel getJPInformazioni() {
		if (ivjJPInformazioni == null) {
			try {
				ivjJPInformazioni = new JPanel();
				ivjJPInformazioni.setName("JPInformazioni");
				ivjJPInformazioni.setLayout(null);
				ivjJPInformazioni.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPInformazioni.setBorder(
					BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPInformazioni;
	}

	/**
	 * Restituisce la JPRisultati. Inizializza se null.
	 */
	private JPanel getJPRisultati() {
		if (ivjJPRisultati == null) {
			try {
				ivjJPRisultati = new JPanel();
				ivjJPRisultati.setName("JPRisultati");
				ivjJPRisultati.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				// Two labels stacked in one column with equal vertical weight, so extra height is
				// shared between them.
				ivjJPRisultati.setLayout(new GridBagLayout());
				ivjJPRisultati.setBackground(new Color(200, 255, 200));
				GridBagConstraints constraintsJLRisultati1 =
					new GridBagConstraints();
				constraintsJLRisultati1.gridx = 0;
				constraintsJLRisultati1.gridy = 0;
				constraintsJLRisultati1.fill = GridBagConstraints.BOTH;
				constraintsJLRisultati1.weighty = 1.0;
				constraintsJLRisultati1.insets = new Insets(10, 0, 0, 0);
				// The getter call returns the field already assigned above, so the labels are
				// added to this same panel.
				getJPRisultati().add(getJLRisultati1(), constraintsJLRisultati1);
				GridBagConstraints constraintsJLRisultati2 =
					new GridBagConstraints();
				constraintsJLRisultati2.gridx = 0;
				constraintsJLRisultati2.gridy = 1;
				constraintsJLRisultati2.fill = GridBagConstraints.BOTH;
				constraintsJLRisultati2.weighty = 1.0;
				constraintsJLRisultati2.insets = new Insets(0, 0, 10, 0);
				getJPRisultati().add(getJLRisultati2(), constraintsJLRisultati2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjJPRisultati;
	}

	/**
	 * Restituisce la JPTabella. Inizializza se null.
	 */
	private JPanel getJPTabella() {
		if (ivjJPTabella == null) {
			try {
				ivjJPTabella = new JPanel();
				ivjJPTabella.setName("JPTabella");
				BorderLayout layBorderLayout1 = new BorderLayout();
				layBorderLayout1.setVgap(5);

				ivjJPTabella.setLayout(layBorderLayout1);
				ivjJPTabella.setOpaque(false);

				ivjJPTabella.setPreferredSize(new Dimension(800, 300));
				// The table fills the centre and the info label stays as a 20-pixel strip below
				// it.
				ivjJPTabella.add(getScrollPaneTable(), BorderLayout.CENTER);
				ivjJPTabella.add(getJLInfo(), BorderLayout.SOUTH);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPTabella;
	}

	/**
	 * Restituisce la JTPosMem. Inizializza se null.
	 */
	private JTextField getJTPosMem() {
		if (ivjJTPosMem == null) {
			try {
				ivjJTPosMem = new JTextField();
				ivjJTPosMem.setName("JTPosMem");
				ivjJTPosMem.setBackground(Color.white);
				ivjJTPosMem.setMaximumSize(new Dimension(43, 20));
				ivjJTPosMem.setPreferredSize(new Dimension(43, 20));
				ivjJTPosMem.setMinimumSize(new Dimension(43, 20));
				// Read-only fields: they only display the counts written by caricaInfoRiassuntive.
				ivjJTPosMem.setEditable(false);
				ivjJTPosMem.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTPosMem;
	}

	/**
	 * Restituisce la JTPosNonMem. Inizializza se null.
	 */
	private JTextField getJTPosNonMem() {
		if (ivjJTPosNonMem == null) {
			try {
				ivjJTPosNonMem = new JTextField();
				ivjJTPosNonMem.setName("JTPosNonMem");
				ivjJTPosNonMem.setBackground(Color.white);
				ivjJTPosNonMem.setMaximumSize(new Dimension(43, 20));
				ivjJTPosNonMem.setPreferredSize(new Dimension(43, 20));
				ivjJTPosNonMem.setMinimumSize(new Dimension(43, 20));
				ivjJTPosNonMem.setEditable(false);
				ivjJTPosNonMem.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTPosNonMem;
	}

	/**
	 * Restituisce la JTPosPre. Inizializza se null.
	 */
	private JTextField getJTPosPre() {
		if (ivjJTPosPre == null) {
			try {
				ivjJTPosPre = new JTextField();
				ivjJTPosPre.setName("JTPosPre");
				ivjJTPosPre.setText("");
				ivjJTPosPre.setBackground(Color.white);
				ivjJTPosPre.setMaximumSize(new Dimension(43, 20));
				ivjJTPosPre.setDisabledTextColor(new Color(153, 153, 153));
				ivjJTPosPre.setPreferredSize(new Dimension(43, 20));
				ivjJTPosPre.setMinimumSize(new Dimension(43, 20));
				ivjJTPosPre.setEditable(false);
				ivjJTPosPre.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTPosPre;
	}

	/**
	 * Restituisce la ScrollPaneTable. Inizializza se null.
	 */
	private FrmListePannello getScrollPaneTable() {
		if (ivjScrollPaneTable == null) {
			try {
				ivjScrollPaneTable = new FrmListePannello();
				ivjScrollPaneTable.setName("ScrollPaneTable");
				// A zero preferred and minimum size lets the surrounding BorderLayout decide the
				// table size instead of the table's content.
				ivjScrollPaneTable.setPreferredSize(new Dimension(0, 0));
				ivjScrollPaneTable.setMinimumSize(new Dimension(0, 0));
				ivjScrollPaneTable.getJScrollPane().getViewport().setBackground(Color.white);

				// Single selection, so verificaApriStudio always deals with exactly one selected
				// row or none.
				ivjScrollPaneTable.getTabellaEsterno().setSelectionMode(
					javax.swing.ListSelectionModel.SINGLE_SELECTION);
				ivjScrollPaneTable.getTabellaEsterno().setBackground(Color.white);
				// Hides the wrapper's own button and top panels so only the table is shown.
				ivjScrollPaneTable.getPannelloPulsante().setVisible(false);
				ivjScrollPaneTable.getPannelloSuperiore().setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScrollPaneTable;
	}

	/**
	 * Restituisce il pannello a schede. Inizializza se null.
	 * @return il JTabbedPane con le schede del pannello
	 */
	public JTabbedPane getTabbed() {
		if (ivjTabbed == null) {
			try {
				ivjTabbed = new JTabbedPane();
				ivjTabbed.setName("Tabbed");
				ivjTabbed.setBackground(IConst.TABBED_DEFAULT_COLOR);
				// Tab order gives indexes 0, 1 and 2 for summary, information and esito.
				ivjTabbed.addTab("Dati riepilogativi", getJPDatiRiepilogiativi());
				ivjTabbed.addTab("Informazioni", getJPInformazioni());
				ivjTabbed.addTab("Visualizzazione file Esito.txt", getJPEsito());
				// Only the summary tab gets the selected color here; the tab content panels use
				// the same color for their top border.
				ivjTabbed.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjTabbed;
	}

	/**
	 * Restituisce il pannello contenente la tabella dei risultati.
	 * @return il pannello contenente la tabella dei risultati.
	 */
	public FrmListePannello getTabellaEsterna() {
		// Returns the same lazily created table wrapper used inside this panel, so callers see the
		// same selection and data.
		return getScrollPaneTable();
	}

	/**
	 * Handle exception
	 */
	private void handleException(Throwable e) {}

	/**
	 * Setta la colonna 'Indice riga' come colonna invisibile e imposta le larghezze
	 * delle altre colonne.
	 */
	protected void impostaTabella(FrmListePannello scrollPane) {

		// Prende il puntatore al modello della tabella
		TableModel tabModel =  scrollPane.getTabellaEsterno().getModel();
		// Hiding is done only when the model supports it; with any other model the "Indice riga"
		// column stays visible.
		if (tabModel instanceof TableModelHideColumn) {
			TableModelHideColumn tmhc = (TableModelHideColumn) tabModel;
			// Column 5 is "Indice riga", the sixth name added by riempiTabella.
			tmhc.setColonnaVisibile(false, 5);
		}

		// Imposta le larghezze delle colonne
		getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(INDICE_CODICE_FISCALE).setPreferredWidth(180);
		getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(INDICE_CODICE_ATTIVITA).setPreferredWidth(110);
		getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(2).setPreferredWidth(151);
		getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(INDICE_ESITO).setPreferredWidth(151);
		getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(INDICE_NOTE).setPreferredWidth(151);
	}

	/**
	 * Inizializza il pannello, la tabella e i dati riepilogativi.
	 */
	private void initialize() {
		try {
			setName("ArchiviEsterniJP");

			BorderLayout lay = new BorderLayout();
			lay.setVgap(0);
			setLayout(lay);
			setBackground(IConst.TABBED_SELECTED_COLOR);
			// main sizes its frame from this 750x550.
			setSize(750, 550);
			// getTabbed builds the whole component tree, so every lazy getter has run by the time
			// the data is loaded.
			add(getTabbed(), BorderLayout.CENTER);

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Column names must exist before setDatiTabella, which receives them together with the
		// rows.
		riempiTabella();

		getScrollPaneTable().setDatiTabella(datiTabella, nomiColonne);

		// Runs after the data is loaded, because the column model must already hold the columns
		// that impostaTabella looks up by index.
		impostaTabella(getScrollPaneTable());

		// Reads datiRiepilogo, so this constructor needs a non-null array with at least three
		// elements.
		caricaInfoRiassuntive();
	}

	/**
	 * Metodo per comodita' di test
	 */
	public static void main(java.lang.String[] args) {

		try {
			JFrame aFrmFornituraJFrame;
			aFrmFornituraJFrame = new JFrame();

			FrmFornitura aFrmFornituraJPanel;
			// The empty constructor shows an empty table and a summary of zeros.
			aFrmFornituraJPanel = new FrmFornitura();

			aFrmFornituraJFrame.getContentPane().add("Center", aFrmFornituraJPanel);
			// The frame takes the panel's 750x550 size set during initialize.
			aFrmFornituraJFrame.setSize(aFrmFornituraJPanel.getSize());

			aFrmFornituraJFrame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println(
				"Eccezione occorsa in main() di com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Riempie i nomi delle colonne del Vector nomiColonne.
	 */
	private void riempiTabella() {

		// Six names: the first five are the visible columns and the sixth is the index column that
		// impostaTabella hides.
		nomiColonne = new Vector();
		nomiColonne.addElement("Progressivo");
		nomiColonne.addElement("Codice Attivita'");
		nomiColonne.addElement("Codice Posizione");
		nomiColonne.addElement("Anno");
		nomiColonne.addElement("Note");
		nomiColonne.addElement("Indice riga");
	}

	/**
	 * Stampa i dati riepilogativi ed i dati della tabella
	 */
	public boolean stampa(Object oggetto) {
		// Any argument that is not an RptLibro is ignored and nothing is printed.
		if (!(oggetto instanceof RptLibro))
			return false;

		RptLibro libro = (RptLibro) oggetto;
		// The page is built from the book's page size and the panel's current on-screen size.
		RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), getSize());
		RptTesto titolo =
			new RptTesto(
				"Posizioni elaborati da archivi esterni",
				new Font("dialog", Font.BOLD, 18),
				20,
				20);
		pagina.aggiungiTesto(titolo);

		// The table prints itself onto the same page, below the title placed at (20, 20).
		getScrollPaneTable().getTabellaEsterno().stampa(pagina);

		libro.aggiungiPagina(pagina);

		return false;
	}

	/**
	 * Returns true only if every check passes; each failed check shows a message to the user.
	 */
	public boolean verificaApriStudio() {
		boolean esito = true;

		MacchinaSet macchinaSet = new MacchinaSet();
		// A false result here is never set back to true later, so it makes the whole check fail
		// even when the selected row is valid.
		esito = macchinaSet.operazioneFileMacchine(3, null);
		Messaggio messaggio = new Messaggio();
		if (!esito) {
			messaggio.lanciaMessaggio(this, macchinaSet.getMessaggiErrore());
		}

		// Returns -1 when nothing is selected, which leads to the "Nessuna riga selezionata"
		// message.
		int indiceRiga = getScrollPaneTable().getTabellaEsterno().getSelectedRow();
		if (indiceRiga != -1) {

			// Controlla se la posizione corrispondente alla riga selezionata sia stata
			// memorizzata sul database, se non lo è non permette di aprirla.

			String valoreMemorizzazione =
				(String) ivjScrollPaneTable.getTabellaEsterno().getValueAt(indiceRiga, INDICE_NOTE);

			// Only a Note cell exactly equal to "memorizzato" (case-sensitive) lets the position
			// be opened; any other text refuses it.
			if (!valoreMemorizzazione.equals(VALORE_MEMORIZZAZIONE_RIUSCITA)) {

				Vector datiErrore = new Vector();
				datiErrore.addElement("I");
				datiErrore.addElement(
					"La Posizione selezionata non e' presente sulla base dati, impossibile aprirla.");
				messaggio.lanciaMessaggio(this, datiErrore);
				esito = false;
			} else {
				PosizioneSet posizioneSet = new PosizioneSet();
				RigaPosizioneSet rigaPosizioneSet = new RigaPosizioneSet();

				// The selected table index is also used as the index into datiTabella, so the
				// table rows are expected to keep the same order as datiTabella.
				Vector datiRigaSelezionata = (Vector) datiTabella.elementAt(indiceRiga);

				// Year and progressivo are stored as decimal strings in columns 3 and 0; a
				// non-numeric cell throws NumberFormatException.
				int annoEsecuzione =
					Integer.parseInt((String) datiRigaSelezionata.elementAt(3), 10);
				String codiceAttivita = (String) datiRigaSelezionata.elementAt(1);
				int progressivo =
					Integer.parseInt((String) datiRigaSelezionata.elementAt(0), 10);
				String codPosizione = (String) datiRigaSelezionata.elementAt(2);

				// The key is built from the row's codice fiscale (the Codice Posizione cell), year and
				// activity code; progressivo is read from the row but is not part of it.
				chiave = new ChiaveStudio(codPosizione, annoEsecuzione, codiceAttivita);

				 // A deleted flag of "1", compared ignoring case, refuses the position and shows
				 // the error message from the PosizioneSet lookup.
				 if (posizioneSet.getDocumento(chiave).
                     getFlagEliminato().equalsIgnoreCase("1")) {
                     messaggio.lanciaMessaggio(
                         this,
                         posizioneSet.getMessaggioErrore());
                     esito = false;
                 }

			}

		} else {
			Vector datiErrore = new Vector();
			datiErrore.addElement("I");
			datiErrore.addElement("Nessuna riga selezionata");
			messaggio.lanciaMessaggio(this, datiErrore);
			esito = false;
		}
		return esito;
	}
}
