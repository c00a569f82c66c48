package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Layout dei pannelli progettati con posizioni assolute: mantiene la posizione e la dimensione
 * di progetto di ogni componente; quando il contenitore e' piu' largo della dimensione di
 * progetto, i componenti GericoViewLayout si spostano secondo il loro allineamento
 * (0 sinistra, 1 centro, 2 destra) o, se hanno l'espansione orizzontale, si allargano in
 * proporzione (due riquadri affiancati restano affiancati).
 */
public class GericoLayout implements LayoutManager {

	private Dimension dimensioneProgetto;
	/** posizione di progetto di ogni componente */
	private Hashtable boundsProgetto = new Hashtable();
	/** posizione assegnata a ogni componente dall'ultimo layout */
	private Hashtable boundsAssegnati = new Hashtable();

	/**
	 * The design size is copied, so later changes to the caller's Dimension do not affect the
	 * layout.
	 */
	public GericoLayout(Dimension dimensioneProgetto) {
		this.dimensioneProgetto = new Dimension(dimensioneProgetto);
	}

	public void addLayoutComponent(String nome, Component componente) {
	}

	public void removeLayoutComponent(Component componente) {
		boundsProgetto.remove(componente);
		boundsAssegnati.remove(componente);
	}

	public Dimension preferredLayoutSize(Container contenitore) {
		// Returns a copy, so callers cannot alter the design size.
		return new Dimension(dimensioneProgetto);
	}

	public Dimension minimumLayoutSize(Container contenitore) {
		return new Dimension(dimensioneProgetto);
	}

	public void layoutContainer(Container contenitore) {
		// When the container is narrower than the design, delta is zero or negative and every
		// component keeps its design bounds.
		int delta = contenitore.getWidth() - dimensioneProgetto.width;
		Component[] componenti = contenitore.getComponents();
		for (int i = 0; i < componenti.length; i++) {
			Component c = componenti[i];
			// un componente mai disposto, o spostato dal programma, ha la posizione di progetto attuale
			if (boundsProgetto.get(c) == null || !c.getBounds().equals(boundsAssegnati.get(c)))
				boundsProgetto.put(c, c.getBounds());
			// This is a copy, so shifting r never changes the stored design bounds.
			Rectangle r = new Rectangle((Rectangle) boundsProgetto.get(c));
			if (c instanceof GericoViewLayout && delta > 0) {
				GericoViewLayout gvl = (GericoViewLayout) c;
				if (gvl.isEspansioneOrizzontale()) {
					// Both edges scale by container width over design width, using integer
					// division. Example: design 784, container 1000, x 250, width 500 gives a
					// right edge of 750*1000/784 = 956, x = 318 and width = 638.
					r.width = (r.x + r.width) * contenitore.getWidth() / dimensioneProgetto.width;
					r.x = r.x * contenitore.getWidth() / dimensioneProgetto.width;
					r.width -= r.x;
				}
				else if (gvl.getAllineamentoOrizzontaleComponente() == 1)
					r.x += delta / 2;
				else if (gvl.getAllineamentoOrizzontaleComponente() == 2)
					r.x += delta;
			}
			// The assigned bounds are remembered so the next layout can tell its own placement
			// from a move made by the program.
			c.setBounds(r);
			boundsAssegnati.put(c, r);
		}
	}
}
