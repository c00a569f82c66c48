package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Controllo su un campo calcolato come percentuale di un solo altro campo:
 * "TIPO*campo*campoBase%codice&nome campo&percentuale&nome campo base".
 * La sottoclasse stabilisce il calcolo.
 */
public abstract class ControlloPercentualeCampoSingolo extends GericoControllo {

	public ControlloPercentualeCampoSingolo(String par, Hashtable modelli, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		Vector arg = argomenti(par);
		if (arg.size() != 2 || modelli.get(arg.elementAt(0)) == null || modelli.get(arg.elementAt(1)) == null)
			throw new NonCoerenzaException("Controllo di percentuale non coerente: " + par);
		// Models are added in argument order: index 0 is the computed field and index 1 the base
		// field.
		addModel((GericoModel) modelli.get(arg.elementAt(0)));
		addModel((GericoModel) modelli.get(arg.elementAt(1)));
		// A non-numeric error code throws NumberFormatException rather than NonCoerenzaException.
		leggiErrore(par);
	}
}
