package viewWin;

import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import modelSession.StatoElaborazione;

/**
 * Dialogo dell'avanzamento di un'elaborazione: descrizione, passo e barra di avanzamento.
 * Con uno StatoElaborazione (run) segue lo stato della fornitura e si nasconde quando
 * l'elaborazione e' terminata (stato 2) o fallita (stato 4); come Observer riceve
 * {passi eseguiti, passi totali}.
 */
public class FrmStatoElaborazione extends JDialog implements Runnable, Observer {

	/** stati dell'elaborazione */
	private static final int STATO_VERIFICA = 1;
	/**
	 * States 2 and 4 end the polling in run() and stop show() from opening the dialog; state 1
	 * selects the verification caption and any other state the processing caption.
	 */
	private static final int STATO_TERMINATA = 2;
	private static final int STATO_FALLITA = 4;

	private StatoElaborazione statoElaborazione = null;

	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjJLabelDescrizioneElaborazione = null;
	private JLabel ivjJLabelDescrizionePasso = null;
	private JProgressBar ivjJProgressBarElaborazione = null;

	/**
	 * @param finestra finestra proprietaria
	 * @param modale true se il dialogo e' modale
	 * @param statoElaborazione stato dell'elaborazione da seguire
	 */
	public FrmStatoElaborazione(Frame finestra, boolean modale, StatoElaborazione statoElaborazione) {
		// Chains to the other constructor, so the verification caption is shown until run() first
		// updates it.
		this(finestra, modale, "Verifica della fornitura in corso");
		this.statoElaborazione = statoElaborazione;
	}

	/**
	 * @param finestra finestra proprietaria
	 * @param modale true se il dialogo e' modale
	 * @param descrizione descrizione dell'elaborazione
	 */
	public FrmStatoElaborazione(Frame finestra, boolean modale, String descrizione) {
		super(finestra, "Stato elaborazione", modale);
		initialize();
		getJLabelDescrizioneElaborazione().setText(descrizione);
		setLocationRelativeTo(finestra);
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel(new GridLayout(3, 1, 5, 5));
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			ivjJDialogContentPane.add(getJLabelDescrizioneElaborazione());
			ivjJDialogContentPane.add(getJProgressBarElaborazione());
			ivjJDialogContentPane.add(getJLabelDescrizionePasso());
		}
		return ivjJDialogContentPane;
	}

	public JLabel getJLabelDescrizioneElaborazione() {
		if (ivjJLabelDescrizioneElaborazione == null) {
			ivjJLabelDescrizioneElaborazione = new JLabel(" ");
			ivjJLabelDescrizioneElaborazione.setName("JLabelDescrizioneElaborazione");
		}
		return ivjJLabelDescrizioneElaborazione;
	}

	public JLabel getJLabelDescrizionePasso() {
		if (ivjJLabelDescrizionePasso == null) {
			ivjJLabelDescrizionePasso = new JLabel(" ");
			ivjJLabelDescrizionePasso.setName("JLabelDescrizionePasso");
		}
		return ivjJLabelDescrizionePasso;
	}

	public JProgressBar getJProgressBarElaborazione() {
		if (ivjJProgressBarElaborazione == null) {
			// The 0-100 range suits the percentages set by run(); update() works in steps, so
			// callers using it set the total with setMaximum.
			ivjJProgressBarElaborazione = new JProgressBar(0, 100);
			ivjJProgressBarElaborazione.setName("JProgressBarElaborazione");
			ivjJProgressBarElaborazione.setStringPainted(true);
		}
		return ivjJProgressBarElaborazione;
	}

	private void initialize() {
		setName("FrmStatoElaborazione");
		// Closing the window does nothing; the dialog is hidden only by run() at the end of
		// processing or by the caller.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setContentPane(getJDialogContentPane());
		setSize(400, 130);
	}

	private boolean isFinita() {
		return statoElaborazione != null
				&& (statoElaborazione.getStato() == STATO_TERMINATA || statoElaborazione.getStato() == STATO_FALLITA);
	}

	/**
	 * Segue lo stato dell'elaborazione fino al termine, poi nasconde il dialogo.
	 */
	public void run() {
		while (!isFinita()) {
			// State and percentage are read on the polling thread into finals and only then handed
			// to the event thread, which is the only one that touches the components here.
			final int stato = statoElaborazione.getStato();
			// The cast drops any fraction, e.g. 99.9 shows as 99.
			final int percentuale = (int) statoElaborazione.getPercAvanzamento();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJLabelDescrizioneElaborazione().setText(stato == STATO_VERIFICA
							? "Verifica della fornitura in corso" : "Elaborazione della fornitura in corso");
					getJProgressBarElaborazione().setValue(percentuale);
					getJLabelDescrizionePasso().setText(percentuale + "%");
				}
			});
			try {
				// Polls every 200 ms.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// When interrupted, following stops and the dialog is not hidden.
				return;
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setVisible(false);
			}
		});
	}

	public void setMaximum(int massimo) {
		getJProgressBarElaborazione().setMaximum(massimo);
	}

	/**
	 * Non mostra il dialogo se l'elaborazione seguita e' gia' finita.
	 */
	@Override
	public void show() {
		// With no StatoElaborazione, isFinita() is false and the dialog is always shown.
		if (!isFinita())
			super.show();
	}

	/**
	 * Riceve {passi eseguiti, passi totali}.
	 */
	public void update(Observable osservato, Object argomento) {
		// The argument must be an Integer[] of at least two elements; unlike run(), the components
		// are set directly on the caller's thread.
		Integer[] passi = (Integer[]) argomento;
		getJProgressBarElaborazione().setValue(passi[0].intValue());
		getJLabelDescrizionePasso().setText(passi[0] + "/" + passi[1]);
	}
}
