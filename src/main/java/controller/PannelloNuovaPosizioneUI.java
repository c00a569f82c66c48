/*
 * Swing UI delegate for the new-position panel. It filters keys typed into the activity-code
 * fields and writes the resulting text into the code models of the SceltaPosizioneModel. Tree
 * selections, list clicks and activity buttons set the activity code; codiceAttivitaKeyReleased
 * then rebuilds the study-code combo from the model's code-to-studies map. installListeners
 * attaches one listener instance per field to the view's components, and uninstallListeners
 * detaches those same instances. createUI returns one static instance, so its listener fields and
 * currentNode are shared by every component that uses this UI.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import libreria.gerico.beans.model.DefaultComboBoxModel;

import modelSession.SceltaPosizioneModel;

import viewWin.FrmNuovoPannelloCodiciAttivita;
import viewWin.PannelloInserimentoDatiPosizione;

public class PannelloNuovaPosizioneUI extends PannelloSceltaPosizioneUI {
  /**
   * Single shared delegate returned by createUI for every component.
   */
  private static final PannelloNuovaPosizioneUI ui = new PannelloNuovaPosizioneUI();

  /**
   * Created lazily in installListeners and then reused, so uninstallListeners removes the very
   * objects that were added.
   */
  private ModelloDichiarazioneListener modelloDichiarazioneListener = null;
  private ComboNuovaKeyListener           comboNuovaKeyListener              = null;
  private ProgressivoEventListener progressivoEventListener = null;
  private ActionListener      omoCodiceActionListener     = null;
  private ActionListener     codiceAttivitaActionListener = null;
  private KeyListener      codiceFiscaleKeyListener   = null;
  private KeyListener       ricercaKeyListener             = null;
  /**
   * These three are created with the delegate itself rather than in installListeners.
   */
  private MouseListener     listaCodiciAttivitaListener    = new ListaCodiciAttivitaListener();
  private KeyListener       codice93EventListener          = new Codice93EventListener();
  private KeyListener       codice07EventListener          = new Codice07EventListener();

  /**
   * Forwards clicks on the activity-code list to listaCodiciMouseClicked; the other mouse
   * callbacks do nothing.
   */
  private class ListaCodiciAttivitaListener implements MouseListener{

    @Override
    public void mouseClicked(MouseEvent e){
      listaCodiciMouseClicked(e);
    }
    @Override
    public void mouseEntered(MouseEvent e){}
    @Override
    public void mouseExited(MouseEvent e){}
    @Override
    public void mousePressed(MouseEvent e){}
    @Override
    public void mouseReleased(MouseEvent e){}

    public void valueChanged(ListSelectionEvent e){}
  }
  /**
   * Attached only as a key listener on the 93 field, so only keyTyped is dispatched to it; the
   * focus methods are not part of KeyAdapter.
   */
  private class Codice93EventListener extends KeyAdapter{
    @Override
    public void keyTyped(KeyEvent e){
      codice93KeyTyped(e);
    }

    public void focusGained(FocusEvent e){}

    public void focusLost(FocusEvent e){}
  }
  private class Codice07EventListener extends KeyAdapter{
    @Override
    public void keyTyped(KeyEvent e){
      codice07KeyTyped(e);
    }

    public void focusGained(FocusEvent e){}

    public void focusLost(FocusEvent e){}
  }
  private class RicercaKeyListener extends KeyAdapter{
  }
  /**
   * Reacts on key release, when the tax-code field already holds the new character, so the model's
   * check sees the current text.
   */
  private class CodiceFiscaleKeyListener extends KeyAdapter{
    @Override
    public void keyReleased(KeyEvent e){
      codiceFiscaleKeyReleased(e);
    }
  }
  /**
   * Mirrors every item event of the declaration-model combo into the model.
   */
  private class ModelloDichiarazioneListener implements ItemListener{
    @Override
    public void itemStateChanged(ItemEvent e){
      comboValueChanged(e);
    }
  }
  private class ComboNuovaKeyListener extends FocusAdapter implements KeyListener{
    @Override
    public void keyTyped(KeyEvent e){}
    @Override
    public void keyPressed(KeyEvent e){}
    @Override
    public void keyReleased(KeyEvent e){}
    @Override
    public void focusGained(FocusEvent e){}
  }
  /**
   * Combines digit filtering on key typing with a focus-lost hook.
   */
  private class ProgressivoEventListener extends KeyAdapter implements FocusListener{
    @Override
    public void keyTyped(KeyEvent e){
      progressivoKeyTyped(e);
    }
    @Override
    public void focusGained(FocusEvent e){}
    @Override
    public void focusLost(FocusEvent e){
      progressivoFocusLost(e);
    }
  }
  private class CodiceAttivitaActionListener implements ActionListener{
    @Override
    public void actionPerformed(ActionEvent e){
      codiceAttivitaActionPerformed(e);
    }
  }
  private class OmoCodiceActionListener implements ActionListener{
    @Override
    public void actionPerformed(ActionEvent e){
      omoCodiceActionPerformed(e);
    }
  }

  /**
   * Rebuilds the study-code combo for the code held in the activity-code model. It works on a copy
   * of the mapped study list, so appending never changes the model's map. For code "451100" the
   * companion key is "4511X", whose studies are added only when getXCodice maps that key back to
   * "451100". A code shorter than four characters makes substring throw, and this method does not
   * catch it.
   */
  @Override
  protected void codiceAttivitaKeyReleased(EventObject e){
    PannelloInserimentoDatiPosizione pannelloInserimentoDatiPosizione =
      view.getPannelloInserimentoDatiPosizione();
    SceltaPosizioneModel           model = (SceltaPosizioneModel)view.getModel();
    String                   codice = ((CodAttModel)model.getCodiceAttivitaModel()).getValue();
    if(model.getCodiciAttivita().containsKey(codice)){
      Vector listaStudi = new Vector((Vector)model.getCodiciAttivita().get(codice));
      // Companion key: the first four characters followed by "X".
      String codiceX    = codice.substring(0,4)+"X";

      // X-code studies are merged only when the X entry maps back to this exact code
      // (case-insensitive); the merge appends into a copy, so the model's map stays as it is.
      if(model.getCodiciAttivita().containsKey(codiceX) &&
          codice.equalsIgnoreCase(getXCodice(codiceX))){
        Vector listaXCodice = (Vector)model.getCodiciAttivita().get(codiceX);

        for(int idx = 0;idx < listaXCodice.size();idx++)
          listaStudi.addElement(listaXCodice.elementAt(idx));
      }
      // The combo is cleared and refilled; indexItem skips study codes already added, so a study
      // that appears in both lists is shown once.
      DefaultComboBoxModel comboCodiciStudioModel = (DefaultComboBoxModel)pannelloInserimentoDatiPosizione.getCodiciStudio().getModel();
      comboCodiciStudioModel.removeAllItems();
      for(int idx = 0;idx < listaStudi.size();idx++){
        String                  s = model.getCodiceStudio((String[])listaStudi.elementAt(idx));

        if(comboCodiciStudioModel.indexItem(s) == -1){
          comboCodiciStudioModel.addItem(s);
        }
      }
      // With several studies the combo is shown and preselects the tree node's text, the parent's
      // text when the node is a leaf. With one study or none it is hidden and index 0 is selected.
      // With several studies but no current node the combo's visibility is left as it was.
      if(comboCodiciStudioModel.getSize() > 1){
        if(currentNode != null){
          String node = currentNode.toString();

          if(currentNode.isLeaf()){
            node = currentNode.getParent().toString();
          }
          pannelloInserimentoDatiPosizione.setCodiciStudioVisible(true);
          comboCodiciStudioModel.setSelectedItem(node.trim());
        }
      }else{
        pannelloInserimentoDatiPosizione.setCodiciStudioVisible(false);
        comboCodiciStudioModel.setSelectedIndex(0);
      }
    }else{
      pannelloInserimentoDatiPosizione.setCodiciStudioVisible(false);
    }
  }

  protected KeyListener createCodiceFiscaleKeyListener(){
    return new CodiceFiscaleKeyListener();
  }

  /**
   * Enables the omo checkbox only while the tax-code model says its value is a tax code.
   */
  private void codiceFiscaleKeyReleased(KeyEvent e){
    SceltaPosizioneModel model = (SceltaPosizioneModel)view.getModel();
    CodFiscModel         cfModel = (CodFiscModel)model.getCodiceFiscaleModel();
    view.getPannelloInserimentoDatiPosizione()
        .getOmoCodice()
        .setEnabled(cfModel.isCodFisc());
  }

  protected ActionListener createCodiceAttivitaActionListener(){
    return new CodiceAttivitaActionListener();
  }

  protected ModelloDichiarazioneListener createModelloDichiarazioneListener(){
    return new ModelloDichiarazioneListener();
  }

  protected ComboNuovaKeyListener createComboNuovaKeyListener(){
    return new ComboNuovaKeyListener();
  }

  protected ActionListener createOmoCodiceActionListener(){
    return new OmoCodiceActionListener();
  }

  protected ProgressivoEventListener createProgressivoEventListener(){
    return new ProgressivoEventListener();
  }

  protected KeyListener createRicercaKeyListener(){
    return new RicercaKeyListener();
  }

  public static ComponentUI createUI(JComponent c){
    return ui;
  }

  /**
   * Takes the first eight characters of the clicked row and strips the dots, so a row "45.11.00
   * ..." yields "451100". An empty selection or a shorter row throws; the exception is caught and
   * printed.
   */
  private void listaCodiciMouseClicked(MouseEvent evt){
    try{
      JList  list = (JList)evt.getSource();
      String riga = (String)list.getSelectedValue();

      codice07SetValue(riga.substring(0,8).replace(".",""));
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Only digits reach the field, at most six of them; other characters and a seventh digit are
   * consumed, which stops Swing from inserting them. The prospective text is computed anyway: with
   * "12345" and '6' it is "123456"; with "123456" and '7' it is truncated back to "123456".
   */
  private void codice07KeyTyped(KeyEvent evt){
    try{
      if((evt.getKeyChar() < '0') || (evt.getKeyChar() > '9')){
        evt.consume();
      }else{
        String text = ((JTextField)evt.getSource()).getText();

        if(text.length() >= 6){
          evt.consume();
          ((JTextField)evt.getSource()).setText(text);
        }
      }

      String                   codice = modificaStringaConCarattereInserito(evt,6,true);
      SceltaPosizioneModel     model  = (SceltaPosizioneModel)view.getModel();

      // A known code also selects the entry named by the mapped element [1] in the activity-code
      // list, scrolling the list to it.
      if(model.getCodiciAttivita().containsKey(codice)){
        String[] codiciStudio = (String[])model.getCodiciAttivita().get(codice);
        String nomeCodice=codiciStudio[1];
        ((FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione()).getListaCodiciAttivita().setSelectedValue(nomeCodice, true);
      }
      codice07SetListValue(codice);
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Writes the code with the false flag and discards formal-check failures, so partial codes typed
   * so far do not raise errors.
   */
  private void codice07SetListValue(String codice){
    try{
      ((CodAttModel)((SceltaPosizioneModel)view.getModel())
          .getCodiceAttivitaModel()).setValue(codice,false);
    }catch(ControlloFormaleException cfe){
      // ignorata
    }
  }

  /**
   * Accepts ASCII letters and digits up to five characters and consumes everything else. The text,
   * with letters allowed, goes to the 93 model through setValueSimplified; formal-check failures
   * are ignored there.
   */
  private void codice93KeyTyped(KeyEvent evt){
    try{
      if(((evt.getKeyChar() >= '0') && (evt.getKeyChar() <= '9'))
          || ((evt.getKeyChar() >= 'a') && (evt.getKeyChar() <= 'z'))
          || ((evt.getKeyChar() >= 'A') && (evt.getKeyChar() <= 'Z'))){
        String text = ((JTextField)evt.getSource()).getText();

        if(text.length() >= 5){
          evt.consume();
          ((JTextField)evt.getSource()).setText(text);
        }
      }else{
        evt.consume();
      }
      codice93SetValue(modificaStringaConCarattereInserito(evt,5,false));
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Unlike the per-keystroke path, this uses the one-argument setValue and writes the model's
   * resulting value back into the 07 field. Any failure is caught and printed, leaving the field
   * unchanged.
   */
  private void codice07SetValue(String codice){
    try{
      SceltaPosizioneModel     model  = (SceltaPosizioneModel)view.getModel();
      FrmNuovoPannelloCodiciAttivita componente = (FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione();

      ((CodAttModel)model.getCodiceAttivitaModel()).setValue(codice);
      componente.getCodice07().setText(((CodAttModel)model.getCodiceAttivitaModel())
          .getValue());
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  private void codice93SetValue(String codice){
    try{
      ((CodAttModel)((SceltaPosizioneModel)view.getModel())
          .getCodiceAttivita93Model()).setValueSimplified(codice,false);
    }catch(ControlloFormaleException cfe){
      // ignorata
    }
  }

  // Restituisce il testo del campo comprensivo del carattere digitato, troncato a finalLength
  private String modificaStringaConCarattereInserito(KeyEvent evt,int finalLength,boolean solo_numeri){
    String text = ((JTextField)evt.getSource()).getText();

    if((evt.getKeyChar() != KeyEvent.VK_BACK_SPACE)
        && (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE)
        && ((((evt.getKeyChar() < 'a') || (evt.getKeyChar() > 'z'))
            && ((evt.getKeyChar() < 'A') || (evt.getKeyChar() > 'Z')))
            || !solo_numeri)){
      if((((evt.getKeyChar() >= 'a') && (evt.getKeyChar() <= 'z'))
          || ((evt.getKeyChar() >= 'A') && (evt.getKeyChar() <= 'Z'))) && !solo_numeri){
        text = aggiungiCarattereInserito(text,evt);
      }else if((evt.getKeyChar() >= '0') && (evt.getKeyChar() <= '9')){
        text = aggiungiCarattereInserito(text,evt);
      }
    }
    if(text.length() > finalLength){
      text = text.substring(0,finalLength);
    }
    return text;
  }

  /**
   * Assumes the character lands at the end of the text; the field is set again to its current text
   * before Swing processes the key.
   */
  private String aggiungiCarattereInserito(String testoOriginario,KeyEvent evt){
    String testoModificato = testoOriginario + evt.getKeyChar();

    ((JTextField)evt.getComponent()).setText(testoOriginario);
    return testoModificato;
  }

  private void ricercaKeyListener(KeyEvent evt){
    JTextField field = (JTextField)evt.getSource();
  }

  /**
   * The source component's name is taken as the activity code and its tooltip as the status-bar
   * text. The combo reload reads the code from the activity-code model, not from the text just
   * written.
   */
  private void codiceAttivitaActionPerformed(ActionEvent e){
    ((FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione()).repaint();

    String valore = ((JComponent)e.getSource()).getName();

    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().setText(valore);
    codiceAttivitaKeyReleased(e);
    view.setTextStatusBar(((JComponent)e.getSource()).getToolTipText());
  }

  /**
   * Stores the checkbox state as the omo flag of the tax-code model on every click.
   */
  private void omoCodiceActionPerformed(ActionEvent e){
    JCheckBox            jchkOmo = (JCheckBox)e.getSource();
    SceltaPosizioneModel model   = (SceltaPosizioneModel)view.getModel();

    ((CodFiscModel)model.getCodiceFiscaleModel()).setOmo(jchkOmo.isSelected());
  }

  /**
   * Fires for both the deselection and the selection of an item; each time it copies the combo's
   * current index, so the model ends on the new one.
   */
  private void comboValueChanged(ItemEvent evt){
    JComboBox combo = view.getPannelloInserimentoDatiPosizione()
                                     .getModelloDichiarazione();
    int selectedIndex = combo.getSelectedIndex();
    view.getModel().getmodelloDichiarazioneModel().setSelectedIndex(selectedIndex);
  }

  /**
   * Returns the index of the first item whose text starts with value, or -1 when none does. The
   * items must be Strings.
   */
  private int getFirstElementIndex(JComboBox combo,String value){
    for(int i = 0;i < combo.getItemCount();i++){
      if(((String)combo.getItemAt(i)).startsWith(value)){
        return i;
      }
    }
    return -1;
  }

  /**
   * Consumes any non-digit, so the progressivo field accepts digits only.
   */
  private void progressivoKeyTyped(KeyEvent evt){
    if((evt.getKeyChar() < '0') || (evt.getKeyChar() > '9')){
      evt.consume();
    }
  }

  private void progressivoFocusLost(FocusEvent evt){
    try{
      view.getModel();
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Hides the activity-code, progressivo and income-type inputs and shows the tax-code, omo,
   * declaration-model and year inputs, then the selection panel.
   */
  protected void installDefaults(){
    super.installDefaults();
    view.getPannelloInserimentoDatiPosizione().setCodiceAttivitaVisible(false);
    view.getPannelloInserimentoDatiPosizione().setProgressivoVisible(false);
    view.getPannelloInserimentoDatiPosizione().setCodiceFiscaleVisible(true);
    view.getPannelloInserimentoDatiPosizione().setOmoCodiceVisible(true);
    view.getPannelloInserimentoDatiPosizione().setModelloDichiarazioneVisible(true);
    view.getPannelloInserimentoDatiPosizione().setTipoRedditoVisible(false);
    view.getPannelloInserimentoDatiPosizione().setAnnoVisible(true);
    ((FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione()).setVisible(true);
  }

  /**
   * The tree's current selection path is read instead of the event's path. treeChanged stays true
   * while the handler runs and is reset on every exit, including the early return on an empty
   * selection and after a caught exception.
   */
  protected void treeValueChanged(TreeSelectionEvent e){
    TreePath currentSelection = e.getPath();
       currentSelection = tree.getSelectionPath();
       
      treeChanged = true;

      if(currentSelection == null){
        treeChanged = false;
        return;
      }
      this.currentNode = (DefaultMutableTreeNode)currentSelection.getLastPathComponent();
      SceltaPosizioneModel model = (SceltaPosizioneModel)view.getModel();
      try{
        // Only leaves carry an activity code: the text before the first space, so "451100
        // Description" gives "451100". A leaf without a space makes indexOf return -1; substring
        // then throws, and the exception is caught. A branch only updates currentNode.
        if(currentNode.isLeaf()){
          String codiceAttivita = currentNode.toString();

          codiceAttivita = codiceAttivita.substring(0,
                                                          codiceAttivita.indexOf(" "));
          // The reload reads the code from the model, so the leaf's code is set first.
          codice07SetValue(codiceAttivita);
          codiceAttivitaKeyReleased(e);
        }
      }catch(Exception ex){
        ex.printStackTrace();
      }
      treeChanged = false;
  }

  /**
   * Listeners are kept in fields and reused across installs, so uninstallListeners can remove
   * them.
   */
  protected void installListeners(){
    super.installListeners();
    if(treeSelectionListener == null)
      treeSelectionListener = createTreeSelectionListener();
    if(modelloDichiarazioneListener == null)
      modelloDichiarazioneListener = createModelloDichiarazioneListener();
    if(comboNuovaKeyListener == null)
      comboNuovaKeyListener = createComboNuovaKeyListener();
    if(progressivoEventListener == null)
      progressivoEventListener = createProgressivoEventListener();
    if(codiceFiscaleKeyListener == null)
      codiceFiscaleKeyListener = createCodiceFiscaleKeyListener();
    if(ricercaKeyListener == null)
      ricercaKeyListener = createRicercaKeyListener();
    if(omoCodiceActionListener == null)
      omoCodiceActionListener = createOmoCodiceActionListener();
    if(codiceAttivitaActionListener == null)
      codiceAttivitaActionListener = createCodiceAttivitaActionListener();
    // The 07 field receives both the digit filter and the search listener.
    FrmNuovoPannelloCodiciAttivita jptComponet = (FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione();
    jptComponet.getListaCodiciAttivita().addMouseListener(listaCodiciAttivitaListener);
    jptComponet.getCodice93().addKeyListener(codice93EventListener);
    jptComponet.getCodice07().addKeyListener(codice07EventListener);
    jptComponet.getCodice07().addKeyListener(ricercaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getModelloDichiarazione().addItemListener(modelloDichiarazioneListener);
    view.getPannelloInserimentoDatiPosizione().getCodiceFiscale()   .addKeyListener(codiceFiscaleKeyListener);
    view.getPannelloInserimentoDatiPosizione().getOmoCodice().addActionListener(omoCodiceActionListener);
  }

  /**
   * Removes the listeners added in installListeners.
   */
  protected void uninstallListeners(){
    super.uninstallListeners();
    FrmNuovoPannelloCodiciAttivita jptComponet = (FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione();
    jptComponet.getListaCodiciAttivita().removeMouseListener(listaCodiciAttivitaListener);
    jptComponet.getCodice93().removeKeyListener(codice93EventListener);
    jptComponet.getCodice07().removeKeyListener(codice07EventListener);
    jptComponet.getCodice07().removeKeyListener(ricercaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getModelloDichiarazione().removeItemListener(modelloDichiarazioneListener);
    view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().removeKeyListener(codiceFiscaleKeyListener);
    view.getPannelloInserimentoDatiPosizione().getOmoCodice().removeActionListener(omoCodiceActionListener);
  }
}
