/*
 * Builds a fixed-width 600-character input record for an external calculation from the field
 * models in a shared Hashtable, writes it to IConst.PATH_FILE_CALCOLO, runs a batch file, then
 * reads a record back from that path to check it and copy results into the same models. The
 * tipologia contribuente ("1" or "2") and modello dichiarazione codes pick one of six layouts.
 * Each layout is a prefix, a model-specific area and a suffix collected in vChiaviCampiCalcolo,
 * which componiStringaUscita walks in order to fill sStringaFile600. On the way back, fixed
 * substring offsets that match those layouts pull amounts out for the post-calculation checks and
 * the transfer into htCampiParametro. Failures surface as FileEccezioni, usually after logging and
 * an "Errore calcolo" dialog on framePrincipale.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;



/**
 * Instances keep state across calls. vChiaviCampiCalcolo and sStringaFile600 are only ever
 * appended to and nothing resets them, so a second scriviFileLunghezza600 call on the same
 * instance appends a second layout and record after the first.
 */
public class ScriviFileCalcolo 
{
	/**
	 * Ordered layout of the output record. Each element is a String[3] of {key, width, type}, read
	 * through the POS_ indexes. The key is a htCampiParametro key, a filler pseudo-key or
	 * ModelloDichiarazione. Entry order and widths alone decide every offset in the record.
	 */
	private Vector vChiaviCampiCalcolo = null;
	/**
	 * Field models keyed by code, supplied by the caller and stored by reference.
	 * componiStringaUscita reads it and copiaInHashTable writes into the same models, so the
	 * caller's table sees every value set after the calculation.
	 */
	private Hashtable htCampiParametro = null;
	/**
	 * Digit code from the caller. Paired with sTipologiaContribuente, it selects the layout in
	 * selezioneModello and the four-character description in
	 * ricavaDescrizioneModelloDichiarazione.
	 */
	private String sModelloDichiarazione = null;
	/**
	 * "1" leads to the Professionisti suffix and read-back methods, and "2" to the Imprese ones.
	 * With any other value selezioneModello adds no entries, and both read-back entry points
	 * throw.
	 */
	private String sTipologiaContribuente = null;

	/**
	 * Record under construction. componiStringaUscita appends one padded chunk per layout entry,
	 * so a matched layout gives 26 prefix + 294 area + 280 suffix = 600 characters, provided each
	 * padded value has its declared width.
	 */
	private String sStringaFile600  = "";
	/**
	 * Indexes into each String[3] layout entry: key at 0, declared width at 1, type at 2.
	 */
	private static int POS_CHIAVE_CAMPO      = 0;
	private static int POS_LUNGHEZZA_CAMPO   = 1;
	private static int POS_TIPO_CAMPO        = 2;
	
	/**
	 * Pseudo-keys that gestioneChiaviParticolari handles before any Hashtable lookup. They are
	 * filled by aggiungiZeriTesta or aggiungiSpaziCoda from an empty string, whatever the entry's
	 * type; the Professionisti suffix even has a FILLER_ZERI entry typed AN.
	 */
	private static String FILLER_ZERI  = "ZERI";
	private static String FILLER_SPAZI = "SPAZI";
	private static String NOME_FILE_ESEGUIBILE = "I8COC993.EXE";
	
	/**
	 * Parent window for every error dialog shown through Messaggio.
	 */
	private JFrame framePrincipale = null;
	/**
	 * Fixed at construction. When true, outgoing amounts go through trasformaEuroInMigliaiaDiLire,
	 * except the nine codes listed in isValueBeanOfAliquotaIva. The flag is also passed to every
	 * trasformaLireInEuro call on the way back.
	 */
	private boolean bValutaInEuro = false;
	
	
	/**
	 * Leaves every field null. The working methods dereference sTipologiaContribuente and
	 * vChiaviCampiCalcolo, so they need the five-argument constructor.
	 */
	public ScriviFileCalcolo()
	{ 

	}

	/**
	 * Keeps the caller's Hashtable itself rather than a copy, and starts an empty layout list that
	 * selezioneModello fills.
	 */
	public ScriviFileCalcolo(String sModelloDichiarazione, String sTipologiaContribuente, Hashtable htCampiParametro, JFrame framePrincipale, boolean bValutaInEuro)
	{
		vChiaviCampiCalcolo = new Vector();
		this.htCampiParametro = htCampiParametro;
		this.sModelloDichiarazione = sModelloDichiarazione;
		this.sTipologiaContribuente = sTipologiaContribuente;
		this.framePrincipale = framePrincipale;
		this.bValutaInEuro = bValutaInEuro;
	}

	/**
	 * Walks vChiaviCampiCalcolo in order and appends one fixed-width chunk per entry to
	 * sStringaFile600. Pseudo-keys get their chunk from gestioneChiaviParticolari; every other key
	 * is looked up in htCampiParametro, formatted by model type, then padded by entry type. A
	 * missing model or an unparsable width throws FileEccezioni, and sStringaFile600 keeps the
	 * chunks already appended.
	 */
	private void componiStringaUscita() throws FileEccezioni
	{
		try
		{
			String sChiaveCampo = null;
			String sStringaAusiliaria = null;
			String sValoreCampo = null;			
			int nLunghezzaCampo;
			GericoModel campo = null;
			
			int nNumeroCampi = vChiaviCampiCalcolo.size();
	
			for(int i = 0; i < nNumeroCampi; ++i)
			{
				String vUnCampo[] = (String[])vChiaviCampiCalcolo.elementAt(i);
				// Keys and widths are trimmed, so stray spaces in the layout tables do not break
				// the lookups.
				sChiaveCampo = vUnCampo[POS_CHIAVE_CAMPO].trim();
				try
				{
					// Widths are stored as strings in the layout tables. A non-numeric width stops
					// the whole record, because every later offset would depend on it.
					nLunghezzaCampo = Integer.parseInt(vUnCampo[POS_LUNGHEZZA_CAMPO].trim());
				}
				catch(Throwable allErr)
				{
					FileEccezioni eccezione = new FileEccezioni();
					eccezione.scriviLog("ScriviFileCalcolo.componiStringaUscita(): errore nella lettura della lunghezza del campo "+sChiaveCampo);
					throw eccezione;
				}
					
				try
				{
					// A non-null result is the finished chunk for a filler or
					// ModelloDichiarazione. Null means the key is an ordinary field to fetch from
					// htCampiParametro below.
					sStringaAusiliaria = gestioneChiaviParticolari(sChiaveCampo, nLunghezzaCampo);
				}
				catch(FileEccezioni fE)
				{
					throw fE;
				}
				
				if (sStringaAusiliaria == null)
				{
					// Every key that is not a pseudo-key must be in the table. A missing model
					// stops the record instead of leaving a blank slot.
					campo = (GericoModel)htCampiParametro.get(sChiaveCampo);
					if (campo == null)
					{
						FileEccezioni eccezione = new FileEccezioni();
						eccezione.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+sChiaveCampo+" non presente nell'hashtable campi.");
						throw eccezione;
					}
					else
					{
						// The first matching instanceof branch wins. Each branch only produces
						// sValoreCampo; the width padding happens once, after the branches.
						if(campo instanceof CodFiscModel)
						{
							sValoreCampo = ((CodFiscModel)campo).getValue().toString().trim();
							// A value whose model reports isCodFisc() false is passed through
							// aggiungiSpaziCoda here at the entry width. It is then padded again
							// below according to the entry type.
							if(((CodFiscModel)campo).isCodFisc() == false)
								sValoreCampo = MetodiUtili.aggiungiSpaziCoda(sValoreCampo, nLunghezzaCampo);
						}
						else if(campo instanceof ValutaNumericModel)
						{
							// le aliquote IVA non vanno convertite in migliaia di lire
							if(bValutaInEuro == true)
							{
								// isValueBeanOfAliquotaIva compares the model's code with a fixed
								// list of nine codes. A match keeps the trimmed value unconverted
								// even when bValutaInEuro is true.
								if(isValueBeanOfAliquotaIva(campo))
									sValoreCampo = ((ValutaNumericModel)campo).getValue().trim();
								else
									sValoreCampo = MetodiUtili.trasformaEuroInMigliaiaDiLire(((ValutaNumericModel)campo).getValue().trim());
							}
							else
								sValoreCampo = ((ValutaNumericModel)campo).getValue().trim();
						}
						else if(campo instanceof ComboBoxModel)
						{
							// alcune combo vengono ricodificate nei valori attesi dal calcolo
							final int doubleToInt = (int)((ComboBoxModel)campo).doubleValue();
							// The (int) cast on the line above truncates toward zero, so 2.9
							// counts as 2. P05401 is collapsed to three values: 0 stays 0, 1, 2
							// and 4 become 1, 3 becomes 2, and any other integer is written as
							// itself. For example, a selection of 4 writes "1".
							if(campo.getCode().equals("P05401"))
							{
								if(doubleToInt == 0)
									sValoreCampo = "0";
								else if(doubleToInt == 1 || doubleToInt == 2 || doubleToInt == 4)
									sValoreCampo = "1";
								else if(doubleToInt == 3)
									sValoreCampo = "2";
								else
									sValoreCampo = doubleToInt+"";
							}
							else if(campo.getCode().equals("Q02301"))
							{
								// Q02301 keeps 0 as 0 and maps 1 through 4 all to 2; any other
								// integer passes through unchanged. For example, 3 writes "2" and
								// 7 writes "7".
								if(doubleToInt == 0)
									sValoreCampo = "0";
								else if(doubleToInt == 1 || doubleToInt == 2 || doubleToInt == 3 || doubleToInt == 4)
									sValoreCampo = "2";
								else
									sValoreCampo = doubleToInt+"";
								
							}
							else
								sValoreCampo = doubleToInt+"";
						}
						else
							sValoreCampo = campo.getValue().trim();
						
						// Type "N" (any case) is padded with aggiungiZeriTesta; every other type,
						// including the prefix's "AM" and the suffix's "AN", goes through
						// aggiungiSpaziCoda. For example, CodiceFiscale is typed AM with width 16,
						// so it takes the aggiungiSpaziCoda path.
						if(vUnCampo[POS_TIPO_CAMPO].trim().equalsIgnoreCase("N"))
							sStringaAusiliaria = MetodiUtili.aggiungiZeriTesta(sValoreCampo, nLunghezzaCampo);
						else
							sStringaAusiliaria = MetodiUtili.aggiungiSpaziCoda(sValoreCampo, nLunghezzaCampo);
					}
				}
				// Chunks are appended strictly in table order. Offsets used on the way back, such
				// as Congruita at 524, assume exactly this order and these widths.
				sStringaFile600 = sStringaFile600 + sStringaAusiliaria;
			}
		}
		catch(FileEccezioni fE)
		{
			throw fE;
		}
	}

	/**
	 * Reads the record back and copies its result slots into htCampiParametro: Professionisti
	 * offsets for tipologia "1", Imprese offsets for "2". Any other tipologia shows a dialog and
	 * throws without touching the table. A read failure has already shown its dialog inside
	 * leggiRecordCalcolo.
	 */
	public void copiaDatiCalcoloInHashTableCampi() throws FileEccezioni
	{
		String sStringaCampi = null;
		
		try
		{
			sStringaCampi = leggiRecordCalcolo();
		}
		catch(FileEccezioni fE)
		{
			throw fE;
		}

		if (sTipologiaContribuente.equalsIgnoreCase("1"))
		{
			try
			{
				trasferisciInHashTableCampiProfessionisti(sStringaCampi);
			}
			catch(FileEccezioni fE)
			{
				throw fE;
			}
		}
		else if (sTipologiaContribuente.equalsIgnoreCase("2"))
		{
			try
			{
				trasferisciInHashTableCampiImprese(sStringaCampi);
			}
			catch(FileEccezioni fE)
			{
				throw fE;
			}
		}
		else
		{
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.copiaDatiCalcoloInHashTableCampi(): tipologia contribuente errata.");
			throw eccezione;
		}
	}

	/**
	 * Sets one model's value from a record slice. A missing key and a value that setValue rejects
	 * with ControlloFormaleException each log, show a dialog and throw. Values set by earlier
	 * calls in the same transfer stay set, because nothing is undone.
	 */
	private void copiaInHashTable(String sChiaveHashtable, String sValoreCampo) throws FileEccezioni
	{
		GericoModel campo = (GericoModel)htCampiParametro.get(sChiaveHashtable);
		if (campo == null)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.copiaInHashTable(): non e' stato possibile prelevare il model del campo "+sChiaveHashtable);
			new Messaggio().lanciaMessaggio(this.framePrincipale, "Errore calcolo.", "E");
			throw eccezione;
		}
		else
		{
			try
			{
				campo.setValue(sValoreCampo);
			}
			catch(ControlloFormaleException cFe)
			{
				FileEccezioni eccezione = new FileEccezioni();
				eccezione.scriviLog("ScriviFileCalcolo.copiaInHashTable(): valore non previsto per il campo "+sChiaveHashtable);
				new Messaggio().lanciaMessaggio(this.framePrincipale, "Errore calcolo.", "E");
				throw eccezione;
			}
			// Puts back the same model instance under the same key; the value change itself
			// already happened through setValue.
			htCampiParametro.put(sChiaveHashtable, campo);
		}
	}

	/**
	 * Checks the record after the calculation. It returns false when a plausibility check fails,
	 * showing the message only if bLanciaMessaggio is true. An unreadable record or an unknown
	 * tipologia throws instead of returning false.
	 */
	public boolean eseguiControlliPostCalcolo(boolean bLanciaMessaggio) throws FileEccezioni
	{
		String sStringaCampi = null;
		boolean bControlliOK = true;
		
		try
		{
			sStringaCampi = leggiRecordCalcolo();
		}
		catch(FileEccezioni fE)
		{
			throw fE;
		}

		if (sTipologiaContribuente.equalsIgnoreCase("2"))
		{
			try
			{
				if (!eseguiControlliPostCalcoloImprese(bLanciaMessaggio, sStringaCampi))
				{
					bControlliOK = false;
				}
			}
			catch(FileEccezioni fE)
			{
				throw fE;
			}
		}
		else if (sTipologiaContribuente.equalsIgnoreCase("1"))
		{
			try
			{
				if (!eseguiControlliPostCalcoloProfessionisti(bLanciaMessaggio, sStringaCampi))
				{
					bControlliOK = false;
				}
			}
			catch(FileEccezioni fE)
			{
				throw fE;
			}
		}
		else
		{
			// Unlike the read failures inside leggiRecordCalcolo, which always show their dialog,
			// this path honours bLanciaMessaggio; the exception is thrown either way.
			if (bLanciaMessaggio)
			{
				new Messaggio().lanciaMessaggio(this.framePrincipale, "Errore calcolo.", "E");
			}
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcolo(): tipologia contribuente errata.");
			throw eccezione;
		}
		return bControlliOK;
	}

	/**
	 * Imprese checks. The amount offsets are chosen from the four-character description at 22..26,
	 * the ModelloDichiarazione slot written after 16+5+1 prefix characters. The checks run in
	 * order: negative ricavi, then negative quote ammortamento, then the Congruita/MaggiorRicavo
	 * pairing. The first one that fails decides the message and the false result.
	 */
	private boolean eseguiControlliPostCalcoloImprese(boolean bLanciaMessaggio, String sStringaCampi) throws FileEccezioni
	{
		long lRicavi                            = 0;
		long lQuoteAmmortamento                 = 0;
		long lCongruita                         = 0;
		long lMaggiorRicavo                     = 0;
		String sModelloQuadro = null;
		
		try
		{
			// 740F and 740G come from modello 2 and 3, which use the PF_RF_RG area. 750A, 750B and
			// 760A use the SP_RF_RG or SC areas, where the same amounts sit 11 characters earlier
			// because those areas have no P01302 field.
			sModelloQuadro = sStringaCampi.substring(22, 26);
			if (sModelloQuadro.equalsIgnoreCase("740F") || sModelloQuadro.equalsIgnoreCase("740G"))
			{
				lQuoteAmmortamento = prelevaQuoteAmmortamentoPersone(sStringaCampi);
				lRicavi = prelevaRicaviPersone(sStringaCampi);
			}
			else if (sModelloQuadro.equalsIgnoreCase("750A") || sModelloQuadro.equalsIgnoreCase("750B") || sModelloQuadro.equalsIgnoreCase("760A"))
			{
				lQuoteAmmortamento = prelevaQuoteAmmortamentoSocieta(sStringaCampi);
				lRicavi = prelevaRicaviSocieta(sStringaCampi);
			}
			else
			{
				FileEccezioni eccezione = new FileEccezioni();
				eccezione.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloImprese(): descrizione modello dichiarazione errato sul file <ricavi00.dat>.");
				throw eccezione;
			}
		}
		catch(Throwable allErr)
		{
			// Every Throwable from the block above is replaced by a new, bare FileEccezioni,
			// including the unknown-model exception just thrown there. The logging already done
			// inside that block is the only record of the cause.
			throw new FileEccezioni();
		}
		try
		{
			// Congruita is the single digit at 524 and MaggiorRicavo the 11 digits at 491..502, as
			// laid out by preparaSufixImprese. A blank or non-digit slice makes parseLong fail and
			// ends in FileEccezioni.
			lCongruita                         = Long.parseLong(sStringaCampi.substring(524, 525));
			lMaggiorRicavo                     = Long.parseLong(sStringaCampi.substring(491, 502));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloProfessionisti(): "+errore.getMessage());
			throw eccezione;
		}

		// Negative totals are possible because Long.parseLong accepts a leading minus, for example
		// "-0000000050" reads as -50.
		if (lRicavi < 0)
		{
			String sMessaggio = "Calcolo non effettuato: verificare la correttezza dei ricavi.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");
				
			return false;
		}
		else if (lQuoteAmmortamento < 0)
		{
			String sMessaggio = "Calcolo non effettuato: verificare la correttezza delle quote di ammortamento.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");
				
			return false;
		}
		else if ((lCongruita == 0) && (lMaggiorRicavo == 0)) 
		{
			String sMessaggio = "Si e' verificato un errore nel calcolo, chiudere la posizione.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");

			return false;
		}
		else if ((lCongruita == 1) && (lMaggiorRicavo != 0)) 
		{
			String sMessaggio = "Si e' verificato un errore nel calcolo, chiudere la posizione.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");

			return false;
		}

		return true;
	}

	/**
	 * Professionisti checks. The three 11-digit amounts at 70, 81 and 92 are, in the RE areas, the
	 * slots written from Q00701, Q00801 and Q00901, after 26 prefix characters and four
	 * 11-character entries. Congruita and the amount at 491 come from the same offsets as for
	 * imprese.
	 */
	private boolean eseguiControlliPostCalcoloProfessionisti(boolean bLanciaMessaggio, String sStringaCampi) throws FileEccezioni
	{
		long lAmmortamentiSpese = 0;
		long lUtilizzoBeni = 0;
		long lCessioniBeni = 0;
		long lCongruita = 0;
		long lMaggioriCompensi = 0;

		try
		{
			lAmmortamentiSpese  = Long.parseLong(sStringaCampi.substring(70, 81));
			lUtilizzoBeni = Long.parseLong(sStringaCampi.substring(81, 92));
			lCessioniBeni = Long.parseLong(sStringaCampi.substring(92, 103));
			lCongruita = Long.parseLong(sStringaCampi.substring(524, 525));
			lMaggioriCompensi = Long.parseLong(sStringaCampi.substring(491, 502));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloProfessionisti(): "+errore.getMessage());
			throw eccezione;
		}

		// For example, 1000 + 200 - 1500 = -300 fails here. When the sum is zero or more, the
		// Congruita/MaggioriCompensi pairing is tested with the same rules as the imprese check.
		if (((lAmmortamentiSpese + lUtilizzoBeni) - lCessioniBeni) < 0)
		{
			String sMessaggio = "Calcolo non effettuato: verificare la correttezza delle quote di ammortamento.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");
				
			return false;
		}
		else if ((lCongruita == 0) && (lMaggioriCompensi == 0)) 
		{
			String sMessaggio = "Si e' verificato un errore nel calcolo, chiudere la posizione.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");

			return false;
		}
		else if ((lCongruita == 1) && (lMaggioriCompensi != 0)) 
		{
			String sMessaggio = "Si e' verificato un errore nel calcolo, chiudere la posizione.";
		
			if(bLanciaMessaggio)
				new Messaggio().lanciaMessaggio(framePrincipale, sMessaggio, "E");

			return false;
		}
		
		return true;
	}

	/**
	 * Returns the finished chunk for a pseudo-key, or null for an ordinary field.
	 * ModelloDichiarazione returns the four-character description unpadded, which already matches
	 * its width of 4. An unmatched tipologia/modello pair yields an empty description and a
	 * FileEccezioni.
	 */
	private String gestioneChiaviParticolari(String sCampo, int nLunghezzaCampo) throws FileEccezioni
	{
		try
		{
			if (sCampo.equalsIgnoreCase(FILLER_ZERI))
			{
				return MetodiUtili.aggiungiZeriTesta("", nLunghezzaCampo);
			}
			else if (sCampo.equalsIgnoreCase(FILLER_SPAZI))
			{
				return MetodiUtili.aggiungiSpaziCoda("", nLunghezzaCampo);
			}
			else if (sCampo.equalsIgnoreCase("ModelloDichiarazione"))
			{
				String sDescrizioneModello = ricavaDescrizioneModelloDichiarazione();
				if (sDescrizioneModello.equalsIgnoreCase(""))
				{
					FileEccezioni fE = new FileEccezioni();
					fE.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+sCampo+" errato");
					throw fE;
				}
				else
					return sDescrizioneModello;
			}
			else
				return null;
		}
		catch(FileEccezioni fE)
		{
			// This catch adds a second log line for the same failure before rethrowing, so an
			// empty description is logged twice.
			fE.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+sCampo+" errato");
			throw fE;
		}
	}

	/**
	 * True when the trimmed code matches one of nine codes, ignoring case. These codes are
	 * P02801..P03201 from the imprese suffix and Q01301..Q01601 from the professionisti suffix.
	 */
	private boolean isValueBeanOfAliquotaIva(GericoModel campo)
	{
		boolean bResult = false;
		if((campo.getCode().trim().equalsIgnoreCase("P02801")) ||
				(campo.getCode().trim().equalsIgnoreCase("P02901")) ||
				(campo.getCode().trim().equalsIgnoreCase("P03001")) ||
				(campo.getCode().trim().equalsIgnoreCase("P03101")) ||
				(campo.getCode().trim().equalsIgnoreCase("P03201")) ||
				(campo.getCode().trim().equalsIgnoreCase("Q01301")) ||
				(campo.getCode().trim().equalsIgnoreCase("Q01401")) ||
				(campo.getCode().trim().equalsIgnoreCase("Q01501")) ||
				(campo.getCode().trim().equalsIgnoreCase("Q01601")))
			bResult = true;
		
		return bResult;
	}

	/**
	 * Loads IConst.PATH_FILE_CALCOLO through GestioneArchivi.leggiFile and returns the first 600
	 * characters of its first element. A null list, a blank first element or a first element
	 * shorter than 600 each show a dialog and throw. Characters past 600 are dropped.
	 */
	private String leggiRecordCalcolo() throws FileEccezioni
	{
		String sRecord = null;
		Vector vListaRecord = null;
		
		try
		{
			vListaRecord = GestioneArchivi.leggiFile(IConst.PATH_FILE_CALCOLO);
		}
		catch(FileEccezioni fE)
		{
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
			throw fE;
		}
		
		// The null test comes first, so elementAt is never called on a null list.
		if (vListaRecord == null || ((String)vListaRecord.elementAt(0)).trim().equals(""))
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.leggiRecordCalcolo(): prima record file ricavi00.dat vuoto.");
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
			throw eccezione;
		}
		else
		{
			sRecord = (String)vListaRecord.elementAt(0);
		}

		// il record di calcolo ha lunghezza fissa di 600 caratteri
		try
		{
			return sRecord.substring(0, 600);
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.leggiRecordCalcolo(): errore lunghezza record.");
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
			throw eccezione;
		}
	}

	/**
	 * Net amount for the PF_RF_RG area: six 11-digit slots from 125 to 191, combined as a - b - c
	 * + d + e - f. For example, 500, 100, 50, 20, 10 and 5 give 500-100-50+20+10-5 = 375. A
	 * negative result fails the check in eseguiControlliPostCalcoloImprese.
	 */
	private long prelevaQuoteAmmortamentoPersone(String sStringaCampi) throws FileEccezioni
	{
		long lAmmortamentoBeniTerra = 0;
		long lPlusvalenze = 0;
		long lMinusvalenze = 0;
		long lErroriAmmortamentoBeniTerra = 0;
		long lErroriPlusvalenze = 0;
		long lErroriMinusvalenze = 0;
		try
		{
			lAmmortamentoBeniTerra = Long.parseLong(sStringaCampi.substring(125, 136));
			lPlusvalenze = Long.parseLong(sStringaCampi.substring(136, 147));
			lMinusvalenze = Long.parseLong(sStringaCampi.substring(147, 158));
			lErroriAmmortamentoBeniTerra = Long.parseLong(sStringaCampi.substring(158, 169));
			lErroriPlusvalenze = Long.parseLong(sStringaCampi.substring(169, 180));
			lErroriMinusvalenze = Long.parseLong(sStringaCampi.substring(180, 191));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.prelevaQuoteAmmortamentoPersone(): "+errore.getMessage());
			throw eccezione;
		}
		return (lAmmortamentoBeniTerra - lPlusvalenze - lMinusvalenze + lErroriAmmortamentoBeniTerra + lErroriPlusvalenze - lErroriMinusvalenze);
	}

	/**
	 * Same formula as prelevaQuoteAmmortamentoPersone, read 11 characters earlier (114 to 180).
	 * The SP and SC areas have one fewer 11-character field ahead of these slots.
	 */
	private long prelevaQuoteAmmortamentoSocieta(String sStringaCampi) throws FileEccezioni
	{
		long lAmmortamentoBeniTerra = 0;
		long lPlusvalenze = 0;
		long lMinusvalenze = 0;
		long lErroriAmmortamentoBeniTerra = 0;
		long lErroriPlusvalenze = 0;
		long lErroriMinusvalenze = 0;
		try
		{
			lAmmortamentoBeniTerra = Long.parseLong(sStringaCampi.substring(114, 125));
			lPlusvalenze = Long.parseLong(sStringaCampi.substring(125, 136));
			lMinusvalenze = Long.parseLong(sStringaCampi.substring(136, 147));
			lErroriAmmortamentoBeniTerra = Long.parseLong(sStringaCampi.substring(147, 158));
			lErroriPlusvalenze = Long.parseLong(sStringaCampi.substring(158, 169));
			lErroriMinusvalenze = Long.parseLong(sStringaCampi.substring(169, 180));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.prelevaQuoteAmmortamentoSocieta(): "+errore.getMessage());
			throw eccezione;
		}
		return (lAmmortamentoBeniTerra - lPlusvalenze - lMinusvalenze + lErroriAmmortamentoBeniTerra + lErroriPlusvalenze - lErroriMinusvalenze);
	}

	/**
	 * Combines seven 11-digit slots from 191 to 268 as r + p - q + s - t - (u - v), so the last
	 * slot is effectively added back. For example, 1000, 200, 50, 30, 20, 10 and 5 give
	 * 1000+200-50+30-20-(10-5) = 1155.
	 */
	private long prelevaRicaviPersone(String sStringaCampi) throws FileEccezioni
	{
		long lRicavi = 0;
		long lProventiReddito = 0;
		long lPlusvalenze = 0;
		long lProventiNonTassabili = 0;
		long lMinusvalenzeLuglio = 0;
		long lMinusvalenzeOttobre = 0;
		long lErroriProventiLuglio = 0;
		try
		{
			lRicavi = Long.parseLong(sStringaCampi.substring(191, 202));
			lProventiReddito = Long.parseLong(sStringaCampi.substring(202, 213));
			lPlusvalenze = Long.parseLong(sStringaCampi.substring(213, 224));
			lProventiNonTassabili = Long.parseLong(sStringaCampi.substring(224, 235));
			lMinusvalenzeLuglio = Long.parseLong(sStringaCampi.substring(235, 246));
			lMinusvalenzeOttobre = Long.parseLong(sStringaCampi.substring(246, 257));
			lErroriProventiLuglio = Long.parseLong(sStringaCampi.substring(257, 268));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.prelevaRicaviPersone(): "+errore.getMessage());
			throw eccezione;
		}
		return lRicavi+lProventiReddito-lPlusvalenze+lProventiNonTassabili-lMinusvalenzeLuglio-(lMinusvalenzeOttobre-lErroriProventiLuglio);
	}

	/**
	 * Same formula as prelevaRicaviPersone, with every slot 11 characters earlier (180 to 257) to
	 * match the SP and SC areas.
	 */
	private long prelevaRicaviSocieta(String sStringaCampi) throws FileEccezioni
	{
		long lRicavi = 0;
		long lProventiReddito = 0;
		long lPlusvalenze = 0;
		long lProventiNonTassabili = 0;
		long lMinusvalenzeLuglio = 0;
		long lMinusvalenzeOttobre = 0;
		long lErroriProventiLuglio = 0;
		try
		{
			lRicavi = Long.parseLong(sStringaCampi.substring(180, 191));
			lProventiReddito = Long.parseLong(sStringaCampi.substring(191, 202));
			lPlusvalenze = Long.parseLong(sStringaCampi.substring(202, 213));
			lProventiNonTassabili = Long.parseLong(sStringaCampi.substring(213, 224));
			lMinusvalenzeLuglio = Long.parseLong(sStringaCampi.substring(224, 235));
			lMinusvalenzeOttobre = Long.parseLong(sStringaCampi.substring(235, 246));
			lErroriProventiLuglio = Long.parseLong(sStringaCampi.substring(246, 257));
		}
		catch(Throwable errore)
		{
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.prelevaRicaviSocieta(): "+errore.getMessage());
			throw eccezione;
		}
		return lRicavi+lProventiReddito-lPlusvalenze+lProventiNonTassabili-lMinusvalenzeLuglio-(lMinusvalenzeOttobre-lErroriProventiLuglio);
	}

	/**
	 * Area for tipologia 1, modello 8. It holds fifteen 11-character slots, a 77 filler, the 1-,
	 * 3- and 1-character fields, a 25 filler and two 11-character slots: 165+77+5+25+22 = 294
	 * characters, covering offsets 26..320. Q02301 here is recoded by componiStringaUscita.
	 */
	private void prepara_area_tabellare_UNICO_ENC_RE()
	{
		String[] vUnCampo = {"Q00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnCN = {"Q00201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCN);
		String[] vUnFC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFC);
		String[] vUnFPC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPC);
		String[] vUnCE = {"Q00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCE);
		String[] vUnCF = {"Q00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCF);
		String[] vUnCG = {"Q00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCG);
		String[] vUnCB = {"Q00601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCB);
		String[] vUnCA = {"Q00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCA);
		String[] vUnCC = {"Q00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnFCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFCd);
		String[] vUnFPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPCd);
		String[] vUnFPPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPPCd);
		String[] vUnE = {"Q01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnE);
		String[] vUnF = {"Q01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnF);
		String[] vUnFP2 = {FILLER_ZERI, "77", "N"};
		vChiaviCampiCalcolo.addElement(vUnFP2);		
		String[] vUnNewDati = {"Q01701", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnNewDati);		
		String[] vUnNumDipendenti = {"Q02302", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnNumDipendenti);		
		String[] vUnVariaz = {"Q02301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnVariaz);		
		String[] vUnFG = {FILLER_ZERI, "25", "N"};
		vChiaviCampiCalcolo.addElement(vUnFG);		
		String[] vUnPC = {"Q00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC);		
		String[] vUnPP = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPP);		
	}

	/**
	 * Same entries, widths and order as the ENC_RE area, and the same suffix. Modello 1 and
	 * modello 8 records therefore share every offset; only the description written at 22..26 tells
	 * them apart.
	 */
	private void prepara_area_tabellare_UNICO_PF_RE()
	{
		String[] vUnCampo = {"Q00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnCN = {"Q00201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCN);
		String[] vUnFC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFC);
		String[] vUnFPC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPC);
		String[] vUnCE = {"Q00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCE);
		String[] vUnCF = {"Q00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCF);
		String[] vUnCG = {"Q00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCG);
		String[] vUnCB = {"Q00601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCB);
		String[] vUnCA = {"Q00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCA);
		String[] vUnCC = {"Q00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnFCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFCd);
		String[] vUnFPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPCd);
		String[] vUnFPPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPPCd);
		String[] vUnE = {"Q01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnE);
		String[] vUnF = {"Q01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnF);
		String[] vUnFP2 = {FILLER_ZERI, "77", "N"};
		vChiaviCampiCalcolo.addElement(vUnFP2);		
		String[] vUnNewDati = {"Q01701", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnNewDati);		
		String[] vUnNumDipendenti = {"Q02302", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnNumDipendenti);		
		String[] vUnVariaz = {"Q02301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnVariaz);		
		String[] vUnFG = {FILLER_ZERI, "25", "N"};
		vChiaviCampiCalcolo.addElement(vUnFG);		
		String[] vUnPC = {"Q00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC);		
		String[] vUnPP = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPP);		
	}

	/**
	 * Area for tipologia 2, modello 2 or 3: twenty-two 11-character fields, including P01302,
	 * which the SP and SC areas lack. Then come 1+3+1+5+5 short fields, a 15 filler and two
	 * 11-character fields, 294 characters in all. P01801 therefore starts at 26+9*11 = 125, where
	 * prelevaQuoteAmmortamentoPersone reads.
	 */
	private void prepara_area_tabellare_UNICO_PF_RF_RG()
	{
		String[] vUnCampo = {"P00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnRNEIM = {"P00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNEIM);
		String[] vUnQA = {"P00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA);
		String[] vUnCC = {"P01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnRV = {"P01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRV);
		String[] vUnCC2 = {"P01201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC2);
		String[] vUnQRFROMI = {"P01501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFROMI);
		String[] vUnQRGCE = {"P01302", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGCE);
		String[] vUnQRGOC = {"P01402", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGOC);				
		String[] vUnQRGREDDTP = {"P01801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGREDDTP);				
		String[] vUnQRGRDP = {"P01901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP);				
		String[] vUnQRGRDP2 = {"P02001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP2);				
		String[] vUnQRGROMPF = {"P02201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGROMPF);				
		String[] vUnRMLG = {"P02301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLG);				
		String[] vUnRMLPF = {"P02401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLPF);				
		String[] vUnRNC = {"P02501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNC);				
		String[] vUnR = {"P02601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnR);				
		String[] vUnTCR = {"P02602", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnTCR);				
		String[] vUnQRFPSRA = {"P00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRA);				
		String[] vUnQRFPSRB = {"P00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRB);				
		String[] vUnQRFP = {"P00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFP);				
		String[] vUnQRFM = {"P00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFM);				
		String[] vUnNewdati = {"P03301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnNewdati);				
		String[] vUnND = {"P05402", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnND);				
		String[] vUnME = {"P05401", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnME);				
		String[] vUnRVI = {"P01401", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnRVI);				
		String[] vUnRVI2 = {"P01301", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnRVI2);				
		String[] vUnFFEAP = {FILLER_ZERI, "15", "N"};
		vChiaviCampiCalcolo.addElement(vUnFFEAP);				
		String[] vUnV = {"P01601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnV);				
		String[] vUnVR = {"P01701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVR);				
	}

	/**
	 * Area for modello 7. Without P01302, an 11-character zero filler after P00401 keeps the
	 * amount block at 242. Without P01301, a 20 filler replaces the 5+15 of PF_RF_RG, so the area
	 * stays 294 and the suffix still starts at 320.
	 */
	private void prepara_area_tabellare_UNICO_SC()
	{
		String[] vUnCampo = {"P00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnRNEIM = {"P00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNEIM);
		String[] vUnQA = {"P00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA);
		String[] vUnCC = {"P01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnRV = {"P01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRV);
		String[] vUnCC2 = {"P01201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC2);
		String[] vUnQRFROMI = {"P01501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFROMI);
		String[] vUnQRGCE = {"P01402", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGCE);
		String[] vUnQRGREDDTP = {"P01801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGREDDTP);				
		String[] vUnQRGRDP = {"P01901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP);				
		String[] vUnQRGRDP2 = {"P02001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP2);				
		String[] vUnQRGROMPF = {"P02201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGROMPF);				
		String[] vUnRMLG = {"P02301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLG);				
		String[] vUnRMLPF = {"P02401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLPF);				
		String[] vUnRNC = {"P02501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNC);				
		String[] vUnR = {"P02601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnR);				
		String[] vUnTCR = {"P02602", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnTCR);				
		String[] vUnQRFPSRA = {"P00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRA);				
		String[] vUnQRFPSRB = {"P00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRB);				
		String[] vUnQRFP = {"P00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFP);				
		String[] vUnQRFM = {"P00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFM);				
		String[] vUnF = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnF);		
		String[] vUnND = {"P03301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnND);				
		String[] vUnNumDipendenti = {"P05402", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnNumDipendenti);				
		String[] vUnME = {"P05401", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnME);				
		String[] vUnRVICPAP = {"P01401", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnRVICPAP);				
		String[] vUnFFEAP = {FILLER_ZERI, "20", "N"};
		vChiaviCampiCalcolo.addElement(vUnFFEAP);				
		String[] vUnV = {"P01601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnV);				
		String[] vUnVR = {"P01701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVR);				
	}

	/**
	 * Area for modello 4. It matches ENC_RE up to Q02301, then splits that layout's 25 filler into
	 * a 5 filler and four 5-character fields Q01801..Q02101, so the total is still 294.
	 */
	private void prepara_area_tabellare_UNICO_SP_RE()
	{
		String[] vUnCampo = {"Q00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnCN = {"Q00201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCN);
		String[] vUnFC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFC);
		String[] vUnFPC = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPC);
		String[] vUnCE = {"Q00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCE);
		String[] vUnCF = {"Q00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCF);
		String[] vUnCG = {"Q00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCG);
		String[] vUnCB = {"Q00601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCB);
		String[] vUnCA = {"Q00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCA);
		String[] vUnCC = {"Q00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnFCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFCd);
		String[] vUnFPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPCd);
		String[] vUnFPPCd = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPPCd);
		String[] vUnE = {"Q01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnE);
		String[] vUnF = {"Q01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnF);
		String[] vUnFP2 = {FILLER_ZERI, "77", "N"};
		vChiaviCampiCalcolo.addElement(vUnFP2);		
		String[] vUnNewDati = {"Q01701", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnNewDati);		
		String[] vUnNumDipendenti = {"Q02302", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnNumDipendenti);		
		String[] vUnVariaz = {"Q02301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnVariaz);		
		String[] vUnFG = {FILLER_ZERI, "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnFG);		
		String[] vUnPC = {"Q01801", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC);		
		String[] vUnPC2 = {"Q01901", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC2);		
		String[] vUnPC3 = {"Q02001", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC3);		
		String[] vUnPC4 = {"Q02101", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC4);		
		String[] vUnPP = {"Q00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPP);		
		String[] vUnPPP = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPPP);		
	}

	/**
	 * Area for modello 5 or 6: the same amount block as SC. The 20 characters that SC leaves as
	 * filler after P01401 carry four 5-character fields P03401..P03701.
	 */
	private void prepara_area_tabellare_UNICO_SP_RF_RG()
	{
		String[] vUnCampo = {"P00101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vUnRNEIM = {"P00901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNEIM);
		String[] vUnQA = {"P00501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA);
		String[] vUnCC = {"P01001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC);
		String[] vUnRV = {"P01101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRV);
		String[] vUnCC2 = {"P01201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCC2);
		String[] vUnQRFROMI = {"P01501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFROMI);
		String[] vUnQRGCE = {"P01402", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGCE);
		String[] vUnQRGREDDTP = {"P01801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGREDDTP);				
		String[] vUnQRGRDP = {"P01901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP);				
		String[] vUnQRGRDP2 = {"P02001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGRDP2);				
		String[] vUnQRGROMPF = {"P02201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRGROMPF);				
		String[] vUnRMLG = {"P02301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLG);				
		String[] vUnRMLPF = {"P02401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRMLPF);				
		String[] vUnRNC = {"P02501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRNC);				
		String[] vUnR = {"P02601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnR);				
		String[] vUnTCR = {"P02602", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnTCR);				
		String[] vUnQRFPSRA = {"P00701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRA);				
		String[] vUnQRFPSRB = {"P00801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFPSRB);				
		String[] vUnQRFP = {"P00301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFP);				
		String[] vUnQRFM = {"P00401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQRFM);				
		String[] vUnF = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnF);		
		String[] vUnND = {"P03301", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnND);				
		String[] vUnNumDipendenti = {"P05402", "3", "N"};
		vChiaviCampiCalcolo.addElement(vUnNumDipendenti);				
		String[] vUnME = {"P05401", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnME);				
		String[] vUnRVICPAP = {"P01401", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnRVICPAP);				
		String[] vUnPC = {"P03401", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC);				
		String[] vUnPC2 = {"P03501", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC2);				
		String[] vUnPC3 = {"P03601", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC3);				
		String[] vUnPC4 = {"P03701", "5", "N"};
		vChiaviCampiCalcolo.addElement(vUnPC4);				
		String[] vUnV = {"P01601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnV);				
		String[] vUnVR = {"P01701", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVR);				
	}

	/**
	 * Each prepara_ method builds a complete layout as a 26-character prefix, a 294-character area
	 * and a 280-character suffix. The suffix ties the layout to the read-back side: RE layouts get
	 * the Professionisti suffix, RF_RG and SC layouts the Imprese one.
	 */
	private void prepara_UNICO_ENC_RE()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_ENC_RE();
		preparaSufixProfessionisti();
	}

	private void prepara_UNICO_PF_RE()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_PF_RE();
		preparaSufixProfessionisti();
	}

	private void prepara_UNICO_PF_RF_RG()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_PF_RF_RG();
		preparaSufixImprese();
	}

	private void prepara_UNICO_SC()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_SC();
		preparaSufixImprese();
	}

	private void prepara_UNICO_SP_RE()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_SP_RE();
		preparaSufixProfessionisti();
	}

	private void prepara_UNICO_SP_RF_RG()
	{
		preparaPrefix();
		prepara_area_tabellare_UNICO_SP_RF_RG();
		preparaSufixImprese();
	}

	/**
	 * Common 26-character prefix: 16 + 5 + 1 + 4. CodiceFiscale, CodiceAttivita93 and
	 * TipologiaContribuente come from htCampiParametro like any field; ModelloDichiarazione is
	 * resolved by gestioneChiaviParticolari, and its 4 characters end at offset 26.
	 */
	private void preparaPrefix()
	{
		String[] vUnCampo = {"CodiceFiscale", "16", "AM"};
		vChiaviCampiCalcolo.addElement(vUnCampo);
		String[] vCAA = {"CodiceAttivita93", "5", "AM"};
		vChiaviCampiCalcolo.addElement(vCAA);
		String[] vDP = {"TipologiaContribuente", "1", "AM"};
		vChiaviCampiCalcolo.addElement(vDP);
		String[] vUnMDU = {"ModelloDichiarazione", "4", "AM"};
		vChiaviCampiCalcolo.addElement(vUnMDU);
	}

	/**
	 * Imprese suffix, 280 characters from offset 320. The slots from 387 on are the ones
	 * trasferisciInHashTableCampiImprese reads back: AliquotaIvaMedia at 387, CostoVendutoSegno at
	 * 391, amounts from 392, Congruita at 524, flags to 534 and four amounts to 578, then a
	 * 22-space trailer ending at 600. Every non-filler key must also exist in htCampiParametro
	 * when writing.
	 */
	private void preparaSufixImprese()
	{
		String[] vUnFiller = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFiller);
		// Typed AN, so this one-character value takes the aggiungiSpaziCoda path instead of zero
		// padding.
		String[] vUnSegno = {"P02701", "1", "AN"};
		vChiaviCampiCalcolo.addElement(vUnSegno);
		String[] vUnRI = {"P02801", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRI);
		String[] vUnRF = {"P02901", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRF);
		String[] vUnLCI = {"P03001", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnLCI);
		String[] vUnLCF = {"P03101", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnLCF);
		String[] vUnSpeseLCF = {"P03201", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnSpeseLCF);
		String[] vUnAIM = {"AliquotaIvaMedia", "4", "N"};
		vChiaviCampiCalcolo.addElement(vUnAIM);
		String[] vUnSEGC = {"CostoVendutoSegno", "1", "AN"};
		vChiaviCampiCalcolo.addElement(vUnSEGC);
		String[] vUnCosV = {"CostoVenduto", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCosV);
		String[] vUnCPS = {"CostoProduzioneServizi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCPS);
		String[] vUnSPE = {"SpesePersonale", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnSPE);
		String[] vUnAS = {"AcquistiServizi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnAS);
		String[] vUnVBS = {"ValoreBeniStrumentali1", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVBS);
		String[] vUnQS = {"QuoteSpettantiCollaboratori", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQS);
		String[] vUnPU = {"PartecipazioneUtili1", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPU);
		String[] vUnQA = {"QuoteAmmortamento", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA);
		String[] vUnRA = {"Ricavi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRA);
		String[] vUnMR = {"MaggiorRicavo", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnMR);
		String[] vUnID = {"IvaDovuta", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnID);
		String[] vUnRFP = {"RicavoFinalePuntuale", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnRFP);
		String[] vUnC = {"Congruita", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnC);
		String[] vUnCFE = {"CodiceFiscaleErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnCFE);
		String[] vUnAE = {"AttivitaEsclusa", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnAE);
		String[] vUnA = {"AttivitaErrata", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnA);
		String[] vUnTCE = {"TipoContribuenteErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnTCE);
		String[] vUnMQE = {"ModelloQuadroErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnMQE);
		String[] vUnFRF = {"FlagRicavo", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnFRF);
		String[] vUnEG = {"ErroreGenerico", "2", "N"};
		vChiaviCampiCalcolo.addElement(vUnEG);
		String[] vUnVN = {"VariabiliNegative", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnVN);
		String[] vUnQIS = {"QuoteImputateSoci", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQIS);
		String[] vUnVBSA2 = {"ValoreBeniStrumentali2", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVBSA2);
		String[] vUnPU2 = {"PartecipazioneUtili2", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnPU2);
		String[] vUnQCF = {"QuoteCollaboratoriFamiliari", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQCF);		
		String[] vUnFT = {FILLER_SPAZI, "22", "AN"};
		vChiaviCampiCalcolo.addElement(vUnFT);
	}

	/**
	 * Professionisti suffix: the same length and the same result offsets from 387 as the imprese
	 * one, so Congruita at 524 and the amount at 491 line up for both checks. Slots without a
	 * professionisti counterpart are zero fillers, for example 469..480 and 556..578.
	 */
	private void preparaSufixProfessionisti()
	{
		String[] vUnFiller = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFiller);
		String[] vUnMod = {"Q01201", "1", "AN"};
		vChiaviCampiCalcolo.addElement(vUnMod);
		String[] vUnCT = {"Q01301", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCT);
		String[] vUnC = {"Q01401", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnC);
		String[] vUnQA = {"Q01501", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA);
		String[] vUnCL = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCL);
		String[] vUnSCF1920 = {"Q01601", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnSCF1920);
		String[] vUnAIM = {"AliquotaIvaMedia", "4", "N"};
		vChiaviCampiCalcolo.addElement(vUnAIM);
		// Gets zeros despite the AN type, because fillers are resolved before the type is looked
		// at. It sits where the imprese suffix has CostoVendutoSegno.
		String[] vUnRN1 = {FILLER_ZERI, "1", "AN"};
		vChiaviCampiCalcolo.addElement(vUnRN1);
		String[] vUnCT2 = {"CompensiTerzi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCT2);
		String[] vUnC2 = {"Consumi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnC2);
		String[] vUnQA2 = {"QuoteAmmortamento", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQA2);
		String[] vUnSP = {"SpesePersonale", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnSP);
		String[] vUnSC = {"SpeseCollaboratori", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnSC);
		String[] vUnBS1 = {"ValoreBeniStrumentali1", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnBS1);
		String[] vUnAP = {"AltreSpese", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnAP);
		String[] vUnFPL = {FILLER_ZERI, "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnFPL);
		String[] vUnC3 = {"Compensi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnC3);
		String[] vUnMC = {"MaggioriCompensi", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnMC);
		String[] vUnIVA = {"IvaDovuta", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnIVA);
		String[] vUnCFP = {"CompensoFinalePuntuale", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnCFP);
		String[] vUnC4 = {"Congruita", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnC4);
		String[] vUnCFE = {"CodiceFiscaleErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnCFE);
		String[] vUnAE = {"AttivitaEsclusa", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnAE);
		String[] vUnA = {"AttivitaErrata", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnA);
		String[] vUnTCE = {"TipoContribuenteErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnTCE);
		String[] vUnMQE = {"ModelloQuadroErrato", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnMQE);
		String[] vUnFRF = {"FlagRicavo", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnFRF);
		String[] vUnEG = {"ErroreGenerico", "2", "N"};
		vChiaviCampiCalcolo.addElement(vUnEG);
		String[] vUnVN = {"VariabiliNegative", "1", "N"};
		vChiaviCampiCalcolo.addElement(vUnVN);
		String[] vUnQIS = {"QuoteImputateSoci", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnQIS);
		String[] vUnVBSA2 = {"ValoreBeniStrumentali2", "11", "N"};
		vChiaviCampiCalcolo.addElement(vUnVBSA2);
		String[] vUnFK = {FILLER_ZERI, "22", "N"};
		vChiaviCampiCalcolo.addElement(vUnFK);
		String[] vUnFT = {FILLER_SPAZI, "22", "AN"};
		vChiaviCampiCalcolo.addElement(vUnFT);
	}

	/**
	 * Maps a tipologia/modello pair to a four-character description: 2/2 740F, 2/3 740G, 2/5 750A,
	 * 2/6 750B, 2/7 760A, 1/1 740E, 1/4 750C, 1/8 760I. These are the same eight pairs
	 * selezioneModello accepts. Any other pair yields an empty string, which
	 * gestioneChiaviParticolari treats as an error.
	 */
	private String ricavaDescrizioneModelloDichiarazione()
	{
		String sDescrizioneModello = "";

		if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("2"))
			sDescrizioneModello = "740F";
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("3"))
			sDescrizioneModello = "740G";
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("5"))
			sDescrizioneModello = "750A";
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("6"))
			sDescrizioneModello = "750B";
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("7"))
			sDescrizioneModello = "760A";
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("1"))
			sDescrizioneModello = "740E";
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("4"))
			sDescrizioneModello = "750C";
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("8"))
			sDescrizioneModello = "760I";
			
		return sDescrizioneModello;
	}
	
	/**
	 * Runs calcolo.bat from IConst.PATH_INIZIALE and blocks the calling thread until it ends. Only
	 * a launch IOException or an interrupt counts as a failure here. The exit value from waitFor
	 * is not read, so the outcome is judged only by reading the record back.
	 */
	public void richiamaCalcoloInC() throws FileEccezioni
	{
		try
		{
			Process processo = Runtime.getRuntime().exec(IConst.PATH_INIZIALE+"calcolo.bat");
		
			try
			{
				processo.waitFor();
			}
			catch(InterruptedException iE)
			{
				new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
				FileEccezioni eccezione = new FileEccezioni();
				eccezione.scriviLog("ScriviFileCalcolo.richiamaCalcoloInC(): "+iE.getMessage());
				throw eccezione;
			}
		}
		catch(IOException ioE)
		{
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo.", "E");
			FileEccezioni eccezione = new FileEccezioni();
			eccezione.scriviLog("ScriviFileCalcolo.richiamaCalcoloInC(): "+ioE.getMessage());
			throw eccezione;
		}
	}

	/**
	 * Deletes the old record and result files before writing. File.delete returns false for a
	 * missing file and that result is ignored, so a first run behaves the same. After this,
	 * nothing from an earlier run is left at IConst.PATH_FILE_RESULT.
	 */
	private void scritturaFile() throws FileEccezioni
	{
		File fileObject = new File(IConst.PATH_FILE_CALCOLO);
		fileObject.delete();
		fileObject = new File(IConst.PATH_FILE_RESULT);
		fileObject.delete();
		
		try
		{
			scriviFile(sStringaFile600, IConst.PATH_FILE_CALCOLO);
		}
		catch(FileEccezioni fE)
		{
			fE.scriviLog("ScriviFileCalcolo.scritturaFile(): errore nella scrittura del file "+IConst.PATH_FILE_CALCOLO);
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo", "E");
			throw fE;
		}
	}
	
	/**
	 * Replaces the file with the text plus println's line separator, using FileWriter's platform
	 * default charset. An IOException becomes a FileEccezioni carrying its message.
	 */
	private static void scriviFile(final String testo, final String pathFile) throws FileEccezioni
	{
		FileWriter file = null;
		PrintWriter scriviFile = null;    
	 			 
		try 
		{    
			file = new FileWriter(pathFile);
			scriviFile = new PrintWriter(file);
			scriviFile.println(testo);
		} 
		catch (IOException e) 
		{
			throw new FileEccezioni(e.getMessage());
		}
		finally
		{
			// Closing the PrintWriter also closes the FileWriter it wraps, so the second close
			// does nothing, and any IOException from it is swallowed.
			if(scriviFile != null)
				scriviFile.close();
			if (file != null)
				try
				{
					file.close();
				}
				catch(IOException ea){}    
		}    
	}

	/**
	 * Public entry that builds and writes the record. selezioneModello fills the layout,
	 * componiStringaUscita formats the values and scritturaFile writes them; each step reads what
	 * the previous one built, so the order is fixed. A write failure shows two dialogs, one from
	 * scritturaFile and one here.
	 */
	public final void scriviFileLunghezza600() throws FileEccezioni
	{
		selezioneModello();

		try
		{ 
			componiStringaUscita();
		}
		catch(FileEccezioni fE)
		{ 
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo", "E");
			throw fE;
		}
		try
		{
			scritturaFile();
		}
		catch(FileEccezioni fE)
		{
			new Messaggio().lanciaMessaggio(framePrincipale, "Errore calcolo", "E");
			throw fE;
		}
	}

	/**
	 * Appends the layout for the tipologia/modello pair. An unmatched pair appends nothing,
	 * leaving sStringaFile600 empty, so the file written holds only a line separator.
	 */
	private void selezioneModello()
	{
		if (sTipologiaContribuente.equalsIgnoreCase("2") && (sModelloDichiarazione.equalsIgnoreCase("2") || sModelloDichiarazione.equalsIgnoreCase("3")))
			prepara_UNICO_PF_RF_RG();
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && (sModelloDichiarazione.equalsIgnoreCase("5") || sModelloDichiarazione.equalsIgnoreCase("6")))
			prepara_UNICO_SP_RF_RG();
		else if (sTipologiaContribuente.equalsIgnoreCase("2") && sModelloDichiarazione.equalsIgnoreCase("7"))
			prepara_UNICO_SC();
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("1"))
			prepara_UNICO_PF_RE();
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("4"))
			prepara_UNICO_SP_RE();
		else if (sTipologiaContribuente.equalsIgnoreCase("1") && sModelloDichiarazione.equalsIgnoreCase("8"))
			prepara_UNICO_ENC_RE();
	}

	/**
	 * Copies the imprese result slots into htCampiParametro in record order, converting amounts
	 * through trasformaLireInEuro with bValutaInEuro. AliquotaIvaMedia, the sign and the one- and
	 * two-digit flags are copied as they are. The first failing copy throws and leaves earlier
	 * fields updated.
	 */
	private void trasferisciInHashTableCampiImprese(String sStringaCampi) throws FileEccezioni
	{
		try
		{
			copiaInHashTable("AliquotaIvaMedia", sStringaCampi.substring(387, 391));
			String sValoreCampoSegnoCostoVenduto = sStringaCampi.substring(391, 392);
			copiaInHashTable("CostoVendutoSegno", sValoreCampoSegnoCostoVenduto);
			String sValoreCampoCostoVenduto = MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(392, 403), bValutaInEuro);
			// CostoVenduto and CostoProduzioneServizi are also kept as longs for the combined
			// totals at the end. A converted value that parseLong rejects escapes as
			// NumberFormatException, which the FileEccezioni catch below does not take.
			long lValoreCampoCostoVenduto = Long.parseLong(sValoreCampoCostoVenduto);
			copiaInHashTable("CostoVenduto", sValoreCampoCostoVenduto);
			String sValoreCampoCostoProdServizi = MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(403, 414), bValutaInEuro);
			long lValoreCostoProdServizi = Long.parseLong(sValoreCampoCostoProdServizi);
			copiaInHashTable("CostoProduzioneServizi", sValoreCampoCostoProdServizi);
			copiaInHashTable("SpesePersonale", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(414, 425), bValutaInEuro));
			copiaInHashTable("AcquistiServizi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(425, 436), bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali1", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(436, 447), bValutaInEuro));
			copiaInHashTable("QuoteSpettantiCollaboratori", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(447, 458), bValutaInEuro));
			copiaInHashTable("PartecipazioneUtili1", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(458, 469), bValutaInEuro));
			copiaInHashTable("QuoteAmmortamento", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(469, 480), bValutaInEuro));
			copiaInHashTable("Ricavi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(480, 491), bValutaInEuro));
			copiaInHashTable("MaggiorRicavo", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(491, 502), bValutaInEuro));
			copiaInHashTable("IvaDovuta", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(502, 513), bValutaInEuro));
			copiaInHashTable("RicavoFinalePuntuale", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(513, 524), bValutaInEuro));
			copiaInHashTable("Congruita", sStringaCampi.substring(524, 525));
			copiaInHashTable("CodiceFiscaleErrato", sStringaCampi.substring(525, 526));
			copiaInHashTable("AttivitaEsclusa", sStringaCampi.substring(526, 527));
			copiaInHashTable("AttivitaErrata", sStringaCampi.substring(527, 528));
			copiaInHashTable("TipoContribuenteErrato", sStringaCampi.substring(528, 529));
			copiaInHashTable("ModelloQuadroErrato", sStringaCampi.substring(529, 530));
			copiaInHashTable("FlagRicavo", sStringaCampi.substring(530, 531));
			copiaInHashTable("ErroreGenerico", sStringaCampi.substring(531, 533));
			copiaInHashTable("VariabiliNegative", sStringaCampi.substring(533, 534));
			copiaInHashTable("QuoteImputateSoci", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(534, 545), bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali2", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(545, 556), bValutaInEuro));
			copiaInHashTable("PartecipazioneUtili2", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(556, 567), bValutaInEuro));
			copiaInHashTable("QuoteCollaboratoriFamiliari", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(567, 578), bValutaInEuro));
			
			// The sign applies only to the combined totals; CostoVenduto itself was stored
			// unsigned above. For example, sign "-", CostoVenduto 300 and CostoProduzioneServizi
			// 100 give -300 + 100 = -200, stored as 200 in the first total and -200 in the signed
			// one.
			if (sValoreCampoSegnoCostoVenduto.equalsIgnoreCase("-"))
				lValoreCampoCostoVenduto *= -1;
			copiaInHashTable("CostoVendutoCostoProduzioneServizi", String.valueOf(Math.abs(lValoreCampoCostoVenduto+lValoreCostoProdServizi)));
			copiaInHashTable("CostoVendutoCostoProduzioneServiziConSegno", String.valueOf(lValoreCampoCostoVenduto+lValoreCostoProdServizi));
		}
		catch(FileEccezioni fE)
		{
			throw fE;
		}
	}

	/**
	 * Same result offsets as the imprese transfer. The slot at 391 and the zero filler at 469..480
	 * are skipped, and no combined totals are computed.
	 */
	private void trasferisciInHashTableCampiProfessionisti(String sStringaCampi) throws FileEccezioni
	{
		try
		{
			copiaInHashTable("AliquotaIvaMedia", sStringaCampi.substring(387, 391));
			copiaInHashTable("CompensiTerzi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(392, 403), bValutaInEuro));
			copiaInHashTable("Consumi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(403, 414), bValutaInEuro));
			copiaInHashTable("QuoteAmmortamento", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(414, 425), bValutaInEuro));
			copiaInHashTable("SpesePersonale", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(425, 436), bValutaInEuro));
			copiaInHashTable("SpeseCollaboratori", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(436, 447), bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali1", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(447, 458), bValutaInEuro));
			copiaInHashTable("AltreSpese", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(458, 469), bValutaInEuro));
			copiaInHashTable("Compensi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(480, 491), bValutaInEuro));
			copiaInHashTable("MaggioriCompensi", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(491, 502), bValutaInEuro));
			copiaInHashTable("IvaDovuta", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(502, 513), bValutaInEuro));
			copiaInHashTable("CompensoFinalePuntuale", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(513, 524), bValutaInEuro));
			copiaInHashTable("Congruita", sStringaCampi.substring(524, 525));
			copiaInHashTable("CodiceFiscaleErrato", sStringaCampi.substring(525, 526));
			copiaInHashTable("AttivitaEsclusa", sStringaCampi.substring(526, 527));
			copiaInHashTable("AttivitaErrata", sStringaCampi.substring(527, 528));
			copiaInHashTable("TipoContribuenteErrato", sStringaCampi.substring(528, 529));
			copiaInHashTable("ModelloQuadroErrato", sStringaCampi.substring(529, 530));
			copiaInHashTable("FlagRicavo", sStringaCampi.substring(530, 531));
			copiaInHashTable("ErroreGenerico", sStringaCampi.substring(531, 533));
			copiaInHashTable("VariabiliNegative", sStringaCampi.substring(533, 534));
			copiaInHashTable("QuoteImputateSoci", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(534, 545), bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali2", MetodiUtili.trasformaLireInEuro(sStringaCampi.substring(545, 556), bValutaInEuro));
		}
		catch(FileEccezioni fE)
		{
			throw fE;
		}
	}
}
