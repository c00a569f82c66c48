/*
 * Shows details for one position chosen in FornituraCtrl: estraiDati builds a FrmInformazioni
 * panel, Chiudi removes it, and help and table commands return the menu to the owner's first
 * controller.
 */
package controller;

import java.awt.event.ActionEvent;
import java.util.Vector;

import viewWin.FrmInformazioni;

public class InformazioniCtrl extends Controller {

    public InformazioniCtrl(MainCtrl owner) {
        super(owner);

    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        String comando = e.getActionCommand();
        if (comando.equals("Chiudi")) {
            owner.rimuoviPannello();
        }
        else if (comando.equals("ModalitaOperative") ||
                comando.equals("Normativa") ||
                comando.equals("IstruzioniImpresa") ||
                comando.equals("IstruzioniProf") ||
                comando.equals("Tabella2004_1993") ||
                comando.equals("Tabella2007_2004"))
            owner.settaMenu((Controller) owner.getVecController().elementAt(0));
    }

    /**
     * Expects index 1 to hold the position's summary vector and index 2 its outcome. The outcome
     * is appended to that same vector object, not a copy, before it becomes the panel's data.
     */
    protected boolean estraiDati(Vector v) {
        Vector consuntivo = (Vector) v.elementAt(1);
        consuntivo.addElement(v.elementAt(2));
        pannelloAttivo = new FrmInformazioni(consuntivo);
        return true;
    }

    protected String[] menuItemsDaAttivare() {
        return new String[] {
            "JMenuItemChiudi",
            "JMenuItemIstruzioniImpresa",
            "JMenuItemIstruzioniProf",
            "JMenuItemTabellaRaccordo20072004",
            "JMenuItemTabellaRaccordo20041993"};
    }

}
