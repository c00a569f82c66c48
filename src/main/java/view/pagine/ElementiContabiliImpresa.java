/*
 * Builds the enterprise accounting page: a white 784x826 absolute-layout panel with a single
 * column of amount fields at x 600, each 120 pixels wide, plus two checkboxes in the same column.
 * initialize places 31 rows 26 pixels apart, from y 15 to 795, and hands each component with its
 * caption to aggiungiEtichetta. The two checkboxes come from private getters that build them once
 * and then return the same instance. Moving any row means shifting every row below it to keep the
 * 26-pixel step.
 */
package view.pagine;

import jaldeTia.GericoCheckBox;

import java.awt.Color;

import view.PannelloBase;

/**
 * Pagina "Elementi contabili" della posizione di un'impresa: ricavi, rimanenze, costi, reddito,
 * ammortamenti e dati IVA.<br>
 * Ogni view ha come nome il codice del campo a cui il controller associa il model; agli importi
 * il controller aggiunge a destra l'etichetta dei decimali.
 */
public class ElementiContabiliImpresa extends PannelloBase {

	private GericoCheckBox ivjP01303 = null;
	private GericoCheckBox ivjP02701 = null;

	public ElementiContabiliImpresa() {
		super();
		initialize();
	}

	/**
	 * The y of 483 is the row slot right after the income field at 457 (457 + 26). It is
	 * non-opaque so the white background shows around the 20x20 box.
	 */
	private GericoCheckBox getP01303() {
		if (ivjP01303 == null) {
			ivjP01303 = new GericoCheckBox();
			ivjP01303.setName("P01303");
			ivjP01303.setOpaque(false);
			ivjP01303.setBounds(600, 483, 20, 20);
		}
		return ivjP01303;
	}

	/**
	 * Sits at y 665, the slot after P02401 at 639 (639 + 26), between the capital gain rows and
	 * the VAT amounts.
	 */
	private GericoCheckBox getP02701() {
		if (ivjP02701 == null) {
			ivjP02701 = new GericoCheckBox();
			ivjP02701.setName("P02701");
			ivjP02701.setOpaque(false);
			ivjP02701.setBounds(600, 665, 20, 20);
		}
		return ivjP02701;
	}

	private void initialize() {
		setName("ElementiContabiliImpresa");
		// A null layout keeps every child at the bounds passed to creaCampo or set in the getters.
		setLayout(null);
		setBackground(Color.white);
		// Height 826 covers 31 rows at 26-pixel steps: the last row starts at 15 + 30 × 26 = 795
		// and ends at 815.
		setSize(784, 826);
		aggiungiEtichetta(this, creaCampo("P02501", 600, 15, 120), "Ricavi delle vendite e delle prestazioni");
		aggiungiEtichetta(this, creaCampo("P02601", 600, 41, 120), "Altri proventi considerati ricavi");
		aggiungiEtichetta(this, creaCampo("P02602", 600, 67, 120), "di cui proventi non considerati ai fini dei parametri");
		aggiungiEtichetta(this, creaCampo("P00301", 600, 93, 120), "Esistenze iniziali di merci, prodotti finiti, materie prime");
		aggiungiEtichetta(this, creaCampo("P00401", 600, 119, 120), "Rimanenze finali di merci, prodotti finiti, materie prime");
		aggiungiEtichetta(this, creaCampo("P00701", 600, 145, 120), "Rimanenze finali relative a opere e servizi di durata ultrannuale");
		aggiungiEtichetta(this, creaCampo("P00801", 600, 171, 120), "Esistenze iniziali relative a opere e servizi di durata ultrannuale");
		aggiungiEtichetta(this, creaCampo("P00101", 600, 197, 120), "Costo del venduto");
		aggiungiEtichetta(this, creaCampo("P00501", 600, 223, 120), "Costo per l'acquisto di materie prime, sussidiarie e merci");
		aggiungiEtichetta(this, creaCampo("P00901", 600, 249, 120), "Costo per la produzione di servizi");
		aggiungiEtichetta(this, creaCampo("P01001", 600, 275, 120), "Spese per il personale dipendente");
		aggiungiEtichetta(this, creaCampo("P01101", 600, 301, 120), "Spese per acquisti di servizi");
		aggiungiEtichetta(this, creaCampo("P01201", 600, 327, 120), "Valore dei beni strumentali");
		aggiungiEtichetta(this, creaCampo("P01402", 600, 353, 120), "Spese per collaboratori coordinati e continuativi");
		aggiungiEtichetta(this, creaCampo("P01501", 600, 379, 120), "Utili spettanti agli associati in partecipazione");
		aggiungiEtichetta(this, creaCampo("P01601", 600, 405, 120), "Quote spettanti ai collaboratori familiari");
		aggiungiEtichetta(this, creaCampo("P01701", 600, 431, 120), "Quote imputate ai soci");
		// The caption tells the user to enter a loss with a minus sign. The loss checkbox is a
		// separate control in the next slot.
		aggiungiEtichetta(this, creaCampo("P01302", 600, 457, 120), "Reddito d'impresa (o perdita, con il segno meno)");
		// Calling the getter here builds the checkbox on first use, so it exists before
		// aggiungiEtichetta receives it.
		aggiungiEtichetta(this, getP01303(), "Perdita d'esercizio");
		aggiungiEtichetta(this, creaCampo("P01801", 600, 509, 120), "Ammortamenti dei beni materiali e immateriali");
		aggiungiEtichetta(this, creaCampo("P01901", 600, 535, 120), "Plusvalenze patrimoniali");
		aggiungiEtichetta(this, creaCampo("P02001", 600, 561, 120), "Minusvalenze patrimoniali");
		aggiungiEtichetta(this, creaCampo("P02201", 600, 587, 120), "Ammortamenti non deducibili");
		aggiungiEtichetta(this, creaCampo("P02301", 600, 613, 120), "Plusvalenze non imponibili");
		aggiungiEtichetta(this, creaCampo("P02401", 600, 639, 120), "Minusvalenze non deducibili");
		// The VAT exemption checkbox takes the slot at y 665; the VAT amounts continue from 691 to
		// 795.
		aggiungiEtichetta(this, getP02701(), "Contribuente esonerato dagli adempimenti IVA");
		aggiungiEtichetta(this, creaCampo("P02801", 600, 691, 120), "Operazioni imponibili ai fini IVA");
		aggiungiEtichetta(this, creaCampo("P02901", 600, 717, 120), "Operazioni non imponibili ed esenti");
		aggiungiEtichetta(this, creaCampo("P03001", 600, 743, 120), "IVA sulle operazioni imponibili");
		aggiungiEtichetta(this, creaCampo("P03101", 600, 769, 120), "IVA sulle operazioni con applicazione dell'inversione contabile");
		aggiungiEtichetta(this, creaCampo("P03201", 600, 795, 120), "IVA relativa alle note di variazione in diminuzione");
	}
}
