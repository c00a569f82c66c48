/*
 * Holds two layout hints for a panel, a horizontal alignment code and a horizontal stretch flag;
 * each setter stores its value as given, with no range check, and the matching getter returns it.
 */
package view;

import javax.swing.JPanel;

/**
 * Riquadro del pannello dell'esito del calcolo, con le proprieta' di disposizione usate da GericoLayout.
 */
public class PannelloEsitoCalcolo extends JPanel implements GericoViewLayout {

	/**
	 * Stays 0 until a caller sets another value; any int is accepted.
	 */
	private int allineamentoOrizzontaleComponente = 0;
	/**
	 * Starts false, so the panel is not stretched until a caller enables it.
	 */
	private boolean espansioneOrizzontale = false;

	public PannelloEsitoCalcolo() {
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
