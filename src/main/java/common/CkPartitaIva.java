package common;

/**
 * Controllo del carattere di controllo (undicesima cifra) della partita IVA.
 */
public class CkPartitaIva {

	/**
	 * Verifica la cifra di controllo di una partita IVA di 11 cifre: le cifre di posto
	 * dispari si sommano, quelle di posto pari si raddoppiano (togliendo 9 se il doppio
	 * supera 9); la cifra di controllo completa la somma al multiplo di 10 successivo.
	 * @param partitaIva le 11 cifre
	 * @return true se la cifra di controllo e' corretta
	 */
	public boolean controlPartIva(String partitaIva) {
		// Every character must be a digit. Fewer than 11 characters throw
		// StringIndexOutOfBoundsException.
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int cifra = partitaIva.charAt(i) - '0';
			if (i % 2 == 1) {
				cifra = cifra * 2;
				if (cifra > 9)
					cifra = cifra - 9;
			}
			somma = somma + cifra;
		}
		// The outer % 10 maps a sum ending in 0 to check digit 0, not 10: somma 40 gives 0, somma
		// 37 gives 3.
		return (10 - somma % 10) % 10 == partitaIva.charAt(10) - '0';
	}
}
