package modelSession;

import common.MetodiUtili;

import controlli.GericoControllo;

import java.util.Hashtable;
import java.util.Vector;

import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;

/**
 * Gestione dei quadri multipli di una posizione (sezione di tipo "M" del file dei
 * parametri). Ogni quadro ha gli stessi campi del primo: i codici del quadro k si
 * ricavano da quelli del primo con MetodiUtili.creaCodice(codice, k * numero campi).
 * I model di tutti i quadri creati sono anche nella tabella dei campi.
 */
public abstract class GestioneQuadroMultiplo {

	/** righe dei campi del primo quadro: {tipo, codice, descrizione, lunghezza, min, max} */
	protected Vector campiQM = new Vector();

	/** descrittori {riga, sezione} dei controlli sui campi del quadro (codici del primo quadro) */
	protected Vector descrittoriQM = new Vector();

	protected int numeroMaxQuadri = 0;

	/** codice campo -> GericoModel */
	protected Hashtable campi = new Hashtable();

	protected Vector campiErrati = new Vector();

	protected Vector vecMsgErrori = new Vector();

	/** per ogni quadro creato il vettore dei suoi model */
	private Vector quadri = new Vector();

	/** per ogni quadro il vettore dei suoi controlli */
	private Vector controlliQM = new Vector();

	/**
	 * Quadri in use; it can be below quadri.size(), since the first quadro is kept when the count
	 * drops to 0.
	 */
	private int numeroQuadri = 0;

	/**
	 * Crea il model descritto da una riga {tipo, codice, descrizione, lunghezza, min, max};
	 * null se il tipo non corrisponde a un model.
	 */
	protected abstract GericoModel creaModello(String[] riga);

	/**
	 * Codice del campo j nel quadro k
	 */
	protected String getCodiceQM(int k, int j) {
		String codice = ((String[]) campiQM.elementAt(j))[1];
		// Quadro 0 uses the codes unchanged. With 5 fields, quadro 2 offsets each code by 10.
		return k == 0 ? codice : MetodiUtili.creaCodice(codice, k * campiQM.size());
	}

	/**
	 * Aggiunge in coda un quadro con i model dei suoi campi
	 */
	protected void creaQuadro() {
		int k = quadri.size();
		Vector modelli = new Vector();
		for (int j = 0; j < campiQM.size(); j++) {
			// Cloned so the first quadro's row keeps its original code.
			String[] riga = (String[]) ((String[]) campiQM.elementAt(j)).clone();
			riga[1] = getCodiceQM(k, j);
			GericoModel model = creaModello(riga);
			modelli.addElement(model);
			// Each quadro's models are also registered in campi under that quadro's own codes.
			campi.put(riga[1], model);
		}
		quadri.addElement(modelli);
	}

	/**
	 * Costruisce il controllo descritto, o null (con il log) se la riga non e' valida
	 */
	protected GericoControllo creaControllo(String riga, String sezione, Hashtable modelli) {
		try {
			return GericoControllo.getIstanza(new String[] { riga, sezione }, modelli);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			return null;
		}
	}

	/**
	 * Esegue i controlli: i messaggi di quelli falliti vanno in messaggi e, se segnaCampi,
	 * i loro campi in campiErrati.
	 * @return true se tutti i controlli sono superati
	 */
	protected boolean esegui(Vector controlli, Vector messaggi, boolean segnaCampi) {
		boolean esito = true;
		for (int i = 0; i < controlli.size(); i++) {
			GericoControllo controllo = (GericoControllo) controlli.elementAt(i);
			if (!controllo.verifica()) {
				esito = false;
				messaggi.addElement(controllo.getMessaggio());
				String[] codici = controllo.getCampiControllati();
				// segnaCampi in the condition skips the loop entirely. Each code is recorded once.
				for (int j = 0; segnaCampi && j < codici.length; j++)
					if (!campiErrati.contains(codici[j]))
						campiErrati.addElement(codici[j]);
			}
		}
		return esito;
	}

	/**
	 * Costruisce i controlli del quadro indicato, se il quadro ne prevede
	 */
	public void costruisciControlloQM(int quadro) {
		if (descrittoriQM.isEmpty())
			return;
		// A copy of all models. The first quadro's codes are rebound to this quadro's models, so
		// descriptors written with those codes check this quadro, and campi stays unchanged.
		Hashtable modelli = (Hashtable) campi.clone();
		Vector modelliQuadro = (Vector) quadri.elementAt(quadro);
		for (int j = 0; j < campiQM.size(); j++)
			modelli.put(getCodiceQM(0, j), modelliQuadro.elementAt(j));
		Vector controlli = new Vector();
		for (int i = 0; i < descrittoriQM.size(); i++) {
			String[] descrittore = (String[]) descrittoriQM.elementAt(i);
			GericoControllo controllo = creaControllo(descrittore[0], descrittore[1], modelli);
			if (controllo != null)
				controlli.addElement(controllo);
		}
		// Grows the vector, padding with null, so a quadro index can be set beyond the current
		// size.
		if (controlliQM.size() <= quadro)
			controlliQM.setSize(quadro + 1);
		controlliQM.setElementAt(controlli, quadro);
	}

	/**
	 * Esegue i controlli della riga (quadro) indicata
	 */
	public boolean eseguiControlloQM(int riga) {
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		// Rows without controls pass, with both lists emptied.
		if (riga < 0 || riga >= controlliQM.size())
			return true;
		return esegui((Vector) controlliQM.elementAt(riga), vecMsgErrori, true);
	}

	/**
	 * Esegue i controlli di tutti i quadri valorizzati
	 */
	protected boolean eseguiControlliQM() {
		boolean esito = true;
		for (int i = 0; i < numeroQuadri && i < controlliQM.size(); i++)
			esito = esegui((Vector) controlliQM.elementAt(i), vecMsgErrori, true) && esito;
		return esito;
	}

	public Vector getControlliQM() {
		return controlliQM;
	}

	/**
	 * Indice del primo quadro non valorizzato, -1 se non ce ne sono
	 */
	public int getIndiceAssenzaQM() {
		for (int i = 0; i < numeroQuadri; i++)
			if (isQuadroMultiploAssente(i))
				return i;
		return -1;
	}

	/**
	 * Aggiunge un quadro e ne restituisce i model
	 */
	public Vector getModelNuovoQuadroMultiplo() {
		// Reuses a quadro already created, such as the first one kept when the count dropped to 0.
		if (quadri.size() <= numeroQuadri)
			creaQuadro();
		numeroQuadri++;
		return (Vector) quadri.elementAt(numeroQuadri - 1);
	}

	public int getNumeroMaxQuadri() {
		return numeroMaxQuadri;
	}

	public int getNumeroQuadriMultipli() {
		return numeroQuadri;
	}

	/**
	 * Attributo del quadro: 2 codici, 3 descrizioni (chiavi delle etichette), 5 model,
	 * 6 valori da visualizzare
	 */
	public Vector getQuadroMultiplo(int quadro, int attributo) {
		Vector modelli = (Vector) quadri.elementAt(quadro);
		Vector risultato = new Vector();
		for (int j = 0; j < modelli.size(); j++) {
			GericoModel model = (GericoModel) modelli.elementAt(j);
			// Any other attribute gives an empty vector.
			switch (attributo) {
			case 2:
				risultato.addElement(getCodiceQM(quadro, j));
				break;
			case 3:
				risultato.addElement(((String[]) campiQM.elementAt(j))[2]);
				break;
			case 5:
				risultato.addElement(model);
				break;
			case 6:
				risultato.addElement(model.getValue());
				break;
			}
		}
		return risultato;
	}

	/**
	 * Vero se nessun campo del quadro e' valorizzato
	 */
	public boolean isQuadroMultiploAssente(int quadro) {
		Vector modelli = (Vector) quadri.elementAt(quadro);
		for (int j = 0; j < modelli.size(); j++)
			if (!((GericoModel) modelli.elementAt(j)).isDefaultValue())
				return false;
		return true;
	}

	/**
	 * Rimuove il quadro indicato: i quadri successivi scalano di una posizione
	 */
	public void rimuoviQuadroMultiplo(int quadro) {
		// quadro must be below numeroQuadri.
		if (numeroQuadri == 0)
			return;
		// Values shift down by one quadro. A setValue failure is logged, and that field keeps its
		// previous value.
		for (int k = quadro; k < numeroQuadri - 1; k++) {
			Vector modelli = (Vector) quadri.elementAt(k);
			Vector successivi = (Vector) quadri.elementAt(k + 1);
			for (int j = 0; j < modelli.size(); j++) {
				try {
					((GericoModel) modelli.elementAt(j)).setValue(((GericoModel) successivi.elementAt(j)).getValue());
				} catch (ControlloFormaleException e) {
					MetodiUtili.logEccezioni(e);
				}
			}
		}
		int ultimo = numeroQuadri - 1;
		Vector modelli = (Vector) quadri.elementAt(ultimo);
		for (int j = 0; j < modelli.size(); j++)
			((GericoModel) modelli.elementAt(j)).setDefaultValue();
		// il primo quadro resta sempre, vuoto, per la visualizzazione
		if (ultimo > 0) {
			// Only quadri after the first give up their codes in campi and their controls.
			for (int j = 0; j < modelli.size(); j++)
				campi.remove(getCodiceQM(ultimo, j));
			quadri.removeElementAt(ultimo);
			// The controls of the remaining quadri stay bound to their own models, which now hold
			// the shifted values.
			if (controlliQM.size() > ultimo)
				controlliQM.setSize(ultimo);
		}
		numeroQuadri--;
	}

	public void setNumeroQuadriMultipli(int numero) {
		numeroQuadri = numero;
	}
}
