package common;

import java.util.Vector;

/**
 * Vettore che mantiene i suoi elementi in ordine: addElement inserisce il nuovo elemento
 * dopo tutti quelli che lo possono precedere, cosi' l'ordine e' crescente e stabile
 * e i duplicati sono conservati. L'ordine lo decide inOrdine.
 */
public abstract class VettoreOrdinato extends Vector {

	public VettoreOrdinato() {
		super();
	}

	public VettoreOrdinato(int capacita) {
		super(capacita);
	}

	public VettoreOrdinato(int capacita, int incremento) {
		super(capacita, incremento);
	}

	/**
	 * @return true se o1 puo' precedere o2
	 */
	public abstract boolean inOrdine(Object o1, Object o2);

	/**
	 * Inserisce l'elemento prima del primo elemento che non lo puo' precedere.
	 * @param o l'elemento da inserire
	 */
	public synchronized void addElement(Object o) {
		int i = 0;
		// For stability inOrdine must return true for equal elements. If it returns false, a new
		// duplicate goes before the existing ones. Other Vector insertions do not keep the order.
		while (i < size() && inOrdine(elementAt(i), o))
			i++;
		insertElementAt(o, i);
	}
}
