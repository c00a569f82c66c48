package common;

import java.text.NumberFormat;

/**
 * Implementa un contatore di tempo espresso in millisecondi
 */

public class Cronometro {
	/**
	 * Tempo in millisecondi
	 */ 
	private long timeMillis = 0;
	
	/**
	 * Definisce se il contatore conteggia
	 */
	private boolean isGoing = false;
	
	/**
	 * Determina se il contatore conteggia
	 * 
	 * @return true se il contatore è in funzione
	 */
	public boolean isGoing() {
		return isGoing;
	}
	
	/**
	 * Avvia o ferma il conteggio
	 * @return il tempo cronometrato
	 */
	public long push() {
		// While stopped, timeMillis holds the elapsed time. While running, it holds now minus the
		// elapsed time, so running resumes from the accumulated total.
		long timeMillis = this.timeMillis;
		// With 500 ms elapsed, a push at 10000 stores 9500. A second push at 10300 stores 800 and
		// returns it.
		this.timeMillis = System.currentTimeMillis() - timeMillis;
		isGoing = !isGoing;
		// Starting returns the time accumulated before the start. Stopping returns the new total.
		return isGoing ? timeMillis : this.timeMillis;
	}
	
	/**
	 * Inizializza il contatore a zero e restituisce il tempo cronometrato
	 * 
	 * @return il tempo cronometrato
	 */
	public long reset() {
		return reset(0);
	}
	
	/**
	 * Inizializza il contatore al tempo specificato (in millisecondi)
	 * 
	 * @param tms
	 * @return il tempo cronometrato
	 */
	public long reset(long tms) {
		// Reads the time before overwriting the field, because the field's meaning depends on
		// isGoing. The counter is left stopped at tms.
		long lastTimeMillis = timeMillis();
		timeMillis = tms;
		isGoing = false;
		return lastTimeMillis;
	}
	
	/**
	 * Restituisce il tempo cronometrato
	 * 
	 * @return il tempo cronometrato
	 */
	public long timeMillis() {
		// While running, the field is a start reference, not a duration.
		return isGoing ? System.currentTimeMillis() - timeMillis : timeMillis;
	}
	
	/**
	 * Restituisce il tempo cronometrato in formato hh:mm:ss
	 * 
	 * @return il tempo in formato stringa
	 */
	@Override
	public String toString() {
		return toString(timeMillis());
	}
	
	/**
	 * Formatta millisecondi in stringa 'hh:mm:ss'
	 * 
	 * @param tms millisecondi
	 */
	public static String toString(long tms) {
		
		long second = tms / 1000;
		long minute = second / 60;
		
		// Splits the time into units. For example, 3725000 ms gives 01:02:05.
		second = second - (minute * 60);
		
		long hour = minute / 60;
		
		minute = minute - (hour * 60);
		
	    NumberFormat f = NumberFormat.getInstance();
	    
	    // Pads each field to two digits. A maximum of two integer digits also drops higher digits,
	    // so 125 hours prints as "25". The digits follow the default locale.
	    f.setMaximumIntegerDigits(2);
	    f.setMinimumIntegerDigits(2);
	    
		return f.format(hour) + ":" + f.format(minute) + ":" + f.format(second);
		
	}
}
