package view.pagine;

import jaldeTia.GericoTextField;

import java.awt.Color;

import javax.swing.JTextField;

import view.GericoLabel;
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
	private GericoTextField ivjL00101 = null;
	private GericoTextField ivjL00201 = null;
	private GericoTextField ivjL00301 = null;

	public UnitaLocaliImpresa() {
		super();
		initialize();
	}

	@Override
	public PannelloNavigatore getPannelloNavigatore() {
		if (ivjPannelloNavigatore == null) {
			ivjPannelloNavigatore = new PannelloNavigatore();
			ivjPannelloNavigatore.setBounds(10, 10, 760, 400);
			ivjPannelloNavigatore.setBackground(Color.white);
			ivjPannelloNavigatore.getNavigatore().setNome("Unita' locale");
			ivjPannelloNavigatore.getNavigatore().setNomiColonne(new String[] {"Provincia", "Superficie (mq)", "Addetti"});
			ivjPannelloNavigatore.getNavigatore().setCampiColonne(new String[] {"L00101", "L00201", "L00301"});
			PannelloMultiplo multiplo = ivjPannelloNavigatore.getPannelloMultiplo();
			multiplo.setBackground(Color.white);
			aggiungiRiga(multiplo, getL00101(), "L001 - Sigla della provincia");
			aggiungiRiga(multiplo, getL00201(), "L002 - Superficie dei locali (metri quadrati)");
			aggiungiRiga(multiplo, getL00301(), "L003 - Numero degli addetti");
		}
		return ivjPannelloNavigatore;
	}

	private GericoTextField getL00101() {
		if (ivjL00101 == null) {
			ivjL00101 = new GericoTextField();
			ivjL00101.setName("L00101");
			ivjL00101.setBounds(500, 15, 40, 20);
		}
		return ivjL00101;
	}

	private GericoTextField getL00201() {
		if (ivjL00201 == null) {
			ivjL00201 = new GericoTextField();
			ivjL00201.setName("L00201");
			ivjL00201.setHorizontalAlignment(JTextField.RIGHT);
			ivjL00201.setBounds(500, 45, 60, 20);
		}
		return ivjL00201;
	}

	private GericoTextField getL00301() {
		if (ivjL00301 == null) {
			ivjL00301 = new GericoTextField();
			ivjL00301.setName("L00301");
			ivjL00301.setHorizontalAlignment(JTextField.RIGHT);
			ivjL00301.setBounds(500, 75, 40, 20);
		}
		return ivjL00301;
	}

	/**
	 * Aggiunge al pannello della riga il campo con la sua etichetta a sinistra.
	 */
	private void aggiungiRiga(PannelloMultiplo multiplo, GericoTextField campo, String testo) {
		GericoLabel etichetta = new GericoLabel();
		etichetta.setName("Etichetta" + campo.getName());
		etichetta.setText(testo);
		etichetta.setBounds(15, campo.getY(), 470, 20);
		multiplo.add(etichetta, etichetta.getName());
		multiplo.add(campo, campo.getName());
	}

	private void initialize() {
		setName("UnitaLocaliImpresa");
		setLayout(null);
		setBackground(Color.white);
		setSize(784, 420);
		add(getPannelloNavigatore(), getPannelloNavigatore().getName());
	}
}
