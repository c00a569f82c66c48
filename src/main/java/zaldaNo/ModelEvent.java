package zaldaNo;

import java.util.EventObject;

/**
 * Evento di modifica di un modello Gerico: la sorgente e' il modello modificato.
 */
public class ModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The source is the changed model, so listeners read the new value from it.
	 */
	public ModelEvent(Object source) {
		super(source);
	}
}
