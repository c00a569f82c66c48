/*
 * Drives a list panel of positions: it builds the table rows from the inherited document rows,
 * keeping only rows whose deletion flag is "0", sets up the table and routes commands. Opening a
 * position reads the fiscal code, activity code and year from the selected row. It then checks
 * through a FiltroChiaviStudio, over the documents of a new PosizioneSet, that a document with
 * that key exists, loads the Posizione and asks the owner to add a controller with "Apri" and the
 * key. A double left click, the panel button and the "Apri" command all end in apriPosizione. The
 * code in impostaTabella, inizialize and installListener casts pannelloAttivo to FrmListePannello.
 */
package controller;

import zaldaNo.RangeNumericModel;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraElenchi;
import modelSession.Posizione;

import viewWin.FrmListePannello;

public class ElenchiCtrl extends ListeCtrl
{
 /**
  * Error text shown on the active panel when no document matches the key of the selected row.
  */
 protected final String E_STUDIO_NON_PRESENTE = "Posizione non presente in archivio.";

 /**
  * Created the first time installListener needs it, and then kept in this field.
  */
 private ActionListener apriActionListener = null;

 private Hashtable htGrcNoFile = null;

 private class ApriActionListener implements ActionListener
 {
  public void actionPerformed(ActionEvent e) { apriActionPerformed(e); }
 }

 public ElenchiCtrl(MainCtrl owner) { super(owner); }
 /**
  * The superclass handles the event first. The six help and table commands at the end only reset
  * the menu to the first controller in the owner's vector.
  */
 public void actionPerformed(ActionEvent ev)
 {
  super.actionPerformed(ev);
  String actionCommand = ev.getActionCommand().toString();
  if (actionCommand.equals("Apri"))
   apriPosizione();
  else
   if (actionCommand.equals("Stampa"))
    stampa();
   else
    if (actionCommand.equals("Chiudi"))
     chiudi();
    else // le voci sottostanti riguardano solo il menu
     if ((actionCommand.equals("ModalitaOperative")) ||
         (actionCommand.equals("Normativa"))         ||
         (actionCommand.equals("IstruzioniImpresa")) ||
         (actionCommand.equals("IstruzioniProf"))    ||
         (actionCommand.equals("Tabella2004_1993"))  ||
         (actionCommand.equals("Tabella2007_2004")))
      owner.settaMenu((Controller)owner.getVecController().elementAt(0));
 }

 private void apriActionPerformed(ActionEvent ev) { apriPosizione(); }

 /**
  * The key check runs before the Posizione is built, so a row without a matching document opens
  * nothing and only shows E_STUDIO_NON_PRESENTE.
  */
 private void apriPosizione()
 {
  String cfAzienda,codiceFiscaleStudio,codiceAttivitaAzienda,nomeImpresa,
         nAnnoModelli;
  Object[] dati;

  JTable tabella = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();
  // Only the first selected row is used; impostaTabella sets single selection, so there is at most
  // one.
  int nRiga = -1;
  if (tabella.getSelectedRowCount() > 0)
   nRiga = tabella.getSelectedRows()[0];
  if (nRiga != -1)
  {
   // With any other table model nothing happens and no message is shown.
   if (tabella.getModel() instanceof TableModelHideColumn)
   {
    // Column layout as read here: index 1 is the fiscal code, 2 the activity code and 4 the year
    // as a decimal string. A non-numeric year makes parseInt throw NumberFormatException.
    dati = ((TableModelHideColumn)tabella.getModel()).getRow(nRiga);
    cfAzienda              = (String)dati[1];
    codiceFiscaleStudio    = (String)dati[3];
    nomeImpresa            = (String)dati[1];
    nAnnoModelli           = (String)dati[4];
    codiceAttivitaAzienda  = (String)dati[2];
    if (!controllaPresenzaChiave(new ChiaveStudio(cfAzienda,Integer.parseInt(nAnnoModelli,10),codiceAttivitaAzienda)))
     {Messaggio msg = new Messaggio(); Vector parametri = new Vector(); parametri.addElement("E"); parametri.addElement(E_STUDIO_NON_PRESENTE); msg.lanciaMessaggio(pannelloAttivo,parametri);}
    else
    {
     ChiaveStudio chiave = new ChiaveStudio(cfAzienda,Integer.parseInt(nAnnoModelli,10),codiceAttivitaAzienda);
     // apriPosizione on the temporary Posizione loads its fields, so the ModelloDichiarazione
     // field can be read from getCampi.
     Posizione posizioneTmp = new Posizione(chiave);
     posizioneTmp.apriPosizione(chiave);
     int nModello = new Integer(((RangeNumericModel)posizioneTmp.getCampi().get("ModelloDichiarazione")).getValue()).intValue();
     Vector parametri = new Vector();
     parametri.addElement("Apri");
     // A new key with the same three values is passed to the owner together with the "Apri"
     // command.
     parametri.addElement(new ChiaveStudio(cfAzienda,Integer.parseInt(nAnnoModelli,10),codiceAttivitaAzienda));
     owner.aggiungiController(parametri);
    } // if..else
   } // if
  }
  else
  {
   // With no selection the informational message is shown on the main window, not on the panel.
   Messaggio msg = new Messaggio();
   Vector parametri = new Vector();
   parametri.addElement("I");
   parametri.addElement("Nessuna riga selezionata");
   msg.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
  }
 }

 private void chiudi() { owner.rimuoviPannello(); }
 /** metodo che controlla la presenza di una chiave studio
  * fra i documenti delle posizioni
  */
 private boolean controllaPresenzaChiave(ChiaveStudio chiave)
 {
  // A null key counts as not present.
  if (chiave != null)
  {
   String cfAzienda,codiceFiscaleStudio,attivitaAzienda;
   int anno;
   boolean esito = false;

   cfAzienda             = chiave.getCodiceFiscale();
   anno                  = chiave.getAnno();
   attivitaAzienda       = chiave.getCodiceAttivita();

   codiceFiscaleStudio   = cfAzienda;

   PosizioneSet docPosizione = new PosizioneSet();
   Vector vRigheDocPosizione = docPosizione.getDocumenti();

   // si usa il filtro sulla chiave dello studio
   FiltroChiaviStudio fRigPos = new FiltroChiaviStudio(vRigheDocPosizione.elements());
   // Sets the filter on all three key fields and re-reads the filtered elements; in prendi a null
   // code or a year of 0 does not filter.
   fRigPos.setFiltro(new ChiaveStudio(cfAzienda,anno,attivitaAzienda));
   // codiciFiscali restores the internal stack after draining it, so codiciAttivita can walk the
   // same filtered elements again.
   Enumeration codiceFiscale = fRigPos.codiciFiscali();
   Enumeration codiceAttivita = fRigPos.codiciAttivita();

   // The result is true when both the fiscal code and the activity code appear among the filtered
   // keys, compared after trimming and ignoring case.
   if (presente(codiceFiscale,codiceFiscaleStudio) && presente(codiceAttivita,attivitaAzienda))
    esito = true;

   return esito;
  }
  else
   return false;
 }
 /**
  * Example: if the superclass returns rows with flags "0", "1", "0", the table gets the first and
  * third rows, in that order.
  */
 protected Vector creaRigheTabella(Vector righeDocumento, Vector posizioni, String opzionePosizione, String posizione)
 {
  Vector vRigheTabella;
  vRigheTabella = super.creaRigheTabella(righeDocumento,posizioni,opzionePosizione,posizione);
  vRigheTabella = estraiNonEliminati(vRigheTabella);
  return vRigheTabella;
 }
 protected ActionListener createApriActionListener() { return new ApriActionListener(); }
 /**
  * Returns the rows of righeDocumento whose deletion flag is "0", in their original order.
  */
 private Vector estraiCongruenti(boolean isAnnulloOriginario)
 {
  String stato = (isAnnulloOriginario)?"0":"1";
  Vector vDaRestituire  = new Vector();
  Object oLetto;

  for (int nCont = 0; nCont < righeDocumento.size(); nCont++)
  {
   oLetto =  righeDocumento.elementAt(nCont);
   if (((RigaPosizioneSet)oLetto).getFlagEliminato().equals("0")) // la riga non annullata
    vDaRestituire.addElement(oLetto);
  } // for
  return vDaRestituire;
 }
 /**
  * Returns the rows of righeDocumento whose deletion flag is "0", in their original order.
  */
 private Vector estraiMarginali(boolean isAnnulloOriginario)
 {
  String stato = (isAnnulloOriginario)?"1":"0";
  Vector vDaRestituire  = new Vector();
  Object oLetto;

  for (int nCont = 0; nCont < righeDocumento.size(); nCont++)
  {
   oLetto =  righeDocumento.elementAt(nCont);
   if (((RigaPosizioneSet)oLetto).getFlagEliminato().equals("0")) // la riga non annullata
    vDaRestituire.addElement(oLetto);
  } // for
  return vDaRestituire;
 }
 /**
  * Each element must be a RigaPosizioneSet, or the cast throws ClassCastException.
  */
 private Vector estraiNonEliminati(Vector vStati)
 {
  Vector vNonEliminati = new Vector();
  for (int nCont = 0; nCont < vStati.size(); nCont++)
   if (((RigaPosizioneSet)vStati.elementAt(nCont)).getFlagEliminato().equals("0"))
    vNonEliminati.addElement(vStati.elementAt(nCont));
  return vNonEliminati;
 }

 protected AbstractFiltraListe getFiltroListe() { return new FiltraElenchi(righeDocumento); }
 /**
  * Example: with three table rows the label reads "Elenchi - " plus the inherited text, then " -
  * (3) - " and the value of data.
  */
 protected String getTestoLabel() { return "Elenchi - " + super.getTestoLabel()+ " - ("+ getDatiTabella().size() + ") - " + data; }
 protected void impostaTabella(GericoTable table)
 {
  if (table.getModel() instanceof TableModelHideColumn)
  {
  }
  table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  table.addMouseListener(new java.awt.event.MouseAdapter()
                         { public void mouseClicked(MouseEvent e) { mouseClick(e); } }
                        );
  // Each width is the larger of a fixed minimum and the header text width in plain 12-point
  // dialog. A 45-pixel header in column 0 gives 60, and an 80-pixel one gives 80. The table needs
  // at least six columns.
  java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
  java.awt.FontMetrics fm = tk.getFontMetrics(new Font("dialog",Font.PLAIN,12));

  table.getColumnModel().getColumn(0).setPreferredWidth(Math.max(60,fm.stringWidth(table.getColumnName(0))));
  table.getColumnModel().getColumn(1).setPreferredWidth(Math.max(120,fm.stringWidth(table.getColumnName(1))));
  table.getColumnModel().getColumn(2).setPreferredWidth(Math.max(120,fm.stringWidth(table.getColumnName(2))));
  table.getColumnModel().getColumn(3).setPreferredWidth(Math.max(120,fm.stringWidth(table.getColumnName(3))));
  table.getColumnModel().getColumn(4).setPreferredWidth(Math.max(120,fm.stringWidth(table.getColumnName(4))));
  table.getColumnModel().getColumn(5).setPreferredWidth(Math.max(270,fm.stringWidth(table.getColumnName(5))));
  // This controller renders every column whose class matches that of column 0.
  table.setDefaultRenderer(table.getColumnClass(0),this);
  inizialize();
  installListener();
 }
 /**
  * Hides the panel's "all" control and puts the open/modify icons on its button.
  */
 private void inizialize()
 {
  ((FrmListePannello)pannelloAttivo).getTutti().setVisible(false);
  ((FrmListePannello)pannelloAttivo).getPulsante().setIcon(new ImageIcon(IConst.ICONA_APRIMODIFICA));
  ((FrmListePannello)pannelloAttivo).getPulsante().setRolloverIcon(new ImageIcon(IConst.ICONA_APRIMODIFICA_ROLL));
 }

 private void installListener()
 {
  // The listener is created once and then reused by later calls.
  if (apriActionListener == null) apriActionListener = createApriActionListener();
  ((FrmListePannello)pannelloAttivo).getPulsante().addActionListener(apriActionListener);
 }
 /**
  * The panel counts as displayable only when table data exist and hold at least one row.
  */
 public boolean isVisualizzabile(){if(getDatiTabella()!=null && getDatiTabella().size()>0) return true; else return false;}

 protected String[] menuItemsDaAttivare()
 {
  return new String[]{"JMenuItemApri","JMenuItemStampa","JMenuItemChiudi","JMenuItemModalitaOperative","JMenuItemIstruzioniImpresa","JMenuItemIstruzioniProf","JMenuItemTabellaRaccordo20072004","JMenuItemTabellaRaccordo20041993"};
 }

 private void mouseClick(MouseEvent e)
 {
  // A double left click works like the "Apri" command and goes through actionPerformed, so the
  // superclass sees it too.
  if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1)
   actionPerformed(new ActionEvent(this,0,"Apri"));
 }
 /** "presente" controlla se nell'enumeration destinata a ricomprendere String
  * una certa String di confronto è presente o meno
  * restituisce la classica semplice booleana
  */
 private boolean presente(Enumeration e, String confronto)
 {
  // Uses up the enumeration. Both strings are trimmed and compared ignoring case: " abc" matches
  // "ABC".
  if (e != null)
  {
   String n;
   while (e.hasMoreElements())
   {
    n = (String)e.nextElement();
    if (confronto.trim().equalsIgnoreCase(n.trim())) return true;
   } // while
   return false;
  }
  else
   return false;
 }
 private boolean presente(Enumeration e, int confronto)
 {
  if (e != null)
  {
   int n;
   while (e.hasMoreElements())
   {
    // Each element is turned into its string form and parsed, so a non-numeric element throws
    // NumberFormatException.
    n = Integer.parseInt(String.valueOf(e.nextElement()));
    if (confronto == n) return true;
   } // while
   return false;
  }
  else
   return false;
 }
} // ElenchiCtrl
