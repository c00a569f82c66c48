package viewReport;

/**
 * Componente che sa stampare se stesso sull'oggetto ricevuto
 * (un Graphics, un RptLibro, oppure un array di parametri).
 */
public interface RptComponenteStampabile {

	/**
	 * Stampa il componente.
	 * @param o oggetto su cui stampare
	 * @return true se la stampa e' stata eseguita
	 */
	public boolean stampa(Object o);
}
