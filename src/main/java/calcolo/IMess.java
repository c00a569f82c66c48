/*
 * Holds the one-letter message-type codes and the Italian message texts used across the
 * application. Messaggio compares a type code with equals to pick the dialog icon, title and
 * buttons. componiMessConDummy fills the ##, @@ and && markers of a template with up to three
 * caller values before the text is wrapped and shown. Fields of an interface are implicitly
 * public, static and final, so any class can read them, or implement the interface and use them
 * unqualified.
 */
package calcolo;

/**
 * Has only constants and no methods; Messaggio.impostaMessaggio matches the codes with equals, so
 * callers must pass exactly these strings or the dialog keeps the previous icon, title and
 * buttons.
 */
public interface IMess {
  //Tipi di messaggio
  public static final String TIPO_MESS_WARNING = "W";
  /**
   * E gives the error icon, the title Errore and a single Ok button, so lanciaMessaggio returns 0
   * for Ok, or JOptionPane.CLOSED_OPTION (-1) if the dialog is closed.
   */
  public static final String TIPO_MESS_ERRORE = "E";
  public static final String TIPO_MESS_INFORMAZIONE = "I";
  /**
   * Q shows Si and No with Si preselected, and the returned index is 0 for Si and 1 for No, so
   * callers test the index rather than the label.
   */
  public static final String TIPO_MESS_DOMANDA = "Q";
  /**
   * C uses the warning icon, one Ok button and a title saying the calculation cannot be done; with
   * the Vector form of lanciaMessaggio this code goes first and each later element becomes its own
   * wrapped block of lines.
   */
  public static final String TIPO_MESS_CALCOLO = "C";
  //Testi messaggi
  public static final String MSG_100 = "Quadro ##:";
  /**
   * With parametro1 "3", componiMessConDummy turns this into "3."; only the first ## in a template
   * is ever replaced.
   */
  public static final String MSG_101 = "##.";
  /**
   * The leading dashes are literal text; Messaggio wraps each text on spaces at 50 characters, so
   * a filled template this long shows as two list rows.
   */
  public static final String MSG_102 = "--  La somma delle percentuali dei campi ## deve essere uguale a 100.";
  /**
   * componiMessConDummy takes the text between markers with substring(iPos+2, iPos1), so ## must
   * come before @@ and @@ before &&, or substring throws; with "A1" and "A5" this reads "dei campi
   * da A1 a A5".
   */
  public static final String MSG_103 = "--  La somma delle percentuali dei campi da ## a @@ deve essere uguale a 100.";
  public static final String MSG_104 = "--  Il campo ## deve essere presente.";
  public static final String MSG_105 = "--  Almeno uno dei campi da ## a @@ deve essere presente.";
  public static final String MSG_106 = "--  In presenza del campo ##, il campo @@ deve essere presente.";
  /**
   * @@ is replaced only when ## is also found, and && only when both other markers are found.
   */
  public static final String MSG_107 = "--  In presenza del campo ## i campi da @@ a && devono essere presenti.";
  public static final String MSG_108 = "--  La somma delle percentuali dei campi da ## a @@ relativi alle colonne && deve essere uguale a 100.";
  public static final String MSG_109 = "--  La somma delle percentuali dei campi da ## a @@ relativi alla colonna && deve essere uguale a 100.";
  public static final String MSG_111 = "--  I campi ## e @@ non sono corretti.";
  public static final String MSG_112 = "--  Almeno uno dei campi ## deve essere presente.";
  public static final String MSG_113 = "--  Il campo ## non e' corretto.";
  public static final String MSG_114 = "--  In presenza del campo ## i campi @@ devono essere presenti.";
  public static final String MSG_115 = "--  In presenza del campo ## i campi @@ non devono essere presenti.";
  public static final String MSG_122 = "--  Il campo ## deve essere minore o uguale al campo @@.";
  public static final String MSG_123 = "--  La somma delle percentuali dei campi da ## a @@ deve essere uguale a 0 o 100.";
  public static final String MSG_127 = "--  Il campo ## deve essere numerico.";
  /**
   * With the values "A2", "1" and "12", this reads "Il campo A2 deve essere compreso tra 1 e 12."
   */
  public static final String MSG_128 = "--  Il campo ## deve essere compreso tra @@ e &&.";
  public static final String MSG_129 = "--  Il campo ## puo' assumere solo valore uguale a @@.";
  public static final String MSG_130 = "--  Il campo ## non puo' essere maggiore di @@.";
  public static final String MSG_131 = "--  La somma dei campi ## e @@ deve essere minore o uguale al campo &&.";
  public static final String MSG_132 = "--  La somma delle percentuali sui ricavi dei campi da ## a @@ deve essere uguale a 100.";
  public static final String MSG_133 = "--  Il campo ## non e' coerente con il campo @@.";
  public static final String MSG_134 = "--  La somma delle percentuali dei campi da ## a @@ relativi ai compensi deve essere uguale a 100.";
  public static final String MSG_135 = "--  I campi ## e @@ devono essere presenti.";
  public static final String MSG_140 = "--  I campi da ## a @@ non sono corretti. L'aliquota IVA applicata sara' del 20%";
  public static final String MSG_150 = "--  Per ## nell'anno l'adeguamento ricavi e compensi non e' applicabile.";
  public static final String MSG_151 = "--  La somma dei ricavi e degli altri proventi non deve essere maggiore di E. 5164569";
  public static final String MSG_152 = "--  Se il valore della lista ## e' 'Non indicata' il campo @@ deve essere uguale a 365";
  public static final String MSG_309 = "Il file selezionato e' inesistente.";
  public static final String MSG_312 = "Il percorso selezionato si riferisce ad una directory e non ad un file.";
  public static final String MSG_314 = "Impossibile effettuare il ## del documento. Si consiglia di riavviare l'applicazione dalla propria postazione e dalle altre postazioni che hanno l'applicazione in uso.";
  public static final String MSG_315 = "Errore nella chiusura della posizione";
  public static final String MSG_316 = "Posizione non presente in archivio.";
  public static final String MSG_317 = "Dati incompleti o non corretti.";
  public static final String MSG_318 = "File specifiche di testa vuoto. Reinstallare l'applicazione Parametri";
  public static final String MSG_319 = "File specifiche errato. Reinstallare l'applicazione Parametri";
  public static final String MSG_321 = "Stampa annullata per scelta utente o per periferica non collegata.";
  public static final String MSG_327 = "Errore durante l'accesso al file macchine.";
  public static final String MSG_328 = "Errore nella creazione della posizione.";
  public static final String MSG_329 = "Errore nella valorizzazione della posizione.";
  public static final String MSG_330 = "Il salvataggio non e' stato effettuato.";
  public static final String MSG_331 = "Base informativa danneggiata: impossibile trovare il file ##. Reinstallare il pacchetto.";
  public static final String MSG_332 = "Salvataggio incompleto.";
  public static final String MSG_335 = "Inserire un Codice Fiscale valido.";
  public static final String MSG_336 = "Il percorso selezionato e' inesistente.";
  public static final String MSG_337 = "Il file di destinazione  ha un nome non ammesso. Sostituirlo.";
  public static final String MSG_339 = "Non esistono posizioni salvate.";
  public static final String MSG_340 = "Non esistono posizioni da visualizzare per il criterio selezionato.";
  public static final String MSG_344 = "Indicare il nome del file";
  public static final String MSG_347 = "La posizione \u00e8 gi\u00e0 utilizzata dalla macchina @";
  public static final String MSG_348 = "# in corso sulla macchina @, impossibile effettuare operazioni.";
  public static final String MSG_349 = "L'utente risulta gi\u00e0 registrato";
  public static final String MSG_350 = "L'utente non e' piu' registrato";
  public static final String MSG_351 = "L'utente non risulta registrato";
  public static final String MSG_353 = "Codice fiscale errato";
  public static final String MSG_354 = "Codice attivita' errato";
  public static final String MSG_363 = "Errore grave nella visualizzazione del pannello. La posizione sara' chiusa.";
  public static final String MSG_362 = "Errore nella stampa della posizione.";
  public static final String MSG_382 = "Errore nella stampa della posizione..; Problemi con la connessione di rete o collegamento con la stampante non corretto.";
  public static final String MSG_383 = "ATTENZIONE: il model del campo P01302 non risulta correttamente impostato. Impossibile procedere con il salvataggio dei dati.";
  public static final String MSG_346 = "Posizioni in uso su altre postazioni, impossibile effettuare #";
  /**
   * Three markers in ## @@ && order, so all three values are placed in a single pass of
   * componiMessConDummy.
   */
  public static final String MSG_500 = "Trasferimento completato: l'esito e' riportato nel file ##. Il file trasferito @@ e' presente in &&.";
  public static final String MSG_504 = "La posizione e' stata eliminata.";
  public static final String MSG_509 = "Non ci sono posizioni che rispondono alle condizioni di ricerca specificate";
  public static final String MSG_514 = "La posizione selezionata e' stata eliminata, impossibile aprirla.";
  public static final String MSG_516 = "Selezionare una sola posizione.";
  public static final String MSG_521 = "Posizione gia' acquisita.";
  public static final String MSG_522 = "Il salvataggio e' stato effettuato correttamente.";
  public static final String MSG_524 = "Nessuna posizione valida presente in archivio";
  /**
   * The texts from here on are phrased as yes/no questions, which suit the Si/No buttons of type
   * Q.
   */
  public static final String MSG_704 = "Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare ?";
  /**
   * ## receives the name of what is to be deleted; a null value would be inserted as the text
   * "null".
   */
  public static final String MSG_707 = "Confermi la cancellazione di ## ?";
  public static final String MSG_710 = "Vuoi salvare la posizione ?";
  public static final String MSG_711 = "Sei sicuro di voler chiudere la posizione ?";
  public static final String MSG_712 = "Sei sicuro di voler eliminare la posizione ?";
  public static final String MSG_714 = "La posizione e' stato trasferita. Si vogliono effettuare variazioni ?";
  public static final String MSG_719 = "La posizione selezionata risulta essere anomala. Si vuole procedere con il trasferimento ?";
  public static final String MSG_720 = "Le posizioni presenti ## risultano essere anomale. Si vuole procedere con il trasferimento ?";
  public static final String MSG_723 = "Base informativa in uso da altro utente oppure un'altra postazione di lavoro deve riavviare l'applicazione. Riprovare?";
  public static final String MSG_724 = "La posizione selezionata risulta essere eliminato. Si vuole procedere con il trasferimento ?";
  public static final String MSG_725 = "Le posizioni presenti ## risultano essere eliminate. Si vuole procedere con il trasferimento ?";
  public static final String MSG_726 = "La posizione  e' stata trasferita. Si vuole eliminarla ?";
}
