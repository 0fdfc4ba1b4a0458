/*
 * Binds each betting option of one guess to a row, choosing between two layouts from the guess's
 * status pair: a plain name chip, or a panel with bet count, share bar and an optional winner
 * mark. The guess-level state comes from setGuessInfo and must be set before rows are bound,
 * because convert reads it without a null check. Each branch sets visibility, selection and
 * background explicitly, so a recycled row never keeps the previous option's look.
 */
package com.ixvodor.live.ui.guessing.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessListBean;

import java.util.List;

public class OptionListAdapter extends BaseQuickAdapter<GuessListBean.DataListBean.GuessInfoBean.OptionListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Shared by all rows; each row's option id is compared against this guess's chosen option id
     * and winning option id.
     */
    private GuessListBean.DataListBean.GuessInfoBean guessInfo;

    public void setGuessInfo(GuessListBean.DataListBean.GuessInfoBean guessInfo) {
        this.guessInfo = guessInfo;
    }

    public OptionListAdapter(List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionInfo, Context mContext) {
        super(R.layout.item_option_list, optionInfo);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessListBean.DataListBean.GuessInfoBean.OptionListBean optionInfo) {

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        int guessStatus = guessInfo.getGuessStatus();
        int guessResultStatus = guessInfo.getGuessResultStatus();
        // Only the pair of guess status 1 with result status 3 gives the name-only layout; any
        // other pair, such as status 5, falls to the detailed layout below.
        if (guessStatus == 1 && guessResultStatus == 3) {
            helper.setGone(R.id.optionInfoLayout, false);
            helper.setGone(R.id.progress_bar, false);
            helper.setGone(R.id.name, true);
            helper.setText(R.id.name, optionInfo.getLabelName());
            if (optionInfo.getOptionId() == guessInfo.getUserChooseOptionId()) {
                helper.getView(R.id.optionLayout).setBackgroundResource(R.drawable.option_select_bg);
                helper.getView(R.id.name).setSelected(true);
            } else {
                helper.getView(R.id.optionLayout).setBackgroundResource(R.drawable.option_default_bg);
                helper.getView(R.id.name).setSelected(false);
            }
        } else {
            helper.setGone(R.id.optionInfoLayout, true);
            helper.setGone(R.id.progress_bar, true);
            helper.setGone(R.id.name, false);
            helper.setText(R.id.optionName, optionInfo.getLabelName());
            helper.setText(R.id.total, String.format("%s人投注", optionInfo.getBetNumber()));

            if (optionInfo.getOptionId() == guessInfo.getUserChooseOptionId()) {
                helper.getView(R.id.optionLayout).setBackgroundResource(R.drawable.option_bet_bg);
                helper.getView(R.id.optionName).setSelected(true);
                helper.getView(R.id.total).setSelected(true);
                // The chosen option fills the primary progress and clears the secondary, while
                // other options do the reverse, so a ratio of 40 fills the same length on either
                // track and only the drawn layer differs.
                progressBar.setProgress(optionInfo.getPortionRatio());
                progressBar.setSecondaryProgress(0);
            } else {
                helper.getView(R.id.optionLayout).setBackgroundResource(R.drawable.option_default_bg);
                helper.getView(R.id.optionName).setSelected(false);
                helper.getView(R.id.total).setSelected(false);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(optionInfo.getPortionRatio());
            }
            //已开奖
            if (guessStatus == 5 && optionInfo.getOptionId() == guessInfo.getGuessWinOptionId()) {
                // 开奖选项
                helper.setGone(R.id.selectionMark, true);
            } else {
                // Hidden in every other case, including the winning option before the guess
                // reaches status 5.
                helper.setGone(R.id.selectionMark, false);
            }
        }

    }
}
