package modelSession;

import java.util.Observable;

/**
 * Stato dell'elaborazione di una fornitura, letto da un altro thread e notificato agli
 * osservatori a ogni cambiamento: 1 verifica, 5 elaborazione (con la percentuale di
 * avanzamento), 2 terminata, 4 interrotta.
 */
public class StatoElaborazione extends Observable {

	/**
	 * Volatile because another thread reads the state while the elaboration thread writes it.
	 */
	private volatile int stato;

	private volatile int percAvanzamento = 0;

	public StatoElaborazione(int stato) {
		this.stato = stato;
	}

	public int getStato() {
		return stato;
	}

	public int getPercAvanzamento() {
		return percAvanzamento;
	}

	/**
	 * Notifies the observers even when the state is unchanged.
	 */
	public void setStato(int stato) {
		this.stato = stato;
		setChanged();
		notifyObservers();
	}

	public void setPercAvanzamento(int percAvanzamento) {
		// Unlike setStato, this notifies only on an actual change, so repeating the same
		// percentage reaches no observer.
		if (this.percAvanzamento != percAvanzamento) {
			this.percAvanzamento = percAvanzamento;
			setChanged();
			notifyObservers();
		}
	}
}
