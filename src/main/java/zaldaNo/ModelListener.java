package zaldaNo;

import java.util.EventListener;

/**
 * Ascoltatore delle modifiche di un modello Gerico.
 */
public interface ModelListener extends EventListener {

	/**
	 * Models call this after applying the change, so the source already holds the new value.
	 */
	void modelChanged(ModelEvent evt);
}
