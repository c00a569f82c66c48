/*
 * Sostituto della classe libreria.io.MyFile della libreria del produttore,
 * non disponibile: solo il membro usato dal programma.
 */
package libreria.io;

import java.io.File;

/**
 * Funzioni di comodo sui file.
 */
public class MyFile {

	/**
	 * @return il nome del file senza l'ultima estensione (".xxx")
	 */
	public static String getNameLessExtension(File file) {
		String nome = file.getName();
		int punto = nome.lastIndexOf('.');
		return punto > 0 ? nome.substring(0, punto) : nome;
	}
}
