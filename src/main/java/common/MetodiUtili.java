package common;

import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;

import calcolo.FileEccezioni;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyString;
import libreria.util.MyStringBuffer;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

// contiene alcuni metodi statici utili in vari contesti
public class MetodiUtili {

	public static final int SINISTRA = 0;
	public static final int DESTRA = 1;

	public MetodiUtili() {
		super();
	}

	// Aggiunge all'importo inserito dei punti che rappresentano le migliaia:
	// es. - 3523657
	//       diviene - 3.523.657
	public static String aggiungiPunti( String importo )
	{
		String importoConPunti = importo.trim();
		
		String punto = ".";
		// Dots are inserted from the right, every three characters. Working right to left keeps
		// the next insertion index valid. For "3523657" (length 7) a dot goes in at 4, giving
		// "3523.657", then at 1, giving "3.523.657". Every character counts towards the groups, so
		// the input is expected to hold digits only.
		int contatore = importoConPunti.length() - 3 ;
		
		while ( contatore > 0 )
		{
			importoConPunti = importoConPunti.substring(0, contatore) + punto + importoConPunti.substring(contatore);
			contatore -= 3;
		}

		importoConPunti = importoConPunti.trim();
		return importoConPunti;
	}

	/**
	 * Uso questo metodo per allineare a destra la stringa in input per aggiungere degli spazi vuoti
	 * a sinistra della string
	 * @param input String La stringa da allineare 
	 * @param len int La lunghezza 
	 * @return String La stringa allineata a destra
	 */
	public static String allineaDestra(String input,int len){
	  while(input.length() < len)
	  	input = " "+input;
	  return input;
	}

	/**
	 * Aggiunge degli spazi vuoti a destra come riempimento
	 * @param input String La stringa da allineare
	 * @param len int La lunghezza (totale dopo l'allineamento)
	 * @return String La stringa allineata a sinistra
	 */
	 public static String allineaSinistra(String input,int len){
	  while(input.length() < len)
	  	input = input + " ";
	  return input;
	}

	//  Metodo per modificare il cursore.  
	public static void cambiaCursore(int tipo, Container contenitore)
	{
		Cursor cursore = new Cursor( tipo );
		contenitore.setCursor(cursore);
	}

	//  Restituisce il punto al quale e' piu' corretto collocare 
	//  l' angolo superiore sinistro per centrare la finestra al centro 
	//  dello schermo.  
	public static Point centraFinestra( Dimension componente )
	{
		Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
		Point nuovoPunto = new Point( 0, 0 );

		// If the component is larger than the screen, the coordinates come out negative.
		nuovoPunto.y = ( schermo.height - componente.height ) / 2;
		nuovoPunto.x = ( schermo.width - componente.width ) / 2;

		return nuovoPunto;
	}
	
	/**
	 * Controlla la validità del codice attività: dopo il primo carattere deve essere numerico
	 * @param codAgg codice attività
	 * @param tipoElab valore restituito se il codice non è valido
	 * @return il codice attività se valido, altrimenti tipoElab
	 */
	public static String controllaCodice(String codAgg, String tipoElab) {
		
	  String temp = "";
	  
	  try {
	  	// A one-character code leaves "" to parse, which fails, so tipoElab is returned. Any
	  	// suffix that is not an integer also gives tipoElab.
	  	temp = (codAgg.length() > 1) ? codAgg.substring(1) : "";
	  	Integer.parseInt(temp);
	  	temp = codAgg;
	  } catch (NumberFormatException n) {
	  	temp = tipoElab;
	  }
	  	  	
	  return temp;
	}
	
	/**
	 * Aggiorna un codice sommando "inc" al numero formato dal secondo
	 * al quarto carattere, riportando il numero a tre cifre con zeri in testa.
	 * @param codice codice attività
	 * @param inc valore da sommare al numero del codice
	 * @return il codice aggiornato
	 */
	public static String creaCodice(String codice, int inc) {
		
		String temp;
		// Characters 1 to 3 must be digits, and the code must be at least 4 characters long. For
		// "A012XY" with inc 3, 12+3=15 gives "A15XY" (length 5), which is padded back to "A015XY".
		int tNum = Integer.parseInt(codice.substring(1,4));
		tNum = tNum + inc;
		temp = codice.substring(0,1);
		temp = temp + tNum + codice.substring(4);
		
		// The padding restores three digits only when the suffix after the number is two
		// characters long, so the total is 6. Other lengths are returned unpadded.
		if(temp.length() < 6) {
			switch(temp.length()) {
				case 4 : temp = temp.substring(0,1) + "00"+ temp.substring(1);
								 break;
				case 5 : temp = temp.substring(0,1) + "0"+ temp.substring(1);
								 break;
			}
		}
		
		return temp;

	}

	/**
	 * Genera tramite Random() un nome file in massimo otto caratteri senza estensione
	 * @return nome file
	 */
	public static String creaNomeFile() {
		
		long temp = new Random().nextLong();
		// The result is at most 8 decimal digits, taken from the leading digits of the random
		// value. Collisions are possible.
		temp = Math.abs(temp);
		
		String risposta = null;
		String tmp = String.valueOf(temp);
		
		if (tmp.length() > 8) 
			risposta = tmp.substring(0, 8);
		else 
			risposta = tmp;
		
		return risposta;
	}

	public static final String dataAStringa(Date data)
	{
		java.text.SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy",Locale.ITALIAN);
		return sdf.format(data);
	}
	
	// restituisce la data e l'ora attuale in forma estesa:
	// es. - "28 novembre 2003 15:13:48"
	public static String dataOraComplete()
	{
		return dataOraComplete( new java.util.Date() );
	}

	// restituisce una data in forma estesa:
	// es. - "28 novembre 2003 15:13:48"
	public static String dataOraComplete( java.util.Date data )
	{
	  java.text.SimpleDateFormat formato = 
	    new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ITALY);
		return formato.format( data );
	}

	/**
	 * Esegue l'apertura di una risorsa con il programma di sistema
	 * @param url il percorso della risorsa
	 * @return sempre false
	 * @throws IOException
	 */
	public static boolean exec(String url) throws IOException
	{
		String param = "/c";
		String command;
		MyString		myOsname;
		StringTokenizer st;
		String 		cmd;
		String 		urlCodificato;
	
		myOsname = new MyString(System.getProperty("os.name"));
		command = "start";
		if(myOsname.startsWithIgnoreCase("Windows")){
			st = new StringTokenizer(url,File.separator);
			cmd = st.nextToken();
			while(st.hasMoreTokens()){
				// Every path component after the first is wrapped in quotes, so names with spaces
				// reach "start" as single arguments. The drive or root token stays unquoted.
				cmd = cmd + File.separator + "\"" + st.nextToken() + "\"";
			}
			if(myOsname.equalsIgnoreCase("Windows 95")
				|| myOsname.equalsIgnoreCase("Windows 98")
				|| myOsname.equalsIgnoreCase("Windows Me")){
				// The array form passes each argument separately to command.com. No further
				// splitting on spaces happens here.
				Runtime.getRuntime().exec(new String[] { "command.com", param, command, cmd });
				
			}else if(myOsname.equalsIgnoreCase("Windows NT")
						|| myOsname.equalsIgnoreCase("Windows 2000")
						|| myOsname.equalsIgnoreCase("Windows XP"))
			Runtime.getRuntime().exec("cmd.exe /c start " + cmd);
		
	    
		}else if(myOsname.equalsIgnoreCase("Mac OS X")){
			// exec(String) splits the command on whitespace, so spaces in the URL are encoded as
			// %20 to keep it as a single argument.
			urlCodificato = new MyStringBuffer(url).replace(" ", "%20").toString();
			Runtime.getRuntime().exec(
	                "/Applications/Safari.app/Contents/MacOS/Safari " + urlCodificato);
		
		}else if(myOsname.equalsIgnoreCase("Linux")){
	        urlCodificato = new MyStringBuffer(url).replace(" ", "%20").toString();
	        Runtime.getRuntime().exec("htmlview " + urlCodificato);
		
		}
		
		// The result is always false, whichever branch runs. Any other operating system name runs
		// nothing.
		return false;
	}
	
	/**
	 * Formatta in stringa, in base ai parametri in ingresso
	 * Il metodo si assume sempre che 'length' sia più grande della lunghezza attuale della 'string'
	 * @param string String La stringa da formattare
	 * @param length int La lunghezza dopo la formattazione
	 * @param justify int La giustificazione del testo 
	 * @param separator char Il carattere utilizzato per riempire i rimanenti spazi
	 * @return String La stringa formattata
	 */
	public static String formattaStringa(
	  String string, int length,
	  int justify, char separator){
	
	  // Se null viene sollevata una eccezione
	  // Se la lunghezza passata e' minore di quella della stringa originale
	  // viene sollevata una eccezione
	  if(string == null || string.length() > length)
	    throw new IllegalArgumentException();
	
	  // The original length is fixed before the loop, because string grows on every pass. With
	  // length 5 and "ab", three separators are added.
	  int tmpLength = string.length();
	  
	  for(int i=0;i < length - tmpLength;i++){
	      switch(justify){
	        // SINISTRA puts the fill on the left, so the text ends up at the right edge. A justify
	        // value other than SINISTRA or DESTRA returns the string unchanged.
	        case SINISTRA:
	          string = separator + string;
	          break;
	        case DESTRA:
	          string = string + separator;
	          break;
	      }
	  }
	  return string;
	}

	/** 
	 * gestisce la selezione di un elemento della stringa
	 */
	public static String getElementAt(String testoList, int pos, String separator){
		StringTokenizer toks=new StringTokenizer(testoList,separator);
		// pos is zero-based and must be below the token count, otherwise null is returned.
		// StringTokenizer skips empty tokens, so "a,,b" with pos 1 gives "b".
		if (toks.countTokens() >= pos+1 && pos >= 0)
		{
			for (int i=0;i < pos;i++)
			{
				toks.nextToken();
			}
			return toks.nextToken();
		}
		else
			return null;
	}
	
	/**
	 * Gestore dell'eccezione
	 * @param exception l'eccezione da gestire
	 */
	public static void logEccezioni( Throwable exception )
	{
		System.out.println( " " );
		System.out.println( "---- Si e' verificata una eccezione." );
		System.out.println( "---- " + new Date() );
		System.out.println( "---- " + exception.getMessage() );
		exception.printStackTrace( System.out );
		System.out.println( "---- Fine " );
		System.out.println( " " );
	}
	
	/** Restituisce il più grande elemento contenuto nel vettore
	 * 
	 * @param v
	 * @return
	 */
	public static final double getMaxValue(Vector v){
		// The maximum starts at 0, so an empty vector or one with only negative values returns 0.
		// Every element must be a Double, or the cast throws.
		double max = 0;
		int size = v.size();
		for(int i=0;i < size;i++){
			max = Math.max(((Double)v.elementAt(i)).doubleValue(),max);
		}
		return max;
	}
	
	/**
	 *  Genera un numero di spazi vuoti pari al parametro dato 
	 *  e costruisce una stringa con questi spazi vuoti
	 * @param number int Il numero di spazi vuoti da generare
	 * @return String La stringa con il numero di spazi voluti
	 */
	public static String space(int number)
	{
		StringBuffer buf = new StringBuffer(number);
		for (int i = 0; i < number; i++)
		{
			buf.append(' ');
		}
		
		return new String(buf);
	}
	
	/**
	 * elimina eventuale virgola o punto dalla cifra 
	 * @param cifra stringa di  cifra
	 * @return cifra - senza virgola o punto
	 */
	public static String togliVirgoleOPunti( String cifra )
	{
		String    appoggio = cifra;
		// Only the first comma and the first dot are removed. "1.234.567" becomes "1234.567".
		int       pos      = appoggio.indexOf( "," );

		if ( pos > -1 )
		{
			appoggio = appoggio.substring( 0, pos ) +
				appoggio.substring( pos + 1, appoggio.length() );
		}

		pos = appoggio.indexOf( "." );

		if ( pos > -1 )
		{
			appoggio = appoggio.substring( 0, pos ) +
				appoggio.substring( pos + 1, appoggio.length() );
		}

		return appoggio;
	}
	
	/** Confronta, tra elementi consecutivi del vettore, il numero contenuto nei
	 *  caratteri dalla posizione 2 alla 4 del secondo campo di ogni elemento
	 * @param v vettore di array di stringhe
	 * @return vettore di interi contenente nella prima componente il numero di volte 
	 * 		   in cui il valore aumenta di 2 rispetto al precedente e nella seconda
	 * 		   il numero di volte in cui il valore resta uguale al precedente
	 */
	public static int[] verificaIncremento(Vector v)
	{
		String[] moduli = new String[v.size()];
		int incrementi_di_due = 0;
		int valori_uguali = 0;
		int primoValore = 0, secondoValore = 0;
		
		for(int i=0;i < v.size();i++)
		{
			// Each element must be a String[] with at least two entries. Entry [1] holds the code
			// that is compared.
			moduli[i] = ((String[]) v.elementAt(i))[1];
		}
		for(int i=0;i < moduli.length;i++)
		{
			// n elements give n-1 comparisons between neighbours. A vector with fewer than two
			// elements returns {0,0}.
			if ((i+1) < moduli.length)
			{
				// substring(2,4) reads characters 2 and 3 only. They must be digits in every code,
				// or parseInt throws.
				primoValore = Integer.parseInt(moduli[i].substring(2, 4));
				secondoValore = Integer.parseInt(moduli[i+1].substring(2,4));
				
				if ((secondoValore - primoValore) == 2) {
					
					incrementi_di_due++;
				
				}
				
				if ((secondoValore - primoValore) == 0){
					
					valori_uguali++;
				
				}	
			}
		}
		
		return new int[] {incrementi_di_due,valori_uguali};
		
	}

	/**
	 * Restituisce le righe non eliminate relative al codice fiscale dato
	 * @param codFiscale Il codice fiscale con il quale effettuare la ricerca
	 * @return Vector Le righe trovate o null se non ci sono documenti
	 */
	public static Vector getRigaQuestionarioV(String codFiscale) {
		
	  int j;
	  String codicefiscale;
	  Vector risposta = new Vector();
	  RigaPosizioneSet riga;

	  PosizioneSet pst = new PosizioneSet();

	  // popola il vettore di oggetti da esaminare
	  Vector documenti = pst.getDocumenti();
	  
	  // se non ci sono documenti restituisce null
	  if (documenti == null)
			return null;
	
	  // scorre la table di quadratura in memoria
	  for(j=0;j < documenti.size();j++) {
			
			// isola una riga della table con il cast appropriato
			riga = (RigaPosizioneSet) documenti.elementAt(j);
			
			// codice fiscale presente nella riga
			codicefiscale = riga.getCodFiscale();
			
			// se c'è quel codice fiscale nella table
			// ma il flag è diverso da zero (eliminato)
			// ignora la riga
			if(codicefiscale.equalsIgnoreCase(codFiscale)
							&& riga.getFlagEliminato().equalsIgnoreCase("0"))
				risposta.add(riga);
	  }
	
	  return risposta;
	}

	/**
	 * Restituisce le righe GEVA non eliminate in base al progressivo e all'anno modello
	 * @param progressivo Il progressivo del questionario
	 * @param annomodello L'anno del modello
	 * @return Vector Le righe trovate o null se non ci sono documenti
	 */
		public static Vector getRigaGevaV(String progressivo, String annomodello) {

			int j;
			String progr;
			String annom;
			Vector risposta = new Vector();
			RigaPosizioneSet riga;

			PosizioneSet pst = new PosizioneSet();

			// popola il vettore di oggetti da esaminare
			Vector documenti = pst.getDocumenti();

			// se non ci sono documenti restituisce null
			if (documenti == null)
				return null;

			// scorre la table di quadratura in memoria
			for (j = 0; j < documenti.size(); j++) {

				// isola una riga della table con il cast appropriato
				riga = (RigaPosizioneSet) documenti.elementAt(j);

				// progressivo e anno modello presenti nella riga
				progr = riga.getProgressivo();
				annom = riga.getAnnomodello();

				// se c'è quel progressivo e anno modello nella table	
				// ma il flag è diverso da zero (eliminato)
				// ignora la riga
				if (progr.equalsIgnoreCase(progressivo) && 
						(annom.equalsIgnoreCase(annomodello))
						&& riga.getFlagEliminato().equalsIgnoreCase("0"))
					risposta.add(riga);
				
			}

			return risposta;
		}

	public static boolean isCfGiaUsato(Vector vrplset, String codFiscEne, String tipoQuadro) {
			
		  boolean risposta = true;
		  
		  // se il vettore è null oppure vuoto
		  if (vrplset == null || vrplset.size() == 0)
		  	return risposta;
		  
		  RigaPosizioneSet rplset = null;
		  // Exactly two rows always give false, before any row is looked at. Otherwise only the
		  // first row is examined.
		  if (vrplset.size() == 2)
				return false;
		
			// prende la prima riga e il suo codice studio
			rplset = (RigaPosizioneSet) vrplset.elementAt(0);
			String codStudio = rplset.getCodStudio();
		  
		  String codFiscale = "";
	
		  // isola un oggetto del vettore con il cast appropriato
		  codFiscale = rplset.getCodFiscale();
		 
		  // confronto del codice fiscale 
		  if(codFiscEne.equalsIgnoreCase(codFiscale)) {
		  	//		verifica se lo studio tratta i doppi quadri contabili
	  		if (!UtilityGerico.hasDoppioQuadroContabile(codStudio)) {
	  			// con tipo quadro 1 il codice fiscale non risulta usato
		  		if (tipoQuadro.equalsIgnoreCase("1"))
		  			return false;
		  		else
		  			return true;
					}

					// The document is opened only for studies with double schedules. Only its
					// "TipRedd" value matching tipoQuadro gives false.
					Hashtable h = new PosizioneSet().apriDocumento(MetodiUtili.creaChiave(rplset));
					String qC = "";
					
					if (h.containsKey("TipRedd")) {
						qC = (String) h.get("TipRedd");
				  // confronto del tipo quadro contabile
					if (tipoQuadro.equalsIgnoreCase(qC))
						return false;
					
					}
			}
		    
		  // A tax code different from the first row's, or a missing or different TipRedd, counts
		  // as already used.
		  return true;

	}
	
	public static boolean isProgressivoAnnoGiaUsato(Vector vrplset, String codFiscEne, String anno) {
		  // se il vettore è null oppure vuoto
		  if (vrplset == null || vrplset.size() == 0) {
			return true;
		  	
		  }
		return true;
	}

	// costruisce la chiave dello studio per la riga, con anno 2007,
	// importi in euro e indicazione dell'omocodia del codice fiscale
	public static ChiaveStudio creaChiave(RigaPosizioneSet riga)
	{
		String codF = riga.getCodFiscale();
		String codAttivita = riga.getCodiceAttivita();
		// The key year is always 2007 and amounts are always flagged as euro, whatever the row
		// holds.
		int anno =  2007;
		
		ChiaveStudio risposta = new ChiaveStudio(codF,anno,codAttivita);
		
		risposta.setEuro(true);
		boolean flag = true;
		CodFiscModel cfm = new CodFiscModel("","",flag);
		// If the formal check fails, the stack trace is printed and isOmoCodice is read from the
		// model as it was left, so a key is still returned.
		try {
			cfm.setValue(codF);
		} catch (ControlloFormaleException e) {

			e.printStackTrace();
		}	
		if (cfm.isOmoCodice()){
			risposta.setOmocodice(true);
		}	
		else {
			risposta.setOmocodice(false);
		}
		return risposta;
	}

	/**
	 * class method to replace characters with accent
	 * @param String s
	 * @return String 
	 */
	public static String eliminaAccenti(String s){
		
		// Each accented vowel becomes the plain vowel plus an apostrophe, so the string can grow.
		// Both è and é map to "e'".
		s = myReplace(s,"\u00E0","a'"); 
		s = myReplace(s,"\u00E8","e'"); 
		s = myReplace(s,"\u00E9","e'");
		s = myReplace(s,"\u00F9","u'");
		s = myReplace(s,"\u00EC","i'");
		s = myReplace(s,"\u00F2","o'");
		
		return s;

	}	

	// sostituisce ripetutamente la prima occorrenza di pattern, cercandola
	// ogni volta dall'inizio della stringa, finché non ne restano
	public static String myReplace(String str, String pattern, String replace) {
		// Every search restarts from index 0, so replace must not contain pattern, or the loop
		// never ends. An empty pattern also never ends, since indexOf finds it at 0.
		int e = str.indexOf(pattern);

		while (e != -1) {
		   str = str.substring(0, e).concat(replace).concat(str.substring(e + pattern.length()));
		   e = str.indexOf(pattern);
		}
		return str;
	}	

	/**
	 * 
	 * @param importoInEuro l'importo espresso in euro
	 * @return l' importo in migliaia di lire
	 */
	public static final String trasformaEuroInMigliaiaDiLire(String importoInEuro) throws FileEccezioni
	{
		// 1936.27 lire per euro. 100 euro gives 100*1936.27/1000 = 193.627, which rounds to 194
		// thousand lire.
		double tasso = calcolo.IConst.VALORE_EURO;
		long importo = 0;

		try
		{
			// Any parse failure, including decimals or a null input, is logged and rethrown as
			// FileEccezioni.
			importo = Long.parseLong(importoInEuro);
		}
		catch (Throwable t)
		{
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("MetodiUtili.trasformaEuroInMigliaiaDiLire: " +
				"campo valuta non numerico.");
			throw fe;
		}

		return String.valueOf(Math.round(importo * tasso / 1000.0));
	}

	/**
	 * 
	 * @param migliaiaDiLire l'importo in migliaia di lire
	 * @param conversionePresente se false l'importo viene restituito invariato
	 * @return l' importo convertito in Euro
	 */
	public static final String trasformaLireInEuro(String migliaiaDiLire, boolean conversionePresente) throws FileEccezioni
	{
		double tasso = calcolo.IConst.VALORE_EURO;
		long importo = 0;

		// With conversionePresente false, the input is returned as it is, without checking that it
		// is numeric.
		if (!conversionePresente)
		{
			return migliaiaDiLire;
		}

		try
		{
			importo = Long.parseLong(migliaiaDiLire);
		}
		catch (Throwable t)
		{
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("MetodiUtili.trasformaMigliaiaDiLireInEuro: " +
				"campo valuta non numerico.");
			throw fe;
		}

		// 194 thousand lire gives 194000/1936.27 ≈ 100.19, which rounds to 100. Rounding means a
		// round trip may not return the starting amount.
		return String.valueOf(Math.round(importo * 1000L / tasso));
	}

	/**
	 * 
	 * @param s stringa in input
	 * @return stringa
	 */
	public static String aggiungiSpaziCoda(String s,int len){
		
	  String s1 = s.trim();
	  
	  int diff = len - s1.length();
	  
	  // The input is trimmed first. A string already as long as len or longer comes back trimmed
	  // but not shortened.
	  for(int i=0;i < diff;i++){
	  	s1 = s1 + space(1);
	  }
	  
	  return s1.toString();
	}

	/**
	 * 
	 * @param s stringa in input
	 * @return stringa
	 */
	public static String aggiungiZeriTesta(String s,int len){
		
	  String s1 = s.trim();
	  
	  int diff = len - s1.length();
	  
	  // The same applies here: "7" with len 3 gives "007", and longer inputs are never cut.
	  for(int i=0;i < diff;i++){
	  	s1 = "0" + s1;
	  }
	  
	  return s1.toString();
	}	

	/**
	 * 
	 * @param aliquotaConVirgola valore percentuale aliquota a due cifre intere e due cifre decimali
	 * @return stringa con aliquota percentuale a due cifre intere  e due cifre decimali con virgola
	 */
	public static final String prelevaValoreAliquotaIva(String aliquotaConVirgola) throws FileEccezioni
	{
		String valoreAliquota = "";

		try
		{
			// The value is read as four digits, two integer and two decimal. "422" becomes "0422",
			// then "04,22". Any zero value, such as "0000", gives just "0".
			aliquotaConVirgola = aggiungiZeriTesta(aliquotaConVirgola,4);
			if ((Integer.parseInt(aliquotaConVirgola)) == 0)
			{
				aliquotaConVirgola = "0";
			}
			else
			{
				// Longer inputs are not cut, so the comma always follows the first two characters.
				// "12345" becomes "12,345".
				aliquotaConVirgola = aliquotaConVirgola.substring(0,2) + "," + aliquotaConVirgola.substring(2);
			}
		}
		catch (Throwable t)
		{
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("MetodiUtili.prelevaValoreAliquotaIva(): " +
				"errore nella trasformazione del campo <Aliquota IVA>. - Valore in input al metodo: " +
				aliquotaConVirgola);

			throw fe;
		}

		return aliquotaConVirgola;
	}

		/**
		 * determina il numero di pixel di  una stringa in base al font ed alla sua dimensione
		 * @param s stringa
		 * @return la larghezza in pixel, 0 se la stringa è null o vuota
		 */
		public static int determinaLunghezzaStringa(Font fnt, String s) {
	      FontMetrics fontmetrics;
	      int i = 0;
	      // A blank string, meaning only spaces, also counts as empty and gives 0.
	      if (s != null && !s.trim().equals("")) {
	        fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(fnt);
	        i = fontmetrics.stringWidth(s);
	      }
	      return i;
	    }
		
		/** 
		 * Formatta la versione
		 * Viene passata come "010402" e si ritorna "1.4.2"
		 * @param ver String La versione da formattare
		 * @return String La versione dopo la formattazione
		 */
		public static String formattaVersione(String ver){
			StringBuffer ret = null;
			// The version is read as two-digit decimal pairs, so an odd length makes the last
			// substring throw. "010402" gives 1, 4, 2 and so "1.4.2".
			int tmp = Integer.parseInt(ver.substring(0,2),10);
				ret = new StringBuffer(String.valueOf(tmp));
			for(int i=2;i < ver.length();i+=2){
				ret.append('.');
				tmp = Integer.parseInt(ver.substring(i,i+2),10);
				ret.append(tmp);
			}
	
			return ret.toString();
	
		}

}
