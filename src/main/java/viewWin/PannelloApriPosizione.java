package viewWin;

import common.Messaggio;

import java.awt.BorderLayout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import modelSession.ApriPosizioneModel;
import modelSession.NuovaPosizioneModel;
import modelSession.SceltaPosizioneModel;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;

/**
 * Pannello per l'apertura di una posizione presente in archivio: l'albero FrmAlbero mostra
 * le posizioni per codice fiscale e attivita'; la scelta di un nodo valorizza il codice fiscale
 * e il codice attivita' del model.
 */
public class PannelloApriPosizione extends PannelloSceltaPosizione {

	private class AlberoSelectionListener implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			alberoValueChanged(e);
		}
	}

	/** Fornisce le descrizioni delle attivita' usate come etichette dell'albero */
	private NuovaPosizioneModel descrizioniModel = null;

	public PannelloApriPosizione() {
		super();
		initialize();
	}

	/**
	 * Quando cambia il nodo selezionato: il nodo di primo livello e' il codice fiscale
	 * ("codice (CF)" o "codice (P.IVA)"), quello di secondo livello la descrizione dell'attivita'.
	 */
	private void alberoValueChanged(TreeSelectionEvent e) {
		TreePath percorso = e.getNewLeadSelectionPath();
		if (percorso == null || percorso.getPathCount() < 2)
			return;
		String codiceFiscale = percorso.getPathComponent(1).toString();
		codiceFiscale = codiceFiscale.substring(0, codiceFiscale.lastIndexOf(" ("));
		CodAttModel codiceAttivitaModel = (CodAttModel)getModel().getCodiceAttivitaModel();
		try {
			((CodFiscModel)getModel().getCodiceFiscaleModel()).setValue(codiceFiscale);
			String codiceAttivita = null;
			if (percorso.getPathCount() > 2)
				codiceAttivita = getCodiceAttivita(codiceFiscale, percorso.getLastPathComponent().toString());
			if (codiceAttivita == null)
				codiceAttivitaModel.setDefaultValue();
			else
				codiceAttivitaModel.setValue(codiceAttivita);
		} catch (ControlloFormaleException ex) {
			new Messaggio().lanciaMessaggio(this, ex.getMessage(), "E");
		}
		setTextStatusBar(percorso.getLastPathComponent().toString());
	}

	protected AbstractTreePane createComponentSelezione() {
		return new FrmAlbero();
	}

	protected SceltaPosizioneModel createModel() {
		return new ApriPosizioneModel();
	}

	/**
	 * Ricava il codice attivita' della posizione del codice fiscale indicato la cui descrizione
	 * e' quella del nodo scelto.
	 * @return il codice attivita', null se non trovato
	 */
	private String getCodiceAttivita(String codiceFiscale, String descrizione) {
		if (descrizioniModel == null)
			descrizioniModel = new NuovaPosizioneModel();
		String[][] dati = getModel().getDati();
		for (int i = 0; i < dati.length; i++) {
			// le righe sono {codice fiscale, anno, codice attivita', progressivo}
			if (dati[i][0].equals(codiceFiscale) && descrizione.equals(descrizioniModel.getDescrizione(dati[i][2])))
				return dati[i][2];
		}
		return null;
	}

	/**
	 * Mostra codice fiscale, codice attivita' e anno, aggiunge la bottoniera e ascolta l'albero.
	 */
	protected void initialize() {
		super.initialize();
		setName("PannelloApriPosizione");
		PannelloInserimentoDatiPosizione pannelloDati = getPannelloInserimentoDatiPosizione();
		pannelloDati.setModelloDichiarazioneVisible(false);
		pannelloDati.setTipoRedditoVisible(false);
		pannelloDati.setOmoCodiceVisible(false);
		pannelloDati.setCodiciStudioVisible(false);
		pannelloDati.setProgressivoVisible(false);
		pannelloDati.setAnnoVisible(true);
		getJPanelSud().add(pannelloDati.getBottonieraJP(), BorderLayout.CENTER);
		getComponentSelezione().getTree().addTreeSelectionListener(new AlberoSelectionListener());
		setTextStatusBar("Selezionare la posizione nell'albero");
	}
}
