package controller;

import common.Messaggio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;
import modelEntity.SistemaSet;
import modelEntity.UtentiSet;

import viewWin.FrmMain;
import viewWin.FrmSplash;

/**
 * Controllo dell’applicazione.
 */
public class MainCtrl {
	
	/**
	 * Finestra dell'applicazione che viene creata.
	 */
	private static FrmMain finestra = null;
	/**
	 * Vector di Controllori attivi.
	 */
	private Vector vecController = null;
	
	/**
	 * Questo metodo attiva alcuni controllori tramite FactoryMethod; quello attivato viene agganciato alla finestra , al Vettore contenente i controllori e vengono registrati gli ascoltatori.
	 * @param v Vector
	 */
	public void aggiungiController(Vector v){
		// Dispatches on the first element of v; an unknown name leaves controller null, and the
		// NullPointerException below is reported by the catch.
		try{
			Controller controller = null;
			String tipo = v.elementAt(0).toString();
			if (tipo.equals("Benvenuto"))
				controller = new BenvenutoCtrl(this);
			else if (tipo.equals("Nuova"))
				controller = new PosizioneCtrl(this);
			else if (tipo.equals("Importa"))
				controller = new PosizioneCtrl(this);
			else if (tipo.equals("Recovery"))
				controller = new PosizioneCtrl(this);
			else if (tipo.equals("Apri")){
				controller = new PosizioneCtrl(this);
				// Opening from a list screen rewrites the request to "ApriElenchi" before
				// estraiDati reads it; this needs a controller already on the stack.
				if (vecController.elementAt(0).getClass().getName().equals("controller.ElenchiCtrl") || vecController.elementAt(0).getClass().getName().equals("controller.FornituraCtrl"))
					v.setElementAt("ApriElenchi",0);
			}
			else if (tipo.equals("Elimina"))
				controller = new PosizioneCtrl(this);
			else if (tipo.equals("Aquisizione"))
				controller = new FornituraCtrl(this);
			else if (tipo.equals("Elenchi"))
				controller = new ElenchiCtrl(this);
			
			else if(tipo.equals("Predisposizione"))
				controller = new TrasferimentoCtrl(this);
			else if (tipo.equals("InformazioniGenerali"))
				controller = new InformazioniCtrl(this);
			else if (tipo.equals("parametri.calcolo.ControllerEsitoCalcolo"))
				controller = new ControllerEsitoCalcolo(this);
			
			// Order matters: aggiungiPannello removes the panel of element 0, so it must run
			// before the new controller is inserted at index 0.
			if(controller.estraiDati(v)){	
			settaMenu(controller);
			aggiungiPannello(controller.pannelloAttivo);
			vecController.insertElementAt(controller,0);
			// Only the top controller listens to menus; the previous one is detached so a single
			// action does not reach two controllers.
			if (vecController.size() > 1)
				rimuoviAscoltatori(((Controller)vecController.elementAt(1)));
			iscriviAscoltatori(controller);	
			}else{
				// On refusal the current controller's menu is restored, which also undoes
				// spegniMenu during recovery.
				this.settaMenu(((Controller)vecController.elementAt(0)));
			}
			
		}catch(Exception e){
			e.printStackTrace();	
			Vector parms = new Vector();
			parms.addElement("E");
			parms.addElement("Errore grave nella visualizzazione del pannello.");
			new Messaggio().lanciaMessaggio(finestra, parms);
			if (vecController.size() > 0)
				this.settaMenu(((Controller)vecController.elementAt(0)));
		}
	}
	
	/**
	 * Aggiunge un pannello concreto alla finestra dell'applicazione.
	 * @param panel JComponent
	 */
	public void aggiungiPannello(JComponent panel) {
		// Only the top controller's panel is removed; the one passed in must not be null.
		if (vecController.size() > 0)			
			finestra.getContentPane().remove(((Controller)vecController.elementAt(0)).pannelloAttivo);
		finestra.getContentPane().add(panel,BorderLayout.CENTER);
		finestra.repaint();
		finestra.validate();
		
	}
	
	/**
	 * Viene attivato il pannello "Benvenuto"
	 */
	public void avvio() {

		finestra = new FrmMain();
		vecController = new Vector();
		// si aggiunge il primo pannello
		Vector vPannello = new Vector();
		vPannello.addElement("Benvenuto");
		// The welcome controller must become element 0 before gestioneRecovery, which falls back
		// on it.
		this.aggiungiController(vPannello);
		FocusManager.setCurrentManager(new DefaultFocusManager());
		int larg = Toolkit.getDefaultToolkit().getScreenSize().width;
		int alt = Toolkit.getDefaultToolkit().getScreenSize().height;
		finestra.setSize(larg, alt);
		finestra.show();	
		// VERIFICA SE OCCORRE UN RECUPERO
		gestioneRecovery();
	}
	
	private static Point centraFinestra(Dimension max) {
		Dimension appo = Toolkit.getDefaultToolkit().getScreenSize();
		Point orig = new Point(0, 0);
		// A window larger than the screen gets a negative origin.
		orig.y = (appo.height - max.height) / 2;
		orig.x = (appo.width - max.width) / 2;
		return orig;
	}

	/**
	 * Se è necessario recuperare la situazione persa viene costruito il controllo.
	 */
	private void gestioneRecovery(){
		
		RecoverySet recovery = new RecoverySet();		
		if (recovery.controllo()) {
			// DISATTIVO I MENU E CHIEDO SE RECUPERARE
			spegniMenu();
			Messaggio msg = new Messaggio();
			// Answer 0 starts recovery; any other answer deletes the recovery data and brings back
			// the welcome menu.
			if (msg.lanciaMessaggio(finestra,recovery.getMessaggio()) == 0){
					Vector parms = new Vector();
					parms.addElement("Recovery");
					parms.addElement(recovery);
					aggiungiController(parms);
			}else{				
				recovery.cancellaRecovery();
				settaMenu((Controller)vecController.elementAt(0));
			}
		
		} 	
	}
	
	/**
	 * Metodo che ritorna la finestra principale dell'applicazione.
	 * @return FrmMain
	 */
	public static FrmMain getFinestra() {
		return finestra;
	}
	
	/**
	 * Metodo che ritorna il vector di controller.
	 * @return Vector
	 */
	public Vector getVecController() {
		return vecController;
	}
	
	/**
	 * Registra il controller come ascoltatore di tutte le voci di menu e dei pulsanti.
	 * @param control Controller
	 */
	public void iscriviAscoltatori(Controller control) {

		Enumeration chiavi;
		Hashtable pulsanti = finestra.getAllMenuItems();
		chiavi = pulsanti.keys();
		while (chiavi.hasMoreElements()) {
			String nomeMenu = (String) chiavi.nextElement();
			// Every entry is taken to be either a JMenuItem or a JButton; anything else throws
			// ClassCastException.
			if (pulsanti.get(nomeMenu) instanceof JMenuItem)
				((JMenuItem) pulsanti.get(nomeMenu))
						.addActionListener(control);
			else
				((JButton) pulsanti.get(nomeMenu)).addActionListener(control);
		}
	}

	public static void main(String[] args) {
		FrmSplash fs = new FrmSplash();
		fs.setLocation(centraFinestra(fs.getSize()));
		fs.show();
		
		//CONTROLLO UTENTE
		UtentiSet usd = new UtentiSet();
		// Answer 1 quits; otherwise the existing user registration is deleted and written again.
		if (usd.avvioApplicazione()== false){
			Messaggio messaggio = new Messaggio();
			int op = messaggio.lanciaMessaggio(fs,usd.getMessaggoErrore());
			if (op == 1)
				System.exit(0);
			else{
				usd.cancellaUtente();
				new UtentiSet().registraUtente();
			}
		}
		
		//CONTROLLO PROPRIETA' DI SISTEMA
		SistemaSet sd = new SistemaSet();
		// Both system checks delete the user before exiting, so a failed start leaves no
		// registration behind.
		if (sd.controlloDatiSistema() == false){
			Messaggio m = new Messaggio();
			m.lanciaMessaggio(fs,sd.getMessaggio());
			fs.dispose();
			usd.cancellaUtente();
			System.exit(0);
		}
			
		//CONTROLLO DOCUMENTI INSTALLATI NEL SISTEMA
		if (sd.controlloDocumentiInstallati() == false){
			Messaggio m = new Messaggio();
			m.lanciaMessaggio(fs,sd.getMessaggio());
			fs.dispose();
			usd.cancellaUtente();
			System.exit(0);
		}
			
		// Created only for the side effects of its constructor, before the main window exists.
		new PosizioneSet(); 
		MainCtrl  main = new MainCtrl();
		fs.dispose();
		main.avvio();
	}
	
	/**
	 * Rimuove il controller come ascoltatore di tutte le voci di menu e dei pulsanti.
	 * @param control Controller
	 */
	public void rimuoviAscoltatori(Controller control) {

		Enumeration chiavi;
		Hashtable pulsanti = finestra.getAllMenuItems();
		chiavi = pulsanti.keys();
		while (chiavi.hasMoreElements()) {
			String nomeMenu = (String) chiavi.nextElement();
			if (pulsanti.get(nomeMenu) instanceof JMenuItem)
				((JMenuItem) pulsanti.get(nomeMenu))
						.removeActionListener(control);
			else
				((JButton) pulsanti.get(nomeMenu))
						.removeActionListener(control);
		}
	}
	
	/**
	 * Rimuove il controllore attivo e ripristina il pannello del controllore precedente.
	 */
	public void rimuoviPannello(){
		// Needs at least two controllers; with only the welcome controller, elementAt(1) throws.
		rimuoviAscoltatori((Controller)vecController.elementAt(0));
		aggiungiPannello(((Controller)vecController.elementAt(1)).pannelloAttivo);
		vecController.removeElementAt(0);
		settaMenu((Controller)vecController.elementAt(0));
		iscriviAscoltatori((Controller)vecController.elementAt(0));	
	}
	
	/**
	 * Metodo che setta il menù in base alla voce necessaria per il controllori.
	 * @param controller
	 */
	public void settaMenu(Controller controller) {
		Enumeration chiavi;
		Hashtable menuT = finestra.getAllMenuItems();
		chiavi = menuT.elements();
		while (chiavi.hasMoreElements())
			((JComponent) chiavi.nextElement()).setEnabled(false);
		// Every name returned must be a key of the menu table and map to a JMenuItem, or this
		// throws.
		String[] elementi = controller.menuItemsDaAttivare();
		for (int i = 0; i < elementi.length; i++)
			((JMenuItem) menuT.get(elementi[i])).setEnabled(true);
		finestra.settaToolBar();
	}
	
	/**
	 * Metodo che spegne il menù.
	 */
	public void spegniMenu(){
		Enumeration chiavi;
		Hashtable menuT = finestra.getAllMenuItems();
		chiavi = menuT.elements();
		while (chiavi.hasMoreElements())
			((JComponent) chiavi.nextElement()).setEnabled(false);		
		finestra.settaToolBar();
	}
}
