/*
 * Holds the program's shared constants as interface fields: paths built from the JVM's working
 * directory and separators, folder and data file names, action and command strings, token
 * separators, image paths, and numeric and string codes. Fields built from System.getProperty get
 * their values once, when the interface is first initialized. Fields that are plain literals are
 * compile-time constants copied into every class that uses them, so changing one means recompiling
 * those classes. GestioneArchivi reads the folder prefixes from here, and FileEccezioni reads the
 * system log file name.
 */
package calcolo;

import java.awt.Color;

/**
 * interfaccia comune a tutti file che implementano costanti del programma
 */
public interface IConst {

	/**
	 * Read once at initialization, so it is the platform's line ending (for example "\n" or
	 * "\r\n"), the same one BufferedWriter.newLine writes in GestioneArchivi.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Always ends with a separator: with user.dir "/home/app" this gives "/home/app/", so file
	 * names can be appended directly. It reflects the working directory at startup, not any later
	 * change.
	 */
	public static final String PATH_INIZIALE = System.getProperty("user.dir") + System.getProperty("file.separator");

	public static final String FILE_CONTROLLO_ISTANZA = IConst.PATH_INIZIALE + "parlck.prm";

	/**
	 * These refer to DIRECTORY_* fields declared further down. This works only because those are
	 * literal constants inlined by the compiler. If one became a computed value, the line here
	 * would read null and give "null/" instead of "archivi/".
	 */
	public static final String CARTELLA_ARCHIVI = IConst.DIRECTORY_ARCHIVI + IConst.FILE_SEPARATOR;
	/**
	 * Relative and ending in a separator, for example "dati/" on Unix. Files built on it, such as
	 * "dati/attivita.prm", resolve against the working directory, and the folder fits the static
	 * FileEccezioni.scriviLog, which joins its folder directly to "log.txt".
	 */
	public static final String CARTELLA_DATI = IConst.DIRECTORY_DATI + IConst.FILE_SEPARATOR;
	public static final String CARTELLA_IMMAGINI = IConst.DIRECTORY_IMMAGINI + IConst.FILE_SEPARATOR;
	public static final String CARTELLA_GUIDA = IConst.DIRECTORY_GUIDA + IConst.FILE_SEPARATOR;
	public static final String CARTELLA_GUIDA_GENERALI = IConst.DIRECTORY_GUIDA + IConst.FILE_SEPARATOR + "generali" + IConst.FILE_SEPARATOR;
	public static final String CARTELLA_TRASF  = IConst.DIRECTORY_TRASFERITI + IConst.FILE_SEPARATOR;
	public static final String CARTELLA_CALCOLO = IConst.DIRECTORY_CALCOLO + IConst.FILE_SEPARATOR;

	public static final String DIRECTORY_ARCHIVI = "archivi";
	public static final String DIRECTORY_DATI = "dati";
	public static final String DIRECTORY_IMMAGINI = "immagini";
	public static final String DIRECTORY_GUIDA = "guida";
	public static final String DIRECTORY_CALCOLO = "calcolo";
	public static final String DIRECTORY_TRASFERITI = "trasferiti";

	public static final String FILE_CODICI_ATTIVITA = IConst.CARTELLA_DATI + "attivita.prm";
	public static final String FILE_CODICI_ATTIVITA_2004 = IConst.CARTELLA_DATI + "atti2004.prm";
	public static final String FILE_TABELLA_RACCORDO = IConst.CARTELLA_DATI + "raccordo.prm";
	/**
	 * Unlike the names around it, this one carries no folder, so it resolves against the working
	 * directory unless the caller adds a prefix.
	 */
	public static final String FILE_SPECIFICHE_TESTA = "filetesta.prm";

	/**
	 * Absolute because PATH_INIZIALE comes first, for example
	 * "/home/app/guida/generali/parimpresa.pdf", while the CARTELLA_* paths above stay relative.
	 */
	public static final String FILE_ISTR_IMPR = IConst.PATH_INIZIALE + IConst.CARTELLA_GUIDA_GENERALI + "parimpresa.pdf";
	public static final String FILE_ISTR_PROF = IConst.PATH_INIZIALE + IConst.CARTELLA_GUIDA_GENERALI + "parprofessioni.pdf";
	public static final String FILE_RACCORDO = IConst.PATH_INIZIALE + IConst.CARTELLA_GUIDA_GENERALI + "raccordo.pdf";

	/**
	 * Returned by GestioneArchivi.getPrefisso. A client of "1" gives "prof", and any other value,
	 * including empty, gives "impr".
	 */
	public static final String CARTELLA_PROFESSIONISTI = "prof";
	public static final String CARTELLA_IMPRESA = "impr";

	/**
	 * Each AZIONE_ value of this kind joins a qualified class name and an action name with "*",
	 * the same character as TOKEN_FIELD_SEPARATOR. The ones ending in "*" have an empty action
	 * part.
	 */
	public static final String AZIONE_NUOVO = "sogei.parametri.document.ControllerQuestionario*Nuovo";
	public static final String AZIONE_APRI = "sogei.parametri.document.ControllerQuestionario*Apri";
	public static final String AZIONE_INFO_POSIZIONE ="sogei.parametri.archest.ControllerInfo*";
	public static final String AZIONE_PRED_TRASF ="sogei.parametri.archest.ControllerPredTrasf*";
	public static final String CONTROLLER_ESITO = "sogei.parametri.calcolo.ControllerEsitoCalcolo";
	public static final String AZIONE_SALVATAGGIO = "sogei.parametri.basedati.ControllerSalvataggio*";
	public static final String AZIONE_RIPRISTINO = "sogei.parametri.basedati.ControllerRipristino*";
	public static final String AZIONE_ELIMINA = "sogei.parametri.document.ControllerQuestionario*Elimina";
	public static final String PATH_PACCHETTO_CONTROLLI = "sogei.parametri.controlli.";
	public static final String AZIONE_CHIUDI = "Chiudi";
	public static final String AZIONE_ESCI = "Esci";
	public static final String AZIONE_INFORMAZIONI_GENERALI = "InformazioniGenerali";
	public static final String AZIONE_MODALITA_OPERATIVE = "ModelitaOperative";
	public static final String AZIONE_NORMATIVA = "Normativa";
	public static final String AZIONE_INFOSIS = "Info";
	public static final String AZIONE_OK_INFO = "InfoOk";
	public static final String AZIONE_REQUISITI = "Requisiti";
	public static final String AZIONE_OK_REQUISITI = "RequisitiOk";
	public static final String AZIONE_OK_VERSIONE = "VersioneOK";
	public static final String AZIONE_OK_INFO_WIN_VISTA = "InfoGuidaWinVistaOK";
	public static final String AZIONE_VERSIONE = "InformazioniVersione";
	/**
	 * Same text as COMANDO_SALVA, so an equals check cannot tell the two apart.
	 */
	public static final String AZIONE_SALVA = "Salva";
	public static final String AZIONE_CALCOLA = "Calcola";
	public static final String AZIONE_STAMPA_QUESTIONARIO = "Stampa posizione";
	public static final String AZIONE_STAMPA_ELENCHI = "Stampa elenchi";
	public static final String AZIONE_SELEZIONATUTTO = "Seleziona tutto";
	public static final String AZIONE_TRASFERIMENTO_POSIZIONI = "Trasferimento";
	public static final String AZIONE_STOP_THREAD = "Interrompi";
	public static final String AZIONE_OK_THREAD = "ElabFinita";
	public static final String AZIONE_ISTRUZIONI_IMPRESA = "Modelloimpresa";
	public static final String AZIONE_ISTRUZIONI_PROFESSIONISTI= "Modelloprofessionisti";
	public static final String AZIONE_TAVOLA_RACCORDO = "Tavolaraccordo";

	/**
	 * Always CRLF, whatever the platform, unlike LINE_SEPARATOR, which follows the operating
	 * system.
	 */
	public static final String SEPARATORE_RECORD = "\r\n";

	/**
	 * Starts with a separator rather than ending with one, so it must be appended to a path that
	 * has no trailing separator, as in "/home/app" + "/backup".
	 */
	public static final String DIR_BACKUP = IConst.FILE_SEPARATOR + "backup";
	public static final String FILE_RISORSE = IConst.CARTELLA_DATI + "risorse.ini";
	/**
	 * Bare file name with no folder, like FILE_COMUNI and FILE_PROVINCIE below; callers decide
	 * where it lives.
	 */
	public static final String FILE_RISORSE_CALCOLO = "risorsecalcolo.ini";
	public static final String FILE_MACCHINE = IConst.CARTELLA_DATI + "macchine.txt";
	public static final String FILE_QUESTIO = IConst.CARTELLA_ARCHIVI + "questio.txt";
	public static final String FILENEW_QUESTIO = IConst.CARTELLA_ARCHIVI + "questio.new";

	/**
	 * FileEccezioni.scriviLog(String) appends to this name under common.IConst.PATH_INIZIALE,
	 * adding a timestamp and the host name on each line.
	 */
	public static final String FILE_LOG_SISTEMA = "logsist.txt";
	/**
	 * Same name as the literal that the static FileEccezioni.scriviLog joins to its folder, which
	 * rewrites that file on each call.
	 */
	public static final String FILE_LOG = "log.txt";
	public static final String FILE_ESITO_IMP = IConst.PATH_INIZIALE + "esitoImp.txt";
	public static final String FILE_ESITO_EXP = IConst.PATH_INIZIALE + "esitoExp.txt";

	public static final String FILE_COMUNI = "comuni.qst";
	public static final String FILE_PROVINCIE = "provinc.qst";
	public static final String FILE_CC = IConst.CARTELLA_DATI + "cc.qst";
	public static final String FILE_NATGIUR = IConst.CARTELLA_DATI + "nat_giur.qst";
	public static final String FILE_QUESTIOTMP = IConst.CARTELLA_ARCHIVI + "questio.tmp";
	public static final String FILE_QUESTIOREC = IConst.CARTELLA_ARCHIVI + "questio.rec";
	public static final String FILE_MACCHINE_TMP = IConst.CARTELLA_DATI + "macchine.tmp";

	public static final String PATH_FILE_CALCOLO = IConst.PATH_INIZIALE + "ricavi00.dat";
	public static final String PATH_FILE_RESULT = IConst.PATH_INIZIALE + "result.out";

	/**
	 * Image paths spell out "immagini" instead of using DIRECTORY_IMMAGINI, so renaming that
	 * constant would not move them. They are relative to the working directory.
	 */
	public static final String IMMAGINE_SFONDO = "immagini" + IConst.FILE_SEPARATOR + "welcome.gif";
	public static final String IMMAGINE_SPLASH = "immagini" + IConst.FILE_SEPARATOR + "splash.gif";
	public static final String  LOGO_MINISTERO =  "immagini"  + IConst.FILE_SEPARATOR +   "logomin.gif";
	public static final String ICONA_SELEZIONE = "immagini" + IConst.FILE_SEPARATOR + "studio2.gif";
	/**
	 * Same file as ICONA_SELEZIONE. In the same way, LOGO_MINISTERO and ICONA_LOGO_MINISTERO,
	 * ICONA_SFOGLIA and ICONA_APRI, ICONA_ATTENZIONE and ICONA_ATTENZ, and ICONA_INFORMAZIONE and
	 * ICONA_INFO name the same images.
	 */
	public static final String ICONA_STUDIO = "immagini" + IConst.FILE_SEPARATOR + "studio2.gif";
	public static final String ICONA_PULS_AVANTI = "immagini" + IConst.FILE_SEPARATOR + "avanti.gif";
	public static final String ICONA_PULS_AVANTI_SEL = "immagini" + IConst.FILE_SEPARATOR + "avantisel.gif";
	public static final String ICONA_PULS_INDIETRO = "immagini" + IConst.FILE_SEPARATOR + "indietro.gif";
	public static final String ICONA_PULS_INDIETRO_SEL = "immagini" + IConst.FILE_SEPARATOR + "indietrosel.gif";
	public static final String ICONA_PULS_ANNULLA = "immagini" + IConst.FILE_SEPARATOR + "annulla.gif";
	public static final String ICONA_NUOVO = "immagini" + IConst.FILE_SEPARATOR + "new.gif";
	public static final String ICONA_APRI = "immagini" + IConst.FILE_SEPARATOR + "open.gif";
	public static final String ICONA_SALVA = "immagini" + IConst.FILE_SEPARATOR + "save.gif";
	public static final String ICONA_STAMPA_STUDIO = "immagini" + IConst.FILE_SEPARATOR + "stampas.gif";
	public static final String ICONA_STAMPA_ELENCHI = "immagini" + IConst.FILE_SEPARATOR + "stampae.gif";
	public static final String ICONA_CHIUDI = "immagini" + IConst.FILE_SEPARATOR + "uscita.gif";
	public static final String ICONA_INVIO = "immagini" + IConst.FILE_SEPARATOR + "ok.gif";
	public static final String ICONA_ANNULLA = "immagini" + IConst.FILE_SEPARATOR + "chiudi.gif";
	public static final String ICONA_RIPETI = "immagini" + IConst.FILE_SEPARATOR + "ripeti.gif";
	public static final String ICONA_CALCOLA = "immagini" + IConst.FILE_SEPARATOR + "calcola.gif";
	public static final String ICONA_ELIMINA = "immagini" + IConst.FILE_SEPARATOR + "elimina.gif";
	public static final String ICONA_ELENCHI = "immagini" + IConst.FILE_SEPARATOR + "elenchi.gif";
	public static final String ICONA_TRASFERIMENTO = "immagini" + IConst.FILE_SEPARATOR + "trasf.gif";
	public static final String ICONA_PREDISPOSIZIONE_TRASFERIMENTO = "immagini" + IConst.FILE_SEPARATOR + "predtras.gif";
	public static final String ICONA_GUIDA = "immagini" + IConst.FILE_SEPARATOR + "guida.gif";
	public static final String ICONA_INFO = "immagini" + IConst.FILE_SEPARATOR + "info.gif";
	public static final String ICONA_ATTENZ = "immagini" + IConst.FILE_SEPARATOR + "attenz.gif";
	public static final String ICONA_COERENTE = "immagini" + IConst.FILE_SEPARATOR + "coere.gif";
	public static final String ICONA_NCOERENTE = "immagini" + IConst.FILE_SEPARATOR + "noncoere.gif";
	public static final String ICONA_NONCALC = "immagini" + IConst.FILE_SEPARATOR + "noncalc.gif";
	public static final String ICONA_CART_CHIUSA = "immagini" + IConst.FILE_SEPARATOR + "cartellac.gif";
	public static final String ICONA_CART_APERTA = "immagini" + IConst.FILE_SEPARATOR + "cartellap.gif";
	public static final String ICONA_PROGRESSIVO = "immagini" + IConst.FILE_SEPARATOR + "progressivo.gif";
	public static final String ICONA_STUDI = "immagini" + IConst.FILE_SEPARATOR + "studi.gif";
	public static final String ICONA_SFOGLIA = "immagini" + IConst.FILE_SEPARATOR + "open.gif";
	public static final String ICONA_LOGO_MINISTERO = "immagini" + IConst.FILE_SEPARATOR + "logomin.gif";
	public static final String ICONA_SELEZIONA_TUTTO = "immagini" + IConst.FILE_SEPARATOR + "seltutto.gif";

	/**
	 * Two-character markers. Note that "##" contains TOKEN_BLOCK_SEPARATOR "#" and "&&" contains
	 * TOKEN_CONTROLLI_MSG_CAMPI "&", so text split on the single character also splits these.
	 */
	public static final String TOKEN_MESSAGGI = "##";
	public static final String TOKEN1_MESSAGGI = "@@";
	public static final String TOKEN2_MESSAGGI = "&&";
	public static final String ICONA_ERRORE = "immagini" + IConst.FILE_SEPARATOR + "errore.gif";
	public static final String ICONA_ATTENZIONE = "immagini" + IConst.FILE_SEPARATOR + "attenz.gif";
	public static final String ICONA_INFORMAZIONE = "immagini" + IConst.FILE_SEPARATOR + "info.gif";
	public static final String ICONA_DOMANDA = "immagini" + IConst.FILE_SEPARATOR + "domanda.gif";

	/**
	 * Integer codes that run from 0 to 2, kept apart from the string operation codes further down.
	 */
	public static final int SALVA_DOCUMENTO = 0;
	public static final int RECOVERY_DOCUMENTO = 1;
	public static final int CANCELLA_DOCUMENTO = 2;

	/**
	 * Ten single-character separators, all different from one another. Any field value that
	 * contains one of them would be split wrongly by code that tokenizes on it.
	 */
	public static final String TOKEN_FIELD_SEPARATOR = "*";
	public static final String TOKEN_BLOCK_SEPARATOR = "#";
	public static final String TOKEN_ID_PANNELLO = "$";
	public static final String TOKEN_CONTROLLI_SEPARATOR = "@";
	public static final String TOKEN_MODEL_PANNELLO = "!";
	public static final String TOKEN_CONTROLLI_MSG = "%";
	public static final String TOKEN_CONTROLLI_MSG_CAMPI = "&";
	public static final String TOKEN_CONTROLLI_RE_SEPARATOR = "^";
	public static final String TOKEN_CONTROLLI_CT_SEPARATOR = "_";
	public static final String TOKEN_CONTROLLI_LREC_SEPARATOR = "|";

	public static final long DIM_DRIVE = 1100000L;

	public static final Color COLOR_ERROR = Color.red;
	public static final Color COLOR_NO_ERROR = Color.black;

	public static final String COMANDO_ANNULLA  = "Annulla";
	public static final String COMANDO_SALVA = "Salva";
	public static final String COMANDO_SFOGLIA = "Sfoglia";
	public static final String COMANDO_RIPRISTINA = "Ripristina";
	public static final String COMANDO_OK = "OK";

	/**
	 * OK and SI share the value 0, so a result of 0 reads as either. NO is 1.
	 */
	public static final int OK = 0;
	public static final int SI = 0;
	public static final int NO = 1;

	public static final int TASTO_RIPROVA = 0;
	public static final int TASTO_ANNULLA = 1;

	/**
	 * Both this and NESSUN_ELEMENTO_TROVATO are -1, a value outside any valid index of 0 or more.
	 */
	public static final int CHIUDI_CON_X = -1;

	public static final int NESSUN_ELEMENTO_TROVATO = -1;

	/**
	 * These codes are strings and must be compared with equals. "1" and "10" are different values
	 * even though one is a prefix of the other.
	 */
	public static final String DOCUMENTO_NUOVO = "1";
	public static final String EXPORT = "2";
	public static final String SALVATAGGIO = "3";
	public static final String RIPRISTINO = "4";
	public static final String IMPORT = "5";
	public static final String ALLINEAMENTO_ARCHIVI = "6";
	public static final String RECOVERY = "7";
	public static final String CANCDOC = "8";
	public static final String DOCUMENTO_APRI = "9";
	public static final String CHIUDI = "10";

	public static final int CAMPO_NON_CORRETTO = 113;
	public static final int Q_XX = 700;
	public static final int Q_QUADRO_NAVIG_VUOTO = 704;
	public static final int Q_CONF_ELIM_QUADRO_NAVIG = 707;

	public static final String NOME_QUADRO_MULTIPLO = "LOCALI";
	public static final String NOME_QUADRO_ANAGRAFICO = "ANAGRAFICO";

	public static final String DESCRIZIONE_REDDITO_IMPRESA = "1 - Impresa";
	public static final String DESCRIZIONE_REDDITO_AUTONOMO = "2 - Lavoro autonomo";
	public static final String NOME_PROGRAMMA = "PARAMETRI 2007";

	/**
	 * Codes for the income type: "0", "1" and "2". DESCRIZIONE_REDDITO_IMPRESA and
	 * DESCRIZIONE_REDDITO_AUTONOMO start with the matching digits "1" and "2".
	 */
	public static final String DOPPIA_REDDITO = "0";
	public static final String REDDITO_IMPRESA = "1";
	public static final String REDDITO_AUTONOMO = "2";

	public static final double VALORE_EURO = 1936.27;

	public static final int FLAG_AVVIO_APPLICAZIONE = 0;
	public static final int FLAG_CHIUSURA_APPLICAZIONE = 1;

	public static final String CODICE_RECORD_TESTA = "A";
	public static final String CODICE_FORNITURA = "PAR07";

	public static final int ANNO_IMPOSTA_MIN = 1999;
	public static final int ANNO_IMPOSTA_MAX = 2006;

	public static final String NUMERO_VERSIONE = "  -  Versione 1.0.0";
	public static final String VERSIONE = "010000";
	public static final String DATA_VERSIONE = "28032007";

	/**
	 * Here "1" stands for professionisti and "2" for imprese, the reverse of REDDITO_IMPRESA "1"
	 * and REDDITO_AUTONOMO "2", so the two sets of codes are not interchangeable. The "1" matches
	 * the value that getPrefisso maps to the "prof" folder.
	 */
	public static final String CATEGORIA_IMPRESE = "2";
	public static final String CATEGORIA_PROFESSIONISTI = "1";
}
