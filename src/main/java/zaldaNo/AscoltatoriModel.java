package zaldaNo;

import java.util.Vector;

/**
 * Elenco degli ascoltatori di un modello Gerico, ciascuno con l'indicazione se
 * va avvisato a ogni modifica o solo quando il valore cambia.
 */
class AscoltatoriModel {

	/**
	 * Parallel vectors: element i of sempre is the flag of listener i; both must change together.
	 */
	private Vector ascoltatori = new Vector();
	private Vector sempre = new Vector();

	/**
	 * Duplicates are allowed; togli removes only the first occurrence.
	 */
	void aggiungi(ModelListener l, boolean ogniModifica) {
		ascoltatori.addElement(l);
		sempre.addElement(Boolean.valueOf(ogniModifica));
	}

	void togli(ModelListener l) {
		int i = ascoltatori.indexOf(l);
		if (i >= 0) {
			ascoltatori.removeElementAt(i);
			sempre.removeElementAt(i);
		}
	}

	/**
	 * Avvisa gli ascoltatori; si lavora su una copia perche' un ascoltatore puo'
	 * togliersi durante l'avviso.
	 */
	void avvisa(Object sorgente, boolean valoreCambiato) {
		Vector copiaAscoltatori = (Vector) ascoltatori.clone();
		Vector copiaSempre = (Vector) sempre.clone();
		for (int i = 0; i < copiaAscoltatori.size(); i++) {
			// A listener is notified when the value changed, or on every modification if
			// registered with ogniModifica; listeners added during notification wait for the next
			// one.
			if (valoreCambiato || ((Boolean) copiaSempre.elementAt(i)).booleanValue())
				((ModelListener) copiaAscoltatori.elementAt(i)).modelChanged(new ModelEvent(sorgente));
		}
	}
}
