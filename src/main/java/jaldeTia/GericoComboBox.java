package jaldeTia;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import zaldaNo.GericoModel;

/**
 * Combo box Gerico: il GericoModel associato (un model di lista) diventa il model della combo.
 */
public class GericoComboBox extends JComboBox implements GericoView {

	public GericoComboBox() {
		super();
	}

	public void setGericoModel(GericoModel model) {
		// The model must implement ComboBoxModel, or the cast throws ClassCastException.
		setModel((javax.swing.ComboBoxModel) model);
	}

	public void showErrors() {
		setForeground(Color.red);
	}

	public void hideErrors() {
		setForeground(Color.black);
	}

	public void removeAllListeners() {
		// An empty model detaches the combo, which then shows no items.
		setModel(new DefaultComboBoxModel());
	}
}
