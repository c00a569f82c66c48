package controller;

import static common.Componenti.cerca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import modelEntity.ModelloSet;
import modelEntity.RecoverySet;
import modelSession.ChiaveStudio;
import modelSession.Posizione;

import org.junit.Test;

import common.CartellaDiProva;
import common.Risposte;

/**
 * Calcola su una posizione aperta (ripresa dal recovery come alla ripartenza, MainCtrl.gestioneRecovery):
 * record ricavi00.dat, motore (calcolo.bat) ed esito mostrato da ControllerEsitoCalcolo; codice
 * escluso e dati anomali fermano il calcolo con il loro messaggio.
 */
public class CalcolaTest {

	private MainCtrl main;

	/** apre la posizione come il ripristino del recovery e ne restituisce il controllo */
	private PosizioneCtrl apri(int tipo, String modello, String codice, String codice93) throws Exception {
		// Every call prepares the working directory again, so a second call in a test discards the
		// first program state.
		main = AvvioDiProva.avvia();
		ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2007, codice);
		chiave.setTipoReddito(tipo);
		chiave.setModelloDic(modello);
		chiave.setCodice93(codice93);
		chiave.setEuro(true);
		RecoverySet recovery = new RecoverySet(chiave);
		recovery.setEsistenzaRecovery(false);
		// The recovery is written and then read back by a new RecoverySet, as after a restart.
		assertTrue(recovery.scriviRecovery(new Posizione(chiave).getStudioDaSalvare()));
		RecoverySet ripreso = new RecoverySet();
		assertTrue(ripreso.controllo());
		Vector v = new Vector();
		v.addElement("Recovery");
		v.addElement(ripreso);
		main.aggiungiController(v);
		// The opened position is expected to be the first controller.
		return (PosizioneCtrl) main.getVecController().elementAt(0);
	}

	/** scrive nel campo della finestra come l'utente */
	private void digita(String codice, String valore) {
		((JTextComponent) cerca(MainCtrl.getFinestra(), codice)).setText(valore);
	}

	/** Calcola, poi il testo dell'esito e di un importo; Chiudi torna alla posizione */
	private String[] calcola(PosizioneCtrl ctrl, String importo) {
		// The esito controller must take index 0 once calcola returns.
		ctrl.calcola();
		ControllerEsitoCalcolo esito = (ControllerEsitoCalcolo) main.getVecController().elementAt(0);
		// Only the panel for the position's income type exists.
		Component pannello = esito.getEsitoImpresa() != null ? esito.getEsitoImpresa() : esito.getEsitoProfessionista();
		String[] testi = { ((JLabel) cerca(pannello, "lblFlagCongruita")).getText().trim(),
				((JLabel) cerca(pannello, importo)).getText().trim() };
		((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemChiudi")).doClick();
		// Chiudi must bring back the same controller for the next calculation.
		assertTrue(main.getVecController().elementAt(0) == ctrl);
		return testi;
	}

	/**
	 * The calculation runs an external script, so the timeout caps a hung engine.
	 */
	@Test(timeout = 120000)
	public void congruoENonCongruoPerImpresaEProfessionista() throws Exception {
		// impresa: puntuale = 1,2 x costo del venduto + 1,5 x personale = 750.000
		PosizioneCtrl ctrl = apri(2, "2", "681000", "70120");
		digita("P00101", "500000");
		digita("P01001", "100000");
		digita("P02501", "900000");
		// 900.000 declared is at or above 750.000.
		assertEquals("CONGRUO", calcola(ctrl, "lblRicavoDichiarato")[0]);
		digita("P02501", "600000");
		String[] esito = calcola(ctrl, "lblMaggiorRicavo");
		assertEquals("NON CONGRUO", esito[0]);
		// 750.000 - 600.000 = 150.000 shortfall.
		assertEquals("150.000,00", esito[1]);

		// professionista: puntuale = 1,2 x (compensi a terzi + consumi) = 360.000
		ctrl = apri(1, "1", "691020", "74112");
		digita("Q00101", "200000");
		digita("Q00201", "100000");
		digita("Q01101", "400000");
		assertEquals("CONGRUO", calcola(ctrl, "lblCompensiDiciarati")[0]);
		digita("Q01101", "300000");
		esito = calcola(ctrl, "lblMaggioriCompensi");
		assertEquals("NON CONGRUO", esito[0]);
		// 360.000 - 300.000 = 60.000; before that, 400.000 was at or above 360.000.
		assertEquals("60.000,00", esito[1]);
	}

	/** il calcolo si ferma al messaggio: nessun record per il motore, nessun esito */
	private void calcoloFermato(PosizioneCtrl ctrl) throws Exception {
		// The responder starts first because calcola blocks on the modal message.
		Risposte.rispondi("Ok");
		ctrl.calcola();
		assertEquals(1, Risposte.premuti());
		// The directory was freshly prepared, so this file could only come from this calculation.
		assertFalse(new File("ricavi00.dat").exists());
		assertTrue(main.getVecController().elementAt(0) == ctrl);
	}

	@Test(timeout = 120000)
	public void codiceAttivitaEsclusoNonCalcola() throws Exception {
		PosizioneCtrl ctrl = apri(2, "2", "011110", "01110");
		digita("P02501", "100000");
		calcoloFermato(ctrl);
	}

	@Test(timeout = 120000)
	public void posizioneConDatiAnomaliNonCalcola() throws Exception {
		PosizioneCtrl ctrl = apri(2, "2", "681000", "70120");
		// resi superiori ai ricavi: controllo P02602 <= P02601
		digita("P02601", "100");
		digita("P02602", "500");
		calcoloFermato(ctrl);
	}

	/** un secondo caricamento del modello non ripete gli elementi del calcolo */
	@Test
	public void elementiDelCalcoloDiUnSoloCaricamento() throws Exception {
		// Only the files are needed here, not the window.
		CartellaDiProva.prepara();
		ModelloSet specifiche = new ModelloSet();
		specifiche.getModel("2", false, "2");
		int elementi = specifiche.getElementiCalcoloVect().size();
		assertTrue(elementi > 0);
		// A second load on the same ModelloSet must not append the elements again.
		specifiche.getModel("2", false, "2");
		assertEquals(elementi, specifiche.getElementiCalcoloVect().size());
	}
}
