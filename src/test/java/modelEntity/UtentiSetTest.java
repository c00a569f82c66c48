package modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.CartellaDiProva;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Un solo avvio per postazione: la seconda registrazione sulla stessa macchina
 * e' segnalata finche' la postazione non esce.
 */
public class UtentiSetTest {

	@BeforeClass
	public static void prepara() throws Exception {
		CartellaDiProva.prepara();
	}

	@Test
	public void secondoAvvioSullaStessaPostazione() {
		assertTrue(new UtentiSet().avvioApplicazione());

		UtentiSet secondo = new UtentiSet();
		// A second start on the same machine is refused with code "A" until cancellaUtente frees
		// the station.
		assertFalse(secondo.avvioApplicazione());
		assertEquals("A", secondo.getMessaggoErrore().elementAt(0));

		secondo.cancellaUtente();
		assertTrue(new UtentiSet().avvioApplicazione());
	}
}
