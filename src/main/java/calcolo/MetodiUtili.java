package calcolo;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.CollationKey;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static formatting, conversion and environment helpers. Most methods throw NullPointerException
 * on a null string argument.
 */
public class MetodiUtili {
/**
 * Aggiunge un punto ogni 3 caratteri di una stringa.
 *
 * param  : stringa originale
 * return : stringa con punti
 */
public static String aggiungiPunti(String stringaOriginale){
  String nuovaStringa = stringaOriginale.trim();
  // The string is split into groups of three from the right. Example: "1234567" becomes
  // "1.234.567". Any sign or existing dot counts as a character.
  for (int ii = nuovaStringa.length()-3;ii>0;ii-=3){
    nuovaStringa=nuovaStringa.substring(0,ii)+"."+nuovaStringa.substring(ii);
  }
  return nuovaStringa;
}
/**
 * Aggiunge spazi in coda ad una stringa fino a raggiungere la lunghezza
 * del parametro maxLung.
 * @param stringaOriginale Stringa a cui si vogliono aggiungere spazi
 * @param maxLung lunghezza che si vuole ricoprire con la stringaOriginale
 * @return La stringaOriginale dopo avere aggiunto spazi in coda oppure la stessa
 * stringa originale nel caso questa sia già più lunga del valore maxLung
 */
  public static String aggiungiSpaziCoda(String stringaOriginale, int maxLung) {
  String nuovaStringa = stringaOriginale.trim();
  // If the trimmed text is already maxLung or longer, x is zero or negative and nothing is added.
  // No truncation is done here.
  int x = maxLung-nuovaStringa.length();

  for(int ii=0;ii<x;ii++){
    nuovaStringa = nuovaStringa+space(1);
    }
  return nuovaStringa;
}
/**
 * Aggiunge zeri in testa ad una stringa fino a raggiungere la lunghezza
 * del parametro maxLung.
 * @param stringaOriginale Stringa a cui si vogliono aggiungere zeri in testa
 * @param maxLung lunghezza che si vuole ricoprire con la stringaOriginale
 * @return La stringaOriginale dopo aver aggiunto zeri in testa oppure la stessa
 * stringa originale nel caso questa sia già più lunga del valore maxLung
 */
  public static String aggiungiZeriTesta(String stringaOriginale, int maxLung) {
  String nuovaStringa = stringaOriginale.trim();
  int x = maxLung-nuovaStringa.length();

  for(int ii=0;ii<x;ii++){
    nuovaStringa="0"+nuovaStringa;
    }
  return nuovaStringa;
}
/** allineaSinistra
 * Allinea a sinistra una stringa.
 *
 * param  : stringa testo, lunghezza totale della stringa
 * return : stringa originale allineata a sinistra
 */
public static String allineaSinistra(String str, int lunghezza){
  while(str.length()<lunghezza) str = str + " ";
  return str;
}
/**
 * Imposta il tipo di cursore.
 *
 * param  : tipo (Vedere classe Cursor)
 * return : niente
 */
public static void cambiaCursore(int tipo,Container contenitore){
  // tipo must be one of the Cursor constants. Other values make the Cursor constructor throw
  // IllegalArgumentException.
  contenitore.setCursor(new Cursor(tipo));
}
/**
 * Restituisce il punto da utilizzare per centrare la finestra stessa.
 *
 * @param  dim  Dimensione della finestra.
 * @return Punto di coordinate per il centro.
 */
  public static Point centraFinestra(Dimension dim) {
  Dimension dimDesk;
  Point point;
  dimDesk=Toolkit.getDefaultToolkit().getScreenSize();
  point=new Point(0,0);
  // If the window is larger than the screen, the coordinates are negative.
  point.y=(dimDesk.height-dim.height)/2;
  point.x=(dimDesk.width-dim.width)/2;
  return(point);
}
/**
 * Componi una stringa da stringhe
 *
 * param  : vettore contenente stringhe, eventuale delimitatore
 * return : stringa composta
 */
  public static String componiStringaToken(Vector vStringa,String delim) {
  if (vStringa == null) {return "";}
    String stringa = "";
    for (int ii = 0; ii < vStringa.size(); ii++)  {
      if (ii != 0) {
        stringa = stringa + delim;
      }
      // Elements are joined with toString(). A null element throws NullPointerException. An empty
      // vector gives "".
      stringa = stringa+vStringa.elementAt(ii).toString();
    }
    return (stringa);
  }
/**
 * CONTA QUANTE VOLTE COMPARE UNO SPAZIO O UN PUNTO NELLA STRINGA
 *
 * @param stringa Stringa da analizzare
 * @return Numero di volte in cui e' presente uno spazio o un punto
 */
public static int contaSpaziOPunti(String stringa) {
  int ic = 0;
  for (int i=0; i<stringa.length(); i++)
  {
    char c = stringa.charAt(i);
    // 32 is the space character and 46 is the period.
    if ( c == 32 || c == 46 )
      ic++;
  }
  return ic;
}
/**
 * Converte una data in stringa.
 *
 * @param  dataIn Data da convertire.
 * @return Data in formato stringa.
 */
public static final String dataAStringa(Date dataIn) {
  SimpleDateFormat formatoData=new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN);
  return(formatoData.format(dataIn));
}
/**
 * Restituisce la data in formato completo (gg mese aaaa HH:mm:ss).
 *
 * @return  Stringa contenente la data completa.
 */
public static String dataOraComplete(){
  return dataOraComplete(new Date());
}
/**
 * Restituisce la data in formato completo (gg mese aaaa HH:mm:ss).
 *
 * @param  dataAttuale Data da formattare
 * @return  Stringa contenente la data completa.
 */
  public static String dataOraComplete(Date dataAttuale) {
   SimpleDateFormat sdf=new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ITALY);
  return(sdf.format(dataAttuale));
}
/**
 * Determina la lunghezza di una stringa.
 *
 * param  : font specificato
 * return : lunghezza stringa in base al font utilizzato
 */
  public static int determinaLunghezzaStringa(Font font,String strStringa) {
  int lunghezzaStringa = 0;

  if (strStringa == null) {
    return lunghezzaStringa;
  }
  // A string made only of blanks measures 0, even though it has a rendered width.
  if (strStringa.trim().equals("")) {
    return lunghezzaStringa;
  }
  Toolkit toolkit = Toolkit.getDefaultToolkit();
  FontMetrics metriche = toolkit.getFontMetrics(font);
  lunghezzaStringa = metriche.stringWidth(strStringa);
  return lunghezzaStringa;
}
/**
 * Restituisce l'elemento in una posizione specificata (indice) contando gli elementi
 * partendo da 0 (quindi genericamente la stringa di posizione 2 presente in una
 * stringa sara' individuata passando il valore 1).
 *
 * @param  stringa Stringa da analizzare.
 * @param  position Indice dell'elemento da ricercare.
 * @param  token Marcatore con il quale sono separati gli elementi nella stringa.
 * @return Elemento ricercato.
 */
  public static String getElementAt(String stringa,int position,String token){
  StringTokenizer stk=null;
  stk=new StringTokenizer(stringa, token);
  // StringTokenizer merges consecutive delimiters, so empty fields are skipped. Example: "a,,b" at
  // position 1 with "," gives "b". Out of range returns null.
  if (stk.countTokens()>=(position+1) && position>=0){
    for (int ii=0;ii<position;ii++){
      stk.nextToken();
    }
    return stk.nextToken();
  }
  return null;
}
/**
 * Permette di ricercare il valore piu' grande presente nello stringhe specificate,
 * ricavandone la lunghezza in base al font utilizzato.
 *
 * @param  font Font utilizzato.
 * @param  dati String[] Vettore delle stringhe.
 * @return La lunghezza della stringa con il font specificato.
 */
  public static int getMaxLunghezzaStringa(Font font,String[] dati) {
  FontMetrics mtr=null;
  int max=0;

  if (dati==null)
    return max;
  mtr=Toolkit.getDefaultToolkit().getFontMetrics(font);
  for (int ii=0;ii<dati.length;ii++){
    if (dati[ii]!=null)
      max=Math.max(max, mtr.stringWidth(dati[ii]));
  }
  return max;
}
/** Permette di registrare tutte le eccezioni
 * che si dovessero rilevare durante l'esecuzione e termina l'applicazione.
 *
 * @param  t Eccezione rilevata.
 * @return Niente.
 */
  public static void logEccezioni(Throwable t) {
  System.out.println(" ");
  System.out.println("---- Si \u00e9 verificata una eccezione.");
  System.out.println("---- "+new Date());
  System.out.println("---- "+t.getMessage());
  t.printStackTrace(System.out);
  System.out.println("---- Fine ");
  System.out.println(" ");
  // This always terminates the JVM, with status 0, after printing. Callers never continue past it.
  System.exit(0);
}
/** ntrim
 * Effettua il trim di una stringa. Solo nel caso che questa rappresenti
 * un numero ne elimina anche gli zeri in testa.
 * @param str Stringa da modificare
 * @return Stringa modificata senza zeri in testa o nel caso in cui non rappresenti
 * un numero solo il trim.
 */
public static String ntrim(String str) {
  long l = 0;
  try {
    // Example: " 007 " gives "7". Values outside the long range or with decimals are returned only
    // trimmed.
    l = Long.parseLong(str.trim());
  } catch (NumberFormatException e) {
    // NON numerico
    return(str.trim());
  }
  return(Long.toString(l));
}
/**
   * Trasforma il dato di aliquota IVA di 4 cifre inserendo una virgola
   * dopo le prime 2 cifre.
   * @param aliquota - Aliquota IVA in input al modulo da trasformare.
   * @return Stringa contentente il valore dell'aliquota iva, "0" se l'aliquota e' zero.
   */
  public static final String prelevaValoreAliquotaIva(String aliquota) throws FileEccezioni {
    String x="";
    try {
      // Input must be at most 4 digits, two integer and two decimal. Example: "2000" gives
      // "20,00". A non-numeric value is logged and thrown as FileEccezioni.
      aliquota = aggiungiZeriTesta(aliquota, 4);
      // Aliquota pari a zero
      if (Integer.parseInt(aliquota) == 0) return "0";
      x = aliquota.substring(0,2) + "," + aliquota.substring(2);
    } catch (Throwable e) {
      FileEccezioni filEcc = new FileEccezioni();
      filEcc.scriviLog("MetodiUtili.prelevaValoreAliquotaIva(): errore nella trasformazione del campo <Aliquota IVA>."+" - Valore in input al metodo: "+aliquota);
      throw filEcc;
    }
    return x;
  }
/**
   * Restituisce il nome del sistema operativo.
   * @return Stringa di ritorno
   */
  public static final String rilevaSistemaOperativo() {
    return(System.getProperty("os.name"));
  }
/** rtrim
 * Elimina gli spazi in coda ad una stringa.
 *
 * @param Stringa da modificare
 * @return Stringa senza spazi in coda
 */
public static String rtrim(String stringa){
  int x;
  StringBuffer s;
  s = new StringBuffer(stringa);
  // Only the space character is removed. Tabs and other whitespace stay.
  for(x=(stringa.length()-1);x>=0;x--){
    if (stringa.charAt(x) != ' ') {
      break;
    }
    s.setLength(x);
  }
  return(s.toString());
}
/**
 * Scompone una stringa in un vettore di stringhe a partire da un token di divisione.
 *
 * @param  stringa Stringa da scomporre.
 * @param  token Elemento utilizzato per scomporre la stringa.
 * @return Vettore di stringhe contenenti la stringa scomposta.
 */
  public static Vector scomponiStringaToken(String stringa,String token) {
  StringTokenizer stk;
  Vector v = null;

  if (stringa==null)
    return v;
  if (token==null)
    return v;
  if (stringa.trim().equals(""))
    return v;
  if (token.trim().equals(""))
    return v;
  stk=new StringTokenizer(stringa, token);

  while (stk.hasMoreTokens()) {
    if (v==null)
      v=new Vector();
    v.addElement(stk.nextToken().trim());
  }
  return(v);
}
/**
 * Permette di ordinare in ordine alfabetico un vector passato in ingresso.
 * @param vectorIn Vector da riordinare
 * @return Vector ordinato
 */
  public static Vector sortVector(Vector vectorIn) {
  int size=vectorIn.size();
  // Collator uses the default locale. Strings are compared after trimming but are stored
  // untrimmed.
  Collator col=Collator.getInstance();
  CollationKey[] ck=new CollationKey[size];

  for (int n=0;n<size;n++) {
    ck[n] = col.getCollationKey(((String)vectorIn.elementAt(n)).trim());
  }
  for (int x=0;x<size-1;x++) {
    for (int y=x+1;y<size;y++) {
      // This is an in-place selection-style sort, O(n²). The keys are swapped together with the
      // elements so that ck stays aligned with vectorIn.
      if (ck[x].compareTo(ck[y])>=0) {
        String temp;
        temp = (String)vectorIn.elementAt(x);
        vectorIn.setElementAt(vectorIn.elementAt(y),x);
        vectorIn.setElementAt(temp,y);
        // Le chiavi seguono gli elementi scambiati
        CollationKey tempKey = ck[x];
        ck[x] = ck[y];
        ck[y] = tempKey;
      }
    }
  }
  // The same Vector passed in is returned, sorted in place. A non-String element throws
  // ClassCastException.
  return vectorIn;
}
/**
 * Restituisce una stringa composta da maxLung spazi.
 *
 * @param maxLung numero di spazi
 * @return Stringa di spazi
 */
public static String space(int maxLung) {
  StringBuffer nuovaStringa;
  nuovaStringa = new StringBuffer(maxLung);
  for(int ii=0;ii<maxLung;ii++){
    nuovaStringa.append(' ');
  }
  return (new String(nuovaStringa));
}
/** -------------------------Conversioni----------------------------
 *
 * Trasforma un valore in euro in un valore in migliaia di lire, arrotondato
 * all'intero.
 *
 * param  : valore da trasformare
 * return : valore trasformato
 */
public static final String trasformaEuroInMigliaiaDiLire(String euro) throws FileEccezioni {
  long l=0;
  try {
    // Only whole euro values are accepted. Decimals, blanks or sign spacing throw FileEccezioni.
    l=Long.parseLong(euro);
  } catch (Throwable e) {
    FileEccezioni filEcc = new FileEccezioni();
    filEcc.scriviLog("MetodiUtili.trasformaEuroInMigliaiaDiLire: campo valuta non numerico.");
    throw filEcc;
  }
  // 1936.27 lire per euro
  l = Math.round(l*IConst.VALORE_EURO/1000);
  return(String.valueOf(l));
}
/**
 * Trasforma un valore in migliaia di lire in un valore in Euro arrotondato
 * all'intero. Se ridImp e' false restituisce il valore invariato.
 *
 * @param Valore da trasformare in euro
 * @return Valore trasformato in euro
 */
public static final String trasformaLireInEuro(String stringa, boolean ridImp) throws FileEccezioni {
  // With ridImp false, the input comes back unchanged and unvalidated.
  if (!ridImp) {
    return(stringa);
  }
  long l=0;
  try {
    l=Long.parseLong(stringa);
  } catch (Throwable e) {
    FileEccezioni filEcc = new FileEccezioni();
    filEcc.scriviLog("MetodiUtili.trasformaMigliaiaDiLireInEuro: campo valuta non numerico.");
    throw filEcc;
  }
  // 1936.27 lire per euro
  l=Math.round(l*1000/IConst.VALORE_EURO);
  return(String.valueOf(l));
}
}
