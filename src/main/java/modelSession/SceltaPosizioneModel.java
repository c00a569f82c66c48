/*
 * Backs a position-selection form. It holds Swing Document models for codice fiscale, year, 2007
 * and 1993 activity codes and progressivo, plus a declaration-model selector and a study-code
 * combo, each created lazily by an overridable create* factory. Subclasses supply how the activity
 * and study codes are read from a row of dati. isCorretto empties descrizioniErrori and then runs
 * the checks in a fixed short-circuit order, so the first failing check stops the rest.
 * getChiaveSelezionata turns the current field values into a ChiaveStudio, and getRigaPosizione
 * and getRigaQuestionarioV search the rows loaded by a new PosizioneSet.
 */
package modelSession;

import common.IConst;

import zaldaNo.AlfaNumericModel;
import zaldaNo.Cod0493Model;
import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import java.io.IOException;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.gerico.beans.model.ModelloDichiarazioneModel;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public abstract class SceltaPosizioneModel {

	/**
	 * Rows given at construction; createCodiciAttivita groups them by the code the subclass reads
	 * with getCodiceAttivita(riga).
	 */
	protected String[][] dati = null;
	private javax.swing.text.Document codiceFiscaleModel = null;
	private javax.swing.text.Document annoModel = null;
	private javax.swing.text.Document codiceAttivitaModel = null;
	private javax.swing.text.Document codiceAttivita93Model = null;
	private ModelloDichiarazioneModel modelloDichiarazioneModel = null;
	private DefaultComboBoxModel codiciStudioModel = null;
	private javax.swing.text.Document progressivoModel = null;
	/**
	 * Error entries, each a String[] whose first element is "E"; getDescrizioniErrori hands out
	 * this same Vector, so callers see it change on every validation.
	 */
	protected java.util.Vector descrizioniErrori = null;
	/**
	 * Built on the first getCodiciAttivita call and kept afterwards, so later changes to dati are
	 * not reflected in it.
	 */
	private java.util.Hashtable codiciAttivita = null;
	
	public SceltaPosizioneModel(String[][] dati) {
		super();
		this.dati = dati;
		// Created here so the checks can append messages without testing for null.
		descrizioniErrori = new java.util.Vector();
	}
	protected javax.swing.text.Document createAnnoModel() {
		
		// Four characters wide, preset to IConst.ANNO_MIN; if the preset is rejected, the
		// exception is swallowed and the model is returned without it.
		AlfaNumericModel annoModel = new AlfaNumericModel("Anno", "Anno",
				4);
		try{
			annoModel.setValue(String.valueOf(IConst.ANNO_MIN));
		}catch(ControlloFormaleException e) {
			
		}
		return annoModel;
	}
	protected javax.swing.text.Document createCodiceAttivitaModel() {
		// getValue is overridden to return the raw document text, or null when reading it fails;
		// setDefaultValue empties the field.
		return new CodAttModel("CodAttModel", "codice attivita'") {
			
			public String getValue() {
				try {
					return getText(0, getLength());
					
				} catch (Exception e) {
					
					return null;
				}
			}
			public void setDefaultValue() {
				removeAllText();
			}
		};
	}
	protected javax.swing.text.Document createCodiceFiscaleModel() {
		// setDefaultValue resets the value to an empty string, ignoring any rejection.
		return new CodFiscModel("CodFiscModel",
				"codice fiscale", (short)5, false) {
			public void setDefaultValue() {
				try {
					super.setValue("");
				} catch (ControlloFormaleException e) {
				}
			}
		};
	}
	/**
	 * Builds a table keyed by the activity code of each row of dati. The first row for a code is
	 * stored as a String[]; further rows with the same code turn the value into a Vector of rows.
	 */
	protected java.util.Hashtable createCodiciAttivita() {
		java.util.Hashtable tabellaCodiciAttivita = new java.util.Hashtable();
		for (int i = 0; i < dati.length; i++) {
			String[] riga = dati[i];
			String codAtt = getCodiceAttivita(riga);
			if (tabellaCodiciAttivita.containsKey(codAtt)) {
				// Example: three rows with code "A". The first is stored as a String[]. The second
				// finds that array, wraps it in a one-element Vector and appends itself. The third
				// finds a Vector and only appends, so readers must check the value's type.
				if (tabellaCodiciAttivita.get(codAtt) instanceof String[])
					tabellaCodiciAttivita.put(codAtt, new java.util.Vector(java.util.Arrays.asList(new Object[]{tabellaCodiciAttivita.get(codAtt)})));
				((java.util.Vector) tabellaCodiciAttivita.get(codAtt)).addElement(riga);
			} else {
				tabellaCodiciAttivita.put(codAtt, riga);
			}						
		}
		return tabellaCodiciAttivita;		
	}
	protected DefaultComboBoxModel createCodiciStudioModel() {
		return new DefaultComboBoxModel();
	}
	protected javax.swing.text.Document createProgressivoModel() {
		return new AlfaNumericModel("Progressivo", "Progressivo", 6);
	}
	protected String getAnno() {
		// The cast requires any override of createAnnoModel to return an AlfaNumericModel.
		return ((AlfaNumericModel)getAnnoModel()).getValue();
	}
	/**
	 * Like the other get*Model methods, this builds the model once through its create* factory and
	 * returns the same instance afterwards, so a subclass override of the factory takes effect
	 * here.
	 */
	public javax.swing.text.Document getAnnoModel() {
		if (annoModel == null) {
			annoModel = createAnnoModel();
		}
		return annoModel;
	}
	public ChiaveStudio getChiaveSelezionata() {
		String codFisc = ((CodFiscModel)getCodiceFiscaleModel()).getValue();
		// An empty or non-integer year makes parseInt throw NumberFormatException, so the key can
		// only be built from a numeric year.
		int anno = Integer.parseInt(((AlfaNumericModel)getAnnoModel()).getValue());
		String codAtt = ((CodAttModel)getCodiceAttivitaModel()).getValue();
		String codAtt93 = ((CodAttModel)getCodiceAttivita93Model()).getValue();
		ChiaveStudio chiaveStudio = new ChiaveStudio(codFisc, anno, codAtt );
		chiaveStudio.setCodice93(codAtt93);
		// The euro flag is always set; the omocodice flag comes from the fiscal-code model.
		chiaveStudio.setEuro(true);
		
		chiaveStudio.setOmocodice(((CodFiscModel)getCodiceFiscaleModel()).isOmoCodice());
		return chiaveStudio;
	}
	protected String getCodiceAttivita() {
		try {
			CodAttModel codiceAttivitaModel = (CodAttModel)getCodiceAttivitaModel();				
			// Reads the raw text rather than the formatted value used by getCodice07; any
			// exception is printed and null is returned.
			return codiceAttivitaModel.getText(0, codiceAttivitaModel.getLength());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	protected abstract String getCodiceAttivita(String[] riga) ;
	public javax.swing.text.Document getCodiceAttivitaModel() {
		if (codiceAttivitaModel == null) {
			codiceAttivitaModel = createCodiceAttivitaModel();
		}
		return codiceAttivitaModel;
	}
	protected String getCodiceFiscale() {
		try{
			return ((CodFiscModel)getCodiceFiscaleModel()).getValue();
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public javax.swing.text.Document getCodiceFiscaleModel() {
		if (codiceFiscaleModel == null) {
			codiceFiscaleModel = createCodiceFiscaleModel();
		}
		return codiceFiscaleModel;
	}
	protected String getCodiceStudio() {
		// The selected item is cast to String, so the combo must hold only strings.
		return (String)getCodiciStudioModel().getSelectedItem();
	}
	public abstract String getCodiceStudio(String[] riga) ;
	public java.util.Hashtable getCodiciAttivita() {
		if (codiciAttivita == null) {
			codiciAttivita = createCodiciAttivita();
		}
		return codiciAttivita;
	}
	public DefaultComboBoxModel getCodiciStudioModel() {
		if (codiciStudioModel == null) {
			codiciStudioModel = createCodiciStudioModel();
		}
		return codiciStudioModel;
	}
	public String[][] getDati() {
		return dati;
	}
	public java.util.Vector getDescrizioniErrori() {
		return descrizioniErrori;
	}
	protected String getProgressivo() {
		try{
			AlfaNumericModel progressivoModel = (AlfaNumericModel)getProgressivoModel();			
			return progressivoModel.getText(0, progressivoModel.getLength());
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}	
	}
	public javax.swing.text.Document getProgressivoModel() {
		if (progressivoModel == null) {
			progressivoModel = createProgressivoModel();
		}
		return progressivoModel;
	}
	/**
	 * Returns the first archived row whose codice fiscale and activity code match the fields,
	 * ignoring case, or null if nothing matches or the archive is empty.
	 */
	protected RigaPosizioneSet getRigaPosizione() {
		
		// A new PosizioneSet is created on every call, and the two field values are read again for
		// each row.
		java.util.Vector righe = (new PosizioneSet()).getDocumenti(); 
		
		if (righe != null) { // Se ci sono dati in archivio
			for (int i=0 ; i < righe.size() ; i++) {
				
				RigaPosizioneSet itemRiga = (RigaPosizioneSet)righe.elementAt(i) ;
					
				// If getCodiceFiscale returns null, equalsIgnoreCase yields false and no row
				// matches.
				if (itemRiga.getCodFiscale().equalsIgnoreCase(getCodiceFiscale())
						&& itemRiga.getCodiceAttivita().equalsIgnoreCase(getCodiceAttivita()))
				{
					return itemRiga;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Collects every archived row whose progressivo and model year match the fields and whose
	 * deleted flag equals "0". It returns an empty Vector when rows exist but none match, and null
	 * only when getDocumenti gives null.
	 */
	protected java.util.Vector getRigaQuestionarioV() {
	
		java.util.Vector righe = (new PosizioneSet()).getDocumenti();
		java.util.Vector vRiga = new java.util.Vector();
		
		if (righe != null) { // Se ci sono dati in archivio
			for (int i=0 ; i < righe.size() ; i++) {
				
				RigaPosizioneSet itemRiga = (RigaPosizioneSet)righe.elementAt(i) ;
					
				if (itemRiga.getProgressivo().equalsIgnoreCase(getProgressivo())
					 
					 && itemRiga.getAnnomodello().equalsIgnoreCase(getAnno())
					 
					 && itemRiga.getFlagEliminato().equalsIgnoreCase("0")) {
					vRiga.add(itemRiga);
				}
				
			}
			
			return vRiga;
			
		}
		return null;
		
	}

	/**
	 * Null and empty years get the same message. A non-empty year is checked by setting it into a
	 * throwaway four-wide RangeNumericModel bounded by ANNO_MIN and ANNO_MAX, and a rejection adds
	 * the range message. These entries have three elements, while the codice checks add two.
	 */
	protected boolean isAnnoCorretto() {
		String anno = getAnno();
		if (anno != null) {
			if (anno.length() != 0) {
				RangeNumericModel annoModel = new RangeNumericModel("Anno", "Anno",
						4, IConst.ANNO_MIN, IConst.ANNO_MAX);
				try {
					annoModel.setValue(anno);
				} catch (ControlloFormaleException e) {
					descrizioniErrori.addElement(new String[]{"E", " ", "L'anno di riferimento deve essere un " +
							"numero compreso tra " + IConst.ANNO_MIN + " e " + IConst.ANNO_MAX});
					return false;
				}
				return true;
			}
			else {				
				descrizioniErrori.addElement(new String[]{"E", " ",
						"Si deve valorizzare correttamente l'anno di riferimento"});
				return false;
			}				
		} else {
			descrizioniErrori.addElement(new String[]{"E", " ",
					"Si deve valorizzare correttamente l'anno di riferimento"});
			return false;
		}
	}
	
	protected boolean isCodiceAttivitaCorretto() {
		// The check passes for a non-empty code that codiceValido accepts; otherwise the year
		// "2007" still lets it pass.
		String codiceAttivita = getCodiceAttivita();
		CodAttModel codiceAttivitaModel = (CodAttModel)getCodiceAttivitaModel();
		
		if (codiceAttivita != null) {
			if(codiceAttivita.length() != 0) {
				if(codiceAttivitaModel.codiceValido(codiceAttivita))
				return true;
			}
		}
		// per l'anno 2007 il codice attivita' non viene verificato
		if(getAnno().equalsIgnoreCase("2007"))
			return true;
		descrizioniErrori.addElement(new String[]{"E", "Si deve valorizzare correttamente il codice attivita'"});
		return false;
	}
	protected boolean isCodiceFiscaleCorretto() {
		String codiceFiscale = getCodiceFiscale();
		CodFiscModel codiceFiscaleModel = (CodFiscModel)getCodiceFiscaleModel();
		// Short-circuiting means codiceValido only sees non-empty strings.
		if (codiceFiscale != null && (codiceFiscale.length() != 0 && codiceFiscaleModel.codiceValido(codiceFiscale))) {
			return true;
		}
		else {
			descrizioniErrori.addElement(new String[]{"E", "Si deve valorizzare correttamente il codice fiscale"});
			return false;
		}				
	}
	public boolean isCorretto() {
		// Emptied first so messages from an earlier run do not remain; each check adds at most one
		// entry before returning false.
		descrizioniErrori.removeAllElements();
		
		return isCodiceAttivitaCorretto() && isCodiceFiscaleCorretto() && isAnnoCorretto() && 
		   isCodice93_07Congruente() && isCF_ModDichiarazioneCongruente() && 
		   isModDichiarazione_Codice07Congruente();
	}
	
	/**
	 * Runs a shorter set of checks (activity code, progressivo, year) for the tree frame.
	 */
	public boolean isCorretto(FrmAlbero frmAlbero) {
		descrizioniErrori.removeAllElements();
		
		return isCodiceAttivitaCorretto() && isProgressivoCorretto() && isAnnoCorretto();
	}
	
	//verifica che tra i codici ateco 93 e 07 esiste congruenza
	private boolean isCodice93_07Congruente() {
		
		try {
			String cod07 = getCodice07(); 
			String cod93 = getCodice93(); 
			// estraiTabellaRaccordo must succeed before codiciCongruenti is consulted; a failure
			// of either returns false without adding a message. The message of a
			// ControlloFormaleException is passed on to the user.
			Cod0493Model model = new Cod0493Model(cod07,cod93); 
			if( Cod0493Model.estraiTabellaRaccordo() ) {
				if( model.codiciCongruenti() )
				   return true;
				else
					return false;
			}
			else
				 return false;
				 
		}
		catch(IOException ioe) {
			ioe.printStackTrace();
			descrizioniErrori.addElement(new String[]{"E", "Base informativa danneggiata: impossibile accedere al file raccordo19932007.prm. Reinstallare il pacchetto."});
			return false;
		}
		catch (ControlloFormaleException evc) {
			descrizioniErrori.addElement(new String[]{"E", evc.getMessage()});
			return false;
		}
	}
	
	//verifica se esiste congruenza tra codice fiscale e modello dichiarazione
	private boolean isCF_ModDichiarazioneCongruente() {
		CodFiscModel cfModel = (CodFiscModel) getCodiceFiscaleModel();
		
		//controlla che ci sia congruenza tra modello selezionato e codice fiscale
		if(getmodelloDichiarazioneModel().getSelectedIndex() <= 3 && getmodelloDichiarazioneModel().getSelectedIndex() >= 1) {
				if(cfModel.isCodFisc() == false) {
					descrizioniErrori.addElement(new String[]{"E","Modello dichiarazione non congruente con il codice fiscale specificato."});
					return false;
				}
		}
		else if(getmodelloDichiarazioneModel().getSelectedIndex() <= 10 && getmodelloDichiarazioneModel().getSelectedIndex() >= 4) {
				if(cfModel.isCodFisc()) {
					descrizioniErrori.addElement(new String[]{"E","Modello dichiarazione non congruente con il codice fiscale specificato."});
					return false;
				}
		}
		else {
			descrizioniErrori.addElement(new String[]{"E","ERRORE INTERNO: errore sugli indici."});
			return false;
		}
		return true;		
	}
	
	//controlla congruenza fra modello di dichiarazione e codice di attivita'
	private boolean isModDichiarazione_Codice07Congruente() {
		
		Integer redditivita;	//reddittivita'
		getCodice07(); 
		String cod93 = getCodice93(); 
		
		// An empty 1993 code skips every remaining rule and passes.
		if( cod93.compareTo("") == 0 ) return true;
		
		Cod0493Model.getRaccordoCodAtt1993();
		Cod0493Model.getRaccordoCodAtt2007();
		
		// The first element of the String[] stored for cod93 in getReddAttDescrHash is parsed as
		// the redditivita level.
		redditivita = Integer.parseInt(((String[])PosizioneSet.getReddAttDescrHash().get(cod93))[0]);
		
		// Level 4 is always rejected. Level 1 allows indices 1, 4 and 8, and level 2 allows 2, 3,
		// 5, 6 and 7. Any other level skips the index check.
		if(redditivita == 4) {
			
			descrizioniErrori.addElement(new String[]{"E","Per il codice attivita' indicato e' prevista l'applicazione degli studi di settore."});
			return false;
		}
		else {
			
			int indModDichiarativo = getmodelloDichiarazioneModel().getSelectedIndex();
			if(redditivita == 1) {
				//tipo 1 redditivita', il tipo dichiarazione deve essere Minimi, Grandi o Contabile
				if(indModDichiarativo == 1 || indModDichiarativo == 4 || indModDichiarativo == 8) {
					;					
				}
				else {
					descrizioniErrori.addElement(new String[]{"E","Codice attivita' non congruente con il modello dichiarazione."});
					return false;
				}					
			}
			else {
				if(redditivita == 2) {
					//tipo di redditivita 2, il tipo di dichiarazione deve essere presunzione,
					//contabilita' semplificata oppure grandi contribuenti
					if(indModDichiarativo == 2 || indModDichiarativo == 3 ||
							indModDichiarativo == 5 || indModDichiarativo == 6 ||
							indModDichiarativo == 7) {
						;						
					}
					else {
						descrizioniErrori.addElement(new String[]{"E","Codice attivita' non congruente con il modello dichiarazione."});
						return false;
					}
				}
			}
			
			// Even when the level allows the index, the code "7412c" (in any case) is rejected
			// together with indices 1, 4 or 8. Example: level 1, index 4 and "7412C" pass the
			// level check but fail here.
			if((indModDichiarativo == 1 || indModDichiarativo == 4 || indModDichiarativo == 8) &&
					(cod93.equalsIgnoreCase("7412c")) )
			{				
				descrizioniErrori.addElement(new String[]{"E","Per il codice attivita' indicato e' prevista l'applicazione degli studi di settore."});
				return false;				
			}
			else
				return true;
			
		}
		
		
	}
	
	
	public ModelloDichiarazioneModel getmodelloDichiarazioneModel() {
		if (modelloDichiarazioneModel == null) {
			modelloDichiarazioneModel = createModelloDichiarazioneModel();
		}
		return modelloDichiarazioneModel;
		
	}
	
	protected ModelloDichiarazioneModel createModelloDichiarazioneModel() {
		return new ModelloDichiarazioneModel();
	}
	
	protected String getCodice07() {
		try{
			// Returns the formatted value, unlike getCodiceAttivita, which returns the raw text;
			// any exception gives null.
			return ((CodAttModel)getCodiceAttivitaModel()).getFormattedValue();
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	protected String getCodice93() {
		try{
			return ((CodAttModel)getCodiceAttivita93Model()).getFormattedValue();
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public javax.swing.text.Document getCodiceAttivita93Model() {
		if (codiceAttivita93Model == null) {
			codiceAttivita93Model = createCodiceAttivita93Model();
		}
		return codiceAttivita93Model;
	}

	protected javax.swing.text.Document createCodiceAttivita93Model() {
		// Same anonymous overrides as the 2007 code model: raw text from getValue, and an emptied
		// field on reset.
		return new CodAttModel("CodAttModel", "codice attivita'93") {
			
			public String getValue() {
				try {
					return getText(0, getLength());
					
				} catch (Exception e) {
					
					return null;
				}
			}
			public void setDefaultValue() {
				removeAllText();
			}
		};
	}
		
	/**
	 * Follows the year check but is six wide and bounded by PROG_MIN and PROG_MAX; it is called
	 * only from isCorretto(FrmAlbero).
	 */
	private boolean isProgressivoCorretto() {
		String progressivo = getProgressivo();
		if (progressivo != null) {
			if (progressivo.length() != 0) {
				RangeNumericModel progressivoModel = new RangeNumericModel("Progressivo", "Progressivo",
						6, IConst.PROG_MIN, IConst.PROG_MAX);
				try {
					progressivoModel.setValue(progressivo);
				} catch (ControlloFormaleException e) {
					descrizioniErrori.addElement(new String[]{"E", " ", "Il Progressivo deve essere un " +
							"numero compreso tra " + IConst.PROG_MIN + " e " + IConst.PROG_MAX });
					return false;
				}
				return true;
			}
			else {				
				descrizioniErrori.addElement(new String[]{"E", " ",
						"Si deve valorizzare correttamente il progressivo"});
				return false;
			}				
		} else {
			descrizioniErrori.addElement(new String[]{"E", " ",
					"Si deve valorizzare correttamente il progressivo"});
			return false;
		}
	}
}
