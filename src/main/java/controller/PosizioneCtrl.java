package controller;

import zaldaNo.AlfaNumericModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import jaldeTia.GericoProgressDialog;
import jaldeTia.GericoTable;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import calcolo.CalcoloParametri;
import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;

import modelSession.ApriPosizioneModel;
import modelSession.ChiaveStudio;
import modelSession.Posizione;
import modelSession.SceltaFile;

import view.CreaPannello;
import view.GericoLayout;
import view.GericoPannello;
import view.GericoScrollPane;
import view.PannelloMultiplo;
import view.PannelloNavigatore;
import view.PannelloNavigatoreBase;
import view.PannelloPerTabbed;
import view.esito.EsitoImpresa;
import view.esito.EsitoProfessionista;

import viewReport.RptLibro;

import viewWin.FrmPosizione;
import viewWin.FrmSceltaPosizione;
import viewWin.Navigatore;
import viewWin.PannelloApriPosizione;

//##########################################################
public class PosizioneCtrl extends Controller
		implements ModelListener, MouseListener {

	//classe che gestisce la tabella dei quadri multipli
	//######################################################
	private class QuadriMultipliModel extends AbstractTableModel {

		private String[] campiColonne = pannelloNavigatore.getNavigatore()
				.getCampiColonne();
		private String[] nomiColonne = pannelloNavigatore.getNavigatore()
				.getNomiColonne();
		private String nome = pannelloNavigatore.getNavigatore().getNome();

		public int getColumnCount() {
			// One extra column in front of the navigator columns holds the 1-based row number.
			return (nomiColonne.length + 1);
		}

		@Override
		public String getColumnName(int indice) {
			if (indice == 0) {
				return nome;
			} else {
				return nomiColonne[indice - 1];
			}
		}

		public int getRowCount() {
			// At least one row is always reported, so the table keeps a visible row even when the
			// position has zero multiple quadri.
			return Math.max(posizione.getNumeroQuadriMultipli(), 1);
		}

		public Object getValueAt(int riga, int colonna) {
			// Column metadata (codes and labels) is always read from quadro 0, so every multiple
			// quadro must share the same field layout; values come from index 6 of the requested
			// row.
			Vector codici = posizione.getQuadroMultiplo(0, 2);
			Vector etichette = posizione.getQuadroMultiplo(0, 3);
			if (colonna == 0) {
				return String.valueOf(riga + 1);
			} else {
				for (int j = 0; j < codici.size(); j++) {
					// A column matches either by field code or by label, so campiColonne may hold
					// either form; the first match wins.
					if (codici.elementAt(j).equals(campiColonne[colonna - 1])
							|| etichette.elementAt(j).equals(
									campiColonne[colonna - 1])) {
						return posizione.getQuadroMultiplo(riga, 6).elementAt(j);
					}
				}
			}
			// Returned when no field in quadro 0 matches the column, so the cell shows a marker
			// instead of failing.
			return "?"; // tenere
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	}

	/**
	 * Forwards model events of multiple-quadro fields to modelChangedQM, kept apart from this
	 * controller's own listener so the two can be added and removed independently.
	 */
	private class ModelListenerQM implements ModelListener {
		public void modelChanged(ModelEvent evt) {
			modelChangedQM(evt);
		}
	}

	private String quadroCorrente = "";

	/**
	 * Cleared by rimuoviAscoltoModel on the first change and set back to true by
	 * iscriviAscoltoModel; chiudi and salvaDocumento rely on it to decide whether saving is
	 * needed.
	 */
	private boolean documentoSalvato = true; // se false indica che e' stato
											 // modificato
	private Posizione posizione = null;
	private RecoverySet recovery = null;
	private boolean esitoVisualizzato = true;
	private FrmPosizione frmposizione;
	private PannelloNavigatore pannelloNavigatore = null;
	private boolean notificaRigaSelezionata = true;
	private ModelListenerQM modelListenerQM = null;
	private SceltaFile sceltaFile;

	//variabili
	//##########################################################
	private final String GERICO_GUIDA = IConst.PATH_INIZIALE
			+ "guida"
			+ IConst.FILE_SEPARATOR;
	//messaggi
	private final String E_BASE_INFORM_DANNEG = "Base informativa danneggiata, "
			+ "reinstallare il pacchetto.";
	private final String CHIUDI_POSIZIONE = "Sei sicuro di voler chiudere "
			+ "la Posizione ?";
	private final String SALVA_POSIZIONE = "Vuoi salvare la Posizione?";
	private final String SALVA_POSIZIONE_CORRENTE_PER_TEMPLATE = "L'Posizione "
			+ "corrente non risulta salvato. Prima di procedere, vuoi salvare "
			+ "la Posizione corrente?";
	private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
	private final String I_STUDI_INSTALLATI = "Per il buon esito "
			+ "dell'operazione di importazione devono essere installati "
			+ "tutti gli studi di settore presenti su GE.RI.CO. 2000. Vuoi "
			+ "continuare ?";
	private Color NERO = Color.black;
	private Color ROSSO = Color.red;
	private String ICONA_ATTENZIONE = IConst.PATH_INIZIALE
			+ "immagini"
			+ File.separator
			+ "attenz.gif";
	private Vector msgStudiInAggiornamento = null;
	private Vector componentsDecimale = null;
	
	private EsitoImpresa esitoImpresa = null;
	private EsitoProfessionista esitoProfessionista = null;
	private MainCtrl mainCtrl = null;
	/**
	 * Static and never filled here, so the same table is shared by every instance and passed as is
	 * to creaLabelsDecimale.
	 */
	private static final Hashtable studi = new Hashtable();
	
	/**
	 * Costruisce una nuova istanza di posizioneCtrl
	 * @param ctrl il controller principale
	 */
	public PosizioneCtrl(MainCtrl ctrl) {
		super(ctrl);
		mainCtrl = ctrl;
	}
	
	/*
	 * ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);

		// Command strings must match exactly, case included; unknown commands fall through with no
		// effect.
		String cmd = evt.getActionCommand().toString();
		
		if (cmd.equals("Chiudi")) {
			chiudi();
		} else if (cmd.equals("Salva")) {
			salvaDocumento();
		} else if (cmd.equals("Calcola")) {
			calcola();
		} else if (cmd.equals("SalvaAnno2007")) {
			// nessuna operazione
		} else if (cmd.equals("Stampa")) {
			stampa2007();

		} else if (cmd.equals("CalcoloRiduzioni")) {
			applicaRiduzioni();
		} else if (cmd.equals("NuovoQM")) {
			nuovoQM();
		} else if (cmd.equals("CancellaQM")) {
			cancellaQM();
		} else if (cmd
				.equals("ModalitaOperative")
				|| cmd
						.equals("Normativa")
				|| cmd
						.equals("IstruzioniImpresa")
				|| cmd
						.equals("IstruzioniProf")
				|| cmd
						.equals("Tabella2004_1993")
				|| cmd
						.equals("Tabella2007_2004")) {
			// Help and table commands only restore the menu of the first controller in the owner's
			// list.
			owner.settaMenu((Controller) owner
					.getVecController().elementAt(0));
		}
	}
	
	//#######################################################################
	private void aggiornaStringaTipoReddito() {
		// The field is expected to hold only the bare code ("1" or other); the text is rebuilt
		// each time, e.g. "1" becomes "1 - Lavoro autonomo" and any other value "Impresa".
		String tipReddito = ((GericoTextField) this.frmposizione
				.getComponenteView("TipRedd"))
				.getText();
		String daMostrare = "";
		if (tipReddito.equals("1")) {
			daMostrare = tipReddito + " - " + "Lavoro autonomo";
		} else {
			daMostrare = tipReddito + " - " + "Impresa";
		}
		// A fresh 40-character model replaces the bound one, so the display string is no longer
		// tied to the position's own TipRedd model.
		GericoModel model = new AlfaNumericModel("aa",
				"ee", 40);
		try {
			model.setValue(daMostrare);
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}
		((GericoTextField) this.frmposizione
				.getComponenteView("TipRedd"))
				.setGericoModel(model);
	}

	//#######################################################################
	private ChiaveStudio aggiornaTipoReddito(ChiaveStudio cs) {
		PosizioneSet ss = new PosizioneSet();

		// A negative value signals failure; the caller gets null and must stop opening the
		// position.
		int tipoReddito = ss.getTipoReddito(cs, "TipRedd");
		if (tipoReddito < 0) {
			lanciaErrore(ss.getMessaggioErrore());
			return null;
		}
		cs.setTipoReddito(tipoReddito);
		return (cs);
	}

	//#######################################################################
	private void annerisceCampi() {
		// annerisce tutti i campi Gerico presenti sulla tabbed corrente
		GericoPannello pannelloCorrente = null;
		// Works on the tab stored as the old tab, i.e. the one being left, not necessarily the one
		// now shown.
		int indiceTab = frmposizione.getIndexOldTab();
		GericoScrollPane gsc = (GericoScrollPane) frmposizione
				.getComponentAt(indiceTab);
		JViewport vp = gsc.getViewport();
		pannelloCorrente = (PannelloPerTabbed) vp.getComponent(0);
		annerisceCampi(pannelloCorrente.getComponents());
	}

	//#######################################################################
	private void annerisceCampi(Component[] componenti) {
		// annerisce tutti i campi Gerico presenti in un array di Component
		for (int i = 0; i < componenti.length; i++) {
			// Only GericoView fields and nested navigator or multiple panels are visited; other
			// containers are not searched.
			if (componenti[i] instanceof GericoView) {
				((GericoView) componenti[i]).hideErrors();
			} else if (componenti[i] instanceof PannelloNavigatore) { // richiamo
																		 // ricorsivo
																		 // se
																		 // il
																		 // componente
																		 // e'
																		 // un
																		 // pannello
				annerisceCampi(((PannelloNavigatoreBase) componenti[i])
						.getComponents());
			} else if (componenti[i] instanceof PannelloMultiplo) { // richiamo
																	   // ricorsivo
																	   // se il
																	   // componente
																	   // e' un
																	   // pannello
				annerisceCampi(((PannelloMultiplo) componenti[i])
						.getComponents());
			}

		}
	}
	
	//mette sul vettore quello che occorre per lanciare il controller del calcolo delle riduzioni
	//#############################
	private void applicaRiduzioni() {
		// First element names the controller to create, second is the position it works on; the
		// order matters to aggiungiController.
		Vector vettore = new Vector();
		vettore.addElement("CalcoloRiduzioni");
		vettore.addElement(posizione);
		owner.aggiungiController(vettore);
	}

	/**
	 * @return true se seleziona un documento.
	 */
	//#######################################################################
	private boolean apri() {
		int codiceScelta;
		// Cursore 3 is set before the dialog and is reset to 0 on every exit path.
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
		FrmSceltaPosizione f = new FrmSceltaPosizione(owner.
				getFinestra(), true);

		codiceScelta = f.visualizzaApri();
		if (codiceScelta == 0) {
			PannelloApriPosizione pa = (PannelloApriPosizione) f
					.getContentPane();
			ApriPosizioneModel model = (ApriPosizioneModel) pa
					.getModel();
			ChiaveStudio cs = model.getChiaveSelezionata();
			// No key selected counts as a cancel even though the dialog returned 0.
			if (cs == null || !controlloOperazione(cs)) {
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				return false;
			}
			registraUtente(cs);
			owner.getFinestra().settaStatusBar(
			settaStringaStatusBar(2), NERO);
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,
				owner.getFinestra());
			// The view is built before apriPosizione, because creaView binds models and reads
			// quadro 0 of the new Posizione.
			posizione = new Posizione(cs);

			// Instanzio la vista
			ModelloSet mSet = new ModelloSet();
			String tipoReddito=String.valueOf(cs.getTipoReddito()); 
			creaView(mSet.getView(cs.getTipoReddito(), false, tipoReddito));
			// chiama l'apri di posizione che apre il file e inizializza i
			// vettori
			if (!posizione.apriPosizione(cs)) {
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				return false;
			}

			// Aggiorno il model per il campo tipo reddito
			if (posizione.getCampo("TipRedd") != null) {
				// TipRedd is bound again after the file is read, then replaced by the display
				// model, so the shown text reflects the loaded code.
				associaModelView("TipRedd");
				aggiornaStringaTipoReddito();
			}

			// Errors are only highlighted on open; no message is shown.
			if (!posizione.eseguiControlliDocumento()) {
				arrossaCampi();
			}
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			owner.getFinestra().settaStatusBar(
					this.settaStringaStatusBar(6), NERO);

			owner.getFinestra().settaTitolo(this.getTitoloframe(cs));
			settaMenuBarImporto(getValutaImporti());
			// Re-subscribing also resets documentoSalvato to true, so the freshly opened document
			// counts as unmodified.
			iscriviAscoltoModel();
			return true;
		} else {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			return false;
		}
	}

	/**
	 * Associa un Model ad una View
	 * 
	 * @param campo
	 *            codice campo
	 */
	private void associaModelView(String campo) {
		GericoModel model = null;
		GericoView view = null;
		JTextField tf = null;

		try {
			view = frmposizione.getComponenteView(campo);
			model = posizione.getCampo(campo);
			if (model != null) {
				view.setGericoModel(model);
			}
			if (view instanceof GericoTextField) {
				tf = (JTextField) view;
				// Right-aligned fields get the caret at the end so the last digits stay visible.
				if (tf.getHorizontalAlignment() == JTextField.RIGHT) {
					tf.getCaret().setDot(tf.getText().length());
				}
			}
		} catch (Exception e) {
			// If the failure happens before getCampo returns, model is still null and this line
			// itself throws.
			System.out.println("Incongruenza tra tipo campo in tabella"
					+ " e view sul pannello " + model.getCode());

			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * arrossa tutti i campi che non hanno superato l'eseguiControllidocumento
	 * 
	 */
	private void arrossaCampi() {
		GericoView view = null;

		// Failing fields without their own view are assumed to belong to a multiple quadro and are
		// mapped to the view code of the shown row.
		for (int i = 0; i < posizione.getCampiErrati().size(); i++) {
			String campo = (String) posizione.getCampiErrati().elementAt(i);
			view = frmposizione.getComponenteView(campo);
			if (view != null) {
				view.showErrors();
			}
			else { // campo del quadro multiplo
				String codComp = getCodiceViewQM(campo);
				view = frmposizione.getComponenteView(codComp);
				if (view != null) {
					view.showErrors();
				}
			}
		}
	}

	/***
	 * associa un oggetto GericoModel a ciscuna delle view della frame in base
	 * al codice memorizzato nella classe componente
	 */
	private void associaModelView() {

		GericoModel model = null;
		GericoView view = null;
		JTextField tf = null;

		try {
			// One failing field aborts the loop, so views after it keep no model.
			for (Enumeration e = frmposizione.getGericoViews().keys(); e
					.hasMoreElements();) {
				String codice = (String) e.nextElement();
				view = frmposizione.getComponenteView(codice);
				model = posizione.getCampo(codice);
				if (model != null) {
					view.setGericoModel(model);
				}
				if (view instanceof GericoTextField) {
					tf = (JTextField) view;
					if (tf.getHorizontalAlignment() == JTextField.RIGHT) {
						tf.getCaret().setDot(tf.getText().length());
					}

				}

			}
		} catch (Exception e) {
			System.out.println("Incongruenza tra tipo campo in tabella"
					+ " e view sul pannello " + model.getCode());

			MetodiUtili.logEccezioni(e);
		}

	}

	//aggiorna le view sul pannello che rappresenta il quadro multiplo corrente
	//#####################################################################
	private void associaModelViewQM(Vector modelli) {
		// Codes, labels and provinces are taken from quadro 0; index i of modelli must line up
		// with index i of these vectors.
		Vector codiciCamp = posizione.getQuadroMultiplo(0, 2);
		Vector descrizioni = posizione.getQuadroMultiplo(0, 3);
		Vector province = posizione.getQuadroMultiplo(0, 5);
		GericoView view = null;
		GericoModel model = null;

		// The QM listener is detached from every quadro first so only the shown quadro's models
		// notify changes; the inner bound uses modelli.size(), assuming every quadro has the same
		// field count.
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
			Vector vettModel = posizione.getQuadroMultiplo(i, 5);
			for (int j = 0; j < modelli.size(); j++) {
				((GericoModel) vettModel.elementAt(j)).removeModelListener(modelListenerQM);
			}
		}
		for (int i = 0; i < codiciCamp.size(); i++) {
			// associo i nuovi model alle view
			view = frmposizione.getComponenteView((String) codiciCamp.elementAt(i));
			model = (GericoModel) modelli.elementAt(i);
			// The listener is attached to the new models.
			model.addModelListener(modelListenerQM, true);
			if (view != null) {
				view.setGericoModel(model);
				// cambio le label della table degli indici territoriali
				JLabel lblprovincia = null;
				if (model instanceof CodiceCatastaleModel) {		
					lblprovincia = frmposizione.getLabelMultiplo(
							((CodiceCatastaleModel) province.elementAt(i))
									.getDescriptionProvincia());
					if (lblprovincia != null) {
						String etichetta = lblprovincia.getText();
						// Label text must contain " - "; only the part after it is kept and the
						// part before is replaced, e.g. "Roma - Superficie" becomes "<new
						// description> - Superficie". Without the separator indexOf gives -1 and
						// the first two characters are dropped.
						String strFinale = etichetta.substring(etichetta
								.indexOf(" - ") + 3, etichetta.length());
						lblprovincia.setText(((CodiceCatastaleModel) model)
								.getDescriptionProvincia()
								+ " - " + strFinale);
					}
				}
				JLabel label = null;
				label = frmposizione.getLabelMultiplo((String) descrizioni
						.elementAt(i));
				if (label != null) {
					String etichetta = label.getText();
					String strFinale = etichetta.substring(etichetta
							.indexOf(" - ") + 3, etichetta.length());
					label.setText(model.getDescription() + " - " + strFinale);
				}
			}
		}
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		// Add is allowed only below the maximum; remove stays enabled with several quadri or when
		// none is empty, so a single empty quadro cannot be removed.
		navigatore.getAggiungi().setEnabled(
				posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri()); 
		navigatore.getRimuovi().setEnabled(
				(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1)); 
	}

	//#######################################################################
	private void azzeraCampiValuta() {
		// azzera i campi valuta
		GericoModel model = null;
		// Only currency models are reset to their default; other fields keep their values.
		Enumeration vettore = posizione.getCampi().elements();
		while (vettore.hasMoreElements()) {
			model = (GericoModel) vettore.nextElement();
			if (model instanceof ValutaNumericModel) {
				model.setDefaultValue();
			}
		}
	}

	
	private boolean cancellaQM() {
		// Rimuovi deletes the last confirmed row (oldRow), not necessarily the highlighted one.
		return cancellaQM(pannelloNavigatore.getNavigatore().getJTableQuadri().getOldRow(),
				"Sei sicuro di voler cancellare il quadro selezionato?");
	}

	private boolean cancellaQM(int indice, String messDomanda) {
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		Vector vetMes = new Vector();
		vetMes.addElement("Q");
		vetMes.addElement(navigatore.getNome() + " " + (indice + 1));
		vetMes.addElement(messDomanda);
		Messaggio messaggio = new Messaggio();
		int esito = messaggio
				.lanciaMessaggio(owner.getFinestra(), vetMes);
		// Zero is the confirming button of the question dialog; anything else leaves the quadri
		// untouched.
		if (esito == 0) {
			posizione.rimuoviQuadroMultiplo(indice);
			navigatore.aggiorna();
			navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri());
			navigatore.getRimuovi().setEnabled(
					(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1));
			// After removal the remembered row and the bound models follow the row the navigator
			// now selects.
			navigatore.getJTableQuadri().setOldRow(
					navigatore.getIndiceRigaSelezionata());
			associaModelViewQM(posizione.getQuadroMultiplo(navigatore.getIndiceRigaSelezionata(), 5));
			return true;
		} else {
			return false;
		}
	}
	

	/**
	 * serve per riconoscere le modifiche nei campi di tipo text GericoTextField
	 * poiche' listener del document generano un ChangeEvent
	 */
	public void changedUpdate(ChangeEvent evt) {
		// Any text change marks the document as modified and stops further notifications until the
		// next subscribe.
		rimuoviAscoltoModel();
	}

	/**
	 * Metodo che gestisce la chiusura di un documento. Chiede conferma,
	 * propone il salvataggio se il documento e' stato modificato, mostra gli
	 * eventuali errori e chiude il documento.
	 */
	private void chiudi() {
		Vector vettoreMessaggi = new Vector();
		// Zero confirms closing; a later "no" to saving still closes, only showing current errors
		// first.
		if (lanciaMessaggio("Q", CHIUDI_POSIZIONE) == 0) {
			if (!documentoSalvato) {
				// Answers other than 0 and 1 (e.g. the dialog closed) leave the document open.
				switch (lanciaMessaggio("Q", SALVA_POSIZIONE)) {
				case 0: {
					salvaAlChiudi(false);
					break;
				}
				case 1: {
					if (!posizione.eseguiControlliDocumento()) {
						Messaggio m = new Messaggio();
						Vector vettore = getListaMessErrori("C");
						m.lanciaMessaggio(owner.getFinestra(), vettore);
					}
					chiusuraDiBase();
					break;
				}
				}
			} else {
				if (!posizione.eseguiControlliDocumento()) {
					Messaggio m = new Messaggio();
					Vector vettore = getListaMessErrori("C");
					m.lanciaMessaggio(owner.getFinestra(),
							vettore);
				}
				chiusuraDiBase();
			}
		}
		// The background is reset even when the user cancels closing.
		owner.getFinestra().getJFrameContentPane()
				.setBackground(IConst.COLORE_SFONDO);
	}

	/**
	 * Chiusura del documento e dell'operazione
	 */
	//#######################################################################
	public void chiusuraDiBase() {
		(new MacchinaSet()).chiudiOperazione();
		// The recovery file is deleted on close, so a later restart offers no recovery for this
		// position.
		this.rimuoviRecovery();
		owner.rimuoviPannello();
		owner.getFinestra().settaStatusBar(" ", NERO);
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
				owner.getFinestra());

		owner.getFinestra().settaTitolo("Parametri 2008");
		this.settaMenuBarImporto("");
	}

	//se nel vettore ci sono due pannelli "elementi contabili" ne elimina uno
	//#######################################################################
	private Vector cleanVecView(Vector vecView) {
		boolean trovatoElementi = false;
		// Only the first "elementi contabili" entry and the next one after it are compared; at
		// most one element is removed.
		for (int i = 0; i < vecView.size() && !trovatoElementi; i++) {
			String[] line = (String[]) vecView.elementAt(i);
			if (line[0].equalsIgnoreCase("elementi contabili")) {
				vecView = controllaVecView(vecView, i);
				trovatoElementi = true;
			}
		}
		return vecView;
	}

	/**
	 * ritorna false se la riga del quadro multiplo contiene errori e l'utente
	 * sceglie di correggerli; in questo caso sposta il fuoco sul campo errato.
	 * Ritorna true altrimenti.
	 */
	// #######################################################################
	protected boolean controllaRigaQM(int indiceRigaSelezionata) {
		Vector v = null;
		GericoView view = null;
		// v is always null here, so this block never runs.
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				String campoErr = (String) posizione.getCampiErrati().elementAt(i);
				view = this.frmposizione.getComponenteView(campoErr);
				view.hideErrors();
			}
		}
		// Only runs when the position defines row checks; with none every row passes.
		if ((posizione.getControlliQM().size() > 0)
				&& (!posizione.eseguiControlloQM(indiceRigaSelezionata))) { 
			posizione.getCampiErrati();
			arrossaCampi();
			Messaggio m = new Messaggio();
			int scelta = m.lanciaMessaggio(owner.getFinestra(),
					getListaMessErrori("W"));
			// Choice 0 keeps the user on the faulty row and moves focus there; any other choice
			// lets the move go on.
			if (scelta == 0) { 
				int indexOldTab = this.frmposizione.getIndexOldTab();
				GericoScrollPane gsp = (GericoScrollPane) this.frmposizione
						.getComponentAt(indexOldTab);
				JViewport vp = gsp.getViewport();
				PannelloPerTabbed p = (PannelloPerTabbed) vp.getComponent(0);
				trasferisciFuocoErrato(p);
				return false; 
			}
		}
		return true; 
	}

	/**
	 * se l'utente sceglie di cancellare il quadro vuoto, rimuove il quadro e
	 * ritorna true, altrimenti ritorna false.
	 */
	private boolean controllaRigaVuotaQM(int indiceVuoto) {
		// With zero quadri there is nothing to remove, so no question is asked.
		if (indiceVuoto != -1 && posizione.getNumeroQuadriMultipli() > 0) { // messaggio
																			   // per
																			   // impedire
																			   // l'uscita
																			   // con
																			   // campi
																			   // mancanti
			FocusManager.disableSwingFocusManager(); // disabilito focusmanager
														// per evitare che questi
														// possa riposizionare
														// il focus su un
														// componente quando
														// chiudo la finestra del
														// messaggio
			if (!cancellaQM(indiceVuoto, "Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?")) {
				FocusManager.setCurrentManager(new DefaultFocusManager()); // riattivo
																			  // il
																			  // focusmanager
				return false;
			} else {
				FocusManager.setCurrentManager(new DefaultFocusManager()); // riattivo
																			  // il
																			  // focusmanager
				return true;
			}
		}
		return true;
	}

	/**
	 * rimuove il quadro vuoto aggiungendo il relativo messaggio al vettore e
	 * ritorna true; ritorna false se non c'e' un quadro vuoto da rimuovere.
	 */
	private boolean rimuoviRigaVuotaQM(int indiceVuoto, Vector vetMes) { 
		// Unlike controllaRigaVuotaQM this removes the empty quadro at once without asking and
		// only adds the notice to vetMes for the caller to show.
		if (indiceVuoto != -1 && posizione.getNumeroQuadriMultipli() > 0) { 
			Navigatore navigatore = pannelloNavigatore.getNavigatore();
			vetMes.addElement(navigatore.getNome() + " locali " + (indiceVuoto + 1) + ": ");
			vetMes.addElement("-- Il quadro non e' valorizzato e verra' rimosso!");
			
			posizione.rimuoviQuadroMultiplo(indiceVuoto);
			navigatore.aggiorna();
			navigatore.getAggiungi().setEnabled(
					posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri());
			navigatore.getRimuovi().setEnabled(
					(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1));
			navigatore.getJTableQuadri().setOldRow(navigatore.getIndiceRigaSelezionata());
			associaModelViewQM(posizione.getQuadroMultiplo(navigatore.getIndiceRigaSelezionata(), 5));
			return true;
		}
		else
			return false;
	}

	//##################################################################3
	private Vector controllaVecView(Vector vecView, int i) {
		boolean trovatoElementi = false;
		// Starts after the first match i, so removing i or j never shifts an index still to be
		// read.
		for (int j = i + 1; j < vecView.size() && !trovatoElementi; j++) {
			String[] line = (String[]) vecView.elementAt(j);
			if (line[0].equalsIgnoreCase("elementi contabili")) {
				trovatoElementi = true;
				// For tipoReddito 1 the "ProfF" panel of the later entry wins and the first entry
				// is removed; otherwise the later entry is dropped. For other types the same rule
				// uses "ProfG".
				if (posizione.getChiave().getTipoReddito() == 1) {
					if (line[1]
							.equalsIgnoreCase("professionisti.ElementiContabiliProfF")) {
						vecView.removeElementAt(i);
					} else if (line[1]
							.equalsIgnoreCase("servizi.ElementiContabiliProfF")) {
						vecView.removeElementAt(i);
					} else {
						vecView.removeElementAt(j);
					}
				} else {
					if (line[1]
							.equalsIgnoreCase("professionisti.ElementiContabiliProfG")) {
						vecView.removeElementAt(i);
					} else if (line[1]
							.equalsIgnoreCase("servizi.ElementiContabiliProfG")) {
						vecView.removeElementAt(i);
					} else {
						vecView.removeElementAt(j);
					}
				}
			}
		}
		return vecView;
	}

	/**
	 * ritorna vero se il flagEliminato presente sul file di sessione e' settato
	 * a 1 falso altrimenti
	 */
	public boolean controlloFlagEliminato(ChiaveStudio chiave) {
		PosizioneSet ss = new PosizioneSet();
		// Only the exact string "1" counts as set; a null flag throws here.
		if (
				ss.getDocumento(chiave).getFlagEliminato()
				
						.equals("1"))
			return true;
		else
			return false;
	}

	/**
	 * ritorna vero se il flagTrasferito presente sul file di sessione e' settato
	 * a 1 falso altrimenti
	 */
	public boolean controlloFlagTrasferito(ChiaveStudio chiave) {
		PosizioneSet ss = new PosizioneSet();
		if (
				ss.getDocumento(chiave).getFlagTrasferito()
				 
						.equals("1"))
			return true;
		else
			return false;
	}

	//#######################################################################
	private boolean controlloOperazione(ChiaveStudio chiave) {
		MacchinaSet m = new MacchinaSet();
		Messaggio messaggio = new Messaggio();
		// Opens the machine-file operation with code 1 (for the position chiave, when given); on
		// failure its messages are shown and no command runs.
		if (!m.operazioneFileMacchine(1, chiave)) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			messaggio.lanciaMessaggio(owner.getFinestra(), m
					.getMessaggiErrore());
			return false;
		}
		return true;
	}

	//#######################################################################
	private void creaRecovery() {
		// The recovery object is created lazily on the first tab change and marked as not
		// pre-existing.
		if (recovery == null) {
			recovery = new RecoverySet(posizione.getChiave());
			recovery.setEsistenzaRecovery(false);
		}
		// Each call overwrites the recovery file with the current data to save.
		recovery.scriviRecovery(posizione.getStudioDaSalvare());
	}

	/**
	 * Crea la view. Per ogni tab si ha un GericoScrollPane che contiene un
	 * PannelloPerTabbed a cui viene associato il layout della pagina; ogni
	 * PannelloPerTabbed e' indipendente e diverso da quelli delle altre tabs.
	 * 
	 * @param vecView
	 */
	private void creaView(Vector vecView) {

		frmposizione = new FrmPosizione();
		// Duplicate accounting panels are removed before tabs are built, so tab indexes match the
		// cleaned vector.
		vecView = cleanVecView(vecView);

		for (int i = 0; i < vecView.size(); i++) {
			PannelloPerTabbed contenitoreInterno = null;
			String line[] = (String[]) vecView.elementAt(i);
			GericoScrollPane scrollPane = null;
			try {
				CreaPannello cp = null;
				cp = new CreaPannello(line[1]);
				contenitoreInterno = (PannelloPerTabbed) cp.getPannello();
				
				contenitoreInterno
						.setLayout(new GericoLayout(contenitoreInterno
								.getSize()));
				contenitoreInterno.setName(line[0]);
				PannelloNavigatore navigatorePannello = contenitoreInterno.getPannelloNavigatore();
				
				PannelloMultiplo mp;
				// Only one navigator panel is kept; if several tabs have one, the last built wins.
				if (navigatorePannello != null) {
					pannelloNavigatore = navigatorePannello;
					pannelloNavigatore.setLayout(new GericoLayout(
							pannelloNavigatore.getSize()));
					mp = pannelloNavigatore.getPannelloMultiplo();
					mp.setLayout(new GericoLayout(mp.getSize()));
					Navigatore n = pannelloNavigatore.getNavigatore();
					n.setTableModel(new QuadriMultipliModel());
					n.getAggiungi().addActionListener(this);
					n.getRimuovi().addActionListener(this);
					// Remove starts disabled until associaModelViewQM sets it from the quadro
					// count.
					n.getRimuovi().setEnabled(false);
					modelListenerQM = new ModelListenerQM();
					associaModelViewQM(posizione.getQuadroMultiplo(0, 5));
					pannelloNavigatore.getNavigatore().selezionaRiga(0);
					n.getJTableQuadri().addMouseListener(this);
				}
				scrollPane = new GericoScrollPane();
				scrollPane.setViewportBorder(IConst.DEFAULT_FLUSH_BORDER);
				scrollPane.setBackground(Color.red);
				scrollPane.setBorder(null);
				JViewport viewp = scrollPane.getViewport();
				viewp.add(contenitoreInterno);

			} catch (Exception e) {
				e.printStackTrace();
				// la pagina non si crea: lo si dice e non se ne inserisce la linguetta
				lanciaMessaggio("E", E_BASE_INFORM_DANNEG);
				continue;
			}

			frmposizione.insertTab(line[0], null, scrollPane, null, frmposizione.getTabCount());
		}
		
		frmposizione.inizializzaHtView();
		frmposizione.addAscoltatore(this);
		// Models are bound after all tabs exist, since views are looked up across the whole frame.
		associaModelView(); // associa i model alle view
		this.impostaTestoBeanSenzaModel();
		// qui creo le etichette per i decimali
		creaLabelsDecimale(posizione.getChiave().getTipoReddito(), posizione
				.getCampi(), frmposizione.getGericoViews(), studi, posizione
				.getChiave().getEuro());
		disableBeans();
		// qui ascolto i modelli
		iscriviAscoltoModel();
		// qui il default pannello.attivo e' frmposizione
		if (frmposizione.getTabCount() > 0) {
			frmposizione.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
		}
		// From here the position frame is the active panel for the base controller.
		pannelloAttivo = frmposizione;

	}

	/**
	 * Disabilita i campi che riportano la chiave della posizione.
	 */
	private void disableBeans() {
		// CodiceFiscale and TipRedd may be absent from the view; the other three key fields are
		// assumed present and would throw if missing.
		if (
		((JComponent) frmposizione.getComponenteView(
				
				"CodiceFiscale")) != null) {
			((JComponent) frmposizione.getComponenteView(
				
				"CodiceFiscale")).setEnabled(false);
		}
		((JComponent) frmposizione.getComponenteView(
				
				"CodiceAttivita"))
				.setEnabled(false);
		((JComponent) frmposizione.getComponenteView(
				
				"DescrCodAtt")).setEnabled(false);
		((JComponent) frmposizione.getComponenteView(
				
				"Codifica2")).setEnabled(false);
		if (frmposizione.getComponenteView(
				
				"TipRedd") != null) {
			aggiornaStringaTipoReddito();
			((JComponent) frmposizione.getComponenteView(
					
					"TipRedd"))
					.setEnabled(false);
		}

	}

	/**
	 *ritorna vero se l'apertura va a buon fine, falso se fallisce
	 */
	//################################
	private boolean elenchi(Vector vVettore) {
		ChiaveStudio chiaveStudio = null;
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
		// Only a ChiaveStudio exactly, not a subclass, is accepted as element 1.
		if (vVettore.elementAt(1).getClass() != ChiaveStudio.class) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			return false;
		}
		chiaveStudio = (ChiaveStudio) vVettore.elementAt(1);
		// A deleted position is never opened; a transferred one opens only if the user does not
		// answer 1.
		if (controlloFlagEliminato(chiaveStudio)) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			lanciaMessaggio("I", "La Posizione e' stata eliminata");
			return false;
		}
		if (controlloFlagTrasferito(chiaveStudio)) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			if (lanciaMessaggio("Q", "La Posizione e' stata trasferita. Si vuole procedere con l'operazione?") == 1) {
				return false;
			}
		}
		chiaveStudio = aggiornaTipoReddito(chiaveStudio);
		if (chiaveStudio == null) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			return false;
		}
		// come Apri: la posizione aperta su un'altra postazione non si apre, questa si registra
		if (!controlloOperazione(chiaveStudio))
			return false;
		registraUtente(chiaveStudio);
		posizione = new Posizione(chiaveStudio);
		
		ModelloSet mSet = new ModelloSet();
		String tipoReddito = String.valueOf(chiaveStudio.getTipoReddito());
		creaView(mSet.getView(chiaveStudio.getTipoReddito(), false, tipoReddito));
		// chiama l'apri di posizione che apre il file e inizializza i vettori
		if (!posizione.apriPosizione(chiaveStudio)) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			return false;
		}
		// la chiave della lista non ha il codice 93: lo completa l'apertura
		impostaTestoBeanSenzaModel();

		// Aggiorno il model per il tipoReddito
		if (posizione.getCampo("TipRedd") != null) {
			associaModelView("TipRedd");
			aggiornaStringaTipoReddito();
		}

		if (!posizione.eseguiControlliDocumento()) {
			arrossaCampi();
		}
		owner.getFinestra().settaStatusBar(
				this.settaStringaStatusBar(6), NERO);
		settaMenuBarImporto(getValutaImporti());
		owner.getFinestra().settaTitolo(getTitoloframe(chiaveStudio));
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
				owner.getFinestra());
		iscriviAscoltoModel();
		return true;
	}

	/**
	 * Elimina la posizione scelta dall'utente chiamando il metodo eliminaStudio
	 * di PosizioneSet.
	 * @return sempre false
	 */
	private boolean elimina() {
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
		FrmSceltaPosizione fs = new FrmSceltaPosizione(owner.
				getFinestra(), true);

		int scelta = fs.visualizzaElimina();

		if (scelta == 0) {
			owner.getFinestra().settaStatusBar(
					settaStringaStatusBar(5), NERO);
			PosizioneSet s = new PosizioneSet();
			// On failure the error is shown over frmposizione, which may still be null if no
			// position was opened.
			if (!s.eliminaStudio(fs.getChiaveSelezionata())) {
				Messaggio m = new Messaggio();
				m.lanciaMessaggio(frmposizione, s.getMessaggioErrore());

			}
			owner.getFinestra().settaStatusBar(" ", NERO);
			(new MacchinaSet()).chiudiOperazione();
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			// Both branches return false, so the caller never treats deletion as an opened
			// document.
			return false;
		} else {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			return false;
		}
	}

	//#######################################################################
	private String eseguiSalvaDocumento() {
		// rimuove l'eventuale quadro multiplo vuoto prima di salvare
		String calcolabile = "";
		// The empty quadro is removed first so the checks and the saved data do not include it.
		controllaRigaVuotaQM(posizione.getIndiceAssenzaQM());
		posizione.eseguiControlliDocumento();
		posizione.salva();
		// Subscribing again marks the document as saved; the recovery file is then no longer
		// needed.
		iscriviAscoltoModel();
		rimuoviRecovery();
		return calcolabile;
	}

	/**
	 * Metodo che gestisce tutti i comandi di questo controller.
	 * 
	 * @param dati
	 *            dati del metodo chiamante
	 * @return valore booleano che stabilisce la riuscita di una operazione
	 */
	@Override
	protected boolean estraiDati(Vector dati) {
		// Every command first needs the machine-file operation to succeed; unknown commands return
		// false.
		if (!controlloOperazione(null)) {
			return false;
		} else if (dati.elementAt(0).equals("Apri")) {
			return apri();
		} else if (dati.elementAt(0).equals("Nuova")) {
			return nuova();
		} else if (dati.elementAt(0).equals("Elimina")) {
			return elimina();
		} else if (dati.elementAt(0).equals("ApriElenchi")) {
			return elenchi(dati);
		} else if (dati.elementAt(0).equals("Recovery")) {
			return recovery(dati);
		} else
			return false;
	}

	//ritorna un array di stringhe per la stampa
	//##########################################################
	private String[] getArrayStampa(ChiaveStudio chiaveStudio) {

		String val1 = "";
		String val2 = "";

		String val3 = "";
		String val4 = "";
		String val5 = "";

		val1 = chiaveStudio.getCodiceFiscale();
		val2 = chiaveStudio.getCodiceAttivita();
		val3 = String.valueOf(chiaveStudio.getAnno());
		val4 = chiaveStudio.getModelloDic();
		// The currency label follows the key's euro flag, e.g. false gives "Migliaia di Lire".
		if (chiaveStudio.getEuro()) {
			val5 = "Euro";
		} else {
			val5 = "Migliaia di Lire";
		}
		String strSing = stringaModello(val4);
		String[] arrayRit = { val1, val2, val3, strSing, val5 };
		return (arrayRit);
	}
	
	/**
	 * 
	 * Metodo che ritorna un array di stringhe per la stampa
	 */
	//##########################################################
	private String[] getArrayStampaQuestionario(ChiaveStudio chiaveStudio) {
		String val2 = "";
		String val3 = "";
		val2 = chiaveStudio.getCodiceAttivita();
		val3 = String.valueOf(chiaveStudio.getAnno());
		String[] arrayRit = { val2, val3 };
		return (arrayRit);
	}
	
	/**
	 * 
	 * Metodo che ritorna un array di stringhe in modo da fare la intestazione pagine
	 * nella stampa del questionario
	 */
	private String[] getIntestazionePagineStampa(ChiaveStudio chiaveStudio){ 
		String nomeAttivita="Impresa";
		// Tipo reddito 1 is labelled "Professionisti".
		if((chiaveStudio.getTipoReddito()+"").equals("1")) 
			nomeAttivita="Professionisti";
		String titolo="PARAMETRI 2008"+" - "+nomeAttivita;
		String rigaCodiceFiscale="Codice fisc.: "+chiaveStudio.getCodiceFiscale();
		String rigaCodice07="Cod. attivita' ATECO 2007: "+chiaveStudio.getCodiceAttivita();
		String rigaCodice93 = "Cod. attivita' ATECOFIN 1993: "+chiaveStudio.getCodice93();
		String rigaAnno="Anno d'imposta: "+String.valueOf(chiaveStudio.getAnno());
		String rigaModello=("Modello dichiarazione: "+ 
				stringaModello(
						chiaveStudio.getModelloDic())); 
		// The heading titolo is placed last, after the five key lines.
		String [] arrayRit={rigaCodiceFiscale,rigaCodice07,rigaCodice93,rigaAnno,rigaModello,titolo};
		return (arrayRit);
	}
	
	//ritorna il codice della view sul pannello 
	//##################################################################
	private String getCodiceViewQM(String codiceModel) {
		// Without a navigator panel the model code is returned unchanged.
		if (pannelloNavigatore != null) {
			Vector mod = posizione.getQuadroMultiplo(0, 2);
			int index = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
			Vector ma = posizione.getQuadroMultiplo(index, 2);
			// Looks up the field's position in the selected quadro and returns the code at that
			// same position in quadro 0, which is the code the shown views carry.
			for (int i = 0; i < ma.size(); i++) {
				if (ma.elementAt(i).equals(codiceModel)){ 
					return (String) mod.elementAt(i);
				}
			}
		}
		return codiceModel;
	}

	//ritorna la descrizione del codice attivita', o null se non presente
	private String getDescrCodAtt(String codiceAtt) {
		// The descrizione is expected to carry an 8-character prefix, cut off in
		// impostaTestoBeanSenzaModel.
		return (String) PosizioneSet.getAttDescrHash().get(codiceAtt);
	}

	/**
	 * Ritorna il vettore dei messaggi con il codice "errore" associato
	 */
	private Vector getListaMessErrori(String tipo) {
		Vector vetMes = new Vector();
		Vector vecMsgErrori = posizione.getVecMsgErrori();
		// The first element is the message type code read by Messaggio; the texts follow it.
		vetMes.addElement(tipo);
		for (int i = 0; i < vecMsgErrori.size(); i++)
			vetMes.addElement(vecMsgErrori.elementAt(i));
		return vetMes;
	}

	/**
	 * Ritorna il vettore dei messaggi con il codice "warning" associato
	 */
	private Vector getListaMesWarning(String tipo) {
		Vector vetMes = new Vector();
		Vector vecMsgWarning = posizione.getVecMsgWarning();
		vetMes.addElement(tipo);
		for (int i = 0; i < vecMsgWarning.size(); i++)
			vetMes.addElement(vecMsgWarning.elementAt(i));
		return vetMes;
	}
	
	private String getNomeFileStampa(String path){
		// istanzia un messaggio da lanciare
		String[]label={"Ok","Annulla"}; 
		String mes="Stampa in formato pdf.\n" +
				"Il file di stampa verra' memorizzato nella directory:\n\""+path; 
		ImageIcon icona=new ImageIcon(IConst.ICONA_DOMANDA);
		int esito=JOptionPane.showOptionDialog(owner.getFinestra(), 
				mes, "Domanda...",
				JOptionPane.DEFAULT_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				icona,label,label[0]);
		// Only "Ok" (index 0) gives a name; Annulla or closing the dialog returns null and the
		// caller stops printing.
		if (esito==0) {
			// The name is built from key fields, e.g. "Posizione_<codice fiscale>_<anno>.pdf", so
			// printing the same position and year again reuses the same file name.
			StringBuffer sb=new StringBuffer("Posizione");
			sb.append("_");
			sb.append(posizione.getChiave().getCodiceFiscale());
			sb.append("_");
			sb.append(posizione.getChiave().getAnno());
			sb.append(".pdf");
			return sb.toString();
		} else 
			return null;
	}

	private PannelloPerTabbed getPannelloCorrente() {
		int indexOldTab = frmposizione
				.getIndexOldTab();
		GericoScrollPane gsp = (GericoScrollPane) frmposizione
				.getComponentAt(indexOldTab);
		JViewport vp = gsp.getViewport();
		return (PannelloPerTabbed) vp.getComponent(0);
	}
	

	/**
	 * ritorna il titolo della finestra per la posizione indicata dalla chiave
	 */
	private String getTitoloframe(ChiaveStudio chiaveStudio) {
		String etichetta = "";
		String titolo = "";
		String codiceFiscale = chiaveStudio.getCodiceFiscale();
		String codiceAttivita = chiaveStudio.getCodiceAttivita();
		String modello = chiaveStudio.getModelloDic();
		etichetta = "P.IVA:";
		// A 16-character code is labelled as a codice fiscale; any other length is labelled as a
		// partita IVA.
		if (codiceFiscale.length() == 16) {
			etichetta = "C.F.:";
		}
		titolo = etichetta + codiceFiscale + ", " + "ModDich.: "
				+ stringaModello(modello) + ", " + "Cod.Att.: " + codiceAttivita;
		return (titolo);
	}
	
	/**
	 * Funzione che prende la stringa degli importi.
	 */
	//##################################################################
	private String getValutaImporti() {
		String valuta = "";
		if (posizione. getChiave().getEuro()) {
			valuta = " Importi in Euro";
		} else {
			valuta = " Importi in Migliaia di Lire";
		}
		return valuta;
	}
	
	/*Imposta il testo dei campi senza model corrispondente:
 	 * - descrizione del codice attivita'
	 * - il codice fiscale 
	 * - il codice attivita' 
	 * - codice 93
	 */
	//#########################################
	private void impostaTestoBeanSenzaModel() {
		String codiceAttivita = posizione.getChiave().getCodiceAttivita();
		String descrizione = this.getDescrCodAtt(codiceAttivita);
		if (descrizione != null && !descrizione.equals("")) {
			((JTextComponent) frmposizione.getComponenteView(
					
					"DescrCodAtt"))
					.setText(descrizione.substring(8));
		}
		((JTextField) frmposizione.getComponenteView(
				
				"DescrCodAtt")).setHorizontalAlignment(JTextField.RIGHT);
		((JTextComponent) frmposizione.getComponenteView(
				
				"DescrCodAtt")).setCaretPosition(0);
		String codiceFiscale = posizione.getChiave().getCodiceFiscale();
		((JTextField) frmposizione.getComponenteView(
				
				"CodiceFiscale"))
				.setHorizontalAlignment(JTextField.RIGHT);
		((JTextComponent) frmposizione.getComponenteView(
				
				"CodiceFiscale")).setText(codiceFiscale);
		((JTextComponent) frmposizione.getComponenteView(
				
				"CodiceFiscale"))
				.setCaretPosition(0);
		codiceAttivita = posizione.getChiave().getCodiceAttivita();
		((JTextField) frmposizione.getComponenteView(
				
				"CodiceAttivita"))
				.setHorizontalAlignment(JTextField.RIGHT);
		((JTextComponent) frmposizione.getComponenteView(
				
				"CodiceAttivita"))
				.setText(codiceAttivita);
		((JTextComponent) frmposizione.getComponenteView(
				
				"CodiceAttivita"))
				.setCaretPosition(0);
		codiceAttivita = posizione.getChiave().getCodice93();
		((JTextField) frmposizione.getComponenteView(
				
				"Codifica2"))
				.setHorizontalAlignment(JTextField.RIGHT);
		((JTextComponent) frmposizione.getComponenteView(
				
				"Codifica2"))
				.setText(codiceAttivita);
		((JTextComponent) frmposizione.getComponenteView(
				
				"Codifica2"))
				.setCaretPosition(0);
	}

	/**
	 * serve per riconoscere l'inserimento di testo nei campi Gerico di tipo
	 * testo
	 */
	public void insertUpdate(ChangeEvent evt) {
		rimuoviAscoltoModel();
	}

	/**
	 * sototoscive il controller come ascoltatore del model di ogni campo
	 * Gerico ad ogni modifica i model generano un evento
	 * che viene ricevuto dall'apposito listener
	 */
	private void iscriviAscoltoModel() {

		GericoModel model = null;
		Enumeration vetModel;
		// Subscribing always marks the document as saved, so callers must invoke it only when the
		// data match what is stored.
		documentoSalvato = true;
		vetModel = posizione.getCampi().elements();
		while (vetModel.hasMoreElements()) {
			model = (GericoModel) vetModel.nextElement();
			// Each model is registered with flag false, unlike the QM listener which passes true.
			model.addModelListener(this, false);
		}
	}

	/**
	 * serve per riconoscere le modifiche nei ComboBox poiche' listeners
	 * generico controller generano un ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) {
		rimuoviAscoltoModel();
	}

	/**
	 * mostra un messaggio d'errore
	 */
	//####################################################3
	private void lanciaErrore(Vector vetMes) {
		Messaggio m = new Messaggio();
		m.lanciaMessaggio(owner.getFinestra(), vetMes);
	}

	//####################################################3
	private int lanciaMessaggio(String id, String parametro) {
		Messaggio m = new Messaggio();
		Vector vetMes = new Vector();
		vetMes.addElement(id);
		vetMes.addElement(parametro);
		return (m.lanciaMessaggio(owner.getFinestra(), vetMes));
	}

	/**
	 * Ritorna la lista delle stringhe corrispondenti agli elementi di menu da
	 * attivare perla gestione della Posizione.
	 */
	@Override
	protected String[] menuItemsDaAttivare() {
		Vector vec = new Vector();
		vec.addElement("JMenuItemSalva");
		// In Mac OS X non lascio usare il calcola
		String sistemaOperativo;
		// On Mac OS X the Calcola item is not enabled; the OS name match ignores case.
		if (!(sistemaOperativo = System.getProperty("os.name"))
				.equalsIgnoreCase("Mac OS X")) {
			vec.addElement("JMenuItemCalcola");
		}
		vec.addElement("JMenuItemStampa");
		vec.addElement("JMenuItemChiudi");
		vec.addElement("JMenuItemModalitaOperative");
		vec.addElement("JMenuTrasf");
		vec.addElement("JMenuItemIstruzioniImpresa");
		vec.addElement("JMenuItemIstruzioniProf");
		vec.addElement("JMenuItemTabellaRaccordo20072004");
		vec.addElement("JMenuItemTabellaRaccordo20041993");
		

		String[] menuItems = new String[vec.size()];
		vec.copyInto(menuItems);
		return (menuItems);
	}

	/**
	 * Serve per riconoscere le modifiche nei campi Gerico . I model di tutti i
	 * beans scatenano un evento di cambiamento che viene ricevuto da questo
	 * metodo. Viene settato a false il valore di
	 * documentoSalvato e vengono rimossi gli ascoltatori dai model per evitare
	 * che continuino a scatenare inutilmente l'evento
	 */
	public void modelChanged(ModelEvent evt) {
		rimuoviAscoltoModel();
	}

	/**
	 * Serve per riconoscere le modifiche nei campi Gerico appartenenti ad un
	 * quadro multiplo
	 */
	private void modelChangedQM(ModelEvent evt) {
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		navigatore.aggiorna();
		// With fewer than two quadri the count follows whether quadro 0 is empty: an all-empty
		// quadro counts as 0, otherwise 1.
		if (posizione.getNumeroQuadriMultipli() < 2) { 
			if (posizione.isQuadroMultiploAssente(0)) 
				posizione.setNumeroQuadriMultipli(0);
			else
				posizione.setNumeroQuadriMultipli(1); 
		}
		navigatore.getRimuovi().setEnabled(
				(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1));
	}

	/**
	 * Crea una nuova Posizione scelta dall'utente.
	 * 
	 * @return boolean valore true se una nuova posizione e' selezionata
	 * 				   false altrimenti
	 */
	//########################################################
	private boolean nuova() {
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
		FrmSceltaPosizione f = new FrmSceltaPosizione(owner
				.getFinestra(), true);

		int codiceScelta = f.visualizzaNuova();
		if (codiceScelta == 0) {
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
			ChiaveStudio chiave = f.getChiaveSelezionata();
			if (!controlloOperazione(chiave))
				return false;
			registraUtente(chiave);
			owner.getFinestra().settaStatusBar(settaStringaStatusBar(1), NERO);
			// A new position is not read from file; it is marked unsaved at once and no model
			// listener is registered.
			posizione = new Posizione(chiave);

			ModelloSet mSet = new ModelloSet();
			String tipoReddito=String.valueOf(chiave.getTipoReddito()); 
			creaView(mSet.getView(chiave.getTipoReddito(), false,tipoReddito));
			documentoSalvato = false;
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			owner.getFinestra().settaStatusBar(settaStringaStatusBar(6), NERO);
			owner.getFinestra().settaTitolo(getTitoloframe(chiave));
			settaMenuBarImporto(getValutaImporti());
				
			return true;
		} 
		else {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,owner.getFinestra());
			return false;
		}
	}

	private void nuovoQM() {
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		Vector vetMes = new Vector();
		int indiceAssenzaQM = posizione.getIndiceAssenzaQM();
		if (indiceAssenzaQM != -1) { 
			// An empty quadro at or after the last index blocks adding; an earlier empty one must
			// be removed first.
			if (indiceAssenzaQM >= (posizione.getNumeroQuadriMultipli() - 1)) { 
				vetMes.addElement("E");
				vetMes.addElement(navigatore.getNome() + " " + (indiceAssenzaQM + 1));
				vetMes.addElement("Il quadro deve avere almeno un campo valorizzato!");
				Messaggio m = new Messaggio();
				m.lanciaMessaggio(owner.getFinestra(), vetMes); 
				return;
			}
			else
				if (!cancellaQM(indiceAssenzaQM, "Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?"))
					return;
		}
		// Only a valid current row allows adding; otherwise its errors are highlighted.
		if (controllaRigaQM(navigatore.getIndiceRigaSelezionata())) { // i campi sono sani
			if (posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri()) { // ci sono piu'rigliere libere
				associaModelViewQM(posizione.getModelNuovoQuadroMultiplo());
				posizione.costruisciControlloQM(posizione.getControlliQM().size());
				// Row-selection notifications are suppressed while the new row is selected
				// programmatically, so the selection handler does not recheck the previous row.
				notificaRigaSelezionata = false;
				navigatore.selezionaRiga(posizione.getNumeroQuadriMultipli() - 1);
				navigatore.aggiorna();
				notificaRigaSelezionata = true;
				// metto il fuoco sul primo elemento del quadro appena creato
				String campoErr = (String) posizione.getQuadroMultiplo(0, 2).elementAt(0);
				JComponent view = (JComponent) frmposizione.getComponenteView(campoErr);
				if (view != null)
					view.requestFocus();
			}
			else { // tutti i riquadri sono stati esauriti
				Navigatore n = pannelloNavigatore.getNavigatore();
				n.getAggiungi().setEnabled(false);
				n.getRimuovi().setEnabled(true);
			}
			annerisceCampi();
		}
		else {
			arrossaCampi();
		}
		// The remembered row is updated even when adding failed, so later deletes act on the
		// selected row.
		navigatore.getJTableQuadri().setOldRow(navigatore.getIndiceRigaSelezionata());
	}

	//###########################################################
	private boolean recovery(Vector vVettore) {
		// apre il file di recovery come un file di posizione
		recovery = (RecoverySet) vVettore.elementAt(1);
		String lCodFiscale = recovery.getCodFiscale();
		String lCodiceAttivita = recovery.getCodiceAttivita();
		// The anno value must be numeric or parseInt throws.
		int lAnnoModello = Integer.parseInt(recovery.getAnnomodello());
		recovery.getTipoReddito("TipRedd");

		// apre il recovery
		Hashtable tabella = recovery.apriRecovery();
		// TipologiaContribuente must exist and be numeric; a missing entry throws.
		int tipoRed = Integer.parseInt((String) tabella.get("TipologiaContribuente"));
		if (tipoRed < 0) {
			lanciaErrore(recovery.getMessaggio());
			return false;
		} 
		else {
			owner.getFinestra().settaStatusBar(settaStringaStatusBar(7), NERO);
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra()); 
			ChiaveStudio chiave = new ChiaveStudio(lCodFiscale, lAnnoModello, lCodiceAttivita);
			chiave.setTipoReddito(tipoRed);
			// The user is registered for the rebuilt key before the view is created.
			registraUtente(chiave);
			String valoreModello = (String) tabella.get("ModelloDichiarazione");
			boolean euro=false;
			boolean omocodice=false; 
			euro= ((String) tabella.get("FlagEuro")).equalsIgnoreCase("1");
			omocodice= ((String) tabella.get("FlagOmocodice")).equalsIgnoreCase("1");
			chiave.setEuro(euro); 
			chiave.setModelloDic(valoreModello);	
			chiave.setOmocodice(omocodice);
			chiave.setTipoReddito(tipoRed);
			chiave.setCodice93((String) tabella.get("CodiceAttivita93"));
			posizione = new Posizione(chiave);
			
			ModelloSet mSet = new ModelloSet();
			String tipoReddito = String.valueOf(chiave
					.getTipoReddito()); 
			creaView(mSet.getView(chiave.getTipoReddito(), false,tipoReddito));
			// chiama l'apri di posizione che apre il file e inizializza i vettori
			if (!posizione.apriPosizione(chiave))
				return false;

			// Aggiorno il model per il tipoReddito
			if (posizione.getCampo("TipRedd") != null) {
				associaModelView("TipRedd");
				aggiornaStringaTipoReddito();
			}			
			
			if (!posizione.eseguiControlliDocumento()) {
				arrossaCampi();
			}
			// The recovery file is removed right after reading it, so the restored data exist only
			// in memory until saved.
			rimuoviRecovery();
			if (!posizione.eseguiControlliDocumento()) {
				arrossaCampi();
			}
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,
					owner.getFinestra());
			owner.getFinestra().settaStatusBar(
					this.settaStringaStatusBar(6), NERO);
			owner.getFinestra().settaTitolo(
					this.getTitoloframe(chiave));
			this.settaMenuBarImporto(getValutaImporti());
			// Set last because opening does not register listeners here; the restored data must
			// still be saved.
			documentoSalvato = false;
			return true;
		}
	}

	/**
	 * Registra l'utente per la chiave dello studio indicata.
	 */
	private void registraUtente(ChiaveStudio chiaveStudio) {
		MacchinaSet m = new MacchinaSet();
		m.registraUtente(1, chiaveStudio);
	}

	/**
	 * Serve per riconoscere le modifiche nei campi Gerico di tipo testo . I
	 * DocumentListeners generano un ChangeEvent.
	 */
	public void removeUpdate(ChangeEvent evt) {
		rimuoviAscoltoModel();
	}

	/**
	 * Gestisce la condizione di riga appena evidenziata nella tabella dei
	 * quadri multipli
	 */
	private void rigaQMSelezionata(ListSelectionEvent evt) {
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		Messaggio messaggio = new Messaggio();
		if (evt instanceof Navigatore.MyListSelectionEvent) {
			Navigatore.MyListSelectionEvent evento = (Navigatore.MyListSelectionEvent) evt;
			// Event id 2 rebinds the newly selected row and rechecks it; id 3 handles leaving the
			// old row.
			if (evento.getId() == 2) { 
				int indiceRigaSelezionata = navigatore.getIndiceRigaSelezionata();
				if (indiceRigaSelezionata != -1) {
					associaModelViewQM(posizione.getQuadroMultiplo(
							indiceRigaSelezionata, 5));
				}
				if ((posizione.getControlliQM().size() > 0)) { 
					if (posizione.eseguiControlloQM(indiceRigaSelezionata)) {
						annerisceCampi();
					}
					else
						arrossaCampi();
				}
			}
			else if (evento.getId() == 3) { 
				int indiceAssenzaQM = posizione.getIndiceAssenzaQM();
				if (indiceAssenzaQM != -1) { 
					controllaRigaVuotaQM(indiceAssenzaQM);
				}
				else
					if ((posizione.getControlliQM().size() > 0)
							&& (!posizione.eseguiControlloQM(evt.getLastIndex()))) { 
						arrossaCampi();
						if (messaggio.lanciaMessaggio(owner.getFinestra(), getListaMessErrori("W")) == 0) {
							trasferisciFuocoCampoErrato(getPannelloCorrente());
							selezionaRigaQM(evt.getLastIndex()); 
						}
					}
			}
		}
	}

	/**
	 * elimina i listeners dai model di tutti i beans e segna il documento
	 * come modificato.
	 */
	private void rimuoviAscoltoModel() {
		GericoModel model = null;
		Enumeration vetModel;

		if (documentoSalvato == true) {
			documentoSalvato = false;
		}

		vetModel = posizione.getCampi().elements();
		while (vetModel.hasMoreElements()) {
			model = (GericoModel) vetModel.nextElement();
			// Removing every listener after the first change means later edits cost no
			// notifications until the next subscribe.
			model.removeModelListener(this);
		}
	}

	/**
	 * cancella il recovery e lo azzera
	 */
	private void rimuoviRecovery() {
		if (recovery != null) {
			recovery.cancellaRecovery();
			recovery = null;
		}
	}

	private void salvaAlChiudi(boolean naturale) {
		// Runs the calculation first: if it fails the document stays open and unsaved; the
		// empty-quadro question can then cancel the close before anything is written.
		if (!salvaDocumento(false))
			return;
		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())) {
			return;
		}
		// Both branches write the file and close; errors only add a message before that.
		if (posizione.eseguiControlliDocumento()) {
			Vector vet = new Vector();
			vet.addElement("Benvenuto");
			posizione.salva();
			this.chiusuraDiBase();
		}
		else {
			Messaggio m = new Messaggio();
			Vector vettore = getListaMessErrori("C");
			m.lanciaMessaggio(owner.getFinestra(), vettore);
			posizione.salva();
			this.chiusuraDiBase();
		}
	}
	

	private void salvaDocumento() {
		// Nothing happens if the document is already saved or the calculation fails; the progress
		// dialog starts after the save has finished.
		if (!documentoSalvato) {
			if (!salvaDocumento(false))
				return;
			eseguiSalvaDocumento();
			GericoProgressDialog dlg = new GericoProgressDialog("","Salvataggio in corso...",6);
			dlg.start();
		}
	}
	
	/**
	 * Prepara il salvataggio del documento corrente eseguendo il calcolo e
	 * memorizzando il flag di calcolabilita'
	 * @param showEsito true se si vuole visualizzare l'esito
	 */
	//################################################################################################
	public boolean salvaDocumento(boolean showEsito) {
		
		// An unmodified document counts as saved without any calculation.
		if(documentoSalvato){
			return true;
		}
	
		int radWar = 0;
		CalcoloParametri calcolo;
		
		boolean distribuire = false;
		calcolo = new CalcoloParametri(owner, posizione, this);
		try {
			// The result decides whether the invisible calculation runs; an exception aborts the
			// save.
			distribuire = calcolo.verificaCodiceAttivitaEscluso(false);
		} catch (FileEccezioni fe) {
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			new Messaggio().lanciaMessaggio(owner.getFinestra(), "Il salvataggio non "
				+ "e' stato effettuato.", "E");
			return false;
		}
		if (!posizione.eseguiControlliDocumento()) {
			if (posizione.getVecMsgErrori().size() > 0) {
				radWar = 1;
			} 
		}

		String tipoReddito = (posizione.getChiave().getTipoReddito()+"").trim();
		ValutaNumericModelConSegno modelloP01302 = null;
		// Tipo reddito 2 needs P01302 to be a signed currency model; it is normalised before the
		// calculation and restored after it.
		if(tipoReddito.equals("2"))
		{
			if(posizione.getCampi().get("P01302") instanceof ValutaNumericModelConSegno)
				modelloP01302 = (ValutaNumericModelConSegno) posizione.getCampi().get("P01302");
			else 
			{
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				new Messaggio().lanciaMessaggio(owner.getFinestra(), "ATTENZIONE: "
					+"il model del campo P01302 non risulta correttamente impostato."
					+" Impossibile procedere con il salvataggio dei dati.", "E");
				return false;
			}
			
			try
			{
				calcolo.normalizzazioneCampoP01302PerCalcolo(posizione.getCampi());
			}
			catch (FileEccezioni e)
			{
				// If the first normalisation fails, a restore is still attempted with the original
				// model and any error from it is ignored.
				try
				{
					calcolo.normalizzazioneCampoP01302PostCalcolo(posizione.getCampi(), modelloP01302);
				}
				catch (FileEccezioni ex){}
					
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				new Messaggio().lanciaMessaggio(owner.getFinestra(), "Il salvataggio non " 
					+ "e' stato effettuato.", "E");
				return false;
			}
		}
		
		
		String esito = "";
		if (distribuire) {
			// NON lascio usare calcola invisibile e salva in Mac OS X
			String sistemaOperativo;
			// On Mac OS X the calculation is skipped and the result is treated as "0", i.e.
			// calculable.
			if (!(sistemaOperativo = System.getProperty("os.name")).
					equalsIgnoreCase("Mac OS X")) {
			esito = calcolo.eseguiCalcoloInvisibile(showEsito);
			}
			else // siamo in mac os x non possiamo eseguire calcola invisibile
				esito="0";
		}
		else
			esito = "-1";
		
		if(tipoReddito.equals("2"))
		{
			try
			{
				calcolo.normalizzazioneCampoP01302PostCalcolo(posizione.getCampi(), modelloP01302);
			}
			catch(FileEccezioni e)
			{
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				new Messaggio().lanciaMessaggio(owner.getFinestra(), "Il " 
					+ "salvataggio non e' stato effettuato.", "E");
				return false;
			}
		}
		
		try
		{
			// VAT rates are normalised only when the position is calculable, using "2" for tipo
			// reddito 2 and "1" otherwise.
			if(esito.equals("-1") == false)
			{
				if(tipoReddito.equals("2"))
					calcolo.normalizzazioneAliquotaIva("2");
				else
					calcolo.normalizzazioneAliquotaIva("1");
			}
			memorizzaFlagCalcolabilita(esito);
			return true;
		}
		catch(FileEccezioni e)
		{
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			
			new Messaggio().lanciaMessaggio(owner.getFinestra(), "Il " 
				+ "salvataggio non e' stato effettuato.", "E");
			return false;
		}
	}// Fine metodo salvaDocumento
	
	/**
	 * memorizza il flagCalcolabilita durante l'operazione di salvataggio della posizione
	 * @param esito dell'esecuzione del calcolo
	 */
	private void memorizzaFlagCalcolabilita (String esito) throws FileEccezioni
	{
		GericoModel mod = null;
		String calcolabile = "";
		// The flag is inverted against the result: "-1" (not calculable) stores "1", anything else
		// stores "0".
		if (esito.trim().equalsIgnoreCase("-1")) {
			calcolabile = "1";
		} else {
			calcolabile = "0";
		}
		try {
			Hashtable campi = posizione.getCampi();
			// FlagCalcolabilita must exist among the fields; a missing entry throws a
			// NullPointerException, not FileEccezioni.
			mod = (GericoModel) campi.get("FlagCalcolabilita");
			mod.setValue(calcolabile);
			campi.put("FlagCalcolabilita", mod);
		} catch (ControlloFormaleException e) {
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("ControllerQuestionario."
					+ "memorizzaFlagCalcolabilita: errore nella "
					+ "registrazione " + "del <Flag Calcolabilita> "
					+ "nell'hashtable");
			throw fe;
		}
	}

	private void selezionaRigaQM(final int index) {
		// seleziona la riga in modo differito (100 ms), dopo il ridisegno dei pannelli
		Timer timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pannelloNavigatore.getNavigatore().selezionaRiga(index);
			}
		});
		timer.setRepeats(false);
		timer.start();
	}

	/**
	 * imposta il testo della voce di menu degli importi
	 */
	// ########################################################################
	public void settaMenuBarImporto(String testo) {

		owner.getFinestra().getJMenuImporto()
				.setText(testo);
	}

	/**
	 * Ritorna la stringa da visualizzare durante l'esecuzione delle operazioni
	 * presenti nella classe.
	 */
	private String settaStringaStatusBar(int tipoStato) {
		String stringa = " ";
		switch (tipoStato) {
		case 1: {
			stringa = "Creazione di un nuovo Posizione in corso... ";
			break;
		}
		case 2: {
			stringa = "Apertura Posizione in corso... ";
			break;
		}
		case 3: {
			stringa = "Chiusura Posizione in corso ";
			break;
		}
		case 4: {
			stringa = "Salvataggio Posizione in Corso ";
			break;
		}
		case 5: {
			stringa = "Eliminazione Posizione in corso... ";
			break;
		}
		case 6: {
			stringa = " ";
			break;
		}
		case 7: {
			stringa = "Ripristino Posizione in corso...";
			break;
		}
		}
		return stringa;
	}

	/**
	 * Visualizza o meno i componenti relativi alla decimalizzazione dei campi
	 * valuta
	 */
	private void setVisibleComponentsDecimale(boolean b) {
		// Nothing happens until componentsDecimale has been set.
		if (componentsDecimale != null) {
			Component comp = null;
			for (int i = 0; i < componentsDecimale.size(); i++) {
				comp = (Component) componentsDecimale.elementAt(i);
				comp.setVisible(b);
			}
		}
	}

	/**
	 * Stampa la posizione e, se calcolabile, l'esito del calcolo
	 */
	private void stampa() {
		String[]elencoParametri = getArrayStampaQuestionario(posizione.getChiave());
        String path=System.getProperty("user.dir") + File.separator + IConst.DIR_STAMPE;
        String nome = getNomeFileStampa(path); // ritorna il nome del file o null se viene cliccato Annulla.
        if (nome == null) return;
        File file = new File(path,nome); // crea il file File.
        RptLibro libro = new RptLibro(file, owner.getFinestra());
		try { // controllo calcolabilita'
			CalcoloParametri calcolo=new CalcoloParametri(owner, posizione, this);
			String esito=calcolo.eseguiCalcoloInvisibile(false);
			// The calculation is run twice: once to test calculability, then in full without
			// messages to fill the results.
			if (!esito.equals("-1")) { 
				calcolaSenzaMessaggi();
				Object[] o = {libro, elencoParametri, posizione,esitoImpresa, esitoProfessionista};
				frmposizione.stampa(o);
				frmposizione.stampaCalcolo(o);
			}
			else {// il questionario non e' calcolabile
				Object[] o = { libro, elencoParametri, posizione };
				frmposizione.stampa(o);
			}
			libro.stampa();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void stampa2007() {
		String[]elencoParametri = getIntestazionePagineStampa(posizione.getChiave());

		String path = System.getProperty("user.dir") + File.separator
				+ IConst.DIR_STAMPE;
		String nome = getNomeFileStampa(path); // ritorna il nome del file
												// o null se viene
												// cliccato Annulla.
		if (nome == null) {
			return;
		}
		File file = new File(path, nome); // crea il file File.
		RptLibro libro = new RptLibro(file, owner.getFinestra());

		try {
			Object[] o;
			String sistemaOperativo;
			String versioneSistemaOperativo;
			sistemaOperativo = System.getProperty("os.name");
			versioneSistemaOperativo = System.getProperty("os.version");
			CalcoloParametri calcolo = new CalcoloParametri(owner, posizione,
					this);
			// tolgo lo stampa calcolo in Mac OS X
			if (!(sistemaOperativo.equalsIgnoreCase("Mac OS X"))) {
				String esito = calcolo.eseguiCalcoloInvisibile(false);
				if (!esito.equals("-1") && calcolaSenzaMessaggi()) { // eseguo calcolo e stampe
					o = new Object[] { libro, elencoParametri, posizione,
							esitoImpresa, esitoProfessionista };
					frmposizione.stampaCalcolo(o);
					// toglie il pannello dell'esito aperto dal calcolo; la posizione resta aperta
					owner.rimuoviPannello();
				} else { // il questionario non e' calcolabile o il calcolo non e' riuscito
					o = new Object[] { libro, elencoParametri, posizione };
					frmposizione.stampa(o);
				}
			}
			libro.stampa();
			
		} catch (Throwable t) {
			MetodiUtili.logEccezioni(t);
		}
	}

	/**
	 * Controlla errori e warning del quadro corrente al cambio di tab e li
	 * mostra; ritorna true se il cambio di tab e' consentito.
	 */
	public boolean consentiCambioTab(FrmPosizione source) {
		boolean tabCambiata = false;
		Vector v = new Vector();
		// rimuove l'eventuale quadro multiplo vuoto
		rimuoviRigaVuotaQM(posizione.getIndiceAssenzaQM(), v);
		Vector vet = null;
		Messaggio m = new Messaggio();
		frmposizione = source;
		// recupera il pannello della tabbed precedente
		int indexOldTab = frmposizione
				.getIndexOldTab();
		// The panel is the tab being left, read through the old tab index.
		GericoScrollPane gsp = (GericoScrollPane) frmposizione
				.getComponentAt(indexOldTab);
		JViewport vp = gsp.getViewport();
		PannelloPerTabbed p = (PannelloPerTabbed) vp.getComponent(0);

		// viene rimosso il rosso dai campi errati presenti solo sul pannello
		// corrente
		annerisceCampi(p.getComponents());

		String nomePanel = p.getName();
		if (!posizione.eseguiControlliQuadro(nomePanel)) {
			arrossaCampi(); // bisogna arrossare i campi dei quadri multipli
			vet = getListaMessErrori("W");
			if (v != null) {
				vet.add(" ");
				vet.addAll(v);
			}
			if (!posizione.eseguiWarning(p.getName())) { // controllo i
																// warnings
				Vector vetWar = getListaMesWarning("I");
				// concateno i messaggi di errore e warning (gli avvisi di rimozione sono gia' in vet)
				// The type code at the head of the warning list is dropped so the merged list
				// keeps only the error code.
				if (vetWar.size() != 0)
					vetWar.removeElementAt(0);// tolgo la prima informazione E,Q,
												// I
				vet.addAll(vetWar);// aggiungo gli warning a
										// quelli esistenti
			}
			int scelta = m.lanciaMessaggio(owner.getFinestra(), vet);
			// Choice 0 keeps the user on the tab to fix errors; choice 1 allows the change despite
			// errors; any other answer leaves tabCambiata false.
			if (scelta == 0) {
				trasferisciFuocoErrato(p);
				tabCambiata = false;
			} else if (scelta == 1) {
				if (!posizione.eseguiWarning(p.getName())) {}
				creaRecovery();
				frmposizione.setIndexOldTab(frmposizione
						.getIndexNewTab());
				tabCambiata = true;
			}
		} else { // non ci sono errori
			// sul pannello corrente, solo warning
			if (!posizione.eseguiWarning(p.getName())) { // controllo i
																// warnings
				Vector vetWar = getListaMesWarning("I");
				if (v.size() != 0) {
					vetWar.add(" ");
					vetWar.addAll(v);
				}
				m.lanciaMessaggio(owner.getFinestra(), vetWar);
			} else if (v.size() != 0) {
				v.insertElementAt("I", 0);
				m.lanciaMessaggio(owner.getFinestra(), v);
			}
			// Every allowed tab change saves a recovery copy of the current data.
			creaRecovery();
			frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
			tabCambiata = true;
		}
		if (tabCambiata) {
			// Only the newly selected tab gets the selected colour.
			for (int i = 0; i < frmposizione.getTabCount(); i++) {
				if (i != frmposizione.getIndexNewTab()){
					frmposizione.setBackgroundAt(i,
							IConst.TABBED_DEFAULT_COLOR);}
				else {
					frmposizione.setBackgroundAt(i,
							IConst.TABBED_SELECTED_COLOR);
				}
			}
		}
		return tabCambiata;
	}

	/**
	 * ritorna l'etichetta del modello in funzione della stringa passata
	 */
	private String stringaModello(String valoreModello) {
		String strSing = "";
		// The modello code must be numeric; codes outside 1 to 10 give an empty label.
		int ival = Integer.parseInt(valoreModello);
		switch (ival) {
		case 1: {
			strSing = "UNICO - Persone fisiche - Quadro RE";
			break;
		}
		case 2: {
			strSing = "UNICO - Persone fisiche - Quadro RF";
			break;
		}
		case 3: {
			strSing = "UNICO - Persone fisiche Quadro RG";
			break;
		}
		case 4: {
			strSing = "UNICO - Societa' di persone - Quadro RE";
			break;
		}
		case 5: {
			strSing = "UNICO - Societa' di persone - Quadro RF";
			break;
		}
		case 6: {
			strSing = "UNICO - Societa' di persone - Quadro RG";
			break;
		}
		case 7: {
			strSing = "UNICO - Societa' di capitali";
			break;
		}
		case 8: {
			strSing = "UNICO - Enti non commerciali - Quadro RE";
			break;
		}
		case 9: {
			strSing = "UNICO - Enti non commerciali - Quadro RF";
			break;
		}
		case 10: {
			strSing = "UNICO - Enti non commerciali - Quadro RG";
			break;
		}
		}
		return (strSing);
	}
	
	/**
	 * Mette il fuoco sul primo campo errato presente nel pannello.
	 * @param pane oggetto Pannello sul quale spostare il fuoco del componente
	 */
	//###################################
	private void trasferisciFuocoCampoErrato(GericoPannello pane) {
		// Throws if there are no failing fields; only the first one gets focus.
		String campo = (String) posizione.getCampiErrati().elementAt(0);
		String cod = this.getCodiceViewQM(campo);
		Component[] components = pane.getComponents();

		// Recursion into sub-panels does not stop the outer loop, so a match in a sub-panel and
		// one on this level can both request focus; a component with no name throws.
		for (int i = 0; i < pane.getComponentCount(); i++) { // controlla tutti i componenti
			if (components[i] instanceof GericoPannello) { // componente con sotto-componenti
				trasferisciFuocoCampoErrato((GericoPannello) components[i]);
			} else if (components[i].getName().equalsIgnoreCase(cod)) {
				((JComponent) components[i]).requestFocus();
				pane.validate();
				return;
			}
		}
	}
	
	/**
	 * 
	 * Mette il fuoco sul primo campo errato del pannello, memorizzandolo come
	 * ultimo componente con fuoco.
	 * 
	 * @param pane
	 *            oggetto Pannello sul quale spostare il fuoco del componente
	 */
	//###################################
	private void trasferisciFuocoErrato(GericoPannello pane) {

		// Restores a default focus manager before requesting focus, since it may have been turned
		// off during a dialog.
		FocusManager.setCurrentManager(new DefaultFocusManager());
		String cod = "";

		String campo=(String) posizione.getCampiErrati().elementAt(0);
		cod=this.getCodiceViewQM(campo);
		
		Component[] components = pane.getComponents();
		for (int i = 0; i < pane.getComponentCount(); i++) { // controlla tutti i componenti
			if (components[i] instanceof GericoPannello) { // componente con sotto-componenti
				trasferisciFuocoErrato((GericoPannello) components[i]);
			} else {
				String componentName = components[i].getName();
				if (componentName.equalsIgnoreCase(cod)) {
						// The focused field is remembered on the panel.
						pane.ultimoComponenteConFuoco = (JComponent) components[i];
						pane.ultimoComponenteConFuoco.requestFocus();
					return;
				}
			}
		}
	}

	/*
	 * MouseEvent
	 */
	public void mouseClicked(MouseEvent evt) {
		if (!(evt.getSource() instanceof GericoTable)) {
			return;
		}
		GericoTable grid = (GericoTable) evt.getSource();
		int rigaNuova = grid.rowAtPoint(evt.getPoint());
		// Clicks outside rows or on the current row are ignored.
		if (rigaNuova == -1 || (rigaNuova == grid.getOldRow())) {
			return;
		}
		boolean associaModelQM = false;
		int indiceAssenzaQM = posizione.getIndiceAssenzaQM();
		if (indiceAssenzaQM != -1) {
			// When an empty quadro exists, moving depends only on the user accepting its removal;
			// the other rows are not checked.
			if (controllaRigaVuotaQM(indiceAssenzaQM)) {
				associaModelQM = true; // scambio riga
			} else {
				// Refusal puts the selection back on the previous row.
				grid.setRowSelectionInterval(grid.getOldRow(), grid.getOldRow());
			}
		}
		else if (posizione.getControlliQM().size() > 0) {
			if (!posizione.eseguiControlloQM(grid.getOldRow())) {
				arrossaCampi();
				Messaggio messaggio = new Messaggio();
				if (messaggio.lanciaMessaggio(owner.getFinestra(), getListaMessErrori("W")) == 0) { // si torna alla riga con l'errore
					grid.setRowSelectionInterval(grid.getOldRow(), grid.getOldRow());
					trasferisciFuocoErrato(getPannelloCorrente());
				} 
				else
					associaModelQM = true; // mi sposto sull'altra riga
			}
			else
				associaModelQM = true; // controllato ok
		}
		else
			associaModelQM = true;
		if (associaModelQM) {
			if (rigaNuova != -1) {
				associaModelViewQM(posizione.getQuadroMultiplo(rigaNuova, 5));
			}
			if ((posizione.getControlliQM().size() > 0)) {
				if (posizione.eseguiControlloQM(rigaNuova)) {
					annerisceCampi();
				} 
				else
					arrossaCampi();
			}
			// The new row is stored only when the move was accepted.
			grid.setOldRow(rigaNuova);
		}
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}
	
	public void calcola(){
		CalcoloParametri calcolo = new CalcoloParametri(owner, posizione, this);
		try
		{
			calcolo.eseguiCalcolo(true, false);
		} 
		catch (FileEccezioni e)
		{
			new Messaggio().lanciaMessaggio(owner.getFinestra(), "Eccezione durante il calcolo: " 
				+ e.getMessage(), "E");
			e.printStackTrace();
		}
	}
	
	//Esegue il calcolo senza mostrare i messaggi che lo precedono; usata in stampa.
	//Ritorna true se l'esito e' stato calcolato (il suo pannello e' in cima)
	public boolean calcolaSenzaMessaggi(){
		CalcoloParametri calcolo = new CalcoloParametri(owner, posizione, this);
		try
		{
			calcolo.eseguiCalcolo(false,false);
		}
		catch (FileEccezioni e)
		{
			new Messaggio().lanciaMessaggio(owner.getFinestra(), "Eccezione durante il calcolo: " 
				+ e.getMessage(), "E");
		}
		return owner.getVecController().elementAt(0) instanceof ControllerEsitoCalcolo;
	}
	
	//salva l'esito del calcolo sulla classe in modo da poterlo stampare
	public void salvaEsito() {
		// If several esito controllers are present, the last one in the list wins; both results
		// are null if none exists.
		Vector vecController = this.owner.getVecController();
		this.esitoImpresa = null;
		this.esitoProfessionista = null;
		try {
			for (int i = 0; i < vecController.size(); i++) {
				Object controller = vecController.elementAt(i);
				if (controller instanceof ControllerEsitoCalcolo) {
					ControllerEsitoCalcolo c = (ControllerEsitoCalcolo) controller;
					this.esitoImpresa = c.getEsitoImpresa();
					this.esitoProfessionista = c.getEsitoProfessionista();
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Aggiunge il controller per la visualizzazione dell'esito del calcolo.
	 * @param dati vettore con l'esito
	 */
	//##################################################
	public void aggiungiControllerPerEsito(String model, Vector dati, boolean copia)
	{
		// The class name of the controller to create is put first, as aggiungiController expects;
		// model and copia are not used.
		dati.insertElementAt("parametri.calcolo.ControllerEsitoCalcolo", 0);
		owner.aggiungiController(dati);
	}
	
	public EsitoImpresa getEsitoImpresa() {
		return this.esitoImpresa;
	}

	public EsitoProfessionista getEsitoProfessionista() {
		return this.esitoProfessionista;
	}

	public void setEsitoImpresa(EsitoImpresa esitoImpresa) {
		this.esitoImpresa = esitoImpresa;
	}

	public void setEsitoProfessionista(EsitoProfessionista esitoProfessionista) {
		this.esitoProfessionista = esitoProfessionista;
	}
	
}
