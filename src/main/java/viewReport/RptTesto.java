/*
 * Holds one positioned piece of report text with its font, and can draw it on an AWT Graphics,
 * emit it as a text-drawing script, or split it into several RptTesto lines that fit a pixel
 * width. Widths and heights come from the default Toolkit's font metrics, so the layout depends on
 * the running platform. dividi clones the object once per line and moves each clone's y down by
 * the line height plus the spacing. An x or y of -1 marks an unplaced text, and in that case the
 * offset is skipped.
 */
package viewReport;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

public class RptTesto
    implements Cloneable, RptComponenteStampabile
{

    /**
     * Leaves text and font null and the position at -1, so createScriptPDF, dividi and the metric
     * methods need setTesto and setFont to be called first.
     */
    public RptTesto()
    {
        this(null, null, -1, -1);
    }

    public RptTesto(String testo, Font font)
    {
        this(testo, font, -1, -1);
    }

    public RptTesto(String testo, Font font, int x, int y)
    {
        this.x = x;
        this.y = y;
        this.testo = testo;
        this.font = font;
    }

    public RptTesto(String testo, Font font, Point point)
    {
        this(testo, font, point.x, point.y);
    }

    @Override
    public Object clone()
    {
        // Builds a new instance over the same text and font references and the same coordinates;
        // dividi relies on this to give each line the source's position and font.
        return new RptTesto(testo, font, x, y);
    }

    public String createScriptPDF()
    {
        StringBuffer script = new StringBuffer();
        script.append("$font ").append("Helvetica");
        // Only a plain Bold or a plain Italic style adds a suffix; a style of BOLD|ITALIC matches
        // neither case and keeps plain Helvetica.
        switch(font.getStyle())
        {
        case Font.BOLD:
            script.append("-Bold");
            break;

        case Font.ITALIC:
            script.append("-Italic");
            break;
        }
        // The size written is one point above the Font size, so a size of 10 is written as 11.
        script.append("\n").append("$fontsize ").append(font.getSize() + 1).append('\n');
        // x passes through unchanged, while y is written as 785 minus y, so y = 100 is written as
        // 685.
        script.append("$x ").append(x).append("\n$y ").append(785 - y).append('\n');
        // This rewrites the field itself, not only the script, so after this call getTesto and
        // stampa show brackets in place of parentheses.
        testo = testo.replace('(', '[').replace(')', ']');
        script.append("$text \"").append(testo).append("\"").append('\n');
        script.append("drawtext").append('\n');
        return script.toString();
    }

    // Divide il testo in più righe che stanno nella larghezza indicata
    public RptTesto[] dividi(int larghezza, int interlinea)
    {
        // posizione is the index in the stripped text where the next line starts.
        int posizione = 0;
        Vector listaRighe = new Vector();
        char speciali[] = {
            '\257', '[', '_', ']'
        };
        String prefisso = "";
        int indice = 0;
        // Collects the special characters that open the text, at most four; the first
        // non-special character stops the scan.
        do
        {
            if(indice >= speciali.length || indice >= testo.length() || prefisso.length() < indice)
                break;
            for(int j = 0; j < speciali.length; j++)
                if(testo.charAt(indice) == speciali[j])
                {
                    prefisso = prefisso + String.valueOf(speciali[j]);
                    j = speciali.length;
                }

            indice++;
        } while(true);
        String suffisso = "";
        indice = testo.length() - 1;
        // Same check on the characters that close the text, building the suffix in reading order;
        // it stops at the prefix.
        do
        {
            if(indice <= testo.length() - speciali.length - 1 || indice < prefisso.length() || suffisso.length() < testo.length() - 1 - indice)
                break;
            for(int j = 0; j < speciali.length; j++)
                if(testo.charAt(indice) == speciali[j])
                {
                    suffisso = String.valueOf(speciali[j]) + suffisso;
                    j = speciali.length;
                }

            indice--;
        } while(true);
        // This strips prefix and suffix from this object's own text, so the clones made below
        // carry only the inner text until setTesto replaces it.
        testo = testo.substring(prefisso.length(), testo.length() - suffisso.length());
        // This is the length of the longest leading piece whose width fits in larghezza pixels.
        int numeroCaratteri = getNumeroCaratteri(testo, larghezza, font);
        // The riga == 0 test forces at least one line, even for an empty inner text, where
        // numeroCaratteri is 0.
        for(int riga = 0; riga == 0 || posizione < testo.length() && numeroCaratteri > 0; riga++)
        {
            String parte;
            listaRighe.addElement(clone());
            if(posizione + numeroCaratteri < testo.length())
            {
                parte = testo.substring(posizione, posizione + numeroCaratteri);
                posizione += numeroCaratteri;
                // getCarattere picks by priority, not by position, so a space wins over '/' and
                // '-' whenever one is present. With 8 fitting characters "ab cd/ef", the cut falls
                // after the last space and gives "ab ". posizione then steps back by 5, so "cd/ef"
                // starts the next line.
                char separatore = getCarattere(parte);
                if(separatore != 0)
                {
                    parte = parte.substring(0, parte.lastIndexOf(String.valueOf(separatore)) + 1);
                    posizione -= numeroCaratteri - parte.length();
                }
                numeroCaratteri = getNumeroCaratteri(testo.substring(posizione), larghezza, font);
            } else
            {
                parte = testo.substring(posizione, testo.length());
                // Adding the full length pushes posizione past the end, which ends the loop.
                posizione += testo.length();
            }
            // Each line after the first moves down from the previous line by one font height plus
            // interlinea: y 100, height 15 and interlinea 2 give 117, then 134.
            if(riga > 0 && ((RptTesto)listaRighe.elementAt(riga)).getX() != -1 && ((RptTesto)listaRighe.elementAt(riga)).getY() != -1)
                ((RptTesto)listaRighe.elementAt(riga)).setY(((RptTesto)listaRighe.elementAt(riga - 1)).getY() + ((RptTesto)listaRighe.elementAt(riga)).getAltezza() + interlinea);
            ((RptTesto)listaRighe.elementAt(riga)).setTesto(parte);
        }

        RptTesto righe[] = new RptTesto[listaRighe.size()];
        listaRighe.copyInto(righe);
        // Prefix and suffix are put back on the first and last lines; an empty text still gives
        // one line.
        righe[0].setTesto(prefisso + righe[0].getTesto());
        righe[righe.length - 1].setTesto(righe[righe.length - 1].getTesto() + suffisso);
        return righe;
    }

    public int getAltezza()
    {
        return getAltezza(font);
    }

    /**
     * Pixel height of one line of the font, as reported by the Toolkit's FontMetrics.
     */
    public static int getAltezza(Font font)
    {
        return Toolkit.getDefaultToolkit().getFontMetrics(font).getHeight();
    }

    private char getCarattere()
    {
        return getCarattere(testo);
    }

    /**
     * Returns the first of space, '/' and '-' found anywhere in the string, or '\0' when none
     * occurs; dividi treats '\0' as having no break point.
     */
    private static char getCarattere(String stringa)
    {
        char separatori[] = {
            ' ', '/', '-'
        };
        char carattere = '\0';
        for(int i = 0; i < separatori.length; i++)
            if(stringa.indexOf(String.valueOf(separatori[i])) != -1)
            {
                carattere = separatori[i];
                i = separatori.length;
            }

        return carattere;
    }

    public int getDescent()
    {
        return Toolkit.getDefaultToolkit().getFontMetrics(font).getDescent();
    }

    public Font getFont()
    {
        return font;
    }

    public int getLunghezza()
    {
        return getLunghezza(testo, font);
    }

    /**
     * Pixel width of the string in the font, taken from the Toolkit's FontMetrics.
     */
    public static int getLunghezza(String stringa, Font font)
    {
        return Toolkit.getDefaultToolkit().getFontMetrics(font).stringWidth(stringa);
    }

    public int getNumeroCaratteri(int larghezza)
    {
        return getNumeroCaratteri(testo, larghezza, font);
    }

    /**
     * Tries prefixes from the full string down to one character and returns the length of the
     * first one whose width fits. If not even one character fits, it returns the full length, and
     * an empty string gives 0.
     */
    private static int getNumeroCaratteri(String stringa, int larghezza, Font font)
    {
        for(int j = 0; j < stringa.length(); j++)
        {
            String parte = stringa.substring(0, stringa.length() - j);
            if(getLunghezza(parte, font) <= larghezza)
                return parte.length();
        }

        return stringa.length();
    }

    public String getTesto()
    {
        return testo;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public void setFontSize(int dimensione)
    {
        // Keeps the name and style and changes only the size, building a new Font because Font has
        // no size setter.
        font = new Font(font.getName(), font.getStyle(), dimensione);
    }

    public void setPosizione(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void setPosizione(Point point)
    {
        setPosizione(point.x, point.y);
    }

    public void setTesto(String testo)
    {
        this.testo = testo;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    /**
     * Accepts any object but draws only on a Graphics, returning false otherwise; x and y are the
     * baseline start of the text, as drawString uses them.
     */
    public boolean stampa(Object obj)
    {
        if(!(obj instanceof Graphics))
            return false;
        Graphics g = (Graphics)obj;
        g.setFont(font);
        g.drawString(testo, x, y);
        return true;
    }

    @Override
    public String toString()
    {
        return super.toString() + "[testo=" + testo + ", x=" + x + ", y=" + y + ", font=" + font + "]";
    }

    /**
     * A -1 in x or y marks no position, and dividi then leaves the y values of the lines as they
     * were cloned.
     */
    private int x;
    private int y;
    private String testo = null;
    private Font font = null;
}
