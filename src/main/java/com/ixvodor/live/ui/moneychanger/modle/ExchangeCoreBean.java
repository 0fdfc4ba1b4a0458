/*
 * Holds one month's exchange figures (quota, count and two sums) and several lists of reward beans
 * for an exchange screen. Most list getters return a new empty list in place of null, so callers
 * can loop over the result without a null check. getExclusiveRewardItemList builds its result
 * lazily from exclusiveRewardList, putting beans of the same exclusive type into one
 * ExclusiveRewardItem. It relies on ExclusiveRewardItem equality, which compares only the type.
 */
package com.ixvodor.live.ui.moneychanger.modle;

import com.ixvodor.live.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCoreBean {

    private long monthExchangeQuota;
    private long monthExchangeCount;
    private long monthSumQemstone;
    private long monthSumLottery;
    private List<ExchangeRewardBean> firstExchangeList;
    private List<ExchangeRewardBean> againExchangeList;
    private List<ExchangeRewardBean> monthExchangeList;
    private List<ExchangeRewardBean> exchangeRewardList;
    private List<ExchangeRewardBean> giftRecommend;
    private List<ExchangeRewardBean> exclusiveRewardList;
    /**
     * Starts empty and is only filled by getExclusiveRewardItemList. Once it has contents, a later
     * setExclusiveRewardList is not grouped again.
     */
    private List<ExclusiveRewardItem> exclusiveRewardItemList = new ArrayList<>();


    private String king;
    private String circleOwner;

    /**
     * Grouping runs only while the cached list is empty, so repeated calls return the same list
     * and do not add the beans twice. For each bean, a probe item of its type is passed to
     * ListUtil.getObj. A null result means no bucket exists for that type yet, so a new one is
     * appended. The bean then goes into whichever bucket was found or created. Buckets keep the
     * order in which their type first appears.
     */
    public List<ExclusiveRewardItem> getExclusiveRewardItemList() {
        if (ListUtil.isEmpty(exclusiveRewardItemList)) {
            if (!ListUtil.isEmpty(exclusiveRewardList)) {
                for (ExchangeRewardBean exchangeRewardBean : exclusiveRewardList) {
                    ExclusiveRewardItem exclusiveRewardItem = ListUtil.getObj(exclusiveRewardItemList, new ExclusiveRewardItem(exchangeRewardBean.getExclusiveType()));
                    if (exclusiveRewardItem == null) {
                        exclusiveRewardItem = new ExclusiveRewardItem(exchangeRewardBean.getExclusiveType());
                        exclusiveRewardItemList.add(exclusiveRewardItem);
                    }
                    exclusiveRewardItem.getExchangeRewardBeans().add(exchangeRewardBean);
                }
            }
        }
        return exclusiveRewardItemList;
    }

    /**
     * Unlike the other list getters, this returns null as it is when the list was never set.
     */
    public List<ExchangeRewardBean> getExclusiveRewardList() {
        return exclusiveRewardList;
    }

    public void setExclusiveRewardList(List<ExchangeRewardBean> exclusiveRewardList) {
        this.exclusiveRewardList = exclusiveRewardList;
    }

    public String getKing() {
        return king;
    }

    public void setKing(String king) {
        this.king = king;
    }

    public String getCircleOwner() {
        return circleOwner;
    }

    public void setCircleOwner(String circleOwner) {
        this.circleOwner = circleOwner;
    }


    public long getMonthExchangeQuota() {
        return monthExchangeQuota;
    }

    public void setMonthExchangeQuota(long monthExchangeQuota) {
        this.monthExchangeQuota = monthExchangeQuota;
    }

    public long getMonthExchangeCount() {
        return monthExchangeCount;
    }

    public void setMonthExchangeCount(long monthExchangeCount) {
        this.monthExchangeCount = monthExchangeCount;
    }

    public long getMonthSumQemstone() {
        return monthSumQemstone;
    }

    public void setMonthSumQemstone(long monthSumQemstone) {
        this.monthSumQemstone = monthSumQemstone;
    }

    public long getMonthSumLottery() {
        return monthSumLottery;
    }

    public void setMonthSumLottery(long monthSumLottery) {
        this.monthSumLottery = monthSumLottery;
    }

    /**
     * The empty list returned for a null field is not stored, so items added to it are lost. The
     * four getters below follow the same pattern.
     */
    public List<ExchangeRewardBean> getFirstExchangeList() {
        return firstExchangeList == null ? new ArrayList<>() : firstExchangeList;
    }

    public void setFirstExchangeList(List<ExchangeRewardBean> firstExchangeList) {
        this.firstExchangeList = firstExchangeList;
    }

    public List<ExchangeRewardBean> getAgainExchangeList() {
        return againExchangeList == null ? new ArrayList<>() : againExchangeList;
    }

    public void setAgainExchangeList(List<ExchangeRewardBean> againExchangeList) {
        this.againExchangeList = againExchangeList;
    }

    public List<ExchangeRewardBean> getMonthExchangeList() {
        return monthExchangeList == null ? new ArrayList<>() : monthExchangeList;
    }

    public void setMonthExchangeList(List<ExchangeRewardBean> monthExchangeList) {
        this.monthExchangeList = monthExchangeList;
    }

    public List<ExchangeRewardBean> getExchangeRewardList() {
        return exchangeRewardList == null ? new ArrayList<>() : exchangeRewardList;
    }

    public void setExchangeRewardList(List<ExchangeRewardBean> exchangeRewardList) {
        this.exchangeRewardList = exchangeRewardList;
    }

    public List<ExchangeRewardBean> getGiftRecommend() {
        return giftRecommend == null ? new ArrayList<>() : giftRecommend;
    }

    public void setGiftRecommend(List<ExchangeRewardBean> giftRecommend) {
        this.giftRecommend = giftRecommend;
    }
}
