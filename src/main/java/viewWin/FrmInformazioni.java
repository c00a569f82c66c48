/*
 * Panel showing one row of data: the constructor copies the first five elements of the row into
 * read-only text fields, each paired with its label, and puts the last element into a scrollable
 * monospaced text area. The getters build each component once. initialize places the data grid at
 * the top and the scroll pane in the centre, and it must run before the loop fills the grid.
 */
package viewWin;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Informazioni su una posizione della fornitura: i dati della riga del consuntivo
 * e la sua diagnostica nel file esito.
 */
public class FrmInformazioni extends JPanel {

	/** etichette dei dati della riga del consuntivo, nell'ordine della riga */
	private static final String[] ETICHETTE = {"Progressivo", "Codice attivita'", "Codice posizione", "Anno", "Memorizzazione"};

	private JPanel ivjJPanelDati = null;
	private JScrollPane ivjJScrollPaneDiagnostica = null;
	private JTextArea ivjJTextAreaDiagnostica = null;

	/**
	 * @param consuntivo riga del consuntivo, con in coda la diagnostica della posizione
	 */
	public FrmInformazioni(Vector consuntivo) {
		super();
		initialize();
		// Element i of the row goes beside label i, so the row needs at least five elements; a
		// null element shows as an empty field.
		for (int i = 0; i < ETICHETTE.length; i++) {
			getJPanelDati().add(new JLabel(ETICHETTE[i]));
			JTextField campo = new JTextField(consuntivo.elementAt(i) == null ? "" : consuntivo.elementAt(i).toString());
			campo.setEditable(false);
			getJPanelDati().add(campo);
		}
		// String.valueOf shows a null last element as the text "null". With exactly five elements,
		// the last one also appears in the grid.
		getJTextAreaDiagnostica().setText(String.valueOf(consuntivo.lastElement()));
		// Putting the caret at 0 keeps the view at the start of the diagnostics.
		getJTextAreaDiagnostica().setCaretPosition(0);
	}

	private JPanel getJPanelDati() {
		if (ivjJPanelDati == null) {
			// One grid row per label and two columns, so adding label and field pairs in order
			// fills it row by row.
			ivjJPanelDati = new JPanel(new GridLayout(ETICHETTE.length, 2, 5, 5));
			ivjJPanelDati.setName("JPanelDati");
			ivjJPanelDati.setBorder(BorderFactory.createTitledBorder("Dati della posizione"));
		}
		return ivjJPanelDati;
	}

	private JScrollPane getJScrollPaneDiagnostica() {
		if (ivjJScrollPaneDiagnostica == null) {
			ivjJScrollPaneDiagnostica = new JScrollPane(getJTextAreaDiagnostica());
			ivjJScrollPaneDiagnostica.setName("JScrollPaneDiagnostica");
			ivjJScrollPaneDiagnostica.setBorder(BorderFactory.createTitledBorder("Diagnostica"));
		}
		return ivjJScrollPaneDiagnostica;
	}

	private JTextArea getJTextAreaDiagnostica() {
		if (ivjJTextAreaDiagnostica == null) {
			ivjJTextAreaDiagnostica = new JTextArea();
			ivjJTextAreaDiagnostica.setName("JTextAreaDiagnostica");
			ivjJTextAreaDiagnostica.setEditable(false);
			ivjJTextAreaDiagnostica.setFont(new Font("monospaced", Font.PLAIN, 12));
		}
		return ivjJTextAreaDiagnostica;
	}

	private void initialize() {
		setName("FrmInformazioni");
		setLayout(new BorderLayout(0, 5));
		add(getJPanelDati(), BorderLayout.NORTH);
		add(getJScrollPaneDiagnostica(), BorderLayout.CENTER);
	}
}
