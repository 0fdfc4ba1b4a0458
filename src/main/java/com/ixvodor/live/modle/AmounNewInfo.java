package com.ixvodor.live.modle;

public class AmounNewInfo {
    private int infototal;

    public int getInfototal() {
        return infototal;
    }

    public void setInfototal(int infototal) {
        this.infototal = infototal;
    }
}
