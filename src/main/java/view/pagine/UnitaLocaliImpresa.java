package view.pagine;

import jaldeTia.GericoTextField;

import java.awt.Color;

import javax.swing.JTextField;

import view.PannelloBase;
import view.PannelloMultiplo;
import view.PannelloNavigatore;

/**
 * Pagina "Unita' locali" della posizione di un'impresa: quadro multiplo con una riga per
 * ogni unita' locale. Il Navigatore elenca le righe; il PannelloMultiplo mostra i campi della
 * riga selezionata, con i codici della prima riga (L00101, L00201, L00301).<br>
 * Le etichette del PannelloMultiplo hanno il testo "descrizione del model - testo".
 */
public class UnitaLocaliImpresa extends PannelloBase {

	private PannelloNavigatore ivjPannelloNavigatore = null;

	public UnitaLocaliImpresa() {
		super();
		initialize();
	}

	@Override
	public PannelloNavigatore getPannelloNavigatore() {
		if (ivjPannelloNavigatore == null) {
			ivjPannelloNavigatore = new PannelloNavigatore();
			// Placed at 10,10 inside the 784x420 page.
			ivjPannelloNavigatore.setBounds(10, 10, 760, 400);
			ivjPannelloNavigatore.setBackground(Color.white);
			ivjPannelloNavigatore.getNavigatore().setNome("Unita' locale");
			ivjPannelloNavigatore.getNavigatore().setNomiColonne(new String[] {"Provincia", "Superficie (mq)", "Addetti"});
			// The headings and the codes are in the same order, and the codes equal the names of
			// the row fields created below.
			ivjPannelloNavigatore.getNavigatore().setCampiColonne(new String[] {"L00101", "L00201", "L00301"});
			PannelloMultiplo multiplo = ivjPannelloNavigatore.getPannelloMultiplo();
			multiplo.setBackground(Color.white);
			GericoTextField provincia = creaCampo("L00101", 500, 15, 40);
			// creaCampo aligns right; the province abbreviation is text, so it goes to the leading
			// edge.
			provincia.setHorizontalAlignment(JTextField.LEADING);
			// The fields are added to the row panel, not to the page, so stampaComponenti reaches
			// them by recursing into it.
			aggiungiEtichetta(multiplo, provincia, "L001 - Sigla della provincia");
			aggiungiEtichetta(multiplo, creaCampo("L00201", 500, 45, 60), "L002 - Superficie dei locali (metri quadrati)");
			aggiungiEtichetta(multiplo, creaCampo("L00301", 500, 75, 40), "L003 - Numero degli addetti");
		}
		return ivjPannelloNavigatore;
	}

	private void initialize() {
		setName("UnitaLocaliImpresa");
		setLayout(null);
		setBackground(Color.white);
		setSize(784, 420);
		add(getPannelloNavigatore(), getPannelloNavigatore().getName());
	}
}
