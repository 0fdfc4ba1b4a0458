/*
 * Holds a list of entries, each pairing a nested special info object, whose only datum is a logo
 * String, with an event info String.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class SpecialCollectInfoBean {
    private List<BestSpecialBean> bestSpecial;

    public List<BestSpecialBean> getBestSpecial() {
        return bestSpecial;
    }

    public static class BestSpecialBean {

        private SpecialInfoBean specialInfo;
        /**
         * eventInfo is plain text here, not a structured object.
         */
        private String eventInfo;

        public SpecialInfoBean getSpecialInfo() {
            return specialInfo;
        }

        public String getEventInfo() {
            return eventInfo;
        }

        public static class SpecialInfoBean {

            private String logo;

            public String getLogo() {
                return logo;
            }

        }

    }
}
