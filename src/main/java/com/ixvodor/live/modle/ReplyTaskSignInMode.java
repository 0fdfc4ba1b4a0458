/*
 * Sign-in status: an int signed flag and an int day count, with obtained points and diamonds held
 * as Strings; unset values are 0 or null.
 */
package com.ixvodor.live.modle;

public class ReplyTaskSignInMode {
    private int isSigned;
    private int signInDays;
    private String obtainPoints;
    private String obtainDiamonds;

    public int getIsSigned() {
        return isSigned;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public String getObtainPoints() {
        return obtainPoints;
    }

    public String getObtainDiamonds() {
        return obtainDiamonds;
    }
}
