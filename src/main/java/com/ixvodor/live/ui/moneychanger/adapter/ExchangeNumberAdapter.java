/*
 * Renders one row per exchange-ranking entry. Ranks 1 to 3 show as a medal image and every other
 * rank shows as text. Each row also shows a circular avatar, the name, a level icon, an optional
 * reward line and the exchange count. The Context passed in is used only for the avatar image
 * load.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRankingBean;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class ExchangeNumberAdapter extends BaseQuickAdapter<ExchangeRankingBean.ExchangeRankingList, BaseViewHolder> {
    private Context mContext;

    public ExchangeNumberAdapter(List<ExchangeRankingBean.ExchangeRankingList> data, Context mContext) {
        super(R.layout.item_exchange_number, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRankingBean.ExchangeRankingList item) {
        // setGone with true shows a view and false hides it. Each row starts with the image shown
        // and the text hidden, and non-medal ranks flip both. Rows are recycled, so both views
        // must be set on every bind.
        helper.setGone(R.id.rankingImage, true);
        helper.setGone(R.id.rankingText, false);
        if (item.getRanking() == 1) {
            ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.ranking1_icon);
        } else if (item.getRanking() == 2) {
            ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.ranking2_icon);
        } else if (item.getRanking() == 3) {
            ((ImageView) helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.ranking3_icon);
        } else {
            helper.setGone(R.id.rankingImage, false);
            helper.setGone(R.id.rankingText, true);
            // Example: rank 7 hides the image and shows the text 7. Rank 0 or a negative rank also
            // lands in this branch.
            helper.setText(R.id.rankingText, item.getRanking() + "");
        }
        GlideUtil.showNetCircleImg(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.avatar)));
        helper.setText(R.id.name, item.getName());
        ((ImageView) helper.getView(R.id.levelImage)).setImageResource(CommonUtils.getUserLevelIcon(item.getLevel()));
        // A null or empty reward hides rewardText. The else branch must restore VISIBLE because a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getReward())) {
            helper.getView(R.id.rewardText).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rewardText).setVisibility(View.VISIBLE);
            helper.setText(R.id.rewardText, item.getReward());
        }
        // A count of 12 shows as 12次.
        helper.setText(R.id.numberText, item.getCount() + "次");
    }
}
