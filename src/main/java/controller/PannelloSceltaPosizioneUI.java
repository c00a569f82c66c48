package controller;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import viewWin.AbstractTreePane;
import viewWin.PannelloSceltaPosizione;

/**
 *La parte di comandi delegabili al programma dell'interfaccia grafica della
 *finestra di scelta della posizione;
 */
public abstract class PannelloSceltaPosizioneUI extends ComponentUI {
    /**
     * keyReleased has an empty body, so installing this listener adds no behavior of its own; a
     * subclass changes that by overriding createCodiceAttivitaKeyListener.
     */
    private class CodiceAttivitaKeyListener  extends KeyAdapter {                               //-- INNER CLASS --

        CodiceAttivitaKeyListener() {
        } //-- CodiceAttivitaKeyListener --

        public void keyReleased(KeyEvent e) {
        } //-- keyReleased --

    }
    /**
     * This is protected, unlike the other button listener, so subclasses can reuse or replace the
     * confirm-button hover behavior.
     */
    protected class FineMouseListener  extends MouseAdapter {                                   //-- INNER CLASS --
        FineMouseListener() {
        } //-- FineMouseListener --

        public void mouseEntered(MouseEvent e) {
            fineMouseEntered(e);
        } //-- mouseEntered --

        public void mouseExited(MouseEvent e) {
            fineMouseExited(e);
        } //-- mouseExited --

    }
    private class AnnullaMouseListener  extends MouseAdapter {                                  //-- INNER CLASS --
        AnnullaMouseListener() {
        } //-- AnnullaMouseListener --

        public void mouseEntered(MouseEvent e) {
            annullaMouseEntered(e);
        } //-- mouseEntered --

        public void mouseExited(MouseEvent e) {
            annullaMouseExited(e);
        } //-- mouseExited --

    }
    private class PosizioneTreeSelectionListener  implements TreeSelectionListener {            //-- INNER CLASS --
        PosizioneTreeSelectionListener() {
        } //-- PosizioneTreeSelectionListener --

        /**
         *Quando cambia qualcosa nel valore dell' albero
         */
        public void valueChanged(TreeSelectionEvent e) {
            treeValueChanged(e);
        } //-- valueChanged --

    }

    private class ComboStudiItemListener  implements ItemListener {                             //-- INNER CLASS --
        ComboStudiItemListener() {
        } //-- ComboStudiItemListener --

        /**
         *Quando cambia qualcosa nel valore della combo;
         *
         */
        public void itemStateChanged(ItemEvent e) {
            comboValueChanged(e);
        } //-- itemStateChanged --

    }


    /** L'albero presente nella finestra di selezione */
    protected JTree tree = null;
    /** Il listener dell' albero */
    protected TreeSelectionListener treeSelectionListener = null;
    /** Il listener della combo */
    private ComboStudiItemListener comboStudiItemListener = null;
    /** Riferimento alla VIEW */
    protected PannelloSceltaPosizione view = null;
    /** Il key listener del campo testo del codice dell' attivita' */
    private KeyListener codiceAttivitaKeyListener = null;
    /** Il listener del pulsante di conferma */
    protected MouseListener fineMouseListener = null;
    /** Il listener del pulsante di annullamento */
    protected MouseListener annullaMouseListener = null;
    /** Per mantenere il vecchio testo nella statusBar */
    private String oldStatusBarText = null;
    /**
     * Memorizza in qualunque momento il nodo selezionato nell' albero, per
     * il nodo selezionato e' da intendersi una qualunque posizione gerarchica
     * (quindi non solo le foglie che sono in realta' posizioni di studi);
     */
    protected DefaultMutableTreeNode currentNode = null;
    /**
     *Quando viene cambiato il nodo dell' albero e' vero, e' falso quando lo cambio
     *io all' interno del programma
     */
    protected boolean treeChanged = false;
    /**
     * Contiene il valore della combo degli studi
     */
    private String comboStudiValue = "";
    /**
     *Contiene il valore della combo dei codici delle attivita' permesse nello studio
     *selezionato
     */
    protected String comboCodiciAttivitaValue = "";


    /**
     * Starting from an empty string means a mouse exit that comes before any enter sets the status
     * bar to blank instead of null.
     */
    public PannelloSceltaPosizioneUI() {
        super();
        oldStatusBarText = "";
    } //-- PannelloSceltaPosizioneUI --

    /**
     * The current status text is saved before it is overwritten so the exit handler can put it
     * back; both buttons share the one saved slot.
     */
    private void annullaMouseEntered(MouseEvent e) {
        oldStatusBarText = view.getTextStatusBar();
        view.setTextStatusBar("Premere il pulsante per uscire da questa finestra");
    } //-- annullaMouseEntered --

    /**
     * This restores whatever the most recent enter on either button saved, not a value tied to
     * this button.
     */
    private void annullaMouseExited(MouseEvent e) {
        view.setTextStatusBar(oldStatusBarText);
    } //-- annullaMouseExited --

    /**
     * The search starts from the model root and matches by text prefix; false means no node's text
     * starts with nodoCercato, and the tree is left unchanged.
     */
    protected boolean apriAlberoNodo(String nodoCercato) throws Exception {
        //devo prendere la radice dell' albero dal MODELLO, mai dalla VIEW
        DefaultMutableTreeNode nodoTrovato = ricercaNodo((DefaultTreeModel)tree.getModel(), (DefaultMutableTreeNode)tree.getModel().getRoot(), nodoCercato);
        if (nodoTrovato == null) return false;
        selezionaNodo(nodoTrovato);
        return true;
    } //-- apriAlberoNodo --

    /**
     * Quando viene rilasciato un tasto nel campo del codice dell' attivita'
     */
    protected abstract void codiceAttivitaKeyReleased(EventObject source);

    /**
     * Quando cambia qualcosa nella combo farammo in modo che cambi il nodo
     * dell' albero di conseguenza;
     *
     *@param e C'e' scritto che e' stato cambiato un valore nella combo
     *
     */
    private void comboValueChanged(ItemEvent e) {
        try {
            JComboBox combo = view.getPannelloInserimentoDatiPosizione().getCodiciStudio();
            String chiave = (String)e.getItem();
            // Events are ignored while treeChanged is set (the change came from the tree), while
            // the combo is hidden, and when the key equals the last one handled. The last case
            // also drops the deselect event for the previous item, because its key is still stored
            // in comboStudiValue.
            if ( (!treeChanged) && (!comboStudiValue.equals(chiave)) && (combo.isVisible()) ) {
                comboStudiValue = chiave;
                // If the study key matches no node, nodoTrovato is null, the nested search returns
                // null and selezionaNodo does nothing.
                DefaultMutableTreeNode nodoTrovato = ricercaNodo((DefaultTreeModel)tree.getModel(), (DefaultMutableTreeNode)tree.getModel().getRoot(), chiave);
                // The search for the current activity code is limited to the subtree of the chosen
                // study, so the same code under another study is never picked.
                selezionaNodo(ricercaNodo((DefaultTreeModel)tree.getModel(), nodoTrovato, comboCodiciAttivitaValue));
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
    } //-- comboValueChanged --

    /**
     * Crea il listener del pulsante di annullamento
     */
    protected MouseListener createAnnullaMouseListener() {
        return new AnnullaMouseListener();
    } //-- createAnnullaMouseListener --

    /**
     *Metodo che crea il KeyListener relativo al JTextField in cui viene
     *inserito il codice dell' attivita';
     */
    protected KeyListener createCodiceAttivitaKeyListener() {
        return new CodiceAttivitaKeyListener();
    } //-- createCodiceAttivitaKeyListener --

    /**
     * Crea il listener della combo
     */
    protected ComboStudiItemListener createComboStudiItemListener() {
        return new ComboStudiItemListener();
    } //-- createComboStudiItemListener --

    /**
     * Crea il listener del pulsante di conferma
     */
    protected MouseListener createFineMouseListener() {
        return new FineMouseListener();
    } //-- createFineMouseListener --

    /**
     * Crea il listener dell' albero
     */
    protected TreeSelectionListener createTreeSelectionListener() {
        return new PosizioneTreeSelectionListener();
    } //-- createTreeSelectionListener --

    private void fineMouseEntered(MouseEvent e) {
        oldStatusBarText = view.getTextStatusBar();
        view.setTextStatusBar("Premere il pulsante per confermare i dati inseriti");
    } //-- fineMouseEntered --

    private void fineMouseExited(MouseEvent e) {
        view.setTextStatusBar(oldStatusBarText);
    } //-- fineMouseExited --

    /**
     * Ritorna il nodo dell' albero attualmente selezionato
     */
    public DefaultMutableTreeNode getCurrentNode() {
        return currentNode;
    } //-- getCurrentNode --

    /**
     * Fornisce il codice xx0 a partire dal codice xxX specificato in ingresso;
     */
    public static String getXCodice(String codiceXX) {
        if (codiceXX.equals("7210X")) {
            return "72100";
        }
        else if (codiceXX.equals("7221X")) {
            return "72210";
        }
        else if (codiceXX.equals("7222X")) {
            return "72220";
        }
        else if (codiceXX.equals("7230X")) {
            return "72300";
        }
        else if (codiceXX.equals("7260X")) {
            return "72600";
        }
        else if (codiceXX.equals("7412X")) {
            return "7412C";
        }
        else {
            // Any other input, including lowercase variants, yields an empty string rather than
            // null; a null argument throws NullPointerException.
            return "";
        }
    } //-- getXCodice --

    /**
     * The combo stays in the panel but starts hidden, and comboValueChanged acts only while it is
     * visible.
     */
    protected void installDefaults() {
        //voglio che la combo sia inizializzata e poi resa invisibile;
        view.getPannelloInserimentoDatiPosizione().setCodiciStudioVisible(false);
        view.setTextStatusBar("Posizioni presenti in archivio");
    } //-- installDefaults --

    /**
     * Installa i listener
     */
    protected void installListeners() {
        // Listeners are created lazily and kept in fields, so a second install reuses the same
        // instances that uninstall later removes.
        if (codiceAttivitaKeyListener == null) codiceAttivitaKeyListener = createCodiceAttivitaKeyListener();
        if (fineMouseListener         == null) fineMouseListener         = createFineMouseListener();
        if (annullaMouseListener      == null) annullaMouseListener      = createAnnullaMouseListener();
        if (comboStudiItemListener    == null) comboStudiItemListener    = createComboStudiItemListener();

        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().addKeyListener(codiceAttivitaKeyListener);
        view.getPannelloInserimentoDatiPosizione().getFine().addMouseListener(fineMouseListener);
        view.getPannelloInserimentoDatiPosizione().getAnnulla().addMouseListener(annullaMouseListener);
        view.getPannelloInserimentoDatiPosizione().getCodiciStudio().addItemListener(comboStudiItemListener);
    } //-- installListeners --

    /**
     * view must be assigned first because installDefaults and installListeners both read it.
     */
    public void installUI(JComponent c) {
        view = (PannelloSceltaPosizione)c;
        installDefaults();
        installListeners();
    } //-- installUI --

    /**
     * Ricerca un nodo a partire da un nodo attuale. Visita l' intero sottoalbero
     * del nodo attuale.
     * @param    nodoAttuale         il nodo dal quale parte la ricerca
     * @param    nodoCercato         il nodo da cercare
     */
    protected DefaultMutableTreeNode ricercaNodo(DefaultTreeModel modello, DefaultMutableTreeNode nodoAttuale, String nodoCercato) {
        // A null start node yields null, which lets callers chain searches without checking the
        // outer result.
        if (nodoAttuale != null) {
            // The walk is depth-first pre-order with a prefix match on toString(). The first hit
            // wins, so a parent whose text starts with the key shadows any children.
            if (nodoAttuale.toString().startsWith(nodoCercato)) {
                return nodoAttuale;
            } else {
                int childCount = modello.getChildCount(nodoAttuale);
                for (int i = 0; i < childCount; i++) {
                    DefaultMutableTreeNode nSearch = ricercaNodo(modello, (DefaultMutableTreeNode)modello.getChild(nodoAttuale, i), nodoCercato);
                    if (nSearch != null) {
                        return nSearch;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    } //-- ricercaNodo --

    /**
     * Seleziona il nodo ricercato nell' albero, se non nullo, e lo rende
     * visibile riportando la vista dell' albero al margine sinistro;
     */
    protected void selezionaNodo(DefaultMutableTreeNode nodoSel) {
        if (nodoSel != null) {
            // The path is built from the node's chain of ancestors, so the node must belong to the
            // tree's current model.
            TreePath path = new TreePath(nodoSel.getPath());
            tree.expandPath(path);
            // Changing the selection fires the tree selection listener, which ends in
            // treeValueChanged.
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
            Point posizione = ( (AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().getViewPosition();
            // scrollPathToVisible can shift the view sideways, so the horizontal offset is forced
            // back to the left margin while the vertical scroll is kept.
            posizione.x = 0;
            ( (AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().setViewPosition(posizione);
        }
    } //-- selezionaNodo --

    /**
     * Quando cambia la selezione dell' albero
     */
    protected abstract void treeValueChanged(TreeSelectionEvent e);

    /**
     * Disinstalla i listener;
     */
    protected void uninstallListeners() {
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().removeKeyListener(codiceAttivitaKeyListener);
        view.getPannelloInserimentoDatiPosizione().getFine().removeMouseListener(fineMouseListener);
        view.getPannelloInserimentoDatiPosizione().getAnnulla().removeMouseListener(annullaMouseListener);
        view.getPannelloInserimentoDatiPosizione().getCodiciStudio().removeItemListener(comboStudiItemListener);
    } //-- uninstallListeners --

    public void uninstallUI(JComponent c) {
        uninstallListeners();
    } //-- uninstallUI --

}//--PannelloSceltaPosizioneUI --
