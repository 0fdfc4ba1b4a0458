/*
 * Binds reward-task rows. Each row shows the reward, the name, an optional remaining time, an
 * achieved or not-achieved status, an optional hint of what is still missing, and a receiveStatus
 * button whose label and enabled state depend on task type, task status and receive status. Two
 * settings shape the hint: pageSource, fixed at construction, and type and queryType, set through
 * setType. Button taps are reported through the library's child-click listener, not through a
 * listener on each row.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRewardBean;

import java.util.List;

public class ExchangeRewardAdapter extends BaseQuickAdapter<ExchangeRewardBean, BaseViewHolder> {
    /**
     * pageSource 1 hides the missing-condition hint on every row.
     */
    private int pageSource = 0;
    private int type = 1;
    private int queryType = 1;
    public ExchangeRewardAdapter(List<ExchangeRewardBean> data, int pageSource) {
        super(R.layout.item_exchange_reward, data);
        this.pageSource = pageSource;
    }

    /**
     * Only stores the values and does not refresh rows. Rows already bound keep their old hint
     * until rebound, so callers must notify the adapter themselves.
     */
    public void setType(int type, int queryType) {
        this.type = type;
        this.queryType = queryType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRewardBean item) {
        helper.setText(R.id.reward, item.getReward());
        helper.setText(R.id.name, item.getName());
        if (TextUtils.isEmpty(item.getSurplusTime())) {
            helper.getView(R.id.surplusTime).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.surplusTime, "剩余时间:" + item.getSurplusTime());
            helper.getView(R.id.surplusTime).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.taskStatus, item.getTaskStatus() == 1 ? "已达成" : "未达成");
        helper.getView(R.id.taskStatus).setSelected(item.getTaskStatus() == 1);
        // The hint shows only when all of these hold: the task is not achieved, pageSource is not
        // 1, type is neither 1 nor 2, queryType is not 2, and difference is non-empty. Example:
        // type 3, queryType 1, differenceType 1 and difference 50 give 还差50钻石. Any other
        // differenceType gives the 次兑换 wording.
        if (item.getTaskStatus() == 1 || pageSource == 1) {
            helper.getView(R.id.completionConditionsText).setVisibility(View.GONE);
        } else {
            if (type == 1 || type == 2 || queryType == 2) {
                helper.getView(R.id.completionConditionsText).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getDifference())) {
                    String content = item.getDifferenceType() == 1 ? String.format("还差%s钻石", item.getDifference()) : String.format("还差%s次兑换", item.getDifference());
                    helper.setText(R.id.completionConditionsText, content);
                    helper.getView(R.id.completionConditionsText).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.completionConditionsText).setVisibility(View.GONE);
                }
            }
        }
        //任务类型
        if (!(item.getType() == 1 || item.getType() == 2)) {
            // For task types other than 1 and 2, the label is 前往兑换 until the task is achieved,
            // then 领取成功 if receiveStatus is 1 or 点击领取 otherwise. The button is enabled only when
            // receiveStatus is 2.
            if (item.getType() == 5) {
                String receiveText = "前往兑换";
                if (item.getTaskStatus() == 1) {
                    if (item.getReceiveStatus() == 1) {
                        receiveText = "领取成功";
                    } else {
                        receiveText = "点击领取";
                    }
                }
                helper.setText(R.id.receiveStatus, receiveText);
                helper.getView(R.id.receiveStatus).setEnabled(item.getReceiveStatus() == 2);
            } else {
                String receiveText = "前往兑换";
                if (item.getTaskStatus() == 1) {
                    if (item.getReceiveStatus() == 1) {
                        receiveText = "领取成功";
                    } else {
                        receiveText = "点击领取";
                    }
                }
                helper.setText(R.id.receiveStatus, receiveText);
                helper.getView(R.id.receiveStatus).setEnabled(item.getReceiveStatus() == 2);
            }
        } else {
            // Task types 1 and 2 show 点击抽奖 once achieved and keep the button enabled whatever the
            // receiveStatus.
            String receiveText = "前往兑换";
            if (item.getTaskStatus() == 1) {
                receiveText = "点击抽奖";
            }
            helper.setText(R.id.receiveStatus, receiveText);
            helper.getView(R.id.receiveStatus).setEnabled(true);
        }
        // Registers receiveStatus for child clicks, so taps reach the listener set through
        // setOnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.receiveStatus);
    }
}
