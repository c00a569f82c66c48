package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * classe che gestisce i controlli da eseguire
 * */
public class ControlloTemplate extends GericoControllo {

	/**
	 * vettore che memorizza gli operatori da associare ai valori
	 * tale vettore e' riletto in fase di verifica
	 * */
	private Vector op = new Vector();

	/** variabile usata per memorizzare l'operatore da applicare nel controllo */
	private String relationalOp;

	/** variabile che memorizza la costante da confrontare con il risultato finale */ 
	private double value;
	
	/** vettore che contiene i modelli che concorrono alla formazione di value */ 
	private Vector listaModel2 = new Vector();
	
	/** vettore che memorizza gli operatori da associare ai modelli di listaModel2 (valutati in calcolaValue) */
	private Vector op2 = new Vector();

	/**
	 * costruttore
	 * @param par i parametri
	 * @param modelli la lista dei modelli
	 * @param nomeQuadro il nome del quadro
	 * */
	ControlloTemplate(String par, Hashtable modelli,String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro=nomeQuadro;
		StringTokenizer st = new StringTokenizer(par, "%");
		// The first "%" part is "<ignored>*<op><model>..._<relop>_<constant or op-model list>",
		// split on "_" into left side, operator and right side.
		StringTokenizer st1 = new StringTokenizer(st.nextToken(),"_");
		StringTokenizer st2;
		st2 = new StringTokenizer(st1.nextToken(),"*");
		st2.nextToken();
		while (st2.hasMoreTokens()) {
			String tmp = st2.nextToken();
			op.addElement(tmp.substring(0, 1));
			this.addModel((GericoModel) modelli.get(tmp.substring(1)));
		}
		relationalOp=st1.nextToken();
		// Only these six operators are accepted; anything else fails construction instead of
		// making verifica always return false.
		if(!relationalOp.equals("<")&&!relationalOp.equals("<=")&&!relationalOp.equals(">")&&!relationalOp.equals(">=")&&!relationalOp.equals("==")&&!relationalOp.equals("!="))
			throw new NonCoerenzaException("Errore nell'operatore relazionale.");
		String temp=st1.nextToken();	
		try{
			// If the right side parses as a number it is a fixed constant; otherwise it is read as
			// signed model terms, and value is recomputed from them at each verifica.
			value=new Double(temp).doubleValue();
		}catch(NumberFormatException e){
			st2 = new StringTokenizer(temp,"*");
			while (st2.hasMoreTokens()) {
				String tmp = st2.nextToken();
				op2.addElement(tmp.substring(0, 1));
				GericoModel g = (GericoModel) modelli.get(tmp.substring(1));
				listaModel2.addElement(g);
			}
		}
		try {
			StringTokenizer st3 = new StringTokenizer(st.nextToken(),"&");
			this.codErrore = Integer.parseInt(st3.nextToken());
			while (st3.hasMoreTokens()) {
				StringTokenizer st4 = new StringTokenizer(st3.nextToken(),"*");
				String array[] = new String[st4.countTokens()];
				for (int i = 0, length = array.length; i < length; i++) {
					array[i] = st4.nextToken();
				}
				this.campiMsg.addElement(array);
			}

		}catch (Exception ex) {}
	}

	/** 
	 * effettua il calcolo per la quale verra' utilizzato il valore calcolato qui come elemento di confronto.
	 */
	private void calcolaValue(){
		// Each call starts again from zero, so the result reflects the current model values and
		// not an earlier total.
		value = 0;
		NumericModel temp;
		for(int i=0,size=listaModel2.size();i<size;i++){
			temp = (NumericModel)listaModel2.elementAt(i);
			// As with op, any sign other than "+" subtracts.
			if(((String) op2.elementAt(i)).equals("+"))
				value+=temp.getNumericValue();
			else
				value-=temp.getNumericValue();
		}
	}
	
	/**
	 * costruisce il messaggio di errore da segnalare all'utente 
	 * a seconda del codice errore ricevuto nel costruttore 
	 */
	protected void creaMessaggioErrore() {

		StringBuffer str = new StringBuffer();
		if (this.codErrore == 120) {
			// la somma dei campi ( ... + ... -... ) deve essere uguale a uno
			// dei seguenti campi: ( ... , ... , ...)
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("La somma dei campi ").append(campi[0]);
			str.append(" deve essere uguale a uno dei seguenti campi: ").append(
				campi2[0]);
			for (int i = 1; i < campi2.length; i++) {
				str.append(", ").append(campi2[i]);
			}
			str.append(" .");

		} else if (this.codErrore == 121) {
			// il campo (...) deve essere minore o uguale delle somma dei campi
			// ( ... + ... -... + ...)
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("Il campo ").append(campi[0]);
			str.append(" deve essere minore o uguale della somma dei campi ")
				.append(campi2[0]).append(" .");

		} else if (this.codErrore == 122) {
			// il campo ( ... ) deve essere minore o uguale del campo ( ... )
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("Il campo ").append(campi[0]).append(
				" deve essere minore o uguale al campo ");
			str.append(campi2[0]).append(" .");

		} else if (this.codErrore == 128) {
			// il campo ( ... ) deve essere compreso tra @@ e &&
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			String campi3[] = (String[]) campiMsg.elementAt(2);
			// "##", "@@" and "&&" are placeholders filled with the first element of the first
			// three campiMsg entries; replace substitutes every occurrence.
			String testo = "-- --  Il campo ## deve essere compreso tra @@ e &&.";
			testo = testo.replace("##", campi[0]);
			testo = testo.replace("@@", campi2[0]);
			testo = testo.replace("&&", campi3[0]);
			str.append(testo);

		} else if (this.codErrore == 136) {
			// Il campo ( ... ) deve essere maggiore di ( ... )
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("Il campo ").append(campi[0]).append(
				" deve essere maggiore di ");
			str.append(campi2[0]).append(" .");

		} else if (this.codErrore == 137) {
			// La somma dei campi ( .... ) deve essere minore o uguale al campo
			// ( ......)
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("La somma dei campi ").append(campi[0])
				.append(" deve essere minore o uguale al campo ");
			str.append(campi2[0]).append(" .");

		} else if (this.codErrore == 139) {
			// Il campo ( .... ) deve essere maggiore o uguale alla somma dei campi
			// ( ......)
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("Il campo ").append(campi[0])
				.append(" deve essere maggiore o uguale alla somma dei campi ");
			str.append(campi2[0]).append(" .");

		} else if (this.codErrore == 140) {
			// La somma dei campi ( .... ) deve essere maggiore di 0
			String campi[] = (String[]) campiMsg.elementAt(0);
			str.append("-- ").append("La somma dei campi ").append(campi[0])
				.append(" deve essere maggiore di 0.");

		} else if (this.codErrore == 143) {
			// La somma dei campi da ( ... ) a ( ... ) deve essere uguale al
			// campo ( ... )
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			String campi3[] = (String[]) campiMsg.elementAt(2);
			str.append("-- ").append("La somma dei campi da ")
				.append(campi[0]).append(" a ").append(campi2[0]);
			str.append(" deve essere uguale al campo ").append(campi3[0]).append(
				".");

		} else if (this.codErrore == 144) {
			// La somma dei campi da ( ... ) a ( ... ) deve essere minore al
			// campo ( ... )
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi2[] = (String[]) campiMsg.elementAt(1);
			String campi3[] = (String[]) campiMsg.elementAt(2);
			str.append("-- ").append("La somma dei campi da ")
				.append(campi[0]).append(" a ").append(campi2[0]);
			str.append(" deve essere minore del campo ").append(campi3[0]).append(
				".");
		} else if (this.codErrore == 155) {
			// Il campo/anno ( ... ) deve essere minore o uguale anno corrente
			String campi[] = (String[]) campiMsg.elementAt(0);
			str.append("-- ").append("Il campo ").append(campi[0]).append(
				" deve essere minore o uguale all'anno corrente.");

		} else if (this.codErrore == 156) {
			// Per effettuare il salvataggio deve essere presente almeno una riga
			// nel Modello M.
			str.append("-- ").append(
				"Per effettuare il salvataggio deve essere ");
			str.append("presente almeno una riga nel Modello M.");

		} else if (this.codErrore == 164) {
			// Il campo (... ) deve essere uguale al campo (...)
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi1[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("Il campo ").append(campi[0]).append(
				" deve essere uguale al campo ")
				.append(campi1[0]);

		} else if (this.codErrore == 174) {
			// La somma dei campi ( ... + ... + ... - ... + ... ) deve essere maggiore o uguale a ( ... )
			String campi[] = (String[]) campiMsg.elementAt(0);
			String campi1[] = (String[]) campiMsg.elementAt(1);
			str.append("-- ").append("La somma dei campi ").append(campi[0])
				.append(" deve essere maggiore o uguale a ").append(campi1[0]);
		
		}else if (this.codErrore== 320){
			// messaggio preso direttamente dai parametri
			String campi[] = (String[]) campiMsg.elementAt(0);
			str.append(campi[0]);
		}
		this.messaggio = str.toString();
	}

	/** 
	 * @return la lista dei campi controllati da questo controllo
	 */
	public String[] getCampiControllati(){
		// Left-side codes come first, then right-side codes; the second loop continues from index
		// size through j.
		String[] controllati = new String[listaModel.size()+listaModel2.size()];
		int i;
		int j;
		int size=listaModel.size();
		for (i = 0; i < size; i++) {
			controllati[i] = ((GericoModel)listaModel.elementAt(i)).getCode();
		}
		j=size;
		for(i=0,size=listaModel2.size();i<size;i++){
			controllati[j] = ((GericoModel)listaModel2.elementAt(i)).getCode();
			j++;
		}
		return controllati;
	}
	
	/**
	 * confronta la somma algebrica dei valori dei modelli con value
	 * secondo l'operatore relazionale.
	 */
	public boolean verifica() {
		esito = false;
		double val = 0;
		int size=listaModel.size();
		for (int i = 0; i < size; i++) {
			GericoModel m = (GericoModel) listaModel.elementAt(i);
			if (((String) op.elementAt(i)).equals("+"))
				val+=(new Double(m.getValue())).doubleValue();
			else
				val-=(new Double(m.getValue())).doubleValue();

		}
		// With a constant right side listaModel2 is empty and the value parsed in the constructor
		// is kept.
		if(listaModel2.size()>0)calcolaValue();
		if(relationalOp.equals("<")&&val<value) esito=true;
		else if(relationalOp.equals("<=")&&val<=value) esito=true;
		else if(relationalOp.equals(">")&&val>value) esito=true;
		else if(relationalOp.equals(">=")&&val>=value) esito=true;
		else if(relationalOp.equals("==")&&val==value) esito=true;
		else if(relationalOp.equals("!=")&&val!=value) esito=true;
		if (!esito)
			this.creaMessaggioErrore();
		return esito;
	}
}
