/*
 * Holds the header data of a circle: owner details, a medal URL, display strings such as heat and
 * isShowFans, the circle's avatar, background, type name, name, id, sort value and join flag. A
 * nested RelateInfo carries post and fan totals. Both classes are Serializable, so an instance can
 * be written whole through Java serialization, which works only while RelateInfo stays
 * Serializable too. toString prints the circle fields together with RelateInfo's own toString, and
 * nothing else here has logic.
 */
package com.ixvodor.live.modle.response;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialization runtime derives one from the class
 * structure. Adding, removing or retyping members changes it, and data written before the change
 * can no longer be read back.
 */
public class ReplyCircleHeaderInfoMode implements Serializable{

    private String owner;
    private int hasOwner;
    private String medalResourceUrl;
    /**
     * isShowFans and heat are Strings while hasOwner and isJoinCircle are ints, so a flag check
     * here needs a string comparison and one there needs an int comparison.
     */
    private String isShowFans;
    private String heat;
    private String circleAvatar;
    private String circleBackgroundImage;
    private String circleTypeName;
    private String circleName;
    private int circleId;
    private int circleSort;
    private int isJoinCircle;
    private RelateInfo relateInfo;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getHasOwner() {
        return hasOwner;
    }

    public void setHasOwner(int hasOwner) {
        this.hasOwner = hasOwner;
    }

    public String getMedalResourceUrl() {
        return medalResourceUrl;
    }

    public void setMedalResourceUrl(String medalResourceUrl) {
        this.medalResourceUrl = medalResourceUrl;
    }

    public String getIsShowFans() {
        return isShowFans;
    }

    public void setIsShowFans(String isShowFans) {
        this.isShowFans = isShowFans;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getCircleAvatar() {
        return circleAvatar;
    }

    public void setCircleAvatar(String circleAvatar) {
        this.circleAvatar = circleAvatar;
    }

    public String getCircleBackgroundImage() {
        return circleBackgroundImage;
    }

    public void setCircleBackgroundImage(String circleBackgroundImage) {
        this.circleBackgroundImage = circleBackgroundImage;
    }

    public String getCircleTypeName() {
        return circleTypeName;
    }

    public void setCircleTypeName(String circleTypeName) {
        this.circleTypeName = circleTypeName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getCircleSort() {
        return circleSort;
    }

    public void setCircleSort(int circleSort) {
        this.circleSort = circleSort;
    }

    public int getIsJoinCircle() {
        return isJoinCircle;
    }

    public void setIsJoinCircle(int isJoinCircle) {
        this.isJoinCircle = isJoinCircle;
    }

    public RelateInfo getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfo relateInfo) {
        this.relateInfo = relateInfo;
    }

    @Override
    public String toString() {
        // Lists only the circle fields and relateInfo, leaving out owner, hasOwner,
        // medalResourceUrl, isShowFans and heat. A null relateInfo prints as relateInfo=null, and
        // string fields are quoted, so a null name shows as circleName='null'.
        return "ReplyCircleHeaderInfoMode{" +
                "circleAvatar='" + circleAvatar + '\'' +
                ", circleBackgroundImage='" + circleBackgroundImage + '\'' +
                ", circleTypeName='" + circleTypeName + '\'' +
                ", circleName='" + circleName + '\'' +
                ", circleId=" + circleId +
                ", circleSort=" + circleSort +
                ", isJoinCircle=" + isJoinCircle +
                ", relateInfo=" + relateInfo +
                '}';
    }

    public static class RelateInfo implements Serializable {

        /**
         * Totals are kept as Strings, so summing or comparing them needs parsing first; as text,
         * "12" sorts before "9".
         */
        private String postsTotal;
        private String fansTotal;

        public void setPostsTotal(String postsTotal){
            this.postsTotal = postsTotal;
        }
        public void setFansTotal(String fansTotal){
            this.fansTotal = fansTotal;
        }

        public String getPostsTotal() {
            return postsTotal;
        }

        public String getFansTotal() {
            return fansTotal;
        }

        @Override
        public String toString() {
            return "RelateInfo{" +
                    "postsTotal='" + postsTotal + '\'' +
                    ", fansTotal='" + fansTotal + '\'' +
                    '}';
        }
    }
}
