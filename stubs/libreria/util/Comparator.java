/*
 * Sostituto dell'interfaccia libreria.util.Comparator della libreria del produttore,
 * non disponibile: solo il metodo usato dal programma.
 */
package libreria.util;

/**
 * Confronto tra due oggetti, usato da MyVector.addElementSorted.
 */
public interface Comparator {

	/**
	 * @return un numero negativo, zero o positivo se a precede, eguaglia o segue b
	 */
	int compare(Object a, Object b);
}
