package common;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Pila LIFO enumerabile: nextElement restituisce gli elementi dall'ultimo inserito al primo
 * senza toglierli; restore riporta la lettura in cima, cosi' la pila puo' essere riletta.
 */
public class StackLIFO implements Enumeration {

	private Vector elementi = new Vector();

	/** numero di elementi gia' letti dalla cima */
	private int letti = 0;

	/**
	 * Mette un elemento in cima alla pila.
	 * @param o l'elemento
	 */
	public void push(Object o) {
		elementi.addElement(o);
	}

	public boolean hasMoreElements() {
		// Nothing is ever removed, so after restore the same elements are read again.
		return letti < elementi.size();
	}

	public Object nextElement() {
		if (!hasMoreElements())
			throw new NoSuchElementException();
		// Pushing between reads shifts positions. With a, b, c pushed and c already read, pushing
		// d makes the next read return c again and skips d until restore.
		return elementi.elementAt(elementi.size() - 1 - letti++);
	}

	/**
	 * Riporta la lettura in cima alla pila.
	 */
	public void restore() {
		letti = 0;
	}
}
