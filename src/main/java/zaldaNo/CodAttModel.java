/*
 * Backs an activity-code field of at most 5 characters with a list of valid codes and a
 * description table. Both are built from the rows returned by PosizioneSet, where each row's
 * element 0 is the code and element 1 is the description. The rows, the search list and the table
 * are static, so each new instance replaces them for every other instance. Typing is filtered: a
 * single character is kept only if the resulting text is a prefix of a listed code. Longer strings
 * replace the whole content. setValue can check the full code before storing it in codice, which
 * is what getValue returns.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.PosizioneSet;

/**
 * <p>Modello per i campi contenenti i codici di Attività Economiche (ATECOFIN e ATECO2007)</p>
 */


public class CodAttModel extends DocumentModel {
	private static final long serialVersionUID = 1L;

	private static Vector searchVector;
	private int index = 0;
	private boolean controllo = false;
	private String codice = "";
	private static Hashtable tabellaCodiciNomiDescr = null; 
	private static Vector vettoreRigheGRC = null;
	

	public CodAttModel(String code, String errDescription) {
		super(code, errDescription, 5);
		
		vettoreRigheGRC = new Vector();
		Vector vett = new Vector();
		// Overwrites the shared static rows for all instances, so the description lookup follows
		// the most recently built model.
		vettoreRigheGRC = new PosizioneSet().getDocumentiInstallati();
		
		int sizeVett = 0;
		
		// With null rows the search list stays empty, and every later prefix search fails.
		if(vettoreRigheGRC != null)
			sizeVett = vettoreRigheGRC.size();
		
		for (int i = 0; i < sizeVett; i++) {
			String [] codattRiga = (String[])vettoreRigheGRC.elementAt(i); 
			vett.addElement(codattRiga[0].toUpperCase());
		}
		
		getTabellaCodiciNomiDescr();
		// The setter writes the static field, so this list becomes the search list of every
		// instance.
		setSearchVector(vett);
	}

	/**
	 * Costruttore utilizzato per settare un filtro
	 */
	public CodAttModel(String code, String errDescription, String filtro) {
		super(code, errDescription, 5);
		
		vettoreRigheGRC = new Vector();
		Vector vett = new Vector();
		// Same as the plain constructor, except that PosizioneSet receives the filter and the
		// search list holds only the rows it returns.
		vettoreRigheGRC = new PosizioneSet().getDocumentiInstallati(filtro);
		
		Vector vectCod = new Vector();
		
		int sizeVett = 0;
		if(vettoreRigheGRC != null)
			sizeVett = vettoreRigheGRC.size();
		
		for (int i = 0; i < sizeVett; i++) {
			String [] codattRiga = (String[])vettoreRigheGRC.elementAt(i); 
			vectCod.addElement(codattRiga[0].toUpperCase());
		}
		
		getTabellaCodiciNomiDescr();
		setSearchVector(vectCod);
	}

	public boolean codiceValido(String codattività){
		// Accepts only full-length codes, so "0111" is rejected before any search. Longer input
		// still goes through ricerca.
		if (codattività.length() < 5)
			return false;

		return controlloDiRicerca(codattività);
	}

	private boolean controlloDiRicerca(String codAttività) {
		return ricerca(codAttività);
	}

	/**
	 * Removes the single character at pos. For example, "ABCDE" with pos 2 gives "AB" + "DE" =
	 * "ABDE". An out-of-range pos is printed and yields an empty string.
	 */
	public String delete(int pos, String mainString) {
		String res = "";

		String sinistra = "", destra = "";
		try {
			sinistra = mainString.substring(0, pos);
			destra = mainString.substring(pos + 1, mainString.length());

			res = sinistra + destra;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
    public double doubleValue(){
        return 0.0;
    }
	public String getCodiceStudio() {
		String res = "";
		Vector vect = new Vector();
		Hashtable table = getTabellaCodiciNomiDescr();

		if (table.size() != 0) {
			boolean controllo = false;
			// Because res is still empty here, indexOf returns 0 for every code. controllo is
			// therefore true whenever the search list has any entry.
			for (int i = 0; i < searchVector.size(); i++) {
				String code = (String) searchVector.elementAt(i);
				if (code.indexOf(res.toUpperCase()) == 0)
					controllo = true;
			}

			if (controllo == true)
				vect = (Vector) table.get(getValue());
		}

		// Returns element 0 of the table entry for the current value, or an empty string when no
		// entry exists.
		if (vect != null && vect.size() > 0) {
			res = (String) vect.elementAt(0);
		}
		return res;
	}

	public static String getCodiceStudio(String codice) {
		String res = "";
		Vector vect = new Vector();
		Hashtable table = getTabellaCodiciNomiDescr();

		if (table.size() != 0) {
			boolean controllo = false;
			for (int i = 0; i < searchVector.size(); i++) {
				String code = (String) searchVector.elementAt(i);
				// The static variant stops at the first match, but the outcome is the same as the
				// instance version.
				if (code.indexOf(res.toUpperCase()) == 0) {
					controllo = true;
					break;
				}
			}

			if (controllo == true)
				vect = (Vector) table.get(codice);
		}

		if (vect != null && vect.size() > 0) {
			res = (String) vect.elementAt(0);
		}
		return res;
	}

	public String getDescrizione() {
		// Looks up the current codice and returns its trimmed description, or null when the code
		// has no row.
		Vector vect = (Vector) getTabellaCodiciNomiDescr().get(codice);
		if (vect != null && vect.size() > 0) {
			return ((String) vect.elementAt(1)).trim();
		} else
			return null;
	}


	public static String getDescrizione(String cod) {
		Vector vect = (Vector) getTabellaCodiciNomiDescr()
				.get(cod);
		if (vect != null && vect.size() > 0) {
			return ((String) vect.elementAt(1)).trim();
		} else
			return null;
	}

	public String getFormattedValue() {
		return codice;
	}
    public int getIndex() {
        return index;
    }
    public Vector getSearchVector() {
        return searchVector;
    }
    
    /**
     * Costruisce, a partire dalle righe dei documenti installati, la tabella
     * che associa a ogni codice la coppia (codice studio, descrizione)
     * 
     * @return (Hashtable) tabellaCodiciNomiDescr
     */
    public static Hashtable getTabellaCodiciNomiDescr() {
		// Rebuilt from scratch on every call, so it always mirrors the current static rows. When a
		// code appears in two rows, the later one wins.
		tabellaCodiciNomiDescr = new Hashtable();

		int sizeVett = 0;
		
		if(vettoreRigheGRC != null){
			sizeVett = vettoreRigheGRC.size();
		}
		
		for (int i = 0; i < sizeVett; i++) {
			String [] codattRiga = (String[])vettoreRigheGRC.elementAt(i);
			String code = codattRiga[0],
			descrizione = codattRiga[1];

			String codeStudio = "";

			Vector vect = new Vector(2);
			vect.addElement(codeStudio);
			vect.addElement(descrizione);
			tabellaCodiciNomiDescr.put(code, vect);
		}

		return tabellaCodiciNomiDescr;
	}

    public String getValue() {
        return codice;
    }

    public void insertString(int pos, String str, AttributeSet a) {

    	// Null or empty input changes nothing.
    	if ((str == null) || (str.length() == 0)) return;
        //  se str non è composto da un singolo carattere,
    	//  sostituisce l'intero contenuto del campo
    	if (str.length() > 1)
    		try {
    			super.remove(0, getLength());
    			super.insertString(0, str.toUpperCase(), a);
    			codice = str.toUpperCase();
    			return;
    		}catch(Exception e) {
    			e.printStackTrace();
    		}


        //  setta il nuovo valore del campo
        codice = str.toUpperCase();
        try {
        	//	recupera il substring a sinistra e a destra di pos
        	//	se questi sono entrambi vuoti, allora mi trovo in
        	//	posizione 0 di un campo vuoto
        	String sSx = (pos==0) ? null : getText(0, pos),
        		sDx = (pos==getLength()) ? null : getText(pos, getLength()-pos);

        	//	aggiunge alla variabile codice le due stringhe
        	//	SX e DX a partire dalla posizione corrente
        	codice = (sSx!=null) ? sSx + codice : codice;
        	codice = (sDx!=null) ? codice + sDx : codice;

       	// The character reaches the document only if the candidate prefixes some listed code.
       	if (controlloDiRicerca(codice))
       		super.insertString(pos, str.toUpperCase(), a);
        } catch(BadLocationException e) {
        	e.printStackTrace();
        }
    }

	public boolean isDefaultValue() {
		return false;
	}

	public int length() {
		return 5;
	}

	/**
	 * Compares the first strLen characters of each listed code with str, case-insensitively. On
	 * the first hit it records that position in index. For example, "01" matches "01110".
	 */
	private boolean ricerca(String str) {
		if (getSearchVector() == null)
			return false;

		int strLen = str.trim().length();

		// Input longer than 6 characters, after trimming, never matches.
		if (strLen > 6)
			return false;

		int risultati = 0;
		for (int i = 0; i < getSearchVector().size(); i++) {
			String s = ((String) getSearchVector().elementAt(i)).substring(0,
					strLen);
			if (s.toUpperCase().indexOf(str.toUpperCase()) == 0) {
				setIndex(i);
				return true;
			}
		}
		return false;
	}

    public void setDefaultValue() { }
    private void setIndex(int index) {
        this.index = index;
    }
    public void setSearchVector(Vector searchVector) {
        CodAttModel.searchVector = searchVector;
    }
    public void setText(String str) {
    	// Upper-cases the text and goes through insertString, so text longer than one character
    	// replaces the content.
    	insertString(0, str.toUpperCase(), null);
    }
    public void setValue(String sValue) throws ControlloFormaleException {
        setValue(sValue,true);
    }
    public void setValueSimplified(String sValue,boolean controllo) throws ControlloFormaleException {
        // With controllo false, any value is stored. In both cases the content is rewritten
        // through insertStringSimplified, which skips the prefix filter.
        if ((!ricerca(sValue.toUpperCase())) && controllo)
            throw new ControlloFormaleException("Il campo "+
    				MetodiUtili.controllaCodice(code, errorDescription)+" non e' valido.");
        this.codice = sValue.toUpperCase();
        setTextSimplified(sValue.toUpperCase());
    }
    public void setTextSimplified(String sValue)
    {
    	insertStringSimplified(0, sValue.toUpperCase(), null);	
    }
    public void insertStringSimplified(int pos, String str, AttributeSet a){
    	
    	try {
			// Clears everything before inserting, so the field holds exactly str.
			super.remove(0, getLength());
			super.insertString(pos, str.toUpperCase(), a);
			return;
		}catch(Exception e) {
			e.printStackTrace();
		}
    	
    }
	public void setValue(String sValue, boolean controllo)
			throws ControlloFormaleException {
			
		// Validates only when controllo is set, then clears the field and rewrites it through
		// setText. A one-character value still passes through the prefix filter in insertString.
		if ((!ricerca(sValue.toUpperCase())) && controllo)
			throw new ControlloFormaleException("Il campo "+
    				MetodiUtili.controllaCodice(code, errorDescription)+" non e' valido.");
		this.codice = sValue.toUpperCase();
		removeAllText();
		setText(sValue.toUpperCase());
	}
}
