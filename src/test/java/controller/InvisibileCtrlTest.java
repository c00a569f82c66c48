package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import common.CartellaDiProva;

/**
 * L'importazione batch (InvisibileCtrl -memorizza) come la lancia l'utente, in una JVM a parte
 * perche' termina con System.exit, sulla copia di app/ del test.
 */
public class InvisibileCtrlTest {

	private static String leggi(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
			out.write(buffer, 0, n);
		return out.toString("ISO-8859-1");
	}

	/**
	 * Esegue l'importazione batch della fornitura nella cartella, come da riga di comando.
	 * @return quel che stampa; il comando deve finire bene e senza errori
	 */
	private static String importa(File cartella, File fornitura) throws Exception {
		// The classpath is the folder or jar that InvisibileCtrl was loaded from, so the child JVM
		// runs the same classes.
		String classi = new File(InvisibileCtrl.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process batch = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classi,
			"controller.InvisibileCtrl", "prova", "-memorizza", fornitura.getAbsolutePath()).directory(cartella).start();
		String uscita = leggi(batch.getInputStream());
		String errori = leggi(batch.getErrorStream());
		// Only after both streams reach end of file is the exit code awaited. It must be 0, and
		// nothing must be printed on stderr.
		assertEquals(0, batch.waitFor());
		assertEquals("", errori);
		return uscita;
	}

	@Test
	public void importaSenzaFinestreEStampaIConteggi() throws Exception {
		File cartella = CartellaDiProva.prepara();
		// la fornitura d'esempio due volte: 14 record, percentuali anche di una cifra, e le
		// posizioni ripetute sono gia' in archivio
		byte[] fornitura = Files.readAllBytes(new File(cartella, "trasferiti/fornitura.txt").toPath());
		File doppia = new File(cartella, "trasferiti/doppia.txt");
		// The two copies make 14 records. The positions of the second copy are already archived,
		// so 4 are counted as present and 2 are stored.
		Files.write(doppia.toPath(), (new String(fornitura, StandardCharsets.ISO_8859_1)
			+ new String(fornitura, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));

		String uscita = importa(cartella, doppia);
		assertTrue(uscita, uscita.contains("Posizioni presenti in archivio: 4" + System.lineSeparator()
			+ "Posizioni memorizzati: 2"));
		List<String> studi = Files.readAllLines(new File(cartella, "archivi/studi.txt").toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(2, studi.size());
		assertTrue(studi.get(0).contains("*RSSMRA80A01H501U*681000*000001*2007*"));
		assertEquals("", new String(Files.readAllBytes(new File(cartella, "dati/macchine.txt").toPath())).trim());
	}

	@Test
	public void scartaLaPosizioneConUnRecordDalCodiceAttivitaNonValido() throws Exception {
		File cartella = CartellaDiProva.prepara();
		// il record R della prima posizione con un codice attivita' che non esiste
		List<String> righe = Files.readAllLines(new File(cartella, "trasferiti/fornitura.txt").toPath(), StandardCharsets.ISO_8859_1);
		String r = righe.get(2);
		File fornitura = new File(cartella, "trasferiti/codice.txt");
		// The six characters at 105-110 of the R record are replaced with 999999, so the first
		// position is discarded and only the second is stored.
		Files.write(fornitura.toPath(), Arrays.asList(righe.get(0), righe.get(1), r.substring(0, 105) + "999999" + r.substring(111),
			righe.get(3), righe.get(4)), StandardCharsets.ISO_8859_1);

		String uscita = importa(cartella, fornitura);
		assertTrue(uscita, uscita.contains("Posizioni memorizzati: 1"));
		List<String> studi = Files.readAllLines(new File(cartella, "archivi/studi.txt").toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(1, studi.size());
		assertTrue(studi.get(0).contains("*VRDGPP70B02F205Z*691020*"));
	}
}
