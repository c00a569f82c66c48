package view;

import viewWin.Navigatore;

/**
 * Pannello di un quadro multiplo: in alto il Navigatore (tabella delle righe con i pulsanti
 * Aggiungi e Rimuovi), sotto il PannelloMultiplo con i campi della riga selezionata.<br>
 * La pagina che lo contiene puo' ridefinire le dimensioni dei due componenti con setBounds.
 */
public class PannelloNavigatore extends PannelloNavigatoreBase {

	private Navigatore ivjNavigatore = null;
	private PannelloMultiplo ivjPannelloMultiplo = null;

	/**
	 * initialize uses the lazy getters, so each child is created once and a page can later resize
	 * the same instance.
	 */
	public PannelloNavigatore() {
		super();
		initialize();
	}

	/**
	 * Restituisce il Navigatore del quadro multiplo.
	 */
	public Navigatore getNavigatore() {
		if (ivjNavigatore == null) {
			ivjNavigatore = new Navigatore();
			ivjNavigatore.setName("Navigatore");
			// The Navigatore spans y 5 to 125 and the PannelloMultiplo spans y 130 to 395, both
			// inside the 760x400 panel.
			ivjNavigatore.setBounds(5, 5, 750, 120);
		}
		return ivjNavigatore;
	}

	/**
	 * Restituisce il pannello con i campi della riga selezionata.
	 */
	public PannelloMultiplo getPannelloMultiplo() {
		if (ivjPannelloMultiplo == null) {
			ivjPannelloMultiplo = new PannelloMultiplo();
			ivjPannelloMultiplo.setName("PannelloMultiplo");
			ivjPannelloMultiplo.setBounds(5, 130, 750, 265);
		}
		return ivjPannelloMultiplo;
	}

	private void initialize() {
		setName("PannelloNavigatore");
		setSize(760, 400);
		add(getNavigatore(), getNavigatore().getName());
		add(getPannelloMultiplo(), getPannelloMultiplo().getName());
	}
}
