package view;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Pannello Gerico: ricorda l'ultimo componente che ha avuto il fuoco, per restituirglielo
 * quando il pannello torna visibile.
 */
public class GericoPannello extends JPanel {

	/** ultimo componente del pannello che ha avuto il fuoco */
	public Component ultimoComponenteConFuoco = null;

	/**
	 * These constructors only pass through to JPanel. The no-argument one keeps JPanel's
	 * FlowLayout, so absolutely placed pages must set a null layout.
	 */
	public GericoPannello() {
		super();
	}

	public GericoPannello(LayoutManager layout) {
		super(layout);
	}

	public GericoPannello(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public GericoPannello(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
}
