package zaldaNo;

/**
 * Interfaccia comune a tutti i modelli dei campi Gerico (documenti di testo,
 * liste, caselle di spunta): il campo e' individuato dal suo codice e il suo
 * valore e' sempre una stringa.
 */
public interface GericoModel {

	/** @return il valore del campo, mai null e senza riempimenti */
	String getValue();

	/** imposta il valore del campo dopo averne verificato la correttezza formale */
	void setValue(String value) throws ControlloFormaleException;

	/** riporta il campo al suo valore di default */
	void setDefaultValue();

	/** @return true se il campo ha il valore di default */
	boolean isDefaultValue();

	/** @return il codice del campo (es. "P01302") */
	String getCode();

	/** @return la descrizione del campo usata nei messaggi */
	String getDescription();

	/**
	 * Aggiunge un ascoltatore delle modifiche del campo.
	 * @param l l'ascoltatore
	 * @param sempre true: e' avvisato a ogni modifica; false: solo quando il valore cambia
	 */
	void addModelListener(ModelListener l, boolean sempre);

	/** toglie l'ascoltatore */
	void removeModelListener(ModelListener l);
}
