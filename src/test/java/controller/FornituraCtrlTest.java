package controller;

import static common.Componenti.cerca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import modelSession.SceltaFile;

import org.junit.Test;

import viewWin.FrmFornitura;

import common.Risposte;

/**
 * Acquisizione della fornitura d'esempio (trasferiti/fornitura.txt: due posizioni valide e una
 * con l'anno errato) dal menu della finestra principale, come la fa l'utente.
 */
public class FornituraCtrlTest {

	/**
	 * Scrive il percorso nella scelta del file quando compare, poi la conferma e risponde Si
	 * alla domanda se continuare.
	 */
	private static void scegliFile(final String percorso) {
		// The chooser is polled for up to 300 × 100 ms. The thread gives up if it is interrupted.
		new Thread() {
			public void run() {
				for (int i = 0; i < 300; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof SceltaFile && w.isShowing()) {
							((JTextComponent) cerca(w, "JTextFieldPercorso")).setText(percorso);
							// "OK" confirms the file dialog. The look-and-feel's yes text then
							// answers the question whether to continue.
							Risposte.rispondi("OK", UIManager.getString("OptionPane.yesButtonText"));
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
	}

	private static void premi(String voce) {
		((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get(voce)).doClick();
	}

	private static String testo(Component radice, String nome) {
		return ((JTextComponent) cerca(radice, nome)).getText().trim();
	}

	/**
	 * Acquisisce la fornitura dal menu, come l'utente.
	 * @return il pannello del riepilogo
	 */
	private static FrmFornitura acquisisci(MainCtrl main, File fornitura) throws Exception {
		scegliFile(fornitura.getPath());
		premi("JMenuItemAquisizione");
		// Both answers queued by scegliFile must have been used.
		assertEquals(2, Risposte.premuti());
		// The first element of the controller vector is the one currently shown.
		return (FrmFornitura) ((FornituraCtrl) main.getVecController().firstElement()).pannelloAttivo;
	}

	/**
	 * Sceglie la riga del riepilogo e preme Apri.
	 * @return il codice fiscale della posizione aperta
	 */
	private static String apri(MainCtrl main, final FrmFornitura frm, final int riga) throws Exception {
		// Tab 0 is selected and the row is chosen on the event thread, before Apri is pressed.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.getTabbed().setSelectedIndex(0);
				frm.getTabellaEsterna().getTabellaEsterno().setRowSelectionInterval(riga, riga);
			}
		});
		premi("JMenuItemApri");
		Controller posizione = (Controller) main.getVecController().firstElement();
		assertTrue(posizione instanceof PosizioneCtrl);
		return testo(posizione.pannelloAttivo, "CodiceFiscale");
	}

	@Test
	public void acquisisceLePosizioniValideEMostraIlRiepilogo() throws Exception {
		MainCtrl main = AvvioDiProva.avvia();
		File fornitura = new File("trasferiti/fornitura.txt").getAbsoluteFile();
		final FrmFornitura frm = acquisisci(main, fornitura);
		final JTable tabella = frm.getTabellaEsterna().getTabellaEsterno();
		assertEquals(2, tabella.getRowCount());
		assertEquals("681000", tabella.getValueAt(0, 1));
		assertEquals("691020", tabella.getValueAt(1, 1));
		assertEquals("memorizzato", tabella.getValueAt(1, 4));
		assertEquals("2", testo(frm, "JTPosPre"));
		assertEquals("2", testo(frm, "JTPosMem"));
		assertEquals("0", testo(frm, "JTPosNonMem"));
		List<String> studi = Files.readAllLines(new File("archivi/studi.txt").toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(2, studi.size());
		assertTrue(studi.get(1).contains("*VRLWGO83H92K044X*691020*000001*2007*"));
		// la terza posizione, con l'anno 2006, e' solo nell'esito
		String esito = new String(Files.readAllBytes(new File("trasferiti/esito.txt").toPath()), StandardCharsets.ISO_8859_1);
		// The third position, with year 2006, is reported as record 6 and is not archived.
		assertTrue(esito.contains("Record 6" + System.lineSeparator() + "(*)Il campo Anno modello e' fuori range."));

		// Informazioni della seconda riga: le sue righe di esito.txt
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabella.setRowSelectionInterval(1, 1);
				frm.getTabbed().setSelectedIndex(1);
			}
		});
		assertEquals("Posizione 2, Cod. att : 691020" + System.lineSeparator() + "(*) Posizione memorizzato con successo",
			testo(frm.getJPInformazioni(), "JTextAreaDiagnostica"));

		// Apri apre la posizione memorizzata della riga scelta
		assertEquals("VRLWGO83H92K044X", apri(main, frm, 1));

		// chiusa la posizione, Chiudi lascia l'acquisizione e la cartella della fornitura
		Risposte.rispondi("Si");
		premi("JMenuItemChiudi");
		assertEquals(1, Risposte.premuti());
		// While the acquisition is open, macchine.txt records the folder of the supply. The second
		// Chiudi leaves the acquisition and empties the file.
		assertTrue(new String(Files.readAllBytes(new File("dati/macchine.txt").toPath())).contains(fornitura.getParent()));
		premi("JMenuItemChiudi");
		assertEquals("", new String(Files.readAllBytes(new File("dati/macchine.txt").toPath())).trim());
	}

	@Test
	public void ogniRigaApreLaSuaPosizioneAncheConLoStessoCodiceAttivita() throws Exception {
		MainCtrl main = AvvioDiProva.avvia();
		// la prima posizione d'esempio e la stessa con il codice fiscale della seconda
		List<String> righe = Files.readAllLines(new File("trasferiti/fornitura.txt").toPath(), StandardCharsets.ISO_8859_1);
		File fornitura = new File("trasferiti/stessaAttivita.txt").getAbsoluteFile();
		Files.write(fornitura.toPath(), Arrays.asList(righe.get(0), righe.get(1), righe.get(2),
			righe.get(1).replace("RSSMRA80A01H501U", "VRLWGO83H92K044X"),
			righe.get(2).replace("RSSMRA80A01H501U", "VRLWGO83H92K044X")), StandardCharsets.ISO_8859_1);
		FrmFornitura frm = acquisisci(main, fornitura);
		assertEquals("681000", frm.getTabellaEsterna().getTabellaEsterno().getValueAt(1, 1));
		assertEquals("VRLWGO83H92K044X", apri(main, frm, 1));
	}
}
