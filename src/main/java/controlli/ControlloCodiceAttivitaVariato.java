package controlli;

import zaldaNo.AlfaNumericModel;
import zaldaNo.GericoModel;

import common.IConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Here a listed code is an error instead: finding one means the position data must be entered.
 */
public class ControlloCodiceAttivitaVariato extends GericoControllo {

	static Vector listaCodAtt = null;
	/**
	 * Maps each listed code to the expected position, read from the third "*" field of its line.
	 */
	static Hashtable hashCodAtt=null;

	/**
	 * Costruttore controllo che verifica che se fra i codici delle attivita'
	 * inseriti  nel quadro ve ne è uno particolare (si guardi il package common),
	 * e' necessario  inserire i dati della posizione assicurativa
	 * @param stringa
	 * @param listaModelli
	 */
	ControlloCodiceAttivitaVariato(String stringa, Hashtable listaModelli, String nomeQuadro)
	{
		if ( listaCodAtt == null )
			caricaListaCodAtt();
		this.nomeQuadro = nomeQuadro;
		String listaInfo;
		StringTokenizer stParti = new StringTokenizer(stringa,"%");

		//modelli
		StringTokenizer st = new StringTokenizer(stParti.nextToken(),"*");
		st.nextToken();
		while (st.hasMoreTokens())
			addModel((GericoModel) listaModelli.get(st.nextToken()));

		//info di errore
		try
		{
			listaInfo = stParti.nextToken();
			StringTokenizer stErrori = new StringTokenizer(listaInfo,"&");
			//codice errore
			codErrore = Integer.parseInt(stErrori.nextToken());
			String tempErr = stErrori.nextToken();
			//lista campi per msg
			stErrori = new StringTokenizer(tempErr,"*");
			String[] listaCampi = new String[stErrori.countTokens()];

			int contatore=0;
			listaCampi[contatore++]=stErrori.nextToken();

			campiMsg.addElement(listaCampi);
		}
		catch (Exception e)
		{
		}
		verifica();
	}

	@Override
	public boolean verifica()
	{
		esito = false;

		AlfaNumericModel codiceAtt = (AlfaNumericModel) listaModel.elementAt(0);

		//il controllo passa correttamente se il campo che dovrebbe contenere il codice e' vuoto
		if ( codiceAtt.getValue().trim().length() == 0 )
			codiceAtt.setDefaultValue();

		if ( codiceAtt.isDefaultValue() ){
			esito = true;
			return esito;
		}

		//un codice di cinque caratteri presente nella lista richiede la posizione
		if ( codiceAtt.getValue().length() == 5 )
		{
			String codAtt = codiceAtt.getValue().toUpperCase();
			for (int i=0; i<listaCodAtt.size(); i++ )
				if (listaCodAtt.elementAt(i).equals(codAtt))
				{
					creaMessaggioErrore();
					esito = false;
					return false;
				}
			esito = true;
		}

		if ( !esito )
			creaMessaggioErrore();

		// This always returns true at this point; only the match in the loop returns false.
		return true;
	}

	/**
	 * sovrascrive il messaggio di errore generato dal controllo
	 */
	@Override
	protected void creaMessaggioErrore()
	{
		String[] campoErrore;

		campoErrore = (String[]) campiMsg.elementAt(0);
		String posAttesa="";
		// Upper-cased as in verifica, so a lower-case entry finds its position.
		String cod=((AlfaNumericModel)listaModel.elementAt(0)).getValue().toUpperCase();
		if(hashCodAtt.containsKey(cod))
			posAttesa=(String)hashCodAtt.get(cod);
		messaggio="-- In presenza del codice attivita' variato "+cod+" inserire la "+ "Posizione" +" "+ posAttesa;

	}

	protected void caricaListaCodAtt()
	{
		listaCodAtt = new Vector();
		hashCodAtt=new Hashtable();

		File fileCodici = new File(IConst.PATH_INIZIALE + IConst.FILE_CODATTVAR);
		BufferedReader appoggio = null;

		try
		{
			if ( fileCodici.length() > 0 )
			{
				FileReader fr = new FileReader (fileCodici);
				appoggio = new BufferedReader(fr);

				String codice;
				String riga = appoggio.readLine();
				StringTokenizer st;
				while (riga != null)
				{
					st = new StringTokenizer(riga,"*");
					// A line needs three fields, of which the second is not used; a shorter one is skipped.
					if (st.countTokens() > 2)
					{
						codice = st.nextToken();
						listaCodAtt.addElement(codice);
						st.nextToken();
						String posizione=st.nextToken();
						hashCodAtt.put(codice,posizione);
					}
					riga = appoggio.readLine();
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if ( appoggio != null )
					appoggio.close();
			}
			catch (IOException e) {}
		}

				
		}
}
