package jaldeTia;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Finestra di avanzamento: mostra un messaggio e una barra che avanza di un passo ogni
 * quarto di secondo; giunta all'ultimo passo si chiude da sola.
 */
public class GericoProgressDialog extends JDialog implements ActionListener {

	private static final int DURATA_PASSO = 250;

	private String messaggio;
	private int numeroPassi;
	private JPanel ivjJPanelContenuto = null;
	private JLabel ivjJLabelMessaggio = null;
	private JProgressBar ivjJProgressBar = null;
	private Timer timer = null;

	/**
	 * @param titolo titolo della finestra
	 * @param messaggio testo mostrato sopra la barra
	 * @param numeroPassi passi della barra
	 */
	public GericoProgressDialog(String titolo, String messaggio, int numeroPassi) {
		// Null owner and non-modal, so start() returns right after setVisible and the timer can
		// advance the bar.
		super((Frame) null, titolo, false);
		this.messaggio = messaggio;
		this.numeroPassi = numeroPassi;
		initialize();
	}

	private void initialize() {
		setName("GericoProgressDialog");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setContentPane(getJPanelContenuto());
		pack();
		setLocationRelativeTo(null);
	}

	private JPanel getJPanelContenuto() {
		if (ivjJPanelContenuto == null) {
			ivjJPanelContenuto = new JPanel(new BorderLayout(0, 10));
			ivjJPanelContenuto.setName("JPanelContenuto");
			ivjJPanelContenuto.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
			ivjJPanelContenuto.add(getJLabelMessaggio(), BorderLayout.NORTH);
			ivjJPanelContenuto.add(getJProgressBar(), BorderLayout.CENTER);
		}
		return ivjJPanelContenuto;
	}

	private JLabel getJLabelMessaggio() {
		if (ivjJLabelMessaggio == null) {
			ivjJLabelMessaggio = new JLabel(messaggio);
			ivjJLabelMessaggio.setName("JLabelMessaggio");
		}
		return ivjJLabelMessaggio;
	}

	private JProgressBar getJProgressBar() {
		if (ivjJProgressBar == null) {
			// The bar runs from 0 to numeroPassi; JProgressBar keeps the value within that range.
			ivjJProgressBar = new JProgressBar(0, numeroPassi);
			ivjJProgressBar.setName("JProgressBar");
		}
		return ivjJProgressBar;
	}

	/**
	 * Mostra la finestra e fa partire l'avanzamento.
	 */
	public void start() {
		// A new Timer on each start; it fires on the event thread, so actionPerformed updates the
		// bar there. 250 ms per step: 8 steps take about 2 seconds.
		timer = new Timer(DURATA_PASSO, this);
		setVisible(true);
		timer.start();
	}

	/**
	 * Avanza di un passo; dopo l'ultimo chiude la finestra.
	 */
	public void actionPerformed(ActionEvent e) {
		getJProgressBar().setValue(getJProgressBar().getValue() + 1);
		// With numeroPassi 0 or less the value is already at the maximum, so the first tick closes
		// the dialog.
		if (getJProgressBar().getValue() >= numeroPassi) {
			timer.stop();
			dispose();
		}
	}
}
