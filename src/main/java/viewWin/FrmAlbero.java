package viewWin;

import common.MetodiUtili;

import controller.FiltroChiaviStudio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import modelSession.ChiaveStudio;
import modelSession.NuovaPosizioneModel;

/**
 * <p>Pannello per la visualizzazione dell'albero delle posizioni pendenti sull'applicativo.
 *
 */
public class  FrmAlbero extends AbstractTreePane
{
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private String anno = null;
	private String codiceAttivita = null;
	private  NuovaPosizioneModel nuovaModel =  null;
	private Hashtable htGrcNoFile = new Hashtable();
	
	
/**
 * FrmAlbero costruttore
 * @param ordClasses 
 */
public FrmAlbero(Vector ordClasses){}
	
	/**
	 * Custom renderer
	 */
	 private class  MyRenderer extends DefaultTreeCellRenderer
	{
		
		 ImageIcon cartellaApertaIcon = new ImageIcon(common.IConst.ICONA_FOLDEROPEN);
		 ImageIcon cartellaChiusaIcon = new ImageIcon(common.IConst.ICONA_FOLDER);
		 ImageIcon progressivoIcon = new ImageIcon(common.IConst.ICONA_POSIZIONE);
		
		public Component getTreeCellRendererComponent(JTree albero, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(albero, value, selected, expanded, leaf, row, hasFocus);
			
			DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)value;
			
			if (selected)
			{
				setForeground(new Color(255, 255, 255));
			}
			else
				setForeground(new Color(0, 0, 0));
				
			// Levels 0 and 1 are folders and deeper levels are positions; nodes deeper than 3 keep
			// the default icon and font.
			switch (nodo.getLevel())
			{
				case 0 : if (expanded) setIcon(cartellaApertaIcon); else setIcon(cartellaChiusaIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
				case 1 : if (expanded) setIcon(cartellaApertaIcon); else setIcon(cartellaChiusaIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
				case 2 : setIcon(progressivoIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
				case 3 : setIcon(progressivoIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
			}
			return this;
		}
	}
	
	public FrmAlbero()
	{
		nuovaModel = new NuovaPosizioneModel();
		initialize();
	}
	
	/**
	 * createTree.
	 * <p>In questo metodo viene creato l'albero a partire dal nodo radice
	 * "Posizioni presenti in archivio"
	 *
	 * @return albero di oggetti JTree contenente tutte le posizioni
	 */
	 protected JTree createTree()
	{
		treeModel = new DefaultTreeModel(rootNode);
		
		JTree albero = new JTree(treeModel);
		albero.setEditable(false);
		albero.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		albero.putClientProperty("JTree.lineStyle", "Angled");
		albero.setShowsRootHandles(true);
		
		MyRenderer renderer = new MyRenderer();
		albero.setCellRenderer(renderer);
		return albero;
	}
	
	/**
	 * initialize.
	 * <p>In questo metodo viene creato il nodo radice e vengono impostati
	 * dimensioni, bordo e trasparenza del pannello
	 */
	 private void initialize()
	{
		rootNode = new DefaultMutableTreeNode("Posizioni presenti in archivio");
		setPreferredSize(new Dimension(218, 338));
		setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Posizioni presenti in archivio"));
		setOpaque(false);
	}
	
	/**
	 * Mi dice se un nodo è stato modificato o meno
	 * @return true se il secondo elemento del valore associato alla chiave vale "0"
	 * e il richiedente non è "sk27u", altrimenti false
	 */
	public boolean isModificato(String chiaveHt, String richiedente)
	{
		if (htGrcNoFile.containsKey(chiaveHt))
		{
			// The stored value is split on "*" and element 1 is checked against "0".
			String valore = MetodiUtili.getElementAt((String)htGrcNoFile.get(chiaveHt),1,"*");									
			// A requester equal to "sk27u" always yields false, whatever the stored value.
			if ((richiedente != null) && richiedente.equalsIgnoreCase("sk27u"))
				return false;
			else if (valore.equalsIgnoreCase("0"))
				return true;
			else
				return false;
		}
		else
			return false;	
	}
	
	/**
	 * Imposta le chiavi corrispondenti alle posizioni per le quali esiste una posizione.
	 */
	@Override
	public void  setDati(final String dati[][])
	{
		visualizzaChiavi(new Enumeration(){
			private int index = 0;
			public boolean hasMoreElements() {
				return index < dati.length;
			}
			public Object nextElement() {
				// Each row is code, activity number and third field; a non-numeric second column
				// throws NumberFormatException while the tree is being built.
				ChiaveStudio chiave = new ChiaveStudio(dati[index][0],Integer.parseInt(dati[index][1]),dati[index][2]);
				index++;
				return chiave;
			}
		});
	}
	
	private void  visualizzaChiavi(Enumeration chiavi)
	{		
		// Each call builds a new tree from the emptied root and puts its scroll pane in place of
		// the earlier one.
		rootNode.removeAllChildren();
		if (scrollPane != null)
			remove(scrollPane);
		tree = createTree();
		tree.setSelectionPath(new TreePath(rootNode));
		DefaultMutableTreeNode  nodoCodice  = null;
		String codice = null;
		String codiceAtt = null;
		
		FiltroChiaviStudio filtro = new FiltroChiaviStudio(chiavi);
		for (Enumeration codiciFiscali = filtro.codiciFiscali();codiciFiscali.hasMoreElements();)
		{
			codice = (String)codiciFiscali.nextElement();
			// An 11-character code is labelled as a VAT number, any other length as a tax code.
			if (codice.length() == 11)
				nodoCodice = addObject(rootNode, codice + " (P.IVA)" , true);
			else
				nodoCodice = addObject(rootNode, codice + " (CF)" , true);
			
			// Narrows the filter to the current code so only its activities are listed under it.
			filtro.setFiltro(new ChiaveStudio(codice, 0,null ));
			for (Enumeration attivita = filtro.codiciAttivita(); attivita.hasMoreElements();)
			{
				codiceAtt = String.valueOf(attivita.nextElement());
				addObject(nodoCodice,nuovaModel.getDescrizione(codiceAtt),false);
			}
		}
		
		scrollPane = new JScrollPane(tree);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		setLayout(new GridLayout(1, 0));
		add(scrollPane);
	}
}
