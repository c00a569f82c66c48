/*
 * Sostituto della classe libreria.gerico.sogei.HashCodeManagerAltri2 della libreria
 * del produttore, non disponibile: solo il costruttore usato dal programma.
 */
package libreria.gerico.sogei;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Firma di controllo di un file di fornitura: calcola l'impronta MD5 del file cosi' come e'
 * stato scritto (record A con l'area riservata ancora in bianco) e la registra nell'area
 * riservata del record A (le 186 posizioni in bianco che partono dalla colonna 1712, base 0),
 * senza cambiare la lunghezza dei record. L'area riceve, da sinistra: versione (6),
 * data versione (8), numero di unita' (2 cifre), flag (1) e l'impronta in esadecimale (32).
 * Per verificarla basta rimettere in bianco l'area e ricalcolare l'impronta.
 */
public class HashCodeManagerAltri2 {

	/**
	 * Calcola e registra l'impronta della fornitura.
	 * @param fileFornitura il percorso del file di fornitura
	 * @param numeroUnita il numero di unita' (supporti) della fornitura
	 * @param flag il flag della fornitura
	 * @param versione la versione del tracciato
	 * @param dataVersione la data della versione (ggmmaaaa)
	 */
	public HashCodeManagerAltri2(String fileFornitura, int numeroUnita, int flag, String versione,
			String dataVersione) throws IOException, NoSuchAlgorithmException {
		RandomAccessFile file = new RandomAccessFile(fileFornitura, "rw");
		try {
			byte[] contenuto = new byte[(int) file.length()];
			file.readFully(contenuto);
			if (contenuto.length < 1898 || contenuto[0] != 'A')
				throw new IOException("Il file " + fileFornitura + " non inizia con un record A");
			byte[] impronta = MessageDigest.getInstance("MD5").digest(contenuto);
			StringBuffer area = new StringBuffer(versione).append(dataVersione);
			area.append(numeroUnita < 10 ? "0" : "").append(numeroUnita).append(flag);
			for (int i = 0; i < impronta.length; i++)
				area.append(Integer.toHexString((impronta[i] & 0xff) | 0x100).substring(1));
			file.seek(1712);
			file.writeBytes(area.toString());
		} finally {
			file.close();
		}
	}
}
