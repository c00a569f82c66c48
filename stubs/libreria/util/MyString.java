/*
 * Sostituto della classe libreria.util.MyString della libreria del produttore,
 * non disponibile: solo i membri usati dal programma.
 */
package libreria.util;

/**
 * Stringa con alcuni confronti di comodo.
 */
public class MyString {

	private String valore;

	public MyString(String valore) {
		this.valore = valore;
	}

	public boolean startsWithIgnoreCase(String prefisso) {
		return valore.regionMatches(true, 0, prefisso, 0, prefisso.length());
	}

	public boolean equalsIgnoreCase(String altra) {
		return valore.equalsIgnoreCase(altra);
	}

	/**
	 * Confronto lessicografico.
	 */
	public static int compare(String a, String b) {
		return a.compareTo(b);
	}

	/**
	 * @return true se la stringa non e' vuota ed e' fatta solo di cifre
	 */
	public static boolean isDigit(String s) {
		if (s == null || s.length() == 0)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	public String toString() {
		return valore;
	}
}
