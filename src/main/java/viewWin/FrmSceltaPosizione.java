package viewWin;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.Cursor;
import java.util.Vector;

import modelSession.ChiaveStudio;
import modelSession.SceltaPosizioneModel;

/**
* Finestra di dialogo per la creazione, l'apertura e l'eliminazione di una posizione.
*/

public class FrmSceltaPosizione extends javax.swing.JDialog {
   
  //Inner Classes
  private class FineActionListener implements java.awt.event.ActionListener {
    /**
     * Inner listeners only forward the button events to the dialog's handlers.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
      fineActionPerformed(e);
    }
  }
  private class AnnullaActionListener implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      annullaActionPerformed(e);
    }
  }
  
  //Costruttori
  public FrmSceltaPosizione(java.awt.Frame finestraPadre, boolean modale) {
    super(finestraPadre, modale);
    initialize();  
  }
  
  //Dati membro
  private int tastoPremuto;
  
  /**Gestore dell' evento di pressione del bottone 'Annulla'
  *@param azione ActionEvent che ha generato l' evento
  */
  private void annullaActionPerformed(java.awt.event.ActionEvent azione) {
    // Code 2 means cancel; 0 means the choice was confirmed.
    tastoPremuto = 2;
    setVisible(false);
  }
  
  /**Gestore dell' evento di pressione del bottone 'Fine'
  *@param azione ActionEvent che ha generato l' evento
  */
  private void fineActionPerformed(java.awt.event.ActionEvent azione) {
    // Assumes the content pane is a PannelloSceltaPosizione set by one of the visualizza methods.
    SceltaPosizioneModel modelSceltaPosizione = ((PannelloSceltaPosizione)getContentPane()).getModel();
    
    if(modelSceltaPosizione.isCorretto()) {
      tastoPremuto = 0;
      setVisible(false);
    }else {
      Vector errori = modelSceltaPosizione.getDescrizioniErrori();
      for(int i = 0; i < errori.size(); i++) {
        String[] desc = (String[])errori.elementAt(i);
        // Question messages ("Q") may stop the loop: any answer other than 0 leaves the dialog
        // open; the dialog closes only if the last error is a confirmed question.
        if(desc[0].equalsIgnoreCase("Q")) {
          tastoPremuto = new Messaggio().lanciaMessaggio(this, desc);
          if(tastoPremuto == 0) {
            if(i == errori.size() - 1) {
              setVisible(false);
            }
          }else {
            return;
          }
        }else {
          // A plain error keeps the dialog open, so an earlier confirmation no longer holds.
          tastoPremuto = 2;
          new Messaggio().lanciaMessaggio(this, desc);
        }
      }
    }
  }
  
  /**Restituisce l' oggetto ChiaveStudio della posizione selezionata.
  *@return ChiaveStudio della posizione selezionata
  */
  public ChiaveStudio getChiaveSelezionata() {
    return ((PannelloSceltaPosizione)getContentPane()).getModel().getChiaveSelezionata();
  }
  
  private void handleException(Throwable exception) {
    System.out.println("--------- Eccezione nella classe ApriQuestionarioJD ---------");
    exception.printStackTrace(System.out);
    System.out.println("------------------------- Fine ------------------------------");
  }
  
  /**Inizializza il dettaglio
  */
  private void initialize() {
    try {
      // Starts as cancel, so closing the window without a button returns 2.
      tastoPremuto = 2;
      setName("SceltaStudioJD");
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setResizable(true);
      setSize(566,500);
      // The size is set while the dialog is still resizable, and resizing is turned off
      // afterwards.
      setResizable(false);
      setModal(true);
      setTitle("");
    } catch (java.lang.Throwable e) {
      handleException(e);
    }
    // Runs even when setup failed, centring the dialog on its owner.
    setLocationRelativeTo(this.getParent());
  }
  
  /**Visualizzazione del pannello con le funzioni per l'apertura di un dato del base presente
  *@return l' intero identificante il tasto premuto che ha causato la chiusura del dettaglio
  */
  public int visualizzaApri() {
    setTitle("Apri Posizione");
    PannelloApriPosizione pannelloApriPosizione = new PannelloApriPosizione();
    //Se non vi e' nessun dato restituisco messaggio e non visualizzo un caricamento vuoto
    if(pannelloApriPosizione.getModel().getDati().length == 0) {
      new Messaggio().lanciaMessaggio(this.getParent(), new String[]{"I", "Nessun Posizione presente"});
      return 2;
    }
    setContentPane(pannelloApriPosizione);
    pannelloApriPosizione.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
    pannelloApriPosizione.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
    // The dialog is modal, so this blocks until a handler hides it; the return value is then the
    // code it set.
    setVisible(true);
    return tastoPremuto;
  }
  
  /**Visualizzazione del pannello con le funzioni per l'eliminazione di un dato del base presente
  *@return l' intero identificante il tasto premuto che ha causato la chiusura del dettaglio
  */
  public int visualizzaElimina() {
    setTitle("Elimina Posizione");
    PannelloEliminaPosizione pannelloEliminaPosizione = new PannelloEliminaPosizione();
    //Se non vi e' nessun dato restituisco messaggio e non visualizzo un caricamento vuoto
    if(pannelloEliminaPosizione.getModel().getDati().length == 0) {
      new Messaggio().lanciaMessaggio(this.getParent(), new String[]{"I", "Nessun Posizione presente"});
      return 2;
    }
    setContentPane(pannelloEliminaPosizione);
    pannelloEliminaPosizione.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
    pannelloEliminaPosizione.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
    setVisible(true);
    return tastoPremuto;
  }
  
  /**Visualizzazione del pannello con le funzioni per il caricamento di un nuovo file
  *@return l' intero identificante il tasto premuto che ha causato la chiusura del dettaglio
  */
  public int visualizzaNuova() {
    setTitle("Nuova posizione");
    PannelloNuovaPosizione pannelloNuovaPosizione = new PannelloNuovaPosizione(this);
    setContentPane(pannelloNuovaPosizione);
    pannelloNuovaPosizione.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
    pannelloNuovaPosizione.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
    setVisible(true);
    return tastoPremuto;
  }
}
