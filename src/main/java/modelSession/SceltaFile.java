package modelSession;

import calcolo.FileEccezioni;
import calcolo.GestioneArchivi;
import calcolo.IConst;
import calcolo.IMess;

import common.Messaggio;

import controller.FornituraCtrl;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import modelEntity.SistemaSet;

/**
 * Finestra di dialogo per la scelta di un percorso: il file della fornitura da acquisire,
 * oppure la cartella per il salvataggio (modo 1) e il ripristino (modo 2) degli archivi.
 * Il salvataggio copia il contenuto della cartella archivi nella sottocartella backup della
 * cartella scelta; il ripristino la riporta in archivi e riallinea studi.txt con i file.
 */
public class SceltaFile extends javax.swing.JDialog {

	private class SceltaFileActionListener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			bottoneActionPerformed(e);
		}
	}

	/** titolo, etichetta e bottone di conferma per modo: 0 fornitura, 1 salvataggio, 2 ripristino */
	private static final String[] TITOLI = {"Acquisizione fornitura", "Salvataggio archivi", "Ripristino archivi"};
	private static final String[] ETICHETTE = {"File della fornitura da acquisire",
		"Cartella in cui salvare gli archivi", "Cartella in cui sono stati salvati gli archivi"};
	private static final String[] CONFERME = {IConst.COMANDO_OK, IConst.COMANDO_SALVA, IConst.COMANDO_RIPRISTINA};

	private static final String CARTELLA_ARCHIVI = IConst.PATH_INIZIALE + IConst.CARTELLA_ARCHIVI;

	private int modo = 0;
	private FornituraCtrl fornituraCtrl = null;
	private String fileSelezionato = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JLabel ivjJLabelPercorso = null;
	private javax.swing.JTextField ivjJTextFieldPercorso = null;
	private javax.swing.JButton ivjJButtonSfoglia = null;
	private javax.swing.JButton ivjJButtonConferma = null;
	private javax.swing.JButton ivjJButtonAnnulla = null;

	/**
	 * Scelta del file della fornitura da acquisire: il percorso e' verificato dal controller.
	 * @param ctrl il controller dell'acquisizione
	 */
	public SceltaFile(FornituraCtrl ctrl) {
		// A modal dialog: setVisible blocks until dispose, so getFileSelezionato can be read once
		// the constructor returns.
		super(ctrl.getOwner().getFinestra(), true);
		fornituraCtrl = ctrl;
		initialize();
		setVisible(true);
	}

	/**
	 * Salvataggio o ripristino degli archivi: la finestra esegue l'intera operazione.
	 * @param modo 1 = salvataggio, 2 = ripristino
	 * @param finestraPadre la finestra principale
	 */
	public SceltaFile(int modo, java.awt.Frame finestraPadre) {
		super(finestraPadre, true);
		this.modo = modo;
		initialize();
		setVisible(true);
	}

	private void bottoneActionPerformed(java.awt.event.ActionEvent e) {
		String comando = e.getActionCommand();
		if (comando.equals(IConst.COMANDO_SFOGLIA))
			sfoglia();
		else if (comando.equals(IConst.COMANDO_ANNULLA))
			dispose();
		else if (comando.equals(IConst.COMANDO_OK)) {
			// The OK command exists only in mode 0, the only mode with a controller. The path is
			// kept only if the controller accepts it.
			if (fornituraCtrl.controllaScelteUtente(getJTextFieldPercorso().getText())) {
				fileSelezionato = getJTextFieldPercorso().getText();
				dispose();
			}
		} else if (comando.equals(IConst.COMANDO_SALVA))
			salvataggio();
		else if (comando.equals(IConst.COMANDO_RIPRISTINA))
			ripristino();
	}

	/**
	 * Copia tutti i file di una cartella in un'altra.
	 * @return il numero dei file non copiati
	 */
	private int copiaFile(File origine, File destinazione) {
		int errori = 0;
		// Only regular files are copied; subfolders are skipped. A failed file is counted and the
		// copy goes on with the rest.
		File[] files = origine.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				try {
					GestioneArchivi.scriviFile(GestioneArchivi.leggiFile(files[i].getPath()), new File(destinazione, files[i].getName()).getPath());
				} catch (FileEccezioni fe) {
					errori++;
				}
			}
		}
		return errori;
	}

	/**
	 * @return il percorso del file scelto per la fornitura, null se l'utente ha annullato
	 */
	public String getFileSelezionato() {
		return fileSelezionato;
	}

	private javax.swing.JButton getJButtonAnnulla() {
		if (ivjJButtonAnnulla == null) {
			ivjJButtonAnnulla = new javax.swing.JButton();
			ivjJButtonAnnulla.setName("JButtonAnnulla");
			ivjJButtonAnnulla.setText("Annulla");
			ivjJButtonAnnulla.setActionCommand(IConst.COMANDO_ANNULLA);
			ivjJButtonAnnulla.setBounds(340, 80, 100, 25);
			ivjJButtonAnnulla.addActionListener(new SceltaFileActionListener());
		}
		return ivjJButtonAnnulla;
	}

	/**
	 * Il bottone di conferma: Salva, Ripristina oppure OK per la fornitura.
	 */
	private javax.swing.JButton getJButtonConferma() {
		if (ivjJButtonConferma == null) {
			ivjJButtonConferma = new javax.swing.JButton();
			ivjJButtonConferma.setName("JButtonConferma");
			ivjJButtonConferma.setText(CONFERME[modo]);
			// The action command is the button text, so CONFERME must hold exactly the commands
			// tested in bottoneActionPerformed.
			ivjJButtonConferma.setActionCommand(ivjJButtonConferma.getText());
			ivjJButtonConferma.setBounds(220, 80, 110, 25);
			ivjJButtonConferma.addActionListener(new SceltaFileActionListener());
		}
		return ivjJButtonConferma;
	}

	private javax.swing.JButton getJButtonSfoglia() {
		if (ivjJButtonSfoglia == null) {
			ivjJButtonSfoglia = new javax.swing.JButton();
			ivjJButtonSfoglia.setName("JButtonSfoglia");
			ivjJButtonSfoglia.setText(IConst.COMANDO_SFOGLIA);
			ivjJButtonSfoglia.setActionCommand(IConst.COMANDO_SFOGLIA);
			ivjJButtonSfoglia.setBounds(340, 40, 100, 25);
			ivjJButtonSfoglia.addActionListener(new SceltaFileActionListener());
		}
		return ivjJButtonSfoglia;
	}

	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(null);
			ivjJDialogContentPane.setBackground(common.IConst.GRIGIO_FINESTRE);
			ivjJDialogContentPane.add(getJLabelPercorso());
			ivjJDialogContentPane.add(getJTextFieldPercorso());
			ivjJDialogContentPane.add(getJButtonSfoglia());
			ivjJDialogContentPane.add(getJButtonConferma());
			ivjJDialogContentPane.add(getJButtonAnnulla());
		}
		return ivjJDialogContentPane;
	}

	private javax.swing.JLabel getJLabelPercorso() {
		if (ivjJLabelPercorso == null) {
			ivjJLabelPercorso = new javax.swing.JLabel();
			ivjJLabelPercorso.setName("JLabelPercorso");
			ivjJLabelPercorso.setText(ETICHETTE[modo]);
			ivjJLabelPercorso.setForeground(java.awt.Color.black);
			ivjJLabelPercorso.setBounds(10, 15, 320, 20);
		}
		return ivjJLabelPercorso;
	}

	private javax.swing.JTextField getJTextFieldPercorso() {
		if (ivjJTextFieldPercorso == null) {
			ivjJTextFieldPercorso = new javax.swing.JTextField();
			ivjJTextFieldPercorso.setName("JTextFieldPercorso");
			ivjJTextFieldPercorso.setBounds(10, 40, 320, 25);
		}
		return ivjJTextFieldPercorso;
	}

	private void initialize() {
		setName("SceltaFile");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(TITOLI[modo]);
		setSize(460, 150);
		setResizable(false);
		setContentPane(getJDialogContentPane());
		// Called after setSize, so the dialog is centred at its final size.
		setLocationRelativeTo(getParent());
	}

	/**
	 * Verifica il percorso scritto dall'utente: deve indicare una cartella esistente, che non sia
	 * quella degli archivi o una sua sottocartella.
	 * @return la cartella, null se non e' ammessa (dopo averne dato il messaggio)
	 */
	private File getCartellaScelta() {
		String percorso = getJTextFieldPercorso().getText().trim();
		if (percorso.length() == 0) {
			new Messaggio().lanciaMessaggio(this, IMess.MSG_344, IMess.TIPO_MESS_ERRORE);
			return null;
		}
		File cartella = new File(percorso);
		if (!cartella.exists()) {
			new Messaggio().lanciaMessaggio(this, IMess.MSG_336, IMess.TIPO_MESS_ERRORE);
			return null;
		}
		try {
			// Canonical paths with a trailing separator match the archive folder itself and its
			// subfolders, but not a sibling such as "archivi_old". Saving into archivi would copy
			// the folder into itself.
			if (!cartella.isDirectory() || (cartella.getCanonicalPath() + IConst.FILE_SEPARATOR).startsWith(new File(CARTELLA_ARCHIVI).getCanonicalPath() + IConst.FILE_SEPARATOR)) {
				new Messaggio().lanciaMessaggio(this, IMess.MSG_337, IMess.TIPO_MESS_ERRORE);
				return null;
			}
		} catch (IOException e) {
			new Messaggio().lanciaMessaggio(this, IMess.MSG_336, IMess.TIPO_MESS_ERRORE);
			return null;
		}
		return cartella;
	}

	/**
	 * Riporta in archivi i file della cartella backup scelta e riallinea studi.txt con i file.
	 */
	private void ripristino() {
		File cartella = getCartellaScelta();
		if (cartella == null)
			return;
		File backup = new File(cartella.getPath() + IConst.DIR_BACKUP);
		if (!backup.isDirectory()) {
			new Messaggio().lanciaMessaggio(this, IMess.MSG_336, IMess.TIPO_MESS_ERRORE);
			return;
		}
		// Files in archivi with no copy in the backup are not removed.
		int errori = copiaFile(backup, new File(CARTELLA_ARCHIVI));
		SistemaSet sistemaSet = new SistemaSet();
		// Realignment runs even when some copies failed, so studi.txt matches the files actually
		// present.
		sistemaSet.allineamentoArchivi();
		if (!sistemaSet.getMessaggio().isEmpty())
			new Messaggio().lanciaMessaggio(this, sistemaSet.getMessaggio());
		// The success message is shown only when every file was copied and realignment reported
		// nothing.
		if (errori > 0)
			new Messaggio().lanciaMessaggio(this, "Ripristino incompleto.", IMess.TIPO_MESS_ERRORE);
		else if (sistemaSet.getMessaggio().isEmpty())
			new Messaggio().lanciaMessaggio(this, "Il ripristino e' stato effettuato correttamente.", IMess.TIPO_MESS_INFORMAZIONE);
		dispose();
	}

	/**
	 * Copia i file di archivi nella sottocartella backup della cartella scelta, svuotata prima.
	 */
	private void salvataggio() {
		File cartella = getCartellaScelta();
		if (cartella == null)
			return;
		File backup = new File(cartella.getPath() + IConst.DIR_BACKUP);
		// mkdir creates only the last level; the chosen folder already exists.
		if (!backup.isDirectory() && !backup.mkdir()) {
			new Messaggio().lanciaMessaggio(this, IMess.MSG_330, IMess.TIPO_MESS_ERRORE);
			return;
		}
		// The folder is emptied first, so the backup holds only the files copied now.
		GestioneArchivi.svuotaDirectory(backup, backup.getPath());
		if (copiaFile(new File(CARTELLA_ARCHIVI), backup) > 0)
			new Messaggio().lanciaMessaggio(this, IMess.MSG_332, IMess.TIPO_MESS_ERRORE);
		else
			new Messaggio().lanciaMessaggio(this, IMess.MSG_522, IMess.TIPO_MESS_INFORMAZIONE);
		dispose();
	}

	/**
	 * Apre la scelta del file (o della cartella per gli archivi) e ne scrive il percorso nel campo.
	 */
	private void sfoglia() {
		JFileChooser chooser = new JFileChooser(getJTextFieldPercorso().getText());
		// In mode 0 a file is chosen; in the other modes a folder is chosen.
		if (modo != 0)
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			getJTextFieldPercorso().setText(chooser.getSelectedFile().getAbsolutePath());
	}
}
