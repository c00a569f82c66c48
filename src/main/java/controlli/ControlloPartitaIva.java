package controlli;

import zaldaNo.GericoModel;
import zaldaNo.PartitaIvaModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * classe che controlla la validita' della Partita Iva
 */
public class ControlloPartitaIva extends GericoControllo {

	/**
	 * costruttore
	 * @param par i parametri
	 * @param modelli la lista dei modelli
	 * @param nomeQuadro il nome del quadro
	 */
	ControlloPartitaIva(String par, Hashtable modelli,String nomeQuadro) {
		this.nomeQuadro=nomeQuadro;
		this.addModel((GericoModel)modelli.get("PartitaIva"));
		try{
			StringTokenizer st = new StringTokenizer(par, "%");
			st.nextToken();
			StringTokenizer st2 = new StringTokenizer(st.nextToken(),"&");
			// If par has no "%" part or the code is not an integer, the exception is printed and
			// codErrore keeps its default, so creaMessaggioErrore sets no message.
			this.codErrore = Integer.parseInt(st2.nextToken());
		}catch(Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * se il codice errore e' 113 -> PartitaIvaNonCorretta
	 */
	protected void creaMessaggioErrore() {
		if(this.codErrore==113)
			messaggio = "-- " + "Il campo Partita Iva non e' corretto. ";
	}

	/**
	 * @return true se la partita iva e' valida, altrimenti false
	 */
	public boolean verifica() {
	    esito = false;
		PartitaIvaModel pim = (PartitaIvaModel) listaModel.elementAt(0);
		// A syntactically valid number still fails when the model holds its default value, so an
		// untouched field is reported as incorrect.
		esito = pim.isPartitaIVA(pim.getFormattedValue());
		if(esito) esito=!pim.isDefaultValue();
		if(!esito) this.creaMessaggioErrore();
		return esito;
	}

}
