/*
 * Runs the transfer screen: it lists the document rows that are neither transferred nor deleted,
 * lets the user pick rows, and writes the chosen studies to a file the user names.
 * caricaElencoRiga first loads the rows through the superclass and then filters them, and
 * impostaTabella sets up the table and hooks up the transfer button and the "Tutti" check box.
 * Pressing the button calls trasferimento, which turns the selected rows into ChiaveStudio keys
 * with creaChiavi, asks for the target file and hands the keys to StrutturaTrasferimento.
 * creaChiavi also stores the table and the selection count, and rimuoviTrasferiti later uses them
 * to drop the transferred rows, so creaChiavi must run before it.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import modelEntity.MacchinaSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraTrasferimento;
import modelSession.StrutturaTrasferimento;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmListePannello;

/*
 *Classe che gestisce il menu del trasferimento;
 *
 *
 */
public class TrasferimentoCtrl extends ListeCtrl{                       
    /**
     * Set by creaChiavi and read by rimuoviTrasferiti, so it stays null until keys have been built
     * once.
     */
    private GericoTable tabella = null;
    /**
     * Number of selected rows seen by the last creaChiavi call. rimuoviTrasferiti removes exactly
     * this many rows, so the selection must not change between the two calls.
     */
    private int  numeroRigheSelezionate = 0;
    /**
     * Both listeners are created on first use by installListener and then reused.
     */
    private ActionListener trasferimentoActionListener = null;
    private ActionListener tuttiActionListener = null;

    private class TrasferimentoActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            trasferimentoActionPerformed(e);
        } //-- actionPerformed --

    } //-- TrasferimentoActionListener --

    private class TuttiActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            tuttiActionPerformed(e);
        } //-- actionPerformed --

    } //-- TuttiActionListener --
    

    public TrasferimentoCtrl(MainCtrl owner) {
        super(owner);
    }

    /**
     * The superclass handles the command first. Only "Stampa" and "Chiudi" are handled here, and
     * any other command string is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        String comando = e.getActionCommand().toString();
        if (comando.equals("Stampa")) {
            stampa();
        }
        else if (comando.equals("Chiudi")) {
            chiudi();
        }
    } //-- actionPerformed --

    /**
     * Riduce il contenuto di righeDocumento a quanto trasferibile;
     */
    private void caricaElencoDaTrasferire() {
        // With no rows, or an empty vector, there is nothing to filter.
        if ( (righeDocumento == null) || (righeDocumento.size() == 0) ) return;
        //preso l' elenco delle righe globali lo applico alla
        //tabella;
        Vector righeDocumentoCopia = (Vector)righeDocumento.clone();
        righeDocumento.removeAllElements();
        for (int i = 0; i < righeDocumentoCopia.size(); i++) {
            RigaPosizioneSet rigaDocumento = (RigaPosizioneSet)righeDocumentoCopia.elementAt(i);
            // A row is kept only when both flags are "0". For rows flagged (0,0), (1,0) and (0,1),
            // only the first one survives.
            if ( (rigaDocumento.getFlagTrasferito().equals("0")) &&
                 (rigaDocumento.getFlagEliminato().equals("0")) ) {
                righeDocumento.addElement(rigaDocumento);
            }
        }
    } //-- caricaElencoDaTrasferire --

    /**
     * Carico l' elenco delle righe del documento locale in un vettore per richiamarlo
     * dalla tabella; non vengono trasferiti gli studi gia' trasferiti e gli studi
     * eliminati;
     */
    protected void caricaElencoRiga() {
        // The order matters: the superclass fills righeDocumento first, and only then can the
        // non-transferable rows be dropped.
        super.caricaElencoRiga();
        caricaElencoDaTrasferire();
    } //-- caricaElencoRiga --

    public void chiudi() {
        owner.rimuoviPannello();
    }

    /**
     * Metodo che crea le chiavi degli studi delle righe selezionate nella tabella;
     */
    protected ChiaveStudio[] creaChiavi() {
        ChiaveStudio[] chiaviStudi = null;
        // Stored in the field so that rimuoviTrasferiti can later work on the same table.
        tabella = ( (FrmListePannello)pannelloAttivo).getTabellaEsterno();
        String codiceFiscale = "";
        String codiceAttivita = "";
        int anno = 0;
        TableModelHideColumn modelloTabella = null;
        // If the model is any other type, the count is not updated and null is returned, which
        // trasferimento treats the same as an empty selection.
        if (tabella.getModel() instanceof TableModelHideColumn) {
            numeroRigheSelezionate = tabella.getSelectedRowCount();
            if (numeroRigheSelezionate == 0) return null;
            modelloTabella = (TableModelHideColumn)tabella.getModel();
            // The array gets one slot per selected row, in the order getSelectedRows returns them.
            chiaviStudi = new ChiaveStudio[numeroRigheSelezionate];
            for (int i = 0; i <= numeroRigheSelezionate - 1; i++) {
                // Columns 1, 2 and 4 of the model row hold the tax code, activity code and year,
                // counted in model positions whether or not a column is hidden.
                Object[] riga = modelloTabella.getRow(tabella.getSelectedRows()[i]);
                codiceFiscale =         (String)riga[1];
                codiceAttivita =        (String)riga[2];
                // The year is parsed as base 10; non-numeric text throws NumberFormatException.
                anno =                  Integer.parseInt( (String)riga[4], 10);
                chiaviStudi[i] = new ChiaveStudio(codiceFiscale, anno, codiceAttivita);
            }
        }
        return chiaviStudi;
    } //-- creaChiavi --

    /**
     * Richiama creaRigheTabella() della superclasse;
     */
    protected Vector creaRigheTabella(Vector righeDocumento, Vector posizioni,
                                      String opzionePosizione, String posizione) {
        return super.creaRigheTabella(righeDocumento, posizioni, opzionePosizione, posizione);
    } //-- creaRigheTabella --

    /**
     * Crea l' ActionListener del pulsante
     */
    protected ActionListener createTrasferimentoActionListener() {
        return new TrasferimentoActionListener();
    } //-- createTrasferimentoActionListener --

    /**
     * Crea l' ActionListener del flag "Tutti"
     */
    protected ActionListener createTuttiActionListener() {
        return new TuttiActionListener();
    } //-- createTuttiActionListener --

    /**
     *Fornisce la classe che filtra le righe di ListaStudioSet da inserire nella tabella;
     */
    protected AbstractFiltraListe getFiltroListe() {
        // A new filter is built on each call from the current righeDocumento, so it sees whatever
        // the vector holds at that moment.
        return new FiltraTrasferimento(this.righeDocumento);
    } //-- getFiltroListe --

    public JFrame getFinestra() {
        return MainCtrl.getFinestra();
    }

    public JComponent getPannello() {
        return pannelloAttivo;      
    }
    
    /**
     * Metodo che fornisce la sottostringa dell' etichetta della Chiave
     * del documento da listare;
     */
    protected String getTestoLabel() {
        return "   Trasferimento - " + super.getTestoLabel();
    } //-- getTestoLabel --

    protected void impostaTabella(GericoTable tabella) {
        ( (TableModelHideColumn)tabella.getModel()).setColonnaVisibile(false, 3);
        tabella.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mouseClick(e);
            } //-- mouseClicked --
            
        });
        // Each width is the larger of a fixed minimum and the header text width in 12-point plain
        // dialog. For example, a column 1 header 150 pixels wide gets 150, and one 90 pixels wide
        // gets 120.
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(new Font("dialog", Font.PLAIN, 12));
        tabella.getColumnModel().getColumn(0).setPreferredWidth(Math.max(60, fontMetrics.stringWidth(tabella.getColumnName(0))));
        tabella.getColumnModel().getColumn(1).setPreferredWidth(Math.max(120, fontMetrics.stringWidth(tabella.getColumnName(1))));
        tabella.getColumnModel().getColumn(2).setPreferredWidth(Math.max(120, fontMetrics.stringWidth(tabella.getColumnName(2))));
        tabella.getColumnModel().getColumn(3).setPreferredWidth(Math.max(120, fontMetrics.stringWidth(tabella.getColumnName(3))));
        tabella.getColumnModel().getColumn(4).setPreferredWidth(Math.max(120, fontMetrics.stringWidth(tabella.getColumnName(4))));
        // The controller itself is set as the renderer for column 0's class, so it must implement
        // TableCellRenderer.
        tabella.setDefaultRenderer(tabella.getColumnClass(0), this);
        tabella.allowCustomSelection(true);
        // Listener objects are created only once, but they are attached again every time this
        // method runs.
        installListener();
    } //-- impostaTabella --

    /**
     * Installa tutti i listener
     */
    private void installListener() {
        if (trasferimentoActionListener == null) trasferimentoActionListener = createTrasferimentoActionListener();
        if (tuttiActionListener         == null) tuttiActionListener         = createTuttiActionListener();
        ( (FrmListePannello)pannelloAttivo).getPulsante().addActionListener(trasferimentoActionListener);
        ( (FrmListePannello)pannelloAttivo).getTutti().addActionListener(tuttiActionListener);
    } //-- installListener --

    /**
     * Returns eight menu item names for the superclass to use with this panel.
     */
    protected String[] menuItemsDaAttivare() {
        String[] menuItems = {
            "JMenuItemChiudi",  "JMenuItemStampa",
            "JMenuItemModalitaOperative", "JMenuItemIstruzioniImpresa",
            "JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004",
            "JMenuItemTabellaRaccordo20041993", "JMenuTrasf"
        };
        return menuItems;
    } //-- menuItemsDaAttivare --

    private void mouseClick(MouseEvent e) {
        // A left click toggles the clicked row. If column 0 of that row is already selected, the
        // whole row is deselected; otherwise the whole row is selected.
        if (SwingUtilities.isLeftMouseButton(e)) {
            GericoTable sorgente = (GericoTable)e.getSource();
            int currentRow = sorgente.getSelectedRow();
            if (sorgente.isCellSelected(currentRow, 0)) {
                sorgente.setRowSelected(currentRow, false);
            }
            else {
                sorgente.setRowSelected(currentRow, true);
            }
        }
    } //-- mouseClick --

    /**
     * Toglie le righe che sono state trasferite
     */
    public void rimuoviTrasferiti() {
        // Rows are removed from the last index toward the first. If the indices are ascending,
        // each removal then leaves the smaller indices still pointing at the same rows.
        int[] indici =  tabella.getSelectedRows();
        int indiceRiga = 0;
        TableModelHideColumn modelloTabella = (TableModelHideColumn)tabella.getModel();
        for (int z = numeroRigheSelezionate; z > 0; z--) {
            //ridimensiono la lista visibile;
            modelloTabella.removeRow(indici[z-1]);
            tabella.deselectAllRow();
            ( (FrmListePannello)pannelloAttivo).getTutti().setSelected(false);
        }
        tabella.deselectAllRow();
        // This restores the normal cursor after the wait cursor that trasferimento sets on its
        // success path.
        MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
    } //-- rimuoviTrasferiti --

    public void trasferimento() {
        MacchinaSet macchina = new MacchinaSet();
        // creaChiavi returns null both when nothing is selected and when the model is not
        // TableModelHideColumn.
        ChiaveStudio[] chiavi = creaChiavi();
        if (chiavi != null) {
            // The starting folder is PATH_INIZIALE followed by DIR_TRASFERITI with its last
            // character removed.
            String dirIniziale = IConst.PATH_INIZIALE + IConst.DIR_TRASFERITI.substring(0, IConst.DIR_TRASFERITI.length() - 1);
            FrmGericoFileChooser fd = new FrmGericoFileChooser(MainCtrl.getFinestra(), 0, dirIniziale);
            int ret = fd.showSaveDialog(pannelloAttivo);
            if (ret == JFileChooser.APPROVE_OPTION) {
                Messaggio messaggio = new Messaggio();
                // A null or blank file name stops the transfer with an error message.
                if ( (fd.getName(fd.getSelectedFile()) == null) ||
                     (fd.getName(fd.getSelectedFile()).trim().length() == 0) ) {
                    Vector msg = new Vector();
                    msg.addElement("E");
                    msg.addElement("Non e' stato selezionato nessun file");
                    messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
                    return;
                }
                //metto il file selezionato in un File
                File file = fd.getSelectedFile();
                // If the file exists, the user is asked before overwriting it. Any answer other
                // than YES cancels; otherwise the old file is deleted before the transfer.
                if (file.exists()) {
                    Vector msg = new Vector();
                    msg.addElement("Q");
                    msg.addElement("Il file selezionato e' gia' presente. Si vuole sovrascriverlo?");
                    int ret1 = messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
                    if (ret1 != JOptionPane.YES_OPTION) {
                        return;
                    }
                    //elimino il file gia' presente
                    fd.getSelectedFile().delete();
                }
                MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
                // Machine-file operation 4 must succeed before anything is written. On failure the
                // cursor is reset and the machine's error messages are shown.
                if (!macchina.operazioneFileMacchine(4, null)) {
                    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
                    messaggio.lanciaMessaggio(MainCtrl.getFinestra(), macchina.getMessaggiErrore());
                }
                else {
                    //registro l' utente che sta salvando il file;
                    macchina.registraUtente(4, null);
                    //posso fare il trasferimento;
                    StrutturaTrasferimento struttura = new StrutturaTrasferimento(this, chiavi,
                        fd.getSelectedFile().toString().trim());
                    // The full path of the chosen file, trimmed, is where the selected studies are
                    // transferred.
                    struttura.trasferimentoStudi();
                }
            }
        }
        else {
            Messaggio messaggio = new Messaggio();
            Vector msg = new Vector();
            msg.addElement("E");
            msg.addElement("Non e' stato selezionato nessuno studio");
            messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
        }
    } //-- trasferimento --

    /**
     * Quando viene scatenata l' azione dal pulsante di trasferimento
     */
    private void trasferimentoActionPerformed(ActionEvent e) {
        trasferimento();
    } //-- trasferimentoActionPerformed --

    /**
     * Quando viene scatenata l'azione dal flag "Tutti"
     */
    private void tuttiActionPerformed(ActionEvent e) {
        // The table is fetched from the panel at each event, not from the field, so this works
        // even before creaChiavi has set the field.
        GericoTable tabella = ( (FrmListePannello) pannelloAttivo).getTabellaEsterno();
        // An empty table leaves the check box state without effect.
        if (tabella.getRowCount() > 0) {
            JCheckBox sorgente = (JCheckBox)e.getSource();
            if (sorgente.isSelected()) {
                int righe = tabella.getRowCount();
                for (int i = 0; i < righe; i++) {
                    tabella.setRowSelected(i, true);
                } 
            }
            else {
                tabella.deselectAllRow();
            }            
        }
    } //-- tuttiActionPerformed --

    
}
