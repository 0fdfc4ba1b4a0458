/*
 * Pairs a diamond count with a user name. Both are plain stored values, with Java's default zero
 * and null until they are set.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

public class GrabRedEnvelopeBean {
    /** 钻石数量 */
    private int diamonds;
    /** 昵称 */
    private String userName;

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
