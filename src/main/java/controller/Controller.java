package controller;

import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Gestisce i 'controller' del menu dell' applicazione
 */
public abstract class Controller implements ActionListener {

  /* *************************************************************************
   * VARIABILI
   * *************************************************************************/

  /** MainCtrl dell'applicazione */
  protected MainCtrl owner = null;

  /** Pannello attivo */
  protected JComponent pannelloAttivo = null;

  /* *************************************************************************
   * CONTRUCTOR
   * *************************************************************************/

  /**
   * Costruttore
   * @param owner MainCtrl dell'applicazione
   */
  public Controller(MainCtrl owner) {

    // Every subclass relies on owner being non-null from this point on, both for window access and
    // for menu handling.
    this.owner = owner;

  }

  /* *************************************************************************
   * PUBLIC ACTIONS
   * *************************************************************************/

  /**
   * Gestisce gli eventi dei menuitems.
   * Predispone e valorizza la finestra principale/dialog aperte.
   * @param event ActionEvent
   */
  public void actionPerformed(ActionEvent event) {

    try {

      String comando = event.getActionCommand().toString();

      // Each help command is checked with a separate if rather than else-if, so at most one branch
      // matches. The existence check uses the relative path, while exec prepends PATH_INIZIALE, so
      // both must resolve to the same file.
      if (comando.equals("ModalitaOperative")) // Guida operativa
        if (new File(IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          // The first element is the message type, where "I" means information; the second element
          // is the text shown.
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }

      if (comando.equals("Normativa")) { // Normativa

        if (new File(IConst.GERICO_GUIDA_GEN_NORMATIVA).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_NORMATIVA);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }

      }

      if (comando.equals("IstruzioniImpresa")) { // Istruzioni impresa

        if (new File(IConst.GERICO_GUIDA_GEN_IMPRESA).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_IMPRESA);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }

      }

      if (comando.equals("IstruzioniProf")) { // Istruzioni professionista

        if (new File(IConst.GERICO_GUIDA_GEN_PROF).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_PROF);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }
      }

      if (comando.equals("Tabella2007_2004")) { // Tabella di raccordo 2007-2004

        if (new File(IConst.GERICO_GUIDA_GEN_RACCORDO_2007_2004).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_RACCORDO_2007_2004);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }

      }

      if (comando.equals("Tabella2004_1993")) { // Tabella di raccordo 2004-1993

        if (new File(IConst.GERICO_GUIDA_GEN_RACCORDO_2004_1993).exists())
          MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_RACCORDO_2004_1993);
        else {
          Messaggio m = new Messaggio();
          Vector v = new Vector();
          v.addElement("I");
          v.addElement("Componente non presente. Installare la guida operativa.");
          m.lanciaMessaggio(owner.getFinestra(), v);
        }

      }

    } catch (IOException ioe) {
      // Only IOException from exec is caught and logged; any other exception propagates to the
      // caller.
      MetodiUtili.logEccezioni(ioe);
    }

  }

  /**
   * Richiede l' estrazione dei dati dai parametri ricevuti da tipoAzione (primo
   * elemento del Vector).
   * Valorizza caratteristiche in un modo specifico per ogni opzione richiesta
   * dal menu.
   * @param parametri Vector
   * @return boolean
   */
  protected abstract boolean estraiDati(Vector parametri);

  /**
   * Restituisce un array di parametri da attivare sulla finestra principale.
   * @return String[]
   */
  protected abstract String[] menuItemsDaAttivare();

  /* *************************************************************************
   * RUNTIME
   * *************************************************************************/

  /**
   * Crea e aggiunge le labels 'decimali' (,00) per tutti i TextField numerici
   * (Valuta e Numeric) con sfondo trasparente usando un ValutaNumericModel.<br>
   * Assegna la size, il colore, il background,...,...,il border delle labels<br>
   * come dei TFields ai quali sono agganciate.
   * @param tipoReddito int
   * @param modelli Hashtable
   * @param viste Hashtable
   * @param altreMappe Hashtable
   * @param euro boolean
   */
  protected void creaLabelsDecimale(int tipoReddito, Hashtable modelli, Hashtable viste, Hashtable altreMappe, boolean euro) {

    try {

      Enumeration enm = modelli.keys();

      while (enm.hasMoreElements()) {

        // The views table is keyed by the model's code, not by the key used in the models table.
        Object codice = ((GericoModel) modelli.get(enm.nextElement())).getCode();

        GericoView c = (GericoView) viste.get(codice);

        // Only text fields whose document is one of the two numeric models receive the decimal
        // suffix; every other view is skipped.
        if (c != null && c instanceof GericoTextField && ( ( ((GericoTextField)c).getDocument() instanceof ValutaNumericModel ) || ( ((GericoTextField)c).getDocument() instanceof ValutaNumericModelConSegno ) )) {
          Container cont = ( (GericoTextField) c).getParent();

          Component ld = this.createComponentDecimale(((GericoTextField) c));

          // The field must already have a parent, or cont is null and the resulting exception is
          // only printed, leaving any remaining fields without a label.
          cont.add(ld);

          ld.setVisible(true);

        }

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Crea la label decimale da aggiungere ad un TField.
   * Le caratteristiche della label sono quelle del TField collegato.
   * @param campo GericoTextField
   * @return Component
   */
  private Component createComponentDecimale(GericoTextField campo) {

    String marker = ",00";
    GericoTextField tfLabel = new GericoTextField(marker);

    tfLabel.setName(campo.getName() + "Decimale");

    // The label width is the suffix width in the field's font plus 5 pixels; for example, a ",00"
    // that measures 18 pixels gives a width of 23.
    int w = tfLabel.getFontMetrics(campo.getFont()).stringWidth(marker)+5;

    // Posizionata subito a destra del campo collegato
    tfLabel.setBounds(campo.getX()+campo.getWidth(), campo.getY(), w, campo.getHeight());

    tfLabel.setAllineamentoOrizzontaleComponente(0);

    tfLabel.setFont( campo.getFont() );

    tfLabel.setHorizontalAlignment(JTextField.LEFT);
    tfLabel.setDisabledTextColor( campo.getForeground() );
    // Because the selection color matches the parent background, selecting the label shows no
    // visible highlight.
    tfLabel.setSelectionColor( campo.getParent().getBackground() );

    tfLabel.setEditable(false);
    // The label is both non-editable and disabled so it never takes input; the disabled text color
    // keeps it looking like the field.
    tfLabel.setEnabled(false);
    tfLabel.setOpaque(false);
    tfLabel.setBorder( BorderFactory.createEmptyBorder() );
    tfLabel.setRequestFocusEnabled(false);

    return tfLabel;

  }

}
