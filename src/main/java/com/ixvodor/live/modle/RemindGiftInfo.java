/*
 * Nests a data object holding a list of gift entries and an int time; every gift attribute,
 * including the coin amount, is kept as a String.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class RemindGiftInfo {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Nothing here assigns data, info or time, so an unfilled instance yields null for data and
     * info and 0 for time.
     */
    public static class DataDTO {

        private List<RemindGiftInfo.DataDTO.InfoDTO> info;
        private int time;

        public List<RemindGiftInfo.DataDTO.InfoDTO> getInfo() {
            return info;
        }

        public int getTime() {
            return time;
        }

        public static class InfoDTO {

            private String type;
            private String giftname;
            /**
             * Kept as text, so callers must parse it before doing any arithmetic.
             */
            private String needcoin;
            private String id;
            private String gifticon;

            public String getType() {
                return type;
            }

            public String getGiftname() {
                return giftname;
            }

            public String getNeedcoin() {
                return needcoin;
            }

            public String getId() {
                return id;
            }

            public String getGifticon() {
                return gifticon;
            }

        }

    }
}
