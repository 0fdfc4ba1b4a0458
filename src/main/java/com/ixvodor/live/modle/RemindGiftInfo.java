package com.ixvodor.live.modle;

import java.util.List;

public class RemindGiftInfo {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<RemindGiftInfo.DataDTO.InfoDTO> info;
        private int time;

        public List<RemindGiftInfo.DataDTO.InfoDTO> getInfo() {
            return info;
        }

        public void setInfo(List<RemindGiftInfo.DataDTO.InfoDTO> info) {
            this.info = info;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public static class InfoDTO {

            private String type;
            private String giftname;
            private String needcoin;
            private String id;
            private String gifticon;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGiftname() {
                return giftname;
            }

            public void setGiftname(String giftname) {
                this.giftname = giftname;
            }

            public String getNeedcoin() {
                return needcoin;
            }

            public void setNeedcoin(String needcoin) {
                this.needcoin = needcoin;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGifticon() {
                return gifticon;
            }

            public void setGifticon(String gifticon) {
                this.gifticon = gifticon;
            }

        }

    }
}
