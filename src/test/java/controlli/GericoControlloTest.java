/*
 * Exercises the controls that GericoControllo.getIstanza builds from a parameter row, made of a
 * rule string and a section name, over a table of field models keyed by code. Each test fills the
 * table first and builds the control over that same table. It then changes the values and calls
 * verifica, so the control sees values set after it was built. After a failed verifica,
 * getMessaggio returns the text that the tests compare.
 */
package controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.CartellaDiProva;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import zaldaNo.NatGiurModel;
import zaldaNo.RangeNumericModel;
import zaldaNo.ValutaNumericModel;

/**
 * I controlli costruiti da GericoControllo.getIstanza sulle righe dei parametri.
 */
public class GericoControlloTest {

	@BeforeClass
	public static void prepara() throws Exception {
		CartellaDiProva.prepara();
	}

	/**
	 * Builds one currency model of length 11 per code, using the code as both key and label.
	 * Passing this same table to getIstanza is what lets later imposta calls reach the control.
	 */
	private static Hashtable importi(String[] codici) {
		Hashtable modelli = new Hashtable();
		for (int i = 0; i < codici.length; i++)
			modelli.put(codici[i], new ValutaNumericModel(codici[i], codici[i], 11));
		return modelli;
	}

	private static void imposta(Hashtable modelli, String codice, String valore) throws Exception {
		((ValutaNumericModel) modelli.get(codice)).setValue(valore);
	}

	@Test
	public void relazioneDelTemplate() throws Exception {
		Hashtable modelli = importi(new String[] {"P01", "P02", "P03"});
		GericoControllo c = GericoControllo.getIstanza(new String[] {"CT*+P01*+P02_<=_+P03%137&P01+P02&P03", "Quadro"}, modelli);
		imposta(modelli, "P01", "5");
		imposta(modelli, "P02", "3");
		imposta(modelli, "P03", "8");
		// Here 5+3=8 satisfies P01+P02 <= P03. With P03 at 7 the sum of 8 exceeds it, and the
		// message quotes the rule in words.
		assertTrue(c.verifica());
		imposta(modelli, "P03", "7");
		assertFalse(c.verifica());
		assertEquals("-- La somma dei campi P01+P02 deve essere minore o uguale al campo P03 .", c.getMessaggio());
	}

	@Test
	public void limiteDeiRicavi() throws Exception {
		Hashtable modelli = importi(new String[] {"P01", "P02"});
		GericoControllo c = GericoControllo.getIstanza(new String[] {"RP*+P01*+P02%110", "Quadro"}, modelli);
		imposta(modelli, "P01", "5000000");
		imposta(modelli, "P02", "164569");
		// The sum 5000000+164569 = 5164569 passes and one more fails. The message then shows the
		// threshold with dot thousands separators, at a position past index 0.
		assertTrue(c.verifica());
		imposta(modelli, "P02", "164570");
		assertFalse(c.verifica());
		assertTrue(c.getMessaggio().indexOf("5.164.569") > 0);
	}

	@Test
	public void naturaGiuridicaPerIModelliDa4A10() throws Exception {
		Hashtable modelli = new Hashtable();
		RangeNumericModel modello = new RangeNumericModel("ModelloDichiarazione", "Modello", 2, 1L, 10L);
		NatGiurModel ng = new NatGiurModel("NaturaGiuridica", "Natura giuridica");
		modelli.put("ModelloDichiarazione", modello);
		modelli.put("NaturaGiuridica", ng);
		GericoControllo c = GericoControllo.getIstanza(new String[] {"NG%104", "Quadro"}, modelli);

		// Declaration model 2 passes with no legal nature set. Model 5 fails until the legal
		// nature gets a value, here "12".
		modello.setValue("2");
		assertTrue(c.verifica());
		modello.setValue("5");
		assertFalse(c.verifica());
		assertEquals("-- Il campo Natura Giuridica deve essere presente.", c.getMessaggio());
		ng.setValue("12");
		assertTrue(c.verifica());
	}
}
