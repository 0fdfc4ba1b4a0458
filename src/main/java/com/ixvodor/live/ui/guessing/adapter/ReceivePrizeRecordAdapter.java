/*
 * Lists prize-claim records, each row showing the prize name, a distribution status, the room
 * owner with room title, and the claim time. For one combination of prize type and delivery
 * status, the status text is replaced by an address-entry button that opens PrizeOrderActivity
 * with the record's draw id and prize type.
 */
package com.ixvodor.live.ui.guessing.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessPrizeReceiveRecord;
import com.ixvodor.live.ui.activity.luckdraw.PrizeOrderActivity;

import java.util.List;

public class ReceivePrizeRecordAdapter extends BaseQuickAdapter<GuessPrizeReceiveRecord.PrizeReceiveRecord, BaseViewHolder> {

    private Context mContext;
    public ReceivePrizeRecordAdapter(List<GuessPrizeReceiveRecord.PrizeReceiveRecord> items, Context mContext) {
        super(R.layout.item_receive_prize_record, items);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, GuessPrizeReceiveRecord.PrizeReceiveRecord prizeReceiveRecord) {
        helper.setText(R.id.prizeName, prizeReceiveRecord.getPrizeName());
        // Reset on every bind to status shown and address button hidden, because a recycled row
        // may still carry the swapped state of an earlier record.
        helper.setGone(R.id.prizeStatus, true);
        helper.setGone(R.id.deliverStatus, false);
        //0未派发 1已派发 其余无效
        if (prizeReceiveRecord.getPrizeStatus() == 0) {
            helper.setText(R.id.prizeStatus, "未派发");
        } else if (prizeReceiveRecord.getPrizeStatus() == 1) {
            helper.setText(R.id.prizeStatus, "已派发");
            // Only a distributed record with prize type 5 and delivery status 4 swaps in the
            // address button; other distributed records keep the distributed label.
            if (prizeReceiveRecord.getPrizeType() == 5 && prizeReceiveRecord.getDeliverStatus() == 4) {
                helper.setGone(R.id.prizeStatus, false);
                helper.setGone(R.id.deliverStatus, true);
                helper.setText(R.id.deliverStatus, "填写地址");
            }
        } else {
            helper.setText(R.id.prizeStatus, "无效");
        }

        // Joins owner name and room title with one space, so name A and title B show as "A B".
        helper.setText(R.id.roomTitle, String.format("%s %s", prizeReceiveRecord.getRoomUserName(), prizeReceiveRecord.getRoomTitle()));
        helper.setText(R.id.receiveTime, prizeReceiveRecord.getReceiveTime());

        // Attached on every bind, even while the button is hidden, and captures this row's record,
        // so a recycled view sends the current record's ids.
        helper.getView(R.id.deliverStatus).setOnClickListener(v-> {
            Intent intent = new Intent();
            intent.putExtra("luckyId", prizeReceiveRecord.getLuckDrawLogId());
            intent.putExtra("lucky_source_type", prizeReceiveRecord.getPrizeType());
            intent.putExtra("isBack", true);
            intent.setClass(mContext, PrizeOrderActivity.class);
            mContext.startActivity(intent);

        });



    }
}
