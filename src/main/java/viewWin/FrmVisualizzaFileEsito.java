/*
 * Builds a read-only panel that shows a vector of text lines in a scrollable, monospaced text
 * area, one element per line. The constructor first lays out the lazily created scroll pane and
 * text area, then fills the area.
 */
package viewWin;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Mostra le righe del file esito.txt della fornitura.
 */
public class FrmVisualizzaFileEsito extends JPanel {

	private JScrollPane ivjJScrollPaneEsito = null;
	private JTextArea ivjJTextAreaEsito = null;

	/**
	 * @param esito righe del file esito.txt
	 */
	public FrmVisualizzaFileEsito(Vector esito) {
		super();
		initialize();
		// Each element is joined by string concatenation, so a null element appears as the text
		// null.
		for (int i = 0; i < esito.size(); i++)
			getJTextAreaEsito().append(esito.elementAt(i) + "\n");
		// Appending leaves the caret at the end, so resetting it to 0 makes the view open at the
		// first line.
		getJTextAreaEsito().setCaretPosition(0);
	}

	private JScrollPane getJScrollPaneEsito() {
		if (ivjJScrollPaneEsito == null) {
			ivjJScrollPaneEsito = new JScrollPane(getJTextAreaEsito());
			ivjJScrollPaneEsito.setName("JScrollPaneEsito");
		}
		return ivjJScrollPaneEsito;
	}

	private JTextArea getJTextAreaEsito() {
		if (ivjJTextAreaEsito == null) {
			ivjJTextAreaEsito = new JTextArea();
			ivjJTextAreaEsito.setName("JTextAreaEsito");
			ivjJTextAreaEsito.setEditable(false);
			ivjJTextAreaEsito.setFont(new Font("monospaced", Font.PLAIN, 12));
		}
		return ivjJTextAreaEsito;
	}

	private void initialize() {
		setName("FrmVisualizzaFileEsito");
		setLayout(new BorderLayout());
		add(getJScrollPaneEsito(), BorderLayout.CENTER);
	}
}
