package viewWin;

import common.Messaggio;

import java.awt.BorderLayout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import modelSession.ApriPosizioneModel;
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
		// No path (selection cleared) or the root alone leaves the model unchanged.
		if (percorso == null || percorso.getPathCount() < 2)
			return;
		String codiceFiscale = percorso.getPathComponent(1).toString();
		// Drops the " (CF)" or " (P.IVA)" suffix, e.g. "12345678901 (P.IVA)" gives "12345678901".
		codiceFiscale = codiceFiscale.substring(0, codiceFiscale.lastIndexOf(" ("));
		CodAttModel codiceAttivitaModel = (CodAttModel)getModel().getCodiceAttivitaModel();
		try {
			((CodFiscModel)getModel().getCodiceFiscaleModel()).setValue(codiceFiscale);
			if (percorso.getPathCount() > 2) {
				// l'etichetta dell'attivita' e' "codice - descrizione", o il solo codice
				String codiceAttivita = percorso.getLastPathComponent().toString();
				// E.g. "12.34 - Descrizione" gives "12.34".
				int fine = codiceAttivita.indexOf(" - ");
				codiceAttivitaModel.setValue(fine < 0 ? codiceAttivita : codiceAttivita.substring(0, fine));
			} else
				codiceAttivitaModel.setDefaultValue();
		} catch (ControlloFormaleException ex) {
			new Messaggio().lanciaMessaggio(this, ex.getMessage(), "E");
		}
		// The status bar shows the chosen label even when the code was rejected.
		setTextStatusBar(percorso.getLastPathComponent().toString());
	}

	protected AbstractTreePane createComponentSelezione() {
		return new FrmAlbero();
	}

	protected SceltaPosizioneModel createModel() {
		return new ApriPosizioneModel();
	}

	/**
	 * Mostra codice fiscale, codice attivita' e anno, aggiunge la bottoniera e ascolta l'albero.
	 */
	protected void initialize() {
		super.initialize();
		setName("PannelloApriPosizione");
		PannelloInserimentoDatiPosizione pannelloDati = getPannelloInserimentoDatiPosizione();
		// Only fiscal code, activity code and year are shown when opening a position.
		pannelloDati.setModelloDichiarazioneVisible(false);
		pannelloDati.setTipoRedditoVisible(false);
		pannelloDati.setOmoCodiceVisible(false);
		pannelloDati.setCodiciStudioVisible(false);
		pannelloDati.setProgressivoVisible(false);
		pannelloDati.setAnnoVisible(true);
		getJPanelSud().add(pannelloDati.getBottonieraJP(), BorderLayout.CENTER);
		// The tree exists only after super.initialize(), so the listener is added afterwards.
		getComponentSelezione().getTree().addTreeSelectionListener(new AlberoSelectionListener());
		setTextStatusBar("Selezionare la posizione nell'albero");
	}
}
