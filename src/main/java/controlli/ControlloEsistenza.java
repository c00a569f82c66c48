/*
 * Builds a presence check from a "CE*campo" line. On verifica the field passes when its trimmed
 * value parses as a number above zero or, if it is not numeric, when it is non-empty and differs
 * from the model's default. On failure it sets the error message.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Controllo "CE*campo": il campo e' presente, cioe' non vuoto, diverso dal
 * default e, se numerico, maggiore di zero.
 */
class ControlloEsistenza extends GericoControllo {

	ControlloEsistenza(String par, Hashtable modelli, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		Vector arg = argomenti(par);
		// The line must give exactly one argument, and it must name a known model.
		if (arg.size() != 1 || modelli.get(arg.elementAt(0)) == null)
			throw new NonCoerenzaException("Controllo di presenza non coerente: " + par);
		addModel((GericoModel) modelli.get(arg.elementAt(0)));
	}

	public boolean verifica() {
		GericoModel m = (GericoModel) listaModel.elementAt(0);
		String v = m.getValue().trim();
		try {
			// A numeric value decides on its own: "0" or "-3" fails even when not default, while
			// non-numeric text falls to the catch.
			esito = Double.parseDouble(v) > 0;
		} catch (NumberFormatException e) {
			esito = v.length() > 0 && !m.isDefaultValue();
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}

	protected void creaMessaggioErrore() {
		messaggio = "-- Il campo " + ((GericoModel) listaModel.elementAt(0)).getDescription() + " deve essere presente.";
	}
}
