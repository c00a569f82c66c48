package view.pagine;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoTextField;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

import view.GericoLabel;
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

	private GericoCheckBox getQ01201() {
		if (ivjQ01201 == null) {
			ivjQ01201 = new GericoCheckBox();
			ivjQ01201.setName("Q01201");
			ivjQ01201.setOpaque(false);
			ivjQ01201.setBounds(600, 301, 20, 20);
		}
		return ivjQ01201;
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
		setName("ElementiContabiliProfessionista");
		setLayout(null);
		setBackground(Color.white);
		setSize(784, 436);
		aggiungiEtichetta(creaCampo("Q01101", 15), "Compensi dichiarati");
		aggiungiEtichetta(creaCampo("Q00101", 41), "Compensi corrisposti a terzi per prestazioni afferenti l'attivita'");
		aggiungiEtichetta(creaCampo("Q00201", 67), "Consumi");
		aggiungiEtichetta(creaCampo("Q00301", 93), "Valore dei beni strumentali");
		aggiungiEtichetta(creaCampo("Q00401", 119), "Quote spettanti agli associati");
		aggiungiEtichetta(creaCampo("Q00501", 145), "Spese per i collaboratori");
		aggiungiEtichetta(creaCampo("Q00601", 171), "Spese per il personale dipendente");
		aggiungiEtichetta(creaCampo("Q00701", 197), "Quote di ammortamento");
		aggiungiEtichetta(creaCampo("Q00801", 223), "Canoni di locazione finanziaria relativi a beni mobili strumentali");
		aggiungiEtichetta(creaCampo("Q00901", 249), "Plusvalenze da cessione di beni strumentali");
		aggiungiEtichetta(creaCampo("Q01001", 275), "Altre spese documentate");
		aggiungiEtichetta(getQ01201(), "Contribuente esonerato dagli adempimenti IVA");
		aggiungiEtichetta(creaCampo("Q01301", 327), "Operazioni imponibili ai fini IVA");
		aggiungiEtichetta(creaCampo("Q01401", 353), "Operazioni non imponibili ed esenti");
		aggiungiEtichetta(creaCampo("Q01501", 379), "IVA sulle operazioni imponibili");
		aggiungiEtichetta(creaCampo("Q01601", 405), "IVA detraibile sugli acquisti");
	}
}
