/*
 * Builds a fixed-width transfer file for the selected keys on a background thread and reports
 * progress to a modal dialog. trasferimentoStudi shows the dialog and starts the thread made by
 * the three-argument constructor. run then writes an A record and, for each key, loads its values
 * from PosizioneSet, builds the header with creaTesta and a U record with creaRecordU, and appends
 * them to one buffer. The record builders share the posizione buffer, testa, the schema in
 * tipoValore and tipoBean, and the record counters, so creaTesta must run before either record
 * builder for the same key. The finished buffer is written to fileTrasf, a control code is added
 * to the file, and the user gets a message.
 */
package modelSession;

import common.Messaggio;
import common.MetodiUtili;

import controller.TrasferimentoCtrl;

import java.awt.Cursor;
import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import libreria.gerico.sogei.HashCodeManagerAltri2;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;

import viewWin.FrmStatoElaborazione;

public class StrutturaTrasferimento extends Observable implements Runnable {

	protected ChiaveStudio[] 	chiaviStudi 	= null;
	/**
	 * Passed to PosizioneSet.trasferimento only after the file has been written.
	 */
	private Vector 			   	chiaviNonTrasferite = new Vector();
	/**
	 * Replaced by creaTesta on every call; the record builders read their schema from it, so it is
	 * null until creaTesta has run.
	 */
	protected ModelloSet 		tipoValore 	= null;
	/**
	 * Holds the records of the key being processed; run copies it into the output after each key
	 * and then starts a new buffer.
	 */
	protected StringBuffer 	posizione	    = null;
	protected StringBuffer 		recordA 		= null;
	protected JFrame 			finestra 		= null;
	private static final String  CODA_T		= " A\r\n";
	private static final String  CODA_U		= "A\r\n";
	/**
	 * Mirrors the tabular part of the current record as "R" + testa + code/value pairs; it is
	 * rebuilt here but never written to posizione.
	 */
	protected String 		tempT			= "";
	/**
	 * Fixed-width header fields of the current key, built by creaTesta and repeated after each
	 * record type letter.
	 */
	protected String 		testa			= "";
	
	/**
	 * Maps a field name to its definition "type*length", or to just "type" when the length comes
	 * from the schema entry instead.
	 */
	protected Hashtable tipoBean;
	protected static final int SINISTRA = 0;
	protected static final int DESTRA = 1;
	private TrasferimentoCtrl trasferimento = null;
	private String fileTrasf = null;
	private FrmStatoElaborazione dialog = null;
	/**
	 * Created only by the three-argument constructor; trasferimentoStudi starts it.
	 */
	private Thread t = null;
	/**
	 * These counters are never reset, so they keep counting across all keys of one run;
	 * creaRecordZ prints them.
	 */
	int contatoreRecPosizionale = 0;
	int contatoreRecTabellare = 0;
	String sRecordV = "";
	
	/**
	 * Costruttore
	 * @param chiaviStudi ChiaveStudio[]
	 * @param finestra JFrame
	 */
	public StrutturaTrasferimento(ChiaveStudio[] chiaviStudi, JFrame finestra) {
		this.chiaviStudi = chiaviStudi;
		this.finestra = finestra;
	}
	

	public StrutturaTrasferimento(
		TrasferimentoCtrl trasferimento,
		ChiaveStudio[] chiaviStudi,
		String fileTrasf) {
		this.trasferimento = trasferimento;
		this.chiaviStudi = chiaviStudi;
		this.finestra = trasferimento.getFinestra();
		this.fileTrasf = fileTrasf;
		t = new Thread(this);

	}

	/**
	 * Metodo che inserisce un record di tipo U
	 * @param valori Hashtable
	 * @param tipoRecord int
	 */
	public void creaRecordU(Hashtable valori, int tipoRecord) {
		// Counts the non-null tabular values written so far, which decides when a new R group
		// begins.
		int y = 0;
		
		Vector recordSchema =
			tipoValore.getModelTrasferimento(String.valueOf(tipoRecord));

		// ////////////////////////
		// INIZIO CORPO DEL RECORD
		// ////////////////////////
		posizione = posizione.append("U");
		posizione.append(testa);     

		StringBuffer ultimoPezzo = new StringBuffer(testa).append(" ");

		// Counts one positional record per U record, used later in the Z trailer.
		contatoreRecPosizionale++;     

		int indiceSNM = 0;

		for (int i = 0; i < recordSchema.size(); i++) {
			String[] record = (String[]) recordSchema.elementAt(i);

			StringTokenizer token = new StringTokenizer(record[1], "*");

			String codice = token.nextToken();

			String valore = (String) valori.get(codice);

			String definizione = (String) tipoBean.get(record[0]);

			StringTokenizer token_tipoDato = new StringTokenizer(definizione, "*");
			String tipoDato = token_tipoDato.nextToken();
			// i campi marcati "#I" vengono saltati
			if(record[1].indexOf("#I")>0){
				continue;
			
			}

			int lunghezza;
			// indiceSNM starts at 0, so an RNM at index 1 is handled as if it followed SNM even
			// when index 0 is not SNM.
			if (record[0].equalsIgnoreCase("SNM")) {
				indiceSNM = i;
				}
			
			// The length comes from the type definition when it has one; otherwise it is the third
			// '*' token of record[1], cut at '#'. For example, "C1*A*8#Z" gives codice "C1" and
			// length 8.
			if (token_tipoDato.hasMoreElements())
				lunghezza = Integer.parseInt(token_tipoDato.nextToken());
			else {
				token.nextToken();
				lunghezza =
					Integer.parseInt(new StringTokenizer(token.nextToken(), "#").nextToken());
			}
			// un campo RNM subito dopo SNM con valore "0" non viene scritto
			if (((i-1) == indiceSNM) && (record[0].equalsIgnoreCase("RNM"))) {
					if ( (valore != null)&&(valore.equals("0")) )
							valore = null;
						}
			
			String tipo = record[2];

			// prima della coda il record posizionale viene portato alla lunghezza prevista
			if ( (record[3].equals("Coda")) && (posizione.length()<1889))  {
				// A record shorter than 1889 chars is padded up to 1889 chars before the tail field.
				for (int k=posizione.length();k<1889;k++) {
					posizione.append(' ');
				}
			    
			}   

			// Q fields are positional: numeric values are formatted to their length with SINISTRA
			// and '0' fill, and others with DESTRA and ' ' fill.
			if (tipo.equals("Q")) {
				if (tipoDato.equals("N"))
					posizione.append(MetodiUtili.formattaStringa(valore, lunghezza, SINISTRA, '0'));
				else
					posizione.append(MetodiUtili.formattaStringa(valore, lunghezza, DESTRA, ' '));
			} else {
				// Only the last X value is kept; creaRecordV writes it.
				if (tipo.equals("X")) {
					sRecordV = valore; 

				} else { 
					// Tabular fields are written as the code plus an 11-character value, and null
					// values leave no trace. Numeric values are first zero-formatted to their own
					// length and then formatted to 11 characters.
					if(valore != null){
						y++;
						if (y==1) {
								contatoreRecTabellare++;
								tempT = "R";
								tempT += testa;
								}
						// After 105 values, the 106th resets y to 1 and counts a new tabular
						// record. For example, 210 values give two counts and 211 give three.
						if (y==106) {
								tempT ="";
								y=1;
								contatoreRecTabellare++;
								tempT = "R";
								tempT += testa;
						}
						if (tipoDato.equals("N")) {
							posizione.append(codice);
							tempT += codice;

							String tmp = MetodiUtili.formattaStringa(valore,lunghezza, SINISTRA,'0');
							posizione.append(MetodiUtili.formattaStringa(tmp, 11, SINISTRA, ' '));
							tempT += MetodiUtili.formattaStringa(tmp, 11, SINISTRA, ' ');
						} 
						else {
							posizione.append(codice);
							tempT += codice;

							posizione.append(MetodiUtili.formattaStringa(valore, 11, DESTRA, ' '));
							tempT += MetodiUtili.formattaStringa(valore, 11, DESTRA, ' ');
						}
					}
				}
			}
		} 

		


		// Closes the single U line; the tabular pairs stay inline in it.
		posizione.append(CODA_U);
	}

	/**
	 * Metodo che inserisce un record di generico tipo (R oppure Q)
	 * @param valori Hashtable
	 * @param tipoRecord int
	 */
	public void creaRecord(Hashtable valori, int tipoRecord) {
		

		int y = 0;

		Vector recordSchema =
			tipoValore.getModelTrasferimento(String.valueOf(tipoRecord));

// ////////////////////////
// INIZIO CORPO DEL RECORD
// ////////////////////////

			posizione = posizione.append("Q");
			posizione.append(testa);

		    // Prefix of each R line: the header followed by one space.
		    StringBuffer ultimoPezzo = new StringBuffer(testa).append(" ");
			
		    contatoreRecPosizionale++;
		    
			for (int i = 0; i < recordSchema.size(); i++) {

				String[] record = (String[]) recordSchema.elementAt(i);

				StringTokenizer token =
					new StringTokenizer(record[1], "*");

				String codice = token.nextToken();

				String valore = (String) valori.get(codice);

				String definizione = (String) tipoBean.get(record[0]);

				StringTokenizer token_tipoDato =
					new StringTokenizer(definizione, "*");
				String tipoDato = token_tipoDato.nextToken();

				int lunghezza;
				if (token_tipoDato.hasMoreElements())
					lunghezza =
						Integer.parseInt(token_tipoDato.nextToken());
				else {
					token.nextToken();
					lunghezza =
						Integer.parseInt(
							new StringTokenizer(token.nextToken(), "#")
								.nextToken());
				}
				String tipo = record[2];

				if (tipo.equals("Q")) {
					if (tipoDato.equals("N"))
						posizione.append(
							MetodiUtili.formattaStringa(
								valore,
								lunghezza,
								SINISTRA,
								'0'));
					else
						posizione.append(
							MetodiUtili.formattaStringa(
								valore,
								lunghezza,
								DESTRA,
								' '));
				} else {
					if (tipo.equals("X")) {
						sRecordV = valore; 
					} else {
						 if(valore != null){
							y++;
							// The first non-null value ends the Q line and opens the first R line.
							if (y==1) {
								posizione.append("\r\n");
								posizione.append("R").append(ultimoPezzo);
								contatoreRecTabellare++;
								tempT = "R";
								tempT += testa;
								}
							// Each R line holds at most 105 pairs. The 106th closes the line with
							// CODA_T and opens a new one.
							if (y==106) {
								posizione.append(CODA_T);
								tempT ="";
								y=1;
								posizione.append("R").append(ultimoPezzo);
								contatoreRecTabellare++;
								tempT = "R";
								tempT += testa;
							}
							if (tipoDato.equals("N")) {
								posizione.append(codice);
								tempT += codice;

								String tmp = MetodiUtili.formattaStringa(valore,lunghezza, SINISTRA,'0');
								posizione.append(MetodiUtili.formattaStringa(tmp, 11, SINISTRA, ' '));
								tempT += MetodiUtili.formattaStringa(tmp, 11, SINISTRA, ' ');
							} 
							else {
								posizione.append(codice);
								tempT += codice;
		
								posizione.append(MetodiUtili.formattaStringa(valore, 11, DESTRA, ' '));
								tempT += MetodiUtili.formattaStringa(valore, 11, DESTRA, ' ');
							}
						 }
					}
				}

			}
		
		// With no tabular values, one R line is still opened so that the Q line is always followed
		// by an R line.
		if (y==0) {
			posizione.append("\r\n");
			posizione.append("R").append(ultimoPezzo);
			tempT = "R";
			contatoreRecTabellare++;
			tempT += testa;
		}


	}

	/**
	 * Metodo che crea il record di tipo Testa
	 * @param valori Hashtable
	 */
	public void creaTesta(Hashtable valori) {

		// Reloads the schema for every key; creaRecordU and creaRecord depend on this call having
		// run first.
		tipoValore = new ModelloSet();
		tipoBean = tipoValore.getTipoRecord();

		int size = tipoValore.getTesta().size();
		testa = "";
		for (int i = 0; i < size; i++) {
			String[] record =
				(String[]) tipoValore.getTesta().elementAt(i);
			StringTokenizer token = new StringTokenizer(record[1], "*");
			String valore = (String) valori.get(token.nextToken());
			String definizione = (String) tipoBean.get(record[0]);

			StringTokenizer token_tipoDato =
				new StringTokenizer(definizione, "*");

			String tipoDato = token_tipoDato.nextToken();

			// Uses the same length rule as the record builders. "N" fields are zero-filled with
			// SINISTRA, and all other fields are space-filled with DESTRA.
			if (token_tipoDato.hasMoreElements()) {
				if (tipoDato.equals("N")) {
					int lunghezza =
						Integer.parseInt(token_tipoDato.nextToken());
					testa +=MetodiUtili.formattaStringa(valore,lunghezza,SINISTRA,
							'0');
				} else {
					int lunghezza =
						Integer.parseInt(token_tipoDato.nextToken());
					testa += MetodiUtili.formattaStringa(valore, lunghezza, DESTRA, ' ');
				}
			} else {
				if (tipoDato.equals("N")) {
					token.nextToken();
					String definizione_ridotta = token.nextToken();
					int lunghezza =
						Integer.parseInt(
							new StringTokenizer(
								definizione_ridotta,
								"#")
								.nextToken());
					testa += MetodiUtili.formattaStringa(valore, lunghezza, SINISTRA, '0');
				} else {
					token.nextToken();
					String definizione_ridotta = token.nextToken();
					int lunghezza =
						Integer.parseInt(
							new StringTokenizer(
								definizione_ridotta,
								"#")
								.nextToken());
					testa +=MetodiUtili.formattaStringa(valore,lunghezza,DESTRA,' ');
				}
			}

		}

	}

	/**
	 * Metodo che esegue il trasferimento 
	 */
	public void trasferimentoStudi() {

		dialog = new FrmStatoElaborazione(finestra, true, "");

		addObserver(dialog);

		// The dialog is modal, so showing it through invokeLater lets this method go on to start
		// the worker thread instead of blocking here.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog != null) {
					dialog.show();
				}
			}
		});

		t.start();


	}

	/**
	 * Metodo che inserisce un record di tipo A
	 */
	private void creaRecordA() {

		// If each formattaStringa call yields exactly the width it is given, the line is 1 + 14 +
		// 5 + 1691 + 1 + 186 = 1898 characters before CRLF.
		recordA = new StringBuffer();

		recordA.append("A");
		recordA.append(MetodiUtili.formattaStringa(" ", 14, SINISTRA, ' '));
		recordA.append("PAR08");
		recordA.append(MetodiUtili.formattaStringa(" ", 1691, SINISTRA, ' '));
		recordA.append("1");
		recordA.append(MetodiUtili.formattaStringa(" ", 186, SINISTRA, ' '));
		recordA.append("\r\n");
	}

	/**
	 * Metodo che inserisce un record di tipo Z
	 */
	private void creaRecordZ() {
		// Writes the counts of positional and tabular records, each zero-filled to 9 digits. The
		// line is 1 + 14 + 9 + 9 + 1864 + 1 = 1898 characters, the same width as the A record.
		posizione.append("Z");
		posizione.append("              ");
		String conteRecIniziale =Integer.toString(contatoreRecPosizionale);
		
		posizione.append(MetodiUtili.formattaStringa(conteRecIniziale,9,SINISTRA,'0'));
		conteRecIniziale =Integer.toString(contatoreRecTabellare);
		posizione.append(MetodiUtili.formattaStringa(conteRecIniziale,9,SINISTRA,'0'));
		posizione.append(MetodiUtili.formattaStringa(" ", 1864, SINISTRA, ' '));

		posizione.append("A");
		posizione.append("\r\n");
	}
	
	/**
	 * Metodo che inserisce il record con il quadro X 
	 * 
	 */
	private void creaRecordV() {
		// Writes the saved X value into a 1797-character field between the header and the closing
		// 'A'.
		posizione.append("X").append(testa);
		
		String campo = MetodiUtili.formattaStringa(sRecordV, 1797, DESTRA, ' ');
		posizione.append(campo);
		posizione.append('A');
		posizione.append("\r\n");
		
	}
	public void run() {
		
		try {
			// Waits 1500 ms on the worker thread before setting up the dialog fields.
			t.sleep(1500);
		} catch (InterruptedException ie) {
		}
		
		File file = null;
		MacchinaSet macchina = new MacchinaSet(); 
		Messaggio messaggio = new Messaggio();
		// Reused for every notification: element 0 is the number of keys done and element 1 is the
		// total, for the observing dialog.
		Integer[] parametri = { new Integer(0),
								new Integer(chiaviStudi.length)};
		Vector parametriDestroy = null;
		
		int movimenti = 0;
		int trasferiti = 0;
		PosizioneSet posizioneSet = null;

		posizioneSet = new PosizioneSet();
		posizione = new StringBuffer();
		dialog.setMaximum(chiaviStudi.length);
		dialog.getJLabelDescrizioneElaborazione().setText("Trasferimento in corso...");
		dialog.getJLabelDescrizionePasso().setText("0/" + chiaviStudi.length);
		dialog.getJProgressBarElaborazione().setValue(0);
			
		// The A record opens the output, so it is written once, before any key's records.
		creaRecordA();
		StringBuffer contenuto = new StringBuffer();
		
		contenuto.append(recordA);
		
		int max = chiaviStudi.length;
		
		for (int id = 0; id < max; id++) {
			
			Hashtable valori = posizioneSet.apriDocumento(chiaviStudi[id]);

			trasferiti++;
			
			creaTesta(valori);
			// The record type passed to creaRecordU comes from the key's TipologiaContribuente,
			// which selects the schema in ModelloSet.
			creaRecordU(valori,posizioneSet.getTipoReddito(chiaviStudi[id], "TipologiaContribuente"));

			parametri[0] = new Integer(id+1);
			setChanged();
			// Observers are notified from this worker thread after each key. For example, with 4
			// keys the third notification carries {3, 4}.
			notifyObservers(parametri);		
			
			contenuto.append(posizione);
			
			posizione = new StringBuffer();
		}		
				
		dialog.dispose();
		dialog = null;
		
		// trasferiti is incremented once per key, so this branch is taken exactly when chiaviStudi
		// is not empty.
		if(trasferiti > 0 ){
			FornituraSet fornitura = new FornituraSet();
			// Because of &&, PosizioneSet.trasferimento is called only when the file was written
			// successfully.
			if( fornitura.scrivi(contenuto, fileTrasf, false) &&
					posizioneSet.trasferimento(chiaviStudi,chiaviNonTrasferite) ){
				String fornituraFile = fileTrasf;
				int numeroUnita = 1;
				int flag = 0;
				String codFornitura = "010001";
				String esercizio ="29052008";
				try {
					new HashCodeManagerAltri2(fornituraFile,numeroUnita,flag,codFornitura,esercizio);
				}catch (Throwable t){
					Vector messaggioErrore = new Vector();
					messaggioErrore.addElement("E");
					messaggioErrore.addElement("Impossibile apporre il codice di controllo alla fornitura " + fileTrasf);
					messaggio.lanciaMessaggio(finestra,messaggioErrore);
					macchina.chiudiOperazione();
					MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,finestra);
					return;
				}
				Vector messaggioInfo = new Vector();
				messaggioInfo.addElement(new String("I"));	
				StringBuffer pezzo_1 = null;
				// The message joins an optional count of positions not transferred with the
				// success count and the file name.
				if (movimenti > 0){
					pezzo_1 = new StringBuffer("Non sono stati trasferiti n° ");
					pezzo_1.append(movimenti);
					pezzo_1.append("Posizioni in quanto non soddisfano il controllo relativo alle altre attivita' indicate sul Posizione.");
				}
				StringBuffer pezzo_2 = null;
				if (trasferiti > 0){
					pezzo_2 = new StringBuffer("Sono stati trasferiti con successo n°  ");
					pezzo_2.append(trasferiti);
					pezzo_2.append("   ");
					pezzo_2.append("Posizioni");
					pezzo_2.append(".  ");
					pezzo_2.append("La fornitura e' presente nel file ");
					pezzo_2.append(fileTrasf);					
				}
				StringBuffer stringaOutput = new StringBuffer("");
				if(pezzo_1 != null ) 
					stringaOutput.append(pezzo_1);
				if(pezzo_2 != null ) 
					stringaOutput.append(pezzo_2);
				messaggioInfo.addElement(stringaOutput.toString());
				messaggio.lanciaMessaggio(finestra,messaggioInfo);
				macchina.chiudiOperazione();
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,finestra);
				// The transfer window is closed only on this full-success path.
				trasferimento.chiudi();
			}
			else{
				messaggio.lanciaMessaggio(finestra,fornitura.getMessaggioErrore());
				macchina.chiudiOperazione();
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,finestra);
				return;
			}
			
		}else{
			// Reached only with an empty key list: no file is written, and only an information
			// message is shown.
			String fornitura = null;
			StringBuffer pezzo_1 = new StringBuffer("Non sono stati trasferiti n° ");
			pezzo_1.append(movimenti);
			pezzo_1.append("Posizioni in quanto non soddisfano il controllo relativo alle altre attivita' indicate sul Posizione. ");
			Vector messaggioInfo = new Vector();
			messaggioInfo.addElement(new String("I"));	
			messaggioInfo.addElement(pezzo_1.toString());
			messaggio.lanciaMessaggio(finestra,messaggioInfo);
			macchina.chiudiOperazione();
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,finestra);
		}
			
		
	}
}
