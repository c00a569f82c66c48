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
 * Checks that a field holds a five-character activity code found in the list read from file; an
 * empty field or one at its default value passes.
 */
public class ControlloCodiceAttivita extends GericoControllo {

	/**
	 * Shared by every instance and loaded once, by the first constructor call; later instances
	 * reuse it without rereading the file.
	 */
	static Vector listaCodAtt = null;

	/**
	 * Costruttore controllo che verifica se un codice di una attivita' e' corretto
	 * @param stringa
	 * @param listaModelli
	 */
	ControlloCodiceAttivita(String stringa, Hashtable listaModelli, String nomeQuadro)
	{
		if ( listaCodAtt == null )
			caricaListaCodAtt();
		this.nomeQuadro = nomeQuadro;
		String listaInfo;
		// The descriptor is split on "%": the first part names the models after a leading token
		// that is skipped, and the second carries the error code and message fields.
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
			// Only the first field name is stored, so the array may hold nulls after index 0; the
			// error message reads only element 0.
			listaCampi[contatore++]=stErrori.nextToken();

			campiMsg.addElement(listaCampi);
		}
		catch (Exception e)
		{
		}
		// The check runs at construction, so a missing model name or an empty list throws here.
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

		//consideriamo corretto un codice di cinque caratteri presente nella lista
		if ( codiceAtt.getValue().length() == 5 )
		{
			String codAtt = codiceAtt.getValue().toUpperCase();
			for (int i=0; i<listaCodAtt.size(); i++ )
				if (listaCodAtt.elementAt(i).equals(codAtt))
				{
					esito = true;
					return esito;
				}
			esito = false;
		}

		if ( !esito )
			creaMessaggioErrore();

		return esito;
	}

	/**
	 * sovrascrive il messaggio di errore generato dal controllo
	 */
	@Override
	protected void creaMessaggioErrore()
	{
		String[] campoErrore;

		campoErrore = (String[]) campiMsg.elementAt(0);

		// Any other error code leaves the message untouched.
		if ( codErrore == 321 )
			messaggio = "-- Il campo " + campoErrore[0] + " non e' un codice attivita' corretto. ";
			
	}

	protected void caricaListaCodAtt()
	{
		listaCodAtt = new Vector();

		File fileCodici = new File(IConst.PATH_INIZIALE + IConst.FILE_ATTINST);
		BufferedReader appoggio = null;

		try
		{
			// A missing or empty file gives an empty list, so every non-default value fails.
			if ( fileCodici.length() > 0 )
			{
				FileReader fr = new FileReader (fileCodici);
				appoggio = new BufferedReader(fr);

				String codice;
				String riga = appoggio.readLine();
				StringTokenizer st;
				while (riga != null)
				{
					// Each line contributes the text before its first "*"; a blank line is skipped.
					st = new StringTokenizer(riga,"*");
					if (st.hasMoreTokens())
					{
						codice = st.nextToken();
						listaCodAtt.addElement(codice);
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
