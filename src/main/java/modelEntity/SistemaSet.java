package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.Comparator;
import libreria.util.MyString;
import libreria.util.MyVector;

public class SistemaSet {
    private Hashtable listaFilesDati = null;
    private Hashtable codiciStudioGRC = null;
    private Hashtable tipoRedditoGRC = null;
    private MyVector recordsFileInstallatiOrdinato = null;
    private String[] documentotxt = null;
    private String[] listadocumentisalvati = null;
    private Vector errori = new Vector();

    /**
     * Duplicate detection uses the whole line, while ordering uses only the first 5 characters. So
     * "12345a" and "12345b" are both kept, next to each other.
     */
    private void addElementInRecordsFileInstallati(String record) throws java.io.IOException {
        if (!recordsFileInstallatiOrdinato.contains(record))
            recordsFileInstallatiOrdinato.addElementSorted(record, new Comparator() {
                public int compare(Object a, Object b) {
                    return MyString.compare(((String) a).substring(0, 5), ((String) b).substring(0, 5));
                }
            });
    }

    /**
     * Reconciles studi.txt with the files in the archive directory. It returns false when rows had
     * to be removed from studi.txt or when an error was recorded in errori. It returns true
     * otherwise, including when only the guide rows were rebuilt.
     */
    public boolean allineamentoArchivi() {
        boolean ritorno = true;
        boolean presente = false;
        MyVector listadacancellare = new MyVector();

        // The directory listing is taken only once per instance, so later calls reuse the first
        // snapshot.
        if (listadocumentisalvati == null)
            listadocumentisalvati = (new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI)).list();

        // With at most one entry in the archive directory, the studi.txt rows are checked against
        // their own flag in the else-if branch instead.
        if (listadocumentisalvati.length > 1) {
            if (caricaDocumenti()) {
                StringTokenizer token = null;
                String[] codicisoc = new String[documentotxt.length];
                for (int i = 0; i < documentotxt.length; i++) {
                    presente = false;
                    // The first '*'-separated field of each studi.txt row is the code that is
                    // matched against the first 8 characters of an archive file name. Names
                    // shorter than 8 characters make substring throw.
                    token = new StringTokenizer(documentotxt[i], "*");
                    codicisoc[i] = token.nextToken();
                    for (int h = 0; h < listadocumentisalvati.length; h++)
                        if (codicisoc[i].toLowerCase().equals(listadocumentisalvati[h].substring(0, 8).toLowerCase()))
                            presente = true;

                    if (!presente) {
                        token = new StringTokenizer(documentotxt[i], "*");
                        // Skipping 6 fields leaves the 7th field as the flag. For example, in
                        // "a*b*c*d*e*f*g*0" the flag is "0". A row with fewer fields makes
                        // nextToken throw.
                        nextTokens(token, 6);

                        String flag = token.nextToken();
                        // A row with no matching archive file is dropped only when its flag is
                        // "0". Rows flagged otherwise are kept.
                        if (flag.equals("0"))
                            listadacancellare.addElement(documentotxt[i]);
                    }
                }

                Vector listaDocSalvatiDaRigenerare = new Vector(1, 1);
                for (int h = 0; h < listadocumentisalvati.length; h++) {
                    presente = false;
                    // Entries starting with "studi" (studi.txt itself and the studi.bak backup)
                    // are never treated as documents.
                    if (!listadocumentisalvati[h].startsWith("studi")) {
                        for (int j = 0; j < documentotxt.length; j++) {
                            if (listadocumentisalvati[h].substring(0, 8).toLowerCase().equals(codicisoc[j].toLowerCase())) {
                                token = new StringTokenizer(documentotxt[j], "*");
                                nextTokens(token, 6);
                                String flag = token.nextToken();
                                // With flag "1", the archive file is deleted but still counts as
                                // present, so no guide row is regenerated for it.
                                if (flag.equals("1")) {
                                    presente = true;
                                    File dief = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listadocumentisalvati[h]);
                                    dief.delete();
                                } else
                                    presente = true;

                                // Every matched document needs a companion "<code>.txt" in the
                                // archive directory. If one is missing, the whole reconciliation
                                // stops at once and cancellaRighe is not run.
                                File exists = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listadocumentisalvati[h].substring(0, 8) + ".txt");
                                if (!(exists.exists())) {
                                    errori.addElement("E");
                                    errori.addElement("Base informativa danneggiata: Directory archivi corrotta Reinstallare il pacchetto.");
                                    return false;
                                }
                            }
                        }
                        // Archive files with no row in studi.txt get their row rebuilt from the
                        // file's own RigaFileGuida property.
                        if (!presente)
                            listaDocSalvatiDaRigenerare.addElement(listadocumentisalvati[h]);
                    }
                }

                //CANCELLO I RECORD SE PRESENTI
                if (listadacancellare.size() > 0) {
                    // Rows are removed only after both scans, so documentotxt stays consistent
                    // while it is being read.
                    String[] listatemp = (String[]) listadacancellare.toArray(String.class);
                    cancellaRighe(listatemp);
                    // Removing rows makes the method report false even though the removal
                    // succeeded.
                    ritorno = false;
                }

                if (listaDocSalvatiDaRigenerare.size() > 0)
                    rigeneraFileGuida(listaDocSalvatiDaRigenerare);
            } else {
                //Scrivo direttamente i documenti nel file studi.txt
                Vector listaDocSalvatiDaRigenerare = new Vector();
                for (int h = 0; h < listadocumentisalvati.length; h++)
                    if (!listadocumentisalvati[h].startsWith("studi"))
                        listaDocSalvatiDaRigenerare.addElement(listadocumentisalvati[h]);
                rigeneraFileGuida(listaDocSalvatiDaRigenerare);
            }
        } else if ((new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI)).length() > 0) {
            String[] listaCodiciDaCancellare;
            try {
                FileReader fr = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
                BufferedReader br = new BufferedReader(fr);
                String stringa = null;
                String flag = null;
                stringa = br.readLine();
                while (stringa != null) {
                    StringTokenizer parole = new StringTokenizer(stringa, "*");
                    // The flag is the 7th field (flag eliminato), as above.
                    nextTokens(parole, 6);
                    flag = parole.nextToken();
                    if (flag.equals("0"))
                        listadacancellare.addElement(stringa);
                    stringa = br.readLine();
                }
                br.close();
                if (listadacancellare.size() > 0) {
                    listaCodiciDaCancellare = (String[]) listadacancellare.toArray(String.class);
                    cancellaRighe(listaCodiciDaCancellare);
                    // Returns straight after the removal, so ritorno is not consulted.
                    return false;
                }
            } catch (FileNotFoundException e) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
                return false;
            } catch (IOException e) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
                return false;
            }
        }
        return ritorno;
    }

    /**
     * Rewrites studi.txt without the rows whose first field equals the first 8 characters of any
     * entry in the list. Each entry must have at least 8 characters. The copy goes to studi.bak in
     * the archive directory, then the original is deleted and the backup is renamed in its place.
     */
    private boolean cancellaRighe(String[] listaCodiciDaCancellare) {
        boolean rigaTrovata = false;
        File fil = null;
        BufferedReader br = null;
        try {
            String cancellati = "";
            FileReader fr = null;
            fil = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
            fr = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
            br = new BufferedReader(fr);

            File filbak = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + "studi.bak");
            FileWriter fw = new FileWriter(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + "studi.bak");
            BufferedWriter bw = new BufferedWriter(fw);
            String stringa = br.readLine();
            while (stringa != null) {
                StringTokenizer parole = new StringTokenizer(stringa, "*");
                String ids = parole.nextToken();
                for (int p = 0; p < listaCodiciDaCancellare.length; p++) {
                    // The comparison is case sensitive here, unlike the lower-cased matching in
                    // allineamentoArchivi.
                    if (ids.equals(listaCodiciDaCancellare[p].substring(0, 8))) {
                        rigaTrovata = true;
                        break;
                    }
                }
                if (!rigaTrovata) {
                    bw.write(stringa);
                    bw.newLine();
                } else {
                    // For a removed row, the 2nd field is skipped and the 3rd is collected for the
                    // information message. A row with fewer than 3 fields throws.
                    parole.nextToken();
                    cancellati += parole.nextToken() + " ";
                }
                stringa = br.readLine();
                // The flag is reset on every row so that one match does not also drop the rows
                // that follow.
                rigaTrovata = false;
            }
            br.close();
            bw.close();
            fil.delete();
            // The delete must come first, because renameTo onto an existing file can fail on some
            // platforms; a failed rename leaves the rows in studi.bak and is reported as an error.
            if (!filbak.renameTo(new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI)))
                throw new IOException("studi.bak non rinominato");
            errori.addElement("I");
            errori.addElement("Allineamento dell'archivio correttamente effettuato e' stato necessario cancellare gli Posizioni con cod fisc. " + cancellati);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            System.out.println("Errore di IO");
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
        } finally {
            try {
                if (br != null) br.close();
            } catch (IOException e) {}
        }
        // Always returns true. A file that cannot be opened shows up only as the absence of the
        // "I" message, any other failure as an "E" message.
        return true;
    }

    /**
     * Loads every line of studi.txt into documentotxt. An empty or absent file returns false
     * without any message, since File.length() is 0 for a missing file.
     */
    private boolean caricaDocumenti() {
        try {
            if ((new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI)).length() <= 0) return false;
            FileReader fr = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
            BufferedReader br = new BufferedReader(fr);
            String stringa = null;
            Vector appo = new Vector();
            stringa = br.readLine();
            while (stringa != null) {
                appo.addElement(stringa);
                stringa = br.readLine();
            }
            br.close();
            int i = 0;
            documentotxt = new String[appo.size()];
            for (Enumeration en = appo.elements(); en.hasMoreElements(); ) {
                stringa = (String) en.nextElement();
                documentotxt[i++] = stringa;
            }
            return true;
        } catch (FileNotFoundException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
        } catch (IOException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
        }
        return false;
    }

    private boolean controlloAllineamentoFileINI(File dir, File fileINI) {
        // The check runs against the bare names found in dir.
        return controlloAllineamentoFileINI(dir, dir.list(), "", fileINI);
    }

    /**
     * Every line of the INI file that does not start with "[" must equal, ignoring case, the
     * prefix plus the name of a file in the list. For example, with prefix "dati\" the line
     * "DATI\x.dat" matches the file "x.dat". Section headers are skipped.
     */
    private boolean controlloAllineamentoFileINI(File dir, String[] listaFileDaControllare, String prefissoFile, File fileINI) {
        boolean ok;
        try {
            FileReader fr = new FileReader(fileINI);
            BufferedReader br = new BufferedReader(fr);
            String stringa = br.readLine();
            while (stringa != null) {
                if (!stringa.startsWith("[")) {
                    ok = false;
                    for (int i = 0; i < listaFileDaControllare.length && !ok; i++)
                        ok = stringa.equalsIgnoreCase(prefissoFile + listaFileDaControllare[i]);
                    if (!ok) {
                        br.close();
                        errori.addElement("E");
                        errori.addElement("Base informativa danneggiata: impossibile trovare il file " + stringa + ". Reinstallare il pacchetto.");
                        return false;
                    }
                }
                stringa = br.readLine();
            }
            br.close();
        } catch (FileNotFoundException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file " + fileINI + ". Reinstallare il pacchetto.");
            return false;
        } catch (IOException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file " + fileINI + ". Reinstallare il pacchetto.");
            return false;
        }
        return true;
    }

    private boolean controlloAllineamentoFileINI(File dir, String prefissoFile, File fileINI) {
        return controlloAllineamentoFileINI(dir, dir.list(), prefissoFile, fileINI);
    }

    /**
     * Controllo della directory dati.
     * <ol>
     * <li> esistenza directory dati
     * <li> esistenza file risorse
     * <li> allineamento file risorse e file dati
     * <li> esistenza file risorse calcolo
     * <li> esistenza directory archivi
     * <li> esistenza file studi.txt
     * <li> esistenza directory immagini
     * <li> esistenza directory guida
     * <li> esistenza directory stampe
     * <li> esistenza directory trasferiti
     * <li> controllo validita' software.
     * </ol>
     *
     * @return <code> true </code> se la directory e' corretta,
     * <code> false </code> altrimenti.
     */
    public boolean controlloDatiSistema() {
        File dati = new File(IConst.PATH_INIZIALE + IConst.DIR_DATI);
        File archivi = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI);
        File immagini = new File(IConst.PATH_INIZIALE + IConst.DIR_IMMAGINI);
        File guida = new File(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA);
        File stampe = new File(IConst.PATH_INIZIALE + IConst.DIR_STAMPE);
        File trasf = new File(IConst.PATH_INIZIALE + IConst.DIR_TRASFERITI);
        File fdat = new File(IConst.PATH_INIZIALE);

        // files e directory comuni

        // controllo della directory dati.
        if (!controlloDirectory(dati)) return false;

        // controllo esistenza file.
        File risorse = new File(IConst.FILE_RISORSE);
        if (!controlloFile(risorse)) return false;
        // controllo allineamento file risorse.
        if (!controlloAllineamentoFileINI(dati, "dati\\", risorse)) return false;

        // controllo esistenza file.
        File risorse_calcolo = new File(IConst.FILE_RISORSE_CALCOLO);
        if (!controlloFile(risorse_calcolo)) return false;
        // controllo allineamento file risorse.
        if (!controlloAllineamentoFileINI(fdat, risorse_calcolo)) return false;

        // controllo della directory archivi.
        if (!controlloDirectory(archivi)) return false;

        // controllo del file studi.txt
        if (!controlloFile(new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI))) return false;

        // controllo della directory immagini.
        if (!controlloDirectory(immagini, false)) return false;

        // controllo della directory guida.
        if (!controlloDirectory(guida, false)) return false;

        // controllo della presenza delle directory delle stampe.
        if (!controlloDirectory(stampe, false)) return false;

        // controllo della directory trasferiti.
        if (!controlloDirectory(trasf, false)) return false;

        // controllo validita' software.
        MacchinaSet m = new MacchinaSet();
        // These two calls run after every other check has passed. They do not affect the returned
        // value.
        m.chiudiOperazione();
        // Controllo di WinFornitura
        m.controlloWinFornitura();
        return true;
    }

    /**
     * Controllo della directory, compreso il controllo che non sia vuota.
     *
     * @param dir la directory da controllare.
     * @return <code> true </code> se la directory e' corretta,
     * <code> false </code> altrimenti.
     */
    private boolean controlloDirectory(File dir) {
        // Defaults to showing the path in the message and to requiring a non-empty directory.
        return controlloDirectory(dir, dir.getPath());
    }

    /**
     * Controllo della directory, compreso il controllo che non sia vuota.
     *
     * @param dir  la directory da controllare.
     * @param nome il nome della directory da visualizzare all'utente
     *             in caso di errore.
     * @return <code> true </code> se la directory e' corretta,
     * <code> false </code> altrimenti.
     */
    private boolean controlloDirectory(File dir, String nome) {
        return controlloDirectory(dir, nome, true);
    }

    /**
     * Controllo della directory.
     *
     * @param dir             la directory da controllare.
     * @param nome            il nome della directory da visualizzare all'utente
     *                        in caso di errore.
     * @param controlloLength indica se deve controllare che la directory non sia vuota.
     * @return <code> true </code> se la directory e' corretta,
     * <code> false </code> altrimenti.
     */
    private boolean controlloDirectory(File dir, String nome, boolean controlloLength) {
        if (!dir.exists()) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare la directory " + dir + ". Reinstallare il pacchetto.");
            return false;
        } else if (controlloLength && dir.isDirectory()) {
            if (dir.list().length == 0) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: la directory " + nome + " risulta essere vuota. Reinstallare il pacchetto.");
                return false;
            }
        }
        return true;
    }

    /**
     * Controllo della directory.
     *
     * @param dir             la directory da controllare.
     * @param controlloLength indica se deve controllare che la directory non sia vuota.
     * @return <code> true </code> se la directory e' corretta,
     * <code> false </code> altrimenti.
     */
    private boolean controlloDirectory(File dir, boolean controlloLength) {
        return controlloDirectory(dir, dir.getPath(), controlloLength);
    }

    /**
     * Controlla che ci siano documenti installati.
     *
     * @return <code> true </code> se array records file
     * documenti installati e' corretto,
     * <code> false </code> altrimenti.
     */
    public boolean controlloDocumentiInstallati() {
        // Requires that grcfile.txt can be read (an empty or missing file gives an empty table,
        // which is not null) and that atti2007.prm loads. Each failure leaves its own message.
        boolean ok = false;
        if (getTipoRedditoGRC() != null) {
            try {
                getRecordsFileInstallati();
                ok = true;
            } catch (IOException ioe) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: impossibile accedere al file " + IConst.PATH_INIZIALE + IConst.DIR_DATI + "installati.txt. Reinstallare il pacchetto.");
                return false;
            }
        }
        if (!ok) {
            errori.addElement("I");
            errori.addElement("Non e' possibile avviare il prodotto senza aver installato almeno uno Studio di Settore");
            return false;
        }
        return true;
    }

    /**
     * Controllo dell'esistenza del file.
     *
     * @param file il file da controllare.
     * @return <code> true </code> se il file e' corretto,
     * <code> false </code> altrimenti.
     */
    private boolean controlloFile(File file) {
        return controlloFile(file, file.getPath());
    }

    /**
     * Controllo dell'esistenza del file.
     *
     * @param file     il file da controllare.
     * @param nomeFile il nome del file da visualizzare all'utente.
     * @return <code> true </code> se il file e' corretto,
     * <code> false </code> altrimenti.
     */
    private boolean controlloFile(File file, String nomeFile) {
        if (!file.exists()) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file " + nomeFile + ". Reinstallare il pacchetto.");
            return false;
        }
        return true;
    }

    private Hashtable getTipoRedditoGRC() {
        // Built once. The key is the lower-cased first field, and the value is every line sharing
        // that key, upper-cased, in file order.
        if (tipoRedditoGRC == null)
            try {
                tipoRedditoGRC = new Hashtable();
                File filegrc = new File(IConst.PATH_INIZIALE + IConst.FILE_GRC);
                if (filegrc.length() > 0) {
                    FileReader fr = null;
                    fr = new FileReader(filegrc);
                    BufferedReader br = new BufferedReader(fr);

                    String stringa = null;
                    String studio = null;
                    String riga = null;
                    stringa = br.readLine();
                    while (stringa != null) {
                        StringTokenizer parole = new StringTokenizer(stringa, "*");
                        // chiave: primo campo della riga in minuscolo
                        studio = parole.nextToken().toLowerCase();
                        riga = stringa.toUpperCase();
                        if (tipoRedditoGRC.containsKey(studio))
                            (((Vector) tipoRedditoGRC.get(studio))).addElement(riga);
                        else
                            tipoRedditoGRC.put(studio, new MyVector(new String[]{riga}));

                        stringa = br.readLine();
                    }
                    br.close();
                }
            } catch (IOException e) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: impossibile accedere al file grcfile.txt. Reinstallare il pacchetto.");
                return null;
            }
        return tipoRedditoGRC;
    }

    private Hashtable getCodiciStudioGRC() {
        // The key here is the lower-cased 3rd field. The lines are stored upper-cased, as in
        // getTipoRedditoGRC.
        if (codiciStudioGRC == null)
            try {
                codiciStudioGRC = new Hashtable();
                File filegrc = new File(IConst.PATH_INIZIALE + IConst.FILE_GRC);
                if (filegrc.length() > 0) {
                    FileReader fr = null;
                    fr = new FileReader(filegrc);
                    BufferedReader br = new BufferedReader(fr);

                    String stringa = null;
                    String studio = null;
                    String riga = null;
                    stringa = br.readLine();
                    while (stringa != null) {
                        StringTokenizer parole = new StringTokenizer(stringa, "*");
                        nextTokens(parole, 2);
                        studio = parole.nextToken().toLowerCase(); //il codice dello studio e' minuscolo
                        riga = stringa.toUpperCase();
                        // A repeated code appends to the existing list instead of replacing it.
                        if (codiciStudioGRC.containsKey(studio)) //chiave: codice studio, valore: righe del file
                            (((Vector) codiciStudioGRC.get(studio))).addElement(riga);
                        else
                            codiciStudioGRC.put(studio, new MyVector(new String[]{riga}));
                        stringa = br.readLine();
                    }
                    br.close();
                }
            } catch (IOException e) {
                errori.addElement("E");
                errori.addElement("Base informativa danneggiata: impossibile accedere al file grcfile.txt. Reinstallare il pacchetto.");
                return null;
            }
        return codiciStudioGRC;
    }

    private Hashtable getListaFilesDati() {
        if (listaFilesDati == null) {
            // Keys are the file names in the data directory. The values are empty strings, so the
            // table serves only for lookups.
            listaFilesDati = new Hashtable();
            String[] listaFiles = (new File(IConst.PATH_INIZIALE + IConst.DIR_DATI)).list();
            for (int i = 0; i < listaFiles.length; i++)
                listaFilesDati.put(listaFiles[i], "");
        }
        return listaFilesDati;
    }

    public Vector getMessaggio() {
        return errori;
    }

    /**
     * Lines are kept in order of their first 5 characters, and exact duplicates are skipped. Lines
     * shorter than 5 characters make the comparator throw.
     */
    private Vector getRecordsFileInstallati() throws IOException {
        if (recordsFileInstallatiOrdinato == null) {
            recordsFileInstallatiOrdinato = new MyVector();
            File filAtti = new File(IConst.PATH_INIZIALE + IConst.DIR_DATI + "atti2007.prm");
            FileReader fr = new FileReader(filAtti);
            BufferedReader br = new BufferedReader(fr);

            String riga = br.readLine();
            while (riga != null) {
                addElementInRecordsFileInstallati(riga);
                riga = br.readLine();
            }
            br.close();
        }
        return recordsFileInstallatiOrdinato;
    }

    /**
     * Importa le righe del file db in recordsFileInstallatiOrdinato.
     * Solamente se non e' gia' presente.
     * La chiave di ordinamento e' sui primi 5 caratteri.
     *
     * @param db il file da importare.
     */
    private void merge(File db) throws IOException {
        BufferedReader br = new BufferedReader(new FileReader(db));
        String riga = br.readLine();
        while (riga != null) {
            addElementInRecordsFileInstallati(riga);
            riga = br.readLine();
        }
        br.close();
    }

    /**
     * Discards pos fields. The caller must know that at least pos+1 fields exist.
     */
    private static void nextTokens(StringTokenizer tokens, int pos) {
        for (int h = 0; h < pos; h++) tokens.nextToken();
    }

    /**
     * Appends one line per archive file to studi.txt. A file without RigaFileGuida is deleted
     * instead. The first failure stops the loop, leaving the earlier appends in place.
     */
    private void rigeneraFileGuida(Vector listaFile) {
        int i = 0;
        String stringa = null;
        String[] listaDocumentiDaRigenerare = new String[listaFile.size()];
        for (Enumeration en = listaFile.elements(); en.hasMoreElements(); ) {
            stringa = (String) en.nextElement();
            listaDocumentiDaRigenerare[i++] = stringa;
        }

        try {
            for (int h = 0; h < listaDocumentiDaRigenerare.length; h++) {
                FileInputStream fisp = new FileInputStream(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listaDocumentiDaRigenerare[h]);
                ServizioPosizioneSet servizio = new ServizioPosizioneSet();
                try {
                    servizio.load(fisp);
                } finally {
                    fisp.close();
                }
                String riga = servizio.getProperty("RigaFileGuida");
                if (riga != null) {
                    FileWriter fw = new FileWriter(IConst.PATH_INIZIALE + IConst.FILE_STUDI, true);
                    BufferedWriter bw = new BufferedWriter(fw);
                    bw.write(riga);
                    bw.newLine();
                    bw.close();
                } else
                    (new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listaDocumentiDaRigenerare[h])).delete();
            }
        } catch (FileNotFoundException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
        } catch (IOException e) {
            errori.addElement("E");
            errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
        }
    }

    /**
     * Scrive il vector su file.
     *
     * @param file   il file da scrivere.
     * @param righe  le righe da scrivere.
     * @param append true appende su file, false sovrascrive il file.
     * @throws IOException
     */
    private static void write(File file, Vector righe, boolean append) throws IOException {
        // With append false, the file is truncated before writing.
        FileWriter fw = new FileWriter(file.getPath(), append);
        BufferedWriter bw = new BufferedWriter(fw);
        for (int i = 0; i < righe.size(); i++) {
            bw.write((String) righe.elementAt(i));
            bw.newLine();
        }
        bw.close();
    }
}
