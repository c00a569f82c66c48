/*
 * Swing panel that shows activity codes for a new position. It holds a titled pane with two
 * ten-column text fields, one for the 1993 code and one for the 2007 code, above a scrollable
 * list. The constructor runs initialize, which builds the list pane at once and, when an owner is
 * given, adds the owner's button bar beneath it. setDati wraps a table of rows as ChiaveStudio
 * keys and passes them through FiltroChiaviStudio. It looks up each returned element in
 * PosizioneSet's description table and shows the results in a new list that replaces the old one.
 * createTree builds a single-selection tree drawn by the nested renderer.
 */
package viewWin;

import common.IConst;

import controller.FiltroChiaviStudio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

public class FrmNuovoPannelloCodiciAttivita extends AbstractTreePane {

	/**
	 * Only initialize reads this, so it must be assigned before initialize runs; the one-argument
	 * constructor does that.
	 */
	private PannelloNuovaPosizione p_owner=null;

	/**
	 * Replaced by a new JList on every setDati call, so a list obtained earlier through
	 * getListaCodiciAttivita, with any listeners on it, is no longer the one displayed.
	 */
	private JList ivjlstCodiciAttivita = null;
	private javax.swing.JLabel ivjlblCodice93 = null;
	private javax.swing.JLabel ivjlblCodice07 = null;
	/**
	 * Both text fields are created together with the list pane, which the constructor builds, so
	 * getCodice93 and getCodice07 return non-null fields after construction.
	 */
	private javax.swing.JTextField ivjtxtCodice93 = null;
	private javax.swing.JTextField ivjtxtCodice07 = null;

	private Hashtable descrAttHashtable;

	/**
	 * Walks the table's rows in order, turning each row into one ChiaveStudio whose third
	 * constructor argument is column 0, with column 1 stored as its activity description. Each row
	 * needs at least two columns, and a null table fails on the first hasMoreElements.
	 */
	private class ExtendedEnumeration implements Enumeration{
		private int index=0;
		private String [][]dati=null;

		public ExtendedEnumeration(String dati[][]) {
			super();
			this.dati=dati;
		}

		public boolean hasMoreElements() {
			return index < dati.length;
		}

		public Object nextElement() {
			ChiaveStudio cs= new ChiaveStudio(null, 0, dati[index][0]);
			cs.setDescrCodAtt(dati[index][1]);
			index++;
			return cs;
		}

		/**
		 * Rewinds to the first row so the same table can be enumerated again.
		 */
		public void restore() {
			index=0;
		}
	}


	/**
	 * Chooses the icon by node depth. Levels 0 and 1 show an open or closed folder depending on
	 * expansion, level 2 shows the activity icon, and deeper levels get no icon or font change
	 * here. Text is white when selected and black otherwise.
	 */
	private class NuovaPosizioneTreeRenderer extends DefaultTreeCellRenderer{
		ImageIcon cartellaStudioApertaIcon;
		ImageIcon cartellaStudioChiusaIcon;
		ImageIcon attivitaIcon;

		public NuovaPosizioneTreeRenderer(){
			super();
			cartellaStudioApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
			cartellaStudioChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
			attivitaIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
		}


		public java.awt.Component getTreeCellRendererComponent(
			JTree albero,
			Object dmtNodo,
			boolean sel,
			boolean exp,
			boolean foglia,
			int riga,
			boolean fuoco){
			// The base call goes first because it sets the text, default icon and colors that the
			// lines below then override.
			super.getTreeCellRendererComponent(albero,dmtNodo,sel,exp,foglia,riga,fuoco);
			// Every node in the model must be a DefaultMutableTreeNode, or this cast throws
			// ClassCastException.
			DefaultMutableTreeNode dmtn= (DefaultMutableTreeNode) dmtNodo;
			if (sel){
					setForeground(new Color(255,255,255));
				}
				else{
					setForeground(new java.awt.Color(0,0,0));
				}

			switch (dmtn.getLevel()){
				case 0:{
					if (exp) setIcon(cartellaStudioApertaIcon);
					else setIcon(cartellaStudioChiusaIcon);
					setFont(new Font("Verdana",Font.PLAIN,12));
					}
					break;
				case 1:{
					if (exp) setIcon(cartellaStudioApertaIcon);
					else setIcon(cartellaStudioChiusaIcon);
					setFont(new Font("Verdana",Font.PLAIN,12));
					}
					break;
				case 2:{
					setIcon(attivitaIcon);
					setFont(new Font("Verdana",Font.PLAIN,12));
				}
				break;
			}
			return this;
		}

	}

	private javax.swing.JPanel alberoCodiciAttivitaPane = null;
	private javax.swing.JPanel ivjlstCodiciAttivitaPane = null;

	public FrmNuovoPannelloCodiciAttivita() {
		super();
		initialize();
	}

	/**
	 * The no-argument constructor leaves the owner null, so its panel has no button bar.
	 */
	public FrmNuovoPannelloCodiciAttivita(PannelloNuovaPosizione owner) {
		super();
		p_owner=owner;
		initialize();
	}
	/**
	 * The pane uses a BorderLayout: the two code boxes go in NORTH, and visualizzaLista later
	 * fills CENTER with the list's scroll pane.
	 */
	private JPanel createListaCodiciAttivitaPane() {
		String title="Codice Attivita'";
		ivjlstCodiciAttivitaPane = new JPanel();
		ivjlstCodiciAttivitaPane.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),title));
		ivjlstCodiciAttivitaPane.setLayout(new BorderLayout());
		ivjlstCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);

		JPanel pannelloCodici = new JPanel();
		pannelloCodici.setBackground(IConst.GRIGIO_FINESTRE);
		JPanel pannelloCodice93 = new JPanel();
		pannelloCodice93.setBackground(IConst.GRIGIO_FINESTRE);
		ivjlblCodice93=new javax.swing.JLabel("Codice ATECOFIN 1993");
		ivjlblCodice93.setForeground(new java.awt.Color(0,0,0));
		ivjtxtCodice93=new javax.swing.JTextField(10);
		// pannelloCodice93 and pannelloCodice07 also keep the default FlowLayout, so NORTH and
		// SOUTH have no effect and each label sits beside its field.
		pannelloCodice93.add(ivjlblCodice93,BorderLayout.NORTH);
		pannelloCodice93.add(ivjtxtCodice93,BorderLayout.SOUTH);
		JPanel pannelloCodice07 = new JPanel();
		pannelloCodice07.setBackground(IConst.GRIGIO_FINESTRE);
		ivjlblCodice07=new javax.swing.JLabel("Codice ATECO 2007");
		ivjlblCodice07.setForeground(new java.awt.Color(0,0,0));
		ivjtxtCodice07=new javax.swing.JTextField(10);
		
		pannelloCodice07.add(ivjlblCodice07,BorderLayout.NORTH);
		pannelloCodice07.add(ivjtxtCodice07,BorderLayout.SOUTH);
		
		
		// pannelloCodici keeps its default FlowLayout, so the BorderLayout constraints are ignored
		// and the two boxes appear side by side in the order they were added.
		pannelloCodici.add(pannelloCodice07, BorderLayout.EAST);
		pannelloCodici.add(pannelloCodice93, BorderLayout.EAST);

		ivjlstCodiciAttivitaPane.add(pannelloCodici,BorderLayout.NORTH);

		return ivjlstCodiciAttivitaPane;
	}
	/**
	 * initialize does not use this pane; it is built only through getAlberoCodiciAttivitaPane and
	 * holds just an empty, left-aligned header strip in NORTH.
	 */
	private JPanel createAlberoCodiciAttivitaPane() {
		String title="Codice Attivita'";
		alberoCodiciAttivitaPane = new JPanel();
		alberoCodiciAttivitaPane.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),title));
		alberoCodiciAttivitaPane.setLayout(new BorderLayout());
		alberoCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);
		JPanel panFalsaIntestatura=new JPanel();
		panFalsaIntestatura.setBackground(IConst.GRIGIO_FINESTRE);

		FlowLayout fl=new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		panFalsaIntestatura.setLayout(fl);

		alberoCodiciAttivitaPane.add(panFalsaIntestatura,BorderLayout.NORTH);


		return alberoCodiciAttivitaPane;
	}
	/**
	 * Wraps the inherited rootNode, as it stands at call time, in a new model stored in the
	 * inherited treeModel field. The tree is read-only, allows one selected node, and shows expand
	 * handles on top-level nodes.
	 */
	protected JTree createTree(){
			treeModel=new DefaultTreeModel(rootNode);
		JTree tree = new JTree(treeModel);
			tree.setEditable(false);
		    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.putClientProperty("JTree.lineStyle","Angled");
			tree.setShowsRootHandles(true);
			NuovaPosizioneTreeRenderer treeRend=new NuovaPosizioneTreeRenderer();
			tree.setCellRenderer(treeRend);
			return tree;
	}

	protected JList createList() {
		ivjlstCodiciAttivita = new JList();
		return ivjlstCodiciAttivita;
	}
	public JList getListaCodiciAttivita() {
		if (ivjlstCodiciAttivita == null)ivjlstCodiciAttivita=	 createList();
		return ivjlstCodiciAttivita;
	}
	
	public JTextField getCodice07()
	{
		return ivjtxtCodice07;
	}
	
	public JTextField getCodice93()
	{
		return ivjtxtCodice93;
	}

	public javax.swing.JPanel getListaCodiciAttivitaPane() {
		if (ivjlstCodiciAttivitaPane == null)
			ivjlstCodiciAttivitaPane = createListaCodiciAttivitaPane();
		return ivjlstCodiciAttivitaPane;
	}

	public javax.swing.JPanel getAlberoCodiciAttivitaPane() {
		if (alberoCodiciAttivitaPane == null)
			alberoCodiciAttivitaPane = createAlberoCodiciAttivitaPane();
		return alberoCodiciAttivitaPane;
	}

	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * The owner's button bar is added only when the owner has been set before this runs.
	 */
	private void initialize() {
		// The 15-pixel vertical gap separates the list pane in CENTER from the button bar in
		// SOUTH.
		BorderLayout borderLayout=new BorderLayout();
		borderLayout.setVgap(15);
		setLayout(borderLayout);
		setOpaque(false);
		add(getListaCodiciAttivitaPane(), BorderLayout.CENTER);
		// A Swing component has only one parent, so adding the owner's button bar here removes it
		// from any container that held it before.
		if (p_owner != null)
			add(p_owner.getPannelloInserimentoDatiPosizione().getBottonieraJP(),BorderLayout.SOUTH);
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame, with no owner and no data; closing the window exits
		// the JVM.
		try {
			/* Create the frame */
			JFrame frame = new JFrame();
			FrmNuovoPannelloCodiciAttivita aFrmNuovoPannelloCodiciAttivita;
			aFrmNuovoPannelloCodiciAttivita = new FrmNuovoPannelloCodiciAttivita();
			frame.setContentPane(aFrmNuovoPannelloCodiciAttivita);
			frame.setSize(aFrmNuovoPannelloCodiciAttivita.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter(){
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Example: rows {{"A1","desc A"}} become one ChiaveStudio built from "A1" with description
	 * "desc A". The list then shows whatever PosizioneSet's table maps to each element the filter
	 * returns.
	 */
	public void setDati(String [][] dati){
			ExtendedEnumeration ext=new ExtendedEnumeration(dati);
			visualizza(ext,PosizioneSet.getAttDescrHash());
	}

	/**
	 * The enumeration is rewound only after the list has been read from it, so it must arrive
	 * positioned at its first row, as a freshly made one is.
	 */
	private void visualizza(ExtendedEnumeration ext,Hashtable desc){
		visualizzaLista(ext,desc);
		ext.restore();
		updateUI();
	}

	/**
	 * Each call builds a new list and scroll pane and puts it in CENTER of the list pane, in
	 * place of the previous one.
	 */
	private void visualizzaLista(ExtendedEnumeration ext,Hashtable desc){
		ivjlstCodiciAttivita=createList();
		ivjlstCodiciAttivita.setBounds(10,10,20,20);
		Vector listData=new Vector();
		// Each element from codiciAttivita is used directly as a key into desc. A key with no
		// entry adds null, which the default list renderer draws as an empty row.
		FiltroChiaviStudio fcs=new FiltroChiaviStudio(ext);
		Enumeration enCodici=fcs.codiciAttivita();
		while (enCodici.hasMoreElements()){
			listData.addElement(desc.get(enCodici.nextElement()));
		}
		ivjlstCodiciAttivita.setListData(listData);
		// scrollPane is inherited. Adding to CENTER would only make BorderLayout forget the old
		// component without taking it out of the panel, so the old one is removed explicitly.
		if (scrollPane != null)
			this.getListaCodiciAttivitaPane().remove(scrollPane);
		scrollPane = new JScrollPane(ivjlstCodiciAttivita);
		// The horizontal bar is always shown, and both bars move 10 pixels per arrow click.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		this.getListaCodiciAttivitaPane().add(scrollPane,BorderLayout.CENTER);
	}

	public Hashtable getDescrAttHashtable(){
		return descrAttHashtable;
	}
}
