package zaldaNo;

import common.CkPartitaIva;
import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Modello per il campo che contiene un codice fiscale (16 caratteri) o una
 * partita IVA (11 cifre): il testo che inizia con una lettera e' un codice
 * fiscale, quello che inizia con una cifra una partita IVA.
 */
public class CodFiscModel extends DocumentModel {

	private static final long serialVersionUID = 1L;

	private final static int LENGTH = 16;

	/** lettere che sostituiscono le cifre di un codice fiscale omocodice */
	private final static String OMOCODIA = "LMNPQRSTUV";

	/** valori dei caratteri di posto dispari per il carattere di controllo (0-9 e A-Z) */
	private final static int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11,
			3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};

	//	Valori delle costanti assunti dalla proprieta' <i>isValid</i>
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;

	/** true se il campo vuoto attende un codice fiscale */
	private boolean aCodFisc;
	private boolean omo = false;

	/**
	 * @param lunghezza non usata: la lunghezza e' quella del codice fiscale o della partita IVA
	 */
	public CodFiscModel(String code, String errDescription, short lunghezza, boolean aCodFisc) {
		this(code, errDescription, aCodFisc);
	}

	public CodFiscModel(String code, String errDescription, boolean aCodFisc) {
		// 16 is the longest accepted text; a partita IVA is limited to 11 by controlloPosizionale.
		super(code, errDescription, LENGTH);
		this.aCodFisc = aCodFisc;
	}

	private boolean isCodFisc(String s) {
		// An empty field cannot show its kind, so the constructor flag decides.
		if (s.length() == 0)
			return aCodFisc;
		return lettere(s.substring(0, 1));
	}

	/** @return true se il campo contiene (o, vuoto, attende) un codice fiscale */
	public boolean isCodFisc() {
		return isCodFisc(getValue());
	}

	/** @return true se l'utente ha indicato l'omocodia o il codice ha lettere al posto di cifre */
	public boolean isOmoCodice() {
		String s = getValue();
		if (omo)
			return true;
		if (!isCodFisc(s))
			return false;
		// Zero-based positions 6-14 except 8 and 11, i.e. the digit positions 7, 8, 10, 11, 13, 14
		// and 15 of the 1-based rule; min() allows a partial code.
		for (int i = 6; i < Math.min(s.length(), 15); i++)
			if (i != 8 && i != 11 && OMOCODIA.indexOf(s.charAt(i)) >= 0)
				return true;
		return false;
	}

	public void setOmo(boolean b) {
		omo = b;
	}

	/**
	 * Controlla i caratteri di aString posizione per posizione: nel codice fiscale
	 * le posizioni 1-6, 9, 12 e 16 sono lettere, le 7, 8, 10, 11, 13, 14 e 15 cifre
	 * o lettere di omocodia; la partita IVA ha al massimo 11 cifre.
	 */
	public boolean controlloPosizionale(int indexToCheck, String aString) {
		int l = aString.length();
		if (!isCodFisc(aString)) {
			// Text starting with a digit is a partita IVA: digits only, at most 11, so a partial
			// number passes.
			if (l > 11)
				return false;
			for (int i = 0; i < l; i++)
				if (!numeri(aString.substring(i, i + 1)))
					return false;
			return true;
		}
		if (l > LENGTH)
			return false;
		// Positions are 1-based, as in the method comment.
		for (int i = 1; i <= l; i++) {
			String c = aString.substring(i - 1, i);
			if (i <= 6 || i == 9 || i == 12 || i == 16) {
				if (!lettere(c))
					return false;
			} else if (!numeri(c) && OMOCODIA.indexOf(c) < 0)
				return false;
		}
		return true;
	}

	/**
	 * @return true se s e' un codice fiscale con il carattere di controllo corretto
	 *         o una partita IVA con la cifra di controllo corretta
	 */
	public boolean codiceValido(String s) {
		// Trimmed and upper-cased first, so lowercase input passes the checks below.
		s = s.trim().toUpperCase();
		if (!controlloPosizionale(0, s))
			return false;
		if (!isCodFisc(s))
			return s.length() == 11 && new CkPartitaIva().controlPartIva(s);
		return s.length() == LENGTH && carattereControllo(s) == s.charAt(15);
	}

	/** calcola il carattere di controllo dai primi 15 caratteri del codice fiscale */
	private char carattereControllo(String s) {
		int somma = 0;
		// Expects upper-case letters and digits, as ensured by codiceValido.
		for (int i = 0; i < 15; i++) {
			char c = s.charAt(i);
			// Digits and letters share indexes 0-9, e.g. '3' and 'D' both give 3.
			int indice = Character.isDigit(c) ? c - '0' : c - 'A';
			// Even zero-based indexes are the odd 1-based positions and use the DISPARI table; the
			// others add the index as is.
			somma += (i % 2 == 0) ? DISPARI[indice] : indice;
		}
		// The sum mod 26 picks the letter, e.g. a sum of 53 gives 1, i.e. 'B'.
		return (char) ('A' + somma % 26);
	}

	public void insertString(int pos, String str, AttributeSet a) {
		// Validity is reset on each insertion and set to error only on rejection.
		isValid = CAMPO_CORRETTO;
		try {
			// The whole resulting text is checked, so each character is judged at the position it
			// will end up in.
			String testo = getText(0, pos) + str.toUpperCase() + getText(pos, getLength() - pos);
			if (!controlloPosizionale(pos, testo)) {
				isValid = CAMPO_ERRATO;
				// A rejected insertion leaves the document unchanged.
				return;
			}
			checkChanged();
			super.insertString(pos, str.toUpperCase(), a);
			// An empty insertion changes no text, so listeners are notified here explicitly.
			if (str.length() == 0)
				fireModelEvent();
		} catch (BadLocationException e) {
			isValid = CAMPO_ERRATO;
		}
	}

	public boolean isDefaultValue() {
		return getValue().length() == 0;
	}

	public void setDefaultValue() {
		removeAllText();
		isValid = CAMPO_CORRETTO;
	}

	public void setValue(String sValue) throws ControlloFormaleException {
		// Surrounding spaces are removed; a value rejected during insertion is reported as an
		// exception.
		super.setValue(sValue.trim());
		if (isValid == CAMPO_ERRATO)
			throw new ControlloFormaleException("Il codice impostato non e' un "
					+ MetodiUtili.controllaCodice(code, errorDescription) + " valido");
	}

	protected boolean lettere(String b) {
		// Lowercase letters are accepted here, unlike in numeri, which has no case.
		return b.length() == 1 && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(b.toUpperCase()) != -1;
	}

	protected boolean numeri(String b) {
		return b.length() == 1 && "0123456789".indexOf(b) != -1;
	}

	protected boolean lettere_numeri(String b) {
		return lettere(b) || numeri(b);
	}
}
