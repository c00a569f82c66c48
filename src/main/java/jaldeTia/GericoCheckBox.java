/*
 * Check box whose button model is replaced by the field's GericoModel, so toggling it reads and
 * writes that model directly. removeAllListeners detaches it by installing a fresh
 * ToggleButtonModel. The layout alignment and expansion values are only stored and returned here.
 */
package jaldeTia;

import java.awt.Color;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

import view.GericoViewLayout;
import zaldaNo.GericoModel;

/**
 * Casella di spunta Gerico: il GericoModel associato (un ToggleButtonModel) diventa il model del bottone.
 */
public class GericoCheckBox extends JCheckBox implements GericoView, GericoViewLayout {

	private int allineamentoOrizzontaleComponente = 0;
	private boolean espansioneOrizzontale = false;

	public GericoCheckBox() {
		super();
	}

	public void setGericoModel(GericoModel model) {
		// The cast throws ClassCastException if the model is not a ButtonModel.
		setModel((ButtonModel) model);
	}

	public void showErrors() {
		setForeground(Color.red);
	}

	public void hideErrors() {
		setForeground(Color.black);
	}

	public void removeAllListeners() {
		// The new model drops the link to the field's model, and its selection starts cleared.
		setModel(new JToggleButton.ToggleButtonModel());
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
