/*
 * Holds a type, a name and a show flag, set only by the constructor; the class exposes no
 * accessors.
 */
package com.ixvodor.live.modle;

public class ShowAdvertMark {
    private int type;
    private String name;
    private boolean show;

    public ShowAdvertMark() {
    }

    public ShowAdvertMark(int type, String name, boolean show) {
        this.type = type;
        this.name = name;
        this.show = show;
    }
}
