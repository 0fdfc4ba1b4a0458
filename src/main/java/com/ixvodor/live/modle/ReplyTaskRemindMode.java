package com.ixvodor.live.modle;

public class ReplyTaskRemindMode {
    private int points;
    private int diamonds;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }
}
