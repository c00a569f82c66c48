package common;

import java.awt.Component;
import java.awt.Container;

/**
 * Ricerca dei componenti delle finestre del programma dai test.
 */
public class Componenti {

	/**
	 * @param c componente da cui cercare, compreso
	 * @param nome nome del componente, o nome della sua classe
	 * @return il primo componente con quel nome, o null
	 */
	public static Component cerca(Component c, String nome) {
		// The search is depth-first and checks c itself first; the class is matched by its full
		// name.
		if (nome.equals(c.getName()) || nome.equals(c.getClass().getName()))
			return c;
		if (c instanceof Container)
			for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
				Component trovato = cerca(((Container) c).getComponent(i), nome);
				if (trovato != null)
					return trovato;
			}
		return null;
	}
}
