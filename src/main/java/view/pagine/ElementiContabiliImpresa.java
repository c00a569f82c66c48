package view.pagine;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoTextField;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

import view.GericoLabel;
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

	private GericoCheckBox getP01303() {
		if (ivjP01303 == null) {
			ivjP01303 = new GericoCheckBox();
			ivjP01303.setName("P01303");
			ivjP01303.setOpaque(false);
			ivjP01303.setBounds(600, 483, 20, 20);
		}
		return ivjP01303;
	}

	private GericoCheckBox getP02701() {
		if (ivjP02701 == null) {
			ivjP02701 = new GericoCheckBox();
			ivjP02701.setName("P02701");
			ivjP02701.setOpaque(false);
			ivjP02701.setBounds(600, 665, 20, 20);
		}
		return ivjP02701;
	}

	/**
	 * Crea il campo di testo dell'importo del codice indicato, allineato a destra.
	 */
	private GericoTextField creaCampo(String codice, int y) {
		GericoTextField campo = new GericoTextField();
		campo.setName(codice);
		campo.setHorizontalAlignment(JTextField.RIGHT);
		campo.setBounds(600, y, 120, 20);
		return campo;
	}

	/**
	 * Aggiunge la view alla pagina con la sua etichetta a sinistra.
	 */
	private void aggiungiEtichetta(JComponent view, String testo) {
		GericoLabel etichetta = new GericoLabel();
		etichetta.setName("Etichetta" + view.getName());
		etichetta.setText(testo);
		etichetta.setBounds(15, view.getY(), 570, 20);
		add(etichetta, etichetta.getName());
		add(view, view.getName());
	}

	private void initialize() {
		setName("ElementiContabiliImpresa");
		setLayout(null);
		setBackground(Color.white);
		setSize(784, 826);
		aggiungiEtichetta(creaCampo("P02501", 15), "Ricavi delle vendite e delle prestazioni");
		aggiungiEtichetta(creaCampo("P02601", 41), "Altri proventi considerati ricavi");
		aggiungiEtichetta(creaCampo("P02602", 67), "di cui proventi non considerati ai fini dei parametri");
		aggiungiEtichetta(creaCampo("P00301", 93), "Esistenze iniziali di merci, prodotti finiti, materie prime");
		aggiungiEtichetta(creaCampo("P00401", 119), "Rimanenze finali di merci, prodotti finiti, materie prime");
		aggiungiEtichetta(creaCampo("P00701", 145), "Rimanenze finali relative a opere e servizi di durata ultrannuale");
		aggiungiEtichetta(creaCampo("P00801", 171), "Esistenze iniziali relative a opere e servizi di durata ultrannuale");
		aggiungiEtichetta(creaCampo("P00101", 197), "Costo del venduto");
		aggiungiEtichetta(creaCampo("P00501", 223), "Costo per l'acquisto di materie prime, sussidiarie e merci");
		aggiungiEtichetta(creaCampo("P00901", 249), "Costo per la produzione di servizi");
		aggiungiEtichetta(creaCampo("P01001", 275), "Spese per il personale dipendente");
		aggiungiEtichetta(creaCampo("P01101", 301), "Spese per acquisti di servizi");
		aggiungiEtichetta(creaCampo("P01201", 327), "Valore dei beni strumentali");
		aggiungiEtichetta(creaCampo("P01402", 353), "Spese per collaboratori coordinati e continuativi");
		aggiungiEtichetta(creaCampo("P01501", 379), "Utili spettanti agli associati in partecipazione");
		aggiungiEtichetta(creaCampo("P01601", 405), "Quote spettanti ai collaboratori familiari");
		aggiungiEtichetta(creaCampo("P01701", 431), "Quote imputate ai soci");
		aggiungiEtichetta(creaCampo("P01302", 457), "Reddito d'impresa (o perdita, con il segno meno)");
		aggiungiEtichetta(getP01303(), "Perdita d'esercizio");
		aggiungiEtichetta(creaCampo("P01801", 509), "Ammortamenti dei beni materiali e immateriali");
		aggiungiEtichetta(creaCampo("P01901", 535), "Plusvalenze patrimoniali");
		aggiungiEtichetta(creaCampo("P02001", 561), "Minusvalenze patrimoniali");
		aggiungiEtichetta(creaCampo("P02201", 587), "Ammortamenti non deducibili");
		aggiungiEtichetta(creaCampo("P02301", 613), "Plusvalenze non imponibili");
		aggiungiEtichetta(creaCampo("P02401", 639), "Minusvalenze non deducibili");
		aggiungiEtichetta(getP02701(), "Contribuente esonerato dagli adempimenti IVA");
		aggiungiEtichetta(creaCampo("P02801", 691), "Operazioni imponibili ai fini IVA");
		aggiungiEtichetta(creaCampo("P02901", 717), "Operazioni non imponibili ed esenti");
		aggiungiEtichetta(creaCampo("P03001", 743), "IVA sulle operazioni imponibili");
		aggiungiEtichetta(creaCampo("P03101", 769), "IVA sulle operazioni con applicazione dell'inversione contabile");
		aggiungiEtichetta(creaCampo("P03201", 795), "IVA relativa alle note di variazione in diminuzione");
	}
}
