/*
 * Groups reward beans that share one exclusive type. equals and hashCode use only the type, so two
 * items with the same type but different bean lists count as equal. This lets a freshly built item
 * act as a lookup key for an existing bucket.
 */
package com.ixvodor.live.ui.moneychanger.modle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExclusiveRewardItem {
    private int exclusiveType;
    private List<ExchangeRewardBean> exchangeRewardBeans = new ArrayList<>();

    public ExclusiveRewardItem(){}

    public ExclusiveRewardItem(int exclusiveType) {
        this.exclusiveType = exclusiveType;
    }

    /**
     * Leaves exclusiveType at 0 and keeps a reference to the caller's list rather than a copy.
     */
    public ExclusiveRewardItem(List<ExchangeRewardBean> exchangeRewardBeans) {
        this.exchangeRewardBeans = exchangeRewardBeans;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExclusiveRewardItem that = (ExclusiveRewardItem) obj;
        return exclusiveType == that.exclusiveType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(exclusiveType);
    }

    public int getExclusiveType() {
        return exclusiveType;
    }

    public void setExclusiveType(int exclusiveType) {
        this.exclusiveType = exclusiveType;
    }

    public List<ExchangeRewardBean> getExchangeRewardBeans() {
        return exchangeRewardBeans;
    }

    public void setExchangeRewardBeans(List<ExchangeRewardBean> exchangeRewardBeans) {
        this.exchangeRewardBeans = exchangeRewardBeans;
    }
}
