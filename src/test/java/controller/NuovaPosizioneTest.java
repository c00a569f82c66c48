/*
 * Opens "Nuova posizione" from the main window menu and works the position as a user would, from
 * @Before startup through AvvioDiProva.avvia. The nuova helper starts a filler thread that waits
 * for the choice window, types each group of data on the Swing event thread and presses Fine.
 * Meanwhile the test thread clicks the menu item. The tests then change pages, type into fields
 * found by component name, press Salva or Chiudi and read the archive files by relative path.
 * Dialog answers are set beforehand with Risposte.rispondi, and Risposte.premuti gives the count
 * the tests check.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import viewWin.FrmNuovoPannelloCodiciAttivita;
import viewWin.FrmPosizione;
import viewWin.FrmSceltaPosizione;
import viewWin.Navigatore;
import viewWin.PannelloInserimentoDatiPosizione;
import viewWin.PannelloNuovaPosizione;

import common.Risposte;

/**
 * Nuova posizione dal menu della finestra principale, la compilazione delle pagine con i
 * controlli al cambio di pagina e i quadri multipli, Salva e Chiudi.
 */
public class NuovaPosizioneTest {

	/**
	 * A 16-character code for a self-employed position; IMPRESA is the 11-digit code used for a
	 * company position.
	 */
	private static final String PROFESSIONISTA = "RSSMRA80A01H501U";
	private static final String IMPRESA = "12345670017";

	@Before
	public void avvia() throws Exception {
		AvvioDiProva.avvia();
	}

	/**
	 * Digita il testo nel campo mostrato, un tasto alla volta, come la tastiera.
	 */
	private static void digita(Component campo, String testo) {
		// Each character goes in as a KEY_TYPED event sent straight to the component, so the
		// field's own key handling runs, unlike setText; callers run it on the event thread.
		for (int i = 0; i < testo.length(); i++)
			campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, testo.charAt(i)));
	}

	/**
	 * modello is an index into the model combo box.
	 */
	private static void compila(FrmSceltaPosizione finestra, String cf, int modello, String codice07, String codice93) {
		PannelloNuovaPosizione pannello = (PannelloNuovaPosizione) finestra.getContentPane();
		PannelloInserimentoDatiPosizione dati = pannello.getPannelloInserimentoDatiPosizione();
		FrmNuovoPannelloCodiciAttivita codici = (FrmNuovoPannelloCodiciAttivita) pannello.getComponentSelezione();
		// Each field is cleared before typing, so a retry after a rejected attempt does not add to
		// the earlier text.
		dati.getCodiceFiscale().setText("");
		digita(dati.getCodiceFiscale(), cf);
		dati.getModelloDichiarazione().setSelectedIndex(modello);
		codici.getCodice07().setText("");
		digita(codici.getCodice07(), codice07);
		codici.getCodice93().setText("");
		digita(codici.getCodice93(), codice93);
	}

	/**
	 * Preme Nuova e compila la finestra "Nuova posizione"; dopo Fine, per ogni rifiuto atteso
	 * legge il messaggio, preme Ok e ricompila con i dati seguenti.
	 * @param dati gruppi di codice fiscale, indice del modello, codice 2007 e codice 1993 (solo
	 * l'ultimo accettato)
	 * @return i testi dei messaggi di rifiuto
	 */
	private static String[] nuova(final Object... dati) throws Exception {
		// Every four values make one attempt, and all but the last expect a rejection: 12 values
		// give 3 attempts and 2 messages; 4 values give an empty array.
		final String[] messaggi = new String[dati.length / 4 - 1];
		// The menu click in voce goes through invokeAndWait and does not return while the choice
		// window is open, so the window has to be filled from another thread.
		Thread compilatore = new Thread() {
			public void run() {
				try {
					final FrmSceltaPosizione finestra = (FrmSceltaPosizione) attendi(FrmSceltaPosizione.class);
					for (int i = 0; i < dati.length; i += 4) {
						final int d = i;
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								// Filling runs on the event thread and finishes before Fine is
								// pressed.
								compila(finestra, (String) dati[d], (Integer) dati[d + 1], (String) dati[d + 2], (String) dati[d + 3]);
							}
						});
						// Fine is queued with invokeLater, because it may open a message dialog
						// that would block an invokeAndWait.
						premi(((PannelloNuovaPosizione) finestra.getContentPane()).getPannelloInserimentoDatiPosizione().getFine(), false);
						// Only attempts before the last wait for a JOptionPane dialog; the last
						// group is expected to be accepted.
						if (d / 4 < messaggi.length) {
							JDialog messaggio = (JDialog) attendi(JOptionPane.class);
							messaggi[d / 4] = testo(messaggio);
							// After Ok the choice window is filled again with the next group.
							Risposte.rispondi("Ok");
							Risposte.premuti();
						}
					}
				} catch (Exception e) {
					// Errors are only printed; the test then fails on its own checks of the
					// resulting state.
					e.printStackTrace();
				}
			}
		};
		compilatore.start();
		voce("JMenuItemNuova");
		// Waits at most 30 seconds; if the thread is still running, some messages may still be
		// null.
		compilatore.join(30000);
		return messaggi;
	}

	private static void voce(String voce) throws Exception {
		premi((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get(voce), true);
	}

	private static void premi(final AbstractButton pulsante, boolean attendi) throws Exception {
		Runnable premi = new Runnable() {
			public void run() {
				pulsante.doClick();
			}
		};
		// With attendi, the caller continues only after the click handler has run; otherwise the
		// click is only queued.
		if (attendi)
			SwingUtilities.invokeAndWait(premi);
		else
			SwingUtilities.invokeLater(premi);
	}

	/**
	 * Attende una finestra mostrata della classe indicata, o che contiene un componente di
	 * quella classe.
	 */
	private static Window attendi(Class tipo) throws InterruptedException {
		// Polls up to 200 times, 100 ms apart, for about 20 seconds before failing.
		for (int attese = 0; attese < 200; attese++) {
			Window[] finestre = Window.getWindows();
			for (int i = 0; i < finestre.length; i++)
				if (finestre[i].isShowing() && cerca(finestre[i], tipo) != null)
					return finestre[i];
			Thread.sleep(100);
		}
		throw new AssertionError("Finestra non mostrata: " + tipo.getName());
	}

	private static Component cerca(Component c, Object chiave) {
		// A String key matches a component name, and a Class key matches an instance; && binds
		// tighter than ||.
		if (chiave.equals(c.getName()) || chiave instanceof Class && ((Class) chiave).isInstance(c))
			return c;
		// Depth-first search; the first match in child order wins.
		for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
			Component trovato = cerca(((Container) c).getComponent(i), chiave);
			if (trovato != null)
				return trovato;
		}
		return null;
	}

	private static String testo(Component messaggio) {
		// The dialog lines are read from its JList and each is followed by a space: lines "a" and
		// "b" give "a b ".
		JList righe = (JList) cerca(messaggio, JList.class);
		String testo = "";
		for (int i = 0; i < righe.getModel().getSize(); i++)
			testo += righe.getModel().getElementAt(i) + " ";
		return testo;
	}

	private static FrmPosizione posizione() {
		// Null when no position is open, which the Chiudi test checks.
		return (FrmPosizione) cerca(MainCtrl.getFinestra(), FrmPosizione.class);
	}

	private static Component campo(String codice) {
		return cerca(posizione(), codice);
	}

	/**
	 * Digita il testo nel campo della posizione indicato dal codice.
	 */
	private static void scrivi(final String codice, final String testo) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				digita(campo(codice), testo);
			}
		});
	}

	/**
	 * Cambia pagina come un clic sulla linguetta.
	 */
	private static void pagina(final int indice) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				posizione().setSelectedIndex(indice);
			}
		});
	}

	private static String leggi(String file) throws Exception {
		return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.ISO_8859_1);
	}

	private static String archivio(String cf) throws Exception {
		String riga = leggi("archivi/studi.txt");
		assertTrue(riga, riga.contains("*" + cf + "*"));
		// The archive file name is the eight characters between the "*" nine places before the
		// code and the "*" just before it. If the code starts at index 20, the name is
		// substring(11, 19). Only the first occurrence in the whole file counts.
		return leggi("archivi/" + riga.substring(riga.indexOf(cf) - 9, riga.indexOf(cf) - 1) + ".txt");
	}

	@Test
	public void nuovaMostraLePagineESalvaIValoriDigitati() throws Exception {
		// Company code, model index 5 and the two activity codes, accepted on the first try.
		nuova(IMPRESA, 5, "681000", "70120");
		assertTrue(MainCtrl.getFinestra().getTitle().startsWith("P.IVA:" + IMPRESA + ", "));
		assertEquals(3, posizione().getTabCount());
		assertEquals("Unita' locali", posizione().getTitleAt(2));
		// The page check asks a question when leaving page 0; Continua is set before the switch
		// and the count is consumed afterwards.
		Risposte.rispondi("Continua");
		pagina(1);
		Risposte.premuti();
		// "25x0000" is typed, but "250000" must be saved, so the field drops the x keystroke.
		scrivi("P02501", "25x0000");
		voce("JMenuItemSalva");
		String salvata = archivio(IMPRESA);
		assertTrue(salvata, salvata.contains("P02501=250000"));
		assertTrue(salvata, salvata.contains("CodiceAttivita93=70120"));
		assertTrue(salvata, salvata.contains("RigaFileGuida="));
	}

	@Test
	public void nuovaRifiutaIlCodiceFiscaleErratoELAttivitaConStudiDiSettore() throws Exception {
		// Three attempts: a code with its last character changed, then an activity subject to
		// settore studies, then valid data that opens the position.
		String[] messaggi = nuova(PROFESSIONISTA.replace('U', 'X'), 1, "691020", "74112",
			PROFESSIONISTA, 1, "561011", "55301", PROFESSIONISTA, 1, "691020", "74112");
		assertTrue(messaggi[0], messaggi[0].contains("codice fiscale"));
		assertTrue(messaggi[1], messaggi[1].contains("studi di settore"));
		assertEquals("Dati generali", posizione().getTitleAt(0));
	}

	@Test
	public void controlliDellaPaginaCorreggiRestaContinuaProsegue() throws Exception {
		nuova(IMPRESA, 5, "681000", "70120");
		// Correggi must keep page 0 after one dialog; Continua must move to page 1.
		Risposte.rispondi("Correggi");
		pagina(1);
		assertEquals(1, Risposte.premuti());
		assertEquals(0, posizione().getSelectedIndex());
		Risposte.rispondi("Continua");
		pagina(1);
		assertEquals(1, Risposte.premuti());
		assertEquals(1, posizione().getSelectedIndex());
		// After moving on, the recovery file holds the activity, the company code and the year.
		assertTrue(leggi("dati/recovery.txt").contains("*681000*" + IMPRESA + "*2007*"));
	}

	@Test
	public void aggiungiERimuoviUnaRigaDelQuadroMultiplo() throws Exception {
		nuova(IMPRESA, 5, "681000", "70120");
		Risposte.rispondi("Continua");
		pagina(2);
		Risposte.premuti();
		// The Navigatore on page 2 handles the rows of the multiple frame.
		Navigatore navigatore = (Navigatore) cerca(posizione(), Navigatore.class);
		final JTable tabella = navigatore.getJTableQuadri();
		scrivi("L00101", "RM");
		// Aggiungi starts a new row, so "MI" goes into the second row and the table then has 2
		// rows.
		premi(navigatore.getAggiungi(), true);
		scrivi("L00101", "MI");
		assertEquals(2, tabella.getRowCount());
		// Pressed, released and clicked 2 px inside cell (0, 1), as a mouse would, so the table's
		// listeners load the first row into the fields.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				java.awt.Rectangle riga = tabella.getCellRect(0, 1, true);
				tabella.dispatchEvent(new MouseEvent(tabella, MouseEvent.MOUSE_PRESSED, 0, 0, riga.x + 2, riga.y + 2, 1, false));
				tabella.dispatchEvent(new MouseEvent(tabella, MouseEvent.MOUSE_RELEASED, 0, 0, riga.x + 2, riga.y + 2, 1, false));
				tabella.dispatchEvent(new MouseEvent(tabella, MouseEvent.MOUSE_CLICKED, 0, 0, riga.x + 2, riga.y + 2, 1, false));
			}
		});
		assertEquals("RM", ((JTextComponent) campo("L00101")).getText());
		// Si confirms the removal asked by Rimuovi; the remaining row is the MI one.
		Risposte.rispondi("Si");
		premi(navigatore.getRimuovi(), true);
		assertEquals(1, Risposte.premuti());
		assertEquals(1, tabella.getRowCount());
		assertEquals("MI", ((JTextComponent) campo("L00101")).getText());
	}

	/**
	 * Un meno da solo nell'importo con segno P01302 ferma la preparazione del calcolo: Salva e
	 * Chiudi col salvataggio dicono che il salvataggio non e' stato fatto, non scrivono la
	 * posizione e non la chiudono.
	 */
	@Test(timeout = 60000)
	public void salvataggioNonEffettuatoNonScriveENonChiude() throws Exception {
		nuova(IMPRESA, 5, "681000", "70120");
		Risposte.rispondi("Continua");
		pagina(1);
		Risposte.premuti();
		// A lone "-" in the signed amount; the single Ok answers the message shown by Salva.
		scrivi("P01302", "-");
		Risposte.rispondi("Ok");
		voce("JMenuItemSalva");
		assertEquals(1, Risposte.premuti());
		assertEquals("", leggi("archivi/studi.txt"));
		// Chiudi asks two questions answered Si and then shows one message answered Ok; the file
		// stays empty and the position stays open.
		Risposte.rispondi("Si", "Si", "Ok");
		voce("JMenuItemChiudi");
		assertEquals(3, Risposte.premuti());
		assertEquals("", leggi("archivi/studi.txt"));
		assertTrue(posizione() != null);
	}

	@Test
	public void codiciAttivitaRiempitiDiNuovoSostituisconoLaListaPrecedente() throws Exception {
		// Built directly rather than through the menu; passing the model's own data to setDati
		// again must not add components to the code list.
		PannelloNuovaPosizione pannello = new PannelloNuovaPosizione(new FrmSceltaPosizione(MainCtrl.getFinestra(), true));
		FrmNuovoPannelloCodiciAttivita codici = (FrmNuovoPannelloCodiciAttivita) pannello.getComponentSelezione();
		int componenti = codici.getListaCodiciAttivitaPane().getComponentCount();
		codici.setDati(pannello.getModel().getDati());

		assertEquals(componenti, codici.getListaCodiciAttivitaPane().getComponentCount());
	}

	@Test
	public void chiudiChiedeDiSalvareETornaAlBenvenuto() throws Exception {
		// The professional position must show income type 1 on its first page.
		nuova(PROFESSIONISTA, 1, "691020", "74112");
		assertEquals("1 - Lavoro autonomo", ((JTextComponent) campo("TipRedd")).getText().trim());
		pagina(1);
		scrivi("Q01101", "120000");
		// Both Si answers are given during Chiudi, and the second save is the one that writes
		// Q01101.
		Risposte.rispondi("Si", "Si");
		voce("JMenuItemChiudi");
		assertEquals(2, Risposte.premuti());
		assertTrue(archivio(PROFESSIONISTA).contains("Q01101=120000"));
		assertEquals(null, posizione());
		// Back at the welcome state, the Nuova item is enabled again.
		assertTrue(((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemNuova")).isEnabled());
	}
}
