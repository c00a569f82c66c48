package view;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;
import jaldeTia.GericoTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Classe base delle pagine del questionario che CreaPannello carica per nome: pannelli
 * con layout assoluto i cui campi sono view Gerico con nome uguale al codice campo.
 */
public class PannelloBase extends PannelloPerTabbed implements RptComponenteStampabile {

	private static final Font FONT_ETICHETTA = new Font("dialog", Font.BOLD, 11);
	private static final Font FONT_VALORE = new Font("dialog", Font.PLAIN, 11);

	public PannelloBase() {
		super();
	}

	/**
	 * Crea il campo di testo del codice indicato, allineato a destra.
	 */
	protected GericoTextField creaCampo(String codice, int x, int y, int larghezza) {
		GericoTextField campo = new GericoTextField();
		campo.setName(codice);
		campo.setHorizontalAlignment(JTextField.RIGHT);
		// Height 20 matches the label height in aggiungiEtichetta and the 15-pixel baseline offset
		// in aggiungiTesto.
		campo.setBounds(x, y, larghezza, 20);
		return campo;
	}

	/**
	 * Aggiunge la view al contenitore (la pagina o il pannello di un quadro multiplo) con la sua etichetta a sinistra.
	 */
	protected void aggiungiEtichetta(Container contenitore, JComponent view, String testo) {
		GericoLabel etichetta = new GericoLabel();
		// The "Etichetta" prefix followed by the view name is how stampaComponenti pairs each
		// label with its view.
		etichetta.setName("Etichetta" + view.getName());
		etichetta.setText(testo);
		// The label runs from x 15 to 10 pixels left of the view, so the view's bounds must be set
		// before this call. A view at x 600 gives a label width of 575.
		etichetta.setBounds(15, view.getY(), view.getX() - 25, 20);
		// Both go into the same container, because stampaComponenti looks for the view only among
		// the label's siblings.
		contenitore.add(etichetta, etichetta.getName());
		contenitore.add(view, view.getName());
	}

	/**
	 * Restituisce null: le pagine con un quadro multiplo restituiscono il loro PannelloNavigatore.
	 */
	public PannelloNavigatore getPannelloNavigatore() {
		return null;
	}

	/**
	 * Stampa la pagina: per ogni campo con etichetta (la GericoLabel di nome "Etichetta" seguito dal
	 * nome della view) il testo dell'etichetta e il valore della view, e le righe della tabella
	 * dei quadri multipli, alle loro coordinate nella pagina.
	 * @param o {FrmPosizione, RptPagina, GestioneQuadroMultiplo} come lo passa FrmPosizione.stampa
	 * @return true se la pagina di stampa e' stata riempita
	 */
	public boolean stampa(Object o) {
		// Only element 1 is used; an argument of any other shape throws ClassCastException. The
		// method always returns true.
		stampaComponenti(this, (RptPagina) ((Object[]) o)[1]);
		return true;
	}

	/**
	 * Recurses into nested containers such as a PannelloMultiplo, where labels and views are
	 * siblings.
	 */
	private void stampaComponenti(Container contenitore, RptPagina pagina) {
		Component[] componenti = contenitore.getComponents();
		for (int i = 0; i < componenti.length; i++) {
			String nome = componenti[i].getName();
			if (componenti[i] instanceof GericoLabel && nome != null && nome.startsWith("Etichetta")) {
				// substring(9) drops the nine-character "Etichetta" prefix; every sibling with the
				// resulting name is printed.
				for (int j = 0; j < componenti.length; j++)
					if (nome.substring(9).equals(componenti[j].getName())) {
						aggiungiTesto(pagina, ((GericoLabel) componenti[i]).getText(), FONT_ETICHETTA, componenti[i], 0, 0);
						aggiungiTesto(pagina, getValore(componenti[j]), FONT_VALORE, componenti[j], 0, 0);
					}
			} else if (componenti[i] instanceof JTable) {
				// This test comes before the general Container branch, since a JTable is also a
				// Container.
				JTable tabella = (JTable) componenti[i];
				for (int c = 0; c < tabella.getColumnCount(); c++) {
					int x = tabella.getCellRect(0, c, true).x;
					// The heading goes one row height above the table's top, and value row r sits
					// r row heights below it.
					aggiungiTesto(pagina, tabella.getColumnName(c), FONT_ETICHETTA, tabella, x, -tabella.getRowHeight());
					for (int r = 0; r < tabella.getRowCount(); r++) {
						Object valore = tabella.getValueAt(r, c);
						aggiungiTesto(pagina, valore == null ? "" : valore.toString(), FONT_VALORE, tabella, x, r * tabella.getRowHeight());
					}
				}
			} else if (componenti[i] instanceof Container)
				stampaComponenti((Container) componenti[i], pagina);
		}
	}

	/**
	 * Aggiunge il testo alla pagina alla posizione del componente nella pagina del questionario,
	 * spostata di dx, dy; la y del testo e' la sua linea di base.
	 */
	private void aggiungiTesto(RptPagina pagina, String testo, Font font, Component componente, int dx, int dy) {
		// Converting from the parent's coordinates keeps fields inside nested panels at their page
		// position. Adding 15 moves the point to the baseline of a 20-pixel field.
		Point punto = SwingUtilities.convertPoint(componente.getParent(), componente.getLocation(), this);
		pagina.aggiungiTesto(new RptTesto(testo, font, punto.x + dx, punto.y + dy + 15));
	}

	/**
	 * Restituisce il valore mostrato dalla view: il testo di un campo, Si o No per una casella,
	 * la voce scelta di una lista.
	 */
	private String getValore(Component view) {
		if (view instanceof JTextComponent)
			return ((JTextComponent) view).getText();
		if (view instanceof GericoCheckBox)
			return ((GericoCheckBox) view).isSelected() ? "Si" : "No";
		if (view instanceof GericoComboBox && ((GericoComboBox) view).getSelectedItem() != null)
			return ((GericoComboBox) view).getSelectedItem().toString();
		// Unknown view types and a combo with no selection print as an empty string.
		return "";
	}
}
