/*
 * Carries two lists of live goods items with the same element type, one under scareBuyingList and
 * one under goodGiftList; either list stays null until it is set.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class YellowCarList {

    private List<LiveGoodsListBean> scareBuyingList;
    private List<LiveGoodsListBean> goodGiftList;

    public List<LiveGoodsListBean> getScareBuyingList() {
        return scareBuyingList;
    }

    public void setScareBuyingList(List<LiveGoodsListBean> scareBuyingList) {
        this.scareBuyingList = scareBuyingList;
    }

    public List<LiveGoodsListBean> getGoodGiftList() {
        return goodGiftList;
    }

    public void setGoodGiftList(List<LiveGoodsListBean> goodGiftList) {
        this.goodGiftList = goodGiftList;
    }
}
