/*
 * Adds to a Swing label two layout settings, an alignment code and an expansion flag, which
 * GericoLayout reads only when the container is wider than its design width.
 */
package view;

import javax.swing.JLabel;

/**
 * Etichetta Gerico con le proprieta' di disposizione usate da GericoLayout.
 */
public class GericoLabel extends JLabel implements GericoViewLayout {

	/**
	 * 0 keeps the design x, 1 shifts by half the extra width, 2 by all of it; other values act
	 * like 0.
	 */
	private int allineamentoOrizzontaleComponente = 0;
	/**
	 * When true, GericoLayout scales x and the right edge proportionally, ignoring the alignment.
	 */
	private boolean espansioneOrizzontale = false;

	public GericoLabel() {
		super();
	}

	public void setAllineamentoOrizzontaleComponente(int allineamento) {
		allineamentoOrizzontaleComponente = allineamento;
	}

	public int getAllineamentoOrizzontaleComponente() {
		return allineamentoOrizzontaleComponente;
	}

	public void setEspansioneOrizzontale(boolean espansione) {
		espansioneOrizzontale = espansione;
	}

	public boolean isEspansioneOrizzontale() {
		return espansioneOrizzontale;
	}
}
