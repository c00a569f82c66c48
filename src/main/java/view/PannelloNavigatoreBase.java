package view;

/**
 * Base del pannello che contiene un quadro multiplo.
 */
public class PannelloNavigatoreBase extends GericoPannello {

	public PannelloNavigatoreBase() {
		// Null layout, so the children are placed by their own setBounds.
		super(null);
	}
}
