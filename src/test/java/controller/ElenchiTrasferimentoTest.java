/*
 * Tests the Elenchi listing and the Predisposizione transfer chosen from the welcome menu. Before
 * each test the program restarts on a fresh working copy and saves three positions: two businesses
 * with the same activity code and one professional. Menu items are clicked from the test thread
 * while Risposte answers, in the given order, the modal dialogs they open. The controller at index
 * 0 of the main controller vector is taken as the one on screen.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import jaldeTia.GericoTable;
import modelSession.ChiaveStudio;
import modelSession.Posizione;

import org.junit.Before;
import org.junit.Test;

import common.Risposte;

import viewWin.FrmListePannello;

/**
 * Elenchi e Predisposizione trasferimento, dal menu del benvenuto, su tre posizioni salvate:
 * due imprese con lo stesso codice attivita' e un professionista.
 */
public class ElenchiTrasferimentoTest {

	private MainCtrl main;

	@Before
	public void prepara() throws Exception {
		main = AvvioDiProva.avvia();
		salva("RSSMRA80A01H501U", "681000", 2, "70120", "P02501", "150000");
		salva("VRDGPP75B02F205E", "681000", 2, "70120", "P02501", "90000");
		salva("BNCLRA70C41L219X", "691020", 1, "74112", "Q00101", "40000");
	}

	/**
	 * A tipo of 2 gives declaration model "2"; any other value gives "1".
	 */
	private void salva(String cf, String codAtt, int tipo, String cod93, String campo, String valore) throws Exception {
		ChiaveStudio chiave = new ChiaveStudio(cf, 2007, codAtt);
		chiave.setTipoReddito(tipo);
		chiave.setModelloDic(String.valueOf(tipo == 2 ? 2 : 1));
		chiave.setCodice93(cod93);
		Posizione posizione = new Posizione(chiave);
		posizione.getCampo(campo).setValue(valore);
		posizione.salva();
	}

	private Controller inCima() {
		return (Controller) main.getVecController().elementAt(0);
	}

	private FrmListePannello pannello() {
		// The cast fails if the active controller's panel is not a list panel, which makes a wrong
		// screen visible at once.
		return (FrmListePannello) inCima().pannelloAttivo;
	}

	/** Sceglie la voce di menu rispondendo ai dialoghi che apre. */
	private void scegli(String voce, String... risposte) throws Exception {
		// Started before the click, since doClick blocks while a modal dialog is open. With no
		// answers the thread ends at once, and premuti returns 0, matching risposte.length.
		Risposte.rispondi(risposte);
		((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get(voce)).doClick();
		assertEquals(risposte.length, Risposte.premuti());
	}

	@Test
	public void elenchiMostraTutteOPerCodiceAttivita() throws Exception {
		// Confirming without choosing a filter lists all three saved positions.
		scegli("JMenuItemElenchi", "Conferma");
		assertEquals(3, pannello().getTabellaEsterno().getRowCount());
		scegli("JMenuItemChiudi");
		assertTrue(inCima() instanceof BenvenutoCtrl);

		// The activity-code filter keeps only the two businesses. Column 2 holds the activity code
		// and column 1 the fiscal code, and the header label ends with the count in parentheses.
		scegli("JMenuItemElenchi", "Per codice attivita'", "Conferma");
		GericoTable tabella = pannello().getTabellaEsterno();
		assertEquals(2, tabella.getRowCount());
		assertEquals("681000", tabella.getValueAt(0, 2));
		assertEquals("681000", tabella.getValueAt(1, 2));
		assertEquals("VRDGPP75B02F205E", tabella.getValueAt(1, 1));
		assertTrue(((javax.swing.JLabel) pannello().getPannelloSuperiore().getComponent(0)).getText()
				.startsWith("Elenchi - Per codice attivita' : 681000 - (2) - "));
	}

	@Test(timeout = 60000)
	public void apreLaPosizioneSceltaFraQuelleConLoStessoCodice() throws Exception {
		scegli("JMenuItemElenchi", "Per codice attivita'", "Conferma");
		// Row 1 is the second business, so the opened position must carry its fiscal code in the
		// title and its code in Codifica2.
		pannello().getTabellaEsterno().setRowSelectionInterval(1, 1);
		scegli("JMenuItemApri");
		assertTrue(inCima() instanceof PosizioneCtrl);
		assertTrue(MainCtrl.getFinestra().getTitle().startsWith("C.F.:VRDGPP75B02F205E,"));
		assertEquals("70120", ((javax.swing.JTextField) ((viewWin.FrmPosizione) inCima().pannelloAttivo).getComponenteView("Codifica2")).getText());
	}

	@Test(timeout = 60000)
	public void nonApreLaPosizioneApertaSuAltraPostazione() throws Exception {
		// The line names another host followed by the selected position's fiscal code and activity
		// code. Opening it must then be refused with one Ok, leave the list on top, and leave the
		// file as written.
		List altra = Collections.singletonList("ALTRA" + InetAddress.getLocalHost().getHostName() + "*1*VRDGPP75B02F205E/681000*");
		Files.write(new File("dati/macchine.txt").toPath(), altra);
		scegli("JMenuItemElenchi", "Per codice attivita'", "Conferma");
		pannello().getTabellaEsterno().setRowSelectionInterval(1, 1);
		scegli("JMenuItemApri", "Ok");
		assertTrue(inCima() instanceof ElenchiCtrl);
		assertEquals(altra, Files.readAllLines(new File("dati/macchine.txt").toPath()));
	}

	@Test
	public void trasferisceLePosizioniSceltaEleSegnaTrasferite() throws Exception {
		final File fornitura = new File("trasferiti/fornitura.txt").getAbsoluteFile();
		// Old content in the target file checks that the transfer replaces it: the file must end
		// with exactly three lines.
		Files.write(fornitura.toPath(), "vecchia".getBytes());
		scegli("JMenuItemPredisposizione", "Conferma");
		GericoTable tabella = pannello().getTabellaEsterno();
		assertEquals(3, tabella.getRowCount());
		// Rows 0 and 2 are the first business and the professional, so the business in row 1 must
		// stay untransferred.
		tabella.setRowSelected(0, true);
		tabella.setRowSelected(2, true);

		// Armed before the button so the helper thread is already polling when the file chooser
		// appears.
		scegliFile(fornitura);
		// Si answers the confirmation and Ok the closing message; afterwards the welcome
		// controller must be back on top.
		Risposte.rispondi("Si", "Ok");
		pannello().getPulsante().doClick();
		assertEquals(2, Risposte.premuti());
		assertTrue(inCima() instanceof BenvenutoCtrl);

		// One leading record, then one line per selected position. Each field is written as its
		// code followed by the value zero-padded to 11 digits; for example, P02501 with 150000
		// gives P0250100000150000.
		List righe = Files.readAllLines(fornitura.toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(3, righe.size());
		String a = (String) righe.get(0);
		assertEquals(1898, a.length());
		assertEquals("A              PAR08", a.substring(0, 20));
		assertTrue(a.substring(1712).startsWith("01000129052008010"));
		assertTrue(((String) righe.get(1)).startsWith("URSSMRA80A01H501U"));
		assertTrue(((String) righe.get(1)).indexOf("P0250100000150000") > 0);
		assertTrue(((String) righe.get(2)).startsWith("UBNCLRA70C41L219X"));
		assertTrue(((String) righe.get(2)).indexOf("Q0010100000040000") > 0);

		// Read as ISO-8859-1 like the transfer file. The flag after the year is 1 for the two
		// transferred positions and 0 for the one left out.
		String studi = new String(Files.readAllBytes(new File("archivi/studi.txt").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(studi.indexOf("*RSSMRA80A01H501U*681000*000001*2007*1*0*") > 0);
		assertTrue(studi.indexOf("*VRDGPP75B02F205E*681000*000002*2007*0*0*") > 0);
		assertTrue(studi.indexOf("*BNCLRA70C41L219X*691020*000003*2007*1*0*") > 0);

		// A second Predisposizione lists only the position not yet transferred.
		scegli("JMenuItemPredisposizione", "Conferma");
		assertEquals(1, pannello().getTabellaEsterno().getRowCount());
		assertEquals("VRDGPP75B02F205E", pannello().getTabellaEsterno().getValueAt(0, 1));
	}

	/** Alla prossima scelta del file sceglie quello dato, come l'utente che lo scrive e preme Salva. */
	private static void scegliFile(final File file) {
		// Polls up to 300 times at 100 ms, about thirty seconds. The thread is a daemon, so a
		// chooser that never appears cannot keep the JVM alive.
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 300; i++) {
					Window[] finestre = Window.getWindows();
					for (int j = 0; j < finestre.length; j++) {
						final JFileChooser fc = cerca(finestre[j]);
						if (fc != null && finestre[j].isShowing()) {
							// The selection and approval run on the event thread, where Swing
							// expects component changes.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									fc.setSelectedFile(file);
									fc.approveSelection();
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Depth-first; a child that contains a chooser is searched twice, once to test it and once to
	 * return the result.
	 */
	private static JFileChooser cerca(Component c) {
		if (c instanceof JFileChooser)
			return (JFileChooser) c;
		if (c instanceof Container)
			for (int i = 0; i < ((Container) c).getComponentCount(); i++)
				if (cerca(((Container) c).getComponent(i)) != null)
					return cerca(((Container) c).getComponent(i));
		return null;
	}
}
