package viewWin;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Scelta del file, a partire dalla cartella indicata.
 */
public class FrmGericoFileChooser extends JFileChooser {

	/**
	 * @param finestra finestra principale
	 * @param modo modo di selezione (JFileChooser.FILES_ONLY, DIRECTORIES_ONLY, FILES_AND_DIRECTORIES)
	 * @param cartellaIniziale cartella mostrata all'apertura
	 */
	public FrmGericoFileChooser(Frame finestra, int modo, String cartellaIniziale) {
		// cartellaIniziale must not be null, because new File(null) throws NullPointerException.
		super(new File(cartellaIniziale));
		setName("FrmGericoFileChooser");
		setFileSelectionMode(modo);
	}
}
