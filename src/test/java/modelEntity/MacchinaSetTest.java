/*
 * Checks that operations recorded in dati/macchine.txt under another workstation's name block
 * conflicting ones on this machine. Before each test the folder is prepared afresh. The test
 * records an operation through MacchinaSet, then rewrites the host name in the file so the row
 * looks foreign. A new MacchinaSet asks operazioneFileMacchine for another operation, and the test
 * checks the boolean result and the error vector: a code at index 0 and the text at index 1.
 */
package modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import modelSession.ChiaveStudio;

import org.junit.Before;
import org.junit.Test;

import common.CartellaDiProva;

/**
 * Le operazioni registrate da un'altra postazione in dati/macchine.txt rifiutano quelle in
 * conflitto su questa (PosizioneCtrl, FornituraCtrl, TrasferimentoCtrl).
 */
public class MacchinaSetTest {

	@Before
	public void prepara() throws Exception {
		CartellaDiProva.prepara();
	}

	/**
	 * Registra l'operazione con MacchinaSet e ne intesta la riga a un'altra postazione.
	 */
	private static void registraSuAltraPostazione(int tipo, Object oggetto) throws Exception {
		new MacchinaSet().registraUtente(tipo, oggetto);
		File macchine = new File("dati/macchine.txt");
		String host = InetAddress.getLocalHost().getHostName();
		String righe = new String(Files.readAllBytes(macchine.toPath()), StandardCharsets.ISO_8859_1);
		// The row carries this host's name followed by "*". Prefixing it with "ALTRA" assigns the
		// row to a different machine and leaves the other fields intact. Reading and writing in
		// ISO-8859-1 keeps every byte unchanged.
		Files.write(macchine.toPath(), righe.replace(host + "*", "ALTRA" + host + "*").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void trasferimentoAltroveRifiutaLaPosizione() throws Exception {
		registraSuAltraPostazione(4, null);
		MacchinaSet m = new MacchinaSet();
		// With a type 4 row on another machine, type 1 is refused. The error vector gets code "E"
		// and a message that names the other machine.
		assertFalse(m.operazioneFileMacchine(1, null));
		assertEquals("E", m.getMessaggiErrore().elementAt(0));
		assertEquals("Trasferimento in corso sulla macchina ALTRA" + InetAddress.getLocalHost().getHostName()
			+ ", impossibile effettuare operazioni.", m.getMessaggiErrore().elementAt(1));
	}

	@Test
	public void posizioneApertaAltroveRifiutaLaStessaEAcquisizione() throws Exception {
		registraSuAltraPostazione(1, new ChiaveStudio("RSSMRA80A01H501U", 2007, "692012"));
		MacchinaSet m = new MacchinaSet();
		// The same key open elsewhere is refused, while a different fiscal code with the same year
		// and activity is accepted. Type 3 is then refused because positions are in use on other
		// workstations.
		assertFalse(m.operazioneFileMacchine(1, new ChiaveStudio("RSSMRA80A01H501U", 2007, "692012")));
		assertTrue(m.operazioneFileMacchine(1, new ChiaveStudio("VRDLGU70B02F205X", 2007, "692012")));
		assertFalse(m.operazioneFileMacchine(3, null));
		assertEquals("Posizioni in uso su altre postazioni, impossibile effettuare acquisizione fornitura",
			m.getMessaggiErrore().elementAt(1));
	}
}
