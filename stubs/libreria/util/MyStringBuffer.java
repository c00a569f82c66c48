/*
 * Sostituto della classe libreria.util.MyStringBuffer della libreria del produttore,
 * non disponibile: solo i membri usati dal programma.
 */
package libreria.util;

/**
 * StringBuffer con la sostituzione di tutte le occorrenze di un testo.
 */
public class MyStringBuffer {

	private StringBuffer testo;

	public MyStringBuffer(String s) {
		testo = new StringBuffer(s);
	}

	/**
	 * Sostituisce ogni occorrenza di vecchio con nuovo.
	 * @return questo oggetto
	 */
	public MyStringBuffer replace(String vecchio, String nuovo) {
		int i = testo.indexOf(vecchio);
		while (i != -1) {
			testo.replace(i, i + vecchio.length(), nuovo);
			i = testo.indexOf(vecchio, i + nuovo.length());
		}
		return this;
	}

	public String toString() {
		return testo.toString();
	}
}
