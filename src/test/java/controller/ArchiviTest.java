/*
 * Drives the backup and restore of the archives through the welcome window's menu as a user would,
 * and checks the message shown when a guide page is missing. The program is started once for the
 * whole class on a fresh working copy, so the tests share its archives and windows. Each menu
 * action runs on the event thread through invokeLater. Meanwhile the test thread finds the
 * SceltaFile window, fills in the path, and lets Risposte close the resulting message dialog.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import modelEntity.PosizioneSet;
import modelSession.ChiaveStudio;
import modelSession.Posizione;
import modelSession.SceltaFile;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Risposte;

/**
 * Salvataggio e ripristino degli archivi e guide, dal menu della finestra di benvenuto.
 */
public class ArchiviTest {

	private static MainCtrl main;

	@BeforeClass
	public static void avvia() throws Exception {
		main = AvvioDiProva.avvia();
	}

	/**
	 * Keys differ only by the two activity codes, so two positions of the same taxpayer and year
	 * can coexist in the archives.
	 */
	private static ChiaveStudio chiave(String codice, String codice93) {
		ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2007, codice);
		chiave.setTipoReddito(2);
		chiave.setModelloDic("2");
		chiave.setCodice93(codice93);
		return chiave;
	}

	/**
	 * Writes the value into field P02501 of a new position for the key and saves it to the
	 * archives.
	 */
	private static void salva(ChiaveStudio chiave, String ricavi) throws Exception {
		Posizione posizione = new Posizione(chiave);
		posizione.getCampo("P02501").setValue(ricavi);
		posizione.salva();
	}

	private static AbstractButton voce(String nome) {
		return (AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get(nome);
	}

	/** Sceglie dal menu la voce, scrive il percorso nella finestra SceltaFile e preme il bottone. */
	private static void sceltaFile(String nomeVoce, String percorso, String bottone) throws Exception {
		final AbstractButton voce = voce(nomeVoce);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				voce.doClick();
			}
		});
		// Polls up to 100 times at 100 ms, about ten seconds. If no SceltaFile shows, finestra
		// stays null and the search below throws a NullPointerException.
		SceltaFile finestra = null;
		for (int i = 0; i < 100 && finestra == null; i++) {
			Window[] finestre = Window.getWindows();
			for (int j = 0; j < finestre.length; j++)
				if (finestre[j] instanceof SceltaFile && finestre[j].isShowing())
					finestra = (SceltaFile) finestre[j];
			Thread.sleep(100);
		}
		((JTextField) cerca(finestra, JTextField.class, null)).setText(percorso);
		final AbstractButton conferma = (AbstractButton) cerca(finestra, AbstractButton.class, bottone);
		// Started before the click so the background responder is already polling when the outcome
		// dialog opens; the assertion then requires exactly one Ok.
		Risposte.rispondi("Ok");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				conferma.doClick();
			}
		});
		assertEquals(1, Risposte.premuti());
	}

	/** Il primo componente della classe data (e col testo dato, se non null) dentro c. */
	private static Component cerca(Container c, Class classe, String testo) {
		Component[] figli = c.getComponents();
		for (int i = 0; i < figli.length; i++) {
			// The cast to AbstractButton runs only when testo is non-null, so a text may be passed
			// only for button classes.
			if (classe.isInstance(figli[i]) && (testo == null || testo.equals(((AbstractButton) figli[i]).getText())))
				return figli[i];
			// Depth-first: a match inside a child is returned before later siblings are examined.
			Component trovato = figli[i] instanceof Container ? cerca((Container) figli[i], classe, testo) : null;
			if (trovato != null)
				return trovato;
		}
		return null;
	}

	@Test
	public void ripristinoRiportaLaPosizioneEliminataDopoIlSalvataggio() throws Exception {
		ChiaveStudio salvata = chiave("681000", "70120");
		salva(salvata, "150000");
		File copia = new File(System.getProperty("user.dir"), "copia");
		copia.mkdir();
		sceltaFile("JMenuItemSalvataggioArchivi", copia.getPath(), "Salva");
		assertTrue(new File(copia, "backup/studi.txt").exists());

		// After the backup the saved position is deleted and a different one is added, so the
		// restore must bring back the first while keeping the second.
		assertTrue(new PosizioneSet().eliminaStudio(salvata));
		ChiaveStudio successiva = chiave("682001", "70200");
		salva(successiva, "90000");

		sceltaFile("JMenuItemRipristinoArchivi", copia.getPath(), "Ripristina");

		assertNotNull(new PosizioneSet().getDocumento(salvata));
		Posizione riaperta = new Posizione(chiave("681000", "70120"));
		assertTrue(riaperta.apriPosizione(salvata));
		assertEquals("150000", riaperta.getCampo("P02501").getValue());
		assertNotNull(new PosizioneSet().getDocumento(successiva));
	}

	@Test
	public void salvataggioCopiaLeRigheVuoteComeSono() throws Exception {
		// Empty and whitespace-only lines check that the backup copies line content unchanged
		// instead of dropping or trimming it.
		List righe = Arrays.asList(new String[] {"riga uno", "", "riga tre", "   ", "riga cinque"});
		File note = new File("archivi/note.txt");
		Files.write(note.toPath(), righe);
		File copia = new File(System.getProperty("user.dir"), "copiaNote");
		copia.mkdir();
		try {
			sceltaFile("JMenuItemSalvataggioArchivi", copia.getPath(), "Salva");
		} finally {
			// Deleted in finally so the extra file does not stay in the shared archives folder for
			// the later tests.
			note.delete();
		}
		assertEquals(righe, Files.readAllLines(new File(copia, "backup/note.txt").toPath()));
	}

	@Test
	public void guidaMancanteDaIlSuoMessaggio() throws Exception {
		// With the page removed, the menu item must report it in one dialog, which Risposte
		// answers with Ok.
		assertTrue(new File("guida/generale/modope.htm").delete());
		Risposte.rispondi("Ok");
		voce("JMenuItemModalitaOperative").doClick();
		assertEquals(1, Risposte.premuti());
	}
}
