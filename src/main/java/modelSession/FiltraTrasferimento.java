package modelSession;

import java.util.Vector;

/**
 * Specializzazione dell'oggetto AbstractFiltraListe per fornire l'insieme dei
 * possibili valori di filtro per la ricerca delle Posizioni
 * 
 */
public class FiltraTrasferimento extends AbstractFiltraListe {

    /**
     * @param elenco
     *            vettore di RigaPosizioneSet a partire dal quale si costruiscono gli
     *            insiemi dei possibili valori dei parametri di filtro
     */
    public FiltraTrasferimento(Vector elenco) {

        super(elenco);
    }

    /**
     * Besides the no-filter entry, this filter also offers the distinct tax codes, which
     * FiltraElenchi does not.
     */
    public Object[][] getListeScelta() {

        Object[][] elenco = new Object[][] {
                { "Tutti le posizioni", null },
                { "Per codice attivit\u00e0", getCodiciAttivita() },
                { "Per codice fiscale", getCodiciFiscali() } };

        return elenco;
    }
}
