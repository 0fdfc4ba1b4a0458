/*
 * Holds one prize entry for a guess (name, prompt title, image, guess id, receive status and
 * template prize id) with plain accessors and no checks.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java computes one from the class's shape.
 * Adding, removing or retyping a field makes instances serialized earlier fail to deserialize.
 */
public class GuessPrizeInfo implements Serializable {
    private String prizeName;//奖品名称
    private String promptTitle;//提示标题
    private String prizeImg;//奖品图片
    private int guessId;//竞猜id
    private int receiveStatus;//领取状态  领取状态 0未达到，1可领取，2已领取，3已补偿
    private int templateTabId;//模板奖品id


    public int getTemplateTabId() {
        return templateTabId;
    }

    public void setTemplateTabId(int templateTabId) {
        this.templateTabId = templateTabId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public int getGuessId() {
        return guessId;
    }

    public void setGuessId(int guessId) {
        this.guessId = guessId;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
