/*
 * Sostituto della classe libreria.gerico.util.UtilityGerico della libreria del
 * produttore, non disponibile: solo i membri usati dal programma.
 */
package libreria.gerico.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Funzioni di comodo del framework.
 */
public class UtilityGerico {

	/**
	 * @param flag un flag "1"/"0"
	 * @return true per "1"
	 */
	public static boolean toBoolean(String flag) {
		return "1".equals(flag);
	}

	/**
	 * Un codice tratta i doppi quadri contabili quando la tabella delle attivita'
	 * (dati/attivita.prm: redditivita*codice*descrizione) lo riporta con due redditivita' diverse.
	 * @param codStudio il codice (puo' essere null)
	 * @return true se il codice ha piu' di un quadro contabile
	 */
	public static boolean hasDoppioQuadroContabile(String codStudio) {
		if (codStudio == null)
			return false;
		String redditivita = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(new File("dati", "attivita.prm")));
			try {
				for (String riga = br.readLine(); riga != null; riga = br.readLine()) {
					StringTokenizer st = new StringTokenizer(riga, "*");
					String redd = st.nextToken();
					if (st.nextToken().equalsIgnoreCase(codStudio)) {
						if (redditivita != null && !redditivita.equals(redd))
							return true;
						redditivita = redd;
					}
				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}
}
