package com.ixvodor.live.modle;

public class SpecialNews {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
