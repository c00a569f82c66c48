/*
 * Collects the constants shared across the program in a single interface: string keys for menu
 * entries, relative paths built from directory prefixes and the platform file separator, a few
 * absolute paths under the working directory, record field positions and codes, delimiter tokens,
 * icon files and colors. Constants initialized from a literal, such as the strings and ints, are
 * copied into each class that reads them when that class is compiled, so a caller still holds the
 * old value until it is recompiled too. The other fields (system properties, paths derived from
 * them, colors, the border and the screen size) are computed once, in declaration order, when the
 * interface is first initialized. Because of that order, a field can only be built from fields
 * declared above it.
 */
package common;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/*-- COSTANTI GENERICHE --*/

public interface IConst {

   /**
    * These values are compared as plain text, so changing one breaks every match that still uses
    * the old spelling, even where the spelling looks wrong.
    */
   public static final String VOCE_APPLICA_STUDIO		= "ApplicaStudio";
   public static final String VOCE_APRI					= "Apri";
   public static final String VOCE_ACQUISIZIONE			= "Aquisizione";
   public static final String VOCE_BENVENUTO			= "Benvenuto";
   public static final String VOCE_CHIUDI				= "Chiudi";
   public static final String VOCE_ELENCHI				= "Elenchi";
   public static final String VOCE_ELIMINA				= "Elimina";
   public static final String VOCE_ESCI					= "Esci";
   public static final String VOCE_ESITO				= "Esito";
   public static final String VOCE_IMPORTA				= "Importa";
   public static final String VOCE_INFOCLUSTER			= "Cluster";
   public static final String VOCE_INFOINDICI			= "Indici";
   public static final String VOCE_NUOVI_CODICI_ATTIVITA= "NuoviCodiciAttivita";
   public static final String VOCE_INFOTERR				= "Territorialita";
   public static final String VOCE_INFPOSIZIONE			= "InformazioniGenerali";
   public static final String VOCE_ISTRUZIONI			= "Istruzioni";
   public static final String VOCE_MODALITA				= "ModalitaOperative";
   public static final String VOCE_NORMATIVA			= "Normativa";
   public static final String VOCE_ISTRUZIONI_IMPRESA	= "IstruzioniImpresa"; 
   public static final String VOCE_ISTRUZIONI_PROF		= "IstruzioniProf";
   public static final String VOCE_TABELLA_RACCORDO_2007_2004	= "Tabella2007_2004"; 
   public static final String VOCE_TABELLA_RACCORDO_2004_1993	= "Tabella2004_1993"; 
   public static final String VOCE_NUOVA				= "Nuova";
   public static final String VOCE_PREDISPOSIZIONE		= "Predisposizione";
   public static final String VOCE_REQUISITI			= "Requisiti";
   public static final String VOCE_RIDUZIONI			= "CalcoloRiduzioni";
   public static final String VOCE_RIPRISTINO			= "RipristinoArchivi";
   public static final String VOCE_RECOVERY			= "Recovery";
   public static final String VOCE_SALVA				= "Salva";
   /**
    * Unlike its neighbours this value holds spaces and reads as a phrase, so any match against it
    * must include the spaces exactly.
    */
   public static final String VOCE_SALVA_TEMPLATE	    = "Salva come nuovo Posizione";
   public static final String VOCE_SALVA_ANNO			= "SalvaAnno";
   public static final String VOCE_SALVATAGGIO			= "SalvataggioArchivi";
   public static final String VOCE_STAMPA				= "Stampa";
   public static final String VOCE_TRASFERIMENTO		= "Trasferimento";
   public static final String VOCE_TRASFERIMENTOTELEMATICO     = "TrasferimentoTelematico";
   public static final String VOCE_VERSIONE				= "Versione";   
   /**
    * These three keys belong to the same set of texts even though they lack the VOCE_ prefix.
    */
   public static final String REGISTRA_QM				= "RegistraQM";
   public static final String NUOVO_QM					= "NuovoQM";
   public static final String CANCELLA_QM				= "CancellaQM";
   public static final String VOCE_CALCOLO 				= "Calcola";
   public static final String VOCE_INFO_STUDIO_SETTORE    	= "StudioDiSettore";
   public static final String VOCE_UTILITA				    	= "Utilita";   
   public static final String VOCE_SOGEI				    	= "Sogei";
   /**
    * Both bounds hold the same value, so an inclusive check between them admits exactly one year.
    */
   public static final int ANNO_MIN = 2007;
   public static final int ANNO_MAX = 2007;
   /**
    * Inclusive bounds 1 to 999999, so a valid number never needs more than six digits.
    */
   public static final int PROG_MIN = 1;
   public static final int PROG_MAX = 999999;
   
   /**
    * Read from the JVM at initialization, so its value depends on the host platform. It is not
    * interchangeable with SEPARATORE_RECORD, which is fixed.
    */
   public final static String LINE_SEPARATOR		    = System.getProperty("line.separator");
   public final static String FILE_SEPARATOR	          = System.getProperty("file.separator");
   /**
    * Resolves a one-space file name against the working directory and trims the trailing space.
    * For a working directory /home/app the absolute path is "/home/app/ ", which trim turns into
    * "/home/app/". The result keeps its final separator, so file names can be appended with no
    * separator of their own.
    */
   public final static String PATH_INIZIALE			= (new File(" ")).getAbsolutePath().trim();
   /* path per le guide */
   
   public final static String GERICO_GUIDA						= "guida" + FILE_SEPARATOR;
   /**
    * These guide paths are relative, so they resolve against whatever the working directory is
    * when the file is opened.
    */
   public final static String GERICO_GUIDA_GEN_GUIDAOPERATIVA	= GERICO_GUIDA + "generale" + FILE_SEPARATOR + "modope.htm";
   public final static String GERICO_GUIDA_GEN_NORMATIVA    	= GERICO_GUIDA + "generale" + FILE_SEPARATOR + "norm.htm";
   public final static String GERICO_GUIDA_GEN_IMPRESA		  	= GERICO_GUIDA + "generale" + FILE_SEPARATOR + "Istruzioni_Impresa.pdf";
   public final static String GERICO_GUIDA_GEN_PROF	  		    = GERICO_GUIDA + "generale" + FILE_SEPARATOR + "Istruzioni_Professionisti.pdf";
   public final static String GERICO_GUIDA_GEN_RACCORDO_2007_2004	=  GERICO_GUIDA + "generale" + FILE_SEPARATOR + "Tabella_raccordo_Atecofin2004_ATECO2007_sei_cifre.pdf";
   public final static String GERICO_GUIDA_GEN_RACCORDO_2004_1993	=  GERICO_GUIDA + "generale" + FILE_SEPARATOR + "ATECOFIN2004_Tavola_di_raccordo.pdf";
   /**
    * Holds a web address rather than a file path, so it is not built on GERICO_GUIDA and does not
    * change with the platform separator.
    */
   public final static String GERICO_LINK_NUOVI_CODICI_ATTIVITA		=  "http://www.agenziaentrate.gov.it/documentazione/atecofin/"; 
    
   /**
    * Each directory prefix ends with the separator, which lets the file constants below append a
    * bare file name.
    */
   public final static String DIR_ARCHIVI			= "archivi"  + FILE_SEPARATOR;
   public final static String DIR_DATI				= "dati"     + FILE_SEPARATOR;
   public final static String DIR_IMMAGINI			= "immagini" + FILE_SEPARATOR;
   public final static String DIR_STAMPE			= "stampe"   + FILE_SEPARATOR;
   public final static String DIR_TRASFERITI	    = "trasferiti"   + FILE_SEPARATOR;
   
   /* file modificati dall'applicazione (String) */
   
   public final static String FILE_STUDI			=  DIR_ARCHIVI + "studi.txt";
   /**
    * These data files sit under DIR_DATI and carry no absolute prefix, so they resolve against the
    * working directory.
    */
   public final static String FILE_TESTA			=  DIR_DATI	   + "testa.txt";
   public final static String FILE_NATGIUR			=  DIR_DATI	   + "nat_giur.txt";
   public final static String FILE_GENTR			=  DIR_DATI    + "gentr.txt";
   /**
    * Unlike its neighbours this file has a .prm extension instead of .txt.
    */
   public final static String FILE_GRC				=  DIR_DATI    + "atti2007.prm";
   public final static String FILE_ATTINST			=  DIR_DATI    + "attiv.txt";
   public final static String FILE_CODATTVAR		=  DIR_DATI    + "codattvar.txt";
   public final static String FILE_SETTMERC			=  DIR_DATI    + "settmerc.txt";
   public final static String FILE_CC				=  DIR_DATI    + "cc.txt";
   public final static String FILE_SCONTI_APPRENDISTI	=  DIR_DATI    + "appr.txt";
   /* file utilizzati dall'applicazione ma non modificati (String) */
   
   public final static String FILE_RISORSE			 = DIR_DATI + "risorse.ini";
   /**
    * Built on PATH_INIZIALE, so unlike FILE_RISORSE this path is absolute. It points at the
    * working directory itself, not at DIR_DATI.
    */
   public final static String FILE_RISORSE_CALCOLO   = PATH_INIZIALE + "risorsecalcolo.ini";
   
   public static final int VALORE_EURO				= 1;
   /**
    * These offsets are not declared in ascending order. POSIZIONE_ANNO and POSIZIONE_PROGRESSIVO
    * both fall before POSIZIONE_COD_ATT, so insert new positions by value and not by place in the
    * list.
    */
   public static final int POSIZIONE_CF			    = 1;
   public static final int POSIZIONE_COD_ATT		    = 105;
   public static final int POSIZIONE_FLAG_OMOCODICE	= 127;
   public static final int POSIZIONE_PROGRESSIVO		= 99;
   public static final int POSIZIONE_ANNO 		    = 95;
   public static final int POSIZIONE_TIPO_REDDITO_ANAG04 = 360;
   public static final int POSIZIONE_TIPO_REDDITO_ANAG01 = 379;
   public static final int POSIZIONE_TIPO_REDDITO_ANAG02 = 386;
   
   /* dello studio di settore (Int) */
   
      /* tipi di gruppi */
      public static final int GRCFILE_VUOTO  = 0;
      /**
       * The three group states hold distinct values 0, 1 and -1. The error value equals
       * ELEMENT_NOT_FOUND, so a bare -1 alone cannot show which of the two a caller meant.
       */
      public static final int GRCFILE_PIENO  = 1;
      public static final int GRCFILE_ERRATO = -1;
      
      /* immagini di sfondo */
      public static final Color  COLORE_SFONDO    = Color.white;
      public static final String IMMAGINE_SFONDO      = DIR_IMMAGINI + "cover.gif";
      public static final String IMMAGINE_SFONDO_1024 = DIR_IMMAGINI + "cover1024.gif";
      // immagine splash
      public static final String IMMAGINE_SPLASH = DIR_IMMAGINI + "splash.gif";
      // logo del ministero
      public static final String LOGO_MINISTERO = DIR_IMMAGINI + "logomin.gif";
      // il file di categorie
      public final static String ATTIV2		= DIR_IMMAGINI + "attiv2.txt";

      /*-- ICONE DELL'APPLICAZIONE --*/
      /* icone degli stati dell'applicazione */
      // lineette selezione
      public static final String ICONA_SELEZIONE		= DIR_IMMAGINI + "studio2.gif";
      /**
       * Points at the same file as ICONA_SELEZIONE. The two are separate constants, so changing
       * one path leaves the other unchanged.
       */
      public static final String ICONA_STUDIO		= DIR_IMMAGINI + "studio2.gif";
      // icona fine applicazione
      public static final String ICONA_FINE	        = DIR_IMMAGINI + "fine.gif";
      // icone pulsanti di interfaccia
      public static final String ICONA_PULS_AVANTI         = DIR_IMMAGINI + "avanti.gif";
      public static final String ICONA_PULS_AVANTI_SEL     = DIR_IMMAGINI + "avantisel.gif";
      public static final String ICONA_PULS_INDIETRO       = DIR_IMMAGINI + "indietro.gif";
      public static final String ICONA_PULS_INDIETRO_SEL   = DIR_IMMAGINI + "indietrosel.gif";
      /**
       * Shares its file with ICONA_ANNULLA below. ICONA_ATTENZ and ICONA_INFO likewise duplicate
       * ICONA_ATTENZIONE and ICONA_INFORMAZIONE.
       */
      public static final String ICONA_PULS_ANNULLA	        = DIR_IMMAGINI + "annulla.gif";
      // icone dei menu principali
      public static final String ICONA_NUOVO			= DIR_IMMAGINI + "new.gif";
      public static final String ICONA_APRI			= DIR_IMMAGINI + "open.gif";
      public static final String ICONA_SALVA			= DIR_IMMAGINI + "save.gif";
      public static final String ICONA_STAMPA_STUDIO	= DIR_IMMAGINI + "stampas.gif";
      public static final String ICONA_STAMPA_ELENCHI =DIR_IMMAGINI + "stampae.gif";
      public static final String ICONA_CHIUDI			= DIR_IMMAGINI + "exit.gif";
      // altre icone dei menu
      public static final String ICONA_ANNULLA		= DIR_IMMAGINI + "annulla.gif";
      public static final String ICONA_RIPETI		= DIR_IMMAGINI + "ripeti.gif";
      public static final String ICONA_CALCOLA   	= DIR_IMMAGINI + "calcola.gif";
      public static final String ICONA_ELIMINA		= DIR_IMMAGINI + "elimina.gif";
      public static final String ICONA_ELENCHI    	= DIR_IMMAGINI + "elenchi.gif";
      public static final String ICONA_TRASFERIMENTO 	= DIR_IMMAGINI + "trasf.gif";
      public static final String ICONA_TRASFERIMENTO_POSIZIONI = DIR_IMMAGINI+ "trasf2.gif";
      public static final String ICONA_GUIDA		    	= DIR_IMMAGINI + "guida.gif";
      public static final String ICONA_INFO		    	= DIR_IMMAGINI + "info.gif";
      public static final String ICONA_ATTENZ		    	=  DIR_IMMAGINI + "attenz.gif";
      public static final String ICONA_COERENTE	    	= DIR_IMMAGINI + "coere.gif";
      public static final String ICONA_NCOERENTE	    	= DIR_IMMAGINI + "noncoere.gif";
      public static final String ICONA_NONCALC	        	= DIR_IMMAGINI + "noncalc.gif";
      public static final String ICONA_CART_CHIUSA    	= DIR_IMMAGINI + "cartellac.gif";
      public static final String ICONA_CART_APERTA			= DIR_IMMAGINI + "cartellap.gif";
      public static final String ICONA_PROGRESSIVO			= DIR_IMMAGINI + "progressivo.gif";
      public static final String ICONA_STUDI   	    	= DIR_IMMAGINI + "studi.gif";
      /**
       * Icon files for the transfer dialog's confirm, cancel and open actions. Like every icon
       * here, the path is relative to DIR_IMMAGINI.
       */
      public static final String ICONA_DLG_TRSF_OK     = DIR_IMMAGINI + "invio.gif";
      public static final String ICONA_DLG_TRSF_ANNULLA= DIR_IMMAGINI + "esci.gif";
      public static final String ICONA_DLG_TRSF_APRI   = DIR_IMMAGINI + "apriTrasp.gif";
      /*-- FILE DI LOG DI SISTEMA --*/
      public static final String FILE_LOG_SISTEMA          = "logsist.txt";
      /*-- ICONE PULSANTIERA --*/
      public static final String ICONA_OK            = DIR_IMMAGINI + "p_ok.gif";
      /**
       * Each button icon has a rollover twin whose file name is the same with an "h" prefix.
       * Adding a button means supplying both files and both constants.
       */
      public static final String ICONA_OK_ROLL       = DIR_IMMAGINI + "hp_ok.gif";
      public static final String ICONA_ANNULLARE     = DIR_IMMAGINI + "p_annulla.gif";
      public static final String ICONA_ANNULLARE_ROLL= DIR_IMMAGINI + "hp_annulla.gif";
      public static final String ICONA_RICERCA         = DIR_IMMAGINI + "p_ricerca.gif";
      public static final String ICONA_RICERCA_ROLL    = DIR_IMMAGINI + "hp_ricerca.gif";
      public static final String ICONA_FOLDER          = DIR_IMMAGINI + "ico_folder.gif";
      public static final String ICONA_FOLDEROPEN      = DIR_IMMAGINI + "ico_folderopen.gif";
      public static final String ICONA_POSIZIONE       = DIR_IMMAGINI + "ico_posizione.gif";
      public static final String ICONA_CONFERMA      = DIR_IMMAGINI + "p_conferma.gif";
      public static final String ICONA_CONFERMA_ROLL = DIR_IMMAGINI + "hp_conferma.gif";
      public static final String ICONA_DETTAGLI      = DIR_IMMAGINI + "p_dettagli.gif";
      public static final String ICONA_DETTAGLI_ROLL = DIR_IMMAGINI + "hp_dettagli.gif";
      public static final String ICONA_SOGEI           = DIR_IMMAGINI + "ico_sogei.gif";
      public static final String ICONA_APRIMODIFICA      = DIR_IMMAGINI + "p_aprimodifica.gif";
      public static final String ICONA_APRIMODIFICA_ROLL = DIR_IMMAGINI + "hp_aprimodifica.gif";
      public static final String ICONA_TRASFERISCI      = DIR_IMMAGINI + "p_trasferimento.gif";
      public static final String ICONA_TRASFERISCI_ROLL = DIR_IMMAGINI + "hp_trasferimento.gif";
      
      	
      /* tabbedPane */
      
      public static final Color TABBED_DEFAULT_COLOR     = new Color(198,198,198);
      /**
       * Darker than TABBED_DEFAULT_COLOR, since 167 is below 198 on every channel.
       * TABBED_DEFAULT_COLOR has the same RGB as GRIGIO_FINESTRE, but each new Color is a separate
       * object: compare them with equals, not ==.
       */
      public static final Color TABBED_SELECTED_COLOR    = new Color(167,167,167);
      
      // il file di categorie
      public static final String ATECO_FILE				    = IConst.DIR_DATI + "ateco1.txt";

      // il file di categorie di grcfile 2003
      public static final String GRCFILE2003_FILE			 = IConst.DIR_DATI + "grcfile2003.txt";				
      
      /**
       * Relative to DIR_IMMAGINI like the icons, but not grouped with them.
       */
      public static final String IMMAGINE_ARROWDOWN        = DIR_IMMAGINI + "ScrollDownArrowActive.gif";
      
      /**
       * Both calculation files are absolute paths directly under the working directory, built on
       * PATH_INIZIALE, which already ends with a separator.
       */
      public static final String PATH_FILE_CALCOLO = PATH_INIZIALE + "ricavi00.dat";
      public static final String PATH_FILE_RESULT  = PATH_INIZIALE + "result.out"; 
      /**
       * The screen size is read once, at initialization, and is not updated if the resolution
       * changes later. In a headless JVM getScreenSize throws HeadlessException. That happens
       * during initialization, so the first read of any computed field of this interface fails
       * with ExceptionInInitializerError, while literal constants, being inlined, remain readable.
       */
      public static final int SCREEN_WIDTH  = Toolkit.getDefaultToolkit().getScreenSize().width;
      public static final int SCREEN_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
       
      /* colori */
      public static final Color AZZURRO_SCURO 			   = new Color(138,179,243);
      /**
       * The four blues run from darkest to lightest, with every channel rising or staying level
       * from one to the next.
       */
      public static final Color AZZURRO_INTERMEDIO_SCURO = new Color(177,210,255);
      public static final Color AZZURRO_INTERMEDIO_CHIARO= new Color(211,225,251);
      public static final Color AZZURRO_CHIARO		      = new Color(243,248,254);
      public static final Color GRIGIO_FINESTRE        = new Color(198,198,198);
      public static final Color GRIGIO_TOOLBAR         = new Color(224,224,224);
      /**
       * One shared Border instance, built as a one-pixel line in TABBED_SELECTED_COLOR, which must
       * stay declared above it for the initializer to compile. Because every component using it
       * gets the same object, replacing it here changes them all.
       */
      public static final Border DEFAULT_FLUSH_BORDER = BorderFactory.createLineBorder(TABBED_SELECTED_COLOR);
      
      /* -- costanti definite per i messaggi -- */
      
      // il file dei messaggi
      public final static String FILE_MESSAGGI	= DIR_DATI + "messaggi.txt";

      // token per delimitare messaggi, e blocchi
      public static final String TOKEN_MESSAGGI			= "##";
      /**
       * The message tokens are two characters long, unlike the one-character transfer tokens
       * below, so a reader splitting on them must match the whole pair. "&&" contains
       * TOKEN_CONTROLLI_MSG_CAMPI twice, so text split on "&" alone would break inside it.
       */
      public static final String TOKEN1_MESSAGGI		= "@@";
      public static final String TOKEN2_MESSAGGI		= "&&";


      // definizione dei percorsi delle icone da utilizzare
      public static final String ICONA_ERRORE		= DIR_IMMAGINI + "errore.gif";
      /**
       * Shares its file with ICONA_ATTENZ, as ICONA_INFORMAZIONE does with ICONA_INFO.
       */
      public static final String ICONA_ATTENZIONE     = DIR_IMMAGINI + "attenz.gif";
      public static final String ICONA_INFORMAZIONE   = DIR_IMMAGINI + "info.gif";
      public static final String ICONA_DOMANDA        = DIR_IMMAGINI + "domanda.gif";
      

     /*-- FILE DI LOG DI SISTEMA --*/
      public static final String FILE_LOG			    = "log.txt";
      
     /*----------------------------------------------------
    *-- GESTIONE ELENCHI E TRASFERIMENTO ANNO IN CORSO --
    -----------------------------------------------------*/
     
      // token per delimitare le strutture dati dei file da trasferire
      public static final String TOKEN_FIELD_SEPARATOR = "*"; // campi
      /**
       * Each token is a single distinct character. "*", "$", "^", "|" and "!" are not all literal
       * in regular expressions ("*", "$", "^" and "|" are metacharacters), so passing one to a
       * regex method such as String.split needs Pattern.quote or an escape.
       */
      public static final String TOKEN_BLOCK_SEPARATOR = "#"; // blocchi di campi
      public static final String TOKEN_ID_PANNELLO	   = "$"; // identificativo pannello
      public static final String TOKEN_CONTROLLI_SEPARATOR	= "@"; // delimitatore di controlli
      public static final String TOKEN_MODEL_PANNELLO	   = "!"; // modello pannello
      public static final String TOKEN_CONTROLLI_MSG		= "%"; // delimitatore di messaggi di errore
      public static final String TOKEN_CONTROLLI_MSG_CAMPI	= "&"; // delimitatore di campi e messaggi di errore
      public static final String TOKEN_CONTROLLI_RE_SEPARATOR	= "^"; // espressioni reg. di controllo
      /**
       * An underscore can also occur inside ordinary identifiers, so it only works as a delimiter
       * where the delimited parts never contain one.
       */
      public static final String TOKEN_CONTROLLI_CT_SEPARATOR	= "_"; // controllo widget
      /*-------------------------------------------------------------------------
       Ricordarsi di aggiornare INDICE_TOKEN_FLAG_ELIMINATO per l'elenco
       in caso di modifiche a TOKEN_CONTROLLI_LREC_SEPARATOR
       -----------------------------------------------------------------------*/
      public static final String TOKEN_CONTROLLI_LREC_SEPARATOR	= "|"; // campi di lista separati da "|"
      
      /**
       * Declared long, unlike the other numeric constants, so it compares directly with long
       * values such as File.length() without a cast.
       */
      public static final long DIM_DRIVE	    = 1400000;	      
     
     
     // valore restituito se l'elemento non viene trovato
     public static final int ELEMENT_NOT_FOUND = -1;
     
     // valore di default per i campi numerici non editati
     public static final String ZERO_STRING = "0";
     
     // colori per notificare errori di campi
     public static final Color COLOR_ERROR    = Color.red;
     /**
      * Error and normal states use pure red and pure black as shared Color constants, so restoring
      * the normal state means setting COLOR_NO_ERROR, not a freshly built color.
      */
     public static final Color COLOR_NO_ERROR = Color.black;     
     
     /**
      * A label text kept as a constant so every place that prints it uses the same spelling.
      */
     public static final String INTESTAZIONE_CODA = "Coda";
     
     /*------------------------------------------------------------
      *              COSTANTI GENERICHE
     --------------------------------------------------------------*/
     
     public static final String TIPO_RECORD_QUADRO_NOTE   =  "X";
     
     
     /*--------------------------------------------------------
      *               RECORD TIPO Q
     --------------------------------------------------------*/
     
     public static final String VERSIONE = "1.0";
     /*---------------------------------------------------------
      *              RECORD TIPO A 
     ----------------------------------------------------------*/
     public static final String REC_A_CODICE_FORNITURA = "PAR08";
          
     /**
      * Kept as a String so the leading zero survives. As an int the value would print without it
      * and be one character shorter in a fixed-width record.
      */
     public static final String REC_A_VERSIONE			 = "010001";
     
     /* giorno-mese-anno */
     public static final String REC_A_DATA_VERSIONE= "29052008";
     
     /**
      * This flag is a String while the two flags below are ints. Those must be converted, for
      * example 1 to "1", before being written into record text.
      */
     public static final String REC_A_FLAG_CONTROLLO = "1";
     
     public static final int REC_A_FLAG_INTERNET	   = 1;                

     public static final int REC_A_FLAG_COMPILAZIONE = 0;
 
       

     /*---------------------------------------------------------
      *              TIPI RECORD 
     ----------------------------------------------------------*/     
     public static final String TIPO_RECORD_POSIZIONALE = "Q";
     /**
      * The record type codes are single distinct letters. Together with TIPO_RECORD_QUADRO_NOTE
      * and CODICE_RECORD_TESTA they form one set, and a new code must not reuse any of them.
      */
     public static final String TIPO_RECORD_TABELLARE = "R";
     public static final String TIPO_RECORD_UNICO     = "U";
     
     /**
      * The window title text, kept separate from NOME_PROGRAMMA below, which differs in case.
      */
     public static final String TITOLO_FINESTRA = "Parametri 2008";
     
    /*--------------------------------------------
      * Identificatori delle modalità di trasferimento              
      -------------------------------------------- */
     public static final String IDENTIFICATORE_POSIZIONE = "Posizione";
     /**
      * Identifiers for the transfer modes. Like the menu keys they match by exact text.
      */
     public static final String IDENTIFICATORE_TRASFERIMENTO = "Trasferimento";
     public static final String IDENTIFICATORE_INFORMAZIONI = "Informazioni";
     
     /*--------------------------------------------
      * Nomi dei file dei codici delle attività ATECOFIN              
      -------------------------------------------- */    	

    /**
     * Nome del file di raccordo Ateco2007 - Ateco1993
    */     
    public static final String FILE_RACCORDO_2007 = "raccordo19932007.prm";
    
    /**
     * Codici attività 2007 senza ricavi
    */
    public static final String CODICI_ATTIVITA_2007_VUOTI = "641920, 641930, 662901, 970000, 981000, 982000, 011400, 014400, 661910, 661930, 661950";
    /**
     * Utilizzati per i messaggi di attenzione
     */
    public static final String IDENTIFICATORE_APP_SINGOLARE  = "Posizione";
	/**
	 * The plural form of IDENTIFICATORE_APP_SINGOLARE. Both must change together to keep messages
	 * consistent.
	 */
	public static final String IDENTIFICATORE_APP_PLURALE  = "Posizioni";
	
	/*-----------------------------------------
	 * utilizzata per leggere il flag
	 * di trasferimento dai record di appoggio per
	 * i trasferimenti dall'anno in corso
	 * -----------------------------------------*/
	public static final int INDICE_TOKEN_FLAG_ELIMINATO = 7;
	/**
	 * A zero-based position, as with INDICE_TOKEN_FLAG_ELIMINATO above: it stays valid only while
	 * the order of fields in the support records stays fixed.
	 */
	public static final int INDICE_TOKEN_ANNO = 5;	  	
	
	 /*---------------------------------------------------------
	  *              CATEGORIE 
	 ----------------------------------------------------------*/  
	 public static final String CATEGORIA_IMPRESE = "2";
     /**
      * Categories are held as one-character strings, not ints, so they compare with equals against
      * text read from records.
      */
     public static final String CATEGORIA_PROFESSIONISTI  = "1";
     
     /**
      * Upper-case display name of the program. It differs from TITOLO_FINESTRA only in case, so
      * each can change without affecting the other.
      */
     public static final String NOME_PROGRAMMA = "PARAMETRI 2008";
     /**
      * A fully qualified class name held as plain text. Renaming or moving that class does not
      * update it, and the compiler cannot flag the mismatch.
      */
     public static final String CONTROLLER_ESITO = "parametri.calcolo.ControllerEsitoCalcolo";
     /**
      * The head record code, one letter like the other record types.
      */
     public static final String CODICE_RECORD_TESTA = "A";
     /**
      * Fixed at carriage return plus line feed on every platform, unlike LINE_SEPARATOR. Records
      * written with this value keep the same ending wherever the program runs.
      */
     public static final String SEPARATORE_RECORD   = "\r\n";
}
