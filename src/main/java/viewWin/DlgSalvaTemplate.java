/*
 * Shows a fixed-size modal dialog that asks for a progressivo and a year, checks both against
 * numeric ranges when OK is pressed, and tells the caller which button closed it. Components are
 * built lazily by private getters and placed at absolute bounds in a content pane with no layout
 * manager. visualizzaDialog attaches the button listeners and opens the dialog. Because the dialog
 * is modal, that call blocks until a handler hides it, and then it returns the code the handler
 * stored in tastoPremuto.
 */
package viewWin;

import zaldaNo.AlfaNumericModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import common.IConst;
import common.Messaggio;

import controller.MainCtrl;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

public class  DlgSalvaTemplate extends JDialog
{
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjProgLB = null;
	private JTextField ivjProgTF = null;
	private JLabel ivjAnnoLB = null;
	private JTextField ivjAnnoTF = null;
	private JButton ivjOKJB = null;
	private JButton ivjAnnullaJB = null;
	/**
	 * Forwards OK clicks to okActionPerformed, which may keep the dialog open.
	 */
	private class OkActionListener implements	java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			okActionPerformed(e);
		}
	}
	/**
	 * Set by the button handlers before hiding the dialog, 0 for OK and 2 for Annulla;
	 * visualizzaDialog returns it.
	 */
	private int tastoPremuto;
	
	private class AnnullaActionListener implements	java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			annullaActionPerformed(e);
		}
	}

	/**
	 * initialize reads the owner's bounds to centre the dialog, so the parent frame decides the
	 * position.
	 */
	public DlgSalvaTemplate(Frame parent) 
	{
		super(parent);
		initialize();
	}
	
	/**
	 * Return the AnnullaJB property value.
	 * @return JButton
	 */
	private JButton getAnnullaJB()
	{
		// The button is created on the first call, and later calls return the same button.
		if (ivjAnnullaJB == null)
		{
			try
			{
				ivjAnnullaJB = new JButton();
				ivjAnnullaJB.setName("AnnullaJB");
				ivjAnnullaJB.setText("Annulla");
				// Coordinates are absolute because the content pane has a null layout; the two
				// buttons sit side by side at y 120.
				ivjAnnullaJB.setBounds(130, 120, 100, 34);
				ivjAnnullaJB.setActionCommand("annulla");
			}
			catch (Throwable e)
			{
				handleException(e);
			};
		}
		return ivjAnnullaJB;
	}
	
	/**
	 * Return the ProgLB property value.
	 * @return JLabel
	 */
	private JLabel getProgLB()
	{
		if (ivjProgLB == null)
		{
			try
			{
				ivjProgLB = new JLabel();
				ivjProgLB.setName("ProgLB");
				ivjProgLB.setText("Progressivo");
				ivjProgLB.setBounds(18, 36, 85, 19);
			}
			catch (Throwable e)
			{
				handleException(e);
			};
		}
		return ivjProgLB;
	}
	
	/**
	 * Return the ProgTF property value.
	 * @return JTextField
	 */
	private JTextField getProgTF()
	{
		if (ivjProgTF == null)
		{
			try
			{
				ivjProgTF = new JTextField();
				ivjProgTF.setName("ProgTF");
				ivjProgTF.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjProgTF.setBounds(158, 36, 72, 19);
			}
			catch (Throwable e)
			{
				handleException(e);
			};
		}
		return ivjProgTF;
	}
	
	/**
	 * Return the JDialogContentPane property value.
	 * @return JPanel
	 */
	private JPanel getJDialogContentPane()
	{
		if (ivjJDialogContentPane == null)
		{
			try
			{
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setBorder(new EtchedBorder());
				ivjJDialogContentPane.setLayout(null);
				// Calling the getter here does not recurse again, because the field was already
				// assigned above.
				getJDialogContentPane().add(getProgLB(), getProgLB().getName());
				getJDialogContentPane().add(getProgTF(), getProgTF().getName());
				getJDialogContentPane().add(getAnnoLB(), getAnnoLB().getName());
				getJDialogContentPane().add(getAnnoTF(), getAnnoTF().getName());
				getJDialogContentPane().add(getOKJB(), getOKJB().getName());
				getJDialogContentPane().add(getAnnullaJB(), getAnnullaJB().getName());
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			};
		}
		return ivjJDialogContentPane;
	}
	
	/**
	 * Return the AnnoLB property value.
	 * @return JLabel
	 */
	private JLabel getAnnoLB()
	{
		if (ivjAnnoLB == null)
		{
			try
			{
				ivjAnnoLB = new JLabel();
				ivjAnnoLB.setName("AnnoLB");
				ivjAnnoLB.setText("Anno");
				ivjAnnoLB.setBounds(18, 80, 80, 19);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			};
		}
		return ivjAnnoLB;
	}
	
	/**
	 * Return the AnnoTF property value.
	 * @return JTextField
	 */
	private JTextField getAnnoTF()
	{
		if (ivjAnnoTF == null)
		{
			try
			{
				ivjAnnoTF = new JTextField();
				ivjAnnoTF.setName("AnnoTF");
				ivjAnnoTF.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjAnnoTF.setBounds(158, 80, 72, 19);
				ivjAnnoTF.setEditable(true);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			};
		}
		return ivjAnnoTF;
	}
	
	/**
	 * Return the OKJB property value.
	 * @return JButton
	 */
	private JButton getOKJB()
	{
		if (ivjOKJB == null)
		{
			try
			{
				ivjOKJB = new JButton();
				ivjOKJB.setName("OKJB");
				ivjOKJB.setText("Ok");
				ivjOKJB.setBounds(18, 120, 100, 34);
				ivjOKJB.setActionCommand("ok");
			}
			catch (Throwable e)
			{
				handleException(e);
			};
		}
		return ivjOKJB;
	}
	
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception)
	{
	}
	
	/**
	 * Colloca le icone sui pulsanti della dialog
	 */
	private void impostaIconePulsanti()
	{
		getAnnullaJB().setIcon(new ImageIcon(IConst.ICONA_DLG_TRSF_ANNULLA));
		getOKJB().setIcon(new ImageIcon(IConst.ICONA_DLG_TRSF_OK));
	}
	
	/**
	 * Imposta i "tooltip" dei componenti della dialog
	 */
	private void impostaToolTips()
	{
		getOKJB().setToolTipText("Avvia il salvataggio come nuovo esempio");
		getAnnullaJB().setToolTipText("Annulla l'operazione e chiude la dialog");
	}
	
	private void initialize()
	{
		try
		{
			setName("SalvaTemplateJD");
			// With closing disabled, the window controls do nothing, so only the OK and Annulla
			// buttons hide the dialog and set tastoPremuto.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			setResizable(false);

			setSize(256, 200);
			// Modality makes setVisible(true) in visualizzaDialog block until a handler hides the
			// dialog.
			setModal(true);
			setTitle("Salva come nuovo Posizione");
			setContentPane(getJDialogContentPane());
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		
		// The last arguments, 6 and 4, match the lengths given to the range models checked in
		// okActionPerformed.
		getProgTF().setDocument(new AlfaNumericModel("Progressivo",
		"",
		6));
		
		getAnnoTF().setDocument(new AlfaNumericModel("Anno",
		"",
		4));
		
		// Centres the dialog on its owner: an owner at x 100 with width 800 puts the 256-wide
		// dialog at x 100 + (800 - 256) / 2 = 372, and y works the same way with the height of
		// 200.
		java.awt.Rectangle rect = getOwner().getBounds();
		setLocation(new java.awt.Point(rect.x + (rect.width - getWidth()) / 2,
		rect.y + (rect.height - getHeight()) / 2));
		impostaIconePulsanti();
		impostaToolTips();
		// Makes the dialog displayable so that the focus request below applies to the progressivo
		// field.
		addNotify();
		getProgTF().requestFocus();
	}
	
	/**
	 * Visualizza la dialog modalmente.
	 * @return 0 se viene premuto il tasto ok, 2 se viene premuto il tasto annulla
	 */
	public int visualizzaDialog()
	{
		// Listeners are attached here rather than in initialize, so the buttons react only once
		// the dialog is opened through this method.
		getOKJB().addActionListener(new  OkActionListener());
		getAnnullaJB().addActionListener(new AnnullaActionListener());
		
		setVisible(true);
		
		return tastoPremuto;
	}
	
	/**
	 * These public getters let code outside the dialog reach the lazily built components, such as
	 * reading the two fields after visualizzaDialog returns.
	 */
	public  JButton myGetAnnullaJB()
	{
		return getAnnullaJB();
	}
	
	/**
	 * @return javax.swing.JTextField
	 */
	public  JTextField myGetProgTF()
	{
		return getProgTF();
	}
	
	/**
	 * @return javax.swing.JTextField
	 */
	public  JTextField myGetAnnoTF()
	{
		return getAnnoTF();
	}
	
	/**
	 * @return javax.swing.JButton
	 */
	public  JButton myGetOKJB()
	{
		return getOKJB();
	}
	
	private  void annullaActionPerformed(ActionEvent e) 
	{
		// Hides the dialog without any validation, ending the modal wait with code 2.
		tastoPremuto =  2;
		setVisible(false);
	}
	
	private  void okActionPerformed(ActionEvent e) 
	{
		Vector errori = null;
		
		// The first two entries, "E" and a blank, are always present, so a size above 2 means at
		// least one check failed.
		errori =  new Vector();
		errori.addElement("E");
		errori.addElement(" ");
		String valoreAnno =  myGetAnnoTF().getText();
		String valoreProg =  myGetProgTF().getText();
		
			RangeNumericModel annoModel =  new RangeNumericModel("anno",  "", 4, IConst.ANNO_MIN, IConst.ANNO_MAX);
			try
			{
				// setValue throws ControlloFormaleException when the text fails the model's check,
				// including the bounds IConst.ANNO_MIN and IConst.ANNO_MAX given above; each
				// failure adds its own message.
				annoModel.setValue(valoreAnno);
			}
			catch (ControlloFormaleException e1)
			{
				errori.addElement("- L'Anno deve essere un numero compreso tra 2007 e 2007");
			}
			
			RangeNumericModel progressivoModel =  new RangeNumericModel("progressivo",  "", 6,  IConst.PROG_MIN,  IConst.PROG_MAX);
			try
			{
				progressivoModel.setValue(valoreProg);
			}
			catch (ControlloFormaleException e2)
			{
				errori.addElement("- Il Progressivo deve essere un numero compreso tra 1 e 999999");
			}
			// Both fields are checked before deciding, so one message box lists every failure. The
			// dialog then stays open and tastoPremuto is left unchanged.
			if (errori.size() > 2)
			{
				new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), errori);
				return;
			}
			else
			{
				
				// Only fully valid input reaches this point, which stores 0 and releases the modal
				// wait.
				tastoPremuto = 0;
				setVisible(false);
			}
	}
}
