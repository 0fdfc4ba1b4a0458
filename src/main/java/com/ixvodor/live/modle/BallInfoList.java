package com.ixvodor.live.modle;

import java.util.List;

public class BallInfoList {
    private int hasNextMark;
    private List<HotInfoListBean> ballInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<HotInfoListBean> getBallInfoList() {
        return ballInfoList;
    }

    public void setBallInfoList(List<HotInfoListBean> ballInfoList) {
        this.ballInfoList = ballInfoList;
    }
}
