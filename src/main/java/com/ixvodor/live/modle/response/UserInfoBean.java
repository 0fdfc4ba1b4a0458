/*
 * Stores a user's profile and balance values: identity and avatar fields, three long diamond
 * amounts, title and medal resource strings, three experience ints and several king values. Every
 * method is a direct getter or setter, so no value is derived from another and nothing is
 * validated. Fields are declared between accessor groups, which Java permits. The class is not
 * parceled, so field order has no effect.
 */
package com.ixvodor.live.modle.response;

public class UserInfoBean {

    /**
     * diamondsTotal, goldDiamond and redDiamond are three independent long fields. No code here
     * keeps the total equal to the sum of the other two, so setting one leaves the others
     * unchanged.
     */
    private long diamondsTotal;

    public long getGoldDiamond() {
        return goldDiamond;
    }

    public void setGoldDiamond(long goldDiamond) {
        this.goldDiamond = goldDiamond;
    }

    public long getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(long redDiamond) {
        this.redDiamond = redDiamond;
    }

    //黄钻
    private long goldDiamond;
    //红钻
    private long redDiamond;

    /**
     * The title and medal fields each pair a full resource string with a thumb string. They are
     * set and read separately, so one can be null while the other is not.
     */
    private String titleName;
    private String titleResourceUrl;
    private String titleResourceThumbUrl;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleResourceUrl() {
        return titleResourceUrl;
    }

    public void setTitleResourceUrl(String titleResourceUrl) {
        this.titleResourceUrl = titleResourceUrl;
    }

    public String getTitleResourceThumbUrl() {
        return titleResourceThumbUrl;
    }

    public void setTitleResourceThumbUrl(String titleResourceThumbUrl) {
        this.titleResourceThumbUrl = titleResourceThumbUrl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * rate is held as a String; callers that need a number must parse it and handle null or
     * non-numeric text themselves.
     */
    private String rate;

    public String getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(String medalCount) {
        this.medalCount = medalCount;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getMedalResourceUrl() {
        return medalResourceUrl;
    }

    public void setMedalResourceUrl(String medalResourceUrl) {
        this.medalResourceUrl = medalResourceUrl;
    }

    public String getMedalResourceThumbUrl() {
        return medalResourceThumbUrl;
    }

    public void setMedalResourceThumbUrl(String medalResourceThumbUrl) {
        this.medalResourceThumbUrl = medalResourceThumbUrl;
    }

    /**
     * medalCount and medalLevel are strings, so sorting or comparing them as text puts "10" before
     * "9"; numeric use needs parsing first.
     */
    private String medalCount;
    private String medalLevel;
    private String medalResourceUrl;
    private String medalResourceThumbUrl;


    public int getCurrentExperience() {
        return currentExperience;
    }

    public void setCurrentExperience(int currentExperience) {
        this.currentExperience = currentExperience;
    }

    public int getCurrentLevelExperience() {
        return currentLevelExperience;
    }

    public void setCurrentLevelExperience(int currentLevelExperience) {
        this.currentLevelExperience = currentLevelExperience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }

    /**
     * These three ints are stored as received. Nothing checks that currentExperience lies between
     * currentLevelExperience and nextExperience, and any progress figure has to be computed by the
     * caller.
     */
    private int currentExperience;
    private int currentLevelExperience;
    private int nextExperience;
    
    private int uid;
    /**
     * username differs in case from userName in UserCenterInfoResp.UserInfoBean, which gives
     * getUsername here and getUserName there.
     */
    private String username;
    private String level;
    /**
     * signAture keeps this spelling in its field and accessors, so callers use getSignAture and
     * setSignAture.
     */
    private String signAture;
    private int isAnchor;
    private int fansTotal;
    private int attentionTotal;
    private String avatar;
    private String avatarThumbnail;
    /**
     * changedUserName is an int, not a boolean, and its values are not defined here.
     */
    private int changedUserName;
    private int isKing;

    public long getDiamondsTotal() {
        return diamondsTotal;
    }

    public void setDiamondsTotal(long diamondsTotal) {
        this.diamondsTotal = diamondsTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public int getChangedUserName() {
        return changedUserName;
    }

    public void setChangedUserName(int changedUserName) {
        this.changedUserName = changedUserName;
    }

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public int getKingPointsPlanLimit() {
        return kingPointsPlanLimit;
    }

    public void setKingPointsPlanLimit(int kingPointsPlanLimit) {
        this.kingPointsPlanLimit = kingPointsPlanLimit;
    }

    public int getKingLevel() {
        return kingLevel;
    }

    public void setKingLevel(int kingLevel) {
        this.kingLevel = kingLevel;
    }

    public String getKingLevelName() {
        return kingLevelName;
    }

    public void setKingLevelName(String kingLevelName) {
        this.kingLevelName = kingLevelName;
    }

    public int getKingPoints() {
        return kingPoints;
    }

    public void setKingPoints(int kingPoints) {
        this.kingPoints = kingPoints;
    }

    /**
     * kingLevel, kingPoints and kingPointsPlanLimit are separate ints and kingLevelName is a
     * string; no method relates points to level or limit.
     */
    private String kingLevelName;
    private int kingLevel;
    private int kingPoints;

    private int kingPointsPlanLimit;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {

        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSignAture() {
        return signAture;
    }

    public void setSignAture(String signAture) {
        this.signAture = signAture;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

}
