package com.ixvodor.live.modle;

public class RanKingClassify {
    private int type;
    private String name;
    private boolean select;

    public RanKingClassify() {
    }

    public RanKingClassify(int type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
