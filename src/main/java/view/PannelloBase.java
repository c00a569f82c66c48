package view;

import java.awt.Component;

/**
 * Classe base delle pagine del questionario che CreaPannello carica per nome: pannelli
 * con layout assoluto i cui campi sono view Gerico con nome uguale al codice campo.
 */
public class PannelloBase extends PannelloPerTabbed {

	public PannelloBase() {
		super();
	}

	/**
	 * Restituisce il PannelloNavigatore contenuto nella pagina, null se la pagina non ha un quadro multiplo.
	 */
	public PannelloNavigatore getPannelloNavigatore() {
		Component[] componenti = getComponents();
		for (int i = 0; i < componenti.length; i++) {
			if (componenti[i] instanceof PannelloNavigatore)
				return (PannelloNavigatore) componenti[i];
		}
		return null;
	}
}
