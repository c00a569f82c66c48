/*
 * Keeps an index of saved positions in studi.txt, one "*"-separated row per position, and opens,
 * saves, deletes and flags the data files those rows name. The current key,
 * "codfiscale*codattivita", is stored in chiavedocumento by setChiaveDocumento or setDocumento.
 * leggi(String) finds the matching row, scrivi replaces it by removing the old row with
 * cancellaRiga and appending a new one, and ServizioPosizioneSet reads or writes the data file
 * itself. The first constructor call loads activity tables from atti2007.prm and attivita.prm into
 * static lists and maps. Messages go to a static list shared by all instances and emptied by each
 * constructor, so callers should read getMessaggioErrore before creating another instance.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.MyVector;

import modelSession.ChiaveStudio;

public class PosizioneSet extends DocumentoSet {

	/**
	 * The row being worked on. setDocumento or getDocumento fills it, and scrivi writes it to
	 * studi.txt, so one of them must run before scrivi.
	 */
	private RigaPosizioneSet rigastudio = null;	
	/**
	 * Lookup key, "codfiscale*codattivita" (with "*anno" appended in the NumberFormatException
	 * case). It is matched as a substring of studi.txt rows both by leggi(String) and by
	 * cancellaRiga.
	 */
	private String chiavedocumento = null;
	/**
	 * Shared by all instances and cleared by each new instance; messages come in pairs: a severity
	 * code ("E" or "I") followed by its text.
	 */
	private static Vector errori = new Vector();
	/**
	 * Rebuilt from scratch on every call to convertiNonModInFormatoAttuale, so it only holds that
	 * method's fixed code mapping.
	 */
	private Hashtable hashCorrispondenza = null;
	/**
	 * Rows of atti2007.prm as two-element arrays. It is filled once and then reused by every
	 * instance for the rest of the run.
	 */
	private static MyVector documentiInstallati = null; 
	/**
	 * Rows of attivita.prm as three-element arrays. Like documentiInstallati, it is filled once
	 * and shared by all instances.
	 */
	private static MyVector documenti93 = null;
	private static Hashtable attDescrHash 		= null;
	private static Hashtable reddAttDescrHash 	= null; 
	
	
	/**
	 * The static tables load only while their list is still null. If a .prm file is missing, the
	 * getter returns null, no map is built and the matching static map stays null; later
	 * constructors retry the load.
	 */
	public PosizioneSet(){
		errori.removeAllElements();
		if(documentiInstallati == null && getStudiInstallatiToArray() != null) {
			creaAttDescrHash();
		}
		if(documenti93 == null && getStudi93ToArray() != null) {
			creaReddAttDescrHash();
		}
	}
	
	@Override
	public Hashtable apriDocumento(ChiaveStudio chiave) {
  
		setChiaveDocumento(chiave);  //imposta la stringa (cod.fis + cod.att + (anno))
		
		// Returns null both when the key is absent and when studi.txt cannot be read; in either
		// case leggi has already queued a message.
		String rigaint =  leggi(chiavedocumento);
		
		if (rigaint!=null)
		{
			StringTokenizer tok = new StringTokenizer(rigaint,"*");
			// The first "*" field of a studi.txt row is the name of the data file for that
			// position.
			nomefile = tok.nextToken();
			
			filedocumento = new ServizioPosizioneSet();
			
			try {
					Hashtable hastabend = filedocumento.leggi(ARCHIVI+nomefile);
				    return hastabend;
			}//try
			catch (IOException eio) {
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file "+ARCHIVI+nomefile+".txt");				
				return null;
			}//catch
		}//if
		else
		{
			return null;
		}//else
	}//apriDocumento

	
	/**
	 * Cancella, da studi.txt, la riga di interesse
	 */
	private boolean cancellaRiga(){
		
		// Rows are filtered into studi.bak and then renamed over studi.txt. new File("
		// ").getAbsolutePath() is the working directory plus a separator and a space, and trim
		// drops the space, so the path ends with a separator before ARCHIVI is appended.
		try{
			File fileimm= new File(new File(" ").getAbsolutePath().trim()+ARCHIVI+"studi.txt");
					
			FileReader fr = new FileReader(fileimm);
	
			BufferedReader br = new BufferedReader(fr);
	
			File fileOut= new File(new File(" ").getAbsolutePath().trim()+ARCHIVI+"studi.bak");
			
			FileWriter fo = new FileWriter(fileOut);
			
			BufferedWriter bw = new BufferedWriter(fo);
		
			String riga = br.readLine();

			while(riga!=null)
			{
				// Every row that contains the key anywhere is dropped, so duplicate rows for the
				// same key all go. All other rows are copied in their original order.
				if (riga.indexOf(chiavedocumento)<0) {
					bw.write(riga);
					bw.newLine();		
				}
				riga = br.readLine();
			}//while 
			
			br.close();
			bw.close();
			
			// The original is deleted before the rename; if the rename fails, the rows stay in
			// studi.bak and the method reports the error.
			fileimm.delete();
			if (!fileOut.renameTo(new File(new File(" ").getAbsolutePath().trim()+ARCHIVI+"studi.txt")))
				throw new IOException("studi.bak non rinominato");

			return true;
		}
		catch(IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
		
	}


	/**
	 * Renames old field codes to new ones by looking each key up once in hcampi. The lookups do
	 * not chain: a value under F01402 moves to F01701, while a value already under F01701 moves to
	 * F03401. A key mapped to an empty string is dropped; keys with no mapping are copied
	 * unchanged. The seven pairs are written into the caller's hcampi, so that map is changed as a
	 * side effect.
	 */
	private Hashtable convertiInFormatoAttuale(Hashtable hvalori, Hashtable hcampi) {
		
		Enumeration ec = hvalori.keys();
		Hashtable hnuovo = new Hashtable();
 	
	    
	    /*corrispondenza tra i vecchi e i nuovi codici dei campi*/
        hcampi.put("F01402","F01701");
        hcampi.put("F01701","F03401");
        hcampi.put("F01801","F03501");
        hcampi.put("F01901","F03601");
        hcampi.put("F02001","F03701");
        hcampi.put("F02101","F03801");
        hcampi.put("F02201","F03901");
	    
        while (ec.hasMoreElements())
        {
        	String key = (String)ec.nextElement();
        	
        	String nuovoCodice = (String)hcampi.get(key);
        	
        	if (nuovoCodice==null) {
				hnuovo.put(key,(String)hvalori.get(key));
        	}//if
			else {
				
				if (nuovoCodice.length()>0)
				{
					hnuovo.put(nuovoCodice,(String)hvalori.get(key));
				}//if
			}//else
			
        }//while
           
        return hnuovo;     
	    
	}//convertiInFormatoAttuale

	
	/**
	 * Performs the same one-step renaming as convertiInFormatoAttuale, but uses the instance map
	 * hashCorrispondenza instead of a map passed in by the caller.
	 */
	private Hashtable convertiNonModInFormatoAttuale(Hashtable hvalori) {
		
		Enumeration ec = hvalori.keys();
		Hashtable hnuovo = new Hashtable();
	    
        /*corrispondenza tra i vecchi e i nuovi codici dei campi*/
        hashCorrispondenza = new Hashtable();
        hashCorrispondenza.put("F01402","F01701");
        hashCorrispondenza.put("F01701","F03401");
        hashCorrispondenza.put("F01801","F03501");
        hashCorrispondenza.put("F01901","F03601");
        hashCorrispondenza.put("F02001","F03701");
        hashCorrispondenza.put("F02101","F03801");
        hashCorrispondenza.put("F02201","F03901");
        
        while (ec.hasMoreElements())
        {
        	String key = (String)ec.nextElement();
        	
        	String nuovoCodice = (String)hashCorrispondenza.get(key);
        	
        	if (nuovoCodice==null)
				hnuovo.put(key,(String)hvalori.get(key));
			else
				if (nuovoCodice.length()>0)
				{
					hnuovo.put(nuovoCodice,(String)hvalori.get(key));
				}//if
        }//while
        
        return hnuovo;      
	    
	}//convertiNonModInFormatoAttuale

	
	/**
	 * Builds a map from column 1 of each attivita.prm row to an array holding columns 0 and 2; for
	 * example, row {"A","B","C"} gives "B" -> {"A","C"}. When two rows share a key, the later row
	 * wins. documenti93 must already be loaded.
	 */
	public void creaReddAttDescrHash(){
		
		reddAttDescrHash = new Hashtable();
		
		String[][] appoggio = (String[][]) documenti93.toArray(String[].class);
		
		for(int i = 0; i <= appoggio.length -1; i++){
			String key = appoggio[i][1];
			String[] value = new String[]{appoggio[i][0], appoggio[i][2]};
			reddAttDescrHash.put(key, value);
			
		}	
	}
	
	/**
	 * Maps column 0 of each atti2007.prm row to column 1; when keys repeat, the later row wins.
	 * documentiInstallati must already be loaded.
	 */
	public void creaAttDescrHash(){
		
		attDescrHash = new Hashtable();
		
		String[][]  appoggio = (String[][]) documentiInstallati.toArray(String[].class);
		
		for(int i = 0; i <= appoggio.length -1; i++){
			String key = appoggio[i][0];
			String value = appoggio[i][1];
			attDescrHash.put(key, value);
			
		}
	}
	
	private RigaPosizioneSet creaRigaStudio(String riga) {
		
		StringTokenizer tok = new StringTokenizer(riga,"*"); 
		
		while (tok.hasMoreTokens())
		{
				
		}//while 
		
		return null;
	}//creaRigaStudio

	
	public boolean eliminaStudio(ChiaveStudio chiave)
	{
		// getDocumento also sets chiavedocumento, which cancellaRiga below uses to pick which rows
		// to remove.
		RigaPosizioneSet rps = getDocumento(chiave);
		
		if (rps!=null)
		{
			String nomefile = rps.getNomeFile();
			// new File("") resolves to the working directory without a trailing separator, so
			// FILE_SEPARATOR is added here by hand.
			File f = new File(new File("").getAbsolutePath().trim()+IConst.FILE_SEPARATOR+
					ARCHIVI+nomefile+".txt");
			f.delete();
			
			rps.flag_eliminato = "1";
			
			// The data file is deleted first, then the index row. The boolean result of
			// cancellaRiga is ignored, so a failure shows up only in the message list.
			cancellaRiga();
			
			return true;
		}
		else
		{
			errori.addElement("I");
			errori.addElement("Non vi sono studi presenti con chiave "+chiavedocumento);
			return false;
		}
	}//eliminaStudio
	
	
	public static Hashtable getReddAttDescrHash() {
		return reddAttDescrHash;
	}
	
	public static Hashtable getAttDescrHash() {
		return attDescrHash;
	}

	/**
	 * Scans grcfile.txt for the first line that contains key anywhere and returns that line's
	 * second "*" field. It returns null when no line matches or the file cannot be read; read
	 * failures also queue an error.
	 */
	public String getDescrizioneCodAtt(String key)
	{
		try{
			
			FileReader fr = new FileReader(IConst.PATH_INIZIALE+IConst.DIR_DATI+"grcfile.txt");
			
			BufferedReader br = new BufferedReader(fr);
			
			String descrizione = null;
			String riga = null;
			
			String tmp = br.readLine();
			while (tmp!=null) {
				if (tmp.indexOf(key)!=-1) {
					riga = tmp;
					StringTokenizer tok = new StringTokenizer(riga,"*");
					
					String app = tok.nextToken();
					
					descrizione = tok.nextToken();
					break;
				}//if
				
				tmp = br.readLine();
			}//while
			
			br.close();
			
			return descrizione;
			
		}//try
		catch(FileNotFoundException fnfe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch(IOException ioe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;			
		}

	}//getDescrizioneCodAtt
	
	
	/**
	 * Works like the single-argument version, except that the line must start with key rather than
	 * merely contain it.
	 */
	public String getDescrizioneCodAtt(String key,int i)
	{
		try{
			
			FileReader fr = new FileReader(IConst.PATH_INIZIALE+IConst.DIR_DATI+"grcfile.txt");
			
			BufferedReader br = new BufferedReader(fr);
			
			String descrizione = null;
			String riga = null;
			
			String tmp = br.readLine();
			while (tmp!=null) {
				if (tmp.startsWith(key)) {
					riga = tmp;
					StringTokenizer tok = new StringTokenizer(riga,"*");
					
					String app = tok.nextToken();
					descrizione = tok.nextToken();
					break;
				}//if
				
				tmp = br.readLine();
			}//while
			
			br.close();
			
			return descrizione;
			
		}//try
		catch(FileNotFoundException fnfe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch(IOException ioe){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;			
		}
		
	}//getDescrizioneCodAtt
	
	
	
	/**
	 * Lists rows whose flag_eliminato is "0", building a new RigaPosizioneSet for each row. It
	 * returns null when studi.txt is unreadable or empty, and an empty Vector when every row is
	 * marked deleted. Each row must have at least eight "*" fields, or StringTokenizer throws
	 * NoSuchElementException.
	 */
	public Vector getDocumenti() {
	
		rigastudio = new RigaPosizioneSet();
		
		String[] studi = leggi();
		
		if (studi!=null && studi.length>0)
		{
			Vector vstudi = new Vector(studi.length);
			for (int i = 0; i < studi.length; i++)
			{
				
				StringTokenizer tok = new StringTokenizer(studi[i],"*");
				
				rigastudio.nomefilesalvato = tok.nextToken();
				rigastudio.codfiscale = tok.nextToken();
				rigastudio.codattivita = tok.nextToken();
				rigastudio.progressivo = tok.nextToken();
				rigastudio.annomodello = tok.nextToken();
				rigastudio.flag_trasferito = tok.nextToken();
				rigastudio.flag_eliminato = tok.nextToken();
				rigastudio.euro = tok.nextToken();
							
				if (rigastudio.flag_eliminato.equalsIgnoreCase("0"))
				{
					vstudi.addElement(rigastudio);
				}
				
				rigastudio = new RigaPosizioneSet();
				
			}//for
			
			return vstudi;
		}//if
		else
		{
			return null;
		}//else
				
	}//getDocumenti
	
	
	/**
	 * Re-reads attivita.prm on every call into a new Vector of three-field arrays. Unlike
	 * getStudi93ToArray, it does not use or fill the static cache.
	 */
	public Vector getDocumenti93(){
		
	    BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		Vector v = null;
		
		try{
			fr = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + "attivita.prm");
			br = new BufferedReader(fr);

		    riga = null;

		    riga = br.readLine();

		    v = new Vector();
		    
		    while(riga != null){
		    	String[] s = null;
		    	s = new String[3];
			    StringTokenizer st = new StringTokenizer(riga, "*");
			    s[0] = st.nextToken();
			    s[1] = st.nextToken();
			    s[2] = st.nextToken();
			    
			    v.addElement(s);
			    
			    riga = br.readLine();
		    }

		    br.close();
		    
		}catch(FileNotFoundException e) 
		 { 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 } 
		 catch(IOException e) 
		 { 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 }
		
		return v;
	}


	/**
	 * Re-reads atti2007.prm on every call into two-field arrays, without touching the static
	 * documentiInstallati cache.
	 */
	public Vector getDocumentiInstallati() {
		
	    BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		Vector v = null;
		
		try{
			fr = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + "atti2007.prm");
			br = new BufferedReader(fr);

		    riga = null;

		    riga = br.readLine();

		    v = new Vector();
		    
		    while(riga != null){
		    	String[] s = null;
		    	s = new String[2];
			    StringTokenizer st = new StringTokenizer(riga, "*");
			    s[0] = st.nextToken();
			    s[1] = st.nextToken();
			    
			    v.addElement(s);
			    
			    riga = br.readLine();
		    }

		    br.close();
		    
		}catch(FileNotFoundException e) 
		 { 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 } 
		 catch(IOException e) 
		 { 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 }
		
		return v;
	}//getDocumentiInstallati
		

	/**
	 * Reads any file under the data directory as three-field rows. A line with fewer fields throws
	 * NoSuchElementException, which is not caught here.
	 */
	public Vector getDocumentiInstallati(String filename) {
		
	    BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		Vector v = null;
		
		try{
			fr = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + filename);
			br = new BufferedReader(fr);

		    riga = null;

		    riga = br.readLine();

		    v = new Vector();
		    
		    while(riga != null){
		    	String[] s = null;
		    	s = new String[3];
			    StringTokenizer st = new StringTokenizer(riga, "*");
			    s[0] = st.nextToken();
			    s[1] = st.nextToken();
			    s[2] = st.nextToken();
			    
			    v.addElement(s);
			    
			    riga = br.readLine();
		    }

		    br.close();
		    
		}catch(FileNotFoundException e) 
		 { 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 } 
		 catch(IOException e) 
		 { 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		 }
		
		return v;
	}//getDocumentiInstallati

	
	/**
	 * Sets chiavedocumento and, on a hit, replaces rigastudio with the parsed row. A following
	 * scrivi call therefore rewrites exactly this position.
	 */
	public RigaPosizioneSet getDocumento(ChiaveStudio chiave) {
		
		setChiaveDocumento(chiave);
				
		String rigaint =  leggi(chiavedocumento);
		
		if (rigaint!=null)
		{
			rigastudio = new RigaPosizioneSet();
			
			StringTokenizer tok = new StringTokenizer(rigaint,"*");
			
			rigastudio.nomefilesalvato = tok.nextToken();
			rigastudio.codfiscale = tok.nextToken();
			rigastudio.codattivita = tok.nextToken();
			rigastudio.progressivo = tok.nextToken();
			rigastudio.annomodello = tok.nextToken();
			rigastudio.flag_trasferito = tok.nextToken();
			rigastudio.flag_eliminato = tok.nextToken();
			rigastudio.euro = tok.nextToken();
			
			return rigastudio;
		}
		else
		{
			return null;
		}
	}//getDocumento


	public Vector getMessaggioErrore() {
		return errori;
	}


	/**
	 * Loads attivita.prm into the static cache only on the first successful call; later calls
	 * return arrays built from the cached list. A missing file returns null and leaves the cache
	 * null, so the next call tries again.
	 */
	public static String[][] getStudi93ToArray(){
		
		BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		
		if(documenti93 == null){
		
			try{
				fr = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + "attivita.prm");
				br = new BufferedReader(fr);
	
			    riga = null;
	
			    riga = br.readLine();
			    
			    while(riga != null){
			    	String[] s = null;
			    
				    StringTokenizer st = new StringTokenizer(riga, "*");
				    s = new String[3];
				    s[0] = st.nextToken();
				    s[1] = st.nextToken();
				    s[2] = st.nextToken();
				    
				    // The list is created lazily inside the loop, so the null check after the loop
				    // is what turns an empty file into an empty list rather than null.
				    documenti93 = ((documenti93 == null)? new MyVector(): documenti93);
				    documenti93.addElement(s);
				    
				    riga = br.readLine();
			    }
	
			    br.close();
			    // a file with no rows gives an empty list
			    if (documenti93 == null)
			    	documenti93 = new MyVector();
			    
			    return (String[][]) documenti93.toArray(String[].class);
			    
			}catch(FileNotFoundException e) 
			 { 
			    errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 
			 } 
			 catch(IOException e) 
			 { 
				errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 
			 }
		}
		else
			return (String[][]) documenti93.toArray(String[].class);
	}


	/**
	 * Caches atti2007.prm the same way getStudi93ToArray caches attivita.prm, but keeps two fields
	 * per row.
	 */
	public static String[][] getStudiInstallatiToArray(){
		
		BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		
		if(documentiInstallati == null){
		
			try{
				fr = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + "atti2007.prm");
				br = new BufferedReader(fr);
	
			    riga = null;
	
			    riga = br.readLine();
			    
			    while(riga != null){
			    	String[] s = null;
			    
				    StringTokenizer st = new StringTokenizer(riga, "*");
				    s = new String[2];
				    s[0] = st.nextToken();
				    s[1] = st.nextToken();
				    
				    documentiInstallati = ((documentiInstallati == null)? new MyVector(): documentiInstallati);
				    documentiInstallati.addElement(s);
				    
				    riga = br.readLine();
			    }
	
			    br.close();
			    // a file with no rows gives an empty list
			    if (documentiInstallati == null)
			    	documentiInstallati = new MyVector();
			    
			    return (String[][]) documentiInstallati.toArray(String[].class);
			    
			}catch(FileNotFoundException e) 
			 { 
			    errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 
			 } 
			 catch(IOException e) 
			 { 
				errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 
			 }
		}
		else
			return (String[][]) documentiInstallati.toArray(String[].class);
	}

	
	/**
	 * Reads field campo from data file nome through ServizioPosizioneSet and returns the raw
	 * string. On an I/O failure it returns null and queues an error.
	 */
	public String getCampo(String nome,String campo) {

		filedocumento = new ServizioPosizioneSet();
		
		String s = null;
		
		try {
			s = filedocumento.getTipoReddito(ARCHIVI+nome,campo);
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file "+ARCHIVI+nome);
			return s;
		}//catch
		
		return s;
	}//getCampo

	
	/**
	 * Returns -1 when the file cannot be read, 0 when the field is absent, and otherwise the
	 * parsed value. A non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	public int getTipoReddito(String nome, String campo) {
		
		filedocumento = new ServizioPosizioneSet();
		
		String s = null;
		
		try {
			s = filedocumento.getTipoReddito(ARCHIVI+nome,campo);
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file "+ARCHIVI+nome);
			return -1;
		}//catch
		
		return s==null?0:Integer.parseInt(s);
	}//getTipoReddito

	
	/**
	 * Resolves the data file name from the studi.txt row first. An absent row gives -1, the same
	 * result as an I/O failure, but with an informational message instead of an error.
	 */
	public int getTipoReddito(ChiaveStudio chiave, String campo) {
				
		setChiaveDocumento(chiave);
		
		String rigaint =  leggi(chiavedocumento);
		
		if (rigaint!=null)
		{
			StringTokenizer tok = new StringTokenizer(rigaint,"*");
			nomefile = tok.nextToken();
			
			filedocumento = new ServizioPosizioneSet();
			
			String s = null;
			
			try {
				s = filedocumento.getTipoReddito(ARCHIVI+nomefile,campo);
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file "+ARCHIVI+nomefile);
				return -1;
			}//catch
			
			return s==null?0:Integer.parseInt(s);
			
		}//if
		else
		{
			return -1;
		}//else
		
	}//getTipoReddito

	
	@Override
	protected String[] leggi() {
		
		BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		try {	
			 fr = new FileReader(IConst.PATH_INIZIALE+IConst.DIR_ARCHIVI+"studi.txt");
		
			 br = new BufferedReader(fr);
		
		     riga = null;
		     
		     Vector vstring = new Vector();
		    
		     riga = br.readLine();
		   	     
		     while (riga!=null)
		     {
		        vstring.addElement(riga);
		        riga = br.readLine();
		     }//while
		     
		     br.close();
		     
		     if (vstring.size()==0)
		     {
		     	errori.addElement("I");
		     	errori.addElement("Non e' presente nessun documento in archivio");
		     }//if  
		     
		     String[] s = new String[vstring.size()];
		     
		     int i = 0;
		     
		     Enumeration e = vstring.elements();
		     
		     while (e.hasMoreElements())
		     {
		     		s[i++] = (String)e.nextElement();
        	 }//while
		     
		     return s;
		}
		catch(FileNotFoundException e) 
		{ 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		} 
		catch(IOException e) 
		{ 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 			
		}//catch	
	}//leggi
	/**
	 * Works like leggi(), but reads the path exactly as given, with no directory prefix.
	 */
	protected String[] leggiFileStudi(String filename) {
		BufferedReader br = null;
		FileReader fr = null;
		String riga = null;
		try {	
			 fr = new FileReader(filename);
		
			 br = new BufferedReader(fr);
		
		     riga = null;
		     
		     Vector vstring = new Vector();
		    
		     riga = br.readLine();
		   	     
		     while (riga!=null)
		     {
		        vstring.addElement(riga);
		        riga = br.readLine();
		     }//while
		     
		     br.close();
		     
		     if (vstring.size()==0)
		     {
		     	errori.addElement("I");
		     	errori.addElement("Non e' presente nessun documento in archivio");
		     }//if  
		     
		     String[] s = new String[vstring.size()];
		     
		     int i = 0;
		     
		     Enumeration e = vstring.elements();
		     
		     while (e.hasMoreElements())
		     {
		     		s[i++] = (String)e.nextElement();
        	 }//while
		     
		     return s;
		}
		catch(FileNotFoundException e) 
		{ 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		} 
		catch(IOException e) 
		{ 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 			
		}//catch	
	}//leggiFileStudi
	
	@Override
	protected String leggi(String chiave) {
		String riga = null;
	
		try
		{
			FileReader fr = new FileReader(IConst.PATH_INIZIALE+IConst.DIR_ARCHIVI+"studi.txt");
			 
			BufferedReader br = new BufferedReader(fr);
	
			String tmp = br.readLine();
	
			while (tmp!=null) {
			      // The test is > 0 rather than >= 0, so the key must appear after the first
			      // character. Keys sit after the file-name field, so a row that begins with the
			      // key is not matched.
			      if (tmp.indexOf(chiave)>0) {
			      	riga = tmp;
			      	break;
			      }//if
	
				  tmp = br.readLine();
			}//while
	
			br.close();	
	
			if (riga==null) {
				errori.addElement("I");
				errori.addElement("La Posizione selezionata non e' presente in archivio");
			}//if	
	
	
			return riga;	  
		}//try
		catch(FileNotFoundException e) 
		{ 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 
		} 
		catch(IOException e) 
		{ 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return null; 			
		}//catch
	}//leggi


	/**
	 * Loads a Properties file stored at <data dir>/<name>/<name>old.txt, with the name lower-cased
	 * in both places, and copies its entries into a plain Hashtable.
	 */
	private Hashtable leggiOld(String nome)
	{	

		Properties prop = new Properties();
		FileInputStream in = null;
		
		try {
			
			in = new FileInputStream(IConst.PATH_INIZIALE+IConst.DIR_DATI+
					nome.toLowerCase()+
					IConst.FILE_SEPARATOR+
					nome.toLowerCase()+"old.txt");
			prop.load(in);

			in.close();
			
			Hashtable hastabend = new Hashtable(prop.size());
			Enumeration enumprop = prop.keys();
			while (enumprop.hasMoreElements()) {
				String key = (String)enumprop.nextElement();
				hastabend.put(key,prop.getProperty(key));
			}//while
			
			return hastabend;
			
		}
			catch(FileNotFoundException e) 
			{ 
			    errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 
			} 
			catch(IOException e) 
			{ 
				errori.addElement("E");
			    errori.addElement("Base informativa danneggiata");
			    return null; 			
			}//catch
	}//leggiOld


	
	/**
	 * Returns true when any line of studi2005.txt contains the key, ignoring case. It returns
	 * false both when nothing matches and when the file cannot be read; only the read failure
	 * queues an error.
	 */
	private boolean leggiStudiModificati(String chiave)
	{
		
		String riga = null;

		try
		{
			FileReader fr = new FileReader(IConst.PATH_INIZIALE+IConst.DIR_DATI+"studi2005.txt");
			 
			BufferedReader br = new BufferedReader(fr);

			String tmp = br.readLine();

			while (tmp!=null) {
			      if (tmp.toLowerCase().indexOf(chiave.toLowerCase())!=-1) {
			      	riga = tmp;
			      	break;
			      }//if

				  tmp = br.readLine();
			}//while

			br.close();	

			if (riga==null) {
				return false;
			}//if	
			else
				return true;

		}//try
		catch(FileNotFoundException e) 
		{ 
		    errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return false; 
		} 
		catch(IOException e) 
		{ 
			errori.addElement("E");
		    errori.addElement("Base informativa danneggiata");
		    return false; 			
		}//catch
		
	}//leggiStudiModificati

	
	/**
	 * A miss also queues the "not present" notice from leggi, so callers checking presence should
	 * expect that message.
	 */
	public boolean posizioneInArchivio(ChiaveStudio chiave)
	{	
		setChiaveDocumento(chiave);  //imposta la stringa (cod.fis + cod.att + (anno))
		
		Object o = leggi(chiavedocumento);
		return (o!=null)?true:false;
	}//posizioneInArchivio
	

	/**
	 * Updates the studi.txt index first and writes the data file only if that succeeds. nomefile
	 * is set inside scrivi, so the order of these two steps matters.
	 */
	public boolean salvaDocumento (Hashtable hastabend)
	{	
		// Fills rigastudio and chiavedocumento, which scrivi requires.
		setDocumento(hastabend,null);

		if(scrivi()) {

			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			
				try {

					filedocumento.scrivi(ARCHIVI+nomefile,hastabend,false); 
					
					return true;
				
				}//try
				catch (IOException eio)
				{
					errori.addElement("E");
					errori.addElement("Impossibile creare il file "+ARCHIVI+nomefile);
					
					return false;
				}//catch
		}//if

		else
		{	
			return false;
		}//else	
		
	}//salvaDocumento(Hashtable	hastabend)
	
	/**
	 * Does the same work as the single-argument salvaDocumento; nomi is passed to setDocumento,
	 * which does not read it.
	 */
	@Override
	public boolean salvaDocumento (Hashtable hastabend,String[] nomi)
	{	
		setDocumento(hastabend, nomi);

		if(scrivi()) {

			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			
				try {

					filedocumento.scrivi(ARCHIVI+nomefile,hastabend,false); 
					
					return true;
				
				}//try
				catch (IOException eio)
				{
					errori.addElement("E");
					errori.addElement("Impossibile creare il file "+ARCHIVI+nomefile);
					
					return false;
				}//catch
		}//if

		else
		{	
			return false;
		}//else	
		
	}//salvaDocumento(Hashtable	hastabend, String[] nomi)
	

	@Override
	protected boolean scrivi() {

		// The lookup also queues a "not present" notice whenever the key is new, including on
		// successful first saves.
		String rigaint =  leggi(chiavedocumento);

		if (rigaint==null)
		{
			setNomeFile();
			
			rigastudio.nomefilesalvato = nomefile;
			
			String rigaout = rigastudio.getRigaFormattata();
			try
			{		  
		    	// The second argument true opens the file in append mode, so existing rows are
		    	// kept.
		    	FileWriter fw = new FileWriter(new File(" ").getAbsolutePath().trim()+ARCHIVI+"studi.txt",true);
			  
		        BufferedWriter bw = new BufferedWriter(fw);  
			    
			    bw.write(rigaout);
			      
			    bw.newLine();   
			    
			    bw.close();  
			 
			    return true;
			 }//try
			 catch (IOException eio)
			 {
			     errori.addElement("E");
			     errori.addElement("Impossibile salvare il file");
			     
			     return false;
			 }//catch
		}//if
		else
		{
		    //cancellare riga da studi.txt
		    cancellaRiga();
		      
		    nomefile = rigaint.substring(0,8);
		    rigastudio.nomefilesalvato = nomefile;
		    
		    String rigaout = rigastudio.getRigaFormattata();
	
		    try
		    {
				FileWriter fw = new FileWriter(new File(" ").getAbsolutePath().trim()+ARCHIVI+"studi.txt",true);
				  
			   	BufferedWriter bw = new BufferedWriter(fw);
					    
			  	bw.write(rigaout);
					    
				bw.newLine();
					    
				bw.close();     
					          
				return true;
					  
		    }//try
			catch (IOException eio)
			{
				errori.addElement("E");
				errori.addElement("Impossibile salvare il file");

				return false;
			}//catch                    
		}//else
	
	}//scrivi


	@Override
	public void setChiaveDocumento(ChiaveStudio chiave)
	{
		try {
				// The year is added to the key only if building the two-part key throws
				// NumberFormatException.
				chiavedocumento =  chiave.getCodiceFiscale()+"*"+chiave.getCodiceAttivita();
		}
		catch(NumberFormatException nfe) {
				chiavedocumento =  chiave.getCodiceFiscale()+"*"+chiave.getCodiceAttivita()+"*"+chiave.getAnno();
		}
	}//setChiaveDocumento
	
	
	@Override
	public void setDocumento(Hashtable hastabend, String[] nome)
	{	
		rigastudio = new RigaPosizioneSet();
		
		rigastudio.codfiscale = (String)hastabend.get("CodiceFiscale");
		rigastudio.codattivita = (String)hastabend.get("CodiceAttivita");
		rigastudio.progressivo = (String)hastabend.get("Progressivo");
		rigastudio.annomodello = (String)hastabend.get("AnnoImposta");
		rigastudio.flag_trasferito = "0";
		rigastudio.flag_eliminato = "0";
		
		// When FlagEuro is missing, the row defaults to "1".
		if((String)hastabend.get("FlagEuro")==null)
			rigastudio.euro = "1";
		else
			rigastudio.euro = (String)hastabend.get("FlagEuro");
		
		// The key is taken from the table values rather than from a ChiaveStudio, so it never
		// includes the year.
		chiavedocumento= rigastudio.codfiscale+"*"+rigastudio.codattivita;
	}//setDocumento


	/**
	 * For each key in chiavi, flag_trasferito is set to "1", and for each key in v it is reset to
	 * "0", rewriting the row each time through scrivi. The loops run in that order, so a key
	 * present in both ends up with "0". The method always returns true and ignores the results of
	 * scrivi.
	 */
	public boolean trasferimento(ChiaveStudio[] chiavi, Vector v) {
	
		for (int i = 0; i < chiavi.length; i++)
		{
			rigastudio = getDocumento(chiavi[i]);
				
			rigastudio.flag_trasferito = "1";
		
			scrivi();
		}//for
		
		for (int i = 0; i < v.size(); i++)
		{
			rigastudio = getDocumento((ChiaveStudio)v.elementAt(i));
				
			rigastudio.flag_trasferito = "0";
		
			scrivi();
		}//for
				
		return true;
	}//trasferimento


	/**
	 * Runs the same reset as the second loop of trasferimento, leaving chiavi out.
	 */
	public boolean reimpostaFlagTrasf(Vector v) {

		for (int i = 0; i < v.size(); i++)
		{
			rigastudio = getDocumento((ChiaveStudio)v.elementAt(i));
				
			rigastudio.flag_trasferito = "0";
		
			scrivi();
		}//for
			
		return true;
	}//reimpostaFlagTrasf

	
	/**
	 * Checks only rows not marked deleted. The stored progressivo and year are trimmed but the
	 * arguments are not, so arguments with surrounding spaces never match.
	 */
	public boolean verificaPresenzaSuStudiTxt(String progr, String annoModello)
	{
		Vector v = getDocumenti();
		
		if (v==null) return false;
		
		for (int i = 0; i < v.size(); i++)
		{
			RigaPosizioneSet rps = (RigaPosizioneSet)v.elementAt(i);
			
			if (rps.getProgressivo().trim().equals(progr)&&
					rps.getAnnomodello().trim().equals(annoModello))
			{
				return true;
			}//if
			
		}//for
		
		return false;
		
	}//verificaPresenzaSuStudiTxt

}//PosizioneSet
