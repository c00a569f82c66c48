/*
 * Base for filtered views of a fixed list: the constructor copies an enumeration into a StackLIFO,
 * and elementi returns a new stack holding only the elements that the subclass's prendi accepts.
 */
package controller;

import common.StackLIFO;

import java.util.Enumeration;

public abstract class ListaFiltrata {

    protected StackLIFO elementiCompleti = new StackLIFO();

    protected ListaFiltrata(Enumeration completa) {
        while (completa.hasMoreElements()) {
            Object o = completa.nextElement();
            elementiCompleti.push(o);
        }
    }

    /**
     * prendi is called once for each element, in the order elementiCompleti yields them.
     */
    protected Enumeration elementi() {
        StackLIFO ret = new StackLIFO();

        while(elementiCompleti.hasMoreElements()) {
            Object o = elementiCompleti.nextElement();
            if (prendi(o)) {
                ret.push(o);
            }
        }

        elementiCompleti.restore();
        ret.restore();

        return ret;
    }

    protected abstract boolean prendi(Object o);

}
