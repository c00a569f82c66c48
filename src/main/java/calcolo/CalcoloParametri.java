package calcolo;

import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import common.Messaggio;
import common.MetodiUtili;

import controller.MainCtrl;
import controller.PosizioneCtrl;

import java.awt.Color;
import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.PosizioneSet;

import modelSession.Posizione;

/**
 * Classe che governa l'esecuzione del calcolo parametri
 */

public class CalcoloParametri {
	private Posizione posizioneModel = null;
	private MainCtrl owner = null;
	private PosizioneCtrl posizioneCtrl = null;
	
	public CalcoloParametri(MainCtrl owner, Posizione modelParam, PosizioneCtrl ctrlParam){
		this.owner = owner;
		this.posizioneModel = modelParam;
		this.posizioneCtrl = ctrlParam;	
	}
	
	/**
	 * Ciclo di operazioni necessarie per il calcolo dei parametri.<br>
	 * 
	 * @param lanciaMessaggiPreCalcoloParam	se true lancia i messaggi di warning che possono essere presenti prima del calcolo 
	 * @param isCalcoloSilenzioso se true il processo di calcolo e' di tipo silenzioso
	 * 											senza messaggi di errori/warning e senza mostrare
	 * 											la videata dei risultati di calcolo 
	 */
	public void eseguiCalcolo(boolean lanciaMessaggiPreCalcoloParam, boolean isCalcoloSilenzioso) throws FileEccezioni{
		
		// Runs one full parameter calculation. Every early exit must restore the default cursor
		// and the status bar, because the wait state is set first.
		Vector vecMsgTmp = null;

		// Display di attesa del calcolo
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, owner.getFinestra());
	
		// Barra di Stato
		owner.getFinestra().updateStatusBar(Color.red, "Calcolo in corso... attendere");

		try{
			impostaValoriCalcoloDefault();
			// The message for an excluded activity code has already reset the cursor.
			if(!verificaCodiceAttivitaEscluso(true)){
				owner.getFinestra().restoreStatusBar();
				return;
			}
		}catch(FileEccezioni e){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			owner.getFinestra().restoreStatusBar();
			throw e;
		}
		// Pre-checks receive the inverse of the silent flag, so a silent run never shows an error
		// dialog.
		if(!eseguiControlliPreCalcolo(!isCalcoloSilenzioso)){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			owner.getFinestra().restoreStatusBar();
			return;
		}
		
		if(lanciaMessaggiPreCalcoloParam && !isCalcoloSilenzioso){
		    if(posizioneModel.getVecMsgWarning() != null && posizioneModel.getVecMsgWarning().size() > 0){ 
		    	//Ho dei warning							
			    vecMsgTmp = posizioneModel.getVecMsgWarning();
			    // The "W" at index 0 marks the vector as warnings for Messaggio. The insert
			    // changes the model's own warning vector, so each call adds another "W".
			    vecMsgTmp.insertElementAt("W", 0);
			    Messaggio messaggio = new Messaggio();
			    messaggio.lanciaMessaggio(owner.getFinestra(), vecMsgTmp);
		    }
	    }

	    String modello = posizioneModel.getChiave().getModelloDic().trim();
	    String tipoReddito = Integer.toString(posizioneModel.getChiave().getTipoReddito());
	    boolean contoIva = posizioneModel.getChiave().getEuro();
	    ValutaNumericModelConSegno valModelConSegno = null;
	    // Income type 2 needs P01302 to be signed. The original signed model is saved in
	    // valModelConSegno so it can be put back after the calculation, whatever the outcome.
	    if (tipoReddito.equals("2")) {
			if(!(posizioneModel.getCampi().get("P01302") instanceof ValutaNumericModelConSegno)){
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				owner.getFinestra().restoreStatusBar();
				return;
			}
			valModelConSegno = (ValutaNumericModelConSegno) posizioneModel.getCampi().get("P01302");
			try { 
				normalizzazioneCampoP01302PerCalcolo(posizioneModel.getCampi());
			} catch (FileEccezioni e) {
              	try {
              		// If normalisation fails partway, the signed value is still restored before
              		// returning, so no half-normalised table is left behind.
              		normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(), valModelConSegno);
			    } catch (FileEccezioni e1) {
			    }
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				owner.getFinestra().restoreStatusBar();
				throw e;
			}
		}

		// istanzio l'oggetto per la scrittura del file
			Hashtable hashTableDati = posizioneModel.getCampi();

			ScriviFileCalcolo scriviFileCalcolo = new ScriviFileCalcolo(modello,
																		 tipoReddito,
																		 hashTableDati,
																		 owner.getFinestra(),
																		 contoIva);							    						
			try {
				// scrivo il file lunghezza 600
                scriviFileCalcolo.scriviFileLunghezza600();
                // richiamo il calcolo in C
                
                posizioneModel.getChiave();
             
                
                // Writes the 600-length input file, then runs the calculation; a failure in either
                // step exits with the UI restored.
                scriviFileCalcolo.richiamaCalcoloInC();
            }catch(FileEccezioni e){			
					MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());                	
                	// ripristino barra di stato
	                owner.getFinestra().restoreStatusBar();            
			        return;
			}		
			
			try {
                // Calculation results are copied into the fields only after the post-checks pass;
                // otherwise the field table is left as the pre-checks set it.
                if(scriviFileCalcolo.eseguiControlliPostCalcolo(!isCalcoloSilenzioso)) {
                     scriviFileCalcolo.copiaDatiCalcoloInHashTableCampi();
                     boolean ivaNormalizzata = true;
                     if(tipoReddito.equals("2")){
                     	try { 
				           // The signed P01302 must be back in place before any result is shown or
				           // saved.
				           normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(), valModelConSegno);
				        } catch (FileEccezioni e) {
                           	MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
                           	Messaggio messaggio = new Messaggio();
                           	if(!isCalcoloSilenzioso)
            				   messaggio.lanciaMessaggio(owner.getFinestra(), "Il salvataggio non e\' stato effettuato.","E");
                           	return;
					    }
						// Type 2 uses the business IVA rules and every other type uses the
						// professional ones; visualizzaRisultati then rejects types other than "1"
						// or "2".
						ivaNormalizzata = normalizzazioneAliquotaIva("2");
				    } else ivaNormalizzata = normalizzazioneAliquotaIva("1");
					visualizzaRisultati(tipoReddito, ivaNormalizzata, isCalcoloSilenzioso);							
                
                } else {
					if(tipoReddito.trim().equals("2")){
						try { 
					       normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(), valModelConSegno);
					    } catch (FileEccezioni e) {
                        	MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
                        	owner.getFinestra().restoreStatusBar();
                        	Messaggio messaggio = new Messaggio();
                        	if(!isCalcoloSilenzioso)
        				    	messaggio.lanciaMessaggio(owner.getFinestra(), "Il salvataggio non e\' stato effettuato.","E");
                        	return;
					    }
					}
                }						
            }catch(FileEccezioni e){
				// Even on an unexpected failure, the signed P01302 is restored so the normalised
				// copy is never saved.
				if(tipoReddito.trim().equals("2")){
					try { 
				       normalizzazioneCampoP01302PostCalcolo(posizioneModel.getCampi(), valModelConSegno);
				    } catch (FileEccezioni e1) {}
				}
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());                	
		        // ripristino barra di stato
				owner.getFinestra().restoreStatusBar();
                return;
            }
            owner.getFinestra().restoreStatusBar();
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
	}
	
	
	/**
	 * Controlli preliminari prima di eseguire il calcolo dei paramateri 
	 * @param mostraMessaggio se true lancia i messaggi di errore
	 * @return	True se i controlli sui dati hanno avuto esito positivo, 
	 *			False altrimenti
	 */
	private boolean eseguiControlliPreCalcolo(boolean mostraMessaggio){

		Vector vecMessaggiTmp = null;
		
		// Fails only when the document check fails and also produced at least one error; a failed
		// check with an empty error list counts as passing.
		if((!posizioneModel.eseguiControlliDocumento() 
												&& posizioneModel.getVecMsgErrori().size() > 0)
		 ){
			if(mostraMessaggio){
				// ripristino il cursore	 			
			    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
			    vecMessaggiTmp = posizioneModel.getVecMsgErrori();
			    // "C" at index 0 marks the vector as errors for Messaggio. Like the warnings, it
			    // is inserted into the model's own vector.
			    vecMessaggiTmp.insertElementAt("C", 0);
			    Messaggio messaggio = new Messaggio();
			    messaggio.lanciaMessaggio(owner.getFinestra(), vecMessaggiTmp);
			}
			return false;
		}
		return true; 
	}

	

	/**
	 * Resets every calculation output field listed in the specifications to its default, so stale
	 * results from an earlier run are not reused. Output names with no field in the table are
	 * skipped.
	 */
	private void impostaValoriCalcoloDefault() throws FileEccezioni{
		GericoModel pm = null;
		try{
			Vector vecCampiCalcolo = posizioneModel.getSpecifiche().getElementiCalcoloVect();
			Hashtable hashTable = posizioneModel.getCampi();
			for(int k = 0; k < vecCampiCalcolo.size(); k++){
				pm = (GericoModel)hashTable.get(vecCampiCalcolo.elementAt(k));
				// se c'e' il campo dentro la hashtable
				if(pm != null)
					pm.setDefaultValue();
			}
		}catch(Throwable e){
			FileEccezioni fileEccezioni = new FileEccezioni();
			e.printStackTrace();
			fileEccezioni.scriviLog("ControllerQuestionario.impostaValoriCalcoloDefault(): errore nel reset dei valori dei bean del calcolo.");
			throw fileEccezioni;
		}
	}


	public boolean verificaCodiceAttivitaEscluso(boolean lanciaMessaggio) throws FileEccezioni{
		String codice93 = posizioneModel.getChiave().getCodice93();
		String codiceAttivita = posizioneModel.getChiave().getCodiceAttivita();
		
		String flagSettoreEntePatrona = "0";
		Hashtable reddAttDescrHash = PosizioneSet.getReddAttDescrHash();
		
		// codici attivita' esclusi dall'applicazione dei parametri
		if("641920, 641930, 662901, 970000, 981000, 982000, 011400, 014400, 661910, 661930, 661950".indexOf(codiceAttivita) < 0){
			if(!reddAttDescrHash.containsKey(codice93)){
				//Errore non trovo l'attivita'
				throw new FileEccezioni("Codice attivita' non trovato");
			}
			// Element 0 of the description array is the sector flag; "0" means the parameters are
			// not applied.
			flagSettoreEntePatrona = ((String[])reddAttDescrHash.get(codice93))[0];
		}

		if(flagSettoreEntePatrona.trim().equals("0")){
			//Visualizzo il messaggio relativo al codice di attivita' escluso
			if(lanciaMessaggio){
				// ripristino il cursore	 			
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, owner.getFinestra());
				Messaggio messaggio = new Messaggio();
				messaggio.lanciaMessaggio(owner.getFinestra(), "Codice attivita' escluso dall'applicazione dei parametri.","I");            
				return false;
			}else{
				return false;				
			}
		}

		return true;
	}

	private void visualizzaRisultati(String tipoReddito, 
										boolean ivaNormalizzata,
										boolean isCalcoloSilenzioso) throws FileEccezioni {
		if (tipoReddito.equalsIgnoreCase("1")){
			visualizzaCalcoloProfessionisti(ivaNormalizzata, isCalcoloSilenzioso);
		} else if (tipoReddito.equalsIgnoreCase("2")){
			visualizzaCalcoloImprese(ivaNormalizzata, isCalcoloSilenzioso);
		} else {
			if(!isCalcoloSilenzioso){
				Messaggio messaggio = new Messaggio();
	            messaggio.lanciaMessaggio(owner.getFinestra(), "Errore calcolo.","E");
			}
			FileEccezioni fileEccezioni = new FileEccezioni();
            fileEccezioni.scriviLog("ControllerQuestionario.visualizzaRisultati(): tipologia contribuente errata.");
            throw fileEccezioni;
		}		
	}
		
	/**
	 * Imposta il controller per la visualizzazione dei risultati 
	 * di Calcolo Parametri imprese
	 */
	private void visualizzaCalcoloImprese(boolean ivaNormalizzata,
											boolean isCalcoloSilenzioso){		
		Vector vectorTmp = new Vector();
		vectorTmp.addElement("2");	//modello dichiarativo
		vectorTmp.addElement(posizioneModel.getCampi());	// hashtable campi
		// The order of this vector is positional and must match what ControllerEsitoCalcolo reads:
		// model, fields, euro, controller, IVA flag.
		vectorTmp.addElement(new Boolean(posizioneModel.getChiave().getEuro()));	// euro
		vectorTmp.addElement(posizioneCtrl);
		vectorTmp.addElement(new Boolean(ivaNormalizzata));
		
		posizioneCtrl.aggiungiControllerPerEsito("parametri.calcolo.ControllerEsitoCalcolo", vectorTmp, isCalcoloSilenzioso);
	}

		
	/**
	 * Imposta il controller per la visualizzazione dei risultati 
	 * di Calcolo Parametri 
	 */
	private void visualizzaCalcoloProfessionisti(boolean ivaNormalizzata,
	 											   boolean isCalcoloSilenzioso) throws FileEccezioni{
		Vector vectorTmp = new Vector();
		vectorTmp.addElement("1");
		vectorTmp.addElement(posizioneModel.getCampi());
		vectorTmp.addElement(new Boolean(posizioneModel.getChiave().getEuro()));	// euro
		vectorTmp.addElement(posizioneCtrl);
		vectorTmp.addElement(new Boolean(ivaNormalizzata));
		
		posizioneCtrl.aggiungiControllerPerEsito("parametri.calcolo.ControllerEsitoCalcolo", vectorTmp, isCalcoloSilenzioso);
	}
	
	
	
	/**
	 * Questo metodo provvede ad impostare il campo comportamentale P01302 per
	 * l' effettuazione del calcolo. 
	 * 
	 * Analizza il valore del campo reale P01302 .
	 * Se questo ha segno negativo, trasferisce il controllo alla manipolazione degli oggetti Hashtable per 
	 * far si' che il proprio <i>item</i> non contenga tale voce errata.
	 * Copia il valore di P01302 nel campo comportamentale solo se esso non e' negativo
     * 
     */ 
	public void normalizzazioneCampoP01302PerCalcolo(Hashtable hashTableDatiParam) throws FileEccezioni {
		
		// A negative P01302 is replaced by an unsigned zero with P01303 set to "1". A non-negative
		// value is copied into an unsigned model with P01303 at its default. Both branches install
		// new objects, so the caller must keep the signed original.
		try {
			GericoModel pm;
			
			if (((pm = (GericoModel) hashTableDatiParam.get("P01302")) != null) && pm instanceof ValutaNumericModelConSegno) {  
				                                     

				if (((ValutaNumericModelConSegno) pm).getNumericValue() < 0) {   

				//sistema l'hashtable dati per il calcolo:
				// campo reale azzerato e P01303 impostato a "1"
				   
					ValutaNumericModel valModel = new ValutaNumericModel("P01302", "P13", 11);
					valModel.setValue("0");																	
					hashTableDatiParam.put("P01302", valModel);
					ToggleButtonModel togModel = new ToggleButtonModel("P01303", "P13");
					togModel.setValue("1");		
					hashTableDatiParam.put("P01303", togModel);


				} else {   

				// reimposto nelle hashtable il valore di P01303 in quanto puo' essere stato variato
				// l'importo di P01302
					ValutaNumericModel valModel = new ValutaNumericModel("P01302", "P13", 11);
					valModel.setValue(((ValutaNumericModelConSegno)pm).getValue());
					hashTableDatiParam.put("P01302", valModel);
					ToggleButtonModel togModel = new ToggleButtonModel("P01303", "P13");
					togModel.setDefaultValue();		
					hashTableDatiParam.put("P01303", togModel);															
				}  
			}                                                               
		}// fine try
		catch (Throwable e) {
			// Any failure, including a non-numeric value, is wrapped as FileEccezioni, so the
			// caller only needs to catch that type.
			throw new FileEccezioni("ControllerQuestionario.normalizzazioneCampoP01302PerSalvataggioDati():"+" "+e.toString());                                                                   		
		}
		
	}
	
	
	
	/**
     * Effettua il recupero del valore negativo che avrebbe dovuto
	 * avere il campo P01302 prima che ne venisse rimosso il segno
	 * negativo.
	 * Questa operazione fa si' che non vengano salvati dati 
	 * anomali, qualora l' operazione di calcolo non
     * vada a buon fine o sia annullata. 
	 *
     */ 	
	public void normalizzazioneCampoP01302PostCalcolo(Hashtable hashTableDatiParam, ValutaNumericModelConSegno valModelConSegno) throws FileEccezioni {  
		                                                                                           
		try {

			// Puts back the very object saved before the calculation, undoing both branches of the
			// pre-calculation step for P01302. P01303 is left as that step set it.
			hashTableDatiParam.put("P01302", valModelConSegno);     
		} // fine try 
		catch (Throwable e) {   
			throw new FileEccezioni("ControllerQuestionario.normalizzazioneCampoP01302PostCalcolo():"+" "+e.toString());
		}
	} 
	
	
	/**
	 * Imposta i valori di aliquota iva e iva dovuta in base
	 * all'algoritmo di calcolo
	 */	
	public boolean normalizzazioneAliquotaIva(String tipoReddito) throws FileEccezioni {
	
		boolean normalizza = false;
		boolean invertilEuro;
		double valore = 0.0;
		long risultato = 0;

		try {
			DefaultNumericModel intModel = (DefaultNumericModel)posizioneModel.getCampi().get("AliquotaIvaMedia");
			ValutaNumericModel valModel = (ValutaNumericModel)posizioneModel.getCampi().get("IvaDovuta");
			ValutaNumericModel maxRicavoCasel = null;	
			ValutaNumericModel valModelCasel1 = null;
			ValutaNumericModel valModelCasel2 = null;
			ValutaNumericModel valModelCasel3 = null;
			ValutaNumericModel valModelCasel4 = null;
			ValutaNumericModel valModelCasel5 = null;
			ToggleButtonModel euroModelCasel = null;
			
			double casella3 = 0.0;
			double casella4 = 0.0;
			double casella5 = 0.0;
			double casella6 = 0.0;			
						
			if (tipoReddito.equals("2")) {
				
			  	// Le caselle da leggere saranno 
			   	// caselle analitiche di ricavi
			   	// caselle analitiche di costi
			   	// riga oma di ricavi e costi : P02801 e P02901
			   	// riga mcf                   : P03001 e P03101
			   	// riga co                    : P03201 
			   	
			   	maxRicavoCasel  = (ValutaNumericModel)posizioneModel.getCampi().get("MaggiorRicavo");	
				
			   	valModelCasel1 = (ValutaNumericModel)posizioneModel.getCampi().get("P02801");				
				 	
			   	valModelCasel2 = (ValutaNumericModel)posizioneModel.getCampi().get("P02901");
			   	
			   	valModelCasel3 = (ValutaNumericModel)posizioneModel.getCampi().get("P03001");
			   	
			   	valModelCasel4 = (ValutaNumericModel)posizioneModel.getCampi().get("P03101");
			   	
			   	valModelCasel5 = (ValutaNumericModel)posizioneModel.getCampi().get("P03201");
			   	
			   	
			   	casella3 = valModelCasel3.doubleValue();
			   	casella4 = valModelCasel4.doubleValue();
			   	casella5 = valModelCasel5.doubleValue();
			   	casella6 = valModelCasel1.doubleValue() + valModelCasel2.doubleValue();
			   	
			   	// Average IVA rate as a percentage of the two summed boxes. For example, (300 +
			   	// 200 - 100) / 2000 * 100 = 20. A zero denominator gives Infinity or NaN, which is
			   	// handled below.
			   	valore = (casella3 + casella4 - casella5) / (casella6) * 100;
			   	
			   	euroModelCasel = (ToggleButtonModel)posizioneModel.getCampi().get("P02701");
			   	
			   	// The rate is only evaluated when this toggle is not "1"; when it is "1", the
			   	// method always returns false.
			   	invertilEuro = (euroModelCasel.getValue() != null) && 
				   						   (euroModelCasel.getValue().trim().equals("1"));				   	
			} else {
				// Tipo Reddito == 1 => professionisti

			   	// Le caselle da leggere saranno le seguenti
			   	// caselle analitiche di ricavi : Q01501
			   	// caselle analitiche di costi   : Q01601
			   	// riga oma di ricavi e costi    : Q01301 e Q01401
			   	
			   	maxRicavoCasel  = (ValutaNumericModel)posizioneModel.getCampi().get("MaggioriCompensi");	
				
			   	valModelCasel1 = (ValutaNumericModel)posizioneModel.getCampi().get("Q01301");				
				 	
			   	valModelCasel2 = (ValutaNumericModel)posizioneModel.getCampi().get("Q01401");
			   	
			   	valModelCasel3 = (ValutaNumericModel)posizioneModel.getCampi().get("Q01501");
			   	
			   	valModelCasel4 = (ValutaNumericModel)posizioneModel.getCampi().get("Q01601");
			   	
			   	casella3 = valModelCasel3.doubleValue();
			   	casella4 = valModelCasel4.doubleValue();			   	
			   	casella6 = valModelCasel1.doubleValue() + valModelCasel2.doubleValue();
			   	
			   	valore = (casella3 - casella4) / (casella6) * 100;
			   	
			   	euroModelCasel = (ToggleButtonModel)posizioneModel.getCampi().get("Q01201");
			   	
			   	invertilEuro = (euroModelCasel.getValue() != null) && 
				   						   (euroModelCasel.getValue().trim().equals("1"));								
			}

 			
			if (!invertilEuro) {
			   	
			   	if (!Double.isNaN(valore) && !Double.isInfinite(valore)) {
			   	   	if (valore == 0) {
			   			normalizza = false;
			   		} else if (valore > 0 && valore < 20) {
			   			normalizza = false;
			   		} else if (valore > 20) {
			   			normalizza = true;
			   		} else if (valore < 0) {
			   			// Only a negative rate rewrites the fields: rate "2000" and IVA due at 20%
			   			// of the higher revenue, rounded. For example, 12345 * 20 / 100 = 2469
			   			// after rounding.
			   			normalizza = true;
			   			
			   			// aliquota media uguale a 20%
			   			intModel.setValue("2000");
			   			
			   			// iva dovuta uguale al 20% dei ricavi
			   			risultato = Math.round(maxRicavoCasel.doubleValue()*20/100); 
			   			
			   			valModel.setValue(String.valueOf(risultato));
			   		}		   		
		  		} else {
			   			// An undefined rate (zero denominator) is flagged for normalisation, but
			   			// no field is changed.
			   			normalizza = true;
				}
			}
								
			return normalizza;			
								
		} catch (Throwable e) {
			// Missing boxes surface here as NullPointerException and wrong types as
			// ClassCastException, both wrapped as FileEccezioni.
			throw new FileEccezioni(e.toString());
		}
		
	}
	

	/**
	 * esegui il calcolo in modo silenzioso 
	 * controllandone l'esito e tornando il risultato
	 * 
	 * @return il valore del campo Congruita, "-1" in caso di errore
	 */
	public String eseguiCalcoloInvisibile(boolean lanciaMessaggiPreCalcoloParam){

		// Same pipeline as eseguiCalcolo, but with no cursor or status changes and no P01302
		// normalisation. Every failure returns the string "-1".
		try{
			impostaValoriCalcoloDefault();
		}catch(FileEccezioni e){
			return "-1";
		}
		if(!eseguiControlliPreCalcolo(lanciaMessaggiPreCalcoloParam)){
			return "-1";
		}
		
	    String modello = posizioneModel.getChiave().getModelloDic().trim();
	    String tipoReddito = Integer.toString(posizioneModel.getChiave().getTipoReddito());
	    boolean contoIva = posizioneModel.getChiave().getEuro();
	    Hashtable hashTableDati = posizioneModel.getCampi();
	    // istanzio l'oggetto per la scrittura del file
		ScriviFileCalcolo scriviFileCalcolo = new ScriviFileCalcolo(modello, tipoReddito, hashTableDati, owner.getFinestra(),contoIva);	
		// scrivo il file lunghezza 600
		try {
            scriviFileCalcolo.scriviFileLunghezza600();
        } catch(FileEccezioni e){// ad esempio non riesce a scrivere il file	
        	return "-1";	
        }
        // richiamo il calcolo in C
		try {
            scriviFileCalcolo.richiamaCalcoloInC();
        }catch(FileEccezioni e){
        	return "-1";
        }
        // eseguo i controlli
		try {
            if (scriviFileCalcolo.eseguiControlliPostCalcolo(false)) {
                  // copio i dati di calcolo nelle hastable dei record
                  scriviFileCalcolo.copiaDatiCalcoloInHashTableCampi();
                  // On success, returns the trimmed Congruita value computed by the calculation.
                  GericoModel campo = (GericoModel)posizioneModel.getCampi().get("Congruita");
                  if(campo!=null){
                  	return campo.getValue().trim();
                  }else{
                  	FileEccezioni fileEccezioni = new FileEccezioni();
		            fileEccezioni.scriviLog("ControllerQuestionario.eseguiCalcoloInvisibile(): campo Congruita non previsto nell'hashtabel campi.");
                  	return "-1";                          	  
                  }
            }else{
            	return "-1";
            }
		}catch(FileEccezioni e){
			return "-1";
        }
	}

}
