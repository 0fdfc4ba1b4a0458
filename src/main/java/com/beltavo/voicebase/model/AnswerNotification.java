/*
 * Carries one entry of the scrolling notification bar as plain data. The type value is the only
 * thing that tells the kinds of entry apart. The other fields cover the answer-vote text, the
 * reward, the winners, and one nested payload each for red-envelope rain, gashapon wins and family
 * room entries. Nothing here checks that the fields matching a type are actually filled in.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.model.message.RERWinContent;
import java.util.List;

/**
 * 滚动通知条的一条：有奖问答投票、红包雨、扭蛋机中奖、家族入房等
 */
public class AnswerNotification {
    private int type;
    private String roomId;
    private String userName;
    private String answerContent;
    private String rewardName;
    private int rewardNum;
    /**
     * Winners to show for the entry; it stays null unless it is set.
     */
    private List<WinningAnswers.UserInfo> usernameList;
    private RERWinContent rerWinContent;
    private TwistedEggMachine twistedEggMachine;
    /**
     * Like rerWinContent and twistedEggMachine, this payload has a setter but no getter in this
     * class.
     */
    private JoinRoomEffects joinRoomEffects;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public List<WinningAnswers.UserInfo> getUsernameList() {
        return usernameList;
    }

    public void setUsernameList(List<WinningAnswers.UserInfo> usernameList) {
        this.usernameList = usernameList;
    }

    public void setRerWinContent(RERWinContent rerWinContent) {
        this.rerWinContent = rerWinContent;
    }

    public void setTwistedEggMachine(TwistedEggMachine twistedEggMachine) {
        this.twistedEggMachine = twistedEggMachine;
    }

    public void setJoinRoomEffects(JoinRoomEffects joinRoomEffects) {
        this.joinRoomEffects = joinRoomEffects;
    }
}
