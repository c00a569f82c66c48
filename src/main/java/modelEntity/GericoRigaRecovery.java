/*
 * Holds the five values of one recovery line, set through the constructor or the setters, and
 * getRigaFormattata joins them into a '*'-delimited line. The RigaFileGuida getters it overrides
 * read the same fields.
 */
package modelEntity;

public class GericoRigaRecovery extends RigaFileGuida {

	private String
		nomeMacchina = null,
		codiceAttivita = null,
		codiceFiscale = null,
		anno = null,
		nomeFile = null;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public GericoRigaRecovery(){;}

	public GericoRigaRecovery(String nomeComputer_p, String attivita_p, String codiceFiscale_p, String annoModello_p, String nomeFile_p){
		nomeMacchina = nomeComputer_p;
		codiceAttivita = attivita_p;
		codiceFiscale = codiceFiscale_p;
		anno = annoModello_p;
		nomeFile = nomeFile_p;
	}

	/**
	 * getAnno and getAnnomodello return the same field, as do getCodiceFiscale and getCodFiscale.
	 */
	public String getAnno()
	{
		return anno;
	}

	@Override
	public String getAnnomodello()
	{
		return anno;
	}

	@Override
	public String getCodFiscale()
	{
		return codiceFiscale;
	}

	@Override
	public String getCodiceAttivita()
	{
		return codiceAttivita;
	}

	public String getCodiceFiscale()
	{
		return codiceFiscale;
	}

	@Override
	public String getNomeFile()
	{
		return nomeFile;
	}

	public String getNomeMacchina()
	{
		return nomeMacchina;
	}

	@Override
	public String getRigaFormattata()
	{
		// Every value is followed by '*', including the last, and a null codiceFiscale drops its
		// slot instead of leaving an empty one. For values M, A, Y and F and no codiceFiscale, the
		// line is "M*A*Y*F*". Other null fields appear as the text "null" through string
		// concatenation.
		String riga = null;
		// Se il codice fiscale e' nullo viene omesso dalla riga
		if (codiceFiscale != null)
		{
			riga = getNomeMacchina() + "*" +
				   getCodiceAttivita() + "*" +
				   getCodiceFiscale() + "*" +
				   getAnno() + "*" +
				   getNomeFile() + "*";
		}
		else
		{
			riga = getNomeMacchina() + "*" +
				   getCodiceAttivita() + "*" +
				   getAnno() + "*" +
				   getNomeFile() + "*";
		}
		return riga;
	}

	public void setAnno( String prop )
	{
		anno = prop;
	}

	public void setCodiceAttivita( String prop )
	{
		codiceAttivita = prop;
	}

	public void setCodiceFiscale( String prop )
	{
		codiceFiscale = prop;
	}

	public void setNomeFile( String prop )
	{
		nomeFile = prop;
	}

	public void setNomeMacchina( String prop )
	{
		nomeMacchina = prop;
	}
}
