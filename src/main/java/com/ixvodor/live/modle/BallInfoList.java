/*
 * Wraps a list of HotInfoListBean items with an int hasNextMark value; both are read-only.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class BallInfoList {
    private int hasNextMark;
    private List<HotInfoListBean> ballInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<HotInfoListBean> getBallInfoList() {
        return ballInfoList;
    }
}
