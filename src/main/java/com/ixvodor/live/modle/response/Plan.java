/*
 * Plan is an Android Parcelable record of a plan: creation time, event name, id, status, content,
 * a selection flag and an int expelExamineStatus, plus an optional PlanDetailsInfoBean with match,
 * author and payment fields. writeToParcel and the Parcel constructor move the seven top-level
 * fields in one fixed order, and CREATOR rebuilds a Plan from that stream. The nested bean is not
 * written to the parcel. Its hasNeedPay method combines the login state from SignOutUtil with the
 * author id and two pay flags to decide whether payment is still required.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvodor.live.utils.SignOutUtil;

public class Plan implements Parcelable {

    private long planCreateTime;
    private String eventName;
    private int planId;
    private String planStatus;
    private String planContent;
    /**
     * Bean introspection names this property select, from isSelect and setSelect, while the detail
     * bean's isSelected is an int; nothing copies one into the other.
     */
    private boolean isSelect;
    private int expelExamineStatus;
    /**
     * This is the only field not carried through the parcel, so a Plan rebuilt by CREATOR starts
     * with planDetailedInfo null until setPlanDetailedInfo is called.
     */
    private PlanDetailsInfoBean planDetailedInfo;


    /**
     * Reads fields in exactly the order writeToParcel writes them: long, string, int, string,
     * string, boolean, int. Reordering or adding a field on one side without the other shifts
     * every later read and yields wrong values.
     */
    protected Plan(Parcel in) {
        planCreateTime = in.readLong();
        eventName = in.readString();
        planId = in.readInt();
        planStatus = in.readString();
        planContent = in.readString();
        isSelect = in.readBoolean();
        expelExamineStatus = in.readInt();
    }

    /**
     * Shared static factory that Parcel reading looks up by the name CREATOR. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    public long getPlanCreateTime() {
        return planCreateTime;
    }

    public void setPlanCreateTime(long planCreateTime) {
        this.planCreateTime = planCreateTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getExpelExamineStatus() {
        return expelExamineStatus;
    }

    public void setExpelExamineStatus(int expelExamineStatus) {
        this.expelExamineStatus = expelExamineStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; any field added to Plan must be
        // written and read at the same position in both.
        dest.writeLong(planCreateTime);
        dest.writeString(eventName);
        dest.writeInt(planId);
        dest.writeString(planStatus);
        dest.writeString(planContent);
        dest.writeBoolean(isSelect);
        dest.writeInt(expelExamineStatus);
    }

    /**
     * Returns the same static CREATOR instance, not a new factory.
     */
    public static Creator<Plan> getCREATOR() {
        return CREATOR;
    }


    /**
     * 计划详细信息
     */


    public PlanDetailsInfoBean getPlanDetailedInfo() {
        return planDetailedInfo;
    }

    public void setPlanDetailedInfo(PlanDetailsInfoBean planDetailedInfo) {
        this.planDetailedInfo = planDetailedInfo;
    }

    /**
     * Plain detail holder with no Parcelable support of its own. Its planId, planContent and
     * planStatus are independent of the same-named fields in the enclosing Plan, and no method
     * keeps them in step.
     */
    public static class PlanDetailsInfoBean {
        private int matchStartStatus;
        private int homeTeamScore;
        private int awayTeamScore;
        private String count;
        private String homeTeamLogoUrl;    //主队logo
        private String awayTeamLogoUrl;    //客队logo
        private String startTime;          //赛事开始时间
        private String playTypeContent;
        private String planContent;
        private int playType;
        private String homeTeam;           //主队名称
        private String awayTeam;           //客队名称
        private String currentRecommend;
        /**
         * createTimestamp is a long while startTimestamp below is a String, so comparing creation
         * and start times means parsing the string first.
         */
        private long createTimestamp;
        private String leagueMatch;
        private String startTimestamp;
        private int authorUid;
        private int eventId;
        private String username;
        private String planStatus;
        private String matchName;
        private String timeDistance;
        private String sportsType;
        private String userInfo;
        /**
         * isSelected is an int flag stored as given; nothing here limits it to 0 or 1.
         */
        private int isSelected;
        private String planTitle;
        private String winRate;
        private int payFlag;
        /**
         * payDiamond is stored separately from payFlag, and hasNeedPay does not read it.
         */
        private int payDiamond;
        private int planId;
        private int loginUserPayFlag;

        // 该计划是否已购买，是否需要支付
        public boolean hasNeedPay() {
            // Reads the login state on each call rather than caching it, so the answer follows a
            // sign-in or sign-out that happens between calls.
            boolean isLogin = SignOutUtil.getIsLogin();
            // 自己是作者时不需要支付
            if (isLogin && SignOutUtil.getUserId().equals(String.valueOf(authorUid))) {
                return false;
            }
            // Payment is needed only when payFlag is exactly 1 and loginUserPayFlag is exactly 0.
            // For example, payFlag 1 with loginUserPayFlag 0 gives true, payFlag 1 with
            // loginUserPayFlag 1 gives false, and payFlag 0 gives false whatever the other flag
            // holds; a payFlag of 2 also gives false.
            return getPayFlag() == 1 && getLoginUserPayFlag() == 0;
        }

        public int getLoginUserPayFlag() {
            return loginUserPayFlag;
        }

        public void setLoginUserPayFlag(int loginUserPayFlag) {
            this.loginUserPayFlag = loginUserPayFlag;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public int getPayDiamond() {
            return payDiamond;
        }

        public void setPayDiamond(int payDiamond) {
            this.payDiamond = payDiamond;
        }

        public String getCurrentRecommend() {
            return currentRecommend;
        }

        public void setCurrentRecommend(String currentRecommend) {
            this.currentRecommend = currentRecommend;
        }

        public int getMatchStartStatus() {
            return matchStartStatus;
        }

        public void setMatchStartStatus(int matchStartStatus) {
            this.matchStartStatus = matchStartStatus;
        }

        public int getHomeTeamScore() {
            return homeTeamScore;
        }

        public void setHomeTeamScore(int homeTeamScore) {
            this.homeTeamScore = homeTeamScore;
        }

        public int getAwayTeamScore() {
            return awayTeamScore;
        }

        public void setAwayTeamScore(int awayTeamScore) {
            this.awayTeamScore = awayTeamScore;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getPlanContent() {
            return planContent;
        }

        public void setPlanContent(String planContent) {
            this.planContent = planContent;
        }

        public String getPlayTypeContent() {
            return playTypeContent;
        }

        public void setPlayTypeContent(String playTypeContent) {
            this.playTypeContent = playTypeContent;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getHomeTeamLogoUrl() {
            return homeTeamLogoUrl;
        }

        public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
            this.homeTeamLogoUrl = homeTeamLogoUrl;
        }

        public String getPlanAnalysis() {
            return planAnalysis;
        }

        public void setPlanAnalysis(String planAnalysis) {
            this.planAnalysis = planAnalysis;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        /**
         * Declared after its accessors; Java resolves fields anywhere in the class body, so moving
         * this line does not change behavior.
         */
        private String planAnalysis;    //计划分析

        public String getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public String getAwayTeamLogoUrl() {
            return awayTeamLogoUrl;
        }

        public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
            this.awayTeamLogoUrl = awayTeamLogoUrl;
        }

        public String getLeagueMatch() {
            return leagueMatch;
        }

        public void setLeagueMatch(String leagueMatch) {
            this.leagueMatch = leagueMatch;
        }

        public String getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(String awayTeam) {
            this.awayTeam = awayTeam;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getAuthorUid() {
            return authorUid;
        }

        public void setAuthorUid(int authorUid) {
            this.authorUid = authorUid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSportsType() {
            return sportsType;
        }

        public void setSportsType(String sportsType) {
            this.sportsType = sportsType;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }


        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }
}
