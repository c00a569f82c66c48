/*
 * Handles the application's main menu window. Each menu command arrives as an action string split
 * on "*", and its first token chooses the action. Guide and reference commands are opened by the
 * superclass, then the menu is reset from the first controller in the owner's list. Exit, archive
 * save and archive restore are handled here. Any other command is forwarded, with its remaining
 * tokens, so the owner can add a controller. Closing the window exits only when this controller
 * heads that list.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import modelEntity.UtentiSet;

import modelSession.SceltaFile;

import viewWin.FrmBenvenuto;

/**
 * Gestisce il menu dell' applicazione (finestra principale)
 */
public class BenvenutoCtrl extends Controller implements WindowListener {

  /* *************************************************************************
   * CONSTRUCTOR
   * *************************************************************************/

  /**
   * Costruttore
   * @param owner MainCtrl applicazione
   */
  public BenvenutoCtrl(MainCtrl owner) {

    super(owner);

    // Registering on the owner's frame lets windowClosing below intercept attempts to close the
    // application.
    owner.getFinestra().addWindowListener(this);

  }

  /* *************************************************************************
   * PUBLIC ACTIONS
   * *************************************************************************/

  public void actionPerformed(ActionEvent event) {

    // The superclass launches the guide documents for the help commands and ignores all other
    // commands.
    super.actionPerformed(event);

    // The menu is switched off before dispatch. Every branch except the last turns it back on
    // through settaMenu.
    owner.spegniMenu();

    // An empty command, or one made only of "*", has no first token, so nextToken below throws
    // NoSuchElementException.
    StringTokenizer tokenizer = new StringTokenizer(event.getActionCommand(), "*");

    Vector parametri = new Vector();

    String tipoAzione = tokenizer.nextToken();

    parametri.addElement(tipoAzione);

    if (tipoAzione.equals("ModalitaOperative") ||
        tipoAzione.equals("Normativa") ||
        tipoAzione.equals("IstruzioniImpresa") ||
        tipoAzione.equals("IstruzioniProf") ||
        tipoAzione.equals("Tabella2004_1993") ||
        tipoAzione.equals("Tabella2007_2004")) {

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else if (tipoAzione.equals("TrasferimentoTelematico")) {

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else if (tipoAzione.equals("NuoviCodiciAttivita")) {

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else if (tipoAzione.equals("Esci")) {

      esci();

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else if (tipoAzione.equals("SalvataggioArchivi")) {

      // The save branch passes mode 1 and the restore branch passes mode 2, both bound to the main
      // frame.
      new SceltaFile(1, owner.getFinestra());

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else if (tipoAzione.equals("RipristinoArchivi")) {

      new SceltaFile(2, owner.getFinestra());

      owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );

    } else {

    // Imposto i parametri (tipo azione + dati da passare al 'controller')
      while (tokenizer.hasMoreTokens())
        parametri.addElement(tokenizer.nextToken());

      // The vector holds the action type first, then each further token. For example, "A*b*c"
      // gives ["A", "b", "c"].
      owner.aggiungiController(parametri);

    }

  }

  /**
   * Forza la cancellazione degli utenti attuali e chiude l' applicazione
   */
  private void esci() {

    UtentiSet us = new UtentiSet();

    // Current users are deleted before the JVM terminates.
    us.cancellaUtente();

    System.exit(0);

  }

  /* *************************************************************************
   * INHERITED ABSTRACT METHODS
   * *************************************************************************/

  protected boolean estraiDati(Vector parametri) {

    // The welcome panel ignores the parameters, so this step always succeeds.
    pannelloAttivo = new FrmBenvenuto();

    return true;

  }

  /**
   * Overridden
   * @return String[]
   */
  protected String[] menuItemsDaAttivare() {

    // These items are enabled while the welcome panel is shown.
    return new String[] {
      "JMenuItemNuova",
      "JMenuItemApri",
      "JMenuItemElimina",
      "JMenuItemElenchi",
      "JMenuItemAquisizione",
      "JMenuItemEsci",
      "JMenuItemPredisposizione",
      "JMenuItemSalvataggioArchivi",
      "JMenuItemRipristinoArchivi",
      "JMenuItemModalitaOperative",
      "JMenuTrasf",
      "JMenuItemIstruzioniImpresa",
      "JMenuItemIstruzioniProf",
      "JMenuItemTabellaRaccordo20072004",
      "JMenuItemTabellaRaccordo20041993"
    };

  }

  /* *************************************************************************
   * PUBLIC WINDOWS EVENTS
   * *************************************************************************/

  public void windowActivated(WindowEvent event) {}
  public void windowClosed(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowOpened(WindowEvent event) {}

  public void windowClosing(WindowEvent event) {
    // Only the first controller's class name is checked. If a different controller heads the list,
    // the user is told to close it first.
    if ( owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl") ) {
      UtentiSet us = new UtentiSet();
      us.cancellaUtente();
      System.exit(0);
    } else
        JOptionPane.showMessageDialog(owner.getFinestra(),"Per uscire dall'applicazione chiudere prima l'Posizione aperto.","Attenzione!!",JOptionPane.INFORMATION_MESSAGE);
  }

}
