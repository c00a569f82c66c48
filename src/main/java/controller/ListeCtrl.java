/*
 * Builds and shows a filtered table of document positions for a subclass-supplied filter.
 * MainCtrl.aggiungiController calls estraiDati, which reloads the rows and opens the selection
 * dialog once. Unless the dialog returns button 1, it builds a FrmListePannello from
 * getDatiTabella, getNomiColonne and getTestoLabel, then hands its table to impostaTabella. The
 * class also renders the table cells, with a check box in column 0, and can print the shown list
 * to a PDF.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import modelEntity.PosizioneSet;
import modelEntity.RigaFileGuida;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;

import viewReport.RptLibro;

import viewWin.FrmListeDialog;
import viewWin.FrmListePannello;

public abstract class ListeCtrl extends Controller implements TableCellRenderer {
	
	/**
	 * Posizioni delle colonne
	 * N.B. Cambiando i posizionamenti cambiare il metodo di estrazione dei dati
	 */
	public static final int CHECK_BOX            = 0;
	public static final int CODICE_FISCALE       = 1;
	public static final int CODICE_ATTIVITA      = 2;
	public static final int PROGRESSIVO          = 1;
	public static final int ANNO_MODELLO         = 4;
	public static final int CODICE_STUDIO           = 3;
	
	/**
	 * Holds the rows loaded by caricaElencoRiga; it is reloaded on every estraiDati call and is
	 * the source for all filtering.
	 */
	protected Vector righeDocumento         = null;
    private FrmListeDialog dialog           = null;
    /**
     * Caches the built cell rows, so later getDatiTabella calls skip the dialog-based filtering.
     * It stays null when the filter matched nothing, so the next call filters again.
     */
    private Vector datiTabella              = null;
	protected String data                   = null;

	public ListeCtrl(MainCtrl owner) {
		super(owner);
	}	

	/**
	 * Carica dal database l'elenco delle righe dei documenti
	 * e memorizza data e ora correnti.
	 */
	protected void caricaElencoRiga(){
		PosizioneSet ds = new PosizioneSet();
		righeDocumento = ds.getDocumenti();
		data = MetodiUtili.dataOraComplete();
	}
	
	/**
	 * Maps each row to six cells in the order of getNomiColonne: an empty check box cell, fiscal
	 * code, activity code, study code, year and a note. For example, flagEliminato "0" with
	 * flagTrasferito "1" gives the note "trasferito"; any flagEliminato other than "0" gives
	 * "eliminato".
	 */
	protected Vector creaColonneTabella(Vector righeDocumento){
		Vector vRighe = new Vector();
		
		for (int i = 0; i < righeDocumento.size(); i++){
			Vector vDatiRiga = new Vector();
			RigaPosizioneSet riga = (RigaPosizioneSet)righeDocumento.elementAt(i);
			
			//riempio i dati della riga
			vDatiRiga.addElement("");                               // check box
			vDatiRiga.addElement(riga.getCodFiscale());
			vDatiRiga.addElement(riga.getCodiceAttivita());
			vDatiRiga.addElement(riga.getCodStudio());
			vDatiRiga.addElement(riga.getAnnomodello());
			
			
			//inserisco il controllo documento
			if(riga.getFlagEliminato().equals("0")){
				//testo per le note
				StringBuffer note = new StringBuffer();
				if(riga.getFlagTrasferito().equals("0")){
					note.append("non trasferito");	
				}else{
					note.append("trasferito");
				}
				vDatiRiga.addElement(note.toString());
			}else{
				
				vDatiRiga.addElement("eliminato");
			}
		
			
			vRighe.addElement(vDatiRiga);
		}	
		return vRighe;
	}
	
	
	/**
	 * Picks the filter by comparing the option with element 1 (activity code) or element 2 (fiscal
	 * code) of posizioni. Any other option returns the same unfiltered righeDocumento Vector, so
	 * the posizione value is ignored.
	 */
	protected Vector creaRigheTabella(Vector righeDocumento, Vector posizioni, String opzionePosizione,String posizione){
		Vector righe = null;
		
		if (opzionePosizione.equals(posizioni.elementAt(1))){
			righe = estraiPerCodiceAttivita(posizione);                 // PER CODICE DI ATTIVITA'
		}else if(opzionePosizione.equals(posizioni.elementAt(2))){
			righe = estraiPerCodiceFiscale(posizione);             // PER CODICE FISCALE
		}else{
			righe = righeDocumento;
		}
		
		return righe;
	}
	
	protected boolean estraiDati(Vector datiPannello) {
		caricaElencoRiga();
		// With no rows, the user gets an information message and false is returned, so MainCtrl
		// keeps the current controller and its menu.
		if(righeDocumento == null || righeDocumento.size() == 0){
			Messaggio msg = new Messaggio();
			Vector parms = new Vector();
			parms.addElement("I");
			parms.addElement("Non c'e' nessun Posizione da visualizzare!");
			msg.lanciaMessaggio(MainCtrl.getFinestra(),parms);	
			return false;		
		}else{				
			//prelevo la selezione fatta per il campo
			getDialog();
			// Button 1 means the selection was abandoned; false again leaves the previous panel in
			// place.
			if(dialog.getTastoPremuto()==1)
				return false;	
			//genero il pannello con la tabella
			pannelloAttivo = new FrmListePannello(getDatiTabella(),getNomiColonne(),getTestoLabel());	
			impostaTabella(((FrmListePannello)pannelloAttivo).getTabellaEsterno());
			return true;			
		}	 		
	}

	/**
	 * Matching is exact and case-sensitive. The result is presized to the full list, and with no
	 * match it is empty, not null.
	 */
	protected Vector estraiPerCodiceFiscale(String codFiscale){
		Vector righe = new Vector(righeDocumento.size());
		for (int i = 0; i < righeDocumento.size(); i++){
			if (((RigaFileGuida)righeDocumento.elementAt(i)).getCodFiscale().equals(codFiscale))
				righe.addElement(righeDocumento.elementAt(i));
		}
		
		return righe;
	}
	
	protected Vector estraiPerCodiceAttivita(String codAtt){
		Vector righe = new Vector(righeDocumento.size());
		for (int i = 0; i < righeDocumento.size(); i++){
			if (((RigaFileGuida)righeDocumento.elementAt(i)).getCodiceAttivita().equals(codAtt))
				righe.addElement(righeDocumento.elementAt(i));
		}
		return righe;
	}
	
	protected Vector getDatiTabella() {
		Vector righeFiltrate = null;
		if (datiTabella == null) {
			// The fiscal code is passed only when the option text equals "Per codice fiscale",
			// ignoring case. Every other option passes the activity code, even though
			// creaRigheTabella ignores it for the unfiltered case.
			if (getDialog().getPosizione().equalsIgnoreCase("Per codice fiscale")) {
				righeFiltrate = creaRigheTabella(righeDocumento, getDialog().getPosizioni(), getDialog().getPosizione(),getDialog().getCodiceFiscale());
			}else {
				righeFiltrate = creaRigheTabella(righeDocumento, getDialog().getPosizioni(), getDialog().getPosizione(),getDialog().getCodiceAttivita());
			}
			
			// Returns null without caching when nothing matched.
			if (righeFiltrate == null || righeFiltrate.size() == 0) {
				return null;
			}
					
			datiTabella = creaColonneTabella(righeFiltrate);
			
		}
		return datiTabella;
	}
	
	/**
	 * Creates and shows the dialog only on the first call; later calls reuse the same instance and
	 * read the choices already stored in it.
	 */
	protected FrmListeDialog getDialog() {
		if(dialog == null){
			Object[][] posizione = getFiltroListe().getListeScelta(); 
			dialog = new FrmListeDialog(MainCtrl.getFinestra(),"Visualizzazione", this,posizione);
			dialog.setLocationRelativeTo(MainCtrl.getFinestra());
			dialog.show();	
		}
		return dialog;
	}
	
	protected abstract AbstractFiltraListe getFiltroListe();
	
	protected Vector getNomiColonne() {
		Vector vNomiColonne = new Vector();

		vNomiColonne.addElement("   ");
		vNomiColonne.addElement("CF/P.IVA");
		vNomiColonne.addElement("Codice Attivita'");
		vNomiColonne.addElement("Codice Posizione");
		vNomiColonne.addElement("Anno");
		vNomiColonne.addElement("Note");
		return vNomiColonne;
	}

	/**
	 * Restituisce un check box per la prima colonna e un'etichetta per le altre.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The check box is ticked exactly when the row is selected, so it mirrors the table
		// selection rather than the cell value. The other columns cast the value to String.
		if (column == 0) {
			JPanel pnlCheckBox = new JPanel(new BorderLayout());
			JCheckBox jCBox = new JCheckBox();

			jCBox.setSelected(isSelected);
			jCBox.setHorizontalAlignment(SwingConstants.CENTER);

			if (isSelected)
				jCBox.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			else
				jCBox.setBackground(IConst.AZZURRO_CHIARO);
			// Opacity is needed for the chosen background colour to be painted.
			jCBox.setOpaque(true);

			return jCBox;
		} else {
			JLabel label = new JLabel();
			label.setOpaque(true);
			label.setText((String) value);
			if (isSelected)
				label.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			else
				label.setBackground(IConst.AZZURRO_CHIARO);

			return label;
		}
	}

	protected String getTestoLabel() {
		String opzione = getDialog().getPosizione();
		String codiceAttivita = getDialog().getCodiceAttivita();
		
		// With option "X" and activity code "7", the label is "X : 7"; with a null code it is just
		// "X".
		return opzione + (codiceAttivita != null ? " : " + codiceAttivita : "");
	}

	public boolean isVisualizzabile(){
		return true;
	}
	
	protected abstract void impostaTabella(GericoTable tabella);


	protected void stampa() {
		// Prints only when rows were built. The panel first fills the report, which is then
		// written to liste.pdf under the DIR_STAMPE folder of the working directory; any error or
		// Throwable is shown to the user as a message.
		if (datiTabella.size() > 0) {
			File fileDest = new File(System.getProperty("user.dir")
					+ File.separator + IConst.DIR_STAMPE
					+ File.separator + "liste" + ".pdf");
			RptLibro rptLibro = new RptLibro(fileDest, MainCtrl
					.getFinestra());
			try {
				((FrmListePannello) pannelloAttivo).stampa(rptLibro);
				rptLibro.stampa();
			} catch (Throwable e) {
				e.printStackTrace();
				Vector parms = new Vector();
				parms.addElement("E");
				parms.addElement("Errore nella stampa dell'elenco.");
				new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), parms);
			}
		}
	}
}
