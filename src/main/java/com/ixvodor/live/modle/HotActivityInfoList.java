package com.ixvodor.live.modle;

import java.util.List;

public class HotActivityInfoList {
    private List<HotInfoListBean> hotActivesInfoList;
    private int hasNextMark;

    public List<HotInfoListBean> getHotActivesInfoList() {
        return hotActivesInfoList;
    }

    public void setHotActivesInfoList(List<HotInfoListBean> hotActivesInfoList) {
        this.hotActivesInfoList = hotActivesInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
