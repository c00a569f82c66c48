/*
 * Validates a CAF identifier character by character, either as a codice fiscale or as a partita
 * IVA, depending on the parent's isCodFisc flag. Input is upper-cased before the parent inserts
 * it. setValue replaces the content and then raises ControlloFormaleException for an invalid
 * 16-character value or for anything longer.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;

public class CodCAFModel
	extends CodFiscModel {

	private static final long serialVersionUID = 1L;


	public CodCAFModel(String code, String errDescription, short lunghezza, boolean aCodFisc) {
		super(code, errDescription, lunghezza, aCodFisc);
	}


	public CodCAFModel(String code, String errDescription, boolean aCodFisc) {
		super(code, errDescription, aCodFisc);
	}


	public boolean controlloPosizionale (int indexToCheck, String aString) {
		int l = aString.length();

		// Only the characters present are checked, so a partial entry such as "RSS" passes.
		// Positions 1–6 and 9 must pass lettere, 7, 8, 10 and 11 must pass numeri, and 12–15 must
		// pass lettere_numeri.
		if (isCodFisc()) {
			if (l > 16)
				return false;

			boolean ret = true;
			for (int i=1; i<=l; i++) {
				String aChar = aString.substring(i-1,i);

				switch(i) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 9: {
						if (!lettere(aChar))
							return false;
						break;
					}
					case 12: {
						if (!lettere_numeri(aChar))
							return false;
						break;
					}
					case 7:
					case 8:
					case 10:
					case 11:
					case 13:
					case 14:
					case 15: {
						if ((i==13)||(i==14)||(i==15)) {
							if (!lettere_numeri(aChar))
								return false;
						} else
							if (!numeri(aChar))
								return false;
						break;
					}
				}
			}
			
			if (ret && (l==16))
				ret = lettere_numeri(aString.substring(15,16));

			return ret;
		} else {  // la partita iva deve contenere al massimo 11 cifre
			// At most 11 characters, and each must pass numeri.
			if (l > 11)
				return false;

			boolean ret = true;
			for (int i=1; i<=l; i++) {

				switch(i) {
					default:    if (!numeri(aString.substring(i-1,i)))
									return false;
									break;
				}
			}
			return ret;
		}
	}


	public void insertString(int pos, String str, AttributeSet a) {
		super.insertString(pos, str.toUpperCase(), a);
	}


	public void setValue(String sValue)
		throws ControlloFormaleException {

		removeAllText();
		insertString(0, sValue.trim(), null);

		// A 16-character value that fails the positional check throws. Shorter values are stored
		// without error, and the length test uses the untrimmed input.
		if ((!controlloPosizionale(0, sValue.trim())) && (sValue.length() == 16))
			throw new ControlloFormaleException("Il codice impostato non e' un "+
					MetodiUtili.controllaCodice(code, errorDescription)+" valido");
		else if (sValue.length() > 16)
			throw new ControlloFormaleException("Il codice impostato non e' un "+
					MetodiUtili.controllaCodice(code, errorDescription)+" valido");
	}
}
