/*
 * Reply holding a code and a data part whose list gives each gift's special-effect resource. Each
 * resource has an address, a gift id, a type and its own id, all strings.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GiftSVGA {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class GiftSpecialEffectInfo {

        private String resourceUrl;
        /**
         * giftId is a string, so matching it against numeric gift ids needs a conversion or a
         * string comparison.
         */
        private String giftId;
        private String type;
        private String id;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

    }

    public static class DataBean {

        /**
         * The outer-class prefix on GiftSpecialEffectInfo names the same nested type as the plain
         * name would.
         */
        private List<GiftSVGA.GiftSpecialEffectInfo> giftSpecialEffectInfo;

        public List<GiftSVGA.GiftSpecialEffectInfo> getGiftSpecialEffectInfo() {
            return giftSpecialEffectInfo;
        }

    }
}
