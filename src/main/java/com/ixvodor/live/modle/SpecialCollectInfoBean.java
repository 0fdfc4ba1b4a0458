package com.ixvodor.live.modle;

import java.util.List;

public class SpecialCollectInfoBean {
    private List<BestSpecialBean> bestSpecial;

    public List<BestSpecialBean> getBestSpecial() {
        return bestSpecial;
    }

    public void setBestSpecial(List<BestSpecialBean> bestSpecial) {
        this.bestSpecial = bestSpecial;
    }

    public static class BestSpecialBean {

        private SpecialInfoBean specialInfo;
        private String eventInfo;

        public SpecialInfoBean getSpecialInfo() {
            return specialInfo;
        }

        public void setSpecialInfo(SpecialInfoBean specialInfo) {
            this.specialInfo = specialInfo;
        }

        public String getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(String eventInfo) {
            this.eventInfo = eventInfo;
        }

        public static class SpecialInfoBean {

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

        }

    }
}
