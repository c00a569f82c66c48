/*
 * Drives the desktop screen for loading a supply archive. estraiDati checks the shared MacchinaSet
 * register and asks the user for a file. It then runs a Fornitura worker thread alongside a
 * progress window and builds a FrmFornitura table from the resulting summary. Menu commands, table
 * double clicks and tab changes come back here, and opening a row or the information tab hands
 * data to other controllers through parameter vectors. The archive path, message buffer and loaded
 * Fornitura are fields set by estraiDati, so the other methods expect it to have returned true
 * first.
 */
package controller;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.SceltaFile;
import modelSession.StatoElaborazione;

import viewReport.RptLibro;

import viewWin.FrmFornitura;
import viewWin.FrmStatoElaborazione;
import viewWin.FrmVisualizzaFileEsito;

public class FornituraCtrl extends Controller implements ChangeListener {
    /**
     * Full path chosen by the user. It stays null until scegliArchivio gets a selection, and
     * formattaPath derives the directory key from it.
     */
    private String fileFornitura;
    /**
     * Reused buffer for dialog messages: each use adds a leading marker element and the text,
     * shows it, then empties it. It is created in estraiDati, so stampa, stateChanged and
     * controllaScelteUtente need that call first.
     */
    private Vector vetMessaggioErrore;
    private Messaggio messaggio;
    private SceltaFile sceltaFile;
    private MacchinaSet fileMacchine;
    private FrmFornitura frmFornitura;
    /**
     * Worker that parses the archive. After a successful run it supplies the summary rows, record
     * lengths and outcome data read by the panels.
     */
    private Fornitura importaArchEst;

    public FornituraCtrl(MainCtrl owner) {
        super(owner);
    }

    /**
     * Help and conversion-table commands are not handled here; they switch the menu back to the
     * controller at index 0 of the owner's list.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        String comando = e.getActionCommand().toString();
        if (comando.equals("Apri")) {
            apriPosizione();
        }
        else if (comando.equals("Stampa")) {
            stampa();
        }
        else if (comando.equals("Chiudi")) {
            // Releases the window lock that estraiDati took with apriWinFornitura, using the same
            // directory key, before the panel is removed.
            fileMacchine.chiudiWinFornitura(formattaPath());
            owner.rimuoviPannello();
        }
        else if (comando.equals("ModalitaOperative") ||
                comando.equals("Normativa") ||
                comando.equals("IstruzioniImpresa") ||
                comando.equals("IstruzioniProf") ||
                comando.equals("Tabella2004_1993") ||
                comando.equals("Tabella2007_2004"))
            owner.settaMenu((Controller) owner.getVecController().elementAt(0));
    }

    /**
     * Only when the form accepts the selection, asks the owner to add a controller with the
     * parameters "Apri" and the selected row's key.
     */
    private void apriPosizione() {
        if (frmFornitura.verificaApriStudio()) {
            Vector parametri = new Vector();
            parametri.addElement("Apri");
            parametri.addElement(frmFornitura.getChiaveRigaSelezionata());
            owner.aggiungiController(parametri);
        }
    }

    /**
     * Builds the outcome tab from the whole outcome list stored for this archive's directory.
     */
    private void caricaPannelloEsito() {
        Vector esito = importaArchEst.getFornituraset().getEsito(formattaPath());
        frmFornitura.addJPEsito(
                new FrmVisualizzaFileEsito(esito));
    }

    /**
     * Column 5 of the model row holds a 1-based record number that indexes
     * getCalcolaLunghezzaPosizione; record 3, for example, reads element 2, whose value goes to
     * getEsito with the directory path. riga indexes both the table model and getConsuntivoStudi,
     * so the two must share order. The vector follows InformazioniCtrl.estraiDati: command at 0,
     * row summary at 1, outcome at 2.
     */
    private void caricaPannelloInformazioni(int riga) {
        Integer progrRecord =
                new Integer(((TableModelHideColumn) frmFornitura.getTabellaEsterna().getTabellaEsterno().getModel()).getRow(riga)[5].toString());
        Integer progrLunghezzaPosizione =
                new Integer(importaArchEst.getElaboraRecord().getCalcolaLunghezzaPosizione().elementAt(
                        progrRecord.intValue() - 1).toString());
        Vector parametri = new Vector();
        parametri.addElement("Informazioni");
        parametri.addElement(importaArchEst.getElaboraRecord().getConsuntivoStudi().elementAt(riga));
        parametri.addElement(
                importaArchEst.getFornituraset().getEsito(progrLunghezzaPosizione.longValue(), formattaPath()));
        Controller pCtrl = new InformazioniCtrl(owner);
        pCtrl.estraiDati(parametri);
        frmFornitura.addJPInformazioni(pCtrl.pannelloAttivo);
    }

    /**
     * Checks a typed path in order, showing one message and returning false at the first failure:
     * null or a single space, no separator, a missing file, then a directory. Returns true only
     * for an existing non-directory path that contains a separator.
     */
    public boolean controllaScelteUtente(String path) {

        if (path != null && !path.equals(" ")) {
        }
        else {
            vetMessaggioErrore.addElement("");
            vetMessaggioErrore.addElement("Selezionare file");
            messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
            vetMessaggioErrore.removeAllElements();
            return false;
        }
        if (path.lastIndexOf(File.separator) == -1) {
            vetMessaggioErrore.addElement("");
            vetMessaggioErrore.addElement("Inserire il percorso completo del file.");
            messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
            vetMessaggioErrore.removeAllElements();
            return false;

        }else{
          File file=new File(path);
          if (!file.exists()) {
              vetMessaggioErrore.addElement("");
              vetMessaggioErrore.addElement("Il file selezionato e' inesistente");
              messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
              vetMessaggioErrore.removeAllElements();
              return false;
          }else{
              if(file.isDirectory()){
                  vetMessaggioErrore.addElement("");
                  vetMessaggioErrore.addElement("Il file selezionato e' inesistente");
                  messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
                  vetMessaggioErrore.removeAllElements();
                  return false;
              }
          }
        }
        return true;

    }

    /**
     * Returns false if the register check fails, no file is chosen, the window lock is refused,
     * the user declines the warning, processing ends in state 4, or there are no rows. The last
     * three exits call chiudiOperazione and chiudiWinFornitura first. On true the operation is
     * closed, but the window lock stays until the Chiudi command.
     */
    public boolean estraiDati(Vector v) {  
        fileMacchine = new MacchinaSet();
        int tipoOperazione=3;
        String filePrimoLivello=null;
        
        String pathFornitura="";
        this.messaggio = new Messaggio();
        vetMessaggioErrore = new Vector();
		
        if (!fileMacchine.operazioneFileMacchine(tipoOperazione, filePrimoLivello))
        {
            messaggio.lanciaMessaggio(owner.getFinestra(), fileMacchine.getMessaggiErrore());
            return false;
        }else{
            scegliArchivio();
            if (fileFornitura == null || fileFornitura.trim().equals(""))
                return false;
            pathFornitura = formattaPath();
            // When the lock is refused without error text, the user is told the archives panel is
            // already being shown; otherwise the register's own messages are shown.
            if (!fileMacchine.apriWinFornitura(pathFornitura))
            {
                if (fileMacchine.getMessaggiErrore().isEmpty()){
                    vetMessaggioErrore.addElement("");
                    vetMessaggioErrore.addElement("Visualizzazione pannello archivi in corso");
                    messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
                    vetMessaggioErrore.removeAllElements();
                }
                else
                    messaggio.lanciaMessaggio(owner.getFinestra(), fileMacchine.getMessaggiErrore());
                return false;
            }
            else{
                fileMacchine.registraUtente(tipoOperazione, filePrimoLivello);
                vetMessaggioErrore.addElement("");
                vetMessaggioErrore.addElement("Attenzione il completamento dell'operazione potrebbe impiegare diversi minuti. Si desidera continuare?");
                // A reply of 1 counts as declining, which closes the operation and the window lock
                // before anything is processed.
                int scelta=messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
                if(scelta==1){
                    vetMessaggioErrore.removeAllElements();
                    fileMacchine.chiudiOperazione();
                    fileMacchine.chiudiWinFornitura(pathFornitura);
                    return false;
                }
            }
        }

        StatoElaborazione statoElaborazione = new StatoElaborazione(1);
        FrmStatoElaborazione frmStato = new FrmStatoElaborazione(owner.getFinestra(), true, statoElaborazione);
        Thread frm = new Thread(frmStato);
        importaArchEst = new Fornitura(statoElaborazione, fileFornitura);
        // attende che l'elaborazione termini (stato 2) o fallisca (stato 4)
        while (statoElaborazione.getStato() != 2 &&
            statoElaborazione.getStato() != 4) {
            // The isAlive guards start each thread only once while the loop calls show repeatedly.
            if (!importaArchEst.isAlive())
                importaArchEst.start();
            if (!frm.isAlive())
                frm.start();
            frmStato.show();
        }
        // Failure: any worker messages are shown, then both the operation and the window lock are
        // released.
        if (statoElaborazione.getStato() == 4) {
            if (!importaArchEst.getMessaggiErrore().isEmpty())
                messaggio.lanciaMessaggio(owner.getFinestra(), importaArchEst.getMessaggiErrore());
            fileMacchine.chiudiOperazione();
            fileMacchine.chiudiWinFornitura(pathFornitura);
            return false;
        }

        // Warnings collected during a successful run are still shown before the table appears.
        if (statoElaborazione.getStato() == 2) {
            if (!importaArchEst.getMessaggiErrore().isEmpty())
                messaggio.lanciaMessaggio(owner.getFinestra(), importaArchEst.getMessaggiErrore());

            if (importaArchEst.getElaboraRecord().getConsuntivoStudi().isEmpty()) {
                vetMessaggioErrore.addElement("");
                vetMessaggioErrore.addElement("Attenzione non ci sono dati relativi a Posizioni da caricare in tabella");
                messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
                vetMessaggioErrore.removeAllElements();
                fileMacchine.chiudiOperazione();
                fileMacchine.chiudiWinFornitura(pathFornitura);
                return false;
            }
            // The panel is built from the summary rows and their totals; its table and tabs then
            // report back through mouseClick and stateChanged.
            pannelloAttivo = new FrmFornitura(importaArchEst.getElaboraRecord().getConsuntivoStudi(),
                importaArchEst.getElaboraRecord().arrayDatiRiepilogo());
            frmFornitura = (FrmFornitura) pannelloAttivo;
            frmFornitura.getTabellaEsterna().getTabellaEsterno().addMouseListener(new MouseAdapter() {
              public void mouseClicked(MouseEvent e) {
                  mouseClick(e);
              }
            });
            frmFornitura.getTabbed().addChangeListener(this);
            fileMacchine.chiudiOperazione();
        }
        return true;
    }

    /**
     * Returns the archive's directory with its trailing separator by summing the lengths of every
     * token but the last and adding one per separator. For "/home/u/arch.txt", the tokens home, u
     * and arch.txt give count 3 and dim 5. The leading separator raises count to 4, and
     * substring(0, 8) is "/home/u/". For "C:\dir\f.txt" with a backslash separator, count 3 and
     * dim 5 give "C:\dir\".
     */
    private String formattaPath() {
        String fileSeparator = System.getProperty("file.separator");
        String elemento = new String();
        int dim = 0, count = 0;
        StringTokenizer st = new StringTokenizer(fileFornitura, fileSeparator);
        count = st.countTokens();
        for (int i = 0; i <= count - 2; i++) {
            elemento = st.nextToken();
            dim += elemento.length();
        }
        if (fileFornitura.startsWith(fileSeparator))
            count++;
        return fileFornitura.substring(0, dim + count-1);
    }

    public MainCtrl getOwner() {
        return owner;
    }

    /**
     * Names of the menu items this controller reports for activation while its panel is shown.
     */
    protected String[] menuItemsDaAttivare() {
        return new String[] {
            "JMenuItemApri",
            "JMenuItemStampa",
            "JMenuItemChiudi",
            "JMenuItemIstruzioniImpresa",
            "JMenuItemIstruzioniProf",
            "JMenuItemTabellaRaccordo20072004",
            "JMenuItemTabellaRaccordo20041993"};
    }
    /**
     * Only a left-button double click opens the row, through the same path as the Apri menu
     * command.
     */
    private void mouseClick(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1)
            actionPerformed(new ActionEvent(this, 0, "Apri"));
    }

    /**
     * A failure while choosing is only printed. fileFornitura then keeps its earlier value, which
     * estraiDati checks for null or blank.
     */
    private void scegliArchivio() {
        try {
	        sceltaFile = new SceltaFile(this);
	        fileFornitura = sceltaFile.getFileSelezionato();
	        
        }
        catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The form adds its content to the report before libro.stampa runs. Any Throwable from either
     * step is printed and shown to the user as a print error.
     */
    private void stampa() {
        File fileStampa = new File(System.getProperty("user.dir") +File.separator+
                IConst.DIR_STAMPE+File.separator+"fornitura"+".pdf");
        RptLibro libro = new RptLibro(fileStampa, owner.getFinestra());
        try {
            ((FrmFornitura) pannelloAttivo).stampa(libro);
            libro.stampa();
        }
        catch (Throwable ex) {
            ex.printStackTrace();
            vetMessaggioErrore.addElement("E");
            vetMessaggioErrore.addElement("Errore nella stampa della fornitura.");
            messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
            vetMessaggioErrore.removeAllElements();
        }
    }

    /**
     * Tab 1 needs a selected row; with none, the user is warned and selection goes back to tab 0,
     * which fires this listener again and clears the information panel. Tab 2 reloads the outcome,
     * and any other tab clears the information panel.
     */
    public void stateChanged(ChangeEvent e) {
        JTabbedPane sorgente = (JTabbedPane) e.getSource();
        if (sorgente.getSelectedIndex() == 1) {
            JTable tabellaEsterno = frmFornitura.getTabellaEsterna().getTabellaEsterno();
            int rigaSelezionata = -1;
            if (tabellaEsterno.getSelectedRowCount() > 0)
                rigaSelezionata = tabellaEsterno.getSelectedRows()[0];

            if (rigaSelezionata == -1) {
                vetMessaggioErrore.addElement("");
                vetMessaggioErrore.addElement("Non e' stato selezionato nessun Posizione.");
                messaggio.lanciaMessaggio(owner.getFinestra(), vetMessaggioErrore);
                vetMessaggioErrore.removeAllElements();
                sorgente.setSelectedIndex(0);
            }
            else
                caricaPannelloInformazioni(rigaSelezionata);
        }
        else if (sorgente.getSelectedIndex() == 2)
            caricaPannelloEsito();
        else
            frmFornitura.getJPInformazioni().removeAll();

        // Recolours every tab so that only the selected one carries the highlight colour.
        for (int i = 0; i < sorgente.getTabCount(); i++) {
            if (i != sorgente.getSelectedIndex())
                sorgente.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
            else
                sorgente.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
        }
    }

}
