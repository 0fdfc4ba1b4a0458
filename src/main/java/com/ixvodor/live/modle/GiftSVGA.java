package com.ixvodor.live.modle;

import java.util.List;

public class GiftSVGA {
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

    public static class GiftSpecialEffectInfo {

        private String resourceUrl;
        private String giftId;
        private String type;
        private String id;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    public static class DataBean {

        private List<GiftSVGA.GiftSpecialEffectInfo> giftSpecialEffectInfo;

        public List<GiftSVGA.GiftSpecialEffectInfo> getGiftSpecialEffectInfo() {
            return giftSpecialEffectInfo;
        }

        public void setGiftSpecialEffectInfo(List<GiftSVGA.GiftSpecialEffectInfo> giftSpecialEffectInfo) {
            this.giftSpecialEffectInfo = giftSpecialEffectInfo;
        }

    }
}
