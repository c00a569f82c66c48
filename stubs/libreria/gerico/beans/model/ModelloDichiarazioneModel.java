/*
 * Sostituto della classe libreria.gerico.beans.model.ModelloDichiarazioneModel della
 * libreria del produttore, non disponibile: solo i membri usati dal programma.
 */
package libreria.gerico.beans.model;

/**
 * Modello della scelta del modello di dichiarazione: ricorda la posizione scelta
 * (1-10, 0 o -1 se non e' scelto nulla), anche quando la lista e' tenuta dalla combo.
 */
public class ModelloDichiarazioneModel extends DefaultComboBoxModel {

	private int indiceSelezionato = -1;

	public void setSelectedIndex(int indice) {
		indiceSelezionato = indice;
		super.setSelectedIndex(indice);
	}

	public int getSelectedIndex() {
		return indiceSelezionato;
	}
}
