package com.ixvodor.live.modle;

import java.util.List;

public class IsOwner {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<IsOwner> isOwner;

        public List<IsOwner> getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(List<IsOwner> isOwner) {
            this.isOwner = isOwner;
        }

    }
}
