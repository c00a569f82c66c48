package jaldeTia;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import view.GericoViewLayout;
import zaldaNo.GericoModel;

/**
 * Campo di testo Gerico: il GericoModel associato (un DocumentModel) diventa il Document del campo.
 */
public class GericoTextField extends JTextField implements GericoView, GericoViewLayout {

	private int allineamentoOrizzontaleComponente = 0;
	private boolean espansioneOrizzontale = false;

	public GericoTextField() {
		super();
	}

	public GericoTextField(String testo) {
		super(testo);
	}

	/**
	 * Il model diventa il Document del campo.
	 */
	public void setGericoModel(GericoModel model) {
		// The model must also be a Document, or the cast throws ClassCastException.
		setDocument((Document) model);
	}

	public void showErrors() {
		setForeground(Color.red);
	}

	public void hideErrors() {
		setForeground(Color.black);
	}

	/**
	 * Sostituisce il model con un Document vuoto: il campo smette di ascoltare il model.
	 */
	public void removeAllListeners() {
		// A new empty document: the field shows no text and no longer edits the old model.
		setDocument(new PlainDocument());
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
