package common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Risponde dai test ai dialoghi modali del programma, come farebbe l'utente: preme,
 * nell'ordine, i pulsanti indicati, ciascuno nel primo dialogo visibile che lo contiene.
 */
public class Risposte {

	private static Thread risponditore = null;
	/**
	 * Static state: only one sequence of answers at a time, and rispondi resets the count.
	 */
	private static int premuti = 0;

	/**
	 * Avvia in sottofondo le risposte ai prossimi dialoghi.
	 * @param pulsanti testi dei pulsanti da premere, nell'ordine
	 */
	public static void rispondi(final String... pulsanti) {
		premuti = 0;
		risponditore = new Thread() {
			public void run() {
				// The loop stops at the first button not found in time; premuti counts only
				// completed presses.
				for (int i = 0; i < pulsanti.length && premi(pulsanti[i]); i++)
					premuti++;
			}
		};
		// Daemon, so a thread still waiting does not keep the JVM alive.
		risponditore.setDaemon(true);
		risponditore.start();
	}

	/**
	 * Attende la fine delle risposte.
	 * @return il numero di pulsanti premuti
	 */
	public static int premuti() throws InterruptedException {
		// This waits at most 30 s and then returns the count reached so far.
		risponditore.join(30000);
		return premuti;
	}

	private static boolean premi(String testo) {
		// 600 polls of 100 ms, about 60 s per button.
		for (int attese = 0; attese < 600; attese++) {
			Window[] finestre = Window.getWindows();
			for (int i = 0; i < finestre.length; i++) {
				final AbstractButton pulsante = cerca(finestre[i], testo.trim());
				if (finestre[i] instanceof Dialog && finestre[i].isShowing() && pulsante != null) {
					// il dialogo finisce di aprirsi: JOptionPane azzera la scelta quando si mostra
					dormi();
					// The click runs on the event thread, not from this thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							pulsante.doClick();
						}
					});
					// Waits up to 10 s for the dialog to close, so the next button is not found in
					// it again. A toggle button leaves the dialog open, so there is no wait.
					for (int j = 0; j < 100 && finestre[i].isShowing() && !(pulsante instanceof JToggleButton); j++)
						dormi();
					return true;
				}
			}
			dormi();
		}
		return false;
	}

	private static AbstractButton cerca(Component c, String testo) {
		// String.valueOf turns a null text into "null", so trim never gets null.
		if (c instanceof AbstractButton && c.isShowing() && testo.equals(String.valueOf(((AbstractButton) c).getText()).trim()))
			return (AbstractButton) c;
		if (c instanceof Container) {
			Component[] figli = ((Container) c).getComponents();
			for (int i = 0; i < figli.length; i++) {
				AbstractButton trovato = cerca(figli[i], testo);
				if (trovato != null)
					return trovato;
			}
		}
		return null;
	}

	private static void dormi() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
	}
}
