package common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Legge da un flusso di caratteri restituendo i token letti
 */

public class BufferedReaderTokenizer extends BufferedReader {

	/**
	 * Lunghezza attesa delle righe da leggere (caratteri)
	 */
	private static int defaultExpectedLineLength = 80;
	/**
	 * Delimitatore di default
	 */
	private String lineSeparator = System.getProperty("line.separator");

	/**
	 * Costruttore
	 * 
	 * @param reader  lettore di flusso di caratteri
	 */
	public BufferedReaderTokenizer(Reader reader) {
		// Wraps the reader with the default buffer size of BufferedReader.
		super(reader);
	}

	/**
	 * Costruttore
	 * 
	 * @param reader lettore di flusso di caratteri
	 * @param sz dimensione
	 */
	public BufferedReaderTokenizer(Reader reader, int sz) {
		// sz is passed straight to BufferedReader as the buffer size in characters.
		super(reader, sz);
	}

	/**
	 * Legge una riga fino al raggiungimento del token di default (system)
	 * 
	 * @return la stringa letta
	 * @throws IOException
	 */
	@Override
	public String readLine() throws IOException {
		// Splits on the platform line separator, so a file written with another convention's line
		// endings is not split as expected.
		return readToken(lineSeparator);
	}

	/**
	 * Restituisce il token stabilito da stopToken
	 * 
	 * @param stopToken il delimitatore del token da leggere
	 * @return il token letto in forma di stringa
	 * @throws IOException
	 */
	public String readToken(String stopToken) throws IOException {
		StringBuffer s = new StringBuffer(defaultExpectedLineLength);
		synchronized (lock) {
			// initialize the stringbuffer
			int stl = stopToken.length();
			// Pre-reads stopToken.length() - 1 characters so that each later read completes a
			// window exactly as long as the delimiter. At end of stream, the partial text is
			// returned, or null when nothing was read.
			for (int i=1; i<stl; i++) {
				int ch = read();
				if (ch == -1) {
					return (s.length() > 0 ? s.toString() : null);
				}
				s.append((char)ch);
			}
			// find the end of line
			int p = 0;
			// last is always the trailing stopToken.length() characters. With "##" and input
			// "ab##", the windows are "ab", "b#" and "##", and the method returns "ab". If the
			// stream ends before a delimiter, the text read so far is returned without one.
			for (;;) {
				int ch = read();
				if (ch == -1) {
					return (s.length() > 0 ? s.toString() : null);
				}
				s.append((char)ch);
				String lss = s.toString();
				String last = lss.substring(p);
				if (last.equals(stopToken)) {
					return lss.substring(0, p);
				}
				p++;
			}
		}
	}
	
}
