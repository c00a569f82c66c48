package calcolo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/*-----------------------------------------------------------------------
- Classe che permette di leggere e scrivere su file fisici
-----------------------------------------------------------------------*/
public class GestioneArchivi{

 /**
 * Legge un file
 */
 public static Vector leggiFile(String path) throws FileEccezioni{
/*-----------------------------------------------------------------------------
 - oggetti utilizzati per leggere il file
-----------------------------------------------------------------------------*/
  FileReader fileAppoggio;
  // Reads the whole file into memory, one Vector element per line, with line terminators removed.
  BufferedReader bufferReader = null;
  File file = new File(path);
  Vector datiFile = null;

  if (datiFile == null) {
    datiFile = new Vector();
  }

/*-----------------------------------------------------------------------------
 - controlla se esiste il file
-----------------------------------------------------------------------------*/
  if (!file.exists()) {
    // A missing file is not an error: the caller gets an empty Vector.
    return datiFile;
  }

  try{

/*-----------------------------------------------------------------------------
 - legge il file
-----------------------------------------------------------------------------*/
    fileAppoggio = new FileReader(file);

    // BufferedReader rejects a buffer size of zero or less, so an empty file uses the default
    // buffer size.
    if (file.length() == 0) {
      bufferReader = new BufferedReader(fileAppoggio);
    }else{
      // The buffer is sized to the whole file, so one fill reads it all.
      int dim=(int)file.length();
      bufferReader = new BufferedReader(fileAppoggio,dim);
    }
    try {
      String s;
/*-----------------------------------------------------------------------------
 - carica in memoria il file
-----------------------------------------------------------------------------*/
      while((s = bufferReader.readLine())!=null)
        datiFile.addElement(s);
    }catch (IOException e){
      String messaggio = "Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.";
      FileEccezioni fe = new FileEccezioni(messaggio);
      fe.scriviLog(path + ": " + e.getMessage());
      // FileEccezioni is not an IOException, so the outer catch does not catch it again and it
      // reaches the caller.
      throw fe;
    }finally{
        // An IOException thrown while closing is handled by the outer catch and reported with the
        // same message.
        if (bufferReader != null) {
          bufferReader.close();
        }
        if (fileAppoggio != null) {
          fileAppoggio.close();
        }
    }
  } catch (IOException e){
      String messaggio = "Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.";
      FileEccezioni fe = new FileEccezioni(messaggio);
      fe.scriviLog(path + ": " + e.getMessage());
      throw fe;
    }
/*-----------------------------------------------------------------------------
 - se esiste ritorna il file in memoria
-----------------------------------------------------------------------------*/
  return datiFile;
  }

/**
* Scrive un file su disco
*/
  public static void scriviFile(Vector datiFile,String path) throws FileEccezioni {

/*-----------------------------------------------------------------------------
 - oggetti utilizzati per scrivere il file
-----------------------------------------------------------------------------*/
    FileWriter fWriter = null;
    BufferedWriter bWriter = null;
    File file = new File(path);

    try{
      // Opened without append, so the file is replaced by the contents of the Vector. A null
      // Vector leaves an empty file.
      fWriter = new FileWriter(file);
      bWriter = new BufferedWriter(fWriter);
/*-----------------------------------------------------------------------------
- scrive il file su disco
-----------------------------------------------------------------------------*/
      try{
        if (datiFile != null) {
          for(int i=0;i<datiFile.size();i++) {
            // Every element must be a String, or this throws ClassCastException.
            bWriter.write((String)datiFile.elementAt(i));
            // Each element is one line, blank ones included, as leggiFile reads them.
            bWriter.newLine();
          }
        }
      }catch (IOException e){
        String messaggio = "Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.";
        FileEccezioni fe = new FileEccezioni(messaggio);
        fe.scriviLog(path + ": " + e.getMessage());
        throw fe;
      }finally{
        if (bWriter != null) {
          bWriter.close();
        }
        if (fWriter != null) {
          fWriter.close();
        }
      }
    }catch (IOException e1) {
        String messaggio = "Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.";
        FileEccezioni fe = new FileEccezioni(messaggio);
        fe.scriviLog(path + ": " + e1.getMessage());
        throw fe;
    }
  }

 /**
 * appende al file
 */
  public static void appendFile(String buffer, String path) throws FileEccezioni {
/*-----------------------------------------------------------------------------
 - oggette utilizzati per scrivere il file
-----------------------------------------------------------------------------*/
    FileWriter fileAppend = null;              //file di output
    PrintWriter bufferAppend = null;

/*-----------------------------------------------------------------------------
 - crea il riferimento al file
-----------------------------------------------------------------------------*/
    File file = new File(path);

    try {
/*-----------------------------------------------------------------------------
 - scrive il file su disco
-----------------------------------------------------------------------------*/
      fileAppend = new FileWriter(file.toString(), true);
      bufferAppend = new PrintWriter(fileAppend);
      // The buffer is followed by the platform line separator, so each call adds exactly one line.
      bufferAppend.print(buffer);
      bufferAppend.println();
      // PrintWriter does not throw: checkError flushes and reports a failed write.
      if (bufferAppend.checkError()) {
        throw new IOException("scrittura non riuscita");
      }
    }     catch (IOException e1) {
      String messaggio = "Base informativa danneggiata. Ritentare l'operazione ed eventualmente consultare il supporto tecnico.";
      FileEccezioni fe = new FileEccezioni(messaggio);
      fe.scriviLog(path + ": " + e1.getMessage());
      throw fe;
    } finally{
              // PrintWriter.close also closes the FileWriter beneath it, so the second close has
              // no effect. Any error it raises is ignored.
              if (bufferAppend!= null) {
                bufferAppend.close();
              }
              if (fileAppend != null) {
                try{
                  fileAppend.close();
                }catch(IOException e2){
                }
              }
    }
  }

 /**
 * cancella un file o una cartella con il suo contenuto
 */
  public static void cancellaFile(String sFileOrDir){

    File fileDaEliminare = new File(sFileOrDir);
    // A directory must be emptied before delete() can remove it.
    if (fileDaEliminare.isDirectory()) {
      svuotaDirectory(fileDaEliminare, fileDaEliminare.getAbsolutePath());
    }
    // The result of delete() is ignored, so a failed deletion is not reported.
    fileDaEliminare.delete();
  }

/**
* Ritorna il prefisso
* @param client
* @return prefisso
*/
  public static String getPrefisso(String client) {
    String prefisso = "";

    // Only "1" (case is ignored) selects the professionals folder; any other value selects the
    // business folder. A null client throws NullPointerException.
    if (client.equalsIgnoreCase("1")) {
      prefisso = IConst.CARTELLA_PROFESSIONISTI;
    }else {
      prefisso = IConst.CARTELLA_IMPRESA;
    }
    return prefisso;
  }

/**
* Pulisce il contenuto di una directory
* @param f
* @param nomeFile
*/
  public static void svuotaDirectory(File f, String nomeFile) {
    // list() returns null when f is not a directory or cannot be read; in that case nothing is
    // deleted.
    String[] contenuto = f.list();
    if (contenuto == null) {
      return;
    }

    for (int i = 0; i < contenuto.length; i++) {
      File daElim = new File(f.toString(), contenuto[i]);
      if (daElim.isDirectory()) {
        // Works depth-first: the subdirectory's contents are removed before the subdirectory
        // itself.
        svuotaDirectory(daElim, nomeFile + common.IConst.FILE_SEPARATOR + daElim.getName());
        // A subdirectory that cannot be removed (no rights, a file still open) is left in place.
        if (daElim.exists()) {
          daElim.delete();
        }
      } else {
        daElim.delete();
      }
    }
  }
}
