package com.ixvodor.live.modle;

import java.util.List;

public class IsOwner {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IsOwner> isOwner;

        public List<IsOwner> getIsOwner() {
            return isOwner;
        }

    }
}
