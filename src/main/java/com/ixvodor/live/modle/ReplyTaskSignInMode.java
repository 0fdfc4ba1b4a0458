package com.ixvodor.live.modle;

public class ReplyTaskSignInMode {
    private int isSigned;
    private int signInDays;
    private String obtainPoints;
    private String obtainDiamonds;

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public String getObtainPoints() {
        return obtainPoints;
    }

    public void setObtainPoints(String obtainPoints) {
        this.obtainPoints = obtainPoints;
    }

    public String getObtainDiamonds() {
        return obtainDiamonds;
    }

    public void setObtainDiamonds(String obtainDiamonds) {
        this.obtainDiamonds = obtainDiamonds;
    }
}
