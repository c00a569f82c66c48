package calcolo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Date;

/**
 * FileEccezioni.
 * Eccezione sollevata nella gestione dei file, con scrittura dei log.
 *
 */
public class FileEccezioni extends Exception {
	/**
	 * Static and shared by every instance: a later setMessaggio call replaces what an earlier
	 * caller stored. Always two slots: header first, then message.
	 */
	private static String[] messaggio = new String[2];

	/**
	 * Costruttore parameterless
	 */
	public FileEccezioni() {
		// Builds the exception with no message; getMessage() returns null.
		super();
	}

	/**
	 * Costruttore con descrizione
	 * @param descrizione - messaggio
	 */
	public FileEccezioni(String descrizione) {
		// descrizione becomes the text that getMessage() returns.
		super(descrizione);
	}

	/**
	 * Getter
	 * @return messaggio
	 */
	public static String[] getMessaggio() {
		// Returns the shared array itself, so changes the caller makes to it are seen by every
		// later caller.
		return messaggio;
	}

	/**
	 * Scrive un file sul log
	 * @param datiFile
	 * @param cartella
	 */
	public static void scriviLog(String[] datiFile, String cartella) {

		/*-----------------------------------------------------------------------------
		 - oggetti utilizzati per scrivere il file
		-----------------------------------------------------------------------------*/
		FileWriter fWriter = null;
		BufferedWriter bWriter = null;
		// cartella is joined directly to "log.txt", so it must already end with a separator. For
		// example, "out/" gives "out/log.txt", but "out" gives "outlog.txt".
		File fileLog = new File(cartella + "log.txt");
		try{
	
			int i=0;
	
			/*-----------------------------------------------------------------------------
			 - scrive il file su disco
			-----------------------------------------------------------------------------*/
			fWriter = new FileWriter(fileLog);
			bWriter = new BufferedWriter(fWriter);
	
			// Each element is written as its own line. A null datiFile throws
			// NullPointerException, which is not caught here.
			for(i=0;i<datiFile.length;i++) {
				bWriter.write(datiFile[i]);
				bWriter.newLine();
			}
		}catch (IOException ioe) {
    	// Write failures are only logged and are not passed to the caller.
    	common.MetodiUtili.logEccezioni(ioe);
		}finally {
			if (bWriter != null) {
   			try {
					bWriter.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Scrive una riga nel log di sistema
	 * @param dataLog
	 */
	public void scriviLog(String dataLog) {

		/*-----------------------------------------------------------------------------
		- oggette utilizzati per scrivere il file
		-----------------------------------------------------------------------------*/
		FileWriter fileAppend;              //file di output
		PrintWriter bufferAppend = null;
		// The base path comes from common.IConst, while the file name comes from this package's
		// IConst.
		File fileLog = new File(common.IConst.PATH_INIZIALE + IConst.FILE_LOG_SISTEMA);

		try {
	
			/*-----------------------------------------------------------------------------
			- scrive il file su disco
			-----------------------------------------------------------------------------*/
			fileAppend = new FileWriter(fileLog.toString(), true);
			bufferAppend = new PrintWriter(fileAppend); 
			Date d = new Date();
			
			// If the host name cannot be resolved, this throws UnknownHostException, which is an
			// IOException. The catch below handles it and the line is not written.
			String nomeComputer = InetAddress.getLocalHost().getHostName();
			
			bufferAppend.println(d.toString() + " - " + "nome computer: " + nomeComputer  + " - " + dataLog);	
			bufferAppend.close(); //chiude il file
		} catch (IOException ioe) {
      common.MetodiUtili.logEccezioni(ioe);
		}
		finally{
			// Closing twice is harmless, because a second close on PrintWriter does nothing.
			if (bufferAppend!=null) {
				bufferAppend.close();
			}
		}
	}

	/**
	 * Setter
	 * @param descr - testata del messaggio
	 * @param testo - messaggio
	 */
	public static void setMessaggio(String descr, String testo) {
		  messaggio[0] = descr;
		  messaggio[1] = testo;
	}
}
