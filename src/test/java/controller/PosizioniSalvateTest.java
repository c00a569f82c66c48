/*
 * Works on positions already in the archive: each test starts the program with AvvioDiProva.avvia,
 * writes positions directly through Posizione.salva, and then uses Apri, Elimina and Salva from
 * the main window menu. It checks the controller vector of MainCtrl, the fields of the open
 * position and the files dati/macchine.txt, archivi/studi.txt and the per-position archive files,
 * all read by relative path. The scegli helper runs a background thread that waits for the choice
 * window and selects the node in its tree. Meanwhile the test thread clicks the menu item. Dialog
 * answers are set beforehand through Risposte.
 */
package controller;

import static common.Componenti.cerca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import modelEntity.PosizioneSet;
import modelSession.ApriPosizioneModel;
import modelSession.ChiaveStudio;
import modelSession.Posizione;
import zaldaNo.GericoModel;

import org.junit.Test;

import viewWin.FrmAlbero;
import viewWin.FrmPosizione;
import viewWin.FrmSceltaPosizione;
import viewWin.PannelloApriPosizione;

import common.Risposte;

/**
 * Le posizioni salvate in archivio: Apri, Elimina, il recovery alla ripartenza e il blocco di
 * una posizione aperta su un'altra postazione, dal menu della finestra principale.
 */
public class PosizioniSalvateTest {

	private static final String IMPRESA = "01234567897";
	private static final String PROFESSIONISTA = "RSSMRA80A01H501U";

	/**
	 * Salva in archivio una posizione come fa Salva, con un importo degli elementi contabili.
	 */
	private static void salva(String codiceFiscale, String campo, String valore) throws Exception {
		// The company code selects activity 681000, income type 2, model 5 and code 70120; any
		// other code gets 691020, type 1, model 1 and 74112.
		boolean impresa = codiceFiscale.equals(IMPRESA);
		ChiaveStudio chiave = new ChiaveStudio(codiceFiscale, 2007, impresa ? "681000" : "691020");
		chiave.setTipoReddito(impresa ? 2 : 1);
		chiave.setModelloDic(impresa ? "5" : "1");
		chiave.setCodice93(impresa ? "70120" : "74112");
		Posizione posizione = new Posizione(chiave);
		posizione.getCampo(campo).setValue(valore);
		// salva must report success, or the test stops here.
		assertTrue(posizione.salva());
	}

	/**
	 * Preme la voce di menu; nella finestra di scelta sceglie nell'albero l'attivita' del codice
	 * fiscale indicato e preme Fine.
	 */
	private static void scegli(String voce, final String codiceFiscale) throws Exception {
		// Polls up to 100 times, 100 ms apart, for about 10 seconds; if no window appears, it
		// gives up silently and the test fails on its checks.
		new Thread() {
			public void run() {
				for (int attese = 0; attese < 100; attese++) {
					Window[] finestre = Window.getWindows();
					for (int i = 0; i < finestre.length; i++)
						if (finestre[i] instanceof FrmSceltaPosizione && finestre[i].isShowing()) {
							final PannelloApriPosizione pannello = (PannelloApriPosizione) ((FrmSceltaPosizione) finestre[i]).getContentPane();
							// The tree is changed on the event thread with invokeLater, since this
							// thread only has to schedule the choice.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									JTree albero = pannello.getComponentSelezione().getTree();
									// Expanding a row adds its children after it, so getRowCount
									// grows and the loop reaches the rows it has just revealed.
									for (int r = 0; r < albero.getRowCount(); r++) {
										albero.expandRow(r);
										TreePath percorso = albero.getPathForRow(r);
										// A path of 3 parts is root, taxpayer node and activity
										// node; the activity under a node starting with the code
										// is selected, and a later match replaces an earlier one.
										if (percorso.getPathCount() == 3 && percorso.getPathComponent(1).toString().startsWith(codiceFiscale))
											albero.setSelectionPath(percorso);
									}
									// Fine is pressed even if nothing matched.
									pannello.getPannelloInserimentoDatiPosizione().getFine().doClick();
								}
							});
							// The choice is scheduled only once, then the thread ends.
							return;
						}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		// The thread is started before the click, because the click does not return while the
		// choice window is open.
		premi(voce);
	}

	private static void premi(String voce) throws Exception {
		final AbstractButton voceMenu = (AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get(voce);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				voceMenu.doClick();
			}
		});
	}

	private static String testo(String campo) {
		return ((JTextComponent) cerca(MainCtrl.getFinestra(), campo)).getText().trim();
	}

	private static String macchine() throws Exception {
		File file = new File("dati/macchine.txt");
		// A missing lock file counts as empty.
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : "";
	}

	@Test
	public void apriRiapreConIValoriEBloccaFinoAChiudi() throws Exception {
		MainCtrl main = AvvioDiProva.avvia();
		salva(PROFESSIONISTA, "Q01101", "98000");

		scegli("JMenuItemApri", PROFESSIONISTA);

		// Opening a position adds a second controller to the vector.
		assertEquals(2, main.getVecController().size());
		assertEquals("98000", testo("Q01101"));
		assertTrue(MainCtrl.getFinestra().getTitle().indexOf(PROFESSIONISTA) >= 0);
		// The lock entry is host name, "*1*", code, "/" and activity, then "*".
		String riga = InetAddress.getLocalHost().getHostName() + "*1*" + PROFESSIONISTA + "/691020*";
		assertTrue(macchine().indexOf(riga) >= 0);

		Risposte.rispondi("Si");
		premi("JMenuItemChiudi");
		assertEquals(1, Risposte.premuti());
		assertEquals(1, main.getVecController().size());
		// Chiudi takes the entry out of the lock file, and the vector goes back to one controller.
		assertEquals("", macchine().trim());
	}

	@Test
	public void alberoRiempitoDiNuovoMostraOgniPosizioneUnaVolta() throws Exception {
		AvvioDiProva.avvia();
		salva(IMPRESA, "P02501", "150000");
		FrmAlbero albero = new FrmAlbero();
		String[][] dati = new ApriPosizioneModel().getDati();
		// The same data is set twice; the tree must still hold a single taxpayer node and report
		// no change.
		albero.setDati(dati);
		albero.setDati(dati);

		assertEquals(1, albero.getComponentCount());
		assertEquals(1, albero.getTree().getModel().getChildCount(albero.getTree().getModel().getRoot()));
		assertFalse(albero.isModificato(IMPRESA, null));
	}

	@Test
	public void eliminaTogliePosizioneDaStudiEDaArchivi() throws Exception {
		AvvioDiProva.avvia();
		salva(IMPRESA, "P02501", "150000");
		// The file name is read before Elimina, because afterwards the position can no longer be
		// looked up.
		String nomeFile = new PosizioneSet().getDocumento(new ChiaveStudio(IMPRESA, 2007, "681000")).getNomeFile();

		Risposte.rispondi("Si");
		scegli("JMenuItemElimina", IMPRESA);

		assertEquals(1, Risposte.premuti());
		assertTrue(Files.readAllLines(new File("archivi/studi.txt").toPath()).isEmpty());
		// Both the entry in studi.txt and the position's own file must be gone.
		assertFalse(new File("archivi/" + nomeFile + ".txt").exists());
	}

	@Test
	public void recoveryAllaRipartenzaRiportaIValoriNonSalvati() throws Exception {
		AvvioDiProva.avvia();
		salva(PROFESSIONISTA, "Q01101", "98000");
		scegli("JMenuItemApri", PROFESSIONISTA);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) cerca(MainCtrl.getFinestra(), "Q01101")).setText("99500");
				((FrmPosizione) cerca(MainCtrl.getFinestra(), FrmPosizione.class.getName())).setSelectedIndex(1);
			}
		});
		// il programma cade: la finestra sparisce senza Chiudi e il programma riparte
		MainCtrl.getFinestra().dispose();
		new PosizioneSet();
		// Si answers the recovery question asked by the new startup.
		Risposte.rispondi("Si");
		final MainCtrl main = new MainCtrl();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// avvio runs on the event thread, as the window code expects.
				main.avvio();
			}
		});

		assertEquals(1, Risposte.premuti());
		// After recovery, the position is open again with the unsaved 99500 rather than the saved
		// 98000.
		assertEquals(2, main.getVecController().size());
		assertEquals("99500", testo("Q01101"));
	}

	/**
	 * Salva toglie il quadro multiplo vuoto, anche quando non e' la riga mostrata, e tiene quelli
	 * valorizzati.
	 */
	@Test
	public void salvaToglieIlQuadroVuotoETieneGliAltri() throws Exception {
		AvvioDiProva.avvia();
		ChiaveStudio chiave = new ChiaveStudio(IMPRESA, 2007, "681000");
		chiave.setTipoReddito(2);
		chiave.setModelloDic("5");
		chiave.setCodice93("70120");
		Posizione posizione = new Posizione(chiave);
		// Each pass adds a frame through getModelNuovoQuadroMultiplo and sets its province field,
		// element 0, except for "" which leaves the middle frame empty: RM, empty, NA.
		String[] province = {"RM", "", "NA"};
		for (int i = 0; i < province.length; i++) {
			GericoModel provincia = (GericoModel) posizione.getModelNuovoQuadroMultiplo().elementAt(0);
			if (!province[i].equals(""))
				provincia.setValue(province[i]);
		}
		assertTrue(posizione.salva());
		scegli("JMenuItemApri", IMPRESA);
		// An amount is typed before Salva, and the single Si answers its dialog.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) cerca(MainCtrl.getFinestra(), "P02501")).setText("150000");
			}
		});

		Risposte.rispondi("Si");
		premi("JMenuItemSalva");
		assertEquals(1, Risposte.premuti());
		Posizione salvata = new Posizione(chiave);
		assertTrue(salvata.apriPosizione(chiave));
		// Only the two filled frames survive, in order, read through column 6 of each frame.
		assertEquals(2, salvata.getNumeroQuadriMultipli());
		assertEquals("RM", salvata.getQuadroMultiplo(0, 6).elementAt(0));
		assertEquals("NA", salvata.getQuadroMultiplo(1, 6).elementAt(0));
	}

	@Test
	public void posizioneApertaSuAltraPostazioneRifiutata() throws Exception {
		MainCtrl main = AvvioDiProva.avvia();
		salva(IMPRESA, "P02501", "150000");
		Vector righe = new Vector();
		// The lock entry uses a different host name, "ALTRA" plus the local one, so the position
		// counts as open on another station.
		righe.add("ALTRA" + InetAddress.getLocalHost().getHostName() + "*1*" + IMPRESA + "/681000*");
		Files.write(new File("dati/macchine.txt").toPath(), righe);

		Risposte.rispondi("Ok");
		scegli("JMenuItemApri", IMPRESA);

		// Apri shows one message answered Ok, opens nothing and leaves the other station's entry
		// unchanged.
		assertEquals(1, Risposte.premuti());
		assertEquals(1, main.getVecController().size());
		assertEquals(righe, new Vector(Files.readAllLines(new File("dati/macchine.txt").toPath())));
	}
}
