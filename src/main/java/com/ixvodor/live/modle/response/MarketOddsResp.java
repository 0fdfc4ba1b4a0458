/*
 * Holds one odds table. It has a label object with home, neutral and away captions, a list of rows
 * keyed by a marketValue string with per-channel odds in each row, and a separate list of
 * marketValue strings. Only MarketOddsLabelBean and MarketOddsBean are Parcelable, so a caption
 * set or one channel's odds can go into a Parcel, but a whole row or the response cannot. All odds
 * are strings, so any arithmetic needs parsing first.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MarketOddsResp {
    /**
     * This is a single object, not a list, so each response has one set of home, neutral and away
     * captions.
     */
    private MarketOddsLabelBean marketOddsLabel;
    private List<MarketOddsListBean> marketOddsList;
    /**
     * Holds marketValue strings on their own. Nothing in this class links an entry here to the row
     * in marketOddsList with the same value.
     */
    private List<MarketValueListBean> marketValueList;

    public MarketOddsLabelBean getMarketOddsLabel() {
        return marketOddsLabel;
    }

    public List<MarketOddsListBean> getMarketOddsList() {
        return marketOddsList;
    }

    public List<MarketValueListBean> getMarketValueList() {
        return marketValueList;
    }

    public static class MarketOddsLabelBean implements Parcelable {
        private String homeLabel;
        private String neutralLabel;
        private String awayLabel;

        public MarketOddsLabelBean() {
        }

        /**
         * Reads home, neutral and away in the order writeToParcel writes them. All three are
         * strings, so a mismatch would not fail but would swap captions; for example, reading away
         * first would put the home caption into awayLabel.
         */
        protected MarketOddsLabelBean(Parcel in) {
            homeLabel = in.readString();
            neutralLabel = in.readString();
            awayLabel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(homeLabel);
            dest.writeString(neutralLabel);
            dest.writeString(awayLabel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static final CREATOR field by name to rebuild instances.
         * newArray returns an array of nulls of the given size.
         */
        public static final Creator<MarketOddsLabelBean> CREATOR = new Creator<MarketOddsLabelBean>() {
            @Override
            public MarketOddsLabelBean createFromParcel(Parcel in) {
                return new MarketOddsLabelBean(in);
            }

            @Override
            public MarketOddsLabelBean[] newArray(int size) {
                return new MarketOddsLabelBean[size];
            }
        };

        public String getHomeLabel() {
            return homeLabel;
        }

        public void setHomeLabel(String homeLabel) {
            this.homeLabel = homeLabel;
        }

        public String getNeutralLabel() {
            return neutralLabel;
        }

        public void setNeutralLabel(String neutralLabel) {
            this.neutralLabel = neutralLabel;
        }

        public String getAwayLabel() {
            return awayLabel;
        }

        public void setAwayLabel(String awayLabel) {
            this.awayLabel = awayLabel;
        }
    }

    /**
     * Has only getters, so the shown code never replaces a row's marketValue or its odds list. The
     * MarketOddsBean objects inside can still be changed through their setters.
     */
    public static class MarketOddsListBean {
        private String marketValue;
        private List<MarketOddsBean> marketOdds;

        public String getMarketValue() {
            return marketValue;
        }

        public List<MarketOddsBean> getMarketOdds() {
            return marketOdds;
        }

        public static class MarketOddsBean implements Parcelable {
            private String channelName;
            /**
             * Each side has a value field and a matching Content field, both strings. The class
             * keeps them independent and never derives one from the other.
             */
            private String homeOdd;
            private String neutralOdd;
            private String awayOdd;
            private String homeOddContent;
            private String neutralOddContent;
            private String awayOddContent;

            public MarketOddsBean() {
            }

            /**
             * Reads the seven strings in the order writeToParcel writes them: channelName, the
             * three odds, then the three content strings. Changing one method alone shifts every
             * later field. For example, if writeToParcel wrote an extra string after channelName
             * and this constructor did not read it, homeOdd would receive that extra string and
             * awayOddContent would receive the written neutralOddContent.
             */
            protected MarketOddsBean(Parcel in) {
                channelName = in.readString();
                homeOdd = in.readString();
                neutralOdd = in.readString();
                awayOdd = in.readString();
                homeOddContent = in.readString();
                neutralOddContent = in.readString();
                awayOddContent = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(channelName);
                dest.writeString(homeOdd);
                dest.writeString(neutralOdd);
                dest.writeString(awayOdd);
                dest.writeString(homeOddContent);
                dest.writeString(neutralOddContent);
                dest.writeString(awayOddContent);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<MarketOddsBean> CREATOR = new Creator<MarketOddsBean>() {
                @Override
                public MarketOddsBean createFromParcel(Parcel in) {
                    return new MarketOddsBean(in);
                }

                @Override
                public MarketOddsBean[] newArray(int size) {
                    return new MarketOddsBean[size];
                }
            };

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getHomeOdd() {
                return homeOdd;
            }

            public void setHomeOdd(String homeOdd) {
                this.homeOdd = homeOdd;
            }

            public String getNeutralOdd() {
                return neutralOdd;
            }

            public void setNeutralOdd(String neutralOdd) {
                this.neutralOdd = neutralOdd;
            }

            public String getAwayOdd() {
                return awayOdd;
            }

            public void setAwayOdd(String awayOdd) {
                this.awayOdd = awayOdd;
            }

            public String getHomeOddContent() {
                return homeOddContent;
            }

            public void setHomeOddContent(String homeOddContent) {
                this.homeOddContent = homeOddContent;
            }

            public String getNeutralOddContent() {
                return neutralOddContent;
            }

            public void setNeutralOddContent(String neutralOddContent) {
                this.neutralOddContent = neutralOddContent;
            }

            public String getAwayOddContent() {
                return awayOddContent;
            }

            public void setAwayOddContent(String awayOddContent) {
                this.awayOddContent = awayOddContent;
            }
        }
    }

    /**
     * Holds only a marketValue string and no odds.
     */
    public static class MarketValueListBean {
        private String marketValue;

        public String getMarketValue() {
            return marketValue;
        }
    }
}
