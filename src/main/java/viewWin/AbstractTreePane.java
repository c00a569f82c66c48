package viewWin;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Pannello base dei componenti di selezione della finestra di scelta della posizione:
 * contiene l'albero (o la lista) dei dati da selezionare e il suo pannello di scorrimento.
 * Le sottoclassi creano l'albero con createTree() e lo riempiono con setDati().
 */
public abstract class AbstractTreePane extends JPanel {

	/** Nodo radice dell'albero */
	protected DefaultMutableTreeNode rootNode = null;
	/** Modello dell'albero */
	protected DefaultTreeModel treeModel = null;
	/** L'albero visualizzato */
	protected JTree tree = null;
	/** Il pannello di scorrimento che contiene l'albero o la lista */
	protected JScrollPane scrollPane = null;

	/**
	 * Il costruttore non crea l'albero: le sottoclassi impostano prima il nodo radice.
	 */
	public AbstractTreePane() {
		// The tree and its model stay null here. A subclass sets rootNode before calling
		// createTree.
		super();
	}

	/**
	 * Aggiunge un nodo figlio al nodo padre indicato.
	 * @param parent nodo padre
	 * @param child oggetto contenuto nel nuovo nodo
	 * @param shouldBeVisible se vero il nuovo nodo viene reso visibile nell'albero
	 * @return il nodo aggiunto
	 */
	protected DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
		// Inserting through the model, not through the parent node, sends the event that makes the
		// JTree show the node. The node becomes the last child. tree and treeModel must already
		// exist.
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());
		if (shouldBeVisible) {
			// scrollPathToVisible also expands the collapsed ancestors of the new node.
			tree.scrollPathToVisible(new TreePath(childNode.getPath()));
		}
		return childNode;
	}

	/**
	 * Crea l'albero a partire dal nodo radice.
	 * @return l'albero creato
	 */
	protected abstract JTree createTree();

	/**
	 * @return il pannello di scorrimento dell'albero
	 */
	public JScrollPane getScrollPaneAlbero() {
		// Null until a subclass creates it.
		return scrollPane;
	}

	/**
	 * @return l'albero visualizzato, null finche' non e' stato creato
	 */
	public JTree getTree() {
		return tree;
	}

	/**
	 * Imposta i dati da visualizzare.
	 * @param dati righe dei dati da visualizzare
	 */
	public abstract void setDati(String[][] dati);
}
