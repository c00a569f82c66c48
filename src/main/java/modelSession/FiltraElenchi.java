package modelSession;

import java.util.Vector;

/**
 * Specializzazione dell'oggetto AbstractFiltraListe per fornire l'insieme dei
 * possibili valori di filtro per la ricerca delle posizioni
 * 
 */
public class FiltraElenchi extends AbstractFiltraListe {

    /**
     * @param elenco
     *            vettore di RigaPosizioneSet a partire dal quale si costruiscono gli
     *            insiemi dei possibili valori dei parametri di filtro
     */
    public FiltraElenchi(Vector elenco) {

        super(elenco);
    }

    /**
     * The entry with a null list means no filter is applied.
     */
    public Object[][] getListeScelta() {

        Object[][] elenco = new Object[][] { { "Tutti le posizioni", null },
                { "Per codice attivita'", getCodiciAttivita() } };

        return elenco;
    }
}
