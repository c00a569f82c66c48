/*
 * Drives DlgSalvaTemplate through real Swing windows. visualizzaDialog blocks until the dialog
 * closes and returns its result, so it runs on its own thread. The test presses OK on the event
 * thread, finds the JOptionPane that appears among the open windows, reads its lines from the
 * JList inside it and dismisses it. It then corrects the fields, presses OK again and waits for
 * the thread to return 0.
 */
package viewWin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import common.CartellaDiProva;

/**
 * "Salva come nuovo Posizione": rifiuta progressivo e anno errati col suo messaggio, OK rende 0.
 */
public class DlgSalvaTemplateTest {

	/**
	 * invokeLater makes the click run on the event thread rather than on the test thread.
	 */
	private static void premi(final AbstractButton bottone) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				bottone.doClick();
			}
		});
	}

	/** Attende il messaggio, ne preme il bottone e ne restituisce il testo. */
	private static String rispondiAlMessaggio() throws Exception {
		// Polls up to 100 times at 100 ms, about 10 s, for a showing JDialog that holds a
		// JOptionPane. It returns null if none appears.
		for (int attese = 0; attese < 100; attese++) {
			Window[] finestre = Window.getWindows();
			for (int i = 0; i < finestre.length; i++) {
				JOptionPane pane = finestre[i] instanceof JDialog && finestre[i].isShowing()
					? (JOptionPane) cerca(((JDialog) finestre[i]).getContentPane(), JOptionPane.class) : null;
				if (pane != null) {
					// The message lines come from the first JList under the pane, each followed by
					// a space. The first button found is pressed, and that closes the message.
					ListModel righe = ((JList) cerca(pane, JList.class)).getModel();
					String testo = "";
					for (int r = 0; r < righe.getSize(); r++)
						testo += righe.getElementAt(r) + " ";
					premi((AbstractButton) cerca(pane, AbstractButton.class));
					return testo;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first component of the given type. A child is tested
	 * before its own descendants.
	 */
	private static Component cerca(Container c, Class classe) {
		Component[] figli = c.getComponents();
		for (int i = 0; i < figli.length; i++) {
			if (classe.isInstance(figli[i]))
				return figli[i];
			Component trovato = figli[i] instanceof Container ? cerca((Container) figli[i], classe) : null;
			if (trovato != null)
				return trovato;
		}
		return null;
	}

	@Test
	public void rifiutaProgressivoEAnnoErratiPoiOkRendeZero() throws Exception {
		CartellaDiProva.prepara();
		Frame padre = new Frame();
		padre.setBounds(0, 0, 800, 600);
		final DlgSalvaTemplate dlg = new DlgSalvaTemplate(padre);
		dlg.myGetProgTF().setText("0");
		dlg.myGetAnnoTF().setText("2006");
		// A one-element array lets the anonymous thread store the result. -1 means
		// visualizzaDialog has not returned yet.
		final int[] esito = { -1 };
		Thread finestra = new Thread() {
			public void run() {
				esito[0] = dlg.visualizzaDialog();
			}
		};
		finestra.start();
		for (int i = 0; i < 100 && !dlg.isShowing(); i++)
			Thread.sleep(100);

		premi(dlg.myGetOKJB());
		String messaggio = rispondiAlMessaggio();
		assertTrue(messaggio, messaggio.indexOf("- L'Anno deve essere un numero compreso tra 2007 e") >= 0);
		assertTrue(messaggio, messaggio.indexOf("- Il Progressivo deve essere un numero compreso") >= 0);
		// After the message is dismissed, the test waits 500 ms and checks that the dialog is
		// still open. Invalid input must not close it.
		Thread.sleep(500);
		assertTrue(dlg.isShowing());

		dlg.myGetProgTF().setText("12");
		dlg.myGetAnnoTF().setText("2007");
		premi(dlg.myGetOKJB());
		// Waits at most 10 s. If the dialog has not closed by then, esito stays -1 and the
		// assertion fails.
		finestra.join(10000);
		assertEquals(0, esito[0]);
	}
}
