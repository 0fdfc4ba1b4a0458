/*
 * Bundles one UserInfoBean with a list of AttentionList entries and a list of
 * UserOptionsImagesList options, each reachable only through getters.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class MyPageData {
    private UserInfoBean userInfo;
    private List<AttentionList> attentionList;
    private List<UserOptionsImagesList> userOptionsImagesList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public List<UserOptionsImagesList> getUserOptionsImagesList() {
        return userOptionsImagesList;
    }
}
