/*
 * Binds reward-task rows with no missing-condition hint. Each row shows the reward, the name, an
 * optional remaining time with no prefix, an achieved or not-achieved status, and a receiveStatus
 * label chosen by task type. Types 1 and 2 use 点击抽奖 as the achieved label, types 3 to 5 use 点击领取,
 * and any other type sets no label. Whether the button is enabled depends only on receiveStatus.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRewardBean;

import java.util.List;

public class FirstExchangeRewardAdapter extends BaseQuickAdapter<ExchangeRewardBean, BaseViewHolder> {
    public FirstExchangeRewardAdapter(List<ExchangeRewardBean> data) {
        super(R.layout.item_first_exchange_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRewardBean item) {
        helper.setText(R.id.reward, item.getReward());
        helper.setText(R.id.name, item.getName());
        // A null or empty surplusTime hides the view. The else branch restores VISIBLE for
        // recycled rows.
        if (TextUtils.isEmpty(item.getSurplusTime())) {
            helper.getView(R.id.surplusTime).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.surplusTime, item.getSurplusTime());
            helper.getView(R.id.surplusTime).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.taskStatus, item.getTaskStatus() == 1 ? "已达成" : "未达成");
        helper.getView(R.id.taskStatus).setSelected(item.getTaskStatus() == 1);
        //任务类型
        if (item.getType() == 1) {
            // Example: type 1 with taskStatus 1 and receiveStatus 1 gives 领取成功. taskStatus 1 with
            // any other receiveStatus keeps 点击抽奖, and any taskStatus other than 1 gives 前往兑换.
            String receiveText = "点击抽奖";
            if (item.getTaskStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    receiveText = "领取成功";
                }
            } else {
                receiveText = "前往兑换";
            }
            helper.setText(R.id.receiveStatus, receiveText);
        } else if (item.getType() == 2) {
            String receiveText = "点击抽奖";
            if (item.getTaskStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    receiveText = "领取成功";
                }
            } else {
                receiveText = "前往兑换";
            }
            helper.setText(R.id.receiveStatus, receiveText);
        } else if (item.getType() == 3) {
            // Types 3, 4 and 5 follow the same pattern with 点击领取 as the default label for an
            // achieved task.
            String receiveText = "点击领取";
            if (item.getTaskStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    receiveText = "领取成功";
                }
            } else {
                receiveText = "前往兑换";
            }
            helper.setText(R.id.receiveStatus, receiveText);
        } else if (item.getType() == 4) {
            String receiveText = "点击领取";
            if (item.getTaskStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    receiveText = "领取成功";
                }
            } else {
                receiveText = "前往兑换";
            }
            helper.setText(R.id.receiveStatus, receiveText);
        } else if (item.getType() == 5) {
            String receiveText = "点击领取";
            if (item.getTaskStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    receiveText = "领取成功";
                }
            } else {
                receiveText = "前往兑换";
            }
            helper.setText(R.id.receiveStatus, receiveText);
        }
        // Enabling ignores type and taskStatus. A row with receiveStatus 2 is enabled whatever its
        // label says.
        helper.getView(R.id.receiveStatus).setEnabled(item.getReceiveStatus() == 2);
        helper.getView(R.id.receiveStatus).setOnClickListener((v) -> {

        });
    }
}
