/*
 * Binds top-talent users with an avatar, a name and the reward-ratio label, and opens the user's
 * profile on tap.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 推单页大师榜的宫格：头像、昵称、战绩，点击进入用户主页。
 */
public class TalentListAdapter extends BaseQuickAdapter<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean, BaseViewHolder> {

    private int rankType;

    public TalentListAdapter(List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean> data, Context context) {
        super(R.layout.item_home_simple, data);
        // mContext is taken from the constructor argument. convert passes it to GlideUtil and
        // IntentStart.
        mContext = context;
    }

    /**
     * 记录当前选中的榜单类型（页签的 queryType）。
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean item) {
        helper.setText(R.id.home_item_title, item.getUsername());
        // The sub line shows the label string exactly as the bean provides it. No formatting is
        // done here.
        helper.setText(R.id.home_item_sub, item.getRewardRatioLabel());
        GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.home_item_image));
        // The listener is replaced on every bind, so after recycling it always refers to the
        // current item.
        helper.itemView.setOnClickListener(v -> IntentStart.toHomepage(mContext, item.getUid()));
    }
}
