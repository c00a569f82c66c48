package controlli;

import common.IConst;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo sui campi di una posizione, costruito da una riga di controllo dei
 * file dei parametri: "TIPO*argomenti...%codiceErrore&campi*msg&...".
 * Il TIPO sceglie la classe del controllo:
 * <ul>
 * <li>CT relazione tra somme di campi ({@link ControlloTemplate})</li>
 * <li>CR campo compreso tra due valori: "CR*campo*min*max"</li>
 * <li>CE campo presente: "CE*campo"</li>
 * <li>RP limite di ricavi e proventi ({@link ControlloRicaviProventi})</li>
 * <li>NG natura giuridica presente per i modelli da 4 a 10 ({@link ControlloNaturaGiuridica})</li>
 * <li>CN coerenza della natura giuridica con il modello ({@link ControlloCoerenzaNG})</li>
 * <li>PI partita IVA ({@link ControlloPartitaIva})</li>
 * <li>CA codice attivita' ({@link ControlloCodiceAttivita})</li>
 * <li>AV codice attivita' variato ({@link ControlloCodiceAttivitaVariato})</li>
 * <li>SG riduzione SG72U ({@link ControlloRiduzioneSG72U})</li>
 * </ul>
 */
public abstract class GericoControllo {

	/** nome del quadro (sezione) a cui appartiene il controllo */
	protected String nomeQuadro;
	protected int codErrore;
	/** per ogni gruppo "&" della riga, l'array dei suoi elementi separati da "*" */
	protected Vector campiMsg = new Vector();
	protected String messaggio = "";
	/**
	 * Stays true until verifica runs.
	 */
	protected boolean esito = true;
	/** modelli controllati, nell'ordine della riga */
	protected Vector listaModel = new Vector();

	/**
	 * Costruisce il controllo descritto da una riga dei parametri.
	 * @param par [0] la riga del controllo, [1] il nome del quadro
	 * @param modelli i modelli della posizione per codice
	 */
	public static GericoControllo getIstanza(String[] par, Hashtable modelli) throws NonCoerenzaException {
		// The type is the first token before either separator, trimmed. A row with no token throws
		// NoSuchElementException. par[1] is the quadro name handed to every control.
		String tipo = new StringTokenizer(par[0], IConst.TOKEN_FIELD_SEPARATOR + IConst.TOKEN_CONTROLLI_MSG).nextToken().trim();
		// Matching is exact and case-sensitive.
		if (tipo.equals("CT"))
			return new ControlloTemplate(par[0], modelli, par[1]);
		if (tipo.equals("CR"))
			return new ControlloRange(par[0], modelli, par[1]);
		if (tipo.equals("CE"))
			return new ControlloEsistenza(par[0], modelli, par[1]);
		if (tipo.equals("RP"))
			return new ControlloRicaviProventi(par[0], modelli, par[1]);
		if (tipo.equals("NG"))
			return new ControlloNaturaGiuridica(par[0], modelli, par[1]);
		if (tipo.equals("CN"))
			return new ControlloCoerenzaNG(par[0], modelli, par[1]);
		if (tipo.equals("PI"))
			return new ControlloPartitaIva(par[0], modelli, par[1]);
		if (tipo.equals("CA"))
			return new ControlloCodiceAttivita(par[0], modelli, par[1]);
		if (tipo.equals("AV"))
			return new ControlloCodiceAttivitaVariato(par[0], modelli, par[1]);
		if (tipo.equals("SG"))
			return new ControlloRiduzioneSG72U(par[0], modelli, par[1]);
		throw new NonCoerenzaException("Tipo di controllo sconosciuto: " + tipo);
	}

	protected void addModel(GericoModel model) {
		listaModel.addElement(model);
	}

	/** @return true se i campi superano il controllo; altrimenti prepara il messaggio */
	public abstract boolean verifica();

	/** prepara il messaggio di errore secondo il codice errore */
	protected abstract void creaMessaggioErrore();

	/** @return il messaggio dell'ultimo controllo fallito */
	public String getMessaggio() {
		// Set only when a check fails and never cleared, so after a later pass it still holds the
		// earlier failure's text.
		return messaggio;
	}

	/** @return i codici dei campi controllati */
	public String[] getCampiControllati() {
		String[] campi = new String[listaModel.size()];
		for (int i = 0; i < campi.length; i++)
			campi[i] = ((GericoModel) listaModel.elementAt(i)).getCode();
		return campi;
	}

	/**
	 * Legge dalla parte dopo "%" il codice errore e i gruppi "&" dei campi per il messaggio.
	 */
	protected void leggiErrore(String par) {
		StringTokenizer st = new StringTokenizer(par, IConst.TOKEN_CONTROLLI_MSG);
		// Skips the type and arguments. Without an error part, codErrore stays 0 and campiMsg
		// stays empty.
		st.nextToken();
		if (!st.hasMoreTokens())
			return;
		StringTokenizer st2 = new StringTokenizer(st.nextToken(), IConst.TOKEN_CONTROLLI_MSG_CAMPI);
		// A non-integer code throws NumberFormatException.
		codErrore = Integer.parseInt(st2.nextToken().trim());
		while (st2.hasMoreTokens()) {
			StringTokenizer st3 = new StringTokenizer(st2.nextToken(), IConst.TOKEN_FIELD_SEPARATOR);
			// StringTokenizer gives no empty token between adjacent separators, so an empty
			// element shifts the ones after it. Elements are not trimmed here.
			String[] array = new String[st3.countTokens()];
			for (int i = 0; i < array.length; i++)
				array[i] = st3.nextToken();
			campiMsg.addElement(array);
		}
	}

	/** @return gli argomenti della riga tra il tipo e "%" */
	protected static Vector argomenti(String par) {
		// Arguments are trimmed and empty ones dropped, so a missing argument shifts the rest and
		// shows up as a wrong count in the constructors.
		StringTokenizer st = new StringTokenizer(new StringTokenizer(par, IConst.TOKEN_CONTROLLI_MSG).nextToken(), IConst.TOKEN_FIELD_SEPARATOR);
		st.nextToken();
		Vector v = new Vector();
		while (st.hasMoreTokens())
			v.addElement(st.nextToken().trim());
		return v;
	}
}
