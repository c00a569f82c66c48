/*
 * Sostituto del motore di calcolo esterno dei parametri, che il programma lancia come
 * calcolo.bat nella cartella di lavoro (calcolo.ScriviFileCalcolo.richiamaCalcoloInC). Il motore
 * vero non e' disponibile: questo ne fa le veci con una formula semplice e dichiarata qui sotto.
 */
package motore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import common.MetodiUtili;

/**
 * Legge il record di 600 caratteri di ricavi00.dat (cartella di lavoro), calcola l'esito dagli
 * importi del record e lo riscrive nello stesso record, alle posizioni da cui
 * ScriviFileCalcolo lo rilegge (gli importi restano nell'unita' del record).
 * <p>
 * Imprese (tipologia 2): ricavo dichiarato = P02501 + P02601 - P02602 + P00701 - P00801 -
 * (P00301 - P00401), riportato ad anno intero con i giorni di P05402 (come lo mostra l'esito);
 * quote di ammortamento = P01801 - P01901 - P02001 + P02201 + P02301 - P02401; costo del venduto
 * P00101, costo della produzione di servizi P00901, spese per il personale P01001, acquisti di
 * servizi P01101, beni strumentali P01201, partecipazione agli utili P01501, quote dei
 * collaboratori familiari P01601, quote dei soci P01701.<br>
 * ricavo puntuale = 1,2 x (costo del venduto + costo produzione servizi) + 1,5 x personale
 * + 1,2 x acquisti di servizi + 0,1 x beni strumentali + ammortamento + utili + quote.
 * <p>
 * Professionisti (tipologia 1): compensi dichiarati = Q01101, riportati ad anno intero con i
 * giorni di Q02302; quote di ammortamento = Q00701 + Q00801 - Q00901; compensi a terzi Q00101,
 * consumi Q00201, spese per il personale Q00601, spese per i collaboratori Q00501, beni
 * strumentali Q00301, altre spese Q01001, quote degli associati Q00401.<br>
 * compenso puntuale = 1,2 x (compensi a terzi + consumi + altre spese) + 1,5 x (personale +
 * collaboratori) + ammortamento + 0,1 x beni strumentali + quote degli associati.
 * <p>
 * Congruo (Congruita 1, maggior ricavo 0) se il dichiarato raggiunge il puntuale, altrimenti
 * non congruo (Congruita 0, maggior ricavo = puntuale - dichiarato). Aliquota IVA media (in
 * centesimi di punto) = imposta / operazioni del prospetto IVA, IVA dovuta = maggior ricavo x
 * aliquota; entrambe zero quando il flag del prospetto (P02701/Q01201) non e' 0.
 */
public class MotoreCalcolo {

	private static final String FILE_CALCOLO = "ricavi00.dat";

	private StringBuffer record;

	public static void main(String[] args) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(FILE_CALCOLO));
		String riga = br.readLine();
		br.close();
		MotoreCalcolo motore = new MotoreCalcolo(riga.substring(0, 600));
		FileWriter fw = new FileWriter(FILE_CALCOLO);
		fw.write(motore.calcola() + System.getProperty("line.separator"));
		fw.close();
	}

	private MotoreCalcolo(String riga) {
		record = new StringBuffer(riga);
	}

	/**
	 * @return il record con i risultati
	 */
	private String calcola() {
		long dichiarato;
		double puntuale;
		long imposta;
		if (record.charAt(21) == '2') {
			// 740F/740G hanno P01302 nell'area; 750A/750B/760A no, e i campi dopo arretrano di 11
			int s = record.substring(22, 26).startsWith("740") ? 0 : -11;
			long ammortamento = importo(125 + s) - importo(136 + s) - importo(147 + s)
				+ importo(158 + s) + importo(169 + s) - importo(180 + s);
			dichiarato = annuo(importo(191 + s) + importo(202 + s) - importo(213 + s) + importo(224 + s)
				- importo(235 + s) - (importo(246 + s) - importo(257 + s)));
			puntuale = 1.2 * (importo(26) + importo(37)) + 1.5 * importo(59) + 1.2 * importo(70)
				+ 0.1 * importo(81) + ammortamento + importo(92) + importo(298) + importo(309);
			imposta = importo(354) + importo(365) - importo(376);
			scrivi(392, importo(26));
			scrivi(403, importo(37));
			scrivi(414, importo(59));
			scrivi(425, importo(70));
			scrivi(436, importo(81));
			scrivi(447, importo(298));
			scrivi(458, importo(92));
			scrivi(469, ammortamento);
			scrivi(556, importo(92));
			scrivi(567, importo(298));
		} else {
			long ammortamento = importo(70) + importo(81) - importo(92);
			dichiarato = annuo(importo(180));
			puntuale = 1.2 * (importo(26) + importo(37) + importo(169)) + 1.5 * (importo(103) + importo(114))
				+ ammortamento + 0.1 * importo(125) + importo(298);
			imposta = importo(354) - importo(376);
			scrivi(392, importo(26));
			scrivi(403, importo(37));
			scrivi(414, ammortamento);
			scrivi(425, importo(103));
			scrivi(436, importo(114));
			scrivi(447, importo(125));
			scrivi(458, importo(169));
		}
		long maggiore = Math.max(0, Math.round(puntuale) - dichiarato);
		long operazioni = importo(332) + importo(343);
		long aliquota = 0;
		if (record.charAt(331) == '0' && operazioni != 0)
			aliquota = Math.max(0, Math.min(9999, Math.round(imposta * 10000.0 / operazioni)));
		record.replace(387, 391, MetodiUtili.aggiungiZeriTesta(String.valueOf(aliquota), 4));
		scrivi(480, dichiarato);
		scrivi(491, maggiore);
		scrivi(502, Math.round(maggiore * aliquota / 10000.0));
		scrivi(513, Math.round(puntuale));
		record.replace(524, 534, (maggiore == 0 ? "1" : "0") + "000000000");
		scrivi(534, record.charAt(21) == '2' ? importo(309) : importo(298));
		scrivi(545, record.charAt(21) == '2' ? importo(81) : importo(125));
		return record.toString();
	}

	/** l'importo di 11 caratteri che parte da posizione (lo zero in testa ammette il segno) */
	private long importo(int posizione) {
		return Long.parseLong(record.substring(posizione, posizione + 11).replace('-', '0'))
			* (record.substring(posizione, posizione + 11).indexOf('-') >= 0 ? -1 : 1);
	}

	/** riporta un importo ad anno intero con i giorni (3 caratteri a posizione 269), se indicati */
	private long annuo(long importo) {
		long giorni = Long.parseLong(record.substring(269, 272));
		return giorni == 0 ? importo : Math.round(importo * 365.0 / giorni);
	}

	private void scrivi(int posizione, long valore) {
		record.replace(posizione, posizione + 11, valore < 0 ? "-" + MetodiUtili.aggiungiZeriTesta(String.valueOf(-valore), 10)
			: MetodiUtili.aggiungiZeriTesta(String.valueOf(valore), 11));
	}
}
