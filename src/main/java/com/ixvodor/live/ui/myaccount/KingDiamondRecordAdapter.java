/*
 * Fills each gold-diamond record row with its title, signed amount, date and remaining balance. A
 * changeType of 1 means a deduction, shown with a minus sign in red. Any other value is shown with
 * a plus sign in green. For example, changeType 1 with totalcoin 50 displays "-50金钻".
 */
package com.ixvodor.live.ui.myaccount;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GoldenDiamondRecordBean;

import java.util.List;

public class KingDiamondRecordAdapter extends BaseQuickAdapter<GoldenDiamondRecordBean.ListBean, BaseViewHolder> {
    public KingDiamondRecordAdapter(List<GoldenDiamondRecordBean.ListBean> list) {
        super(R.layout.item_king_diamond_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldenDiamondRecordBean.ListBean item) {
        helper.setText(R.id.ikdr_tv_title, item.getActionName());
        helper.setText(R.id.ikdr_tv_amount, String.format("%s%s金钻", item.getChangeType() == 1 ? "-" : "+", item.getTotalcoin()));
        helper.setTextColor(R.id.ikdr_tv_amount, Color.parseColor(item.getChangeType() == 1 ? "#FF3434" : "#00CC00"));
        helper.setText(R.id.ikdr_tv_date, item.getCreateTime());
        helper.setText(R.id.ikdr_tv_balance, String.format("账户剩余：%s金钻", item.getCoin()));
    }
}
