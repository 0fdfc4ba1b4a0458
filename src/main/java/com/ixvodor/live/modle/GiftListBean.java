/*
 * Carries one gift entry (id, name, value, image URL, two counters, a selection flag and two
 * effect-animation URLs) through plain getters and setters, with no checks and no derived values.
 * Only the two effect URLs carry Gson name mappings; every other getter returns its field exactly
 * as it was last set.
 */
package com.ixvodor.live.modle;

import com.google.gson.annotations.SerializedName;

public class GiftListBean {
    private int giftId;
    private String giftName;
    private int giftValue;
    private String giftImgUrl;
    private int giveLikeNum;
    private int giveCount;
    private boolean isSelect;

    /**
     * When reading JSON, Gson fills this field from either the key "pcSpecialEffectUrl" or the key
     * "pc_svga_file". When writing, it always uses "pcSpecialEffectUrl". If both keys appear in
     * one object, the one processed later wins.
     */
    @SerializedName(value = "pcSpecialEffectUrl", alternate = {"pc_svga_file"})
    private String pcSpecialEffectUrl;//pc礼物瀑布流动画

    /**
     * Same mapping as the field above: "specialEffectUrl" or "svga_file" are accepted on read, and
     * only "specialEffectUrl" is used on write.
     */
    @SerializedName(value ="specialEffectUrl",alternate ={"svga_file"})
    private String specialEffectUrl;//礼物瀑布流动画

    public String getSpecialEffectUrl() {
        return specialEffectUrl;
    }

    public void setSpecialEffectUrl(String specialEffectUrl) {
        this.specialEffectUrl = specialEffectUrl;
    }

    public String getPcSpecialEffectUrl() {
        return pcSpecialEffectUrl;
    }

    public void setPcSpecialEffectUrl(String pcSpecialEffectUrl) {
        this.pcSpecialEffectUrl = pcSpecialEffectUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
