package controller;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import view.GericoLayout;
import view.GericoScrollPane;
import view.esito.EsitoImpresa;
import view.esito.EsitoProfessionista;

import viewWin.FrmPosizione;

/**
 * Gestisce i 'controller' del menu per il pannello dell' esito del calcolo
 */
public class ControllerEsitoCalcolo extends Controller implements WindowListener {

  /* *************************************************************************
   * VARIABILI
   * *************************************************************************/

  private PosizioneCtrl posizioneCtrl = null;
  private FrmPosizione frmPosizione = null;
  private EsitoImpresa esitoImpresa = null;
  private EsitoProfessionista esitoProfessionista = null;

  /* *************************************************************************
   * CONSTRUCTOR
   * *************************************************************************/

  /**
   * Costruttore
   * @param controllerPrincipale MainCtrl main applicazione
   */
  public ControllerEsitoCalcolo(MainCtrl controllerPrincipale) {

    super(controllerPrincipale);

    owner.getFinestra().addWindowListener(this);

  }

  /* *************************************************************************
   * PUBLIC ACTIONS
   * *************************************************************************/

  /**
   * Gestisce gli eventi dei menuitems.
   * @param event ActionEvent
   */
  public void actionPerformed(ActionEvent event) {

    String tipoAzione = event.getActionCommand().toString();

      // Chiudi removes the panel. The help commands are handled by the superclass, which is not
      // called here, so they only reset the menu to the first controller.
      if (tipoAzione.equals("Chiudi"))
        owner.rimuoviPannello();

      else if (tipoAzione.equals("ModalitaOperative") ||
          tipoAzione.equals("Normativa") ||
          tipoAzione.equals("IstruzioniProf") ||
          tipoAzione.equals("IstruzioniImpresa") ||
          tipoAzione.equals("Tabella2007_2004") ||
          tipoAzione.equals("Tabella2004_1993"))
        owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

  }

  /**
   * Overridden.<br>
   * Esegue i passi necessari a creare il pannello dell' esito del calcolo.
   * @param parametri Vector
   * @return boolean
   */
  protected boolean estraiDati(Vector parametri /* [0]=tipo operazione, [1]=tipologia contribuente (String), [2]=hashEsitoCalc (Hashtable), [3]=presenzaUnicoFratello (Boolean), [4]=parent (PosizioneCtrl), [5]=makeOnlyImpre (Boolean) */) {

    // After this removal every index shifts down by one: [0] is the contributor type, [1] the
    // hashtable, [2] the Boolean, [3] the PosizioneCtrl, and [4] makeOnlyImpre.
    parametri.remove(0); // Rimuovo il tipo di operazione

    // Attivazione cursore
    MetodiUtili.cambiaCursore( Cursor.WAIT_CURSOR, owner.getFinestra() );

    // Setta in locale il puntatore al parent (PosizioneCtrl)
    setPosizioneCtrl( (PosizioneCtrl) parametri.elementAt(3) );

    // Dati per costruire la view
    if ( !(parametri.elementAt(1) instanceof Hashtable) )
      return false;
    // Element [4] is cast without a type check, so a non-Boolean or missing element throws instead
    // of returning false.
    if ( !(parametri.elementAt(2) instanceof Boolean) )
      return false;

    Hashtable hashEsitoCalc = (Hashtable) parametri.elementAt(1);
    boolean presenzaUnicoFratello = ( (Boolean) parametri.elementAt(2) ).booleanValue();
    boolean makeOnlyImpre = ( (Boolean) parametri.elementAt(4) ).booleanValue();

    JPanel pnlGericoView = null;

    // Contributor type "1" selects the professional result and "2" the business result, compared
    // after trimming and ignoring case.
    if ( ( (String) parametri.elementAt(0) ).trim().equalsIgnoreCase("1") ) { // Professionista
      try {

        esitoProfessionista = new EsitoProfessionista(hashEsitoCalc, presenzaUnicoFratello, makeOnlyImpre);

        posizioneCtrl.setEsitoProfessionista(esitoProfessionista);
        pnlGericoView = esitoProfessionista;

      } catch (FileEccezioni ex) {

        // On the early return paths the wait cursor set above is not restored.
        return false;

      }

    } else if ( ( (String) parametri.elementAt(0) ).trim().equalsIgnoreCase("2") ) { // Impresa

      try {

        esitoImpresa = new EsitoImpresa(hashEsitoCalc, presenzaUnicoFratello, makeOnlyImpre);

        posizioneCtrl.setEsitoImpresa(esitoImpresa);
        pnlGericoView = esitoImpresa;

      } catch (FileEccezioni ex) {

        return false;

      }

    } else {

      new Messaggio().lanciaMessaggio( owner.getFinestra(), "Errore calcolo.", "E" );

      // Any other type is reported to the user with an error message and logged before returning
      // false.
      new FileEccezioni().scriviLog("ControllerEsitoCalcolo.estraiDati(): tipologia contribuente errata.");

      return false;

    }

    // The layout is built from the panel's current size, so the panel must already be sized by its
    // constructor.
    pnlGericoView.setLayout( new GericoLayout( pnlGericoView.getSize() ) );

    GericoScrollPane gsc = new GericoScrollPane();
    gsc.setViewportBorder(IConst.DEFAULT_FLUSH_BORDER);
    gsc.setBorder(null);
    gsc.getViewport().add(pnlGericoView);

    frmPosizione = new FrmPosizione();
    // The result is placed as the first tab, at index 0, of a new position frame, which then
    // becomes the active panel.
    frmPosizione.insertTab("Esito Calcolo", null, gsc, null, 0);

    pannelloAttivo = frmPosizione;

    // Ripristino il cursore
    MetodiUtili.cambiaCursore( Cursor.DEFAULT_CURSOR, owner.getFinestra() );

    return true;

  }

  /**
   * Restitusce il PosizioneCtrl relativo all' anagrafica in corso
   * @return PosizioneCtrl
   */
  private PosizioneCtrl getPosizioneCtrl() {

    return posizioneCtrl;

  }

  /**
   * Setta il PosizioneCtrl relativo all' anagrafica in corso
   * @param posizioneCtrl PosizioneCtrl
   */
  private void setPosizioneCtrl(PosizioneCtrl posizioneCtrl) {

    this.posizioneCtrl = posizioneCtrl;

  }

  /**
   * Restitusce l' FrmPosizione di riferimento
   * @return FrmPosizione
   */
  private FrmPosizione getFrmPosizione() {

    return frmPosizione;

  }

  /* *************************************************************************
   * INHERITED ABSTRACT METHODS
   * *************************************************************************/

  /**
   * Restituisce un array di voci di menu da attivare.
   * @return String[]
   */
  protected String[] menuItemsDaAttivare() {

    Vector voci = new Vector();

    voci.addElement("JMenuItemChiudi");

    voci.addElement("JMenuItemModalitaOperative");
    voci.addElement("JMenuTrasf");
    voci.addElement("JMenuItemIstruzioniImpresa");
    voci.addElement("JMenuItemIstruzioniProf");
    voci.addElement("JMenuItemTabellaRaccordo20072004");
    voci.addElement("JMenuItemTabellaRaccordo20041993");

    String[] vociMenu = new String[voci.size()];
    voci.copyInto(vociMenu);

    return vociMenu;

  }

  /* *************************************************************************
   * PUBLIC WINDOWS EVENTS
   * *************************************************************************/

  public void windowDeactivated(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowOpened(WindowEvent event) {}
  public void windowActivated(WindowEvent event) {}
  public void windowClosed(WindowEvent event) {}
  public void windowClosing(WindowEvent event) {}

  /* *************************************************************************
   * GETTER/SETTER
   * *************************************************************************/

  /**
   * Restitusce l' EsitoImpresa di riferimento
   * @return EsitoImpresa
   */
  public EsitoImpresa getEsitoImpresa() {
    return esitoImpresa;
  }

  /**
   * Restitusce l' EsitoProfessionista di riferimento
   * @return EsitoProfessionista
   */
  public EsitoProfessionista getEsitoProfessionista() {
    return esitoProfessionista;
  }

}
