/*
 * Binds each exchange-ranking entry to a ranking-list row: the rank as plain text, a circular
 * avatar, the name, a level icon resolved by CommonUtils, and the monthly exchange count. Every
 * rank, including the top three, is shown as text here.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRankingBean;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class ExchangeRankingListAdapter extends BaseQuickAdapter<ExchangeRankingBean.ExchangeRankingList, BaseViewHolder> {
    private Context mContext;
    public ExchangeRankingListAdapter(List<ExchangeRankingBean.ExchangeRankingList> data, Context mContext) {
        super(R.layout.item_exchange_ranking_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRankingBean.ExchangeRankingList item) {
        helper.setText(R.id.ranking, item.getRanking() + "");
        GlideUtil.showNetCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getName());
        ((ImageView) helper.getView(R.id.level)).setImageResource(CommonUtils.getUserLevelIcon(item.getLevel()));
        // A count of 8 gives 月兑换次数:8, and %s formats whatever getCount returns through its string
        // value.
        helper.setText(R.id.count, String.format("月兑换次数:%s", item.getCount()));
    }
}
