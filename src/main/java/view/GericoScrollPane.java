package view;

import javax.swing.JScrollPane;

/**
 * Pannello a scorrimento che contiene il pannello di una scheda della finestra della posizione.
 */
public class GericoScrollPane extends JScrollPane {

	/**
	 * Creates a scroll pane with no view and the default scroll bar policies.
	 */
	public GericoScrollPane() {
		super();
	}
}
