package jaldeTia;

import zaldaNo.ControlloFormaleException;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.ProvinciaModel;

import common.MetodiUtili;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import view.GericoViewLayout;

/**
 * Combo box for choosing a province, kept in step with a ProvinciaModel that is both the editor's
 * document and the source of the list entries.
 */
public class Provincia extends ComuneProvinciaComboBox implements GericoViewLayout, ModelListener {

	private ProvinciaModel pm;

	/**
	 * Costruisce una comboBox vuota che e' possibile popolare impiegando metodi quali <b>setListData()</b> o 
	 * <b>setModel()</b>.<br> 
	 * La <b>ComboBox</b> e' "editable di default".
	 *   
	 */
	public Provincia() {}
    
    /**
     * Costruisce una comboBox caricata con i dati contenuti nel vettore.
     * 
     * @param provincie  un vettore di elementi di tipo <b>stringa</b>
     * 
     */
	public Provincia(Vector provincie) {
		super(provincie);
	}    
    /**
    * Associa la <b>ComboBox</b> a un listener per ricevere gli eventi del <b>focus</b>.
    * 
    * @param fl  listener del <b>focus</b>
    * 
    */
	public synchronized void addFocusListener(FocusListener fl) {
		// Focus listeners go on the text editor, not the combo itself, because the editor is what
		// actually receives keyboard focus.
		geteditor().addFocusListener(fl);
    }

	
	   //overriding ComuneProvinciaComboBox
	   protected void configuraEditor() {

		  // solo per il caso in cui editor e' editable
	      geteditor().addActionListener(new ActionListener() {
	    	  	// Enter only copies the highlighted list value into the model while the popup is
	    	  	// showing; with the popup closed the typed text is left alone.
	    	  	public void actionPerformed(ActionEvent ae) {
		    	   String value = (String) getlist().getSelectedValue();
		    	   if (value!=null) {
		    		   if (getpopupMenu().isVisible()) {		    		   
						 try {
						 	((GericoModel)geteditor().getDocument()).setValue(value);
						 } catch (ControlloFormaleException cfe) {
							 // A value rejected by the model's format check is logged and the
							 // popup is still closed, so the user is never stuck in an open list.
							 MetodiUtili.logEccezioni(cfe);
						 }

						 hidePopup();
		    		   }
		    	   }		    	
		    }
		 });

		 geteditor().addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent fe) {
		    	 // Closing the popup on focus loss keeps a stale list from floating over other
		    	 // fields after the user tabs away.
		    	 hidePopup();
		    }
		 });

		 // serve a disabilitare il comportamento del tasto esc. di annullo e ripristino del valore
		 // precedente associato al campo di testo	   
		 AbstractAction ascoltatoreEscape = new AbstractAction() {
		      public void actionPerformed(ActionEvent ae) {
		    	hidePopup();
		      }
		 };
		 // Registered at ancestor level so Escape reaches this action while the editor has focus
		 // and only closes the popup, without restoring the previous text.
		 geteditor().registerKeyboardAction(ascoltatoreEscape, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		 // serve a disabilitare il comportamento dei tasti freccia su e freccia giu' 
		 AbstractAction downArrow = new AbstractAction() {
		      public void actionPerformed(ActionEvent ae) {
		    	  if (getpopupMenu().isVisible()) {
	    		   	// edit field has no next action over listbox
		    		selectNextPossibleValue(1);
		    		   
		    	  }	   
		      }
		 };
		 // Arrow and page keys move the list selection only while the popup is visible; otherwise
		 // they do nothing inside the field.
		 geteditor().registerKeyboardAction( downArrow, KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);   

		AbstractAction upArrow = new AbstractAction() {
		   public void actionPerformed( ActionEvent e) {

			 if (getpopupMenu().isVisible()) {
								
				selectPreviousPossibleValue(1);
			 }
		   }
		};

		geteditor().registerKeyboardAction( upArrow, KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		AbstractAction pageDown = new AbstractAction() {
		      public void actionPerformed(ActionEvent ae) {
		    	  if (getpopupMenu().isVisible()) {
		    		   // edit field has no next action over listbox
		    		  selectNextPossibleValue(getMaximumRowCount());
		    	  }	   
		      }
		 };
	    // Page Down and Page Up jump by getMaximumRowCount, the number of rows shown at once.
	    geteditor().registerKeyboardAction( pageDown, KeyStroke.getKeyStroke( KeyEvent.VK_PAGE_DOWN,0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		AbstractAction pageUp = new AbstractAction() {
		      public void actionPerformed(ActionEvent ae) {

		    	if (getpopupMenu().isVisible()) {
			  		   	// edit field has no next action over listbox
		    		selectPreviousPossibleValue( getMaximumRowCount());
		    			    		  		    	
		    	}	   
		      }
		 };
		 geteditor().registerKeyboardAction( pageUp, KeyStroke.getKeyStroke( KeyEvent.VK_PAGE_UP,0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			
		 geteditor().setBorder(null);

         // font del componente anche per il campo di testo
         geteditor().setFont(this.getFont());


	   }
       //end: overriding ComuneProvinciaComboBox 
		
  	   //overriding ComuneProvinciaComboBox
       protected void configuraLista() {

           // The list never takes focus, so clicking an item leaves keyboard focus with the
           // editor.
           getlist().setBorder(null);

           getlist().setRequestFocusEnabled(false);
	       getlist().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		   getlist().addMouseListener( new MouseAdapter() {

			// Mouse release commits the clicked value into the document model and hands focus back
			// to the editor before closing the popup.
			public void mouseReleased(MouseEvent me) {
				// dispatch mouse selection to JTextField
				   try {
				   	 ((GericoModel)geteditor().getDocument()).setValue((String) getlist().getSelectedValue());
				   } catch (ControlloFormaleException cfe) {
				   	MetodiUtili.logEccezioni(cfe);
				   }

				   geteditor().requestFocus();  
				   hidePopup();
			}


		   });
   	}
	//end: overriding ComuneProvinciaComboBox 


	/**
	* specificare se questo componente e' traversabile 
	* @return <CODE>true</CODE> se il componente e' traversabile, <CODE>false</CODE> altrimenti
	*/
	public boolean isFocusTraversable() {

		// questo oggetto e' traversabile
	    return true;
	}



     /**
     * Trasferisce il <i>focus</i> al campo di testo della <b>ComboBox</b>.
     * 
     */
	public void requestFocus() {
		geteditor().requestFocus();
	}

	// verifica il solo valore .value attualmente in focus
	protected boolean verifica(ModelEvent me) {
		
		
		// Runs on every model change; if the current text matches a list entry, that entry is
		// selected and the popup opens to show it.
		String valore = ((ProvinciaModel)me.getSource()).getValue();
		int position;
		
		if ((position = super.ricerca(valore)) != -1) {
			setSelectedIndexList(position);
			showPopup();
		}

		// Once the value differs from the default, errors are cleared and the popup is closed
		// again, even if it was opened just above.
		if (!((ProvinciaModel)me.getSource()).isDefaultValue()) {
			hideErrors();
			hidePopup();
		}
		
		return true;
	}

		public void modelChanged(ModelEvent anEvent) {
		        verifica(anEvent);
		}


	public void setGericoModel(GericoModel newValue) {

		// The model must be a ProvinciaModel that is also a DocumentModel; otherwise the first
		// cast throws ClassCastException, and the second throws IllegalArgumentException.
		this.pm = (ProvinciaModel) newValue;
        super.setListData(pm.getVettoreProvince());
		// Computes the list's preferred size once its data has been loaded.
		getlist().getUI().getPreferredSize(getlist());

		try {
			geteditor().setDocument((DocumentModel) newValue);
		}catch (ClassCastException cce) {
			throw new IllegalArgumentException("Il campo "+newValue+" non e' un DocumentModel");
		}

	  // Registered last, so modelChanged only fires after the list and document are both set up.
	  newValue.addModelListener(this,false);
	  
	}

}
