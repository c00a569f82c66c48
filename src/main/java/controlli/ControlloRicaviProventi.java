package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * classe per il controllo dei compensi
 */
public class ControlloRicaviProventi extends GericoControllo {

	/**
	 * vettore che memorizza gli operatori da associare ai valori dei modelli, 
	 * tale vettore e' riletto in fase di verifica
	 */
	private Vector op = new Vector();

	/**
	 * costruttore
	 */
	ControlloRicaviProventi(String par, Hashtable modelli,String nomeQuadro){
		this.nomeQuadro=nomeQuadro;
		// par has the form "X*<op><model>*<op><model>...%<code>&a*b&c...": the first token after
		// "*" is ignored, and each later token is a one-character operator followed by a model
		// name.
		StringTokenizer st = new StringTokenizer(par, "%");
		StringTokenizer st1 = new StringTokenizer(st.nextToken(),"*");
		st1.nextToken();
		while(st1.hasMoreTokens()){
			String tmp = st1.nextToken();
			// op and listaModel are filled in step, so index i of op is the sign for model i in
			// verifica; a name missing from modelli still adds a sign.
			op.addElement(tmp.substring(0,1));
			this.addModel((GericoModel)modelli.get(tmp.substring(1)));
		}
		try{
			StringTokenizer st2 = new StringTokenizer(st.nextToken(),"&");
			this.codErrore = Integer.parseInt(st2.nextToken());
			// Each "&" group after the error code becomes one String array in campiMsg, split on
			// "*"; code 130 reads the first entry of the first array.
			while(st2.hasMoreTokens()){
				StringTokenizer st3 = new StringTokenizer(st2.nextToken(),"*");
				String array[] = new String[st3.countTokens()];
				for(int i=0,length=array.length;i<length;i++){
					array[i]=st3.nextToken();
				}
				campiMsg.addElement(array);
			}
		}catch(Exception ex){}
		// verifica runs once at construction, so esito and, on failure, messaggio are set before
		// any caller asks.
		verifica();
	}
	
	/**
	 * costruisce il messaggio di errore in base al valore del codice errore ricevuto nel costruttore
	 */
	protected void creaMessaggioErrore() {
		StringBuffer str = new StringBuffer();
		if (this.codErrore == 110) {
			str.append("-- ").append("La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 5.164.569 euro.");	
		}else if (this.codErrore == 130) {
			String campi[] = (String[])campiMsg.elementAt(0);
			str.append("-- ").append("I compensi dichiarati ( ").append(campi[0]).append(" ) non devono essere maggiori di 5.164.569 euro.");
		}else if (this.codErrore == 148) {
			str.append("-- ").append("La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze non deve essere maggiore di 5.164.569 euro.");
		}else if (this.codErrore == 151) {
			str.append("-- ").append("La somma dei ricavi, degli aggi, degli altri proventi e e dell'ammontare delle accise rimborsate dal U.T.F. non deve essere maggiore di 5.164.569 euro.");
		}else if (this.codErrore == 159) {
			str.append("--  ").append("La somma dei ricavi e degli altri proventi non deve essere maggiore di E. 5164569");
		}		
		messaggio = str.toString();
	}

	/**
	 * verifica che la somma algebrica dei valori dei modelli non superi il limite
	 * (5.164.569 in euro, 10.000.000 altrimenti).
	 */
	public boolean verifica() {
		double val = 0;
		for(int i=0,length=listaModel.size();i<length;i++){
			NumericModel m =(NumericModel) listaModel.elementAt(i);
			// Any operator other than "+" subtracts. Example: "+A*-B" with A=6000000, B=1000000
			// gives 5000000, within the euro limit of 5164569.
			if(((String) op.elementAt(i)).equals("+"))val+=m.getNumericValue();
			else val-=m.getNumericValue();
		}
		// The limit is inclusive: exactly 5164569 in euro, or 10000000 otherwise, passes.
		if((ValutaNumericModel.flagEuro && val<=5164569)||(!ValutaNumericModel.flagEuro && val<=10000000)) esito=true;
		else esito=false;
		if(!esito)this.creaMessaggioErrore();
		return esito;
	}
}
