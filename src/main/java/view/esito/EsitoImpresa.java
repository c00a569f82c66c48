/*
 * Builds a Swing results panel with absolute positioning and fills it from a Hashtable of
 * GericoModel values keyed by field name. The full constructor stores the map and two flags and
 * calls initialize, which assembles the heading, a cost panel, a revenue panel, a VAT panel and an
 * outcome banner through getters that create each component once and cache it. With a map present,
 * visualizzaDati then reads and formats every value through prelevaValoreCampo and derives the
 * declared revenue, and verificaCasiEsclusioneCampi afterwards hides frames, moves the banner and
 * shrinks the panel according to the Congruita and P02701 values. A missing field, or a
 * non-numeric value among those parsed as numbers, ends in FileEccezioni thrown to the
 * constructor's caller after an error message is shown.
 */
package view.esito;

import zaldaNo.GericoModel;

import jaldeTia.GericoCheckBox;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import view.GericoLabel;
import view.PannelloEsitoCalcolo;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
 * Pannello per la visualizzazione dei valori dell'oggetto <Calcolo>
 */
public class EsitoImpresa extends PannelloPerTabbed {
	private GericoLabel gericoLabel1 = null;

	/**
	 * Thin green bar placed just under the heading label; it carries no text.
	 */
	private GericoLabel gericoLabel2 = null;

	/**
	 * Read-only checkbox for P03301, placed at the right edge of the value column in jPanel4.
	 */
	private GericoCheckBox chkNuoveIniziativeProduttive = null;

	/**
	 * Cost panel holding eight caption/value rows plus the checkbox row, laid out in steps of 40
	 * pixels.
	 */
	private PannelloEsitoCalcolo jPanel4 = null;

	private GericoLabel labelCostoVenduto = null;

	private GericoLabel labelNuoveIniziativeProduttive = null;

	private GericoLabel labelQuoteAmmortamento = null;

	private GericoLabel labelQuoteSpettantiCollaboratoriFamiliari = null;

	private GericoLabel lblAcquistiServizi = null;

	private GericoLabel lblCostoVenduto = null;

	private GericoLabel lblEtichettaPartecipazioneUtili = null;

	private GericoLabel lblEtichettaQuoteSoci = null;

	private GericoLabel lblEtichettaSpeseAcquistiServizi = null;

	private GericoLabel lblEtichettaSpesePersonale = null;

	private GericoLabel lblEtichettaValoreBeniStrumentali = null;

	private GericoLabel lblPartecipazioneUtili2 = null;

	private GericoLabel lblQuoteAmmortamento = null;

	private GericoLabel lblQuoteImputateSoci = null;

	private GericoLabel lblQuoteSpettantiCollaboratori = null;

	private GericoLabel lblSpesePersonale = null;

	private GericoLabel lblValoreBeniStrumentali2 = null;

	/**
	 * Field models keyed by name, such as "Congruita", "P02701", "P05402" and the amount fields;
	 * null when the no-argument constructor is used, in which case no data is loaded.
	 */
	private Hashtable htModelParametri = null;

	private boolean euro = false;

	/**
	 * When true, visualizzaDati writes the fixed VAT note into lblDiagnosticoWarningAliquota; when
	 * false that label is emptied.
	 */
	private boolean visualizzaWarningIva = false;

	private GericoLabel labelAliquotaIva = null;

	private GericoLabel labelIvaDovuta = null;

	private GericoLabel lblAliquotaIvaMedia = null;

	private GericoLabel lblEtichettaMaggiorRicavoStimato = null;

	private GericoLabel lblEtichettaPercento = null;

	private GericoLabel lblEtichettaRicavoDichiarato = null;

	private GericoLabel lblEtichettaRicavoPuntuale1 = null;

	private GericoLabel lblIvaDovuta = null;

	private GericoLabel lblMaggiorRicavo = null;

	private GericoLabel lblRicavoDichiarato = null;

	private GericoLabel lblRicavoFinalePuntuale = null;

	/**
	 * Outcome banner; its text, colour, icon and bounds are rewritten by
	 * verificaCasiEsclusioneCampi once data is loaded.
	 */
	private GericoLabel lblFlagCongruita = null;

	/**
	 * Right-hand VAT frame; hidden when the subject is congruous or when P02701 is not "0", and
	 * the banner then takes its place.
	 */
	private PannelloEsitoCalcolo frameAliquote = null;

	/**
	 * Left-hand revenue frame; its height shrinks from 135 to 65 when the subject is congruous.
	 */
	private PannelloEsitoCalcolo frameRicavi = null;

	private GericoLabel lblEtichettaRicavoPuntuale2 = null;

	/**
	 * Caption that shows in words the same sum visualizzaDati uses for the declared revenue.
	 */
	private GericoLabel lblEtichettaHelpRicavo = null;

	/**
	 * Holds the VAT note or an empty string, depending on visualizzaWarningIva.
	 */
	private GericoLabel lblDiagnosticoWarningAliquota = null;

	/**
	 * Navigator returned by getPannelloNavigatore; this class never assigns it, so it keeps its
	 * initial null.
	 */
	private PannelloNavigatore pannelloNavigatore = null;

	/**
	 * Constructor
	 */
	public EsitoImpresa()
		throws FileEccezioni {
		// With no parameter map the panel is built and shown without data, as in main.
		super();
		// Because htModelParametri is still null here, initialize returns after adding the
		// components and the panel keeps its 784 x 705 size.
		initialize();
	}

	/**
	 * Constructor
	 */
	public EsitoImpresa(LayoutManager layout) {
		// initialize is not called here, so none of the result components are added to this panel.
		super(layout);
	}

	/**
	 * Constructor
	 */
	public EsitoImpresa(LayoutManager layout, boolean isDoubleBuffered) {
		// Like the layout-only constructor, this one skips initialize and leaves the panel without
		// result components.
		super(layout, isDoubleBuffered);
	}

	/**
	 * Constructor
	 * 
	 * <p>
	 * C'e' da visualizzare un pannello completo
	 */
	public EsitoImpresa(Hashtable htModelParametri, boolean euro, boolean warningIva)
		throws FileEccezioni {
		// The map and flags must be stored before initialize runs, because visualizzaDati and
		// verificaCasiEsclusioneCampi read them; a null map here builds only the empty layout.
		this.htModelParametri = htModelParametri;
		this.euro = euro;
		this.visualizzaWarningIva = warningIva;
		try {
			// A FileEccezioni from initialize reaches the caller unchanged, after the error
			// message has already been shown to the user.
			initialize();
		} catch (FileEccezioni eccezione) {
			throw eccezione;
		}
	}

	/**
	 * Constructor
	 */
	public EsitoImpresa(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * 	This method initializes chkNuoveIniziativeProduttive	
	 * 	@return jaldeTia.GericoCheckBox	
	 */
	private GericoCheckBox getchkNuoveIniziativeProduttive() {
		// Every component getter follows this pattern: create and configure on the first call,
		// cache in the field, return the same instance afterwards. Callers rely on this when they
		// call a getter twice in one add statement.
		if (chkNuoveIniziativeProduttive == null) {
			try {
				chkNuoveIniziativeProduttive = new GericoCheckBox();
				chkNuoveIniziativeProduttive.setName("chkNuoveIniziativeProduttive");
				chkNuoveIniziativeProduttive.setBackground(Color.white);
				// x = 662 puts the 18-pixel box flush with the value column's right edge: 571 +
				// 109 = 680 = 662 + 18.
				chkNuoveIniziativeProduttive.setBounds(662, 335, 18, 18);
				// Disabled so the box only displays the value; visualizzaDati disables it again
				// before setting its state.
				chkNuoveIniziativeProduttive.setEnabled(false);
				chkNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(2);
				chkNuoveIniziativeProduttive.setForeground(Color.white);
			} catch (java.lang.Throwable e) { 
				// handleException does nothing, so construction carries on and the getter returns
				// whatever the field holds at that point.
				handleException(e);
			}
		}
		return chkNuoveIniziativeProduttive;
	}

	/** 
	 * This method initializes frameAliquote	
	 * 	
	 *  @return view.PannelloEsitoCalcolo	
	 */
	private PannelloEsitoCalcolo getframeAliquote() {
		// Builds the right-hand VAT frame with a null layout, so each child's own bounds decide
		// its place.
		if (frameAliquote == null) {
			try {
				frameAliquote = new PannelloEsitoCalcolo();
				frameAliquote.setName("frameAliquote");
				frameAliquote.setBorder(new EtchedBorder());
				frameAliquote.setLayout(null);
				frameAliquote.setEspansioneOrizzontale(true);
				frameAliquote.setBackground(Color.white);
				// x = 399 places it 14 pixels right of frameRicavi (10 + 375 = 385), and y = 450
				// sits 10 pixels below jPanel4, which ends at 70 + 370 = 440.
				frameAliquote.setBounds(399, 450, 375, 135);
				frameAliquote.setAllineamentoOrizzontaleComponente(2);
				// These inner getframeAliquote calls return the field already assigned above, so
				// they do not recurse into building a second frame.
				getframeAliquote().add(getLabelAliquotaIva(), getLabelAliquotaIva().getName());
				getframeAliquote().add(getLabelIvaDovuta(), getLabelIvaDovuta().getName());
				getframeAliquote().add(getlblAliquotaIvaMedia(), getlblAliquotaIvaMedia().getName());
				getframeAliquote().add(getlblEtichettaPercento(), getlblEtichettaPercento().getName());
				getframeAliquote().add(getlblIvaDovuta(), getlblIvaDovuta().getName());
				// The diagnostic label sits at y = 100, below the rate row (y = 20) and the VAT
				// due row (y = 60).
				getframeAliquote().add(getlblDiagnosticoWarningAliquota(), getlblDiagnosticoWarningAliquota().getName());
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return frameAliquote;
	}

	/** 
	 * This method initializes frameRicavi	
	 * 	
	 * @return view.PannelloEsitoCalcolo	
	 */
	private PannelloEsitoCalcolo getframeRicavi() {
		// Builds the left-hand revenue frame; the help caption sits at y = 5, above the value rows
		// at 25, 55/75 and 105.
		if (frameRicavi == null) {
			try {
				frameRicavi = new PannelloEsitoCalcolo();
				frameRicavi.setName("frameRicavi");
				frameRicavi.setOpaque(true);
				frameRicavi.setBorder(new EtchedBorder());
				frameRicavi.setLayout(null);
				frameRicavi.setEspansioneOrizzontale(true);
				frameRicavi.setBackground(Color.white);
				// Same y and size as frameAliquote, in the left column, so the two frames sit side
				// by side beneath jPanel4.
				frameRicavi.setBounds(10, 450, 375, 135);
				frameRicavi.add(getlblEtichettaRicavoDichiarato(), getlblEtichettaRicavoDichiarato().getName());
				frameRicavi.add(getlblEtichettaRicavoPuntuale1(), getlblEtichettaRicavoPuntuale1().getName());
				frameRicavi.add(getlblEtichettaMaggiorRicavoStimato(), getlblEtichettaMaggiorRicavoStimato().getName());
				frameRicavi.add(getlblEtichettaRicavoPuntuale2(), getlblEtichettaRicavoPuntuale2().getName());
				frameRicavi.add(getlblRicavoDichiarato(), getlblRicavoDichiarato().getName());
				frameRicavi.add(getlblRicavoFinalePuntuale(), getlblRicavoFinalePuntuale().getName());
				frameRicavi.add(getlblMaggiorRicavo(), getlblMaggiorRicavo().getName());
				// The help caption is added last among the children and is never hidden by
				// verificaCasiEsclusioneCampi, unlike the point-revenue and higher-revenue rows.
				frameRicavi.add(getlblEtichettaHelpRicavo(), getlblEtichettaHelpRicavo().getName());
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return frameRicavi;
	}

	/** 
	 * This method initializes GericoLabel1	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getGericoLabel1() {
		// Heading label that spans the full panel width.
		if (gericoLabel1 == null) {
			try {
				gericoLabel1 = new GericoLabel();
				gericoLabel1.setName("GericoLabel1");
				gericoLabel1.setOpaque(true);
				gericoLabel1.setText("ESITO DEL CALCOLO");
				gericoLabel1.setBackground(new Color(0, 153, 51));
				gericoLabel1.setEspansioneOrizzontale(true);
				gericoLabel1.setForeground(Color.white);
				gericoLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
				// Width 764 = 784 - 2 * 10, leaving a 10-pixel margin on each side of the
				// 784-pixel panel.
				gericoLabel1.setBounds(10, 10, 764, 20);
				gericoLabel1.setAllineamentoOrizzontaleComponente(1);
				gericoLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return gericoLabel1;
	}

	/** 
	 * This method initializes GericoLabel2	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getGericoLabel2() {
		// Builds the 3-pixel separator drawn in the heading's green.
		if (gericoLabel2 == null) {
			try {
				gericoLabel2 = new GericoLabel();
				gericoLabel2.setName("GericoLabel2");
				gericoLabel2.setOpaque(true);
				gericoLabel2.setText("");
				gericoLabel2.setEspansioneOrizzontale(true);
				gericoLabel2.setBackground(new Color(0, 153, 51));
				gericoLabel2.setForeground(Color.black);
				// y = 32 leaves a 2-pixel gap under the heading, which ends at 10 + 20 = 30.
				gericoLabel2.setBounds(10, 32, 764, 3);
				gericoLabel2.setAllineamentoOrizzontaleComponente(1);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return gericoLabel2;
	}

	/** 
	 * This method initializes JPanel4	
	 * 	
	 * @return view.PannelloEsitoCalcolo	
	 */
	private PannelloEsitoCalcolo getJPanel4() {
		// Builds the cost panel; captions go at x = 18 (width 360) and values at x = 571 (width
		// 109), one row every 40 pixels.
		if (jPanel4 == null) {
			try {
				jPanel4 = new PannelloEsitoCalcolo();
				jPanel4.setName("JPanel4");
				jPanel4.setOpaque(true);
				jPanel4.setLayout(null);
				jPanel4.setEspansioneOrizzontale(true);
				jPanel4.setBackground(Color.white);
				// y = 70 starts the panel below the separator; its bottom edge at 440 sets where
				// the two frames below begin.
				jPanel4.setBounds(10, 70, 764, 370);
				jPanel4.setAllineamentoOrizzontaleComponente(1);
				// Each caption is added next to its value label; visualizzaDati later fills the
				// value labels, whose rows sit one pixel lower than their captions (for example 14
				// and 15).
				jPanel4.add(getLabelCostoVenduto(), getLabelCostoVenduto().getName());
				jPanel4.add(getlblCostoVenduto(), getlblCostoVenduto().getName());
				jPanel4.add(getlblEtichettaSpesePersonale(), getlblEtichettaSpesePersonale().getName());
				jPanel4.add(getlblSpesePersonale(), getlblSpesePersonale().getName());
				jPanel4.add(getlblAcquistiServizi(), getlblAcquistiServizi().getName());
				jPanel4.add(getlblEtichettaSpeseAcquistiServizi(), getlblEtichettaSpeseAcquistiServizi().getName());
				jPanel4.add(getlblEtichettaValoreBeniStrumentali(), getlblEtichettaValoreBeniStrumentali().getName());
				jPanel4.add(getlblValoreBeniStrumentali2(), getlblValoreBeniStrumentali2().getName());
				jPanel4.add(getlblPartecipazioneUtili2(), getlblPartecipazioneUtili2().getName());
				jPanel4.add(getlblEtichettaPartecipazioneUtili(), getlblEtichettaPartecipazioneUtili().getName());
				jPanel4.add(getLabelQuoteAmmortamento(), getLabelQuoteAmmortamento().getName());
				jPanel4.add(getlblQuoteAmmortamento(), getlblQuoteAmmortamento().getName());
				jPanel4.add(getlblQuoteSpettantiCollaboratori(), getlblQuoteSpettantiCollaboratori().getName());
				jPanel4.add(getLabelQuoteSpettantiCollaboratoriFamiliari(), getLabelQuoteSpettantiCollaboratoriFamiliari().getName());
				jPanel4.add(getlblEtichettaQuoteSoci(), getlblEtichettaQuoteSoci().getName());
				jPanel4.add(getLabelNuoveIniziativeProduttive(), getLabelNuoveIniziativeProduttive().getName());
				jPanel4.add(getlblQuoteImputateSoci(), getlblQuoteImputateSoci().getName());
				// The checkbox stands in for a value label on the last row, y = 334.
				jPanel4.add(getchkNuoveIniziativeProduttive(), getchkNuoveIniziativeProduttive().getName());
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return jPanel4;
	}

	/** 
	 * This method initializes LabelAliquotaIva	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelAliquotaIva() {
		// Caption for the rate row of frameAliquote; visualizzaDati blanks or restores this text
		// according to P02701.
		if (labelAliquotaIva == null) {
			try {
				labelAliquotaIva = new GericoLabel();
				labelAliquotaIva.setName("LabelAliquotaIva");
				labelAliquotaIva.setText("Aliquota IVA media calcolata");
				// Width 210 ends at x = 225, clear of the rate value that starts at x = 280.
				labelAliquotaIva.setBounds(15, 20, 210, 20);
				labelAliquotaIva.setForeground(Color.black);
				labelAliquotaIva.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelAliquotaIva;
	}

	/** 
	 * This method initializes LabelCostoVenduto	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelCostoVenduto() {
		if (labelCostoVenduto == null) {
			try {
				labelCostoVenduto = new GericoLabel();
				labelCostoVenduto.setName("LabelCostoVenduto");
				labelCostoVenduto.setText("Costo del venduto e/o costo per la produzione di servizi");
				labelCostoVenduto.setBounds(18, 14, 360, 20);
				labelCostoVenduto.setForeground(Color.black);
				labelCostoVenduto.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelCostoVenduto;
	}

	/** 
	 * This method initializes LabelIvaDovuta	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelIvaDovuta() {
		// Caption for the VAT due row; its text too is blanked or restored by visualizzaDati.
		if (labelIvaDovuta == null) {
			try {
				labelIvaDovuta = new GericoLabel();
				labelIvaDovuta.setName("LabelIvaDovuta");
				labelIvaDovuta.setText("IVA dovuta");
				labelIvaDovuta.setBounds(15, 60, 184, 20);
				labelIvaDovuta.setForeground(Color.black);
				labelIvaDovuta.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelIvaDovuta;
	}

	/** 
	 * This method initializes LabelNuoveIniziativeProduttive	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelNuoveIniziativeProduttive() {
		// Caption for the checkbox row at y = 334, the last of the nine 40-pixel rows starting at
		// y = 14.
		if (labelNuoveIniziativeProduttive == null) {
			try {
				labelNuoveIniziativeProduttive = new GericoLabel();
				labelNuoveIniziativeProduttive.setName("LabelNuoveIniziativeProduttive");
				labelNuoveIniziativeProduttive.setText("Nuove iniziative produttive");
				labelNuoveIniziativeProduttive.setBounds(18, 334, 360, 20);
				labelNuoveIniziativeProduttive.setForeground(Color.black);
				labelNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelNuoveIniziativeProduttive;
	}

	/** 
	 * This method initializes LabelQuoteAmmortamento	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelQuoteAmmortamento() {
		if (labelQuoteAmmortamento == null) {
			try {
				labelQuoteAmmortamento = new GericoLabel();
				labelQuoteAmmortamento.setName("LabelQuoteAmmortamento");
				labelQuoteAmmortamento.setText("Quote di ammortamento");
				labelQuoteAmmortamento.setBounds(18, 214, 360, 20);
				labelQuoteAmmortamento.setForeground(Color.black);
				labelQuoteAmmortamento.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelQuoteAmmortamento;
	}

	/** 
	 * This method initializes LabelQuoteSpettantiCollaboratoriFamiliari	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getLabelQuoteSpettantiCollaboratoriFamiliari() {
		if (labelQuoteSpettantiCollaboratoriFamiliari == null) {
			try {
				labelQuoteSpettantiCollaboratoriFamiliari = new GericoLabel();
				labelQuoteSpettantiCollaboratoriFamiliari.setName("LabelQuoteSpettantiCollaboratoriFamiliari");
				labelQuoteSpettantiCollaboratoriFamiliari.setText("Quote spettanti ai collaboratori familiari");
				labelQuoteSpettantiCollaboratoriFamiliari.setBounds(18, 254, 360, 20);
				labelQuoteSpettantiCollaboratoriFamiliari.setForeground(Color.black);
				labelQuoteSpettantiCollaboratoriFamiliari.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return labelQuoteSpettantiCollaboratoriFamiliari;
	}

	/** 
	 * This method initializes lblAcquistiServizi	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblAcquistiServizi() {
		// Value labels in jPanel4 share this set-up: opaque white, no border, empty until
		// visualizzaDati fills them, text right-aligned in a 109-pixel box.
		if (lblAcquistiServizi == null) {
			try {
				lblAcquistiServizi = new GericoLabel();
				lblAcquistiServizi.setName("lblAcquistiServizi");
				lblAcquistiServizi.setOpaque(true);
				lblAcquistiServizi.setBorder(null);
				lblAcquistiServizi.setText("");
				lblAcquistiServizi.setBackground(Color.white);
				lblAcquistiServizi.setForeground(Color.black);
				lblAcquistiServizi.setBounds(571, 95, 109, 19);
				lblAcquistiServizi.setAllineamentoOrizzontaleComponente(2);
				lblAcquistiServizi.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblAcquistiServizi;
	}

	/** 
	 * This method initializes lblAliquotaIvaMedia	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblAliquotaIvaMedia() {
		// Holds the text returned by MetodiUtili.prelevaValoreAliquotaIva; no ",00" is appended to
		// it.
		if (lblAliquotaIvaMedia == null) {
			try {
				lblAliquotaIvaMedia = new GericoLabel();
				lblAliquotaIvaMedia.setName("lblAliquotaIvaMedia");
				lblAliquotaIvaMedia.setOpaque(true);
				lblAliquotaIvaMedia.setBorder(null);
				lblAliquotaIvaMedia.setText("");
				lblAliquotaIvaMedia.setBackground(Color.white);
				lblAliquotaIvaMedia.setForeground(Color.black);
				// Narrow 44-pixel box ending at x = 324, so the "%" label at x = 329 follows it
				// closely.
				lblAliquotaIvaMedia.setBounds(280, 21, 44, 19);
				lblAliquotaIvaMedia.setAllineamentoOrizzontaleComponente(2);
				lblAliquotaIvaMedia.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblAliquotaIvaMedia;
	}

	/** 
	 * This method initializes lblCostoVenduto	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblCostoVenduto() {
		if (lblCostoVenduto == null) {
			try {
				lblCostoVenduto = new GericoLabel();
				lblCostoVenduto.setName("lblCostoVenduto");
				lblCostoVenduto.setOpaque(true);
				lblCostoVenduto.setBorder(null);
				lblCostoVenduto.setText("");
				lblCostoVenduto.setBackground(Color.white);
				lblCostoVenduto.setForeground(Color.black);
				// Row at y = 15 matches the caption at y = 14; the value is "0,00" or a possibly
				// signed amount.
				lblCostoVenduto.setBounds(571, 15, 109, 19);
				lblCostoVenduto.setAllineamentoOrizzontaleComponente(2);
				lblCostoVenduto.setHorizontalAlignment(SwingConstants.RIGHT);

			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblCostoVenduto;
	}

	/**
	 * This method initializes lblDiagnosticoWarningAliquota	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblDiagnosticoWarningAliquota() {
		// Builds the VAT note label; it starts empty and only visualizzaDati gives it text.
		if (lblDiagnosticoWarningAliquota == null) {
			try {
				lblDiagnosticoWarningAliquota = new GericoLabel();
				lblDiagnosticoWarningAliquota.setName("lblDiagnosticoWarningAliquota");
				lblDiagnosticoWarningAliquota.setText("");
				// Width 310 stays inside the 375-pixel frame, running from x = 15 to x = 325.
				lblDiagnosticoWarningAliquota.setBounds(15, 100, 310, 20);
				lblDiagnosticoWarningAliquota.setForeground(Color.black);
				lblDiagnosticoWarningAliquota.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblDiagnosticoWarningAliquota;
	}

	/** 
	 * This method initializes lblEtichettaHelpRicavo	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaHelpRicavo() {
		if (lblEtichettaHelpRicavo == null) {
			try {
				lblEtichettaHelpRicavo = new GericoLabel();
				lblEtichettaHelpRicavo.setName("lblEtichettaHelpRicavo");
				// Smaller bold font keeps the long sum on one 345-pixel line.
				lblEtichettaHelpRicavo.setFont(new Font("dialog", Font.BOLD, 10));
				lblEtichettaHelpRicavo.setText("P25 (ricavi) + P26 (altri prov.) - P26 (di cui) + P07 - P08 - P03 + P04");
				lblEtichettaHelpRicavo.setBounds(18, 5, 345, 20);
				lblEtichettaHelpRicavo.setForeground(Color.black);
				lblEtichettaHelpRicavo.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaHelpRicavo;
	}

	/** 
	 * This method initializes lblEtichettaMaggiorRicavoStimato	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaMaggiorRicavoStimato() {
		if (lblEtichettaMaggiorRicavoStimato == null) {
			try {
				lblEtichettaMaggiorRicavoStimato = new GericoLabel();
				lblEtichettaMaggiorRicavoStimato.setName("lblEtichettaMaggiorRicavoStimato");
				lblEtichettaMaggiorRicavoStimato.setText("Maggior ricavo stimato");
				lblEtichettaMaggiorRicavoStimato.setBounds(18, 105, 191, 20);
				lblEtichettaMaggiorRicavoStimato.setForeground(Color.black);
				lblEtichettaMaggiorRicavoStimato.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaMaggiorRicavoStimato;
	}

	/** 
	 * This method initializes lblEtichettaPartecipazioneUtili	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaPartecipazioneUtili() {
		if (lblEtichettaPartecipazioneUtili == null) {
			try {
				lblEtichettaPartecipazioneUtili = new GericoLabel();
				lblEtichettaPartecipazioneUtili.setName("lblEtichettaPartecipazioneUtili");
				lblEtichettaPartecipazioneUtili.setText("Partecipazione agli utili");
				lblEtichettaPartecipazioneUtili.setBounds(18, 174, 360, 20);
				lblEtichettaPartecipazioneUtili.setForeground(Color.black);
				lblEtichettaPartecipazioneUtili.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaPartecipazioneUtili;
	}

	/** 
	 * This method initializes lblEtichettaPercento	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaPercento() {
		if (lblEtichettaPercento == null) {
			try {
				lblEtichettaPercento = new GericoLabel();
				lblEtichettaPercento.setName("lblEtichettaPercento");
				// The "%" is blanked with the other VAT labels when P02701 is not "0" and restored
				// otherwise.
				lblEtichettaPercento.setText("%");
				lblEtichettaPercento.setForeground(Color.black);
				lblEtichettaPercento.setFont(new Font("dialog", Font.BOLD, 14));
				lblEtichettaPercento.setBounds(329, 20, 14, 20);
				lblEtichettaPercento.setAllineamentoOrizzontaleComponente(0);
				lblEtichettaPercento.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaPercento;
	}

	/** 
	 * This method initializes lblEtichettaQuoteSoci	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaQuoteSoci() {
		if (lblEtichettaQuoteSoci == null) {
			try {
				lblEtichettaQuoteSoci = new GericoLabel();
				lblEtichettaQuoteSoci.setName("lblEtichettaQuoteSoci");
				lblEtichettaQuoteSoci.setText("Quote spettanti ai soci con occupazione prevalente");
				lblEtichettaQuoteSoci.setBounds(18, 294, 360, 20);
				lblEtichettaQuoteSoci.setForeground(Color.black);
				lblEtichettaQuoteSoci.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaQuoteSoci;
	}

	/** 
	 * This method initializes lblEtichettaRicavoDichiarato	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaRicavoDichiarato() {
		if (lblEtichettaRicavoDichiarato == null) {
			try {
				lblEtichettaRicavoDichiarato = new GericoLabel();
				lblEtichettaRicavoDichiarato.setName("lblEtichettaRicavoDichiarato");
				lblEtichettaRicavoDichiarato.setText("Ricavo dichiarato");
				lblEtichettaRicavoDichiarato.setBounds(18, 25, 186, 20);
				lblEtichettaRicavoDichiarato.setForeground(Color.black);
				lblEtichettaRicavoDichiarato.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaRicavoDichiarato;
	}

	/** 
	 * This method initializes lblEtichettaRicavoPuntuale1	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaRicavoPuntuale1() {
		if (lblEtichettaRicavoPuntuale1 == null) {
			try {
				lblEtichettaRicavoPuntuale1 = new GericoLabel();
				lblEtichettaRicavoPuntuale1.setName("lblEtichettaRicavoPuntuale1");
				lblEtichettaRicavoPuntuale1.setText("Ricavo derivante");
				lblEtichettaRicavoPuntuale1.setBounds(18, 55, 189, 20);
				lblEtichettaRicavoPuntuale1.setForeground(Color.black);
				lblEtichettaRicavoPuntuale1.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaRicavoPuntuale1;
	}

	/** 
	 * This method initializes lblEtichettaRicavoPuntuale2	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaRicavoPuntuale2() {
		if (lblEtichettaRicavoPuntuale2 == null) {
			try {
				lblEtichettaRicavoPuntuale2 = new GericoLabel();
				lblEtichettaRicavoPuntuale2.setName("lblEtichettaRicavoPuntuale2");
				lblEtichettaRicavoPuntuale2.setText("dall'applicazione dei parametri");
				lblEtichettaRicavoPuntuale2.setBounds(18, 75, 197, 20);
				lblEtichettaRicavoPuntuale2.setForeground(Color.black);
				lblEtichettaRicavoPuntuale2.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaRicavoPuntuale2;
	}

	/** 
	 * This method initializes lblEtichettaSpeseAcquistiServizi	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaSpeseAcquistiServizi() {
		if (lblEtichettaSpeseAcquistiServizi == null) {
			try {
				lblEtichettaSpeseAcquistiServizi = new GericoLabel();
				lblEtichettaSpeseAcquistiServizi.setName("lblEtichettaSpeseAcquistiServizi");
				lblEtichettaSpeseAcquistiServizi.setText("Spese per acquisti di servizi");
				lblEtichettaSpeseAcquistiServizi.setBounds(18, 94, 360, 20);
				lblEtichettaSpeseAcquistiServizi.setForeground(Color.black);
				lblEtichettaSpeseAcquistiServizi.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaSpeseAcquistiServizi;
	}

	/** 
	 * This method initializes lblEtichettaSpesePersonale	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaSpesePersonale() {
		if (lblEtichettaSpesePersonale == null) {
			try {
				lblEtichettaSpesePersonale = new GericoLabel();
				lblEtichettaSpesePersonale.setName("lblEtichettaSpesePersonale");
				lblEtichettaSpesePersonale.setText("Spese per il personale");
				lblEtichettaSpesePersonale.setBounds(18, 54, 360, 20);
				lblEtichettaSpesePersonale.setForeground(Color.black);
				lblEtichettaSpesePersonale.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaSpesePersonale;
	}

	/** 
	 * This method initializes lblEtichettaValoreBeniStrumentali	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblEtichettaValoreBeniStrumentali() {
		if (lblEtichettaValoreBeniStrumentali == null) {
			try {
				lblEtichettaValoreBeniStrumentali = new GericoLabel();
				lblEtichettaValoreBeniStrumentali.setName("lblEtichettaValoreBeniStrumentali");
				lblEtichettaValoreBeniStrumentali.setText("Valore dei beni strumentali");
				lblEtichettaValoreBeniStrumentali.setBounds(18, 134, 360, 20);
				lblEtichettaValoreBeniStrumentali.setForeground(Color.black);
				lblEtichettaValoreBeniStrumentali.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblEtichettaValoreBeniStrumentali;
	}

	/** 
	 * This method initializes lblFlagCongruita	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblFlagCongruita() {
		// Builds the outcome banner; the text and icon set here stay on screen only when there is
		// no map, because verificaCasiEsclusioneCampi overwrites both.
		if (lblFlagCongruita == null) {
			try {
				lblFlagCongruita = new GericoLabel();
				lblFlagCongruita.setName("lblFlagCongruita");
				lblFlagCongruita.setEspansioneOrizzontale(true);
				lblFlagCongruita.setHorizontalTextPosition(SwingConstants.RIGHT);
				// y = 595 places it 10 pixels below the two frames, which end at 450 + 135 = 585;
				// this is its position in the non-congruous case with P02701 equal to "0".
				lblFlagCongruita.setBounds(10, 595, 764, 70);
				lblFlagCongruita.setOpaque(true);
				lblFlagCongruita.setBorder(new EtchedBorder());
				lblFlagCongruita.setText("CONGRUO");
				lblFlagCongruita.setBackground(Color.white);
				lblFlagCongruita.setForeground(Color.blue);
				lblFlagCongruita.setIcon(new ImageIcon(IConst.ICONA_ATTENZIONE));
				lblFlagCongruita.setFont(new Font("dialog", Font.BOLD, 16));
				lblFlagCongruita.setHorizontalAlignment(SwingConstants.CENTER);
				lblFlagCongruita.setAllineamentoOrizzontaleComponente(1);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblFlagCongruita;
	}

	/** 
	 * This method initializes lblIvaDovuta	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblIvaDovuta() {
		if (lblIvaDovuta == null) {
			try {
				lblIvaDovuta = new GericoLabel();
				lblIvaDovuta.setName("lblIvaDovuta");
				lblIvaDovuta.setOpaque(true);
				lblIvaDovuta.setBorder(null);
				lblIvaDovuta.setText("");
				lblIvaDovuta.setBackground(Color.white);
				lblIvaDovuta.setForeground(Color.black);
				// x = 215 with width 109 gives a right edge of 324, level with the right edge of
				// lblAliquotaIvaMedia (280 + 44).
				lblIvaDovuta.setBounds(215, 61, 109, 19);
				lblIvaDovuta.setAllineamentoOrizzontaleComponente(2);
				lblIvaDovuta.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblIvaDovuta;
	}

	/** 
	 * This method initializes lblMaggiorRicavo	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblMaggiorRicavo() {
		if (lblMaggiorRicavo == null) {
			try {
				lblMaggiorRicavo = new GericoLabel();
				lblMaggiorRicavo.setName("lblMaggiorRicavo");
				lblMaggiorRicavo.setOpaque(true);
				lblMaggiorRicavo.setBorder(null);
				lblMaggiorRicavo.setText("");
				lblMaggiorRicavo.setBackground(Color.white);
				lblMaggiorRicavo.setForeground(Color.black);
				// Right edge 218 + 109 = 327, aligned with the other two value labels of
				// frameRicavi.
				lblMaggiorRicavo.setBounds(218, 106, 109, 19);
				lblMaggiorRicavo.setAllineamentoOrizzontaleComponente(2);
				lblMaggiorRicavo.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblMaggiorRicavo;
	}

	/** 
	 * This method initializes lblPartecipazioneUtili2	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblPartecipazioneUtili2() {
		if (lblPartecipazioneUtili2 == null) {
			try {
				lblPartecipazioneUtili2 = new GericoLabel();
				lblPartecipazioneUtili2.setName("lblPartecipazioneUtili2");
				lblPartecipazioneUtili2.setOpaque(true);
				lblPartecipazioneUtili2.setBorder(null);
				lblPartecipazioneUtili2.setText("");
				lblPartecipazioneUtili2.setBackground(Color.white);
				lblPartecipazioneUtili2.setForeground(Color.black);
				lblPartecipazioneUtili2.setBounds(571, 175, 109, 19);
				lblPartecipazioneUtili2.setAllineamentoOrizzontaleComponente(2);
				lblPartecipazioneUtili2.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblPartecipazioneUtili2;
	}

	/** 
	 * This method initializes lblQuoteAmmortamento	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblQuoteAmmortamento() {
		if (lblQuoteAmmortamento == null) {
			try {
				lblQuoteAmmortamento = new GericoLabel();
				lblQuoteAmmortamento.setName("lblQuoteAmmortamento");
				lblQuoteAmmortamento.setOpaque(true);
				lblQuoteAmmortamento.setBorder(null);
				lblQuoteAmmortamento.setText("");
				lblQuoteAmmortamento.setBackground(Color.white);
				lblQuoteAmmortamento.setForeground(Color.black);
				lblQuoteAmmortamento.setBounds(571, 215, 109, 19);
				lblQuoteAmmortamento.setAllineamentoOrizzontaleComponente(2);
				lblQuoteAmmortamento.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblQuoteAmmortamento;
	}

	/** 
	 * This method initializes lblQuoteImputateSoci	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblQuoteImputateSoci() {
		if (lblQuoteImputateSoci == null) {
			try {
				lblQuoteImputateSoci = new GericoLabel();
				lblQuoteImputateSoci.setName("lblQuoteImputateSoci");
				lblQuoteImputateSoci.setOpaque(true);
				lblQuoteImputateSoci.setBorder(null);
				lblQuoteImputateSoci.setText("");
				lblQuoteImputateSoci.setBackground(Color.white);
				lblQuoteImputateSoci.setForeground(Color.black);
				lblQuoteImputateSoci.setBounds(571, 295, 109, 19);
				lblQuoteImputateSoci.setAllineamentoOrizzontaleComponente(2);
				lblQuoteImputateSoci.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblQuoteImputateSoci;
	}

	/** 
	 * This method initializes lblQuoteSpettantiCollaboratori	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblQuoteSpettantiCollaboratori() {
		if (lblQuoteSpettantiCollaboratori == null) {
			try {
				lblQuoteSpettantiCollaboratori = new GericoLabel();
				lblQuoteSpettantiCollaboratori.setName("lblQuoteSpettantiCollaboratori");
				lblQuoteSpettantiCollaboratori.setOpaque(true);
				lblQuoteSpettantiCollaboratori.setBorder(null);
				lblQuoteSpettantiCollaboratori.setText("");
				lblQuoteSpettantiCollaboratori.setBackground(Color.white);
				lblQuoteSpettantiCollaboratori.setForeground(Color.black);
				lblQuoteSpettantiCollaboratori.setBounds(571, 255, 109, 19);
				lblQuoteSpettantiCollaboratori.setAllineamentoOrizzontaleComponente(2);
				lblQuoteSpettantiCollaboratori.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblQuoteSpettantiCollaboratori;
	}

	/** 
	 * This method initializes lblRicavoDichiarato	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblRicavoDichiarato() {
		if (lblRicavoDichiarato == null) {
			try {
				lblRicavoDichiarato = new GericoLabel();
				lblRicavoDichiarato.setName("lblRicavoDichiarato");
				lblRicavoDichiarato.setOpaque(true);
				lblRicavoDichiarato.setBorder(null);
				lblRicavoDichiarato.setText("");
				lblRicavoDichiarato.setBackground(Color.white);
				lblRicavoDichiarato.setForeground(Color.black);
				lblRicavoDichiarato.setBounds(218, 26, 109, 19);
				lblRicavoDichiarato.setAllineamentoOrizzontaleComponente(2);
				lblRicavoDichiarato.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblRicavoDichiarato;
	}

	/** 
	 * This method initializes lblRicavoFinalePuntuale	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblRicavoFinalePuntuale() {
		if (lblRicavoFinalePuntuale == null) {
			try {
				lblRicavoFinalePuntuale = new GericoLabel();
				lblRicavoFinalePuntuale.setName("lblRicavoFinalePuntuale");
				lblRicavoFinalePuntuale.setOpaque(true);
				lblRicavoFinalePuntuale.setBorder(null);
				lblRicavoFinalePuntuale.setText("");
				lblRicavoFinalePuntuale.setBackground(Color.white);
				lblRicavoFinalePuntuale.setForeground(Color.black);
				lblRicavoFinalePuntuale.setBounds(218, 76, 109, 19);
				lblRicavoFinalePuntuale.setAllineamentoOrizzontaleComponente(2);
				lblRicavoFinalePuntuale.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblRicavoFinalePuntuale;
	}

	/** 
	 * This method initializes lblSpesePersonale	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblSpesePersonale() {
		if (lblSpesePersonale == null) {
			try {
				lblSpesePersonale = new GericoLabel();
				lblSpesePersonale.setName("lblSpesePersonale");
				lblSpesePersonale.setOpaque(true);
				lblSpesePersonale.setBorder(null);
				lblSpesePersonale.setText("");
				lblSpesePersonale.setBackground(Color.white);
				lblSpesePersonale.setForeground(Color.black);
				lblSpesePersonale.setBounds(571, 55, 109, 19);
				lblSpesePersonale.setAllineamentoOrizzontaleComponente(2);
				lblSpesePersonale.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblSpesePersonale;
	}

	/** 
	 * This method initializes lblValoreBeniStrumentali2	
	 * 	
	 * @return view.GericoLabel	
	 */
	private GericoLabel getlblValoreBeniStrumentali2() {
		if (lblValoreBeniStrumentali2 == null) {
			try {
				lblValoreBeniStrumentali2 = new GericoLabel();
				lblValoreBeniStrumentali2.setName("lblValoreBeniStrumentali2");
				lblValoreBeniStrumentali2.setOpaque(true);
				lblValoreBeniStrumentali2.setBorder(null);
				lblValoreBeniStrumentali2.setText("");
				lblValoreBeniStrumentali2.setBackground(Color.white);
				lblValoreBeniStrumentali2.setForeground(Color.black);
				lblValoreBeniStrumentali2.setBounds(571, 135, 109, 19);
				lblValoreBeniStrumentali2.setAllineamentoOrizzontaleComponente(2);
				lblValoreBeniStrumentali2.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) { 
				handleException(e);
			}
		}
		return lblValoreBeniStrumentali2;
	}

	/** 
	 * Handle the exception
	 */
	private void handleException(Throwable e) {
		// Returns at once without logging or rethrowing, so a Throwable raised inside a getter or
		// in initialize's layout block has no further effect.
		return;
	}

	/** 
	 * Inizializza il pannello e visualizza i dati del calcolo
	 * 
	 */
	private void initialize() throws FileEccezioni {
		try {
			// The setup has two phases: add the components, then load the data if a map is
			// present.
			setName("Calcolo");
			setLayout(null);
			setBackground(Color.white);
			// Height 705 equals the banner's bottom edge plus a margin: 595 + 70 + 40.
			// verificaCasiEsclusioneCampi may reduce it to 555 or 625.
			setSize(784, 705);
			// Add order follows the screen layout from top to bottom; each getter builds its
			// component on this first call.
			add(getGericoLabel1(), getGericoLabel1().getName());
			add(getGericoLabel2(), getGericoLabel2().getName());
			add(getJPanel4(), getJPanel4().getName());
			add(getframeRicavi(), getframeRicavi().getName());
			add(getframeAliquote(), getframeAliquote().getName());
			add(getlblFlagCongruita(), getlblFlagCongruita().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}

		// visualizzaDati must run first. It fills and empties the labels, then
		// verificaCasiEsclusioneCampi hides and resizes them according to Congruita and P02701. A
		// FileEccezioni from either one is passed on to the constructor's caller. Without a
		// parameter map (the no-argument constructor) no data is loaded.
		if (htModelParametri == null)
			return;
		try {
			visualizzaDati();
			verificaCasiEsclusioneCampi();
		} catch (FileEccezioni eccezione) {
			throw eccezione;
		}
	}

	/** 
	 * Main
	 * 
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			// Uses the no-argument constructor, so the window shows the layout with empty values
			// and the placeholder banner.
			EsitoImpresa pannello = new EsitoImpresa();
			frame.setContentPane(pannello);
			// The frame gets the panel's 784 x 705 size; JFrame.setSize includes the window
			// decorations, so the content area is a little smaller.
			frame.setSize(pannello.getSize());
			frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
					// Closing the window ends the JVM.
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable e) {
			// The message goes to standard error, while the stack trace that follows goes to
			// standard output.
			System.err.println("Eccezione verificatasi in main() di view.PannelloPerTabbed");
			e.printStackTrace(System.out);
		}
	}

	/** 
	 * Preleva il valore di <nomeCampo> dall'Hashtable del calcolo
	 * 
	 * <p>
	 * Lancia un'eccezione nel caso in cui il model del <nomeCampo> non sia presente
	 * </p>
	 */
	private String prelevaValoreCampo(String nomeCampo)
		throws FileEccezioni {

		// A missing key gives null and the FileEccezioni below; a value that is not a GericoModel
		// would fail the cast with ClassCastException instead.
		GericoModel modelCampo = (GericoModel) htModelParametri.get(nomeCampo);
		if (modelCampo == null) {
			FileEccezioni eccezione = new FileEccezioni();
			// Only writes the log entry; callers such as visualizzaDati show the user message
			// before rethrowing.
			eccezione.scriviLog("imprese.Calcolo.prelevaValoreCampo(): non e' stato possibile prelevare il model del campo "
				+ nomeCampo);
			throw eccezione;
		}
		// Returns the value trimmed, so comparisons such as equalsIgnoreCase("0") in the callers
		// see no surrounding spaces.
		return modelCampo.getValue().trim();
	}

	/** 
	 * Esegue i casi particolari di esclusione del campo
	 * 
	 * <p>
	 * Situazioni particolari che comportano l'esclusione della visualizzazione di alcuni
 	 * campi e/o la ridefinizione dei campi ancora visualizzati
	 * </p>
	 */
	private void verificaCasiEsclusioneCampi()
		throws FileEccezioni {

		// The two heights start at 135, the height both frames get in their getters.
		int ordinata = 0;
		int altezzaPannelloRicavi = 135;
		int altezzaPannelloAliquote = 135;

		// Congruita is read directly rather than through prelevaValoreCampo, so a missing entry
		// gets its own log text and message here.
		GericoModel modelCampoCongruita = (GericoModel) htModelParametri.get("Congruita");
		if (modelCampoCongruita == null) {
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("view.imprese.Calcolo.verificaCasiEsclusioneCampi(): nome campo <Congruita> non e' previsto.");
			Messaggio msg = new Messaggio();
			// The message is shown before throwing, because no caller in this class adds a message
			// for this method.
			msg.lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
			throw eccezione;
		}

		// Only the exact trimmed string "1" counts as congruous; any other value, including an
		// empty one, takes the non-congruous branch.
		if (modelCampoCongruita.getValue().trim().equalsIgnoreCase("1")) {
			getlblFlagCongruita().setIcon(new ImageIcon(IConst.ICONA_INFO));
			getlblFlagCongruita().setText("    CONGRUO");
			getlblFlagCongruita().setForeground(new Color(0, 153, 51));
			// The VAT frame is hidden in every congruous case, whatever P02701 holds.
			getframeAliquote().setVisible(false);
			getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
			getlblFlagCongruita().setEspansioneOrizzontale(true);
			// Soggetto congruo: si visualizza solo il ricavo dichiarato
			ordinata = getlblEtichettaRicavoDichiarato().getY() + 40;
			// The frame is cut just under the declared-revenue row: 25 + 40 = 65.
			altezzaPannelloRicavi = ordinata;
			// The width stays 375; only the height drops from 135 to 65.
			getframeRicavi().setSize(getframeRicavi().getWidth(), altezzaPannelloRicavi);
			// The banner moves into the place of the hidden VAT frame and matches the shortened
			// revenue frame's height of 65.
			getlblFlagCongruita().setBounds(399, 450, 375, altezzaPannelloRicavi);
			// The rows below y = 65 would fall outside the shortened frame, so they are hidden as
			// well.
			getlblEtichettaRicavoPuntuale1().setVisible(false);
			getlblEtichettaRicavoPuntuale2().setVisible(false);
			getlblRicavoFinalePuntuale().setVisible(false);
			getlblEtichettaMaggiorRicavoStimato().setVisible(false);
			getlblMaggiorRicavo().setVisible(false);
			// New panel height = 450 + 65 + 40 = 555.
			ordinata = getframeRicavi().getY() + getframeRicavi().getHeight() + 40;
			setSize(getWidth(), ordinata);
		} else {
			getlblFlagCongruita().setIcon(new ImageIcon(IConst.ICONA_ATTENZIONE));
			getlblFlagCongruita().setText("    NON CONGRUO");
			getlblFlagCongruita().setForeground(Color.red);
			// P02701 is needed only in this branch; a congruous result never reads it here.
			GericoModel modelCampo = (GericoModel) htModelParametri.get("P02701");
			if (modelCampo == null) {
				FileEccezioni eccezione = new FileEccezioni();
				eccezione.scriviLog("view.imprese.Calcolo.verificaCasiEsclusioneCampi(): nome campo <P02701> non e' previsto.");
				Messaggio msg = new Messaggio();
				msg.lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
				throw eccezione;
			}

			// Con P02701 diverso da zero il pannello delle aliquote viene sostituito dall'esito
			if (!modelCampo.getValue().trim().equalsIgnoreCase("0")) {
				// With P02701 not "0", visualizzaDati has already blanked the VAT labels; the
				// banner now covers the frame's place at full height 135.
				getframeAliquote().setVisible(false);
				getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
				getlblFlagCongruita().setEspansioneOrizzontale(true);
				getlblFlagCongruita().setBounds(399, 450, 375, altezzaPannelloAliquote);
				// New panel height = 450 + 135 + 40 = 625. When P02701 is "0" nothing moves, and
				// the banner stays at y = 595 in a 705-pixel panel.
				ordinata = getframeRicavi().getY() + getframeRicavi().getHeight() + 40;
				setSize(getWidth(), ordinata);
			}
		}
	}

	/**
	 * Visualizza i dati dell'esito del calcolo
	 */
	private void visualizzaDati()
		throws FileEccezioni {

		// Only FileEccezioni is caught by the outer handler; it shows the error message and
		// rethrows, so any failure below stops the panel from being filled.
		try{
			String stringaDaImpostare = null;

			// Valore costo venduto
			String costoVenduto = prelevaValoreCampo("CostoVendutoCostoProduzioneServizi");
			// Only the exact trimmed "0" counts as zero; it shows "0,00" without reading
			// CostoVendutoSegno.
			if (!costoVenduto.trim().equalsIgnoreCase("0")) {
				// Segno valore costo venduto
				String segnoCostoVenduto = prelevaValoreCampo("CostoVendutoSegno");
				// The sign comes from a separate field; "-" is put before the formatted digits,
				// and any other sign value leaves the amount unsigned.
				if (segnoCostoVenduto.trim().equalsIgnoreCase("-")) {
					costoVenduto = "-" + MetodiUtili.aggiungiPunti(costoVenduto);
				} else {
					costoVenduto = MetodiUtili.aggiungiPunti(costoVenduto);
				}
				// The shown amount has no decimals of its own, so ",00" is appended as a fixed
				// decimal part. The same holds for every amount below.
				getlblCostoVenduto().setText(costoVenduto + ",00");
			} else {
				getlblCostoVenduto().setText("0,00");
			}
			
			// Valori spese di personale
			String speseDiPersonale = prelevaValoreCampo("SpesePersonale");
			// Unlike the cost of sales, these amounts have no sign field and no special case for
			// zero; each value is passed to aggiungiPunti as it comes.
			speseDiPersonale = MetodiUtili.aggiungiPunti(speseDiPersonale);
			getlblSpesePersonale().setText(speseDiPersonale + ",00");
			// Valori acquisti servizi
			String acquistiServizi = prelevaValoreCampo("AcquistiServizi");
			acquistiServizi = MetodiUtili.aggiungiPunti(acquistiServizi);
			getlblAcquistiServizi().setText(acquistiServizi + ",00");
			
			// Valore dei beni strumentali
			String valoreBeniStrumentali2 = prelevaValoreCampo("ValoreBeniStrumentali2");
			valoreBeniStrumentali2 = MetodiUtili.aggiungiPunti(valoreBeniStrumentali2);
			getlblValoreBeniStrumentali2().setText(valoreBeniStrumentali2 + ",00");
			// Valore della partecipazione agli utili
			String partecipazioneDegliUtili2 = prelevaValoreCampo("PartecipazioneUtili2");
			partecipazioneDegliUtili2 = MetodiUtili.aggiungiPunti(partecipazioneDegliUtili2);
			getlblPartecipazioneUtili2().setText(partecipazioneDegliUtili2 + ",00");
			// Valore delle quote di ammortamento
			String quoteDiAmmortamento = prelevaValoreCampo("QuoteAmmortamento");
			quoteDiAmmortamento = MetodiUtili.aggiungiPunti(quoteDiAmmortamento);
			getlblQuoteAmmortamento().setText(quoteDiAmmortamento + ",00");
			// Valore delle quote spettanti ai collaboratori familiari
			String quoteAttCarCollFam = prelevaValoreCampo("QuoteCollaboratoriFamiliari");
			quoteAttCarCollFam = MetodiUtili.aggiungiPunti(quoteAttCarCollFam);
			getlblQuoteSpettantiCollaboratori().setText(quoteAttCarCollFam + ",00");
			// Valore delle quote imputate ai soci
			String quoteAttCarSoci = prelevaValoreCampo("QuoteImputateSoci");
			quoteAttCarSoci = MetodiUtili.aggiungiPunti(quoteAttCarSoci);
			getlblQuoteImputateSoci().setText(quoteAttCarSoci + ",00");
			// Nuove iniziative produttive
			getchkNuoveIniziativeProduttive().setEnabled(false);
			String valoreCampoNuoveIniziative = prelevaValoreCampo("P03301");
			// A P03301 of "0" clears the box; any other value, including an empty string, ticks
			// it.
			if (valoreCampoNuoveIniziative.equalsIgnoreCase("0")) {
				getchkNuoveIniziativeProduttive().setSelected(false);
			} else {
				getchkNuoveIniziativeProduttive().setSelected(true);
			}
			
			// Visualizza dei dati relativi all'esito di ricavo dichiarato
			long p02501 = 0, p02601 = 0, p02602 = 0, p00701 = 0, p00801 = 0, p00301 = 0, p00401 = 0;
			try {
				// Each field must exist and parse as a long; a missing field raises FileEccezioni
				// from prelevaValoreCampo and a bad number raises NumberFormatException, and the
				// catch below handles both.
				p02501 = Long.parseLong(prelevaValoreCampo("P02501"));
				p02601 = Long.parseLong(prelevaValoreCampo("P02601"));
				p02602 = Long.parseLong(prelevaValoreCampo("P02602"));
				p00701 = Long.parseLong(prelevaValoreCampo("P00701"));
				p00801 = Long.parseLong(prelevaValoreCampo("P00801"));
				p00301 = Long.parseLong(prelevaValoreCampo("P00301"));
				p00401 = Long.parseLong(prelevaValoreCampo("P00401"));
			} catch (Throwable e) {
				Messaggio msg = new Messaggio();
				msg.lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.", "E");
				throw new FileEccezioni();
			}
			// Example: 100000 + 5000 - 1000 + 2000 - 500 - (3000 - 1000) = 103500, the same figure
			// the annual scaling below starts from. The last term subtracts P00301 and adds back
			// P00401, as the help caption shows.
			long ricavoDichiarato = p02501 + p02601 - p02602 + p00701 - p00801 - (p00301 - p00401);
			
			// Riporta il ricavo ad anno intero in base ai giorni di P05402
			String p05402 = prelevaValoreCampo("P05402");
			// A P05402 of zero leaves the revenue as it is. Any other value scales it to 365 days
			// and rounds to the nearest long. For example, 103500 over 182 days gives 103500 * 365
			// / 182 = 207568.68, which is shown as 207569. A non-numeric P05402 ends in
			// FileEccezioni, as the amounts above do.
			try {
				// The day count is parsed twice, once for the zero test and once for the divisor;
				// 365d forces a double division, so a count like 182 does not truncate to 2.
				if (Long.parseLong(p05402) != 0) {
					ricavoDichiarato = Math.round(ricavoDichiarato * (365d / Long.parseLong(p05402)));
				}
			} catch (NumberFormatException e) {
				throw new FileEccezioni();
			}
			
			// String.valueOf keeps a leading minus when the adjustments make the revenue negative.
			stringaDaImpostare = MetodiUtili.aggiungiPunti(String.valueOf(ricavoDichiarato));
			getlblRicavoDichiarato().setText(stringaDaImpostare + ",00");
			// Valore del ricavo calcolato puntualmente
			stringaDaImpostare = prelevaValoreCampo("RicavoFinalePuntuale");
			stringaDaImpostare = MetodiUtili.aggiungiPunti(stringaDaImpostare);
			getlblRicavoFinalePuntuale().setText(stringaDaImpostare + ",00");
			// Valore del maggior ricavo calcolato puntualmente
			stringaDaImpostare = prelevaValoreCampo("MaggiorRicavo");
			stringaDaImpostare = MetodiUtili.aggiungiPunti(stringaDaImpostare);
			getlblMaggiorRicavo().setText(stringaDaImpostare + ",00");

			// Read directly rather than through prelevaValoreCampo, so a missing P02701 gets its
			// own log text and message, and the outer handler then shows its message too.
			GericoModel modelCampoP02701 = (GericoModel) htModelParametri.get("P02701");
			if (modelCampoP02701 == null) {
				FileEccezioni eccezione = new FileEccezioni();
				eccezione.scriviLog("view.imprese.Calcolo.visualizzaDati(): nome campo <P02701> non e' previsto.");
				Messaggio msg = new Messaggio();
				msg.lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
				throw eccezione;
			}

			// Aggiunge la visualizzazione dell'IVA
			if (!modelCampoP02701.getValue().trim().equalsIgnoreCase("0")) {
				getLabelAliquotaIva().setText("");
				getlblAliquotaIvaMedia().setText("");
				getlblEtichettaPercento().setText("");
				getLabelIvaDovuta().setText("");
				getlblIvaDovuta().setText("");
			} else {
				// The captions are set again here because the panel layout alone does not set
				// their text from the data.
				getLabelAliquotaIva().setText("Aliquota IVA media calcolata");
				String aliquotaIvaMedia = prelevaValoreCampo("AliquotaIvaMedia");
				// The rate text comes from MetodiUtili.prelevaValoreAliquotaIva; the separate "%"
				// label supplies the unit.
				aliquotaIvaMedia = MetodiUtili.prelevaValoreAliquotaIva(aliquotaIvaMedia);
				getlblAliquotaIvaMedia().setText(aliquotaIvaMedia);
				getlblEtichettaPercento().setText("%");
				getLabelIvaDovuta().setText("IVA dovuta");
				String ivaDovuta = prelevaValoreCampo("IvaDovuta");
				ivaDovuta = MetodiUtili.aggiungiPunti(ivaDovuta);
				// The VAT due value gets the same formatting and ",00" suffix as the other
				// amounts.
				getlblIvaDovuta().setText(ivaDovuta + ",00");
			}

			// Aggiunge il warning sull'IVA utilizzata nel calcolo
			if (visualizzaWarningIva) {
				getlblDiagnosticoWarningAliquota().setText("NB: Aliquota IVA applicata dal sistema 20%");
			} else {
				getlblDiagnosticoWarningAliquota().setText("");
			}

		} catch (FileEccezioni eccezione) {
			// Reached both from direct throws and from the rethrows above, so some failures show a
			// message from their own site and then this one as well.
			Messaggio msg = new Messaggio();
			msg.lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.", "E");
			throw eccezione;
		}
	}

	@Override
	public PannelloNavigatore getPannelloNavigatore() {
		// Returns the field as it stands, which no code in this class changes from null.
		return pannelloNavigatore;
	}
}
