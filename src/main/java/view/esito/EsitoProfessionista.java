package view.esito;

import zaldaNo.GericoModel;

import jaldeTia.GericoCheckBox;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.LayoutManager;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import view.GericoLabel;
import view.PannelloEsitoCalcolo;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

public class EsitoProfessionista extends PannelloPerTabbed {
  private GericoLabel ivjGericoLabel1 = null;

  private GericoLabel ivjGericoLabel2 = null;

  private PannelloEsitoCalcolo ivjJPanel4 = null;

  // riferimento all'hash table ove sono contenuti i dati del calcolo
  private Hashtable htModelParametri = null;

  // flag per la visualizzazione in euro
  private boolean euro = false;

  private boolean visualizzaWarningIva = false;

  private GericoLabel ivjlblFlagCongruita = null;

  private GericoCheckBox ivjchkNuoveIniziativeProduttive = null;

  private GericoLabel ivjLabelAltreSpese = null;

  private GericoLabel ivjLabelCompensiTerzi = null;

  private GericoLabel ivjLabelConsumi = null;

  private GericoLabel ivjLabelNuoveIniziativeProduttive = null;

  private GericoLabel ivjLabelQuoteAmmortamento = null;

  private GericoLabel ivjLabelQuoteSpettantiAgliAssociati = null;

  private GericoLabel ivjLabelSpeseCollaboratori = null;

  private GericoLabel ivjLabelSpesePersonale = null;

  private GericoLabel ivjLabelValoreBeniStrumentali = null;

  private GericoLabel ivjlblAltreSpese = null;

  private GericoLabel ivjlblCompensiTerzi = null;

  private GericoLabel ivjlblConsumi = null;

  private GericoLabel ivjlblQuoteAmmortamento = null;

  private GericoLabel ivjlblQuoteImputateSoci = null;

  private GericoLabel ivjlblSpeseCollaboratori = null;

  private GericoLabel ivjlblSpesePersonale = null;

  private GericoLabel ivjlblValoreBeniStrumentali2 = null;

  private GericoLabel ivjLabelCompensiDichiarati = null;

  private GericoLabel ivjLabelMaggiorCompensoStimato = null;

  private GericoLabel ivjlblCompensiDiciarati = null;

  private GericoLabel ivjlblCompensoFinalePuntuale = null;

  private GericoLabel ivjlblMaggioriCompensi = null;

  private GericoLabel ivjLabelAliquotaIva = null;

  private GericoLabel ivjLabelIvaDovuta = null;

  private GericoLabel ivjlblAliquotaIvaMedia = null;

  private GericoLabel ivjlblEtichettaPercento = null;

  private GericoLabel ivjlblIvaDovuta = null;

  private PannelloEsitoCalcolo ivjframeAliquota = null;

  private PannelloEsitoCalcolo ivjframeCompensi = null;

  private GericoLabel ivjLabelCompensoPuntuale1 = null;

  private GericoLabel ivjLabelCompensoPuntuale2 = null;

  private GericoLabel ivjlblDiagnosticoWarningAliquota = null;
  
  private PannelloNavigatore pannelloNavigatore = null;

  /**
   * Costruttore senza dati del calcolo.
   */
  public EsitoProfessionista() throws FileEccezioni {
    super();
    initialize();
  }

  /**
   * @param layout
   *          java.awt.LayoutManager
   */
  public EsitoProfessionista(LayoutManager layout) {
    // This constructor, like the other layout-only ones, does not call initialize, so it adds no
    // components and loads no data.
    super(layout);
  }

  /**
   * @param layout
   *          java.awt.LayoutManager
   * @param isDoubleBuffered
   *          boolean
   */
  public EsitoProfessionista(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  /**
   * @param p_htModelParametri
   *          hash table con i dati del calcolo
   * @param p_euro
   *          boolean
   * @param p_visualizzaWarningIva
   *          boolean
   */
  public EsitoProfessionista(Hashtable p_htModelParametri, boolean p_euro,
      boolean p_visualizzaWarningIva)
                                     throws FileEccezioni {
    super();
    htModelParametri = p_htModelParametri;
    euro = p_euro;
    visualizzaWarningIva = p_visualizzaWarningIva;

    // FileEccezioni is passed straight on to the caller. By this point the user has already seen
    // an error dialog from the failing step.
    try {
      initialize();
    } catch (FileEccezioni f) {
      throw f;
    }
  }

  /**
   * @param isDoubleBuffered
   *          boolean
   */
  public EsitoProfessionista(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  private GericoCheckBox getchkNuoveIniziativeProduttive() {
    if (ivjchkNuoveIniziativeProduttive == null) {
      try {
        ivjchkNuoveIniziativeProduttive = new GericoCheckBox();
        ivjchkNuoveIniziativeProduttive.setName("chkNuoveIniziativeProduttive");
        ivjchkNuoveIniziativeProduttive.setBounds(662, 335, 18, 18);
        // The checkbox is only a display of the Q01701 value and is never meant to be edited.
        ivjchkNuoveIniziativeProduttive.setEnabled(false);
        ivjchkNuoveIniziativeProduttive
            .setAllineamentoOrizzontaleComponente(2);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjchkNuoveIniziativeProduttive;
  }

  /**
   * Return the frameAliquota property value.
   * 
   * @return PannelloEsitoCalcolo
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private PannelloEsitoCalcolo getframeAliquota() {
    if (ivjframeAliquota == null) {
      try {
        ivjframeAliquota = new PannelloEsitoCalcolo();
        ivjframeAliquota.setName("frameAliquota");
        ivjframeAliquota.setBorder(new javax.swing.border.EtchedBorder());
        ivjframeAliquota.setLayout(null);
        ivjframeAliquota.setEspansioneOrizzontale(true);
        ivjframeAliquota.setBackground(java.awt.Color.white);
        ivjframeAliquota.setBounds(399, 450, 375, 135);
        ivjframeAliquota
            .setAllineamentoOrizzontaleComponente(2);
        getframeAliquota().add(getLabelAliquotaIva(),
            getLabelAliquotaIva().getName());
        getframeAliquota()
            .add(getLabelIvaDovuta(), getLabelIvaDovuta().getName());
        getframeAliquota().add(getlblAliquotaIvaMedia(),
            getlblAliquotaIvaMedia().getName());
        getframeAliquota().add(getlblEtichettaPercento(),
            getlblEtichettaPercento().getName());
        getframeAliquota()
            .add(getlblIvaDovuta(), getlblIvaDovuta().getName());
        getframeAliquota().add(getlblDiagnosticoWarningAliquota(),
            getlblDiagnosticoWarningAliquota().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjframeAliquota;
  }

  /**
   * Return the frameCompensi property value.
   * 
   * @return PannelloEsitoCalcolo
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private PannelloEsitoCalcolo getframeCompensi() {
    if (ivjframeCompensi == null) {
      try {
        // As in getframeAliquota, the field is set first so the nested getframeCompensi() calls
        // reuse this instance.
        ivjframeCompensi = new PannelloEsitoCalcolo();
        ivjframeCompensi.setName("frameCompensi");
        ivjframeCompensi.setOpaque(true);
        ivjframeCompensi.setBorder(new javax.swing.border.EtchedBorder());
        ivjframeCompensi.setLayout(null);
        ivjframeCompensi.setEspansioneOrizzontale(true);
        ivjframeCompensi.setBackground(java.awt.Color.white);
        ivjframeCompensi.setBounds(10, 450, 375, 135);
        getframeCompensi().add(getLabelCompensiDichiarati(),
            getLabelCompensiDichiarati().getName());
        getframeCompensi().add(getLabelCompensoPuntuale1(),
            getLabelCompensoPuntuale1().getName());
        getframeCompensi().add(getLabelMaggiorCompensoStimato(),
            getLabelMaggiorCompensoStimato().getName());
        getframeCompensi().add(getLabelCompensoPuntuale2(),
            getLabelCompensoPuntuale2().getName());
        getframeCompensi().add(getlblCompensiDiciarati(),
            getlblCompensiDiciarati().getName());
        getframeCompensi().add(getlblCompensoFinalePuntuale(),
            getlblCompensoFinalePuntuale().getName());
        getframeCompensi().add(getlblMaggioriCompensi(),
            getlblMaggioriCompensi().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjframeCompensi;
  }

  /**
   * Return the GericoLabel1 property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getGericoLabel1() {
    if (ivjGericoLabel1 == null) {
      try {
        ivjGericoLabel1 = new GericoLabel();
        ivjGericoLabel1.setName("GericoLabel1");
        ivjGericoLabel1.setOpaque(true);
        ivjGericoLabel1.setText("ESITO DEL CALCOLO");
        ivjGericoLabel1.setBackground(new java.awt.Color(0, 153, 51));
        ivjGericoLabel1.setEspansioneOrizzontale(true);
        ivjGericoLabel1.setForeground(java.awt.Color.white);
        ivjGericoLabel1.setFont(new java.awt.Font("Dialog",
            java.awt.Font.BOLD, 16));
        ivjGericoLabel1.setBounds(10, 10, 764, 20);
        ivjGericoLabel1.setAllineamentoOrizzontaleComponente(1);
        ivjGericoLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjGericoLabel1;
  }

  /**
   * Return the GericoLabel2 property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getGericoLabel2() {
    if (ivjGericoLabel2 == null) {
      try {
        ivjGericoLabel2 = new GericoLabel();
        ivjGericoLabel2.setName("GericoLabel2");
        ivjGericoLabel2.setOpaque(true);
        // The label has no text. With a height of 3 pixels it only draws a coloured bar under the
        // title.
        ivjGericoLabel2.setText("");
        ivjGericoLabel2.setEspansioneOrizzontale(true);
        ivjGericoLabel2.setBackground(new java.awt.Color(0, 153, 51));
        ivjGericoLabel2.setForeground(java.awt.Color.black);
        ivjGericoLabel2.setBounds(10, 32, 764, 3);
        ivjGericoLabel2.setAllineamentoOrizzontaleComponente(1);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjGericoLabel2;
  }

  /**
   * Return the JPanel4 property value.
   * 
   * @return PannelloEsitoCalcolo
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private PannelloEsitoCalcolo getJPanel4() {
    if (ivjJPanel4 == null) {
      try {
        // The field is set first so the nested getJPanel4() calls reuse this instance. Captions
        // sit at x 18 and values at x 571 on rows 40 pixels apart, starting at y 14.
        ivjJPanel4 = new PannelloEsitoCalcolo();
        ivjJPanel4.setName("JPanel4");
        ivjJPanel4.setOpaque(true);
        ivjJPanel4.setLayout(null);
        ivjJPanel4.setEspansioneOrizzontale(true);
        ivjJPanel4.setBackground(java.awt.Color.white);
        ivjJPanel4.setBounds(10, 75, 764, 370);
        ivjJPanel4.setAllineamentoOrizzontaleComponente(1);
        getJPanel4().add(getLabelCompensiTerzi(),
            getLabelCompensiTerzi().getName());
        getJPanel4().add(getLabelConsumi(), getLabelConsumi().getName());
        getJPanel4().add(getLabelValoreBeniStrumentali(),
            getLabelValoreBeniStrumentali().getName());
        getJPanel4().add(getLabelSpeseCollaboratori(),
            getLabelSpeseCollaboratori().getName());
        getJPanel4().add(getLabelSpesePersonale(),
            getLabelSpesePersonale().getName());
        getJPanel4().add(getLabelQuoteAmmortamento(),
            getLabelQuoteAmmortamento().getName());
        getJPanel4().add(getLabelQuoteSpettantiAgliAssociati(),
            getLabelQuoteSpettantiAgliAssociati().getName());
        getJPanel4().add(getLabelAltreSpese(), getLabelAltreSpese().getName());
        getJPanel4().add(getLabelNuoveIniziativeProduttive(),
            getLabelNuoveIniziativeProduttive().getName());
        getJPanel4().add(getchkNuoveIniziativeProduttive(),
            getchkNuoveIniziativeProduttive().getName());
        getJPanel4().add(getlblAltreSpese(), getlblAltreSpese().getName());
        getJPanel4().add(getlblQuoteImputateSoci(),
            getlblQuoteImputateSoci().getName());
        getJPanel4().add(getlblQuoteAmmortamento(),
            getlblQuoteAmmortamento().getName());
        getJPanel4().add(getlblSpesePersonale(), getlblSpesePersonale()
            .getName());
        getJPanel4().add(getlblSpeseCollaboratori(),
            getlblSpeseCollaboratori().getName());
        getJPanel4().add(getlblValoreBeniStrumentali2(),
            getlblValoreBeniStrumentali2().getName());
        getJPanel4().add(getlblConsumi(), getlblConsumi().getName());
        getJPanel4().add(getlblCompensiTerzi(), getlblCompensiTerzi().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJPanel4;
  }

  /**
   * Return the LabelAliquotaIva property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelAliquotaIva() {
    if (ivjLabelAliquotaIva == null) {
      try {
        ivjLabelAliquotaIva = new GericoLabel();
        ivjLabelAliquotaIva.setName("LabelAliquotaIva");
        ivjLabelAliquotaIva.setText("Aliquota IVA media calcolata");
        ivjLabelAliquotaIva.setBounds(15, 20, 210, 20);
        ivjLabelAliquotaIva.setForeground(java.awt.Color.black);

        ivjLabelAliquotaIva.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelAliquotaIva;
  }

  /**
   * Return the LabelAltreSpese property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelAltreSpese() {
    if (ivjLabelAltreSpese == null) {
      try {
        ivjLabelAltreSpese = new GericoLabel();
        ivjLabelAltreSpese.setName("LabelAltreSpese");
        ivjLabelAltreSpese.setText("Altre spese");
        ivjLabelAltreSpese.setBounds(18, 294, 154, 20);
        ivjLabelAltreSpese.setForeground(java.awt.Color.black);

        ivjLabelAltreSpese.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelAltreSpese;
  }

  /**
   * Return the LabelCompensiDichiarati property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelCompensiDichiarati() {
    if (ivjLabelCompensiDichiarati == null) {
      try {
        ivjLabelCompensiDichiarati = new GericoLabel();
        ivjLabelCompensiDichiarati.setName("LabelCompensiDichiarati");
        ivjLabelCompensiDichiarati.setText("Compensi dichiarati");
        ivjLabelCompensiDichiarati.setBounds(18, 15, 197, 20);
        ivjLabelCompensiDichiarati.setForeground(java.awt.Color.black);

        ivjLabelCompensiDichiarati.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelCompensiDichiarati;
  }

  /**
   * Return the LabelCompensiTerzi property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelCompensiTerzi() {
    if (ivjLabelCompensiTerzi == null) {
      try {
        ivjLabelCompensiTerzi = new GericoLabel();
        ivjLabelCompensiTerzi.setName("LabelCompensiTerzi");
        ivjLabelCompensiTerzi.setText("Compensi a terzi");
        ivjLabelCompensiTerzi.setBounds(18, 14, 360, 20);
        ivjLabelCompensiTerzi.setForeground(java.awt.Color.black);

        ivjLabelCompensiTerzi.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelCompensiTerzi;
  }

  /**
   * Return the LabelCompensoPuntuale1 property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelCompensoPuntuale1() {
    if (ivjLabelCompensoPuntuale1 == null) {
      try {
        ivjLabelCompensoPuntuale1 = new GericoLabel();
        ivjLabelCompensoPuntuale1.setName("LabelCompensoPuntuale1");
        ivjLabelCompensoPuntuale1.setText("Compenso derivante");
        ivjLabelCompensoPuntuale1.setBounds(18, 45, 197, 20);
        ivjLabelCompensoPuntuale1.setForeground(java.awt.Color.black);

        ivjLabelCompensoPuntuale1.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelCompensoPuntuale1;
  }

  /**
   * Return the LabelCompensoPuntuale2 property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelCompensoPuntuale2() {
    if (ivjLabelCompensoPuntuale2 == null) {
      try {
        ivjLabelCompensoPuntuale2 = new GericoLabel();
        ivjLabelCompensoPuntuale2.setName("LabelCompensoPuntuale2");
        ivjLabelCompensoPuntuale2.setText("dall'applicazione dei parametri");
        ivjLabelCompensoPuntuale2.setBounds(18, 65, 194, 20);
        ivjLabelCompensoPuntuale2.setForeground(java.awt.Color.black);

        ivjLabelCompensoPuntuale2.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelCompensoPuntuale2;
  }

  /**
   * Return the LabelConsumi property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelConsumi() {
    if (ivjLabelConsumi == null) {
      try {
        ivjLabelConsumi = new GericoLabel();
        ivjLabelConsumi.setName("LabelConsumi");
        ivjLabelConsumi.setText("Consumi");
        ivjLabelConsumi.setBounds(18, 54, 135, 20);
        ivjLabelConsumi.setForeground(java.awt.Color.black);

        ivjLabelConsumi.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelConsumi;
  }

  /**
   * Return the LabelIvaDovuta property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelIvaDovuta() {
    if (ivjLabelIvaDovuta == null) {
      try {
        ivjLabelIvaDovuta = new GericoLabel();
        ivjLabelIvaDovuta.setName("LabelIvaDovuta");
        ivjLabelIvaDovuta.setText("IVA dovuta");
        ivjLabelIvaDovuta.setBounds(15, 60, 193, 20);
        ivjLabelIvaDovuta.setForeground(java.awt.Color.black);

        ivjLabelIvaDovuta.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelIvaDovuta;
  }

  /**
   * Return the LabelMaggiorCompensoStimato property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelMaggiorCompensoStimato() {
    if (ivjLabelMaggiorCompensoStimato == null) {
      try {
        ivjLabelMaggiorCompensoStimato = new GericoLabel();
        ivjLabelMaggiorCompensoStimato.setName("LabelMaggiorCompensoStimato");
        ivjLabelMaggiorCompensoStimato.setText("Maggior compenso stimato");
        ivjLabelMaggiorCompensoStimato.setBounds(18, 95, 197, 20);
        ivjLabelMaggiorCompensoStimato.setForeground(java.awt.Color.black);

        ivjLabelMaggiorCompensoStimato.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelMaggiorCompensoStimato;
  }

  /**
   * Return the LabelNuoveIniziativeProduttive property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelNuoveIniziativeProduttive() {
    if (ivjLabelNuoveIniziativeProduttive == null) {
      try {
        ivjLabelNuoveIniziativeProduttive = new GericoLabel();
        ivjLabelNuoveIniziativeProduttive
            .setName("LabelNuoveIniziativeProduttive");
        ivjLabelNuoveIniziativeProduttive.setText("Nuove iniziative produttive");
        ivjLabelNuoveIniziativeProduttive.setBounds(18, 334, 154, 20);
        ivjLabelNuoveIniziativeProduttive.setForeground(java.awt.Color.black);

        ivjLabelNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelNuoveIniziativeProduttive;
  }

  /**
   * Return the LabelQuoteAmmortamento property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelQuoteAmmortamento() {
    if (ivjLabelQuoteAmmortamento == null) {
      try {
        ivjLabelQuoteAmmortamento = new GericoLabel();
        ivjLabelQuoteAmmortamento.setName("LabelQuoteAmmortamento");
        ivjLabelQuoteAmmortamento.setText("Quote di ammortamento");
        ivjLabelQuoteAmmortamento.setBounds(18, 214, 154, 20);
        ivjLabelQuoteAmmortamento.setForeground(java.awt.Color.black);

        ivjLabelQuoteAmmortamento.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelQuoteAmmortamento;
  }

  /**
   * Return the LabelQuoteSpettantiAgliAssociati property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelQuoteSpettantiAgliAssociati() {
    if (ivjLabelQuoteSpettantiAgliAssociati == null) {
      try {
        ivjLabelQuoteSpettantiAgliAssociati = new GericoLabel();
        ivjLabelQuoteSpettantiAgliAssociati
            .setName("LabelQuoteSpettantiAgliAssociati");
        ivjLabelQuoteSpettantiAgliAssociati
            .setText("Quote spettanti agli associati con occupazione prevalente");
        ivjLabelQuoteSpettantiAgliAssociati.setBounds(18, 254, 336, 20);
        ivjLabelQuoteSpettantiAgliAssociati
            .setForeground(java.awt.Color.black);

        ivjLabelQuoteSpettantiAgliAssociati.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelQuoteSpettantiAgliAssociati;
  }

  /**
   * Return the LabelSpeseCollaboratori property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelSpeseCollaboratori() {
    if (ivjLabelSpeseCollaboratori == null) {
      try {
        ivjLabelSpeseCollaboratori = new GericoLabel();
        ivjLabelSpeseCollaboratori.setName("LabelSpeseCollaboratori");
        ivjLabelSpeseCollaboratori.setText("Spese per i collaboratori");
        ivjLabelSpeseCollaboratori.setBounds(18, 134, 154, 20);
        ivjLabelSpeseCollaboratori.setForeground(java.awt.Color.black);

        ivjLabelSpeseCollaboratori.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelSpeseCollaboratori;
  }

  /**
   * Return the LabelSpesePersonale property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelSpesePersonale() {
    if (ivjLabelSpesePersonale == null) {
      try {
        ivjLabelSpesePersonale = new GericoLabel();
        ivjLabelSpesePersonale.setName("LabelSpesePersonale");
        ivjLabelSpesePersonale.setText("Spese per il personale");
        ivjLabelSpesePersonale.setBounds(18, 174, 154, 20);
        ivjLabelSpesePersonale.setForeground(java.awt.Color.black);

        ivjLabelSpesePersonale.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelSpesePersonale;
  }

  /**
   * Return the LabelValoreBeniStrumentali property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getLabelValoreBeniStrumentali() {
    if (ivjLabelValoreBeniStrumentali == null) {
      try {
        ivjLabelValoreBeniStrumentali = new GericoLabel();
        ivjLabelValoreBeniStrumentali.setName("LabelValoreBeniStrumentali");
        ivjLabelValoreBeniStrumentali.setText("Valore dei beni strumentali");
        ivjLabelValoreBeniStrumentali.setBounds(18, 94, 154, 20);
        ivjLabelValoreBeniStrumentali.setForeground(java.awt.Color.black);

        ivjLabelValoreBeniStrumentali.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabelValoreBeniStrumentali;
  }

  /**
   * Return the lblAliquotaIvaMedia property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblAliquotaIvaMedia() {
    if (ivjlblAliquotaIvaMedia == null) {
      try {
        ivjlblAliquotaIvaMedia = new GericoLabel();
        ivjlblAliquotaIvaMedia.setName("lblAliquotaIvaMedia");
        ivjlblAliquotaIvaMedia.setOpaque(true);
        ivjlblAliquotaIvaMedia.setBorder(null);
        ivjlblAliquotaIvaMedia.setText("");
        ivjlblAliquotaIvaMedia.setBackground(java.awt.Color.white);
        ivjlblAliquotaIvaMedia.setForeground(java.awt.Color.black);
        ivjlblAliquotaIvaMedia.setBounds(280, 21, 44, 19);

        ivjlblAliquotaIvaMedia.setAllineamentoOrizzontaleComponente(2);
        ivjlblAliquotaIvaMedia.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblAliquotaIvaMedia;
  }

  /**
   * Return the lblAltreSpese property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblAltreSpese() {
    if (ivjlblAltreSpese == null) {
      try {
        ivjlblAltreSpese = new GericoLabel();
        ivjlblAltreSpese.setName("lblAltreSpese");
        ivjlblAltreSpese.setOpaque(true);
        ivjlblAltreSpese.setBorder(null);
        ivjlblAltreSpese.setText("");
        ivjlblAltreSpese.setBackground(java.awt.Color.white);
        ivjlblAltreSpese.setForeground(java.awt.Color.black);
        ivjlblAltreSpese.setBounds(571, 295, 109, 19);

        ivjlblAltreSpese.setAllineamentoOrizzontaleComponente(2);
        ivjlblAltreSpese.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblAltreSpese;
  }

  /**
   * Return the lblCompensiDiciarati property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblCompensiDiciarati() {
    if (ivjlblCompensiDiciarati == null) {
      try {
        ivjlblCompensiDiciarati = new GericoLabel();
        ivjlblCompensiDiciarati.setName("lblCompensiDiciarati");
        ivjlblCompensiDiciarati.setOpaque(true);
        ivjlblCompensiDiciarati.setBorder(null);
        ivjlblCompensiDiciarati.setText("");
        ivjlblCompensiDiciarati.setBackground(java.awt.Color.white);
        ivjlblCompensiDiciarati.setForeground(java.awt.Color.black);
        ivjlblCompensiDiciarati.setBounds(218, 16, 109, 19);

        ivjlblCompensiDiciarati.setAllineamentoOrizzontaleComponente(2);
        ivjlblCompensiDiciarati.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblCompensiDiciarati;
  }

  /**
   * Return the lblCompensiTerzi property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblCompensiTerzi() {
    if (ivjlblCompensiTerzi == null) {
      try {
        ivjlblCompensiTerzi = new GericoLabel();
        ivjlblCompensiTerzi.setName("lblCompensiTerzi");
        ivjlblCompensiTerzi.setOpaque(true);
        ivjlblCompensiTerzi.setBorder(null);
        ivjlblCompensiTerzi.setText("");
        ivjlblCompensiTerzi.setBackground(java.awt.Color.white);
        ivjlblCompensiTerzi.setForeground(java.awt.Color.black);
        ivjlblCompensiTerzi.setBounds(571, 15, 109, 19);

        ivjlblCompensiTerzi.setAllineamentoOrizzontaleComponente(2);
        ivjlblCompensiTerzi.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblCompensiTerzi;
  }

  /**
   * Return the lblCompensoFinalePuntuale property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblCompensoFinalePuntuale() {
    if (ivjlblCompensoFinalePuntuale == null) {
      try {
        ivjlblCompensoFinalePuntuale = new GericoLabel();
        ivjlblCompensoFinalePuntuale.setName("lblCompensoFinalePuntuale");
        ivjlblCompensoFinalePuntuale.setOpaque(true);
        ivjlblCompensoFinalePuntuale.setBorder(null);
        ivjlblCompensoFinalePuntuale.setText("");
        ivjlblCompensoFinalePuntuale.setBackground(java.awt.Color.white);
        ivjlblCompensoFinalePuntuale.setForeground(java.awt.Color.black);
        ivjlblCompensoFinalePuntuale.setBounds(218, 66, 109, 19);

        ivjlblCompensoFinalePuntuale.setAllineamentoOrizzontaleComponente(2);
        ivjlblCompensoFinalePuntuale.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblCompensoFinalePuntuale;
  }

  /**
   * Return the lblConsumi property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblConsumi() {
    if (ivjlblConsumi == null) {
      try {
        ivjlblConsumi = new GericoLabel();
        ivjlblConsumi.setName("lblConsumi");
        ivjlblConsumi.setOpaque(true);
        ivjlblConsumi.setBorder(null);
        ivjlblConsumi.setText("");
        ivjlblConsumi.setBackground(java.awt.Color.white);
        ivjlblConsumi.setForeground(java.awt.Color.black);
        ivjlblConsumi.setBounds(571, 55, 109, 19);

        ivjlblConsumi.setAllineamentoOrizzontaleComponente(2);
        ivjlblConsumi.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblConsumi;
  }

  /**
   * Return the lblDiagnosticoWarningAliquota property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblDiagnosticoWarningAliquota() {
    if (ivjlblDiagnosticoWarningAliquota == null) {
      try {
        ivjlblDiagnosticoWarningAliquota = new GericoLabel();
        ivjlblDiagnosticoWarningAliquota.setName("lblDiagnosticoWarningAliquota");
        ivjlblDiagnosticoWarningAliquota.setText("");
        // This label stays empty unless visualizzaWarningIva was passed as true.
        ivjlblDiagnosticoWarningAliquota.setBounds(15, 100, 310, 20);
        ivjlblDiagnosticoWarningAliquota.setForeground(java.awt.Color.black);

        ivjlblDiagnosticoWarningAliquota.setAllineamentoOrizzontaleComponente(0);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblDiagnosticoWarningAliquota;
  }

  /**
   * Return the lblEtichettaPercento property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblEtichettaPercento() {
    if (ivjlblEtichettaPercento == null) {
      try {
        ivjlblEtichettaPercento = new GericoLabel();
        ivjlblEtichettaPercento.setName("lblEtichettaPercento");
        ivjlblEtichettaPercento.setText("%");
        ivjlblEtichettaPercento.setForeground(java.awt.Color.black);
        ivjlblEtichettaPercento.setFont(new java.awt.Font("dialog",
            java.awt.Font.BOLD, 14));
        ivjlblEtichettaPercento.setBounds(329, 20, 14, 20);

        ivjlblEtichettaPercento.setAllineamentoOrizzontaleComponente(0);
        ivjlblEtichettaPercento.setHorizontalAlignment(SwingConstants.CENTER);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblEtichettaPercento;
  }

  /**
   * Return the lblFlagCongruita property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblFlagCongruita() {
    if (ivjlblFlagCongruita == null) {
      try {
        ivjlblFlagCongruita = new GericoLabel();
        ivjlblFlagCongruita.setName("lblFlagCongruita");
        ivjlblFlagCongruita.setEspansioneOrizzontale(true);
        ivjlblFlagCongruita.setHorizontalTextPosition(SwingConstants.RIGHT);
        // The label starts below the two frames at y 595. In the reduced layouts it is moved next
        // to the fees frame.
        ivjlblFlagCongruita.setBounds(10, 595, 764, 70);
        ivjlblFlagCongruita.setOpaque(true);
        ivjlblFlagCongruita.setBorder(new javax.swing.border.EtchedBorder());
        ivjlblFlagCongruita.setText("CONGRUO");
        ivjlblFlagCongruita.setBackground(java.awt.Color.white);
        ivjlblFlagCongruita.setForeground(java.awt.Color.red);
        // The icon and text here are defaults. verificaCasiEsclusioneCampi always replaces them
        // with the congruous or non-congruous look.
        ivjlblFlagCongruita.setIcon(new ImageIcon(IConst.ICONA_ATTENZIONE));
        ivjlblFlagCongruita.setFont(new java.awt.Font("dialog",
            java.awt.Font.BOLD, 16));
        ivjlblFlagCongruita.setHorizontalAlignment(SwingConstants.CENTER);

        ivjlblFlagCongruita.setAllineamentoOrizzontaleComponente(1);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblFlagCongruita;
  }

  /**
   * Return the lblIvaDovuta property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblIvaDovuta() {
    if (ivjlblIvaDovuta == null) {
      try {
        ivjlblIvaDovuta = new GericoLabel();
        ivjlblIvaDovuta.setName("lblIvaDovuta");
        ivjlblIvaDovuta.setOpaque(true);
        ivjlblIvaDovuta.setBorder(null);
        ivjlblIvaDovuta.setText("");
        ivjlblIvaDovuta.setBackground(java.awt.Color.white);
        ivjlblIvaDovuta.setForeground(java.awt.Color.black);
        ivjlblIvaDovuta.setBounds(215, 61, 109, 19);

        ivjlblIvaDovuta.setAllineamentoOrizzontaleComponente(2);
        ivjlblIvaDovuta.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblIvaDovuta;
  }

  /**
   * Return the lblMaggioriCompensi property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblMaggioriCompensi() {
    if (ivjlblMaggioriCompensi == null) {
      try {
        ivjlblMaggioriCompensi = new GericoLabel();
        ivjlblMaggioriCompensi.setName("lblMaggioriCompensi");
        ivjlblMaggioriCompensi.setOpaque(true);
        ivjlblMaggioriCompensi.setBorder(null);
        ivjlblMaggioriCompensi.setText("");
        ivjlblMaggioriCompensi.setBackground(java.awt.Color.white);
        ivjlblMaggioriCompensi.setForeground(java.awt.Color.black);
        ivjlblMaggioriCompensi.setBounds(218, 96, 109, 19);

        ivjlblMaggioriCompensi.setAllineamentoOrizzontaleComponente(2);
        ivjlblMaggioriCompensi.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblMaggioriCompensi;
  }

  /**
   * Return the lblQuoteAmmortamento property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblQuoteAmmortamento() {
    if (ivjlblQuoteAmmortamento == null) {
      try {
        ivjlblQuoteAmmortamento = new GericoLabel();
        ivjlblQuoteAmmortamento.setName("lblQuoteAmmortamento");
        ivjlblQuoteAmmortamento.setOpaque(true);
        ivjlblQuoteAmmortamento.setBorder(null);
        ivjlblQuoteAmmortamento.setText("");
        ivjlblQuoteAmmortamento.setBackground(java.awt.Color.white);
        ivjlblQuoteAmmortamento.setForeground(java.awt.Color.black);
        ivjlblQuoteAmmortamento.setBounds(571, 215, 109, 19);

        ivjlblQuoteAmmortamento.setAllineamentoOrizzontaleComponente(2);
        ivjlblQuoteAmmortamento.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblQuoteAmmortamento;
  }

  /**
   * Return the lblQuoteImputateSoci property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblQuoteImputateSoci() {
    if (ivjlblQuoteImputateSoci == null) {
      try {
        ivjlblQuoteImputateSoci = new GericoLabel();
        ivjlblQuoteImputateSoci.setName("lblQuoteImputateSoci");
        ivjlblQuoteImputateSoci.setOpaque(true);
        ivjlblQuoteImputateSoci.setBorder(null);
        ivjlblQuoteImputateSoci.setText("");
        ivjlblQuoteImputateSoci.setBackground(java.awt.Color.white);
        ivjlblQuoteImputateSoci.setForeground(java.awt.Color.black);
        ivjlblQuoteImputateSoci.setBounds(571, 255, 109, 19);

        ivjlblQuoteImputateSoci.setAllineamentoOrizzontaleComponente(2);
        ivjlblQuoteImputateSoci.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblQuoteImputateSoci;
  }

  /**
   * Return the lblSpeseCollaboratori property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblSpeseCollaboratori() {
    if (ivjlblSpeseCollaboratori == null) {
      try {
        ivjlblSpeseCollaboratori = new GericoLabel();
        ivjlblSpeseCollaboratori.setName("lblSpeseCollaboratori");
        ivjlblSpeseCollaboratori.setOpaque(true);
        ivjlblSpeseCollaboratori.setBorder(null);
        ivjlblSpeseCollaboratori.setText("");
        ivjlblSpeseCollaboratori.setBackground(java.awt.Color.white);
        ivjlblSpeseCollaboratori.setForeground(java.awt.Color.black);
        ivjlblSpeseCollaboratori.setBounds(571, 135, 109, 19);

        ivjlblSpeseCollaboratori.setAllineamentoOrizzontaleComponente(2);
        ivjlblSpeseCollaboratori.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblSpeseCollaboratori;
  }

  /**
   * Return the lblSpesePersonale property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblSpesePersonale() {
    if (ivjlblSpesePersonale == null) {
      try {
        ivjlblSpesePersonale = new GericoLabel();
        ivjlblSpesePersonale.setName("lblSpesePersonale");
        ivjlblSpesePersonale.setOpaque(true);
        ivjlblSpesePersonale.setBorder(null);
        ivjlblSpesePersonale.setText("");
        ivjlblSpesePersonale.setBackground(java.awt.Color.white);
        ivjlblSpesePersonale.setForeground(java.awt.Color.black);
        ivjlblSpesePersonale.setBounds(571, 175, 109, 19);

        ivjlblSpesePersonale.setAllineamentoOrizzontaleComponente(2);
        ivjlblSpesePersonale.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblSpesePersonale;
  }

  /**
   * Return the lblValoreBeniStrumentali2 property value.
   * 
   * @return GericoLabel
   */
  // N.B.: Questo metodo e' chiamato ogni qual volta si fa riferimento a
  // questa variabile, controllando se e' gia' stata istanziata,
  // nel caso non lo sia fa una new dell'oggetto.
  private GericoLabel getlblValoreBeniStrumentali2() {
    if (ivjlblValoreBeniStrumentali2 == null) {
      try {
        ivjlblValoreBeniStrumentali2 = new GericoLabel();
        ivjlblValoreBeniStrumentali2.setName("lblValoreBeniStrumentali2");
        ivjlblValoreBeniStrumentali2.setOpaque(true);
        ivjlblValoreBeniStrumentali2.setBorder(null);
        ivjlblValoreBeniStrumentali2.setText("");
        ivjlblValoreBeniStrumentali2.setBackground(java.awt.Color.white);
        ivjlblValoreBeniStrumentali2.setForeground(java.awt.Color.black);
        ivjlblValoreBeniStrumentali2.setBounds(571, 95, 109, 19);

        ivjlblValoreBeniStrumentali2.setAllineamentoOrizzontaleComponente(2);
        ivjlblValoreBeniStrumentali2.setHorizontalAlignment(SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblValoreBeniStrumentali2;
  }

  /**
   * Called whenever the part throws an exception.
   * 
   * @param exception
   *          java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {
  }

  /**
   * Initialize the class.
   */
  private void initialize() throws FileEccezioni {
    // Layout errors go to handleException, which has an empty body. A component that fails here is
    // left as far as it got, and construction carries on. Only FileEccezioni from the data step
    // reaches the caller.
    try {
      setName("Calcolo");
      // With a null layout every child relies on its own setBounds. Moving one component means
      // moving the others by hand.
      setLayout(null);
      setBackground(java.awt.Color.white);
      // The size 784×705 is the full layout with the VAT frame. verificaCasiEsclusioneCampi may
      // later reduce the height.
      setSize(784, 705);
      add(getGericoLabel1(), getGericoLabel1().getName());
      add(getGericoLabel2(), getGericoLabel2().getName());
      add(getJPanel4(), getJPanel4().getName());
      add(getframeCompensi(), getframeCompensi().getName());
      add(getframeAliquota(), getframeAliquota().getName());
      // The status label is added last, at row 595 below both frames. Its text and icon are only
      // placeholders until verificaCasiEsclusioneCampi sets them.
      add(getlblFlagCongruita(), getlblFlagCongruita().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    try {
      // Data is loaded before the layout checks, because verificaCasiEsclusioneCampi resizes
      // frames and the panel based on the result. Both methods read htModelParametri, so the table
      // must hold every key they ask for.
      visualizzaDati();
      verificaCasiEsclusioneCampi();
    } catch (FileEccezioni f) {
      throw f;
    }
  }

  /**
   * Starts the application.
   * 
   * @param args
   *          an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    // This stand-alone launcher uses the no-argument constructor. Any failure, including the lack
    // of calculation data, is only printed.
    try {
      JFrame aFrame;
      aFrame = new javax.swing.JFrame();
      EsitoProfessionista aPanelloPerTabbed;
      aPanelloPerTabbed = new EsitoProfessionista();
      aFrame.setContentPane(aPanelloPerTabbed);
      aFrame.setSize(aPanelloPerTabbed.getSize());
      aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      aFrame.setVisible(true);
    } catch (Throwable exception) {
      System.err
          .println("Eccezione verificatasi in main() di PannelloPerTabbed");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Preleva dall'hash dei parametri il valore del campo <strValueAttributoName>
   * 
   * @param strValueAttributoName
   *          : Il nome del campo (formato stringa) da prelevare
   */
  private String prelevaValoreCampo(String strValueAttributoName)
                                                                 throws FileEccezioni {
    // A missing key is logged and raised as FileEccezioni rather than returning null, so every
    // caller can use the result directly. The value is trimmed, so surrounding blanks never reach
    // parsing or comparisons.
    GericoModel tmpModel = (GericoModel) htModelParametri
        .get(strValueAttributoName);
    if (tmpModel == null) {
      FileEccezioni fe = new FileEccezioni();
      fe.scriviLog("sogei.parametri.professionisti.Calcolo.prelevaValoreCampo()"
          + ": non e' stato possibile prelevare il model del campo "
          + strValueAttributoName);
      throw fe;
    }
    return tmpModel.getValue().trim();
  }

  /**
   * Verifica se il soggetto e' escluso da alcuni casi trattati
   */
  private void verificaCasiEsclusioneCampi() throws FileEccezioni {
    // Verifica se il soggetto e' congruo
    String strCongruita = null;
    // A missing "Congruita" entry is logged and shown to the user, then thrown, so the panel is
    // never left half-built without a status.
    GericoModel tmpModel = (GericoModel) htModelParametri.get("Congruita");
    if (tmpModel == null) {
      FileEccezioni fe = new FileEccezioni();
      fe.scriviLog("imprese.Calcolo.verificaCongruita()"
          + ": nome campo <Congruita> non e' previsto.");
      new Messaggio()
          .lanciaMessaggio(
              this,
              "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.",
              "E");
      throw fe;
    }

    strCongruita = tmpModel.getValue().trim();
    // Only "1" counts as congruous. Any other value, including an empty one, takes the
    // non-congruous branch.
    if (strCongruita.equalsIgnoreCase("1")) {
      // Imposta la frame come congruito
      getlblFlagCongruita().setIcon(
          new ImageIcon(IConst.ICONA_INFO));

      getlblFlagCongruita().setText("    CONGRUO");
      getlblFlagCongruita().setForeground(new java.awt.Color(0, 153, 51));
      // A congruous result never shows the VAT frame, whatever Q01201 holds.
      getframeAliquota().setVisible(false);
      getlblFlagCongruita().setAllineamentoOrizzontaleComponente(
          2);
      getlblFlagCongruita().setEspansioneOrizzontale(true);
      // In the congruous case the fees frame shrinks to the first row plus a margin: 15 + 40 = 55
      // pixels tall. The status label takes the place of the VAT frame at (399,450) with that same
      // height.
      int nAltezzaPannello = getLabelCompensiDichiarati().getY() + 40;
      getframeCompensi().setSize(getframeCompensi().getWidth(),
          nAltezzaPannello);

      getlblFlagCongruita().setBounds(399, 450, 375, nAltezzaPannello);

      // These rows are hidden, not removed. visualizzaDati has already filled them, and they only
      // disappear from view.
      getLabelCompensoPuntuale1().setVisible(false);
      getLabelCompensoPuntuale2().setVisible(false);

      getlblCompensoFinalePuntuale().setVisible(false);
      getLabelMaggiorCompensoStimato().setVisible(false);
      getlblMaggioriCompensi().setVisible(false);

      // The panel height is recomputed from the already-shrunk frame: 450 + 55 + 40 = 545. For
      // that reason the setSize on the frame above must run first.
      int nAltezzaFinestra = getframeCompensi().getY()
          + getframeCompensi().getHeight() + 40;
      setSize(getWidth(), nAltezzaFinestra);

    } else {
      getlblFlagCongruita().setIcon(
          new ImageIcon(IConst.ICONA_ATTENZIONE));

      getlblFlagCongruita().setText("    NON CONGRUO");
      getlblFlagCongruita().setForeground(java.awt.Color.red);

      // The same key is checked again here because this method reads the table on its own, without
      // relying on visualizzaDati having checked it.
      tmpModel = (GericoModel) htModelParametri.get("Q01201");

      if (tmpModel == null) {
        FileEccezioni fe = new FileEccezioni();
        fe.scriviLog("imprese.Calcolo.verificaCasiEsclusioneCampi"
            + "()" + ": nome campo <P02701> non e' previsto.");
        new Messaggio()
            .lanciaMessaggio(
                this,
                "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.",
                "E");
        throw fe;
      }
      // Verifica se si tratta di un caso con l'IVA
      if (!tmpModel.getValue().trim().equalsIgnoreCase("0")) {
        // Rende invisibile la frame con IVA
        getframeAliquota().setVisible(false);

        getlblFlagCongruita().setAllineamentoOrizzontaleComponente(
            2);

        getlblFlagCongruita().setEspansioneOrizzontale(true);

        // The status label moves into the slot the hidden VAT frame occupied, taking the same
        // bounds as getframeAliquota.
        getlblFlagCongruita().setBounds(399, 450, 375, 135);

        // Here the fees frame keeps its height of 135, so the panel becomes 450 + 135 + 40 = 625
        // tall. That drops the status label's original row at y 595.
        int nAltezzaFinestra = getframeCompensi().getY()
            + getframeCompensi().getHeight() + 40;
        setSize(getWidth(), nAltezzaFinestra);
      }
    }
  }

  /**
   * Carica nei campi a video i dati.
   */
  private void visualizzaDati() throws FileEccezioni {
    try {
      // Every amount is shown as a whole number with ",00" appended. The stored values are
      // therefore treated as integers, and aggiungiPunti only adds the thousands separators.
      getlblCompensiTerzi().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("CompensiTerzi"))
              + ",00");
      getlblConsumi().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("Consumi")) + ",00");
      getlblValoreBeniStrumentali2().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("ValoreBeniStrumentali2"))
              + ",00");
      getlblSpeseCollaboratori().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("SpeseCollaboratori"))
              + ",00");
      getlblSpesePersonale().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("SpesePersonale"))
              + ",00");
      getlblQuoteAmmortamento().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("QuoteAmmortamento"))
              + ",00");
      getlblQuoteImputateSoci().setText(
          MetodiUtili
              .aggiungiPunti(prelevaValoreCampo("QuoteImputateSoci"))
              + ",00");
      getlblAltreSpese().setText(
          MetodiUtili.aggiungiPunti(prelevaValoreCampo("AltreSpese")) + ",00");

      // The box is disabled again here, so it stays read-only however it was set up before.
      getchkNuoveIniziativeProduttive().setEnabled(false);
      // Only the exact value "0" leaves the box unticked. Any other value, including an empty
      // string, ticks it.
      if (prelevaValoreCampo("Q01701").equalsIgnoreCase("0"))
        getchkNuoveIniziativeProduttive().setSelected(false);
      else
        getchkNuoveIniziativeProduttive().setSelected(true);

      /*
       * Se il parametro Q02302 (giorni professionista) e' diverso da zero, il
       * valore reale dei compensi dichiarati Q01101 e' dato da:
       * 
       * Q01101 / (Q02302 / 365)
       * 
       * Altrimenti, se il totale dei giorni del professionista e' pari a zero, 
       * i compensi dichiarati sono semplicemente quelli indicati.
       */
      long lgCompensiDichiarati = Long.parseLong(prelevaValoreCampo("Q01101"));
      // Long.parseLong throws NumberFormatException on an empty or non-numeric value. That
      // exception is not a FileEccezioni, so the catch below does not handle it, and it leaves
      // this method without the error message being shown.
      long lgTotaleGiorniProfessionista = Long
          .parseLong(prelevaValoreCampo("Q02302"));
      // The declared fees are scaled to a full year only when the day count is non-zero, which
      // also keeps the division from being by zero. For example, Q01101=10000 and Q02302=73 give
      // 10000 × (365/73) = 50000. The result is rounded to the nearest whole unit.
      if (lgTotaleGiorniProfessionista != 0)
        lgCompensiDichiarati = Math
            .round(lgCompensiDichiarati * (365d / lgTotaleGiorniProfessionista));
      getlblCompensiDiciarati().setText(
          MetodiUtili.aggiungiPunti(String.valueOf(lgCompensiDichiarati))
              + ",00");

      getlblCompensoFinalePuntuale().setText(
          MetodiUtili.aggiungiPunti(
              prelevaValoreCampo("CompensoFinalePuntuale"))
              + ",00");
      getlblMaggioriCompensi().setText(
          MetodiUtili
              .aggiungiPunti(prelevaValoreCampo("MaggioriCompensi"))
              + ",00");

      GericoModel tmpModel = (GericoModel) htModelParametri
          .get("Q01201");
      if (tmpModel == null) {
        FileEccezioni fe = new FileEccezioni();
        fe.scriviLog("imprese.Calcolo.visualizzaDati()"
            + ": nome campo <P02701> non e' previsto.");
        new Messaggio()
            .lanciaMessaggio(
                this,
                "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.",
                "E");
        throw fe;
      }

      // Verifica se si tratta di un caso con l'IVA
      if (!tmpModel.getValue().trim().equalsIgnoreCase("0")) {
        getLabelAliquotaIva().setText("");
        getlblAliquotaIvaMedia().setText("");

        getlblEtichettaPercento().setText("");

        getLabelIvaDovuta().setText("");
        getlblIvaDovuta().setText("");
      } else {
        getLabelAliquotaIva().setText("Aliquota IVA media calcolata");

        getlblAliquotaIvaMedia().setText(
            MetodiUtili
                .prelevaValoreAliquotaIva(prelevaValoreCampo("AliquotaIvaMedia")));
        getlblEtichettaPercento().setText("%");

        getLabelIvaDovuta().setText("IVA dovuta");

        getlblIvaDovuta().setText(
            MetodiUtili.aggiungiPunti(prelevaValoreCampo("IvaDovuta"))
                + ",00");
      }

      // The warning line is always rewritten, either set or cleared, so it never keeps text from
      // an earlier value.
      if (visualizzaWarningIva)
        getlblDiagnosticoWarningAliquota()
            .setText("NB: Aliquota IVA applicata dal sistema 20%");
      else
        getlblDiagnosticoWarningAliquota().setText("");

    } catch (FileEccezioni e) {
      new Messaggio()
          .lanciaMessaggio(
              this,
              "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.",
              "E");
      throw e;
    }
  }

	@Override
	public PannelloNavigatore getPannelloNavigatore() {
		return pannelloNavigatore;
	}
}
