/*
 * Fills each lucky-draw record row with its date, activity name and diamond amount. Rows alternate
 * between two backgrounds by position. The result is shown as a win in green or a non-win in red.
 */
package com.ixvodor.live.ui.myaccount;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AllLuckDrawRecord;

import java.util.List;

public class AllLuckDrawRecordAdapter extends BaseQuickAdapter<AllLuckDrawRecord, BaseViewHolder> {
    public AllLuckDrawRecordAdapter(List<AllLuckDrawRecord> list) {
        super(R.layout.item_all_luck_draw_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllLuckDrawRecord item) {

        // Odd positions get bg_pressed_1 and even ones get bg_pressed. For example, positions 0, 1
        // and 2 show bg_pressed, bg_pressed_1 and bg_pressed.
        if (helper.getAdapterPosition() % 2 != 0) {
            helper.getView(R.id.itemLayout).setBackgroundResource(R.drawable.bg_pressed_1);
        } else {
            helper.getView(R.id.itemLayout).setBackgroundResource(R.drawable.bg_pressed);
        }

        helper.setText(R.id.luckyDate, item.getLuckyDate());
        helper.setText(R.id.activityName, item.getActivityName());
        helper.setText(R.id.consumerDiamond, item.getConsumerDiamond());
        TextView luckyResult = (TextView) helper.getView(R.id.luckyResult);
        // Only a value of 1 counts as a win. Any other value, including 0 or an unexpected code,
        // shows the red non-win text.
        if (item.getLuckyResult() == 1) {
            helper.setText(R.id.luckyResult, "中奖");
            luckyResult.setTextColor(Color.parseColor("#33CC14"));
        } else {
            helper.setText(R.id.luckyResult, "未中奖");
            luckyResult.setTextColor(Color.parseColor("#FF454F"));
        }
    }
}
