/*
 * Groups a list of HotInfoListBean entries, a HotBannerBean, a HomeTeamDynamic and the int
 * hasNextMark, with plain accessors and no logic.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class HotInfoList {

    private int hasNextMark;
    private List<HotInfoListBean> hotInfoList;
    private HotBannerBean hotBanner;

    /**
     * Stored and returned by reference; it stays null when never set.
     */
    private HomeTeamDynamic teamInfo;//战队拼接

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<HotInfoListBean> getHotInfoList() {
        return hotInfoList;
    }

    public void setHotInfoList(List<HotInfoListBean> hotInfoList) {
        this.hotInfoList = hotInfoList;
    }

    public HotBannerBean getHotBanner() {
        return hotBanner;
    }

    public void setHotBanner(HotBannerBean hotBanner) {
        this.hotBanner = hotBanner;
    }

    public HomeTeamDynamic getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(HomeTeamDynamic teamInfo) {
        this.teamInfo = teamInfo;
    }
}
