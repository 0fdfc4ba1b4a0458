/*
 * Binds reward-claim records: the item icon with a placeholder, the name, the task, the exchange
 * time, and a status label derived from the status code. Tapping a row whose status is 4 opens
 * ReceiveRewardActivity with the record's task id, icon, name and task as extras. Taps on rows
 * with any other status do nothing.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.ReceiveRewardActivity;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeGetRecordsBean;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class GetRecordsAdapter extends BaseQuickAdapter<ExchangeGetRecordsBean.ExchangeGetRecordsList, BaseViewHolder> {
    public GetRecordsAdapter(List<ExchangeGetRecordsBean.ExchangeGetRecordsList> data) {
        super(R.layout.item_get_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeGetRecordsBean.ExchangeGetRecordsList item) {
        GlideUtil.setImg(mContext, item.getIcon(), (ImageView) helper.getView(R.id.icon), R.mipmap.icon_placeholder);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.task, item.getTask());
        helper.setText(R.id.time, String.format("兑换时间:%s", item.getTime()));
        //1已发放 2发放中 3拒绝发放 4填写地址
        helper.setTextColor(R.id.status, Color.parseColor("#999999"));
        // Grey is set first as the default so a recycled row that was status 1 does not keep the
        // red color, and only status 1 overrides it. A status outside 1 to 4 sets no text.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.status, Color.parseColor("#EC382A"));
            helper.setText(R.id.status, "已发放");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.status,"发放中");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.status,"拒绝发放");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.status,"填写地址 >");
        }
        // Each bind replaces the row's listener with one tied to the current record, and the
        // status is checked when the tap happens.
        helper.itemView.setOnClickListener((v) -> {
            if (item.getStatus() == 4) {
                //填写地址
                Intent intent = new Intent();
                intent.putExtra("taskId", item.getTaskId());
                intent.putExtra("image", item.getIcon());
                // getName is sent under the key reward and getTask under the key name.
                intent.putExtra("reward", item.getName());
                intent.putExtra("name", item.getTask());
                intent.setClass(mContext, ReceiveRewardActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
