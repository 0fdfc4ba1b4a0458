/*
 * Groups MatchInfoList entries under a leagueMatch string in ReserveEventInfoList, and the outer
 * class holds a list of those groups. Both nested types are Parcelable, and a group writes its
 * entries as a typed list, so a whole group with its entries fits in one Parcel. The outer class
 * itself is not Parcelable.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GetLeagueMatchResp {
    /**
     * The field and getter are named leagueMatchList, but they hold ReserveEventInfoList groups,
     * not MatchInfoList entries.
     */
    private List<ReserveEventInfoList> leagueMatchList;

    public List<ReserveEventInfoList> getLeagueMatchList() {
        return leagueMatchList;
    }

    public static class MatchInfoList implements Parcelable {
        private int eventId;
        private int dataId;
        private String eventName;

        public MatchInfoList() {
        }

        /**
         * Must read eventId, dataId and eventName in exactly the order writeToParcel wrote them.
         * For example, if eventId 7 and dataId 3 were written and then read in swapped order, the
         * object would get eventId 3 and dataId 7 with no error, since both are ints.
         */
        protected MatchInfoList(Parcel in) {
            eventId = in.readInt();
            dataId = in.readInt();
            eventName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(eventId);
            dest.writeInt(dataId);
            dest.writeString(eventName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MatchInfoList> CREATOR = new Creator<MatchInfoList>() {
            @Override
            public MatchInfoList createFromParcel(Parcel in) {
                return new MatchInfoList(in);
            }

            @Override
            public MatchInfoList[] newArray(int size) {
                return new MatchInfoList[size];
            }
        };

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }
    }

    public static class ReserveEventInfoList implements Parcelable {
        private String leagueMatch;
        private List<MatchInfoList> matchInfoList;

        public ReserveEventInfoList() {
        }

        protected ReserveEventInfoList(Parcel in) {
            leagueMatch = in.readString();
            // createTypedArrayList rebuilds each entry through MatchInfoList.CREATOR. A null list
            // written by writeTypedList comes back as null, not as an empty list.
            matchInfoList = in.createTypedArrayList(MatchInfoList.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leagueMatch);
            // writeTypedList needs an element type that implements Parcelable, so MatchInfoList
            // must stay Parcelable for this line to compile.
            dest.writeTypedList(matchInfoList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReserveEventInfoList> CREATOR = new Creator<ReserveEventInfoList>() {
            @Override
            public ReserveEventInfoList createFromParcel(Parcel in) {
                return new ReserveEventInfoList(in);
            }

            @Override
            public ReserveEventInfoList[] newArray(int size) {
                return new ReserveEventInfoList[size];
            }
        };

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public List<MatchInfoList> getMatchInfoList() {
            return matchInfoList;
        }

        public void setMatchInfoList(List<MatchInfoList> matchInfoList) {
            this.matchInfoList = matchInfoList;
        }
    }
}
