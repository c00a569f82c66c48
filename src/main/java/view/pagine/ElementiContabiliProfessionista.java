/*
 * Builds the professional's accounting page: a white 784x436 absolute-layout panel with amount
 * fields 120 pixels wide at x 600 and one checkbox. All 16 rows are 26 pixels apart, from y 15 to
 * 405. initialize hands each component with its caption to aggiungiEtichetta. The checkbox is
 * created once by a private getter and reused on later calls.
 */
package view.pagine;

import jaldeTia.GericoCheckBox;

import java.awt.Color;

import view.PannelloBase;

/**
 * Pagina "Elementi contabili" della posizione di un professionista: compensi, spese,
 * ammortamenti e dati IVA.<br>
 * Ogni view ha come nome il codice del campo a cui il controller associa il model; agli importi
 * il controller aggiunge a destra l'etichetta dei decimali.
 */
public class ElementiContabiliProfessionista extends PannelloBase {

	private GericoCheckBox ivjQ01201 = null;

	public ElementiContabiliProfessionista() {
		super();
		initialize();
	}

	/**
	 * At y 301, the slot after Q01001 at 275 (275 + 26). It separates the cost amounts above from
	 * the VAT amounts that follow.
	 */
	private GericoCheckBox getQ01201() {
		if (ivjQ01201 == null) {
			ivjQ01201 = new GericoCheckBox();
			ivjQ01201.setName("Q01201");
			// Non-opaque, so the white page background shows around the 20x20 box.
			ivjQ01201.setOpaque(false);
			ivjQ01201.setBounds(600, 301, 20, 20);
		}
		return ivjQ01201;
	}

	private void initialize() {
		setName("ElementiContabiliProfessionista");
		// With no layout manager, each child keeps its fixed bounds.
		setLayout(null);
		setBackground(Color.white);
		// Height 436 fits 16 rows: the last starts at 15 + 15 × 26 = 405 and ends at 425.
		setSize(784, 436);
		aggiungiEtichetta(this, creaCampo("Q01101", 600, 15, 120), "Compensi dichiarati");
		aggiungiEtichetta(this, creaCampo("Q00101", 600, 41, 120), "Compensi corrisposti a terzi per prestazioni afferenti l'attivita'");
		aggiungiEtichetta(this, creaCampo("Q00201", 600, 67, 120), "Consumi");
		aggiungiEtichetta(this, creaCampo("Q00301", 600, 93, 120), "Valore dei beni strumentali");
		aggiungiEtichetta(this, creaCampo("Q00401", 600, 119, 120), "Quote spettanti agli associati");
		aggiungiEtichetta(this, creaCampo("Q00501", 600, 145, 120), "Spese per i collaboratori");
		aggiungiEtichetta(this, creaCampo("Q00601", 600, 171, 120), "Spese per il personale dipendente");
		aggiungiEtichetta(this, creaCampo("Q00701", 600, 197, 120), "Quote di ammortamento");
		aggiungiEtichetta(this, creaCampo("Q00801", 600, 223, 120), "Canoni di locazione finanziaria relativi a beni mobili strumentali");
		aggiungiEtichetta(this, creaCampo("Q00901", 600, 249, 120), "Plusvalenze da cessione di beni strumentali");
		aggiungiEtichetta(this, creaCampo("Q01001", 600, 275, 120), "Altre spese documentate");
		aggiungiEtichetta(this, getQ01201(), "Contribuente esonerato dagli adempimenti IVA");
		aggiungiEtichetta(this, creaCampo("Q01301", 600, 327, 120), "Operazioni imponibili ai fini IVA");
		aggiungiEtichetta(this, creaCampo("Q01401", 600, 353, 120), "Operazioni non imponibili ed esenti");
		aggiungiEtichetta(this, creaCampo("Q01501", 600, 379, 120), "IVA sulle operazioni imponibili");
		aggiungiEtichetta(this, creaCampo("Q01601", 600, 405, 120), "IVA detraibile sugli acquisti");
	}
}
