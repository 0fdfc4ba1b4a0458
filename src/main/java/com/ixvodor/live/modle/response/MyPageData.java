package com.ixvodor.live.modle.response;

import java.util.List;

public class MyPageData {
    private UserInfoBean userInfo;
    private List<AttentionList> attentionList;
    private List<UserOptionsImagesList> userOptionsImagesList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionList> attentionList) {
        this.attentionList = attentionList;
    }

    public List<UserOptionsImagesList> getUserOptionsImagesList() {
        return userOptionsImagesList;
    }

    public void setUserOptionsImagesList(List<UserOptionsImagesList> userOptionsImagesList) {
        this.userOptionsImagesList = userOptionsImagesList;
    }
}
