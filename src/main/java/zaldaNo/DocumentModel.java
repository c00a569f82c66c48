package zaldaNo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Modello Gerico per i campi di testo: e' il documento del campo stesso. Le
 * sottoclassi controllano in <code>insertString</code> il testo inserito e ne
 * registrano l'esito in <code>isValid</code>; <code>setValue</code> toglie tutto
 * il testo e lo inserisce con un solo <code>insertString</code>.
 */
public abstract class DocumentModel extends PlainDocument implements GericoModel {

	private static final long serialVersionUID = 1L;

	/** codice del campo */
	protected String code;
	/** descrizione del campo usata nei messaggi di errore */
	protected String errorDescription;
	/** lunghezza massima del campo */
	protected int length;
	/** esito dell'ultimo inserimento (0 = corretto, gli altri valori li definisce la sottoclasse) */
	protected short isValid = 0;

	private AscoltatoriModel ascoltatori = new AscoltatoriModel();
	/**
	 * This is the last value announced to listeners, used to compute the changed flag.
	 */
	private String valorePrecedente = "";

	public DocumentModel(String code, String errorDescription, int length) {
		this.code = code;
		this.errorDescription = errorDescription;
		this.length = length;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

	/** @return il testo del documento, "" se vuoto */
	public String getValue() {
		try {
			return getText(0, getLength());
		} catch (BadLocationException e) {
			return "";
		}
	}

	public void setValue(String value) throws ControlloFormaleException {
		// The text is cleared before inserting, so listeners can receive two events. If the insert
		// is rejected, the field stays empty.
		removeAllText();
		try {
			insertString(0, value, null);
		} catch (BadLocationException e) {
			throw new ControlloFormaleException("Il campo " + errorDescription + " e' errato.");
		}
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		super.insertString(offs, str, a);
		// An empty or null insert produces no event.
		if (str != null && str.length() > 0)
			fireModelEvent();
	}

	public void remove(int offs, int len) throws BadLocationException {
		// The value is stored before removal so the event can report whether it changed.
		checkChanged();
		super.remove(offs, len);
		// Removing zero characters announces nothing.
		if (len > 0)
			fireModelEvent();
	}

	/** toglie tutto il testo del documento */
	protected void removeAllText() {
		try {
			remove(0, getLength());
		} catch (BadLocationException e) {
		}
	}

	/** memorizza il valore prima di una modifica */
	protected void checkChanged() {
		valorePrecedente = getValue();
	}

	/** avvisa gli ascoltatori della modifica del campo */
	protected void fireModelEvent() {
		String valore = getValue();
		// The flag compares with the last announced value. Reinserting the same text gives false.
		boolean cambiato = !valore.equals(valorePrecedente);
		// This is updated on every event, so the next comparison starts from here.
		valorePrecedente = valore;
		ascoltatori.avvisa(this, cambiato);
	}

	public void addModelListener(ModelListener l, boolean sempre) {
		ascoltatori.aggiungi(l, sempre);
	}

	public void removeModelListener(ModelListener l) {
		ascoltatori.togli(l);
	}
}
