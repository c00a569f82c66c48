/*
 * Runs an archive check from the command line without a window. main validates the arguments,
 * registers with MacchinaSet unless the file name ends in two digits, then constructs the
 * controller, which runs acquisizione and exits. acquisizione starts an observed Fornitura worker,
 * and each notification goes through update to aggiornaAvanzamento, which prints progress. A
 * Barrette thread can animate the console until the worker reports status 2 or 4. Results are
 * printed as text, and chiudiOperazione runs on each path after the file check.
 */
package controller;

import common.IConst;

import java.io.File;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import libreria.io.MyFile;
import libreria.util.MyString;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.StatoElaborazione;

public class InvisibileCtrl implements Observer {
    private String fileFornitura;
    private boolean inizioElab = false;
    private MacchinaSet macchinaSet;
    private boolean memorizza;
    private String messaggioErrore;
    /**
     * Last percentage printed. It is static, so every instance shares it, and it is reset to 0
     * when state 5 first appears.
     */
    private static long percentualeAvanzamento = 0;
    private StatoElaborazione statoElab;
    private boolean multitasking = false;
    /**
     * Keeps the Barrette loop running; acquisizione sets it false once the worker reaches status 2
     * or 4.
     */
    boolean inizio = true;
    PrintStream p = System.out;
    /**
     * Characters cycled by Barrette; while the array is empty, its loop does not run.
     */
    private char[] perc =
        {};

    /**
     * Index into perc used by Barrette.run, stepping from 0 to 4 and back to 0.
     */
    int j = 0;

    /**
     * Console animation thread: each pass prints five entries of perc, each followed by the
     * control character 8, and pauses 300 ms after each before restarting at index 0. perc
     * therefore needs at least five entries while the loop runs.
     */
    class Barrette extends Thread {

        public synchronized void run() {           
          
          while(inizio && perc.length > 0){            
                try {
                  p.print(new char[]{perc[j],(char)8});
                  j++;
                  Thread.sleep(300);

                  p.print(new char[]{perc[j],(char)8});
                  j++;
                  Thread.sleep(300);
                  p.print(new char[]{perc[j],(char)8});
                  j++;
                  Thread.sleep(300);
                  p.print(new char[]{perc[j],(char)8});
                  j++;
                  Thread.sleep(300);                  
                  p.print(new char[]{perc[j],(char)8});                  
                  j=0;
                  Thread.sleep(300);

                }
                catch (InterruptedException ex) {
                  ex.printStackTrace();
                }                  
          }
        }

        /**
         * The local perc hides the field, so the animation characters do not change. The method
         * prints the contents of caratteri before and after its length checks.
         */
        public void percentuale(int percent) {
          char[] perc=(""+percent).toCharArray();
          char[] caratteri=new char[] {};
          System.out.print(caratteri);
          char[] arraypct=(""+percent).toCharArray();
          if(arraypct.length>2){
              perc=null;caratteri=new char[] {};
          }           
          else if(arraypct.length>1){
            perc=null;caratteri=new char[] {};
          }  
          else if(caratteri.length > 1){
            caratteri[1]=arraypct[0];
          }              
           System.out.print(caratteri);         
        }
    }

    Barrette barrette = null;

    public InvisibileCtrl() {
        super();
    }

    /**
     * Runs the whole check inside the constructor and then ends the JVM with status 0, so control
     * never returns to main.
     */
    public InvisibileCtrl(String fileFornitura, boolean memorizza,
        boolean multitasking) {
        super();
        this.fileFornitura = fileFornitura;
        this.memorizza = memorizza;
        this.multitasking = multitasking;
        acquisizione();
        System.exit(0);
    }

    /**
     * The observer is attached and barrette is created before the worker starts, so update never
     * finds barrette null.
     */
    private void acquisizione() {
        macchinaSet = new MacchinaSet();
        statoElab = new StatoElaborazione(1);
        Fornitura fornitura = new Fornitura(statoElab, fileFornitura);
        fornitura.addObserver(this);
        if (!controllaFileFornitura()) {
            macchinaSet.chiudiOperazione();
            return;
        }
        System.out.println("Verifica della fornitura in corso");
        barrette = new Barrette();
        barrette.start();

        // attende che l'elaborazione termini (stato 2) o fallisca (stato 4)
        while (statoElab.getStato() != 2 &&
            statoElab.getStato() != 4) {

            // Checking for Thread.State.NEW means start runs only on the first pass of the
            // busy-wait loop.
            if (fornitura.getState() == Thread.State.NEW)
                fornitura.start();
        }

        inizio = false;

        if (statoElab.getStato() == 4) {
            inizio = false;

            // A failure without worker messages prints nothing here and falls through to the final
            // chiudiOperazione.
            if (!fornitura.getMessaggiErrore().isEmpty()) {
                System.out.println("");
                System.out.println("Attenzione! L'elaborazione e' stata " +
                    "interrotta. Controllare il file esito.txt");
                macchinaSet.chiudiOperazione();
                return;
            }
        }

        if (statoElab.getStato() == 2) {
            inizio = false;

            if (!fornitura.getElaboraRecord().getConsuntivoStudi().isEmpty()) {
                System.out.println();
                System.out.println("Posizioni presenti in archivio: " +
                    fornitura.getElaboraRecord().contaStudi());

                if (this.memorizza == true) {
                    // Stored count is the total minus those not stored: 10 found with 3 not stored
                    // prints 7.
                    int numeroStudiToMem = fornitura.getElaboraRecord().contaStudi() -
                        fornitura.getElaboraRecord().contaStudiNonMemorizzati();
                    System.out.println("Posizioni memorizzati: " +
                        numeroStudiToMem);
                    System.out.println();
                }
                macchinaSet.chiudiOperazione();
            }else{
                System.out.println();
                System.out.println("Attenzione! Non e' stato individuato " +
                    "nessun Posizione da elaborare. Controllare il file esito.txt");
                macchinaSet.chiudiOperazione();
                return;
            }
        }else
            macchinaSet.chiudiOperazione();
    }

    /**
     * Prints only when the percentage changes. The first notification in state 5 resets the
     * counter to 0 and announces processing. Each point gained calls percentuale once, so a move
     * from 10 to 13 makes three calls.
     */
    private void aggiornaAvanzamento(int perc, int stato) {
        if (percentualeAvanzamento != perc) {
            if (stato == 5 && !inizioElab) {
                percentualeAvanzamento = 0;
                System.out.println();
                System.out.println("Elaborazione della fornitura in corso");
                inizioElab = true;
            }
            for (int i = 0; i < perc - percentualeAvanzamento; i++) {
                barrette.percentuale(perc);
            }
            percentualeAvanzamento = perc;
        }
    }

    /**
     * Rejects a missing path and a directory with the same message.
     */
    private boolean controllaFileFornitura() {
        File file = new File(fileFornitura);
        if (!file.exists()) {
            System.out.println("Il file digitato e' inesistente");
            return false;
        }
        else if (file.isDirectory()) {
            System.out.println("Il file digitato e' inesistente");
            return false;
        }
        return true;
    }

    /**
     * args[0] is the command name shown in the usage text, the last argument is the archive path,
     * and each argument in between must be -memorizza in any case. A lone argument, a path
     * starting with '-' or lacking a separator, a missing file, an unknown option, or no
     * -memorizza prints usage and returns. So "cmd -memorizza /data/f.txt" is accepted, while "cmd
     * /data/f.txt" only prints usage.
     */
    public static void main(String[] args) {
        String fileFornitura = null;
        String memorizza = "-memorizza";
        boolean memorizzaCond = false;
        boolean multitaskingCond = false;
        if (args.length == 0)
            throw new IllegalArgumentException("Comando batch non indicato");
        String msg = "" + args[0] + "" + "dove le opzioni possibili sono:\n"
            + "    -memorizza    memorizza gli "+"Posizioni"+" su base informativa locale\n\n"
            + "per archivio si intende il percorso completo del file da processare";
        if (args.length == 1) {
            System.out.println(msg);
            return;
        }
        fileFornitura = args[args.length - 1];
        if (fileFornitura.charAt(0) == '-') {
            System.out.println("Archivio mancante\n" + msg);
            return;
        }
        else if (fileFornitura.lastIndexOf(File.separator) == -1) {
            System.out.println("Inserire il percorso completo del file." +
                IConst.LINE_SEPARATOR + msg);
            return;
        }
        else if (!new File(fileFornitura).exists()) {
            System.out.println("Il file di archivio e' inesistente." + IConst.LINE_SEPARATOR + msg);
            return;
        }
        int maxIndex = args.length - 1;
        int i=1;
        for (; i < maxIndex; i++) {
          String arg = args[i];
          if (arg.equalsIgnoreCase(memorizza))
            memorizzaCond = true;
          else {
            System.out.println(arg + ": opzione non valida\n" + msg);
            return;
          }
        }
        if (memorizzaCond== false) {
            System.out.println(msg);
            return;
        }
        // A base name ending in two digits, such as arch07 from arch07.txt, sets multitasking and
        // skips the MacchinaSet check. arch.txt ends in "ch", so it takes the check and registers
        // with operation code 3 on success.
        String nomeSenzaEst=MyFile.getNameLessExtension(new File(fileFornitura));
        String subNomeFile=nomeSenzaEst.substring(Math.max(0, nomeSenzaEst.length()-2));
        boolean terminazioneNumerica=subNomeFile.length()==2 && MyString.isDigit(subNomeFile);
        if (memorizzaCond && terminazioneNumerica){
            multitaskingCond = true;
        }
        else{
            MacchinaSet macchinaSet = new MacchinaSet();
             if (!macchinaSet.operazioneFileMacchine(3, null)) {
                System.out.println("Sono in corso operazioni bloccanti presso " +
                 "un'altra postazione. Impossibile eseguire l'operazione");
                return;
            }else{
                macchinaSet.registraUtente(3, null);
            }
        }
        new InvisibileCtrl(fileFornitura, memorizzaCond, multitaskingCond);
    }

    /**
     * Reached through the Fornitura worker's notifications; reads the current percentage and state
     * from the shared status object.
     */
    public void update(Observable observable, Object obj) {
        aggiornaAvanzamento(statoElab.getPercAvanzamento(),
            statoElab.getStato());
    }

}
