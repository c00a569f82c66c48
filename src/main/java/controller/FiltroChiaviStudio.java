package controller;

import common.StackLIFO;
import common.VettoreOrdinato;

import java.util.Enumeration;

import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

/** FiltroChiaviStudio è una ListaFiltrata che trattiene gli elementi
 * la cui chiave studio corrisponde a codice fiscale, anno e codice attività
 * impostati come filtro (i valori nulli o zero non filtrano)
 */
public class FiltroChiaviStudio extends ListaFiltrata
{
 private String codiceFiscale = null;
 private int anno = 0;
 private String codiceAttivita = null;
 private String progressivo = "";
 private String codiceStudio = null;
 private StackLIFO elementiFiltrati;

 /**
  * The default key has null codes and year 0, which filter nothing, so every convertible element
  * is kept.
  */
 public FiltroChiaviStudio(Enumeration eVal)
 { this(eVal,new ChiaveStudio(null,0,null)); }
 public FiltroChiaviStudio(Enumeration eVal, ChiaveStudio chiaveStudio)
 {
  super(eVal);
  setFiltro(chiaveStudio);
 }

 /** anni serve per estrarre, ordinati, gli anni degli elementi filtrati
  */
 public Enumeration anni()
 {
  ChiaveStudio chiaveStudio;
  Object oDocLetto;
  VettoreOrdinatoInteri vOrdAnni = new VettoreOrdinatoInteri();

  // The filtered stack is drained and then restored, so anni, codiciAttivita and codiciFiscali can
  // be called one after another on the same elements.
  while (elementiFiltrati.hasMoreElements())
  {
   oDocLetto = elementiFiltrati.nextElement();
   chiaveStudio = restituisciChiave(oDocLetto);
   vOrdAnni.addElement(new Integer(chiaveStudio.getAnno()));
  } // while
  elementiFiltrati.restore();
  // Years come back in ascending order, duplicates included.
  return vOrdAnni.elements();
 }

 /** codiciAttivita serve per estrarre, ordinati, i codici attività
  * degli elementi filtrati
  */
 public Enumeration codiciAttivita()
 {
  ChiaveStudio chiaveStudio;
  Object oDocLetto;
  VettoreOrdinatoStringhe vOrdAttivita = new VettoreOrdinatoStringhe();

  while (elementiFiltrati.hasMoreElements())
  {
   oDocLetto = elementiFiltrati.nextElement();
   chiaveStudio = restituisciChiave(oDocLetto);
   vOrdAttivita.addElement(chiaveStudio.getCodiceAttivita());
  } // while
  elementiFiltrati.restore();
  return vOrdAttivita.elements();
 }

 /** codiciFiscali serve per estrarre, ordinati, i codici fiscali
  * degli elementi filtrati
  */
 public Enumeration codiciFiscali()
 {
  ChiaveStudio chiaveStudio;
  Object oDocLetto;
  VettoreOrdinatoStringhe vOrdCF = new VettoreOrdinatoStringhe();
  while (elementiFiltrati.hasMoreElements())
  {
   oDocLetto = elementiFiltrati.nextElement();
   chiaveStudio = restituisciChiave(oDocLetto);
   vOrdCF.addElement(chiaveStudio.getCodiceFiscale());
  } // while
  elementiFiltrati.restore();
  return vOrdCF.elements();
 }

 /** elementi fornisce l'enumeration dei dati filtrati
  */
 public Enumeration elementi() { return super.elementi(); }

 /** prendi è il metodo per decidere se trattenere l'oggetto o no
  */
 public boolean prendi(Object oElemento)
 {
  ChiaveStudio chiaveStudio = null;

  chiaveStudio = restituisciChiave(oElemento);
  if (chiaveStudio == null)
   return false;

  // Fiscal and activity codes are compared exactly here, case and spaces included.
  if ((codiceFiscale != null) && (!(codiceFiscale.equals(chiaveStudio.getCodiceFiscale()))))
   return false;
  if ((anno != 0) && (anno != chiaveStudio.getAnno()))
   return false;
  if ((codiceAttivita != null) && (!(codiceAttivita.equals(chiaveStudio.getCodiceAttivita()))))
   return false;
  return true;
 }

 // l'elemento è una ChiaveStudio oppure una RigaPosizioneSet da cui ricavarla
 private ChiaveStudio restituisciChiave(Object oElemento)
 {
  ChiaveStudio chiaveStudio = null;

  try
  {
   chiaveStudio = (ChiaveStudio)oElemento;
  }
  catch (Exception e)
  {
   try
   {
    RigaPosizioneSet documento = (RigaPosizioneSet)oElemento;
    int anno = Integer.parseInt(documento.getAnnomodello());
    chiaveStudio = new ChiaveStudio(documento.getCodFiscale(),anno,documento.getCodiceAttivita());
   }
   catch (Exception ee)
   { return chiaveStudio; }
  }
  return chiaveStudio;
 }

 /**
  * The three filter fields are assigned before the superclass elements are read, and the result is
  * kept as a StackLIFO for the extraction methods.
  */
 public void setFiltro(ChiaveStudio chiaveFiltro)
 {
  codiceFiscale  = chiaveFiltro.getCodiceFiscale();
  anno           = chiaveFiltro.getAnno();
  codiceAttivita = chiaveFiltro.getCodiceAttivita();
  elementiFiltrati = (StackLIFO)super.elementi();
 }

 public static class VettoreOrdinatoStringhe extends VettoreOrdinato
 {
  public VettoreOrdinatoStringhe(){super();}
  public VettoreOrdinatoStringhe(int c){super(c);}
  public VettoreOrdinatoStringhe(int c,int inc){super(c,inc);}

  /**
   * Plain string order, so "10" sorts before "9"; equal values count as in order.
   */
  public boolean inOrdine(Object o1, Object o2)
  {
   return o1.toString().compareTo(o2.toString())<=0;
  }
 }
 public static class VettoreOrdinatoInteri extends VettoreOrdinato
 {
  public VettoreOrdinatoInteri(){super();}
  public VettoreOrdinatoInteri(int c){super(c);}
  public VettoreOrdinatoInteri(int c,int inc){super(c,inc);}

  public boolean inOrdine(Object o1, Object o2)
  {
   // Compares numeric values; both elements must be Integer.
   return ((Integer)o1).intValue()<=((Integer)o2).intValue();
  }
 }

} // FiltroChiaviStudio
