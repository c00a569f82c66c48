package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * classe controllante che controlla la non correttezza del campo naturaGiuridica
 */
public class ControlloNaturaGiuridica extends ControlloCondizionato {
	
	/**
	 * costruttore
	 * @param par i parametri
	 * @param modelli la lista dei modelli
	 * @param nomeQuadro il nome del quadro
	 * @throws NonCoerenzaException 
	 */
	ControlloNaturaGiuridica(String par,Hashtable modelli, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro=nomeQuadro;
		this.addModel((GericoModel)modelli.get("ModelloDichiarazione"));
		this.addModel((GericoModel)modelli.get("NaturaGiuridica"));
		// The condition and consequence are built from fixed parameter strings; only nomeQuadro
		// comes from the caller, so the par argument affects just the error code.
		gc_If = GericoControllo.getIstanza(new String[]{"CR*ModelloDichiarazione*4*10%000",this.nomeQuadro},modelli);
		gc_Then = GericoControllo.getIstanza(new String[]{"CE*NaturaGiuridica%000",this.nomeQuadro},modelli);	
		try{
			// Expected shape of par is "<anything>%<code>&...": the first token is skipped and the
			// integer before the first "&" becomes codErrore. A malformed par leaves codErrore at
			// its default, silently.
			StringTokenizer st = new StringTokenizer(par, "%");
			st.nextToken();
			StringTokenizer st2 = new StringTokenizer(st.nextToken(),"&");
			this.codErrore = Integer.parseInt(st2.nextToken());
		}catch(Exception ex){}
	}

	/**
	 * se il codice errore e' 104 -> campoNaturaGiuridicaNonValido
	 */
	protected void creaMessaggioErrore() {
		// Any code other than 104 leaves messaggio unchanged.
		if (this.codErrore == 104) {
			messaggio = "-- " + "Il campo Natura Giuridica deve essere presente.";

		}
	}

	/** 
	 * @return un array di stringhe con il nome del campo controllato
	 */
	public String[] getCampiControllati() {
		return new String[] {"NaturaGiuridica"};
	}
}
