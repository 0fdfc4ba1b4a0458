/*
 * A data holder that exposes a single int total through a getter.
 */
package com.ixvodor.live.modle;

public class AmounNewInfo {
    private int infototal;

    public int getInfototal() {
        return infototal;
    }
}
