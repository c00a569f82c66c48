/*
 * Loads "*"-separated parameter text files from a "dati" folder under the working directory and
 * turns them into Vectors of String arrays. Each line is split at its first "*" into a key and the
 * rest. leggiTabella parses a sectioned file named "param_<prefix>.txt": model mode (getModel)
 * fills model, controlli and elementiCalcoloVect, and view mode (getView) fills view from the
 * "[pannelli" part. caricaModelTrasferimento walks the same layout, also expanding multiple
 * sections through creaBeanMultipli. Loads clear and refill shared instance Vectors, and getters
 * return those same objects. Failures append an "E" and a message to errori, which is never
 * cleared.
 */
package modelEntity;

import calcolo.GestioneArchivi;

import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ModelloSet {

	/**
	 * The absolute path of " " with the space trimmed ends in a separator, so prefixing it to DATI
	 * gives "<working dir>/dati/".
	 */
	private String DATI = "dati" + System.getProperty("file.separator");

	/**
	 * Holds records as String arrays of three or four slots, depending on which loader added them.
	 */
	private Vector model = new Vector();

	private Vector view = new Vector();

	private Vector controlli = new Vector();

	private Vector testa = new Vector();

	/**
	 * Two-slot buffer shared by leggiTesta and the view branch of leggiTabella; each is replaced
	 * after being added so stored pairs stay distinct.
	 */
	private String[] key = new String[2];

	/**
	 * Record buffer whose length changes with the loader: three slots in leggiTabella and four in
	 * caricaModelTrasferimento.
	 */
	private String[] keymc = new String[3];

	private Vector errori = new Vector();

	private Vector vettoreMultipli = new Vector();

	private Vector elementiCalcoloVect = new Vector();

	/**
	 * Reads "dati/<f in lower case>.txt" and appends [key, rest of line, tp] to model for each
	 * line. The reader is closed in finally even when reading fails.
	 */
	private void caricaMattoneContabile(String f, boolean tot, String tp) throws IOException {

		// Carica i dati dal blocco contabilità
		FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI +
				f.toLowerCase() + ".txt");
		LineNumberReader lnr = new LineNumberReader(fr);
		try {
			String linea = lnr.readLine();

			StringTokenizer token = null;
			String key = null;
			String dato = null;

			while (linea != null) {
				token = new StringTokenizer(linea, "*");
				key = token.nextToken();
				// The value skips the key and its "*": "A01*12*x" gives key "A01" and value
				// "12*x".
				dato = linea.substring(key.length() + 1);

				this.keymc[0] = key;
				this.keymc[1] = dato;
				this.keymc[2] = tp;

				this.model.addElement(this.keymc);

				// Without a fresh array, every appended element would be the same object holding
				// only the last line's values.
				if (tot)
					this.keymc = new String[3];

				linea = lnr.readLine();
			}
		} finally {
			lnr.close();
		}
	}

/*********************************/
/* caricaModelTrasferimento      */
/*********************************/
	private Vector caricaModelTrasferimento(String nomeFile) {
		//vector model per recovery - Azzera vettore
		this.vettoreMultipli.removeAllElements();
		this.model.removeAllElements();
		// Four slots so plain records can carry both the section type and the section name.
		this.keymc = new String[4];
		LineNumberReader lnr = null;

		try {
			// The prefix from GestioneArchivi.getPrefisso is used as given here, while
			// leggiTabella lower-cases it.
			FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI +
																		 GestioneArchivi.getPrefisso(String.valueOf(nomeFile)) + System.
																		 getProperty("file.separator") +
																		 "param_" +
																		 GestioneArchivi.getPrefisso(String.valueOf(nomeFile)) +
																		 ".txt");

			lnr = new LineNumberReader(fr);

			String tmpTipo = null;
			String tmpSezione = null;
			String nq = null;
			String tipo = null;

			String linea;

			boolean trattino = false;


			linea = lnr.readLine();


			String keyComp = null;
			String value = null;
			StringTokenizer tkn = null;

			while (linea != null) {
      // Blank lines are skipped before any other test.
      if (linea.compareTo("") == 0) {
				linea = lnr.readLine();
				continue;
			} else //fine trattamento righe vuote

			if (linea.startsWith("[pannelli")) {
				// The "[pannelli" part and anything after it are not loaded by this method.
				break; //esce dopo l'ultimo riquadro
			} else

			if (linea.startsWith("[")) { //inizio riquadro (prima sezione compresa)

				//individuo le sezioni
				StringTokenizer ktoken = new StringTokenizer(linea, "*");
				int numeroToken = ktoken.countTokens();
				// A three-token header is kept only if its second-to-last character equals
				// nomeFile: "[A*Sez*2]" is kept only for "2". Otherwise lines are skipped up to
				// the next "[" line.
				if (numeroToken == 3 && !linea.substring(linea.length() - 2, linea.length() - 1).equals(nomeFile)) {

					linea = lnr.readLine();
					while (!linea.startsWith("["))
						linea = lnr.readLine();

				}

				if (!linea.startsWith("[pannelli")) {
					StringTokenizer Cod = new StringTokenizer(linea, "*");
					// With two tokens, "[Tipo*Sez]" gives type "Tipo" and section "Sez". With
					// three tokens, the section is the middle token.
					if (Cod.countTokens() == 2) {
						tmpTipo = Cod.nextToken().substring(1);
						tmpSezione = Cod.nextToken();
						tmpSezione = tmpSezione.substring(0, tmpSezione.length() - 1);

					}
					else {
						tmpTipo = Cod.nextToken().substring(1);
						tmpSezione = Cod.nextToken();
					}

					linea = lnr.readLine();
					// Each new section resets both the "-" marker and the multiple-section type.
					trattino = false;
					tipo = null;

				}
			}

			//nuovo controllo per sezione multipli

			if (linea.startsWith("(")) {
				// A "(X)" line sets tipo to X, for example "(NQ)" gives "NQ".
				tipo = linea.substring(1, linea.length() - 1);

       linea = lnr.readLine();


				// The repeat count comes from the end of the next line: "...*12" gives "12" and
				// "...*3" gives "3". It is later passed to Integer.parseInt.
				if (tipo.equals("NQ")) {
					if (!linea.substring(linea.length() - 2).startsWith("*")) {
						nq = linea.substring(linea.length() - 2);

					}
					else {
						nq = linea.substring(linea.length() - 1);

					}

				}
				// "(F)" returns to plain records, clearing the type and the "-" marker.
				if (tipo.equals("F")){
					tipo=null;
          trattino=false;
        }

			} //fine devo caricare tipo


			// After a "-" line neither record branch below runs, so lines are ignored until the
			// next header or "(F)".
			if (linea.startsWith("-")) {
				trattino = true;
				linea = lnr.readLine();
			}

       // These two line values pull in a whole block file as three-slot records tagged with the
       // current section type.
       if (linea.equals("mattonef") || linea.equals("mattoneg")) {
				this.caricaMattoneContabile(linea, true, tmpTipo);
				// The helper leaves a three-slot array behind; records here need four.
				this.keymc = new String[4];
				linea = lnr.readLine();
			}
			tkn = new StringTokenizer(linea, "*");

			// A plain line becomes [key, rest, type, section].
			if (trattino == false && tipo == null) {
				keyComp = tkn.nextToken();
				value = linea.substring(keyComp.length() + 1);

				this.keymc[0] = keyComp;
				this.keymc[1] = value;
				this.keymc[2] = tmpTipo;
				this.keymc[3] = tmpSezione;

				this.model.addElement(this.keymc);
			}

			if (trattino == false && tipo != null) { //Sezione multipla

				// The NQ line itself is stored with three slots filled and the section slot left
				// null.
				if (tipo.equals("NQ")) {
					String tmp = tkn.nextToken();
					value = linea.substring(tmp.length() + 1);

					this.keymc[0] = tmp;
					this.keymc[1] = value;
					this.keymc[2] = tmpTipo;
					this.model.addElement(this.keymc);
				}

				// Collects consecutive lines as [key, rest, "M"] until a "(", "-" or "[" line,
				// then appends them and their generated copies to model.
				if (tipo.equals("M")) {
					Vector msetter = new Vector();
					while (!linea.startsWith("(") && !linea.startsWith("-") && !linea.startsWith("[")) {
						tkn = new StringTokenizer(linea, "*");
						this.keymc = new String[3];
						keyComp = tkn.nextToken();
						value = linea.substring(keyComp.length() + 1);

						this.keymc[0] = keyComp;
						this.keymc[1] = value;
						this.keymc[2] = tipo;

						msetter.addElement(this.keymc);
						linea = lnr.readLine();
					}

					// vettoreMultipli now refers to msetter after expansion, so getVectorMultipli
					// returns the originals plus the copies.
					vettoreMultipli = creaBeanMultipli(msetter, Integer.parseInt(nq), tipo);
					for (int i = 0; i < vettoreMultipli.size(); i++) {
						this.model.addElement(vettoreMultipli.elementAt(i));
					}

					tipo = null;
				}
			}

			// A fresh array per pass keeps the record just stored from being overwritten.
			this.keymc = new String[4];

			// A header, "(" or "-" line is left unread so the next pass handles it; the M loop
			// stops on such a line.
			if ((!linea.startsWith("(") && !linea.startsWith("-") && !linea.startsWith("["))) {
				linea = lnr.readLine();
			}
		} //fine file

			lnr.close();

		} catch (IOException ie) {
			// A missing file also ends up here, because FileNotFoundException is an IOException.
			this.errori.addElement("E");
			this.errori.addElement("Base informativa danneggiata");
			return null;
		} finally {
			try { if (lnr != null) lnr.close(); } catch (IOException e) {}
		}
		return this.model;
	}

	/**
	 * Extends setter in place and returns it. For i below max, it appends [setter[i][0], new code,
	 * tipo], where the code is built from the first six characters of setter[i][1] and
	 * primoCodice. Copies land at the end, so once i passes the original size it reads earlier
	 * copies. With three lines, entry 3+k is derived from entry k.
	 */
	private Vector creaBeanMultipli(Vector setter, int moltiplicatore, String tipo) {
		/*
		  start ed end sono gli incrementi restituiti da verificaIncremento:
		  da essi si ricava l'incremento per calcolare i codici della
		  sezione multipla contenuta all'interno del setter.
		*/
		int start = MetodiUtili.verificaIncremento(setter)[0];
		int end = MetodiUtili.verificaIncremento(setter)[1];

		// With 3 lines, start 1 and end 0, primoCodice is 4.
		int primoCodice = setter.size() + start - end;
		String[] recup = new String[3];
		String codice = null;
		// Equals (moltiplicatore - 1) × size: a count of 4 over 3 lines appends 9 entries, and a
		// count of 0 or 1 appends none.
		int max = moltiplicatore * setter.size() - setter.size();

		for (int i = 0; i < max; i++) {
			String cod = MetodiUtili.creaCodice( ( (String[]) setter.elementAt(i) )[1].
																					substring(0, 6), primoCodice);
      // When the second character of cod is "0", the code keeps cod's first character after the
      // seventh source character and drops cod's second character.
      if(cod.substring(1,2).equals("0"))
				codice = cod + ( (String[]) setter.elementAt(i))[1].substring(6, 7) +
						cod.substring(0, 1) + cod.substring(2, 4) +
						( (String[]) setter.elementAt(i))[1].substring(10);
			else {
				try {
					// If the eleventh character is "*", it is kept in the tail; otherwise the tail
					// starts one character later.
					if ( ( (String[]) setter.elementAt(i))[1].substring(10, 11).equals("*")) {

						codice = cod + ( (String[]) setter.elementAt(i))[1].substring(6, 7) +
								cod.substring(0, 4) + ( (String[]) setter.elementAt(i))[1].substring(10);
					}
					else {

						codice = cod + ( (String[]) setter.elementAt(i))[1].substring(6, 7) +
								cod.substring(0, 4) + ( (String[]) setter.elementAt(i))[1].substring(11);
					}
				} //end try
				catch (java.lang.StringIndexOutOfBoundsException sioob) {

					// Reached when the source value has fewer than eleven characters, so the same
					// test is made one position earlier.
					if ( ( (String[]) setter.elementAt(i))[1].substring(9, 10).equals("*")) {
						codice = cod + ( (String[]) setter.elementAt(i))[1].substring(6, 7) +
								cod.substring(0, 4) + ( (String[]) setter.elementAt(i))[1].substring(9);
					}
					else {

						codice = cod + ( (String[]) setter.elementAt(i))[1].substring(6, 7) +
								cod.substring(0, 4) + ( (String[]) setter.elementAt(i))[1].substring(10);

					}

				} //end catch
			} //fine else

			recup[0] = ( (String[]) setter.elementAt(i))[0];
			recup[1] = codice;
			recup[2] = tipo;

			setter.addElement(recup);
			// A new array per entry keeps the appended records distinct.
			recup = new String[3];
		} //fine for...

		return setter;
	}

	/**
	 * restituisce il vettore di controlli
	 */
	public Vector getControlli() {
		// Filled only by a model-mode leggiTabella, with the lines that follow a "-" line.
		return controlli;
	}

/*********************************/
/* getInformazioniModel          */
/*********************************/
	public Vector getInformazioniModel(String alias) {
		// Returns every line of "dati/<alias>" unparsed. On failure it returns null after logging
		// a message.
		BufferedReader inFile = null;
		try {

			FileReader frc = new FileReader(new File(" ").getAbsolutePath().trim() + DATI +
																			alias);
			inFile = new BufferedReader(frc);

			//Inizio lettura file
			String rigo = inFile.readLine();

			Vector infoModel = new Vector();

			while (rigo != null) {
				infoModel.addElement(rigo);
				rigo = inFile.readLine();
			}
			inFile.close();
			return infoModel;
		} catch (FileNotFoundException e) {
			this.errori.addElement("E");
			this.errori.addElement(
					"Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		} catch (IOException ioe) {
			this.errori.addElement("E");
			this.errori.addElement(
					"Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		}
	}

/*********************************/
/* getMessaggioErrore            */
/*********************************/
	public Vector getMessaggioErrore() {
		return this.errori;
	}

	/**
	 * Ottiene il modello letto dal file dei parametri.
	 */
	public Vector getModel(String nomeFile, boolean stampa, String tipoComunicazione) {

		// Returns the shared model Vector, which the next load clears, or null when reading fails.
		if (!leggiTabella(GestioneArchivi.getPrefisso(nomeFile),true, tipoComunicazione))
			return null;

		return this.model;

	}

	public Vector getModelTrasferimento(String nomeFile) {
		return (caricaModelTrasferimento(nomeFile));

	}

	/**
	 * Ottiene il vettore di riferimento per la creazione del
	 * prospetto delle riduzioni.
	 */
	public Vector getSpecificheRiduzioni(String alias) {
		BufferedReader inFile = null;

		try {
			String rigo = null;
			FileReader frc = new FileReader(new File(" ").getAbsolutePath().trim() + DATI +
																			alias);
			inFile = new BufferedReader(frc);
			String[] recup = null;

			StringTokenizer tkn = null;

			// Inizio lettura file
			rigo = inFile.readLine();

			Vector infoModel = new Vector();

			while (rigo != null) {
				tkn = new StringTokenizer(rigo, "*");

				recup = new String[2];
				recup[0] = tkn.nextToken();
				// The value always starts at the fifth character, so it matches the key's
				// remainder only for three-character keys such as "AB1*xyz".
				recup[1] = rigo.substring(4);
				infoModel.addElement(recup);
				rigo = inFile.readLine();
			}

			inFile.close();

			return infoModel;
		}

		catch (FileNotFoundException e) {
			this.errori.addElement("E");
			this.errori.addElement(
					"Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		} catch (IOException ioe) {
			this.errori.addElement("E");
			this.errori.addElement(
					"Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		}
	}

/*********************************/
/* getTesta                      */
/*********************************/
	public Vector getTesta() {
		// The header file is reread on every call.
		if (!leggiTesta())
			return null;
		return this.testa;
	}

	/**
	 * Ottiene l'hashtable che contiene la descrizione dei record
	 * e le relative posizioni.
	 */
	public Hashtable getTipoRecord() {
		ServizioPosizioneSet rs = new ServizioPosizioneSet();

		Hashtable h = null;
		try {
			// The path passed is relative ("dati/beans"), unlike the other loaders, which prefix
			// the working directory.
			h = rs.leggi(this.DATI + "beans");
		} catch (IOException e1) {
			this.errori.addElement("E");
			this.errori.addElement("Impossibile creare il file " + this.DATI +
														 "beans");
			return null;
		}
		return h;
	}

	public Vector getVectorMultipli() {

		// Holds the last expanded multiple section from caricaModelTrasferimento; leggiTabella
		// empties it.
		return this.vettoreMultipli;
	}

/*********************************/
/* getView                       */
/*********************************/
	public Vector getView(int pagina, boolean stampa, String tipoComunicazione) {
		// The page number is turned into a string before taking its prefix, and view mode reads
		// only the "[pannelli" part.
		if (!leggiTabella(GestioneArchivi.getPrefisso(String.valueOf(pagina)),false, tipoComunicazione))
			return null;
		return view;
	}

	/**
	 * Legge il file dei parametri: con model a true carica modello e controlli,
	 * altrimenti la vista dei pannelli.
	 * @return false se la lettura fallisce
	 */

	private boolean leggiTabella(String nomeFile, boolean model, String tipoComunicazione) {

		//Azzera vettore
		this.vettoreMultipli.removeAllElements();
		// Every result Vector is emptied first, so results from a previous load are lost even when
		// this read fails.
		this.model.removeAllElements();
		this.controlli.removeAllElements();
		this.view.removeAllElements();
		this.elementiCalcoloVect.removeAllElements();

		String tmpTipo = null;
		String tmpSezione = null;
		String tipo = null;
		int moltiplicatore = 0;
		boolean trattino = false;
		String linea = null;
		String keyComp = null;
		String value = null;
		boolean calcolo = false;
		LineNumberReader lnr = null;

		try {

			FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI +
																		 nomeFile.toLowerCase() + System.
																		 getProperty("file.separator") +
																		 "param_" + nomeFile.toLowerCase() +
																		 ".txt");

			lnr = new LineNumberReader(fr);

			linea = lnr.readLine();

			while (linea != null) {

					//se la linea è vuota leggo la successiva
				if (linea.equals("")) {
					linea = lnr.readLine();
					continue;
				}
					// In model mode, lines before "[pannelli" are parsed and that header ends the
					// loop. In view mode, every line until that header is passed over.
					if (!linea.startsWith("[pannelli") && model) {
						if (linea.startsWith("[")) { //inizio riquadro (prima sezione compresa)
							StringTokenizer ktoken = new StringTokenizer(linea, "*");
							int numeroToken = ktoken.countTokens();
							// The same conditional-header filter as in caricaModelTrasferimento,
							// compared here with tipoComunicazione.
							if (numeroToken == 3 && !linea.substring(linea.length() - 2, linea.length() - 1).equals(tipoComunicazione)) {
								linea = lnr.readLine();
								while (!linea.startsWith("["))
									linea = lnr.readLine();

							}
							if (!linea.startsWith("[pannelli")) {
								StringTokenizer Cod = new StringTokenizer(linea, "*");
								if (Cod.countTokens() == 2) {
									tmpTipo = Cod.nextToken().substring(1);
									tmpSezione = Cod.nextToken();
									tmpSezione = tmpSezione.substring(0, tmpSezione.length() - 1);
								}
								else {
									tmpTipo = Cod.nextToken().substring(1);
									tmpSezione = Cod.nextToken();
								}
								// Keys from a section named "Calcolo" are also collected for
								// getElementiCalcoloVect.
								if (tmpSezione.equals("Calcolo"))
									calcolo = true;
								else
									calcolo = false;
								linea = lnr.readLine();
								trattino = false;
								tipo = null;
							}
							// The line after the header was already read. If a skipped block ended
							// on "[pannelli", that header is reprocessed and stops the loop.
							continue;
						}
						else if (linea.startsWith("-")) {
							trattino = true;
							linea = lnr.readLine();
						}
						StringTokenizer tkn = new StringTokenizer(linea, "*");
						// tipo stays null in this method, so only the "-" marker sends lines to
						// controlli.
						if (trattino == false && tipo == null) {
							// "A01*R5*x" gives the model record [A01, "R5*x", type] and the
							// calculation key "R5"; each line needs at least two tokens.
							String tmp = tkn.nextToken();
							keyComp = tkn.nextToken();

							value = linea.substring(tmp.length() + 1);
							this.keymc[0] = tmp;
							this.keymc[1] = value;
							this.keymc[2] = tmpTipo;
							this.model.addElement(this.keymc);

							if (calcolo)
								this.elementiCalcoloVect.add(keyComp);
						}
						else {
							// A control record keeps the whole line plus the section name and an
							// empty third slot.
							this.keymc[0] = linea;
							this.keymc[1] = tmpSezione;
							this.keymc[2] = "";
							this.controlli.addElement(this.keymc);
						}
					}
					else if (model) {
						break;
					}
					else if (!model && linea.startsWith("[pannelli")) {

						// Consumes the rest of the file as [key, rest] pairs, so the outer loop
						// ends once the following read also returns null.
						if (linea.startsWith("[pannelli")) {
							linea = lnr.readLine();
						}
						while (linea != null) {

							StringTokenizer keytokenizer = new StringTokenizer(linea,
									"*");
							String tmp = keytokenizer.nextToken();
							this.key[0] = tmp;
							this.key[1] = linea.substring(tmp.length() + 1, linea.length());
							this.view.addElement(this.key);
							this.key = new String[2];
							linea = lnr.readLine();

						}
					}
				// A fresh array after each model line keeps stored records and controls distinct.
				if (model) {
					this.keymc = new String[3];
				}
				linea = lnr.readLine();
			}
			lnr.close();
		}
		catch (IOException ie) {
			this.errori.addElement("E");
			this.errori.addElement("Base informativa danneggiata");
			return false;
		}
		finally {
			try { if (lnr != null) lnr.close(); } catch (IOException e) {}
		}
		if (vettoreMultipli.size() > 0) {

		} //fine if vect multipli.size()

		creaBeanMultipli(this.vettoreMultipli, moltiplicatore, tipo);

		return true;
	}

/*********************************/
/* leggiTesta                    */
/*********************************/
	private boolean leggiTesta() {
		//prelevo i dati di testa
		this.testa.removeAllElements();
		BufferedReader inFile = null;
		try {
			FileReader frt = new FileReader(new File(" ").getAbsolutePath().trim() +
																			DATI + "filetesta.prm");
			inFile = new BufferedReader(frt);

			String strTesta = inFile.readLine();

			StringTokenizer tokenizer = null;
			String tmp = null;
			String value = null;

			while (strTesta != null) {
				// A "[" line is replaced by the next line, so one header before each block is
				// skipped.
				if (strTesta.substring(0, 1).compareTo("[") == 0)
					strTesta = inFile.readLine();
				tokenizer = new StringTokenizer(strTesta, "*");

				tmp = tokenizer.nextToken();
				value = strTesta.substring(tmp.length() + 1);
				// Records are [key, rest], like the other loaders, and the buffer is renewed after
				// each add.
				this.key[0] = tmp;
				this.key[1] = value;

				this.testa.addElement(this.key);
				this.key = new String[2];
				strTesta = inFile.readLine();
			}
			inFile.close();
		}
		catch (IOException ie) {
			this.errori.addElement("E");
			this.errori.addElement("Base informativa danneggiata");
			return false;
		}
		finally {
			try { if (inFile != null) inFile.close(); } catch (IOException e) {}
		}
		return true;

	}

	/**
	 * Holds the second-token keys of "Calcolo" sections from the last model-mode leggiTabella.
	 */
	public Vector getElementiCalcoloVect() {
		return this.elementiCalcoloVect;
	}

}
