package controller;

import static common.Componenti.cerca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

import viewReport.RptTesto;

import org.junit.Before;
import org.junit.Test;

import common.CkPartitaIva;
import common.Risposte;

/**
 * Le stampe in PDF come le chiede l'utente dal menu Stampa: gli Elenchi e la posizione aperta dagli Elenchi.
 */
public class StampaTest {

	/** Le posizioni salvate in archivio */
	private static final String[][] POSIZIONI = {{"RSSMRA80A01H501U", "691020", "74112", "1"},
			{"BNCLRA75B41F205I", "681000", "70120", "2"}, {"01234567897", "743000", "74832", "1"}};
	/** Le partite IVA di prova salvate in piu': con loro l'elenco non entra in una pagina */
	private static final int ALTRE_POSIZIONI = 50;

	private MainCtrl main;

	/**
	 * Salva le posizioni e apre gli Elenchi di tutte le posizioni, come dal menu.
	 */
	@Before
	public void apriElenchi() throws Exception {
		main = AvvioDiProva.avvia();
		for (int i = 0; i < POSIZIONI.length; i++)
			new Posizione(chiave(POSIZIONI[i])).salva();
		for (int i = 0; i < ALTRE_POSIZIONI; i++)
			new Posizione(chiave(new String[] {partitaIva(i), "681000", "70120", "2"})).salva();
		// "Conferma" answers the single question asked while opening Elenchi.
		Risposte.rispondi("Conferma");
		main.aggiungiController(comando("Elenchi"));
		assertEquals(1, Risposte.premuti());
	}

	/**
	 * Ogni riga e' scritta dentro la pagina con i 10 punti della tabella (11 nel PDF); quelle che non
	 * entrano nella prima pagina continuano nella seconda, sotto i nomi delle colonne.
	 */
	@Test
	public void laStampaDegliElenchiRiportaOgniRigaAncheOltreLaPagina() throws Exception {
		premiStampa();
		String pdf = testoPdf("liste.pdf");
		// "/Count 2" means two pages. Splitting on the column header gives 3 pieces, so the header
		// is written once per page.
		assertTrue(pdf.contains("/Count 2 "));
		assertEquals(3, pdf.split("\\(CF/P.IVA\\) Tj").length);
		for (int i = 0; i < POSIZIONI.length + ALTRE_POSIZIONI; i++) {
			String cf = i < POSIZIONI.length ? POSIZIONI[i][0] : partitaIva(i - POSIZIONI.length);
			// Group 1 is the font size and group 2 is the vertical Tm position. A y below 0 would
			// fall off the page.
			Matcher riga = Pattern.compile("/F0 (\\d+) Tf 1 0 0 1 \\d+ (-?\\d+) Tm \\(" + cf + "\\) Tj").matcher(pdf);
			assertTrue(cf, riga.find());
			assertEquals(cf, "11", riga.group(1));
			assertTrue(cf, Integer.parseInt(riga.group(2)) >= 0);
		}
	}

	@Test
	public void laPosizioneStampataRiportaICampiDellePagine() throws Exception {
		Vector apri = comando("Apri");
		apri.addElement(chiave(POSIZIONI[0]));
		main.aggiungiController(apri);
		((JTextField) cerca(MainCtrl.getFinestra(), "Q01101")).setText("85000");

		Risposte.rispondi("Ok");
		premiStampa();
		assertEquals(1, Risposte.premuti());
		String pdf = testoPdf("Posizione_RSSMRA80A01H501U_2007.pdf");
		assertTrue(pdf.contains("(RSSMRA80A01H501U) Tj"));
		assertTrue(pdf.contains("(691020) Tj"));
		assertTrue(pdf.contains("(Compensi dichiarati) Tj"));
		assertTrue(pdf.contains("(85000) Tj"));
		// la posizione stampata col suo esito resta aperta, col suo titolo
		assertTrue(main.getVecController().elementAt(0) instanceof PosizioneCtrl);
		assertTrue(MainCtrl.getFinestra().getTitle().indexOf("RSSMRA80A01H501U") >= 0);
	}

	/**
	 * Il calcolo di un'attivita' esclusa si ferma al suo messaggio: la posizione stampata resta
	 * aperta, con l'importo digitato.
	 */
	@Test
	public void laPosizioneConAttivitaEsclusaStampataRestaAperta() throws Exception {
		String[] esclusa = {"12345670017", "011110", "01110", "2"};
		new Posizione(chiave(esclusa)).salva();
		Vector apri = comando("Apri");
		apri.addElement(chiave(esclusa));
		main.aggiungiController(apri);
		((JTextField) cerca(MainCtrl.getFinestra(), "P02501")).setText("64000");

		// Two answers: one for the excluded-activity message and one for the print.
		Risposte.rispondi("Ok", "Ok");
		premiStampa();
		assertEquals(2, Risposte.premuti());
		assertTrue(main.getVecController().elementAt(0) instanceof PosizioneCtrl);
		assertEquals("64000", ((JTextField) cerca(MainCtrl.getFinestra(), "P02501")).getText());
	}

	/**
	 * Un testo diviso in righe perde solo i caratteri speciali che lo aprono o lo chiudono, per
	 * rimetterli sulla prima e sull'ultima riga; anche un testo breve o vuoto da' una riga.
	 */
	@Test
	public void ilTestoDivisoInRigheTieneOgniCarattere() {
		Font font = new Font("dialog", Font.PLAIN, 10);
		assertEquals("ab_cd", new RptTesto("ab_cd", font, 10, 20).dividi(1000, 2)[0].getTesto());
		assertEquals("ab", new RptTesto("ab", font, 10, 20).dividi(1000, 2)[0].getTesto());
		assertEquals("", new RptTesto("", font, 10, 20).dividi(1000, 2)[0].getTesto());
	}

	private static ChiaveStudio chiave(String[] dati) {
		ChiaveStudio chiave = new ChiaveStudio(dati[0], 2007, dati[1]);
		chiave.setCodice93(dati[2]);
		chiave.setTipoReddito(Integer.parseInt(dati[3]));
		// Modello 1 goes with tipo reddito 1; every other tipo gets modello 2.
		chiave.setModelloDic(dati[3].equals("1") ? "1" : "2");
		return chiave;
	}

	/** La partita IVA di prova numero n, con la sua cifra di controllo */
	private static String partitaIva(int n) {
		// 1000000000 + n gives 10 digits for n up to 49. The eleventh is the first digit from 0
		// that CkPartitaIva accepts.
		String cifre = String.valueOf(1000000000L + n);
		int controllo = 0;
		while (!new CkPartitaIva().controlPartIva(cifre + controllo))
			controllo++;
		return cifre + controllo;
	}

	private static void premiStampa() {
		((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemStampa")).doClick();
	}

	private static Vector comando(String nome) {
		Vector comando = new Vector();
		comando.addElement(nome);
		return comando;
	}

	/** Il PDF scritto in stampe/, letto come testo: i suoi flussi di contenuto non sono compressi. */
	private static String testoPdf(String nome) throws Exception {
		// Cp1252 maps each byte to one char, so the regexes can match the raw content streams.
		return new String(Files.readAllBytes(new File("stampe", nome).toPath()), "Cp1252");
	}
}
