package controlli;

/**
 * Controllo composto "se gc_If allora gc_Then": fallisce solo quando la
 * condizione e' verificata e la conseguenza no.
 */
public abstract class ControlloCondizionato extends GericoControllo {

	protected GericoControllo gc_If;
	protected GericoControllo gc_Then;

	public boolean verifica() {
		// When gc_If fails, gc_Then is not evaluated, so its own result and message are left
		// unchanged.
		esito = !gc_If.verifica() || gc_Then.verifica();
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
