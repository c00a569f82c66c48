/*
 * Sostituto della classe libreria.util.MyVector della libreria del produttore,
 * non disponibile: solo i membri usati dal programma.
 */
package libreria.util;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Vector;

/**
 * Vector con inserimento ordinato e conversione in un array del tipo richiesto.
 */
public class MyVector extends Vector {

	public MyVector() {
		super();
	}

	/**
	 * @param elementi gli elementi iniziali, nell'ordine dato
	 */
	public MyVector(Object[] elementi) {
		super(Arrays.asList(elementi));
	}

	/**
	 * Inserisce l'elemento in ordine crescente secondo il comparatore, dopo gli elementi uguali.
	 * @param o l'elemento
	 * @param comparatore il criterio d'ordine
	 */
	public synchronized void addElementSorted(Object o, Comparator comparatore) {
		int i = 0;
		while (i < size() && comparatore.compare(elementAt(i), o) <= 0)
			i++;
		insertElementAt(o, i);
	}

	/**
	 * @param tipoComponente il tipo degli elementi (es. String.class o String[].class)
	 * @return un array di quel tipo con gli elementi del vettore
	 */
	public synchronized Object[] toArray(Class tipoComponente) {
		return toArray((Object[]) Array.newInstance(tipoComponente, size()));
	}
}
