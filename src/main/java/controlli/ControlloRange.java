/*
 * Builds a range check from "CR*campo*min*max". The constructor resolves the field's model and
 * parses both bounds once. verifica parses the field's trimmed value on each call, compares it
 * inclusively with the bounds, and sets the error message when it fails.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Controllo "CR*campo*min*max": il valore del campo e' un numero compreso tra
 * min e max (estremi inclusi).
 */
class ControlloRange extends GericoControllo {

	private double min;
	private double max;

	ControlloRange(String par, Hashtable modelli, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		Vector arg = argomenti(par);
		// Three arguments are required (field code, min, max), and the field must be a known
		// model.
		if (arg.size() != 3 || modelli.get(arg.elementAt(0)) == null)
			throw new NonCoerenzaException("Controllo di intervallo non coerente: " + par);
		addModel((GericoModel) modelli.get(arg.elementAt(0)));
		try {
			min = Double.parseDouble((String) arg.elementAt(1));
			max = Double.parseDouble((String) arg.elementAt(2));
		} catch (NumberFormatException e) {
			// Non-numeric bounds make the whole line incoherent, the same as a wrong argument
			// count.
			throw new NonCoerenzaException("Estremi dell'intervallo non numerici: " + par);
		}
	}

	public boolean verifica() {
		try {
			double v = Double.parseDouble(((GericoModel) listaModel.elementAt(0)).getValue().trim());
			esito = v >= min && v <= max;
		} catch (NumberFormatException e) {
			// A blank or non-numeric value, such as "" or "abc", fails the check.
			esito = false;
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}

	protected void creaMessaggioErrore() {
		// The bounds are cast to long for display, so a max of 2.9 appears as 2.
		messaggio = "-- Il campo " + ((GericoModel) listaModel.elementAt(0)).getDescription()
				+ " deve essere compreso tra " + (long) min + " e " + (long) max + ".";
	}
}
