/*
 * Records which machines have the application open, as lines of the form host name followed by "*"
 * in dati/utenti.txt. The constructor fills the static host name, avvioApplicazione checks for
 * that name and appends it when absent, and cancellaUtente removes it by copying the other lines
 * to utenti.bak and renaming. Results pile up in errori as pairs: a code ("A" or "E") and then its
 * text.
 */
package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Gestione delle postazioni registrate nel file <code> utenti.txt </code>.
 */
public class UtentiSet {

    /**
     * The one-space name is resolved against the working directory and trim drops the space, so
     * the path ends in the separator; a working directory of /app gives /app/dati/utenti.txt.
     */
    private static String DATI = new File(" ").getAbsolutePath().trim() +
            "dati" + System.getProperty("file.separator") + "utenti.txt";
    private static String BAK = new File(" ").getAbsolutePath().trim() +
            "dati" + System.getProperty("file.separator") + "utenti.bak";
    /**
     * Static, so every instance shares it and each constructor overwrites it.
     */
    private static String nomemacchina = null;
    private Vector errori = new Vector();

    public UtentiSet() {
        setNomeMacchina();
    }

    /**
     * Avvia l'applicazione controllando l'esistenza dell'UTENTE stesso nel file
     * <code> utenti.txt </code>.
     *
     * @return <code> true </code> se l'applicazione puo' essere avviata,
     * <code> false </code> se sono presenti messaggi di avviso o di errore.
     */
    public boolean avvioApplicazione() {
        // errori is never cleared, so messages left by earlier calls on this instance also make
        // this return false.
        controlloPresenzaUtente();
        if (errori.size() > 0) return false;
        return true;
    }

    /**
     * Cancella l'utente dal file <code> utenti.txt </code>.
     */
    public void cancellaUtente() {
        try {
            File fil = new File(DATI);
            FileReader fr = new FileReader(fil);
            BufferedReader br = new BufferedReader(fr);

            File filbak = new File(BAK);
            FileWriter fw = new FileWriter(filbak);
            BufferedWriter bw = new BufferedWriter(fw);
            String stringa = br.readLine();
            while (stringa != null) {
                // Matching on the name plus "*" keeps lines for other hosts that share a prefix:
                // for host pc1, the line "pc10*" is kept.
                if (!stringa.startsWith(nomemacchina + "*")) {
                    bw.write(stringa);
                    bw.newLine();
                    stringa = br.readLine();
                } else
                    stringa = br.readLine();
            }
            br.close();
            bw.close();

            // The original is deleted before the rename so that the filtered copy can take its
            // name.
            fil.delete();
            filbak.renameTo(new File(DATI));
        } catch (IOException e) {
            errori.addElement("E");
            errori.addElement("Impossibile accedere al file utenti.txt");
            return;
        }
    }

    private void controlloPresenzaUtente() {
        File controllo = new File(DATI);
        // A missing or empty file skips the scan and falls through to registration.
        if (controllo.exists() && controllo.length() > 0) {
            try {
                FileReader fr = new FileReader(DATI);
                BufferedReader br = new BufferedReader(fr);
                String stringa = null;
                String sedeAttuale = null;
                stringa = br.readLine();
                while (stringa != null) {
                    StringTokenizer parole = new StringTokenizer(stringa, "*");
                    sedeAttuale = parole.nextToken();
                    // Only the first "*" field is compared, exactly and case-sensitively.
                    if (sedeAttuale.equals(nomemacchina)) {
                        errori.addElement("A");
                        errori.addElement("ATTENZIONE! L'applicazione risulta gia' essere attiva sulla postazione. Procedere nel caso in cui si sia verificata una caduta di sistema. Diversamente premere il tasto annulla");
                        br.close();
                        return;
                    }
                    stringa = br.readLine();
                }
                br.close();
            } catch (FileNotFoundException e) {
                // Covers the file disappearing between the existence check and the open.
                registraUtente();
                return;
            } catch (IOException e) {
                errori.addElement("E");
                errori.addElement("Impossibile accedere al file utenti.txt");
                return;
            }
        }
        registraUtente();
    }

    public Vector getMessaggoErrore() {
        return errori;
    }

    /**
     * Registra l'utente nel file <code> utenti.txt </code>.
     */
    public void registraUtente() {
        // An earlier "A" warning or "E" error stops registration, so a host already listed is not
        // appended twice.
        if (errori.size() > 0) return;
        try {
            FileWriter fw = new FileWriter(DATI, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(nomemacchina + "*");
            bw.newLine();
            bw.close();
        } catch (IOException e) {
            errori.addElement("E");
            errori.addElement("Impossibile accedere al file utenti.txt");
            return;
        }
    } //fine registraUtente

    private static void setNomeMacchina() {
        try {
            nomemacchina = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Used when the local host cannot be resolved, so lines are still written under a
            // fixed name.
            nomemacchina = "LocalHost";
        }
    }
}
