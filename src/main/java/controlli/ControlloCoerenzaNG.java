/*
 * Checks that the Natura Giuridica value is allowed for the chosen Modello Dichiarazione. The
 * constructor binds the two models by fixed names and reads the error code from the rule string.
 * It does not call verifica itself, so that must be done separately. verifica parses both values
 * as integers, sets esito, and builds the message only on failure.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * controllo sulla coerenza della Natura Giuridica in funzione del Modello Dichiarazione
 */
public class ControlloCoerenzaNG extends GericoControllo {
 
	/**
	 * Costruttore
	 * @param stringa 
	 * @param listaModelli
	 */
	public ControlloCoerenzaNG(String stringa, Hashtable listaModelli, String nomeQuadro)
	{
		this.nomeQuadro = nomeQuadro;
		StringTokenizer st=null;

		//modelli
		addModel((GericoModel) listaModelli.get("NaturaGiuridica"));
		addModel((GericoModel) listaModelli.get("ModelloDichiarazione"));

		//info di errore
		try
		{
			// The first "%" part is skipped. codErrore is the text before the first "&" of the
			// second part. Any parse failure leaves codErrore unchanged.
			StringTokenizer stParti = new StringTokenizer(stringa,"%");
			stParti.nextToken();
			st = new StringTokenizer(stParti.nextToken(),"&");
			codErrore = Integer.parseInt(st.nextToken());
		}
		catch(Exception e) {}
	}

	@Override
	protected void creaMessaggioErrore()
	{
		// Only code 131 sets messaggio; any other code leaves it as it was.
		if ( codErrore == 131 )
			messaggio = "-- Il campo Natura Giuridica non e' coerente per il Modello Dichiarazione inserito.";			
	}

	@Override
	public boolean verifica()
	{
		// vera se la natura giuridica e' coerente con il modello dichiarazione
		esito = true;  	
		GericoModel modelloNG = (GericoModel) listaModel.elementAt(0);
		GericoModel modello = (GericoModel) listaModel.elementAt(1);
		
		// Both values must be numeric strings, or parseInt throws NumberFormatException.
		int mod = Integer.parseInt(modello.getValue());
		int ng = Integer.parseInt(modelloNG.getValue());
		
		// An ng of 0 always passes. Models 1-3 allow only 0, 4-6 allow only 23-29, 7 forbids
		// 23-29, and 8-10 forbid 23-29 and anything above 37. Any other model passes, so mod 5
		// with ng 30 fails.
		if ( mod > 0 && mod < 4 )
		{
			if ( ng != 0 )
				esito = false;
		}
		else if ( mod > 3 && mod < 7 )
		{
			if ( ng != 0 && ( ng<23 || ng>29 ))
				esito = false;
		}
		else if ( mod == 7 )
		{
			if ( ng != 0 && ( ng>22 && ng<30 ) )
				esito = false;
		}
		else if ( mod > 7 && mod < 11 )
		{ 
			if (ng != 0 && ( ( ng>22 && ng<30 )|| ng>37 ))
				esito = false;
		}
	
		if ( !esito )
		{
			creaMessaggioErrore();
		}
	
		return esito;
	}
	
}
