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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
