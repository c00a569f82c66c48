/*
 * Builds the enterprise general-data page on a white 784x475 panel with absolute positioning:
 * initialize places every component at fixed pixel coordinates and passes it with its caption to
 * aggiungiEtichetta. Text fields come from creaCampo(code, x, y, width). The two combo boxes and
 * the checkbox are built by private getters the first time they are called and reused afterwards.
 * Rows are 30 pixels apart, from y 15 to 435, so the 475 height leaves room below the last
 * 20-pixel row.
 */
package view.pagine;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import java.awt.Color;

import view.PannelloBase;

/**
 * Pagina "Dati generali" della posizione di un'impresa: i dati della chiave (senza model,
 * impostati dal controller), la natura giuridica e le notizie sull'attivita'.<br>
 * Ogni view ha come nome il codice del campo a cui il controller associa il model.
 */
public class DatiGeneraliImpresa extends PannelloBase {

	private GericoComboBox ivjNaturaGiuridica = null;
	private GericoComboBox ivjP05401 = null;
	private GericoCheckBox ivjP03301 = null;

	public DatiGeneraliImpresa() {
		super();
		initialize();
	}

	/**
	 * Built on the first call only. Its 500-pixel width starting at x 250 ends at x 750, the same
	 * right edge as the description field.
	 */
	private GericoComboBox getNaturaGiuridica() {
		if (ivjNaturaGiuridica == null) {
			ivjNaturaGiuridica = new GericoComboBox();
			ivjNaturaGiuridica.setName("NaturaGiuridica");
			ivjNaturaGiuridica.setBounds(250, 165, 500, 20);
		}
		return ivjNaturaGiuridica;
	}

	/**
	 * Starts at x 450 with width 300, so it also ends at x 750 and lines up with the wider fields
	 * above it.
	 */
	private GericoComboBox getP05401() {
		if (ivjP05401 == null) {
			ivjP05401 = new GericoComboBox();
			ivjP05401.setName("P05401");
			ivjP05401.setBounds(450, 195, 300, 20);
		}
		return ivjP05401;
	}

	/**
	 * Made non-opaque so the white page background shows around it. Only the 20x20 box is placed,
	 * at x 600, in the column of the numeric fields below.
	 */
	private GericoCheckBox getP03301() {
		if (ivjP03301 == null) {
			ivjP03301 = new GericoCheckBox();
			ivjP03301.setName("P03301");
			ivjP03301.setOpaque(false);
			ivjP03301.setBounds(600, 225, 20, 20);
		}
		return ivjP03301;
	}

	private void initialize() {
		setName("DatiGeneraliImpresa");
		// A null layout makes the setBounds coordinates given to every child take effect as
		// written. Under a layout manager they would be recomputed.
		setLayout(null);
		setBackground(Color.white);
		setSize(784, 475);
		aggiungiEtichetta(this, creaCampo("CodiceFiscale", 250, 15, 150), "Codice fiscale / Partita IVA");
		aggiungiEtichetta(this, creaCampo("CodiceAttivita", 250, 45, 70), "Codice attivita' ATECO 2007");
		aggiungiEtichetta(this, creaCampo("DescrCodAtt", 250, 75, 500), "Descrizione dell'attivita'");
		aggiungiEtichetta(this, creaCampo("Codifica2", 250, 105, 70), "Codice attivita' ATECOFIN 1993");
		aggiungiEtichetta(this, creaCampo("TipRedd", 250, 135, 200), "Tipo reddito");
		// Calling the getters here builds each lazily created control before aggiungiEtichetta
		// receives it.
		aggiungiEtichetta(this, getNaturaGiuridica(), "Natura giuridica");
		aggiungiEtichetta(this, getP05401(), "Modalita' di svolgimento dell'attivita'");
		aggiungiEtichetta(this, getP03301(), "Nuove iniziative produttive");
		// From this row on, the counts sit in the right-hand column at x 600, each 30 pixels below
		// the previous row (255, 285, … 435).
		aggiungiEtichetta(this, creaCampo("P05402", 600, 255, 40), "Numero dei giorni di svolgimento dell'attivita'");
		aggiungiEtichetta(this, creaCampo("P01301", 600, 285, 60), "Numero delle giornate retribuite ai dipendenti");
		aggiungiEtichetta(this, creaCampo("P01401", 600, 315, 60), "Numero delle giornate retribuite agli apprendisti");
		aggiungiEtichetta(this, creaCampo("P03401", 600, 345, 60), "Soci con occupazione prevalente nell'impresa");
		aggiungiEtichetta(this, creaCampo("P03501", 600, 375, 60), "Soci con occupazione non prevalente nell'impresa");
		aggiungiEtichetta(this, creaCampo("P03601", 600, 405, 60), "Familiari collaboratori con occupazione prevalente");
		aggiungiEtichetta(this, creaCampo("P03701", 600, 435, 60), "Familiari collaboratori con occupazione non prevalente");
	}
}
