package modelSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.RigaPosizioneSet;

/**
 * Questa classe distribuisce tutti i possibili insiemi di valori di filtro
 * delle posizioni presenti in archivio
 * 
 */
public abstract class AbstractFiltraListe {

    protected Vector elencoRiga = null;

    /**
     * @param elenco
     *            vettore di RigaPosizioneSet a partire dal quale si costruiscono gli
     *            insiemi dei possibili valori dei parametri di filtro
     */
    public AbstractFiltraListe(Vector elenco) {

        elencoRiga = elenco;
    }

    /**
     * Consente l'accesso alla lista di possibili filtri
     * 
     * @return vettore di filtri possibili delle posizioni da cui estrarre
     *         l'elenco
     */
    public abstract Object[][] getListeScelta();

    /**
     * @return elenco di codici fiscali distinti tra loro
     */
    protected Vector getCodiciFiscali() {
        Vector codici = null;
        Hashtable elenco = new Hashtable();

        // Only rows with deletion flag "0" count; the Hashtable keys drop duplicates, so two rows
        // with the same code give one entry. A null code would throw from put.
        for (int i = 0; i < elencoRiga.size(); i++) {

            if (((RigaPosizioneSet) elencoRiga.elementAt(i)).getFlagEliminato()
                    .equalsIgnoreCase("0")) {
                elenco.put(((RigaPosizioneSet) elencoRiga.elementAt(i))
                        .getCodFiscale(), "");
            }
        }
        // Hashtable key order is unspecified, so the result is sorted before returning.
        Enumeration chiavi = elenco.keys();
        codici = new Vector(elenco.size());
        while (chiavi.hasMoreElements()) {
            codici.addElement(chiavi.nextElement());
        }
        return ordina(codici);
    }

    /**
     * @return elenco di codici di attivita' distinti tra loro
     */
    protected Vector getCodiciAttivita() {

        Vector codici = null;
        Hashtable elenco = new Hashtable();

        // Same dedup rule as getCodiciFiscali, applied to the activity code.
        for (int i = 0; i < elencoRiga.size(); i++) {

            if (((RigaPosizioneSet) elencoRiga.elementAt(i)).getFlagEliminato()
                    .equalsIgnoreCase("0")) {
                elenco.put(((RigaPosizioneSet) elencoRiga.elementAt(i))
                        .getCodiceAttivita(), "");
            }
        }
        Enumeration chiavi = elenco.keys();
        codici = new Vector(elenco.size());
        while (chiavi.hasMoreElements()) {
            codici.addElement(chiavi.nextElement());
        }
        return ordina(codici);
    }

    /**
     * @return un vettore in ordine alfabetico crescente
     */
    public static Vector ordina(Vector elenco) {
        String minimo, altro;
        for (int i = 0; i < elenco.size(); i++) {
            minimo = elenco.elementAt(i).toString();
            for (int j = i + 1; j < elenco.size(); j++) {
                altro = elenco.elementAt(j).toString();
                if (altro.compareTo(minimo) < 0) {
                    elenco.setElementAt(altro, i);
                    elenco.setElementAt(minimo, j);
                    minimo = elenco.elementAt(i).toString();
                }
            }
        }
        return elenco;
    }

    /**
     * @return un vettore di interi in ordine crescente
     */
    public static Vector ordinaInteri(Vector elenco) {
        Integer minimo, altro;
        for (int i = 0; i < elenco.size(); i++) {
            minimo = (Integer) elenco.elementAt(i);
            for (int j = i + 1; j < elenco.size(); j++) {
                altro = (Integer) elenco.elementAt(j);
                if (altro.intValue() < minimo.intValue()) {
                    elenco.setElementAt(altro, i);
                    elenco.setElementAt(minimo, j);
                    minimo = (Integer) elenco.elementAt(i);
                }
            }
        }
        return elenco;
    }
}
