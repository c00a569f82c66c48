package zaldaNo;

import common.IConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Classe modello utilizzata per la
 * gestione dei codici ATECO07 e ATECO93/FIN
 */
public class Cod0493Model {
	String cod07;
	String cod93;
	
	private static Vector raccordoCodAtt1993;
	private static Vector raccordoCodAtt2007;

	
	public Cod0493Model(String cod07, String cod93) {
		this.cod07 = cod07;
		this.cod93 = cod93;
	}
	
	
	/**
	 * Carica le tabelle di raccordo tra i codici ATECO 2007 e ATECOFIN 1993.
	 * Restituisce false se le tabelle non sono state create
   * 
   * @throws IOException 
	 */
	public final static boolean estraiTabellaRaccordo() throws IOException {
		String cod07;
		String cod93;
		Vector<String> tabRaccordo = leggiFileRaccordo(IConst.PATH_INIZIALE+
				IConst.DIR_DATI+"raccordo19932007.prm");
		raccordoCodAtt1993 = new Vector<String>();
		raccordoCodAtt2007 = new Vector<String>();
		
		for (int i = 0, sz = tabRaccordo.size(); i<sz; i++) {
			StringTokenizer st = new StringTokenizer(tabRaccordo.elementAt(i), "*");
			cod07 = st.nextToken().trim();
			cod93 = st.nextToken().trim();
			raccordoCodAtt2007.addElement(cod07);
			raccordoCodAtt1993.addElement(cod93);
		}
		
		// Both vectors were just created, so this test never returns false; a missing file yields
		// empty tables and true.
		if (raccordoCodAtt1993 == null || raccordoCodAtt2007 == null) {
			return false;
		}
		
		return true;
	}
	
	
	/*
	 * Restituisce un Vector contenente tutte le righe in formato
	 * stringa del file di raccordo
	 */
	public static Vector leggiFileRaccordo (String pathRaccordo) throws IOException {

		Vector<String> ret = null;
		File fRaccordo = new File(pathRaccordo);
		String rigo;

		if (ret == null)
			ret = new Vector<String>();
		if (!fRaccordo.exists())
			return ret;
		FileReader reader = null;
		BufferedReader bufReader = null;
		try {
			reader = new FileReader(fRaccordo);
			// A zero-length file gets the default buffer size, since a buffer size of 0 is
			// rejected.
			bufReader = (fRaccordo.length() == 0) ? new BufferedReader(reader) : new BufferedReader(reader, (int) fRaccordo.length());
			while ((rigo = bufReader.readLine()) != null)
				ret.addElement(rigo);
		} catch (IOException e) { 
		} finally {
			try {
				if (bufReader != null) bufReader.close();
				if (reader != null)    reader.close();
			}
			catch (IOException chiusuraE) {}
		}
		return ret;
	}


	/**
	 * Restituisce true se i due codici sono congruenti tra loro
	 * 
	 * @throws ControlloFormaleException
	 */
	public boolean codiciCongruenti() throws ControlloFormaleException {
		//	estraggo l'indice del codice necessario per estrarre 
		//	il rigo associato a tale codice nel vettore di raccordo
		int indexCodAtt2007 = raccordoCodAtt2007.indexOf(cod07);
		// For an unknown code both indexes are -1, giving an array of length 1 holding -1; the
		// check just below throws before it is read.
		int[] indexCodAtt1993 = new int[raccordoCodAtt2007.lastIndexOf(cod07)-indexCodAtt2007+1];
		for (int i = 0; i<indexCodAtt1993.length; i++)
			indexCodAtt1993[i] = indexCodAtt2007 + i;
		
		
        if (indexCodAtt2007 == -1)
            throw new ControlloFormaleException("Il codice ATECO 2007 inserito è inesistente.");
        


    	//	controllo la congruenza dei codici
		if ("641920, 641930, 662901, 970000, 981000, 982000, 011400, 014400, 661910, 661930, 661950".indexOf(cod07)<0) {
	        if (cod93.length()==0) {
	            throw new ControlloFormaleException("Il codice ATECOFIN 1993 non è stato inserito.");
	        }
	        
	        if (raccordoCodAtt1993.indexOf(cod93) == -1)
	            throw new ControlloFormaleException("Il codice ATECOFIN 1993 inserito è inesistente.");
	        
	        for (int i = 0; i<indexCodAtt1993.length; i++) {
	        	String codAtt1993 = (String)raccordoCodAtt1993.elementAt(indexCodAtt1993[i]);
	        	if (cod93.equals(codAtt1993)) return true;
	        }
	        
	        throw new ControlloFormaleException("Il codice ATECOFIN 1993 inserito non è congruente.");
		} else {
			//	se il codice ATECO 2007 e' uno di quelli indicati,
			//	allora il codice ATECOFIN 1993 non dovra' essere compilato
	        if (cod93.compareTo("")>0) {
	            throw new ControlloFormaleException("Il codice ATECOFIN 1993 non dev'essere inserito.");
	        }
	        
	        return true;
		}
	}


	public static Vector getRaccordoCodAtt1993() {
		return raccordoCodAtt1993;
	}


	public static void setRaccordoCodAtt1993(Vector raccordoCodAtt1993) {
		Cod0493Model.raccordoCodAtt1993 = raccordoCodAtt1993;
	}


	public static Vector getRaccordoCodAtt2007() {
		return raccordoCodAtt2007;
	}


	public static void setRaccordoCodAtt2007(Vector raccordoCodAtt2007) {
		Cod0493Model.raccordoCodAtt2007 = raccordoCodAtt2007;
	}
}
