package modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import modelSession.ChiaveStudio;

import org.junit.BeforeClass;
import org.junit.Test;

import common.CartellaDiProva;

/**
 * Il recovery scritto per la posizione aperta (PosizioneCtrl.creaRecovery) e' ritrovato alla
 * ripartenza su questa postazione (MainCtrl.gestioneRecovery) e non su un'altra.
 */
public class RecoverySetTest {

	@BeforeClass
	public static void prepara() throws Exception {
		CartellaDiProva.prepara();
	}

	@Test
	public void recoveryRitrovatoSoloDaQuestaPostazione() throws Exception {
		RecoverySet scritto = new RecoverySet(new ChiaveStudio("RSSMRA80A01H501U", 2007, "692012"));
		scritto.setEsistenzaRecovery(false);
		Hashtable valori = new Hashtable();
		valori.put("TipologiaContribuente", "1");
		valori.put("P00101", "1500");
		assertTrue(scritto.scriviRecovery(valori));

		RecoverySet ripreso = new RecoverySet();
		// controllo finds the row written for this host, and its fields give back the key.
		assertTrue(ripreso.controllo());
		assertEquals("RSSMRA80A01H501U", ripreso.getCodFiscale());
		assertEquals("692012", ripreso.getCodiceAttivita());
		assertEquals("2007", ripreso.getAnnomodello());
		assertEquals("1500", ripreso.apriRecovery().get("P00101"));

		// la stessa riga intestata a una postazione il cui nome comincia con quello di questa
		File indice = new File("dati/recovery.txt");
		String host = InetAddress.getLocalHost().getHostName();
		String righe = new String(Files.readAllBytes(indice.toPath()), StandardCharsets.ISO_8859_1);
		// host+"2" begins with this host's name. It must not match, so the name is compared up to
		// the "*".
		Files.write(indice.toPath(), righe.replace(host + "*", host + "2*").getBytes(StandardCharsets.ISO_8859_1));
		assertFalse(new RecoverySet().controllo());
	}
}
