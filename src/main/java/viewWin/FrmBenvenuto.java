/*
 * Builds a welcome panel that shows a background image in a label, choosing the image and its
 * place in the BorderLayout by screen width.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class  FrmBenvenuto extends JPanel
{
	

	/**
	 * Only this constructor calls initialize; the other constructors build an empty panel with the
	 * given settings.
	 */
	public FrmBenvenuto()
	{
		super();
		initialize();
	}
	
	public FrmBenvenuto(LayoutManager layout)
	{
		super(layout);
	}
	
	public FrmBenvenuto(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}
	
	public FrmBenvenuto(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}
	
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception)
	{
	}
	

	
	/**
	 * Disegna solo lo sfondo del pannello, senza alcun disegno proprio.
	 */
	@Override
	public  void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}
	
	 private void initialize()
	{
		try
		{
			setName("PannelloBenvenuto");

			setLayout(new BorderLayout());
			
			// Widths above 800 put the IMMAGINE_SFONDO_1024 image at the top, while any other
			// width, 800 included, centres IMMAGINE_SFONDO.
			if (IConst.SCREEN_WIDTH > 800) 
			    this.add(new JLabel(new ImageIcon(IConst.IMMAGINE_SFONDO_1024)),BorderLayout.NORTH);
			else
			this.add(new JLabel(new ImageIcon(IConst.IMMAGINE_SFONDO)), BorderLayout.CENTER);
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
	}
}
