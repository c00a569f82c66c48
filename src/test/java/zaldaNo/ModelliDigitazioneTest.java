/*
 * Checks the formal checks that the zaldaNo models apply while text is typed into a field. Each
 * model becomes the Document of a JTextField, and digita inserts one character at a time at the
 * end. A refused character leaves the text unchanged, and typing goes on with the next one. Tests
 * compare the field text with the model value and expect setValue to throw
 * ControlloFormaleException mentioning "fuori range" for out-of-range values. The folder is
 * prepared once per class, and codiceAttivita reads the first code from IConst.PATH_INIZIALE +
 * IConst.FILE_GRC.
 */
package zaldaNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import common.CartellaDiProva;
import common.IConst;

import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * I controlli formali che i modelli applicano mentre l'utente digita nel campo.
 */
public class ModelliDigitazioneTest {

	@BeforeClass
	public static void prepara() throws Exception {
		CartellaDiProva.prepara();
	}

	private static JTextField campo(Document modello) {
		// Uses the model as the field's document, with no initial text and zero columns.
		return new JTextField(modello, null, 0);
	}

	/** digita il testo un carattere alla volta in fondo al campo, come la tastiera */
	private static JTextField digita(JTextField campo, String testo) {
		for (int i = 0; i < testo.length(); i++) {
			// Moving the caret to the end before each character makes replaceSelection act like a
			// keystroke appended to the text.
			campo.setCaretPosition(campo.getDocument().getLength());
			campo.replaceSelection(testo.substring(i, i + 1));
		}
		return campo;
	}

	@Test
	public void codiceFiscale() {
		CodFiscModel cf = new CodFiscModel("CodiceFiscale", "codice fiscale", true);
		// Lower case is turned to upper case, and the 17th character is refused because a fiscal
		// code has 16. codiceValido rejects the same code with a different last letter.
		assertEquals("RSSMRA85T10A562S", digita(campo(cf), "rssmra85t10a562s9").getText());
		assertTrue(cf.isCodFisc());
		assertTrue(cf.codiceValido(cf.getValue()));
		assertFalse(cf.codiceValido("RSSMRA85T10A562T"));

		// una lettera al posto di una cifra della data non entra
		assertEquals("RSSMRA8", digita(campo(new CodFiscModel("CodiceFiscale", "codice fiscale", true)), "RSSMRA8X").getText());

		// nello stesso campo una partita IVA ha solo cifre, al massimo 11
		CodFiscModel piva = new CodFiscModel("CodiceFiscale", "codice fiscale", true);
		// Input made only of digits is taken as a VAT number. The letter and the twelfth digit are
		// refused, so 11 digits remain, and isCodFisc is false.
		assertEquals("12345670017", digita(campo(piva), "12345670017A9").getText());
		assertFalse(piva.isCodFisc());
		assertTrue(piva.codiceValido(piva.getValue()));
	}

	@Test
	public void partitaIva() {
		PartitaIvaModel pim = new PartitaIvaModel("PartitaIva", "partita IVA", false);
		JTextField campo = campo(pim);
		campo.setText("");
		// The A and the trailing 9 are refused, which leaves 12345670017, and that number passes
		// isPartitaIVA. Changing its last digit to 8 fails, and so does 12345679992.
		assertEquals("12345670017", digita(campo, "1234567A00179").getText());
		assertTrue(pim.isPartitaIVA(pim.getValue()));
		assertFalse(pim.isPartitaIVA("12345670018"));
		assertFalse(pim.isPartitaIVA("12345679992"));
	}

	@Test
	public void annoNelRange() throws Exception {
		RangeNumericModel anno = new RangeNumericModel("Anno", "Anno", 4, 2007L, 2007L);
		JTextField campo = campo(anno);
		// With range 2007..2007, setText("2006") is refused and the field stays empty. setValue
		// with an out-of-range value throws instead.
		campo.setText("2006");
		assertEquals("", campo.getText());
		campo.setText("2007");
		assertEquals("2007", campo.getText());
		try {
			anno.setValue("2008");
			fail("2008 e' fuori range");
		} catch (ControlloFormaleException e) {
			assertTrue(e.getMessage().indexOf("fuori range") > 0);
		}
	}

	@Test
	public void codiceAttivita() throws Exception {
		BufferedReader br = new BufferedReader(new FileReader(IConst.PATH_INIZIALE + IConst.FILE_GRC));
		// The expected code is the first "*"-separated token of the file's first line.
		String codice = br.readLine().split("\\*")[0];
		br.close();

		CodAttModel cam = new CodAttModel("CodiceAttivita", "codice attivita'");
		assertEquals(codice, digita(campo(cam), codice).getText());
		assertTrue(cam.codiceValido(codice));

		// un carattere che non continua alcun codice installato non entra
		assertEquals("", digita(campo(new CodAttModel("CodiceAttivita", "codice attivita'")), "X").getText());
		assertFalse(cam.codiceValido("X" + codice.substring(1)));
	}

	@Test
	public void codiceAttivitaSostituito() throws Exception {
		CodAttModel cam = new CodAttModel("CodiceAttivita", "codice attivita'");
		JTextField campo = digita(campo(cam), "6910");
		// setText replaces the whole text even after a partial code has been typed.
		campo.setText("682001");
		assertEquals("682001", cam.getValue());

		// incollato in fondo al campo, il codice prende il posto del testo
		campo.setCaretPosition(campo.getDocument().getLength());
		// A whole code inserted at the end replaces the text already in the field, so it is not
		// appended.
		campo.replaceSelection("681000");
		assertEquals("681000", campo.getText());
		assertEquals("681000", cam.getValue());

		// setValue sostituisce il testo anche con un solo carattere o con il campo vuoto
		cam.setValue("5");
		assertEquals("5", campo.getText());
		assertEquals("5", cam.getValue());
		// setValue replaces the text even with a single character. The two-argument form with an
		// empty string clears both the field and the value.
		cam.setValue("", false);
		assertEquals("", campo.getText());
		assertEquals("", cam.getValue());
	}

	@Test
	public void naturaGiuridicaDallaVoceDellaLista() throws Exception {
		NatGiurModel ng = new NatGiurModel("NaturaGiuridica", "Natura giuridica");
		// Setting the value to the text of the list entry at index 7 gives value "7" and selects
		// that same entry.
		ng.setValue((String) ng.getElementAt(7));
		assertEquals("7", ng.getValue());
		assertEquals(ng.getElementAt(7), ng.getSelectedItem());
	}

	@Test
	public void progressivoConMinimoDiDueCifre() throws Exception {
		// Range 10..999999: typing "25" is accepted. setValue("5") is below the minimum and
		// throws.
		ProgressivoStudioModel prog = new ProgressivoStudioModel("Progressivo", "Progressivo", 6, 10L, 999999L);
		JTextField campo = campo(prog);
		campo.setText("");
		assertEquals("25", digita(campo, "25").getText());
		try {
			prog.setValue("5");
			fail("5 e' sotto il minimo");
		} catch (ControlloFormaleException e) {
			assertTrue(e.getMessage().indexOf("fuori range") > 0);
		}
	}
}
