/*
 * Swing panel that lets the user pick an activity code from an editable combo box, placed under a
 * bold label in a titled pane. The constructor runs initialize, which builds that pane and the
 * inherited tree root, and adds the owner's button bar beneath it when an owner is given. setDati
 * turns column 0 of each row into a ChiaveStudio key and passes the keys through
 * FiltroChiaviStudio. It appends the filtered codes to the combo, then clears the selection. The
 * value getter, setter and default check all treat a null selection as the default state.
 */
package viewWin;

import common.IConst;

import controller.FiltroChiaviStudio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

public class FrmPannelloCodiciAttivita extends AbstractTreePane {

	/**
	 * Only initialize reads this, so the one-argument constructor assigns it before calling
	 * initialize.
	 */
	private PannelloNuovaPosizione p_owner=null;

	private javax.swing.JComboBox comboCodiceAttivita = null;
	private javax.swing.JLabel labelCodiceAttivita = null;

	/**
	 * Only column 0 of each row is read, so one-column rows are accepted here; a null table fails
	 * on the first hasMoreElements.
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
			index++;
			return cs;
		}
		public void restore() {
			index=0;
		}
	}


	/**
	 * Uses the same depth-based icons and selection colors as the renderer in
	 * FrmNuovoPannelloCodiciAttivita.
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
			super.getTreeCellRendererComponent(albero,dmtNodo,sel,exp,foglia,riga,fuoco);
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

	public FrmPannelloCodiciAttivita() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, adds the owner's button bar below the combo.
	 */
	public FrmPannelloCodiciAttivita(PannelloNuovaPosizione owner) {
		super();
		p_owner=owner;
		initialize();
	}

	public void addActionListener(ActionListener listener) {
	}

	private JPanel createAlberoCodiciAttivitaPane() {
		String title="Codice Attivita'";
		// rootNode is inherited; because this runs during construction, a tree later made by
		// createTree gets a root labelled Posizioni.
		rootNode=new DefaultMutableTreeNode("Posizioni");
		alberoCodiciAttivitaPane = new JPanel();
		alberoCodiciAttivitaPane.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),title));
		alberoCodiciAttivitaPane.setLayout(new BorderLayout());
		alberoCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);
		comboCodiceAttivita=new JComboBox();
		// Editable, so the user may type a code that is not among the loaded items; once the edit
		// is committed, that text becomes the selected item.
		comboCodiceAttivita.setEditable(true);

		labelCodiceAttivita=new JLabel("Codice attivita'");
		labelCodiceAttivita.setFont(new Font("Verdana",Font.BOLD,12));
		labelCodiceAttivita.setForeground(new Color(0,0,0));

		JPanel panFalsaIntestatura=new JPanel();
		panFalsaIntestatura.setBackground(IConst.GRIGIO_FINESTRE);

		FlowLayout fl=new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		panFalsaIntestatura.setLayout(fl);
		panFalsaIntestatura.add(labelCodiceAttivita);
		panFalsaIntestatura.add(comboCodiceAttivita);

		alberoCodiciAttivitaPane.add(panFalsaIntestatura,BorderLayout.NORTH);


		return alberoCodiciAttivitaPane;
	}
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
	/**
	 * Linear scan using equals. Every item is added as a String, so this is exact string equality,
	 * with one full pass for each code loaded.
	 */
	private boolean esisteItemCombo(String id){
		int i=0;
		while (i<comboCodiceAttivita.getItemCount()){
			if (comboCodiceAttivita.getItemAt(i).equals(id))return true;
			i++;
		}
		return false;
	}
	/**
	 * initialize calls this during construction, so the pane and combo exist before any other
	 * method runs.
	 */
	public javax.swing.JPanel getAlberoCodiciAttivitaPane() {
		if (alberoCodiciAttivitaPane == null)
			alberoCodiciAttivitaPane = createAlberoCodiciAttivitaPane();
		return alberoCodiciAttivitaPane;
	}
	public JComboBox getComboCodiciAttivita() {
		return comboCodiceAttivita;
	}
	/**
	 * Returns null when nothing is selected. The String cast holds for loaded items, which are all
	 * added as String.
	 */
	public String getValueComboCodiceAttivita(){
		if (comboCodiceAttivita==null) return null;
		return (String)comboCodiceAttivita.getSelectedItem();
	}
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	private void initialize() {
		BorderLayout borderLayout=new BorderLayout();
		borderLayout.setVgap(15);
		setLayout(borderLayout);
		setOpaque(false);
		add(getAlberoCodiciAttivitaPane(), BorderLayout.CENTER);
		if (p_owner != null)
			add(p_owner.getPannelloInserimentoDatiPosizione().getBottonieraJP(),BorderLayout.SOUTH);
	}
	/**
	 * True after setDati or setDefaultValueComboCodiceAttivita, both of which clear the selection.
	 * There is no null check, but both constructors create the combo through initialize.
	 */
	public boolean isComboCodAttivitaValueDefault(){
		return comboCodiceAttivita.getSelectedItem()==null;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			JFrame frame = new JFrame();
			FrmPannelloCodiciAttivita aFrmPannelloStudi;
			aFrmPannelloStudi = new FrmPannelloCodiciAttivita();
			frame.setContentPane(aFrmPannelloStudi);
			frame.setSize(aFrmPannelloStudi.getSize());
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
	 * Only column 0 of each row is used, and the combo shows the codes themselves rather than
	 * descriptions from PosizioneSet's table.
	 */
	public void setDati(String [][] dati){
			ExtendedEnumeration ext=new ExtendedEnumeration(dati);
			visualizza(ext,PosizioneSet.getAttDescrHash());
	}
	public void setDefaultValueComboCodiceAttivita(){
		setValueComboCodiceAttivita(null);
	}
	/**
	 * In this editable combo, a value not among the items is still shown as selected but is not
	 * added to the list.
	 */
	public void setValueComboCodiceAttivita(String value){
		if (comboCodiceAttivita==null) return ;
		comboCodiceAttivita.setSelectedItem(value);
	}
	/**
	 * Rewinds first so a reused enumeration is read from its first row. Items are appended to
	 * whatever the combo already holds, each code once.
	 */
	private void visualizza(ExtendedEnumeration ext,Hashtable desc){
		ext.restore();
		visulizzaItemCombo(ext);
		updateUI();
	}
	/**
	 * Example: if the filter yields "A1", "A1" and "BX", only one "A1" is added.
	 */
	private void visulizzaItemCombo(ExtendedEnumeration ext){
		FiltroChiaviStudio fcs=new FiltroChiaviStudio(ext);
		Enumeration enCodici=fcs.codiciAttivita();
		String codatt;
		while (enCodici.hasMoreElements()){
			// The filter's elements must be Strings; any other type throws ClassCastException
			// here.
			codatt=(String)enCodici.nextElement();
			// Codes containing an X, or already listed, are left out of the combo.
			if (codatt.indexOf("X")==-1 && !esisteItemCombo(codatt))
			  comboCodiceAttivita.addItem(codatt);
		}
		// Leaves no item selected, so isComboCodAttivitaValueDefault is true until the user picks
		// or types a code.
		comboCodiceAttivita.setSelectedItem(null);
	}
}
