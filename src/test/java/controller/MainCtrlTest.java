/*
 * Starts the program the way the user does, through MainCtrl.main, on a folder prepared by
 * CartellaDiProva, and checks what that startup leaves behind: the stations file, the main window
 * with the welcome panel and which menu items are enabled. A second case empties the two activity
 * tables first and only checks that the window still comes up. A third case damages the
 * installation and reads the check result and messages from SistemaSet.controlloDatiSistema. The
 * window checks go through the static MainCtrl.getFinestra, so they read the window left by the
 * latest main call in this JVM.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.CartellaDiProva;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComponent;

import modelEntity.SistemaSet;

import org.junit.Test;

import viewWin.FrmBenvenuto;
import viewWin.FrmSplash;

/**
 * Avvio del programma come lo lancia l'utente (MainCtrl.main) sulla cartella d'installazione.
 */
public class MainCtrlTest {

	/** voci che il pannello di benvenuto attiva, con i pulsanti che le seguono */
	private static final List VOCI_BENVENUTO = Arrays.asList(new String[] {"JMenuItemNuova", "JMenuItemApri",
		"JMenuItemElimina", "JMenuItemElenchi", "JMenuItemAquisizione", "JMenuItemEsci", "JMenuItemPredisposizione",
		"JMenuItemSalvataggioArchivi", "JMenuItemRipristinoArchivi", "JMenuItemModalitaOperative", "JMenuTrasf",
		"JMenuItemIstruzioniImpresa", "JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004",
		"JMenuItemTabellaRaccordo20041993", "JButtonNuova", "JButtonApri", "JButtonElimina", "JButtonElenchi",
		"JButtonPredisposizione", "JButtonModalitaOperative", "JButtonEsci"});

	/**
	 * Full startup: after main returns, the window must be showing with the welcome panel, no
	 * splash left on screen and only the welcome items enabled.
	 */
	@Test
	public void avvioFinoAlBenvenuto() throws Exception {
		File app = CartellaDiProva.prepara();

		// Runs with no arguments, as a plain launch; the window checks below assume main has shown
		// the window before it returns.
		MainCtrl.main(new String[0]);

		String utenti = new String(Files.readAllBytes(new File(app, "dati/utenti.txt").toPath()));
		// The stations file must hold exactly one entry: the local host name followed by "*".
		assertEquals(InetAddress.getLocalHost().getHostName() + "*", utenti.trim());
		assertTrue(MainCtrl.getFinestra().isShowing());
		Component[] pannelli = MainCtrl.getFinestra().getContentPane().getComponents();
		// The welcome panel must be the last child of the content pane.
		assertTrue(pannelli[pannelli.length - 1] instanceof FrmBenvenuto);
		// ridisegnato, il pannello copre col suo sfondo quel che c'era sotto
		JComponent benvenuto = (JComponent) pannelli[pannelli.length - 1];
		// The image is filled with red first, so any pixel the panel does not paint stays red;
		// after paint the bottom-right pixel must match the panel background, which shows the
		// background reaches the far corner.
		BufferedImage immagine = new BufferedImage(benvenuto.getWidth(), benvenuto.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = immagine.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, immagine.getWidth(), immagine.getHeight());
		benvenuto.paint(g);
		assertEquals(benvenuto.getBackground().getRGB(), immagine.getRGB(immagine.getWidth() - 1, immagine.getHeight() - 1));
		// No FrmSplash window may still be showing once main has returned.
		Window[] finestre = Window.getWindows();
		for (int i = 0; i < finestre.length; i++)
			assertFalse(finestre[i] instanceof FrmSplash && finestre[i].isShowing());
		// Every entry in the item table must be enabled exactly when its name is in
		// VOCI_BENVENUTO: JButtonNuova enabled, any name not in the list disabled; the name is the
		// failure message.
		Hashtable voci = MainCtrl.getFinestra().getAllMenuItems();
		for (Enumeration nomi = voci.keys(); nomi.hasMoreElements();) {
			String nome = (String) nomi.nextElement();
			assertEquals(nome, VOCI_BENVENUTO.contains(nome), ((JComponent) voci.get(nome)).isEnabled());
		}
	}

	/**
	 * Con le tabelle delle attivita' vuote il programma parte lo stesso. Il caso va eseguito
	 * prima di ogni altro avvio di questa JVM, che carica le tabelle una volta sola: JUnit lo
	 * ordina per primo.
	 */
	@Test
	public void avvioConTabelleAttivitaVuote() throws Exception {
		File app = CartellaDiProva.prepara();
		// FileWriter without append truncates each table to zero bytes and is closed at once.
		new FileWriter(new File(app, "dati/atti2007.prm")).close();
		new FileWriter(new File(app, "dati/attivita.prm")).close();

		MainCtrl.main(new String[0]);

		assertTrue(MainCtrl.getFinestra().isShowing());
		Component[] pannelli = MainCtrl.getFinestra().getContentPane().getComponents();
		assertTrue(pannelli[pannelli.length - 1] instanceof FrmBenvenuto);
	}

	/**
	 * A missing file listed in risorse.ini and a missing directory must each make the check fail
	 * with a "reinstall" message.
	 */
	@Test
	public void installazioneDanneggiata() throws Exception {
		File app = CartellaDiProva.prepara();
		// The true flag appends, so the existing entries stay and one more names a file that is
		// not there; "\\" in the literal writes a single backslash.
		FileWriter risorse = new FileWriter(new File(app, "dati/risorse.ini"), true);
		risorse.write("dati\\manca.prm\n");
		risorse.close();

		SistemaSet sistema = new SistemaSet();
		assertFalse(sistema.controlloDatiSistema());
		// The message list holds a type code "E" first, then the text naming the missing file
		// exactly as written in risorse.ini.
		assertEquals(Arrays.asList(new String[] {"E",
			"Base informativa danneggiata: impossibile trovare il file dati\\manca.prm. Reinstallare il pacchetto."}),
			sistema.getMessaggio());

		// Prepared again for the second case; the result is not kept, and app still names the
		// folder from the first call.
		CartellaDiProva.prepara();
		// The placeholder file goes first, because File.delete removes a directory only when it is
		// empty.
		new File(app, "stampe/.gitkeep").delete();
		new File(app, "stampe").delete();
		sistema = new SistemaSet();
		assertFalse(sistema.controlloDatiSistema());
		// Only the text at index 1 is checked; it names the missing directory by its full path
		// under app.
		assertEquals("Base informativa danneggiata: impossibile trovare la directory " + new File(app, "stampe")
			+ ". Reinstallare il pacchetto.", sistema.getMessaggio().elementAt(1));
	}
}
