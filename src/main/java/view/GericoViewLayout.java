package view;

/**
 * Proprieta' di disposizione di un componente usate da GericoLayout quando il contenitore
 * cambia larghezza rispetto a quella di progetto.<br>
 * Allineamento orizzontale: 0 = ancorato a sinistra, 1 = centrato, 2 = ancorato a destra.<br>
 * Espansione orizzontale: il componente si allarga (o si restringe) con il contenitore.
 */
public interface GericoViewLayout {

	public void setAllineamentoOrizzontaleComponente(int allineamento);

	/**
	 * GericoLayout treats any value other than 1 or 2 as left-anchored, and expansion takes
	 * precedence over alignment.
	 */
	public int getAllineamentoOrizzontaleComponente();

	public void setEspansioneOrizzontale(boolean espansione);

	public boolean isEspansioneOrizzontale();
}
