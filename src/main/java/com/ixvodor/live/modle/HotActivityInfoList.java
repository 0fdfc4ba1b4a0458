/*
 * One page of hot activity entries as HotInfoListBean items with an int hasNextMark; BallInfoList
 * uses the same item type.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class HotActivityInfoList {
    private List<HotInfoListBean> hotActivesInfoList;
    private int hasNextMark;

    public List<HotInfoListBean> getHotActivesInfoList() {
        return hotActivesInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }
}
