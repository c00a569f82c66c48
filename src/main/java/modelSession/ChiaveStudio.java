/*
 * Holds the data needed to open a sector study. Fiscal code, year and activity code are set by the
 * constructor and form the identity compared by equals. The model, the 93 activity code, the
 * income type and the flags are filled afterwards through setters, as ApriPosizioneModel does from
 * the saved file.
 */
package modelSession;

/**
 * Oggetto per la definizione dei dati necessari per l'apertura di uno studio di
 * settore.
 * 
 */
public class ChiaveStudio {

	/**
	 * String fields start as empty strings, so getters return non-null until the constructor or a
	 * setter stores null.
	 */
	private String codiceFiscale = new String();

	private String modelloDic = new String();

	private String codiceAttivita = new String();

	private String descrCodAtt = new String();

	private String codice93 = new String();

	/**
	 * This default is always overwritten, because the only constructor assigns anno.
	 */
	private int anno = 2007;

	private int tipoReddito = 0;
	
	private boolean omocodice = false;

	private boolean euro = true;

	public ChiaveStudio(final String codFiscale, final int anno,
			final String codAttivita) {
		this.codiceFiscale = codFiscale;
		this.anno = anno;
		this.codiceAttivita = codAttivita;
	}


	/**
	 * This overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is ChiaveStudio. Model, income type, description and flags are ignored in the
	 * comparison.
	 */
	public boolean equals(ChiaveStudio obj) {

		boolean uguale = false;
		if ((anno == obj.getAnno())
				&& (codiceAttivita.equals(obj.getCodiceAttivita()))
				&& (codiceFiscale.equals(obj.getCodiceFiscale())))
			uguale = true;

		return uguale;
	}

	public int getAnno() {
		return anno;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public String getDescrCodAtt() {
		return descrCodAtt;
	}

	public boolean getEuro() {
		return euro;
	}

	public String getModelloDic() {
		return modelloDic;
	}

	public boolean getOmocodice() {
		return omocodice;
	}

	public int getTipoReddito() {
		return tipoReddito;
	}

	public void setAnno(int i) {
		anno = i;
	}

	public void setCodiceAttivita(String string) {
		codiceAttivita = string;
	}

	public void setCodiceFiscale(String string) {
		codiceFiscale = string;
	}

	public void setDescrCodAtt(String string) {
		descrCodAtt = string;
	}

	public void setEuro(boolean b) {
		euro = b;
	}

	public void setModelloDic(String string) {
		modelloDic = string;
	}

	public void setOmocodice(boolean b) {
		omocodice = b;
	}

	public void setTipoReddito(int i) {
		tipoReddito = i;
	}

	public String getCodice93(){
		return codice93;
	}

	public void setCodice93(final String string){
		codice93 = string;
	}
}
