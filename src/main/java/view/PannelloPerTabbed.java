package view;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;

/**
 * Pannello contenuto in una scheda della finestra della posizione.
 */
public abstract class PannelloPerTabbed extends GericoPannello {

	public PannelloPerTabbed() {
		super();
	}

	public PannelloPerTabbed(LayoutManager layout) {
		super(layout);
	}

	public PannelloPerTabbed(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public PannelloPerTabbed(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Restituisce il pannello del quadro multiplo contenuto nella scheda, null se non c'e'.
	 */
	public abstract PannelloNavigatore getPannelloNavigatore();

	/**
	 * Assegna il fuoco all'ultimo componente che lo ha avuto o, in mancanza, al primo
	 * componente del pannello che puo' riceverlo.
	 */
	public void assegnaFocus() {
		// The remembered component is used without checking whether it can still take the focus.
		Component comp = ultimoComponenteConFuoco;
		// The cast expects the installed focus manager to be a DefaultFocusManager; any other
		// manager throws ClassCastException.
		if (comp == null)
			comp = ((DefaultFocusManager) FocusManager.getCurrentManager()).getFirstComponent(this);
		// Null when the panel has nothing focusable; the focus then stays where it was.
		if (comp != null)
			comp.requestFocus();
	}
}
