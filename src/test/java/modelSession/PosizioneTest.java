/*
 * Saves a business position through Posizione and then reopens it, deletes it, or runs its
 * document checks, all inside the folder returned by CartellaDiProva.prepara. Each test starts
 * from a freshly prepared folder and creates a PosizioneSet before anything else. The key built by
 * chiave serves both to save and to find the row in archivi/studi.txt. That row's file name points
 * to archivi/<name>.txt, which holds the data and which deletion removes.
 */
package modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import org.junit.Before;
import org.junit.Test;

import common.CartellaDiProva;

/**
 * Una posizione d'impresa salvata e riaperta come fanno PosizioneCtrl (Salva, Apri) e
 * PosizioneSet (Elimina), sulla copia di app/ del test.
 */
public class PosizioneTest {

	private File cartella;

	@Before
	public void prepara() throws Exception {
		cartella = CartellaDiProva.prepara();
		new PosizioneSet();
	}

	private ChiaveStudio chiave() {
		ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2007, "681000");
		chiave.setTipoReddito(2);
		chiave.setModelloDic("2");
		chiave.setCodice93("70120");
		return chiave;
	}

	private List righeStudi() throws Exception {
		return Files.readAllLines(new File(cartella, "archivi/studi.txt").toPath(), StandardCharsets.ISO_8859_1);
	}

	private Posizione salvata() throws Exception {
		Posizione posizione = new Posizione(chiave());
		posizione.getCampo("P02501").setValue("150000");
		// getModelNuovoQuadroMultiplo is called before L00201 is set. The reopened position then
		// reports exactly one multiple section, and it holds 120.
		posizione.getModelNuovoQuadroMultiplo();
		posizione.getCampo("L00201").setValue("120");
		posizione.salva();
		return posizione;
	}

	@Test
	public void salvataERiapertaRestituisceValoriERigaDiStudi() throws Exception {
		salvata();

		List righe = righeStudi();
		assertEquals(1, righe.size());
		// The first save takes progressive 000001. The key fields, separated by "*", start at
		// offset 8 of the row.
		assertTrue(((String) righe.get(0)).indexOf("*RSSMRA80A01H501U*681000*000001*2007*0*0*") == 8);
		RigaPosizioneSet riga = new PosizioneSet().getDocumento(chiave());
		assertEquals("000001", riga.getProgressivo());

		// The reopening key sets only the income type, not the declaration model. apriPosizione
		// fills that in from the saved data, which is checked as "2" below.
		ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2007, "681000");
		chiave.setTipoReddito(2);
		Posizione riaperta = new Posizione(chiave);
		assertTrue(riaperta.apriPosizione(chiave));
		assertEquals("150000", riaperta.getCampo("P02501").getValue());
		assertEquals(1, riaperta.getNumeroQuadriMultipli());
		// Element 1 of getQuadroMultiplo(0, 6) carries the value typed into L00201.
		assertEquals("120", riaperta.getQuadroMultiplo(0, 6).elementAt(1));
		assertEquals("2", chiave.getModelloDic());
	}

	@Test
	public void eliminataSparisconoRigaEFile() throws Exception {
		salvata();
		String nomeFile = new PosizioneSet().getDocumento(chiave()).getNomeFile();
		assertTrue(new File(cartella, "archivi/" + nomeFile + ".txt").exists());

		assertTrue(new PosizioneSet().eliminaStudio(chiave()));

		assertTrue(righeStudi().isEmpty());
		assertFalse(new File(cartella, "archivi/" + nomeFile + ".txt").exists());
		assertNull(new PosizioneSet().getDocumento(chiave()));
		// Once deleted, the row, the data file and the lookup are all gone, and opening the same
		// key returns false.
		assertFalse(new Posizione(chiave()).apriPosizione(chiave()));
	}

	@Test
	public void campoErratoDopoIControlli() throws Exception {
		Posizione posizione = new Posizione(chiave());
		posizione.getCampo("P02601").setValue("100");
		posizione.getCampo("P02602").setValue("500");

		// P02601=100 together with P02602=500 makes the checks fail. P02602 is listed as wrong,
		// with at least one message.
		assertFalse(posizione.eseguiControlliDocumento());
		assertTrue(posizione.getCampiErrati().contains("P02602"));
		assertFalse(posizione.getVecMsgErrori().isEmpty());
	}
}
