package common;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicBorders;

import calcolo.IMess;

/**
 * Builds and shows modal message dialogs. Each call sets the instance fields, so one instance
 * should not be shared by concurrent callers.
 */
public class Messaggio implements IConst {
/**
 * Impostate variabili private della classe.
 */
 private Component componentParent = null;          //Componente parent
  private String[] bottoni = null;                   //Bottoni scelta
  private String bottoneSelezionato = null;          //Bottone di default
  private Icon icona = null;                         //Icona
  private String titolo = null;                      //Titolo
  /**
   * option is never assigned here, so it stays 0. That is JOptionPane.YES_NO_OPTION, which has no
   * effect because custom buttons are passed.
   */
  private int option;
  private String tipoMessaggio;
  /**
   * Wrap width in characters used by formattaMessaggio.
   */
  private int lunghezzaRiga = 50;                    //Lunghezza riga
/**
 * Componge il messaggio sostituendo i dummy presenti nella frase con i parametri
 * giunti in ingresso.
 * Codici Dummy utilizzati:
 *  ## -> Oggetto n1
 *  @@ -> Oggetto n2
 *  && -> Oggetto n3
 * @param frse Stringa di appoggio contenente il messaggio completo di dummy
 * @param parametro1 Oggetto n1 come stringa
 * @param parametro2 Oggetto n2 come stringa
 * @param parametro3 Oggetto n3 come stringa
 * @return Messaggio completo
 */
  public String componiMessConDummy(String frse, String parametro1, String parametro2, String parametro3) {
    // Only the first occurrence of each marker is replaced. A null parametro is inserted as the text
    // "null". A null frse throws NullPointerException.
    String MessaggioCompleto = null;
    int iPos = -1,iPos1 = -1,iPos2 = -1;
    iPos = frse.indexOf("##");
    iPos1 = frse.indexOf("@@");
    iPos2 = frse.indexOf("&&");
    // Example: "campi da ## a @@" with "A1" and "A5" gives "campi da A1 a A5".
    if ((iPos != -1) && (iPos1 != -1) && (iPos2 != -1))
      MessaggioCompleto=frse.substring(0,iPos)+parametro1+frse.substring(iPos+2,iPos1)+parametro2+frse.substring(iPos1+2,iPos2)+parametro3+frse.substring(iPos2+2);
    else if ((iPos != -1) && (iPos1 != -1))
      MessaggioCompleto=frse.substring(0,iPos)+parametro1+frse.substring(iPos+2,iPos1)+parametro2+frse.substring(iPos1+2);
    else if (iPos != -1)
      MessaggioCompleto=frse.substring(0,iPos)+parametro1+frse.substring(iPos+2);
    else
      MessaggioCompleto = frse;
    return (MessaggioCompleto);
  }
  /**
 * Crea una lista di valori.
 * @param items Elementi della lista
 * @return Lista
 */
  private JScrollPane creaLista(String[] items) {
    // Any failure returns null. showOptionDialog then shows a dialog with no message body.
    try {
      JList lista = null;
      JScrollPane scroller = null;
      lista = new JList(items);
      lista.setBackground(new Color(204,204,204));
      lista.setSelectionBackground(new Color(204,204,204));
      scroller = new JScrollPane();
      // More than 15 lines scroll. With 15 or fewer, the list is sized to fit exactly, and the
      // scroll border is swapped for a margin border so it looks like plain text.
      lista.setVisibleRowCount(15);
      if (items.length<=15) {
        lista.setVisibleRowCount(items.length);
        scroller.setBorder(new BasicBorders.MarginBorder());
      }
      scroller.setViewportView(lista);
      return scroller;
    } catch (Throwable e) {
      return null;
    }
  }
  /* Spezza le frasi in righe di al piu' lunghezzaLinea caratteri, tagliando sugli spazi.
   */
  private String[] formattaMessaggio(String[] messaggio, int lunghezzaLinea) {
    String frase = null;
    int k = 0;
    String[] risposta = null;
    Vector sottoMessaggi = new Vector(1, 1);
    for (int i = 0; i < messaggio.length; i++) {
      k = 0;
      frase = messaggio[i];
      while (frase.length() > 0) {
        // k is the cut position from the previous pass. It is past the space when cutting at a
        // blank, so the next line does not start with that space.
        frase = frase.substring(k);

// Stringa troppo piccola...
        if (frase.length() <= lunghezzaLinea) {                   //Stringa piu' piccola della linea
          sottoMessaggi.addElement(frase);
          break;
        } else {                                                    //se no, trova un blank per cui tagliare la stringa
          // Scanning starts at index lunghezzaLinea. Because the piece is longer than
          // lunghezzaLinea, that index exists. A space found there still yields a piece of exactly
          // lunghezzaLinea characters.
          for (k = lunghezzaLinea; k >= 0; k--) {
            // Se trova un blanck blocca il ciclo
            if (frase.charAt(k) == ' ') {
              break;
            }
          }
        }

// Non c'e' un blank: taglia la stringa alla lunghezza della linea
        if (k == -1) {
          k = lunghezzaLinea;
          sottoMessaggi.addElement(frase.substring(0, k));        //aggiunge un frammento al vettore
        }
        // Se trova un blanck
        else {
          sottoMessaggi.addElement(frase.substring(0, k));        //aggiunge la stringa fino al blank al vettore
          k++;
        }
      }
    }
// Aggiunge sempre una riga vuota alla fine
    sottoMessaggi.addElement(" ");
// Cicla le stringhe e le mette in una stringa 1x1 tante quante ne trova
    risposta = new String[sottoMessaggi.size()];
    for (int conta = 0, dim = sottoMessaggi.size(); conta < dim; conta++) {
      risposta[conta] = (String)sottoMessaggi.elementAt(conta);
    }
    //Restituisce l'array di stringhe che deve essere trasferito alla JList
    return risposta;
  }
/**
 * Imposta i parametri: icona, titolo e bottoni del messaggio da visualizzare
 * in base al tipo scelto. Immette anche il nome del bottone di default (focus).
 */
  private void impostaMessaggio() {
    // A type other than the six codes leaves icon, title and buttons as they were from the
    // previous call, or null on the first call.
    try {
      if (this.tipoMessaggio.equals(IMess.TIPO_MESS_WARNING)) {
        icona = new ImageIcon(ICONA_ATTENZIONE);
        titolo = "Attenzione";
        bottoni = new String[] {"Correggi", "Continua"};
        bottoneSelezionato = "Correggi";
      }
      else if (this.tipoMessaggio.equals(IMess.TIPO_MESS_ERRORE)) {
        icona = new ImageIcon(ICONA_ERRORE);
        titolo = "Errore";
        bottoni = new String[] {"  Ok  "};
        bottoneSelezionato = "  Ok  ";
      }
      else if (this.tipoMessaggio.equals(IMess.TIPO_MESS_INFORMAZIONE)) {
        icona = new ImageIcon(ICONA_INFORMAZIONE);
        titolo = "Informazione";
        bottoni = new String[] {"  Ok  "};
        bottoneSelezionato = "  Ok  ";
      }
      else if (this.tipoMessaggio.equals(IMess.TIPO_MESS_DOMANDA)) {
        icona = new ImageIcon(ICONA_DOMANDA);
        titolo = "Domanda";
        bottoni = new String[] {"  Si  ", "  No  "};
        bottoneSelezionato = "  Si  ";
      }
      else if (this.tipoMessaggio.equals(IMess.TIPO_MESS_CALCOLO)) {
        icona = new ImageIcon(ICONA_ATTENZIONE);
        titolo = "Riepilogo dati anomali riscontrati - calcolo non effettuabile";
        bottoni = new String[] {"  Ok  "};
        bottoneSelezionato = "  Ok  ";
      }
      else if (this.tipoMessaggio.equals("A")) {
        icona = new ImageIcon(ICONA_ATTENZIONE);
        titolo = "Attenzione";
        bottoni = new String[] {"Continua", "Annulla"};
        bottoneSelezionato = "Annulla";
      }
    } catch (Throwable e) {;}
  }
  /**
 * Esegue il messaggio con tutti i controlli.
 * @param nomeComponentParent Componente parent
 * @param frse Frase da visualizzare
 * @param tipo Tipo di messaggio
 * @return Indice del bottone scelto
 */
  public int lanciaMessaggio(Component nomeComponentParent, String frse, String tipo) {
    // The type is set from tipo before impostaMessaggio runs, because that method reads
    // tipoMessaggio.
    String[] s = new String[1];
    int scelta = 0;
    this.componentParent = nomeComponentParent;
    this.tipoMessaggio = tipo;
    s[0] = frse;
    this.impostaMessaggio();
    // Returns the index into bottoni, or JOptionPane.CLOSED_OPTION (-1) if the dialog is closed
    // without a choice.
    scelta = JOptionPane.showOptionDialog(this.componentParent,creaLista(formattaMessaggio(s,lunghezzaRiga)),titolo,this.option,JOptionPane.ERROR_MESSAGE, icona, bottoni,bottoneSelezionato);
    return scelta;
  }
  /**
 * Esegue il messaggio con tutti i controlli.
 * @param nomeComponentParent Componente parent
 * @param vFrse Tipo di messaggio come primo elemento, seguito dalle frasi da visualizzare
 * @return Indice del bottone scelto
 */
  public int lanciaMessaggio(Component nomeComponentParent, Vector vFrse) {
    String[] s = null;
    int scelta = 0;
    this.componentParent = nomeComponentParent;
    // vectorToArray must run before impostaMessaggio, because it is what sets tipoMessaggio from
    // the first element.
    s = vectorToArray(vFrse);
    this.impostaMessaggio();
    scelta = JOptionPane.showOptionDialog(this.componentParent,creaLista(formattaMessaggio(s,lunghezzaRiga)),titolo,this.option,JOptionPane.ERROR_MESSAGE, icona, bottoni,bottoneSelezionato);
    return scelta;
  }
  /**
 * Esegue il messaggio con tutti i controlli.
 * @param nomeComponentParent Componente parent
 * @param aFrse Tipo di messaggio come primo elemento, seguito dalle frasi da visualizzare
 * @return Indice del bottone scelto
 */
  public int lanciaMessaggio(Component nomeComponentParent, String[] aFrse) {
    return lanciaMessaggio(nomeComponentParent, new Vector(java.util.Arrays.asList(aFrse)));
  }
  /**
 * Trasforma un vettore in un array. Il primo elemento e' il tipo di messaggio.
 * @param vMessaggio Messaggio da visualizzare
 * @return Array contenente il messaggio scomposto
 */
  private String[] vectorToArray(Vector vMessaggio) {
    // The vector needs at least one element, the type. If it is empty, new String[-1] throws
    // NegativeArraySizeException. All elements must be Strings.
    String[] sMessaggio = new String[vMessaggio.size()-1];
    int i = 0;
    Enumeration e = vMessaggio.elements();
    this.tipoMessaggio = (String)e.nextElement();
    while (e.hasMoreElements()) {
      sMessaggio[i] = (String)e.nextElement();
      i++;
    }
    return sMessaggio;
  }
}
