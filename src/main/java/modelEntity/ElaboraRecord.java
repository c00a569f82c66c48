/*
 * Validates a stream of fixed-width text records, groups them into documents, and saves each
 * document, while building a diagnostic text and a summary for each document. elabora receives one
 * record at a time: head records are checked field by field, and accepted records go into
 * recordLetti, where processa compares each new record with the one before it. A document is
 * closed and handed to scriviDocumento when a new head arrives, when a record is rejected, when a
 * tail's key differs from the previous tail, or when processaRecordResidui is called after the
 * last record. scriviDocumento parses the records through Posizione and saves the document unless
 * an archived, non-deleted document has the same key. It also adds a summary row and a diagnostic
 * offset.
 */
package modelEntity;

import common.IConst;

import zaldaNo.CodAttModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

public class ElaboraRecord {

	/**
	 * Platform line separator, used between diagnostic entries; each entry starts with two of
	 * them.
	 */
	String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Static, so both marker characters are shared by every instance, and constructing any new
	 * instance replaces them for all.
	 */
	private static char charRecordCoda;

	private static char charRecordTesta;

	private boolean daScartare;

	/**
	 * Accepted records of the document being assembled, in arrival order. Index 0 is its head, and
	 * the last element can be the head of the next document until scriviDocumento(false) detaches
	 * it.
	 */
	private Vector recordLetti = new Vector();

	/**
	 * Number reported for the current record. It starts at 1 and elabora increments it before any
	 * use, so the first record passed is reported as record 2.
	 */
	private int posizioneRecord = 1;

	private StringBuffer recordST = null;

	/**
	 * Diagnostic text returned by getDiagnosticaSB; entries are only ever appended.
	 */
	private StringBuffer diagnosticaSB = new StringBuffer();

	private StringBuffer outputSB = new StringBuffer();

	/**
	 * One row Vector per closed document, added by scriviDocumento in the order documents are
	 * closed.
	 */
	private Vector consuntivoStudi = new Vector();
	
	private String
        codiceStudio = null;

	/**
	 * Cumulative character offsets, one Integer per closed document, computed at the end of
	 * scriviDocumento.
	 */
	private Vector calcolaLunghezzaPosizione = new Vector();
	/**
	 * lunghezzaIniziale marks where the diagnostic text ended before an entry is added.
	 * lunghezzaDiagnosticaErrore holds the last document block's length plus the error text added
	 * after it, and the next offset computation consumes it.
	 */
	private long
		lunghezzaIniziale = 0,
		lunghezzaDiagnosticaErrore = 0;

	/**
	 * ultimoRecordErrato is the number of the last record rejected for being neither a head nor a
	 * tail record.
	 */
	private int
		recordErratiConsecutivi = 1,
		ultimoRecordErrato = 0;
	
	
	/**
	 * Positions in each summary row. INDICE_RIGA equals INDICE_FLAG_ELABORAZIONE, so the row
	 * number written last replaces the processing flag in slot 5.
	 */
	private static final int
		INDICE_ANNO = 3,
		INDICE_CODICE_ATTIVITA = 1,
		INDICE_PROGRESSIVO = 0,
		INDICE_CODICE_STUDIO = 2,
		INDICE_FLAG_ELABORAZIONE = 5,
		INDICE_FLAG_MEMORIZZAZIONE = 4,
		INDICE_RIGA = 5;

	/**
	 * Texts for the summary flag slot and for the diagnostic lines of each document. Several flag
	 * values are the same string, so the row alone does not tell the reasons apart.
	 */
	private static final String
		VALORE_NESSUNA_INFORMAZIONE = "",
		VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato",
		VALORE_MEMORIZZAZIONE_NON_RIUSCITA = "non memorizzato",
		VALORE_MEMORIZZAZIONE_NON_RICHIESTA = "",
		VALORE_STUDIO_NON_CONFORME = "non memorizzato",
		VALORE_CHIAVE_STUDIO_ESISTENTE = "non memorizzato",
		MSG_CHIAVE_STUDIO_ESISTENTE = "(*) La Posizione non puo' essere memorizzata perche' una Posizione con la stessa chiave e' gia' presente su base informativa locale",
		MSG_STUDIO_MEMORIZZATO = "(*) Posizione memorizzato con successo",
		MSG_STUDIO_NON_CONFORME = "(*) Posizione non conforme alle specifiche";	
	
	/**
	 * contaStudi counts every document passed to Posizione, and contaStudiMemorizzati counts only
	 * those saved; neither is reset.
	 */
	private int
		contaStudi,
		contaStudiMemorizzati;
	
	private String
	 	tipoReddito = VALORE_NESSUNA_INFORMAZIONE;
	
	/**
	 * Static buffer of deferred messages for lines that are neither head nor tail and arrive after
	 * a tail record. They are copied into diagnosticaSB when the next document is written, and
	 * because the buffer is static they carry over between instances.
	 */
	private static StringBuffer
		appoDiagnosticaSB = new StringBuffer();

	/**
	 * Validator that getChiaveDoc reuses to check the activity code before a key is built.
	 */
	private CodAttModel
		codAttModel = new CodAttModel("CodiceAttivita", "Codice attivita\'");


	/**
	 * Sets the static marker characters that the first character of every record is compared with.
	 */
	public ElaboraRecord(char charRecordTesta, char charRecordCoda) {
		ElaboraRecord.charRecordTesta = charRecordTesta;
		ElaboraRecord.charRecordCoda = charRecordCoda;
	}

	/**
	 * Takes the 4 characters starting at IConst.POSIZIONE_ANNO; a shorter record makes substring
	 * throw.
	 */
	private String getAnno(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_ANNO, IConst.POSIZIONE_ANNO + 4);
	}

	/**
	 * Returns {total, saved, not saved}; for example, 5 documents with 3 saved give {5, 3, 2}.
	 */
	public int[] arrayDatiRiepilogo() {
		int arrayDatiRiepilogo[] = { contaStudi, contaStudiMemorizzati, contaStudiNonMemorizzati() };
		return arrayDatiRiepilogo;
	}

	public int contaStudi() {
		return contaStudi;
	}

	/**
	 * Derived as total minus saved, so it includes documents rejected by Posizione and those whose
	 * key is already archived.
	 */
	public int contaStudiNonMemorizzati() {
		return contaStudi - contaStudiMemorizzati;
	}

	/*
	 * Metodo implementato al fine di elaborare il record esternamente.
	 */
	public void elabora(String record) {
		// Every record must be non-empty, because its first character is read to classify it.
		recordST = new StringBuffer(record);
		String lineSep = LINE_SEPARATOR;
		boolean accetta = true;
		posizioneRecord++;

		// Vengono accettati solo i record di Testa o di Coda.

		if (!isRecordTesta(record) && !isRecordCoda(record)) {
			// Records whose first character matches neither marker are rejected here; the message
			// depends on the last accepted record.
			lunghezzaIniziale = diagnosticaSB.length();
			if (!recordLetti.isEmpty()) {
				// After a tail, the message goes to appoDiagnosticaSB and the method returns at
				// once, so neither the consecutive-error counter nor lunghezzaDiagnosticaErrore
				// changes.
				if (!isRecordTesta((String) recordLetti.elementAt(recordLetti.size() - 1))) {
					appoDiagnosticaSB.append(lineSep + lineSep);
					appoDiagnosticaSB.append("Record " + posizioneRecord + lineSep)
									 .append ("(*)Record non conforme alle specifiche: non e\' ne\' di tipo " +
											  'R' + " ne\' " + 'Q');
					return;
				} else {
					// A head directly followed by a non-conforming line is dropped and reported as
					// invalid together with that line.
					recordLetti.removeElementAt(recordLetti.size()-1);
					diagnosticaSB.append(lineSep + lineSep);
					diagnosticaSB.append("Record " + ( posizioneRecord -1 ))
										.append(lineSep)
										.append( "(*)Record non valido" );
					diagnosticaSB.append(lineSep + lineSep);
					diagnosticaSB.append ("Record " + posizioneRecord + lineSep)
									 .append ("(*)Record non conforme alle specifiche: non e\' ne\' di tipo " +
											  'R' + " ne\' " + 'Q');
				}
			} else {
				diagnosticaSB.append(lineSep + lineSep);
				diagnosticaSB.append("Record " + posizioneRecord + lineSep)
									.append ("(*)Record non conforme alle specifiche: non e\' ne\' di tipo " +
											 'R' + " ne\' " + 'Q');
			}
			// recordErratiConsecutivi counts consecutive invalid lines. It is reset to 0 after a
			// gap.
			if (ultimoRecordErrato == posizioneRecord - 1) recordErratiConsecutivi++;
				else recordErratiConsecutivi = 0;
			ultimoRecordErrato = posizioneRecord;
			lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
			scriviDocumento(true);
			return;
		}

		// Only head records get field checks; tail records go straight to recordLetti. Each failed
		// check writes the exception message, calls scriviDocumento(true) and discards this head.
		if (recordST.toString().charAt(0) == charRecordTesta) {

			try {
				// This local validator hides the field of the same name; it only checks the code
				// and is then discarded.
				CodAttModel codAttModel = new CodAttModel("CodiceAttivita", "Codice attivita");
				codAttModel.setValue(getCodAtt(record));
			} catch (ControlloFormaleException e) {
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(lineSep + lineSep);
				diagnosticaSB.append ("Record " + posizioneRecord)
										.append(lineSep);
				diagnosticaSB.append ("(*)").append(e.getMessage());
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
				scriviDocumento(true);
				return;
			}
			try {
				// The progressive is checked as 6 characters within IConst.PROG_MIN to
				// IConst.PROG_MAX.
				ProgressivoStudioModel progressivoStudioModel = new ProgressivoStudioModel(
																	"Progressivo", "Progressivo questionario",
																	6, IConst.PROG_MIN, IConst.PROG_MAX);
				progressivoStudioModel.setValue(getProg(record));
			} catch (ControlloFormaleException e) {
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(lineSep + lineSep);
				diagnosticaSB.append ("Record " + posizioneRecord)
										.append(lineSep);
				diagnosticaSB.append ("(*)").append(e.getMessage());
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
				scriviDocumento(true);
				return;
			}

			long min = IConst.ANNO_MIN;
			long max = IConst.ANNO_MAX;

			try {
				// The year is checked as 4 characters within IConst.ANNO_MIN to IConst.ANNO_MAX.
				RangeNumericModel annomodelloModel = new RangeNumericModel("Anno", "Anno modello", 4, min, max);
				annomodelloModel.setValue(getAnno(record));
			} catch (ControlloFormaleException e) {
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(lineSep + lineSep);
				diagnosticaSB.append ("Record " + posizioneRecord)
										.append(lineSep);
				diagnosticaSB.append ("(*)").append(e.getMessage());
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;

				scriviDocumento(true);
				return;
			}

		if (getEuro(record).equals("0")) {
			lunghezzaIniziale = diagnosticaSB.length();
			diagnosticaSB.append(lineSep + lineSep);
			diagnosticaSB.append ("Record " + posizioneRecord)
									.append(lineSep);
			diagnosticaSB.append ("(*)").append("Il campo Euro e\' errato");
			lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
			scriviDocumento(true);
			return;
		}
		}

		if (accetta) {
			// Every record that reaches this point is stored and then matched against the previous
			// one.
			recordLetti.addElement(record);
			processa();
		}
	}

	public Vector getCalcolaLunghezzaPosizione() { return calcolaLunghezzaPosizione; }

	/**
	 * Returns null, with no diagnostic, when the activity code fails validation. Otherwise the key
	 * combines the getCodFisc value, the parsed year and the activity code. A non-numeric year
	 * makes parseInt throw, because only ControlloFormaleException is caught.
	 */
	private ChiaveStudio getChiaveDoc(String record) {
		ChiaveStudio
			chiaveStudio = null;
		try {
			String
				codAtt = getCodAtt(record),
				codFisc = getCodFisc(record);
			codAttModel.setValue(codAtt);
			chiaveStudio = new ChiaveStudio(codFisc, Integer.parseInt( getAnno(record) ), codAtt);
		} catch (ControlloFormaleException e) { /* codice attivita' non valido: la chiave resta null */ }
		return chiaveStudio;
	}

	private String getCodAtt(String recordLetto) {
		// Reads columns 105 to 110, the 6-character ATECO 2007 code.
		return recordLetto.substring(IConst.POSIZIONE_COD_ATT, IConst.POSIZIONE_COD_ATT + 6);
	}

	/**
	 * Reads 16 characters from IConst.POSIZIONE_CF, trimmed and upper-cased, so padding and letter
	 * case do not affect key comparison.
	 */
	private String getCodFisc(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_CF, IConst.POSIZIONE_CF + 16).trim().toUpperCase();
	}

	public Vector getConsuntivoStudi(){
		return consuntivoStudi;
	}

	public StringBuffer getDiagnosticaSB() {
		return diagnosticaSB;
	}

	private String getEuro(String record) {
		return Integer.toString(IConst.VALORE_EURO);
	}
	
	private boolean getOmocodice(String record) {
		return record.substring(IConst.POSIZIONE_FLAG_OMOCODICE, IConst.POSIZIONE_FLAG_OMOCODICE + 1).equals("1");
	}
	
	public StringBuffer getOutputSB(){
		return outputSB;
	}

	/**
	 * Reads 6 characters from IConst.POSIZIONE_PROGRESSIVO, the same field checked in elabora.
	 */
	private String getProg(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_PROGRESSIVO, IConst.POSIZIONE_PROGRESSIVO + 6);
	}

	private String getRecCorr() {
		return (String) recordLetti.elementAt(recordLetti.size() - 1);
	}

	/**
	 * Needs at least two stored records; getRecCorr above needs one.
	 */
	private String getRecPrec() {
		return (String) recordLetti.elementAt(recordLetti.size() - 2);
	}

	private String getTipoReddito() {
		return tipoReddito;
	}

	private String getTipoRedditoSK30(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_TIPO_REDDITO_ANAG04, IConst.POSIZIONE_TIPO_REDDITO_ANAG04 + 1);
	}

	private String getTipoRedditoSG99(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_TIPO_REDDITO_ANAG04, IConst.POSIZIONE_TIPO_REDDITO_ANAG04 + 1);
	}

	private String getTipoRedditoESG73(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_TIPO_REDDITO_ANAG01, IConst.POSIZIONE_TIPO_REDDITO_ANAG01 + 1);
	}

	private String getTipoRedditoESG87(String recordLetto) {
		return recordLetto.substring(IConst.POSIZIONE_TIPO_REDDITO_ANAG02, IConst.POSIZIONE_TIPO_REDDITO_ANAG02 + 1);
	}

	/**
	 * Reads charAt(0), so an empty record throws.
	 */
	private boolean isRecordCoda(String recordLetto) {
		boolean risultato = false;

		if (recordLetto.charAt(0) == charRecordCoda) {
			risultato = true;
		}
		return risultato;
	}

	private boolean isRecordTesta(String recordLetto) {
		boolean risultato = false;

		if (recordLetto.charAt(0) == charRecordTesta) {
			risultato = true;
		}
		return risultato;
	}

	/**
	 * Il metodo controlla la correttezza sintattica delle sequenze
	 * Testa-Quadri-Coda.
	 */
	private void processa() {
		// A single stored record must be a head. A lone tail is reported and cleared, while a lone
		// head waits for its first tail.
		if (recordLetti.size() == 1) {
			if (!isRecordTesta(getRecCorr())) {
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord)
									.append(LINE_SEPARATOR)
									.append("(*)" +
											"Record non  valido");
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
				recordLetti.removeAllElements();
				return;
			} else return;
		}

		// Both keys are built before branching. A record whose activity code is not valid has a
		// null key, which counts as a different key.
		boolean isRecordTestaRecPrec = isRecordTesta(getRecPrec()),
				isRecordTestaRecCorr = isRecordTesta(getRecCorr());

		ChiaveStudio
			chiaveRecPrec = getChiaveDoc(getRecPrec()),
			chiaveRecCorr = getChiaveDoc(getRecCorr());

		// Four cases follow: head then head, head then tail, tail then head, and tail then tail. A
		// tail whose key matches the previous record is simply kept.
		if (isRecordTestaRecPrec) {
			// Two heads in a row mean the earlier head has no tails, so only that head is dropped
			// and reported.
			if (isRecordTestaRecCorr) {
				//elimina la testa precedente
				rimuoviRecPrec();
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + (posizioneRecord-1))
									.append(LINE_SEPARATOR)
									.append("(*)Record non  valido");
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
			} else if (chiaveRecCorr == null || !chiaveRecPrec.equals(chiaveRecCorr)) {
				//ERRORE da gestire in output
				rimuoviRecPrec();
				// A head and a first tail with a different key are both removed, leaving the list
				// empty.
				rimuoviRecCorr();
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + (posizioneRecord-1))
									.append(LINE_SEPARATOR)
									.append("(*)Record non  valido")
									.append(LINE_SEPARATOR)
									.append(LINE_SEPARATOR);
				diagnosticaSB.append("Record "+posizioneRecord)
									.append(LINE_SEPARATOR)
									.append("(*)Record non  valido");
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
			}
		} else {
			// A new head closes the current document. scriviDocumento(false) saves everything
			// before it and leaves the head as the only stored record; deferred messages are then
			// moved into diagnosticaSB and counted in lunghezzaDiagnosticaErrore.
			if (isRecordTestaRecCorr) {
				//memorizza il documento elaborato senza il record corrente
				scriviDocumento(false);
				// Copia appodiagnostica in Diagnostica e svuota appodiagnostica:
				if (appoDiagnosticaSB.length() > 0) {
					diagnosticaSB.append(appoDiagnosticaSB.toString());
					lunghezzaDiagnosticaErrore += appoDiagnosticaSB.length();
					appoDiagnosticaSB.setLength(0);
				}
			} else if (chiaveRecCorr == null || !chiaveRecPrec.equals(chiaveRecCorr)) {
				// A tail whose key differs from the previous tail is reported first. The records
				// before it are then written as a document, and the tail that
				// scriviDocumento(false) leaves behind is removed, so the list ends empty.
				lunghezzaIniziale = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord)
									.append(LINE_SEPARATOR)
									.append("(*)Record non  valido");
				diagnosticaSB.append(appoDiagnosticaSB.toString());
				lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
				scriviDocumento(false);
				rimuoviRecCorr();
				appoDiagnosticaSB.setLength(0);
			}
		}
	}

	/**
	 * Il metodo processa, della sequenza rimasta, soltanto la testa e i quadri
	 * privi di coda.
	 * In caso d'errore costruisce la diagnostica.
	 */
	public void processaRecordResidui() {
		// Called once after the last record. A lone head is reported invalid, and any longer
		// sequence is written as a complete document. Here the deferred messages are appended
		// without being added to lunghezzaDiagnosticaErrore.
		if (!recordLetti.isEmpty()) {
			if (isRecordTesta((String) recordLetti.firstElement()) && recordLetti.size() == 1) {
				diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
				diagnosticaSB.append("Record " + posizioneRecord)
				.append(LINE_SEPARATOR)
				.append("(*)Record non valido");

			} else {
				scriviDocumento( true );
				//copia appoDiagnostica in Diagnostica e svuota appoDiagnostica
				if (appoDiagnosticaSB.length() > 0) {
					diagnosticaSB.append(appoDiagnosticaSB.toString());
					appoDiagnosticaSB.setLength(0);
				}
			}
		}
	}

	private void rimuoviRecCorr() { recordLetti.removeElementAt(recordLetti.size() - 1); }

	private void rimuoviRecPrec() { recordLetti.removeElementAt(recordLetti.size() - 2); }

	/**
	 * Il metodo prepara il documento (da recordLetti) da memorizzare. Costruisce
	 * l'array con i dati campi della riga del consuntivo e costruisce il buffer
	 * contenente la diagnostica dell'elaborazione del documento.
	 *
	 * Memorizza il documento.
	 *
	 * Se "tuttiRecord" e\' true, memorizza il documento prendendo
	 * tutti i record presenti in recordLetti.
	 * Se "tuttiRecord" e\' false, memorizza il documento senza l'ultimo record
	 * presente in recordLetti che ritaglia e ripone in una stringa di appoggio
	 * in modo che la sequenza antecedente all\'ultimo record possa essere
	 * memorizzata.
	 *
	 * Per costruire il consuntivo, scrivi un vector orizzontale da inserire in
	 * un vector verticale che costituisce l'oggetto con il consuntivo.
	 */
	private void scriviDocumento(boolean tuttiRecord) {
		// With a single stored record, that record is reported invalid and removed instead of
		// becoming a document.
		String ultimoRecord = null;

		if (recordLetti.isEmpty()) return;

		if (recordLetti.size() == 1) {
			lunghezzaIniziale = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR);
			diagnosticaSB.append("Record " + (posizioneRecord-1))
								.append(LINE_SEPARATOR)
								.append("(*)Record non  valido");
			lunghezzaDiagnosticaErrore += diagnosticaSB.length() - lunghezzaIniziale;
			rimuoviRecCorr();
			return;
		}

		// Slots are inserted in order from 0 to 5, each at the current size, which insertElementAt
		// allows without gaps.
		Vector riga = new Vector();
		PosizioneSet posizioneSet = new PosizioneSet();
		String primoRecordStr = (String) recordLetti.elementAt(0);
		Posizione posizione = new Posizione(getChiaveDoc(primoRecordStr), true );
		
		// These values are read before the last record is detached, so with tuttiRecord false they
		// come from the document's final record, while the getCodFisc value comes from the head.
		riga.insertElementAt(getProg(getRecPrec()), INDICE_PROGRESSIVO);
		riga.insertElementAt(getCodAtt(getRecPrec()), INDICE_CODICE_ATTIVITA);
		riga.insertElementAt(getCodFisc(primoRecordStr), INDICE_CODICE_STUDIO);
		riga.insertElementAt(getAnno(getRecPrec()), INDICE_ANNO);
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE, INDICE_FLAG_MEMORIZZAZIONE);
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE, INDICE_FLAG_ELABORAZIONE);

		// With tuttiRecord false, the last record (the next head, or a tail with another key) is
		// detached here and put back after the document is handled. From here on, getRecPrec reads
		// one position earlier.
		if (!tuttiRecord) {
			ultimoRecord = (String) recordLetti.elementAt(recordLetti.size() - 1);
			recordLetti.removeElementAt(recordLetti.size() - 1);
		}
		
		// The row number is counted even when parsing fails, so contaStudi includes rejected
		// documents.
		contaStudi++;
		riga.setElementAt(Integer.toString(contaStudi), INDICE_RIGA);
		long inizioPosizione = 0;
		
		// leggiRecords receives only this document's records; a false result leaves the document
		// unsaved and appends Posizione's error message.
		if (!posizione.leggiRecords(recordLetti)) {
			inizioPosizione = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR).append(LINE_SEPARATOR);
			riga.setElementAt(VALORE_MEMORIZZAZIONE_NON_RIUSCITA, INDICE_FLAG_MEMORIZZAZIONE);
			diagnosticaSB.append("Posizione "+contaStudi+", Cod. att : "+getCodAtt(getRecPrec())).append(LINE_SEPARATOR);
			diagnosticaSB.append( MSG_STUDIO_NON_CONFORME ).append(LINE_SEPARATOR);
			diagnosticaSB.append(posizione.getMessaggioErrore());
		} else {
			inizioPosizione = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR).append(LINE_SEPARATOR);
				// The document is saved only when no archived document has its key, or when the
				// archived one has its deleted flag set to "1".
				if (posizioneSet.posizioneInArchivio( getChiaveDoc(getRecPrec()) ) && 
					!(posizioneSet.getDocumento(getChiaveDoc(getRecPrec())).getFlagEliminato().equals("1")))
				{
					diagnosticaSB.append("Posizione "+contaStudi+", Cod. att : "+getCodAtt(getRecPrec())).append(LINE_SEPARATOR);
					diagnosticaSB.append( MSG_CHIAVE_STUDIO_ESISTENTE);
					riga.setElementAt(VALORE_CHIAVE_STUDIO_ESISTENTE, INDICE_FLAG_MEMORIZZAZIONE);
			} else {
				posizione.salva();
				contaStudiMemorizzati++;
				riga.setElementAt(VALORE_MEMORIZZAZIONE_RIUSCITA, INDICE_FLAG_MEMORIZZAZIONE);
				diagnosticaSB.append("Posizione "+contaStudi+", Cod. att : "+getCodAtt(getRecPrec())).append(LINE_SEPARATOR);
				diagnosticaSB.append( MSG_STUDIO_MEMORIZZATO );
			}
		}

		/*
		 * - Nel caso i record presenti in recordLetti corrispondano tutti ad  uno stesso documento,
		 * rimuovo tutti i record dal vector.
		 * - Nel caso i record presenti in recordLetti NON corrispondano tutti ad  uno stesso documento,
		 * rimuovo tutti i record gia' elaborati e lascio nel vector l'ultimo record.
		 */

		if (tuttiRecord) recordLetti.removeAllElements();
		else {
			recordLetti.removeAllElements();
			recordLetti.addElement(ultimoRecord);
		}

		// Length of this document's block, including its two leading separators, kept for the next
		// offset.
		long lunghezzaPosizione = diagnosticaSB.length() - inizioPosizione;
		// Each entry is where a document block starts in diagnosticaSB, plus the header length.
		// The first entry adds FornituraSet.LUNGHEZZA_INTESTAZIONE to the errors written before
		// the block; later entries add the earlier block and the errors after it to the previous
		// entry. Example: a header of 100 and 40 error characters give 140; a 60-character block
		// with no further errors then gives 200. Values above Integer.MAX_VALUE would make the
		// Integer constructor throw.
		if (contaStudi == 1 ) {
			calcolaLunghezzaPosizione.addElement(new Integer(String.valueOf(lunghezzaDiagnosticaErrore + FornituraSet.LUNGHEZZA_INTESTAZIONE)));
		} else 
			calcolaLunghezzaPosizione.addElement(new Integer(String.valueOf(lunghezzaDiagnosticaErrore + 
																				((Integer)calcolaLunghezzaPosizione.lastElement()).longValue())));
		// Restarts the running count with this block's length, so the next entry skips over it.
		lunghezzaDiagnosticaErrore = lunghezzaPosizione;
		consuntivoStudi.addElement(riga);
	}

	public void setDaScartare(boolean b) {
		daScartare = b;
	}

	private void setTipoReddito(String tipoReddito_p) {
		this.tipoReddito = tipoReddito_p;
	}
}
