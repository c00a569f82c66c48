/*
 * Borderless window showing the application title under the splash image, centred on a panel with
 * the background colour and a black line border. initialize installs the content pane and packs
 * the window, so its size is known before it is shown.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Finestra di presentazione mostrata durante i controlli di avvio.
 */
public class FrmSplash extends JWindow {

	private JPanel ivjJWindowContentPane = null;
	private JLabel ivjJLabelImmagine = null;

	public FrmSplash() {
		super();
		initialize();
	}

	private JLabel getJLabelImmagine() {
		if (ivjJLabelImmagine == null) {
			// The text sits below the icon and is centred under it. The 20/40 empty border leaves
			// a margin inside the line border.
			ivjJLabelImmagine = new JLabel(IConst.TITOLO_FINESTRA, new ImageIcon(IConst.IMMAGINE_SPLASH), SwingConstants.CENTER);
			ivjJLabelImmagine.setName("JLabelImmagine");
			ivjJLabelImmagine.setFont(new Font("dialog", Font.BOLD, 20));
			ivjJLabelImmagine.setVerticalTextPosition(SwingConstants.BOTTOM);
			ivjJLabelImmagine.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjJLabelImmagine.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		}
		return ivjJLabelImmagine;
	}

	private JPanel getJWindowContentPane() {
		if (ivjJWindowContentPane == null) {
			// The label sits in CENTER and fills the window, so the packed size is the label's
			// preferred size plus the border.
			ivjJWindowContentPane = new JPanel(new BorderLayout());
			ivjJWindowContentPane.setName("JWindowContentPane");
			ivjJWindowContentPane.setBackground(IConst.COLORE_SFONDO);
			ivjJWindowContentPane.setBorder(BorderFactory.createLineBorder(Color.black));
			ivjJWindowContentPane.add(getJLabelImmagine(), BorderLayout.CENTER);
		}
		return ivjJWindowContentPane;
	}

	private void initialize() {
		setName("FrmSplash");
		setContentPane(getJWindowContentPane());
		// la dimensione serve prima della visualizzazione, per centrare la finestra
		pack();
	}
}
