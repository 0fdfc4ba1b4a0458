/*
 * Fills one row per awarded record with the user name, prize name and prize count, and turns the
 * numeric prize status into a text label.
 */
package com.ixvodor.live.ui.guessing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AwardedRecord;

import java.util.List;

public class AwardRecordAdapter extends BaseQuickAdapter<AwardedRecord, BaseViewHolder> {

    private Context mContext;

    public AwardRecordAdapter( List<AwardedRecord> data, Context mContext) {
        super(R.layout.item_award_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardedRecord item) {
        helper.setText(R.id.userName, item.getUserName());
        helper.setText(R.id.prizeName, item.getPrizeName());
        helper.setText(R.id.prizeNum, item.getPrizeNum());

        // Status 1 reads 已派发 and 0 reads 未派发. Any other value, for example -1 or 2, falls to 无效.
        if (item.getPrizeStatus() == 1) {
            helper.setText(R.id.prizeStatus, "已派发");
        } else if (item.getPrizeStatus() == 0) {
            helper.setText(R.id.prizeStatus, "未派发");
        } else {
            helper.setText(R.id.prizeStatus, "无效");
        }
    }
}
