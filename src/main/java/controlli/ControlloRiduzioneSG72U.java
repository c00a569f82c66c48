/*
 * Checks that a reduced value equals a source value minus half of its excess over a threshold,
 * allowing one unit either way. The constructor leaves all parsing of par to the parent class.
 * verifica reads the first model as the reported reduced value and the second as the source value,
 * and picks the threshold from the shared euro flag. On failure it calls creaMessaggioErrore,
 * which builds its text from the first three entries of campiMsg.
 */
package controlli;

import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;

/**
 * classe controllante che verifica lo scalare sG72_U
 */
public class ControlloRiduzioneSG72U extends ControlloPercentualeCampoSingolo {

    /**
     * costruttore pubblico
     *
     * @param par   i parametri
     * @param modelli la lista dei modelli
     * @param nomeQuadro il nome del quadro
     * @throws NonCoerenzaException
     */
    public ControlloRiduzioneSG72U(String par, Hashtable modelli,
                                   String nomeQuadro) throws NonCoerenzaException {
        // Parsing of par is left entirely to the parent constructor; this class adds no fields of
        // its own.
        super(par, modelli, nomeQuadro);
    }

    /**
     * se il codice errore e' 162 -> RiduzioneSG72UNonCorretta
     * se il codice errore e' 163 -> RiduzioneSG72UNonCorretta
     */
    protected void creaMessaggioErrore() {
        StringBuffer str = new StringBuffer();
        if (this.codErrore == 162) {
            // Needs at least three entries in campiMsg, read in this order: the target field name,
            // the percentage text and the source field name; with fewer, elementAt throws
            // ArrayIndexOutOfBoundsException.
            String campi[] = (String[]) campiMsg.elementAt(0);
            String campi1[] = (String[]) campiMsg.elementAt(1);
            String campi2[] = (String[]) campiMsg.elementAt(2);
            str
                    .append("-- ")
                    .append("Calcolare il ")
                    .append(campi1[0])
                    .append("% del valore del campo ")
                    .append(campi2[0])
                    .append(" eccedente i 12.911 euro.");
            str.append("Riportare sul campo ").append(campi[0])
                    .append(" il valore del campo ").append(campi2[0])
                    .append(" al netto del valore sopra calcolato.");
        } else if (this.codErrore == 163) {
            String campi[] = (String[]) campiMsg.elementAt(0);
            String campi1[] = (String[]) campiMsg.elementAt(1);
            String campi2[] = (String[]) campiMsg.elementAt(2);
            str
                    .append("-- ")
                    .append("Calcolare il ")
                    .append(campi1[0])
                    .append("% del valore del campo ")
                    .append(campi2[0])
                    .append(" eccedente i 25 milioni di lire.");
            str.append("Riportare sul campo ").append(campi[0])
                    .append(" il valore del campo ").append(campi2[0])
                    .append(" al netto del valore sopra calcolato.");
        }
        // Any other error code leaves messaggio as an empty string.
        messaggio = str.toString();
    }

    /**
     * @return true se la riduzione e' corretta (con tolleranza di 1), altrimenti false
     */
    public boolean verifica() {
        esito = true;
        // The first model must be a ValutaNumericModel or this cast fails; the euro flag is read
        // through it.
        ValutaNumericModel vnm = (ValutaNumericModel) listaModel.elementAt(0);
        boolean valuta = vnm.flagEuro;
        double sG72_U = ((NumericModel) listaModel.elementAt(0))
                .getNumericValue();
        double micro = ((NumericModel) listaModel.elementAt(1))
                .getNumericValue();
        double tot = 0;
        // In euro mode with micro = 20911, the excess over 12911 is 8000 and half of it is 4000,
        // so tot = 16911 and sG72_U passes anywhere from 15910 to 17912; below the threshold, tot
        // is micro itself.
        if (valuta) {
            if (micro >= 12911)
                tot = micro - ((micro - 12911) * 0.50);
            else
                tot = micro;
            if (sG72_U > tot + 1 || sG72_U < tot - 1)
                esito = false;
        } else {
            // Outside euro mode the code is forced to 163, so the message uses the wording for
            // that case.
            codErrore = 163;
            if (micro >= 25000)
                tot = micro - ((micro - 25000) * 0.50);
            else
                tot = micro;
            if (sG72_U > tot + 1 || sG72_U < tot - 1)
                esito = false;
        }
        if (!esito)
            creaMessaggioErrore();
        return esito;
    }
}
