/*
 * Serializable so it can travel in an Intent extra. Every field is mutable and starts as null or
 * false, so a freshly built instance neither skips the password check nor opens the vote.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

/**
 * 进入房间时带的额外参数（Intent 的 "roomExtra"）：skipPwd 跳过密码校验，openAnswer 进入后打开问答投票
 */
public class RoomExtra implements Serializable {
    private String pwd;
    private boolean skipPwd;
    private boolean openAnswer;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isSkipPwd() {
        return skipPwd;
    }

    public void setSkipPwd(boolean skipPwd) {
        this.skipPwd = skipPwd;
    }

    public boolean isOpenAnswer() {
        return openAnswer;
    }

    public void setOpenAnswer(boolean openAnswer) {
        this.openAnswer = openAnswer;
    }
}
