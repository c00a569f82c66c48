/*
 * Validates the user's choice of a saved position before opening it, and builds the key used to
 * open it. The selectable rows come from archive records not flagged as deleted, built once when
 * the constructor runs. The no-argument isCorretto clears and refills descrizioniErrori, looks up
 * the chosen record and stores it. getChiaveSelezionata then copies model, activity code and
 * income type from that record's file into the key.
 */
package modelSession;

import common.IConst;

import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyVector;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

/**
 * Questa classe contiene le variabili per l'apertura di un Posizione.
 * 
 */
public class ApriPosizioneModel extends SceltaPosizioneModel {

	private static final String MSG_ANNO = "Si possono aprire solo Posizioni con anno 2007 o 2007";

	private RigaPosizioneSet rigaPosizione = null;

	public ApriPosizioneModel() {

		// getPosizioniSalvate is static because it runs as the superclass constructor argument,
		// before any instance state of this class exists.
		super(getPosizioniSalvate());

	}

	public ChiaveStudio getChiaveSelezionata() {

		ChiaveStudio res = super.getChiaveSelezionata();

		// rigaPosizione is set only by the isCorretto methods, so before a validation call the key
		// comes back exactly as the superclass built it.
		if (rigaPosizione != null) {
			int tipoRed = new PosizioneSet().getTipoReddito(rigaPosizione
					.getNomeFile(), "TipologiaContribuente");
			String modDic = new PosizioneSet().getCampo(rigaPosizione
					.getNomeFile(), "ModelloDichiarazione");
			String codIstat = new PosizioneSet().getCampo(rigaPosizione
					.getNomeFile(), "CodiceAttivita93");
			res.setModelloDic(modDic);
			res.setCodice93(codIstat);
			// A tipoRed of -1 leaves the income type already in the key unchanged.
			if (tipoRed != -1)
				res.setTipoReddito(tipoRed);
		}
		return res;
	}

	protected String getCodiceAttivita(String[] riga) {

		// Index 2 is the activity code in the row layout built by getPosizioniSalvate.
		return riga[2];
	}

	public String getCodiceStudio(String[] riga) {

		// Index 3 holds the saved position's progressive number, which is returned as the study
		// code.
		return riga[3];
	}

	private static String[][] getPosizioniSalvate() {

		// recupero i documenti trovando quelli non eliminati

		Vector miniIndici = new PosizioneSet().getDocumenti();
		if (miniIndici != null && miniIndici.size() != 0) {

			MyVector array = new MyVector();
			for (int i = 0; i < miniIndici.size(); i++) {

				RigaPosizioneSet mini = (RigaPosizioneSet) miniIndici
						.elementAt(i);
				// Rows flagged as deleted are skipped; each kept row is {fiscal code, model year,
				// activity code, progressive}.
				if (mini.getFlagEliminato().equals("0"))
					array.addElement(new String[] { mini.getCodFiscale(),
							mini.getAnnomodello(), mini.getCodiceAttivita(),
							mini.getProgressivo() });

			}
			return (String[][]) array.toArray(String[].class);
		}
		// With no documents an empty array is returned instead of null.
		return new String[][] {};

	}

	/**
	 * Verifica che l'anno di riferimento sia valorizzato e compreso
	 * nell'intervallo ammesso
	 */
	protected boolean isAnnoCorretto() {

		boolean res = true;

		String anno = getAnno();

		if (anno == null || anno.length() == 0) {
			res = false;
			descrizioniErrori.addElement(new String[] { "E", " ",
					"Si deve valorizzare correttamente l'anno di riferimento" });
		} else {

			RangeNumericModel rangeAnno = new RangeNumericModel("Anno", "Anno",
					4, IConst.ANNO_MIN, IConst.ANNO_MAX);
			// The range check reports failure only by throwing ControlloFormaleException, which is
			// turned here into an error entry.
			try {
				rangeAnno.setValue(anno);
			} catch (ControlloFormaleException e1) {

				res = false;
				descrizioniErrori
						.addElement(new String[] {
								"E",
								" ",
								"L'anno di riferimento deve essere un numero compreso tra 2007 e 2007" });
			}
		}

		return res;
	}

	public boolean isCorretto() {
		descrizioniErrori.removeAllElements();

		rigaPosizione = getRigaPosizione();

		// The short-circuit order matters: isPosizioneTrasferita reads a field of rigaPosizione,
		// so it must run only after isPosizioneSalvata has confirmed the row is not null.
		return isCodiceAttivitaCorretto() && isCodiceFiscaleCorretto()
				&& isAnnoCorretto() && isPosizioneSalvata(rigaPosizione)
				&& isPosizioneTrasferita(rigaPosizione);
	}

	public boolean isCorretto(FrmAlbero frmAlbero) {

		// This overload does not itself clear descrizioniErrori, and it delegates the general
		// checks to the superclass isCorretto rather than to this class's override.
		rigaPosizione = getRigaPosizione();
		// vero se non si sono errori generici

		return super.isCorretto() && isPosizioneSalvata(rigaPosizione)
				&& isPosizioneTrasferita(rigaPosizione);
	}

	protected boolean isPosizioneSalvata(RigaPosizioneSet rigaPosizione) {

		if (rigaPosizione == null) {
			descrizioniErrori
					.addElement(new String[] { "E",
							"Posizione non presente in archivio" });
			return false;
		} else
			return true;

	}

	protected boolean isPosizioneTrasferita(RigaPosizioneSet rigaPosizione) {

		// A transferred position adds a Q entry whose text is a question and returns false,
		// leaving the caller to ask whether to proceed.
		if (UtilityGerico.toBoolean(rigaPosizione.getFlagTrasferito())) {

			descrizioniErrori
					.addElement(new String[] { "Q",
							"La Posizione e' stata trasferita. Si vuole procedere con l'operazione?" });
			return false;

		}
		return true;
	}

	protected boolean isStudioModificato() {

		return false;
	}

}
