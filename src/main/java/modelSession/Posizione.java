package modelSession;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;

import zaldaNo.AlfaNumericModel;
import zaldaNo.AlfaNumericModelMultiLine;
import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.NatGiurModel;
import zaldaNo.NumericModel;
import zaldaNo.PartitaIvaModel;
import zaldaNo.ProvinciaModel;
import zaldaNo.RangeNumericModel;
import zaldaNo.SettMercModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

/**
 * I dati di una posizione: i model dei campi costruiti dal file dei parametri del
 * tipo reddito (ModelloSet), i controlli, i warning e i quadri multipli.
 * Una riga di campo del file e' "TIPO*CODICE*DESCRIZIONE*LUNGHEZZA[*MIN*MAX | *VOCI]";
 * una riga di controllo (dopo "-") e' la riga per GericoControllo.getIstanza,
 * preceduta da "W*" se e' un warning.
 */
public class Posizione extends GestioneQuadroMultiplo {

	private ChiaveStudio chiave = null;

	private ModelloSet specifiche = null;

	/** {GericoControllo, sezione, Boolean warning} */
	private Vector controlli = new Vector();

	private Vector vecMsgWarning = new Vector();

	private StringBuffer messaggioErrore = new StringBuffer();

	private String progressivo = null;

	public Posizione(ChiaveStudio chiave) {
		this(chiave, false);
	}

	/**
	 * @param daFornitura true se la posizione si legge dai record di una fornitura: i model
	 * sono costruiti da leggiRecords, quando dai record e' noto il tipo reddito
	 */
	public Posizione(ChiaveStudio chiave, boolean daFornitura) {
		this.chiave = chiave;
		if (!daFornitura)
			costruisci();
	}

	/**
	 * Costruisce model e controlli dal file dei parametri e imposta i campi della chiave
	 */
	private void costruisci() {
		// Static, so it applies to every ValutaNumericModel, not only this position's; it is set
		// before the models below are created.
		ValutaNumericModel.flagEuro = chiave.getEuro();
		String tipoReddito = String.valueOf(chiave.getTipoReddito());
		specifiche = new ModelloSet();
		Vector righe = specifiche.getModel(tipoReddito, false, tipoReddito);
		for (int i = 0; righe != null && i < righe.size(); i++) {
			String[] riga = (String[]) righe.elementAt(i);
			Vector elementi = new Vector();
			elementi.addElement(riga[0]);
			for (StringTokenizer st = new StringTokenizer(riga[1], "*"); st.hasMoreTokens();)
				elementi.addElement(st.nextToken());
			// Padding to 6 makes c[3]..c[5] always exist, null when absent. For example, {"ANM",
			// "Nome*Nome e cognome*40"} becomes {ANM, Nome, Nome e cognome, 40, null, null}.
			elementi.setSize(Math.max(elementi.size(), 6));
			String[] campo = (String[]) elementi.toArray(new String[elementi.size()]);
			// An "NQ" row is not a field: campo[1] holds the maximum number of multiple panels.
			if (campo[0].equals("NQ"))
				numeroMaxQuadri = Integer.parseInt(campo[1]);
			else if ("M".equals(riga[2]))
				campiQM.addElement(campo);
			else {
				GericoModel model = creaModello(campo);
				if (model != null)
					campi.put(campo[1], model);
			}
		}
		// This must follow the loop, because campiQM has to be complete first.
		creaQuadro();
		Vector righeControlli = specifiche.getControlli();
		for (int i = 0; i < righeControlli.size(); i++) {
			String[] riga = (String[]) righeControlli.elementAt(i);
			boolean warning = riga[0].startsWith("W*");
			String descrittore = warning ? riga[0].substring(2) : riga[0];
			// This is a substring test on the panel-0 codes. Such controls are kept as descriptors
			// and instantiated per panel by costruisciControlloQM.
			if (isControlloQM(descrittore))
				descrittoriQM.addElement(new String[] { descrittore, riga[1] });
			else {
				GericoControllo controllo = creaControllo(descrittore, riga[1], campi);
				if (controllo != null)
					controlli.addElement(new Object[] { controllo, riga[1], Boolean.valueOf(warning) });
			}
		}
		// Only panel 0 gets its controls here; impostaValori builds those of later panels when it
		// creates them.
		costruisciControlloQM(0);
		// Key values are set only after every model exists. Null or empty values, and codes with
		// no model, are skipped.
		String[][] campiChiave = getCampiChiave();
		for (int i = 0; i < campiChiave.length; i++)
			impostaCampo(campiChiave[i][0], campiChiave[i][1]);
		aggiornaNaturaGiuridica();
	}

	/**
	 * Le coppie {codice campo, valore} dei dati della chiave
	 */
	private String[][] getCampiChiave() {
		String tipoReddito = String.valueOf(chiave.getTipoReddito());
		return new String[][] {
			{ "CodiceFiscale", chiave.getCodiceFiscale() },
			{ "CodiceAttivita", chiave.getCodiceAttivita() },
			{ "CodiceAttivita93", chiave.getCodice93() },
			{ "AnnoImposta", String.valueOf(chiave.getAnno()) },
			{ "ModelloDichiarazione", chiave.getModelloDic() },
			{ "TipologiaContribuente", tipoReddito },
			{ "TipRedd", tipoReddito },
			{ "FlagEuro", chiave.getEuro() ? "1" : "0" },
			{ "FlagOmocodice", chiave.getOmocodice() ? "1" : "0" } };
	}

	/**
	 * Allinea la natura giuridica al modello dichiarazione della chiave
	 */
	private void aggiornaNaturaGiuridica() {
		String modelloDic = chiave.getModelloDic();
		// A null or empty model gives 0; a non-numeric one throws NumberFormatException.
		int modello = modelloDic != null && modelloDic.length() > 0 ? Integer.parseInt(modelloDic) : 0;
		for (Enumeration e = campi.elements(); e.hasMoreElements();) {
			Object model = e.nextElement();
			if (model instanceof NatGiurModel)
				((NatGiurModel) model).setModelloDichiarazione(modello);
		}
	}

	protected GericoModel creaModello(String[] c) {
		String tipo = c[0];
		// Only the part before the first '#' is the length: "12#3" gives 12. A missing length
		// gives 0.
		int lunghezza = c[3] == null ? 0 : Integer.parseInt(new StringTokenizer(c[3], "#").nextToken());
		if (tipo.equals("ANM"))
			return new AlfaNumericModel(c[1], c[2], lunghezza);
		if (tipo.equals("AML"))
			return new AlfaNumericModelMultiLine(c[1], c[2], lunghezza);
		if (tipo.equals("VNM"))
			return new ValutaNumericModel(c[1], c[2], lunghezza);
		if (tipo.equals("VSM"))
			return new ValutaNumericModelConSegno(c[1], c[2], lunghezza);
		if (tipo.equals("DNM"))
			return new DefaultNumericModel(c[1], c[2], lunghezza);
		// RNM needs c[4] and c[5]; if either is null, parseLong throws NumberFormatException.
		if (tipo.equals("RNM"))
			return new RangeNumericModel(c[1], c[2], lunghezza, Long.parseLong(c[4]), Long.parseLong(c[5]));
		if (tipo.equals("TBM"))
			return new ToggleButtonModel(c[1], c[2]);
		if (tipo.equals("CFM"))
			return new CodFiscModel(c[1], c[2], true);
		if (tipo.equals("PIM"))
			return new PartitaIvaModel(c[1], c[2], false);
		if (tipo.equals("CAM"))
			return new CodAttModel(c[1], c[2]);
		if (tipo.equals("NGM"))
			return new NatGiurModel(c[1], c[2]);
		if (tipo.equals("SNM"))
			return new SettMercModel(c[1], c[2]);
		if (tipo.equals("PRM"))
			return new ProvinciaModel(c[1], c[2], lunghezza);
		if (tipo.equals("CBM")) {
			Vector voci = new Vector();
			// The items run from c[4] up to the first null.
			for (int i = 4; i < c.length && c[i] != null; i++)
				voci.addElement(c[i]);
			return new ComboBoxModel(c[1], c[2], lunghezza, voci);
		}
		// An unknown type gives null, and the caller skips the field.
		return null;
	}

	/**
	 * Vero se la riga di controllo riguarda i campi del quadro multiplo
	 */
	private boolean isControlloQM(String descrittore) {
		for (int j = 0; j < campiQM.size(); j++)
			if (descrittore.indexOf(getCodiceQM(0, j)) >= 0)
				return true;
		return false;
	}

	/**
	 * Assegna il valore al campo, se presente e se il valore non e' vuoto
	 */
	private void impostaCampo(String codice, String valore) {
		GericoModel model = (GericoModel) campi.get(codice);
		if (model != null && valore != null && valore.length() > 0) {
			try {
				model.setValue(valore);
			} catch (ControlloFormaleException e) {
				MetodiUtili.logEccezioni(e);
			}
		}
	}

	/**
	 * Apre la posizione: i valori non salvati lasciati su questa postazione da una
	 * chiusura anomala (recovery) o, in loro assenza, quelli dell'archivio.
	 * @return false se la posizione non e' leggibile
	 */
	public boolean apriPosizione(ChiaveStudio chiave) {
		this.chiave = chiave;
		Hashtable valori = null;
		RecoverySet recovery = new RecoverySet();
		// Recovery data is used only if it belongs to the same fiscal code and activity code; the
		// key's fiscal code must not be null.
		if (recovery.controllo() && chiave.getCodiceFiscale().equals(recovery.getCodFiscale())
				&& chiave.getCodiceAttivita().equals(recovery.getCodiceAttivita()))
			valori = recovery.apriRecovery();
		if (valori == null)
			valori = new PosizioneSet().apriDocumento(chiave);
		if (valori == null)
			return false;
		impostaValori(valori, null);
		return true;
	}

	/**
	 * Porta i valori nella chiave e nei campi, creando i quadri multipli presenti;
	 * i valori rifiutati dai model vanno in errori, se non null.
	 */
	private void impostaValori(Hashtable valori, StringBuffer errori) {
		// The key is updated before the fields. FlagEuro counts as euro for any value but "0";
		// FlagOmocodice is true only for "1".
		if (valori.get("ModelloDichiarazione") != null)
			chiave.setModelloDic((String) valori.get("ModelloDichiarazione"));
		if (valori.get("CodiceAttivita93") != null)
			chiave.setCodice93((String) valori.get("CodiceAttivita93"));
		if (valori.get("CodiceFiscale") != null)
			chiave.setCodiceFiscale((String) valori.get("CodiceFiscale"));
		if (valori.get("FlagOmocodice") != null)
			chiave.setOmocodice(valori.get("FlagOmocodice").equals("1"));
		if (valori.get("FlagEuro") != null)
			chiave.setEuro(!valori.get("FlagEuro").equals("0"));
		progressivo = (String) valori.get("Progressivo");
		// Counting starts from the panels that already exist. A panel is added while the values
		// hold its first field, up to numeroMaxQuadri (at least 1). Panel 0 already exists, so
		// only k > 0 creates one. With a maximum of 3 and values for panels 0 and 1, k ends at 2.
		int k = getNumeroQuadriMultipli();
		while (!campiQM.isEmpty() && k < Math.max(numeroMaxQuadri, 1) && valori.containsKey(getCodiceQM(k, 0))) {
			if (k > 0) {
				creaQuadro();
				costruisciControlloQM(k);
			}
			k++;
		}
		setNumeroQuadriMultipli(k);
		// Values whose code has no model are ignored. A rejected value does not stop the remaining
		// fields from being set.
		for (Enumeration e = campi.keys(); e.hasMoreElements();) {
			String codice = (String) e.nextElement();
			String valore = (String) valori.get(codice);
			if (valore == null)
				continue;
			try {
				((GericoModel) campi.get(codice)).setValue(valore);
			} catch (ControlloFormaleException cfe) {
				if (errori != null)
					errori.append("(*)" + cfe.getMessage() + IConst.LINE_SEPARATOR);
				else
					MetodiUtili.logEccezioni(cfe);
			}
		}
		// Repeated here because ModelloDichiarazione may have just changed.
		aggiornaNaturaGiuridica();
	}

	/**
	 * Legge la posizione dai record di una fornitura: il record Q (testa e campi
	 * posizionali) e i record R (coppie codice campo, valore di 11 caratteri).
	 * @return false se i record non sono conformi; il motivo in getMessaggioErrore
	 */
	public boolean leggiRecords(Vector records) {
		messaggioErrore.setLength(0);
		if (chiave == null) {
			messaggioErrore.append("(*)Chiave della posizione non valida" + IConst.LINE_SEPARATOR);
			return false;
		}
		try {
			// The tipo reddito is a single character of the Q record. It must be set before
			// costruisci, since the models depend on it. An empty vector throws here and ends up
			// in the catch below.
			String primo = (String) records.elementAt(0);
			int tipo = Integer.parseInt(primo.substring(IConst.POSIZIONE_TIPO_REDDITO_ANAG04,
					IConst.POSIZIONE_TIPO_REDDITO_ANAG04 + 1));
			chiave.setTipoReddito(tipo);
			costruisci();
			ModelloSet tracciato = new ModelloSet();
			Hashtable tipoBean = tracciato.getTipoRecord();
			Hashtable valori = new Hashtable();
			// Reading starts at index 1, so the first character is not read as a field.
			int fineTesta = leggiCampi(primo, 1, tracciato.getTesta(), tipoBean, null, valori);
			Vector schema = tracciato.getModelTrasferimento(String.valueOf(tipo));
			leggiCampi(primo, fineTesta, schema, tipoBean, "Q", valori);
			Hashtable tabellari = new Hashtable();
			// Rows outside sections Q and X are the codes that may appear in the R records, keyed
			// by the part before the first '*'.
			for (int i = 0; i < schema.size(); i++) {
				String[] riga = (String[]) schema.elementAt(i);
				if (!"Q".equals(riga[2]) && !"X".equals(riga[2]))
					tabellari.put(new StringTokenizer(riga[1], "*").nextToken(), riga);
			}
			for (int r = 1; r < records.size(); r++) {
				String record = (String) records.elementAt(r);
				// In R records the pairs start one character after the header length read from the
				// Q record.
				int p = fineTesta + 1;
				while (p < record.length()) {
					String codice = null;
					// The longest matching code wins, so that a code that is a prefix of another
					// (e.g. "AB1" and "AB12") does not take its match.
					for (Enumeration e = tabellari.keys(); e.hasMoreElements();) {
						String c = (String) e.nextElement();
						if (record.startsWith(c, p) && (codice == null || c.length() > codice.length()))
							codice = c;
					}
					// At the first unknown code, the rest of the record is ignored.
					if (codice == null)
						break;
					p += codice.length();
					// If fewer than 11 characters are left, substring throws, and the whole read
					// fails as non-conforming.
					metti(valori, codice, record.substring(p, p + 11));
					p += 11;
				}
			}
			// Numeric values lose their leading zeros: "00000001234" becomes "1234".
			for (Enumeration e = valori.keys(); e.hasMoreElements();) {
				String codice = (String) e.nextElement();
				if (campi.get(codice) instanceof NumericModel) {
					try {
						valori.put(codice, String.valueOf(Long.parseLong((String) valori.get(codice))));
					} catch (NumberFormatException nfe) {
						// il valore resta com'e': lo valuta il model
					}
				}
			}
			impostaValori(valori, messaggioErrore);
		} catch (RuntimeException e) {
			messaggioErrore.append("(*)Record non conforme alle specifiche" + IConst.LINE_SEPARATOR);
		}
		// Success requires an empty message, so values rejected by the models also make it false.
		return messaggioErrore.length() == 0;
	}

	/**
	 * Legge dal record, a partire da inizio, i campi delle righe del tracciato (solo quelle
	 * della sezione indicata, se non null), ciascuno della sua lunghezza.
	 * @return la posizione che segue l'ultimo campo letto
	 */
	private int leggiCampi(String record, int inizio, Vector righe, Hashtable tipoBean, String sezione, Hashtable valori) {
		int p = inizio;
		for (int i = 0; i < righe.size(); i++) {
			String[] riga = (String[]) righe.elementAt(i);
			if (sezione != null && !sezione.equals(riga[2]))
				continue;
			StringTokenizer campo = new StringTokenizer(riga[1], "*");
			String codice = campo.nextToken();
			// The length comes from the record type's definition if it has a second token.
			// Otherwise it comes from the field row, skipping the description and using the part
			// before '#'.
			StringTokenizer definizione = new StringTokenizer((String) tipoBean.get(riga[0]), "*");
			definizione.nextToken();
			int lunghezza;
			if (definizione.hasMoreTokens())
				lunghezza = Integer.parseInt(definizione.nextToken());
			else {
				campo.nextToken();
				lunghezza = Integer.parseInt(new StringTokenizer(campo.nextToken(), "#").nextToken());
			}
			metti(valori, codice, record.substring(p, p + lunghezza));
			p += lunghezza;
		}
		return p;
	}

	private void metti(Hashtable valori, String codice, String valore) {
		// Values are stored trimmed; blank ones are not stored, so they do not overwrite defaults
		// later.
		if (valore.trim().length() > 0)
			valori.put(codice, valore.trim());
	}

	/**
	 * Salva la posizione in archivio
	 */
	public boolean salva() {
		return new PosizioneSet().salvaDocumento(getStudioDaSalvare());
	}

	/**
	 * I valori da salvare (archivio e recovery): il valore di ogni campo e i dati della chiave
	 * che nessun campo riporta.
	 */
	public Hashtable getStudioDaSalvare() {
		Hashtable studio = new Hashtable();
		for (Enumeration e = campi.keys(); e.hasMoreElements();) {
			String codice = (String) e.nextElement();
			String valore = ((GericoModel) campi.get(codice)).getValue();
			studio.put(codice, valore == null ? "" : valore);
		}
		// With no multiple panel in use, the panel-0 template fields are not saved.
		for (int j = 0; getNumeroQuadriMultipli() == 0 && j < campiQM.size(); j++)
			studio.remove(getCodiceQM(0, j));
		// Key data fills only codes with no value or an empty value, so field values take
		// precedence.
		String[][] campiChiave = getCampiChiave();
		for (int i = 0; i < campiChiave.length; i++)
			aggiungi(studio, campiChiave[i][0], campiChiave[i][1]);
		if (studio.get("Progressivo") == null || studio.get("Progressivo").equals("")) {
			// Computed once and kept, so later saves of the same position reuse it.
			if (progressivo == null)
				progressivo = getProgressivoLibero();
			studio.put("Progressivo", progressivo);
		}
		return studio;
	}

	private void aggiungi(Hashtable studio, String codice, String valore) {
		if (valore != null && (studio.get(codice) == null || studio.get(codice).equals("")))
			studio.put(codice, valore);
	}

	/**
	 * Il primo progressivo (6 cifre) non usato in archivio per l'anno della posizione
	 */
	private String getProgressivoLibero() {
		PosizioneSet posizioneSet = new PosizioneSet();
		String anno = String.valueOf(chiave.getAnno());
		// A linear scan from PROG_MIN, with one archive lookup per number; 7 is padded to
		// "000007".
		int i = IConst.PROG_MIN;
		String libero = MetodiUtili.aggiungiZeriTesta(String.valueOf(i), 6);
		while (posizioneSet.verificaPresenzaSuStudiTxt(libero, anno))
			libero = MetodiUtili.aggiungiZeriTesta(String.valueOf(++i), 6);
		return libero;
	}

	/**
	 * I controlli non warning (per sezione, se non null) o i warning
	 */
	private Vector getControlli(boolean warning, String sezione) {
		Vector risultato = new Vector();
		for (int i = 0; i < controlli.size(); i++) {
			Object[] controllo = (Object[]) controlli.elementAt(i);
			if (((Boolean) controllo[2]).booleanValue() == warning && (sezione == null || sezione.equals(controllo[1])))
				risultato.addElement(controllo[0]);
		}
		return risultato;
	}

	/**
	 * Esegue tutti i controlli e i warning della posizione
	 * @return true se nessun controllo (warning esclusi) fallisce
	 */
	public boolean eseguiControlliDocumento() {
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		vecMsgWarning.removeAllElements();
		boolean esito = esegui(getControlli(false, null), vecMsgErrori, true);
		// eseguiControlliQM is called first, so the panel controls run even after a failure.
		// Warnings run regardless and never affect the result.
		esito = eseguiControlliQM() && esito;
		esegui(getControlli(true, null), vecMsgWarning, false);
		return esito;
	}

	/**
	 * Esegue i controlli della sezione (pannello) indicata
	 */
	public boolean eseguiControlliQuadro(String nomePannello) {
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		return esegui(getControlli(false, nomePannello), vecMsgErrori, true);
	}

	/**
	 * Esegue i warning della sezione (pannello) indicata
	 */
	public boolean eseguiWarning(String nomePannello) {
		vecMsgWarning.removeAllElements();
		return esegui(getControlli(true, nomePannello), vecMsgWarning, false);
	}

	public GericoModel getCampo(String codice) {
		return (GericoModel) campi.get(codice);
	}

	public Hashtable getCampi() {
		return campi;
	}

	public Vector getCampiErrati() {
		return campiErrati;
	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	public String getMessaggioErrore() {
		return messaggioErrore.toString();
	}

	public ModelloSet getSpecifiche() {
		return specifiche;
	}

	public Vector getVecMsgErrori() {
		return vecMsgErrori;
	}

	public Vector getVecMsgWarning() {
		return vecMsgWarning;
	}
}
