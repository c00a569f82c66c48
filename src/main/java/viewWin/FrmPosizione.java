package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoView;

import common.IConst;
import common.MetodiUtili;

import controller.MainCtrl;
import controller.PosizioneCtrl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;

import modelSession.GestioneQuadroMultiplo;
import modelSession.Posizione;

import view.GericoLabel;
import view.GericoScrollPane;
import view.PannelloBase;
import view.PannelloMultiplo;
import view.PannelloPerTabbed;
import view.esito.EsitoImpresa;
import view.esito.EsitoProfessionista;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Tabbed container whose tabs are scroll panes wrapping the data panels; it also prints them as
 * report pages through RptComponenteStampabile.
 */
public class FrmPosizione 
extends JTabbedPane 
implements RptComponenteStampabile {
  // Costruttori
  public FrmPosizione() {
    super();
    // The field initializers below have already run, so the tables created here are kept.
    initialize();
  }
  // DATI MEMBRO
  protected Hashtable view = null; 
  protected Hashtable labelMultiplo = null;
  private int indexOldTab;
  private int indexNewTab;
  private final int VIEW_TAB_NAME = 0;
  private final int VIEW_PANEL_NAME = 1;
  public boolean tabbedSconti = false;
  private PosizioneCtrl ascoltatore; // Controller che riceve i cambiamenti di stato negli oggetti del frmQuestionario  
  
  public FrmPosizione(int tabPlacement) {
      super(tabPlacement);
      initialize();
    }
 // METODI
  
  /** Metodo che da un nome di una label di un panelloMultiplo restituisce l'oggetto 
  * JLabel
  * @param nomeLabel
  * @return
  */
  public JLabel getLabelMultiplo(String nomeLabel) {
	  return (JLabel) labelMultiplo.get(nomeLabel);
  }
/**
 * Scorre ricorsivamente il container registrando le view e le label dei pannelli multipli
 */
protected void analizzaContainer(Container unContainer) {
    // Depth-first walk: children are visited before their parent is classified, and a view's name
    // is its key, so a later component with the same name replaces the earlier one.
    Component [] componente = unContainer.getComponents();
    for (int k=0;k<componente.length;k++) {
      // Every child is cast to Container, so any child that is not an AWT Container throws
      // ClassCastException.
      if ( ( (Container)componente[k]).getComponents().length > 0 )
            analizzaContainer((Container)componente[k]); 
            if (componente[k] instanceof GericoView)
               view.put(componente[k].getName(), componente[k]);
            else {
			/*		Recupero i nomi delle label di un panello multiplo */
            	if (unContainer instanceof PannelloMultiplo) {
            		if (componente[k] instanceof JLabel) {
                        String 	testo = 	((JLabel)componente [k]).getText();
                        // Only labels whose text contains " - " are registered, keyed by the text
                        // before it; for "A1 - Ricavi" the key is "A1". Duplicate keys keep the
                        // last label found.
                        int pos = testo.indexOf(" - ");
                        if(pos != -1)
            			labelMultiplo.put(testo.substring(0,pos), componente[k] );
                        
                	}
               }    
   
            }
         }
    }
   
  
   /** Metodo che serve per formattare double presi dalla struttura dati in double
 * per la visualizzazione su pagine grafiche(finestre)
 * 
 * @param numero1
 * @return String -> contenente il numero decimale correttamente formattato
 */
private  String formattaDouble(double numero1){
		
		String numeroStr=String.valueOf(numero1);
		String numeroEstesoIntero=null; //parte intera del numero
		String numeroEstesoDecimale=null; //parte decimale del numero
		
		
		//Se è presente la notazione esponenziale
		if ( numeroStr.lastIndexOf("E-") != -1 ) return "0";
		else {
			/* Se non e presente il notazione esponenziale recupero la parte 
			 * intera e decimale */
			 numeroEstesoIntero=	numeroStr.substring(0,numeroStr.lastIndexOf('.')); 
			 // The decimal digits are parsed as an int; more than ten digits overflow parseInt and
			 // throw NumberFormatException.
			 numeroEstesoDecimale=	numeroStr.substring(numeroStr.lastIndexOf('.')+1,numeroStr.length()); 
			 
			 //Se la parte decimale e 0
			 if ( Integer.parseInt(numeroEstesoDecimale) == 0 ) 
			 		return numeroEstesoIntero;
			 	else 
			 		return (numeroEstesoIntero+","+numeroEstesoDecimale);
			
		}
		
	    
	}
 
      
  
  /** Metodo che inserisce una virgola nella stringa alla posizione indicata
 * per la visualizzazione su pagine grafiche(finestre)
 * 
 * @param unaStringa
 * @param posizioneVirgola
 * @return String -> contenente il numero decimale correttamente formattato
 */
  
  private String formattaStringhe(String unaStringa, int posizioneVirgola){
	    
	    
	  // Aggiungo la virgola
	  String parteIntera=null; //parte intera del numero
	  String parteDecimale=null; //parte decimale del numero
		
	  // A comma position at or beyond the end leaves the string unchanged; "12345" with position 3
	  // gives "123,45".
	  if ( posizioneVirgola >= unaStringa.length()){
		  return unaStringa;
	  }else{
		  parteIntera=	unaStringa.substring(0,posizioneVirgola); 
		  parteDecimale=	unaStringa.substring(posizioneVirgola,unaStringa.length()); 
		  
		  return (parteIntera+","+parteDecimale);
	  }
	  
	 
	}
 
  /** Metodo utilizzato per restituire una view a partire dal suo nome
 * @param stringa contenete il nome della view 
 * 
 */
  
  public GericoView getComponenteView(String stringa) {
	  /* Estraggo il componente dall'hashtable di compontenti delle view */
	  return (GericoView) view.get(stringa);
    }
 
  /**
 * Metodo che restituisce la tabella contenente le view del contenitore di tab
 * @return hashtable
 */
  public Hashtable getGericoViews() {
    return view;
  }
  /**
 * Metod che restituice l'indice della nuova scheda presente nel tab.
 * @return indice della nuova scheda.
 */
  public int getIndexNewTab(){
    return indexNewTab;
  }
  /**
 * Metodo che restituisce l'indice della vecchia scheda presente nel contenitore.
 * @return Indice della vecchia scheda presente nel contenitore.
 */
  public int getIndexOldTab(){
    return indexOldTab;
  }
  /**
 * Metodo che resituisce il pannello presente nella specificata tab.
 * @param numeroPannello int, indice della scheda
 * @return JPanel 
 */
  public JPanel getPanelTab(int numeroPannello) {
    //Il controllo serve perche' nella struttura ad albero, il pannello e' un
    //nodo figlio di un contenitore.
    // Estraggo il tab i-mo
     JScrollPane scheda = (JScrollPane) getComponentAt(numeroPannello);

     //Il viewport e' un contenitore di scroll pane;
     //su di esso verra' applicato un metodo che restituisce la vista
     JViewport viewport =	scheda.getViewport();
     //Sul viewport e' applicato il metodo getView
     //per estrarre il pannello contenente le view da salvare

    // Assumes every tab holds a JScrollPane whose view is a JPanel; anything else throws
    // ClassCastException.
    return (JPanel)viewport.getView();
  }
  
  /**
 * Metodo che gestiòsce le eccezioni
 * @param exception 
 */
  private void handleException(Throwable exception) {
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }
  
  /**
 * Metodo che assegna le proprietà al FrmPosizione
 */
  private void initialize() {
   view = new Hashtable();
   labelMultiplo = new Hashtable();
   setName("GericoTabbedPane");
    setDoubleBuffered(true);
    setSize(160, 120);
    setBackground(IConst.TABBED_DEFAULT_COLOR);
    // MainCtrl's window, when it exists, takes the background of the selected tabs.
    if (MainCtrl.getFinestra() != null)
      MainCtrl.getFinestra().getJFrameContentPane().setBackground(IConst.TABBED_SELECTED_COLOR);
  }
  /**
 * Metodo per inizializzare la tabella hast con il nome delle view presenti
 * sulle schede con il riferimento del pannello.
 */
  public void inizializzaHtView() {
    
     // Call after all tabs have been added; tabs added later are not indexed unless this runs
     // again, which re-puts existing keys.
     for (int i=0; i<getTabCount();i++)
      analizzaContainer((Container)getComponent(i));
 
}
  /**
 * Main per l'esecuzione di verifiche dei metodi
 * @param args
 */
public static void main(String[] args) {

    try {
      JFrame frame = new JFrame();
      FrmPosizione aFrmContQuestionario = new FrmPosizione();
      frame.getContentPane().add("Center", aFrmContQuestionario);
      frame.setSize(aFrmContQuestionario.getSize());
      frame.setVisible(true);

    } catch (Throwable exception) {
      System.err.println(
        "Exception occurred in main() of viewWin.FrmPosizione");
      exception.printStackTrace(System.out);
    }
  }


  /**
   * Only detaches listeners; the view and label tables keep their entries.
   */
  public void reset() {
    // rimuovo tutti gli ascoltatori della gerarchia si view
    Enumeration viewContenute = view.elements();
    while (viewContenute.hasMoreElements()) {
      ((GericoView) viewContenute.nextElement()).removeAllListeners();
    }
  }
  /**
 * Setta l'indice della vecchia tab.
 *@param indice, indice int della scheda.
 */
  public void setIndexOldTab(int indice){
    indexOldTab = indice;
  }
  
  /**
 * Metodo da attivare per il cambio di tab
 * @param i
 */
public void setSelectedIndex(int i) {
	
	
    // indexOldTab must still point at the tab being left, and every tab must be a GericoScrollPane
    // holding a PannelloPerTabbed, or the casts throw.
    GericoScrollPane scrollOld = (GericoScrollPane)getComponentAt(indexOldTab);
    //Memorizza il primo componente abilitato al focus
    //nella vecchia scheda
    PannelloPerTabbed pannelloDaVisualizzareCorrente = (PannelloPerTabbed) scrollOld.getViewport().getComponent(0);
    // The cast assumes the current focus manager is a DefaultFocusManager.
    DefaultFocusManager fm = (DefaultFocusManager)FocusManager.getCurrentManager();
    if(pannelloDaVisualizzareCorrente instanceof PannelloBase && 
    														 ((PannelloBase)pannelloDaVisualizzareCorrente).getPannelloNavigatore() != null){
    	PannelloMultiplo pannello = ((PannelloBase)pannelloDaVisualizzareCorrente).getPannelloNavigatore().getPannelloMultiplo();
        Component comp = fm.getFirstComponent(pannello);
        if(comp != null && comp.isFocusable() && comp instanceof GericoView)        	
        	pannello.ultimoComponenteConFuoco = comp;        
        else
        	pannello.ultimoComponenteConFuoco = null;    	
    }
    // The first focusable GericoView of the tab being left is stored so focus can return to it;
    // anything else clears the stored component.
    Component comp = fm.getFirstComponent(pannelloDaVisualizzareCorrente);
    if(comp != null && comp.isFocusable() && comp instanceof GericoView)    	
    	pannelloDaVisualizzareCorrente.ultimoComponenteConFuoco = comp;    
    else
        pannelloDaVisualizzareCorrente.ultimoComponenteConFuoco = null;

    // indexNewTab is set before the controller is asked, so consentiCambioTab can read the target tab
    // even when it then vetoes the change.
    indexNewTab = i;
    GericoScrollPane scrollNew = (GericoScrollPane)getComponentAt(indexNewTab); 
    PannelloPerTabbed pannello = (PannelloPerTabbed) scrollNew.getViewport().getComponent(0);
    //Il cambio di scheda avviene solo se l'ascoltatore lo consente
    if(ascoltatore == null || ascoltatore.consentiCambioTab(this)){
        super.setSelectedIndex(i);    	
        //Assegna il focus al pannello della nuova scheda
        pannello.assegnaFocus();
    }
	}

public boolean stampa(Object dati) {
    // Expects exactly {RptLibro, String[], GestioneQuadroMultiplo}; any other shape returns false
    // without printing.
    if(!(dati instanceof Object[]))
      return false;
    
    Object[] datiRipartiti = (Object[])dati;
    if(datiRipartiti.length != 3)
      return false;
    
    if(datiRipartiti[0] instanceof RptLibro && datiRipartiti[1] instanceof String[] &&
       datiRipartiti[2] instanceof GestioneQuadroMultiplo) {
      
      RptLibro libro = (RptLibro)datiRipartiti[0];
      
      String[] datiQuestionario = (String[])datiRipartiti[1];
      
      RptTesto[] intestazioni = null;
      if(datiQuestionario != null) {
        // The last questionnaire field is left out of the header and every other field gets a
        // trailing ";". An empty array gives length -1 and throws NegativeArraySizeException.
        intestazioni = new RptTesto[datiQuestionario.length - 1];
        for(int i = 0; i < intestazioni.length; i++)
          if(i == intestazioni.length - 1)
            intestazioni[i] = new RptTesto(datiQuestionario[i], null);
          else
            intestazioni[i] = new RptTesto(datiQuestionario[i] + ";", null);
      }
      
      Component[] pannelli = getComponents();
      for(int i = 0; i < pannelli.length; i++) {
        if(pannelli[i] instanceof JScrollPane) {
          JPanel pannello = (JPanel)((JScrollPane)pannelli[i]).getViewport().getView();
          // The cover page is added before the first tab's page, so it always opens the book.
          if(i == 0 && datiQuestionario != null) {
            //Stampo anche la pagina iniziale che riassume i dati del questionario
            if(datiQuestionario.length > 0) {
              RptPagina copertina = new RptPagina(libro.getDimensioniPagina(), pannello.getSize());
              stampaCopertinaQuestionario(copertina, datiQuestionario);
              libro.aggiungiPagina(copertina);
            }
          }
          if(pannello instanceof RptComponenteStampabile) {
            RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), pannello.getSize());
            RptComponenteStampabile rcs = (RptComponenteStampabile)pannello;
            if(i == 0)
              pagina.setIntestazione(intestazioni);
           
            // Each printable panel receives this pane, its own page and the third input element.
            rcs.stampa(new Object[]{this, pagina, datiRipartiti[2]});
            libro.aggiungiPagina(pagina);
          }
        }
      }
      return true;
    }else
      return false;
  }
	
 public boolean stampaCalcolo(Object dati) {
    if(!(dati instanceof Object[]))
      return false;
    
    Object[] datiRipartiti = (Object[])dati;
    // Expects {RptLibro, String[], Posizione, EsitoImpresa, EsitoProfessionista}; the condition
    // passes when either result slot holds its type.
    if(datiRipartiti.length != 5 ) 
      return false;
   
    
    if(datiRipartiti[0] instanceof RptLibro && datiRipartiti[1] instanceof String[] &&
       datiRipartiti[2] instanceof Posizione  && (datiRipartiti[3] instanceof EsitoImpresa || datiRipartiti[4] instanceof EsitoProfessionista)) {
      
      RptLibro libro = (RptLibro)datiRipartiti[0];
      
      String[] datiQuestionario = (String[])datiRipartiti[1];
      
      RptTesto[] intestazioni = null;
      if(datiQuestionario != null) {
        intestazioni = new RptTesto[datiQuestionario.length - 1];
        for(int i = 0; i < intestazioni.length; i++)
          if(i == intestazioni.length - 1)
            intestazioni[i] = new RptTesto(datiQuestionario[i], null);
          else
            intestazioni[i] = new RptTesto(datiQuestionario[i] + ";", null);
      }
      
      Component[] pannelli = getComponents();
      for(int i = 0; i < pannelli.length; i++) {
        if(pannelli[i] instanceof JScrollPane) {
          JPanel pannello = (JPanel)((JScrollPane)pannelli[i]).getViewport().getView();
        	if(i == 0 && datiQuestionario != null) {
            //Stampo anche la pagina iniziale che riassume i dati del questionario
            if(datiQuestionario.length > 0) {
              RptPagina copertina = new RptPagina(libro.getDimensioniPagina(), pannello.getSize());              
              stampaCopertinaQuestionario(copertina, datiQuestionario);
              libro.aggiungiPagina(copertina);
            }
          }
          if(pannello instanceof RptComponenteStampabile) {
            RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), pannello.getSize());
            RptComponenteStampabile rcs = (RptComponenteStampabile)pannello;
            if(i == 0)
              pagina.setIntestazione(intestazioni);
         	
            rcs.stampa(new Object[]{this, pagina, datiRipartiti[2]});           
            libro.aggiungiPagina(pagina);
          }
        }
      }
      //Stampa dell'esito del calcolo
      RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), libro.getDimensioniPagina());
      
      try {
    	  EsitoImpresa esitoCalcoloImpresa = null;
    	  EsitoProfessionista esitoCalcoloProfessionista = null;
    	  // A non-null element of the wrong type makes this cast throw; the exception makes the
    	  // method return false, and pages already added to the book stay there.
    	  esitoCalcoloImpresa = (EsitoImpresa)datiRipartiti[3];
    	  esitoCalcoloProfessionista = (EsitoProfessionista)datiRipartiti[4];
          
    	  // The business result takes precedence; the professional result is printed only when the
    	  // business slot is null.
    	  if(esitoCalcoloImpresa != null)
      	  {
    		  stampaEsito(pagina, esitoCalcoloImpresa);
      	  }
    	  else if(esitoCalcoloProfessionista != null){
    		  stampaEsito(pagina, esitoCalcoloProfessionista);
    	  }
          
      }catch (Exception e) {
        return false;
       }
      
      libro.aggiungiPagina(pagina);
      return true;
    }else
      return false;
  }

/**
 * Stampa il pannello passato come riferimento.
 * @param pannello PannelloPerTabbed da stampare. Esso può essere un' istanza del pannelloEsitoCalcoloImpresa
 * o del pannelloEsitoCalcoloProfessionista
 * @param pagina, la pagina per la stampa del pannello.
 * @return boolean, sempre true.
 */
public boolean stampaEsito(RptPagina pagina, PannelloPerTabbed pannello) {
		
    	// Layout coordinates are scaled by 0.7 on paper; a label at x=100 prints at x=70.
    	int posX = 0;
    	int posY = 0;
    	double scalaX = 0.7;
    	double scalaY = 0.7;
    	GericoCheckBox gericoCheckBox = null;
    	// Ciclo di scansione di tutti i componenti contenuti all'interno del pannello
    	for(int i = 0; i < pannello.getComponentCount(); i++){
    		if(pannello.getComponent(i) instanceof JPanel){
    			JPanel sottoPannello = (JPanel)pannello.getComponent(i);
		    	for(int k = 0; k < sottoPannello.getComponentCount(); k++){
		    		Component componente = sottoPannello.getComponent(k);
		    		if (componente instanceof GericoLabel){
		    			int origineX = sottoPannello.getX();
			            int origineY = sottoPannello.getY();
		    			GericoLabel etichetta = (GericoLabel) componente;
		    			String	testoStampabile	= null;
			            Font fontLabel = null;
			    	    int tipoAlinamento = etichetta.getAllineamentoOrizzontaleComponente();
			    	
		    			// Con allineamento 2 il testo viene accostato al bordo destro della label
			            if (tipoAlinamento == 2){
			            	testoStampabile = etichetta.getText().trim();
			            	int contatoreLarghezza = MetodiUtili.determinaLunghezzaStringa(etichetta.getFont(),testoStampabile);
			                posX = origineX + etichetta.getX() + ((etichetta.getWidth() - contatoreLarghezza)-6);
			            	fontLabel = new Font("dialog",Font.PLAIN,8);
			    	    }
			            else{
			            	testoStampabile = etichetta.getText().trim();
			            	posX = origineX + etichetta.getX();
			            	fontLabel = new Font("dialog",Font.BOLD,8);
			            }
			            
			            // Labels are drawn 10 units above their layout position, while check boxes
			            // are not shifted.
			            posY = (origineY - 10) + etichetta.getY();
				        // The help label is left out of the printout.
				        if (!etichetta.getName().equalsIgnoreCase("lblEtichettaHelpRicavo"))
		                	pagina.aggiungiTesto(new RptTesto(testoStampabile,fontLabel , (int)(posX*scalaX), (int)(posY*scalaY)));
		    		}
		    		else
		    			if(sottoPannello.getComponent(k) instanceof GericoCheckBox) {
			    			int origineX = sottoPannello.getX();
				            int origineY = sottoPannello.getY();
				            gericoCheckBox = (GericoCheckBox)sottoPannello.getComponent(k);
				            int servX = gericoCheckBox.getX();
				            int servY = gericoCheckBox.getY();
				            posX = origineX + servX;
			            	posY = origineY + servY;	
						    String servStato = "";
			                if(gericoCheckBox.getModel().isSelected())  
			                   servStato = "Si";     
			                else  
			                   servStato = "No";     
			              
			                pagina.aggiungiTesto(new RptTesto(servStato,new Font("dialog",Font.PLAIN,8),(int)(posX*scalaX), (int)(posY*scalaY)));
		    			}
		    	}
		    }// fine if
		    else 
		    	if (pannello.getComponent(i) instanceof GericoLabel){
		    		GericoLabel label = (GericoLabel)pannello.getComponent(i);
		    		// The title reuses posX/posY left by the previous component, so it prints at
		    		// 0,0 only when it comes first.
		    		if (label.getName().equalsIgnoreCase("GericoLabel1"))
		    			pagina.aggiungiTesto(new RptTesto(label.getText(),new Font("dialog",Font.BOLD,14) , (int)(posX*scalaX), (int)(posY*scalaY)));
		    		else 
		    			if (label.getName().equalsIgnoreCase("lblFlagCongruita")){
		    				String testo = label.getText().trim();
		    				// The compliance flag has a fixed position, 210,434 after scaling.
		    				pagina.aggiungiTesto(new RptTesto(testo ,new Font("dialog",Font.PLAIN,16) , (int)(300.0*scalaX), (int)(620.0*scalaY)));
		    			}
		    	}
    	}// fine for
    		
     return true;
		
	}
   

/**
 * Needs at least six elements: element 5 is the title, elements 0 to 4 follow one per line, 25
 * units apart from y=175 to y=275.
 */
protected void stampaCopertinaQuestionario(RptPagina pagina, String[] dati) {
    
    int xPos = 30;
    int yPos = 150;
    
    pagina.aggiungiTesto(new RptTesto(dati[5], new Font("dialog", Font.BOLD, 24), xPos, yPos));
    
    Font f = new Font("dialog", Font.BOLD, 14);
    
    pagina.aggiungiTesto(new RptTesto(dati[0], f, xPos, (yPos += 25)));
    pagina.aggiungiTesto(new RptTesto(dati[1], f, xPos, (yPos += 25)));
    pagina.aggiungiTesto(new RptTesto(dati[2], f, xPos, (yPos += 25)));
    pagina.aggiungiTesto(new RptTesto(dati[3], f, xPos, (yPos += 25)));
    pagina.aggiungiTesto(new RptTesto(dati[4], f, xPos, (yPos += 25)));
  }
    
  /**
   * Only one controller is kept; a new call replaces it, and null removes the veto in
   * setSelectedIndex.
   */
  public void addAscoltatore(PosizioneCtrl controller) { 
	    this.ascoltatore = controller;
  }
  
}
