/*
 * Binds ranking rows with a numbered name, a diamond count and a circular avatar. Tapping a row
 * opens the user's profile.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.RewardRankList;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 打赏/收钻排行榜：名次（按服务端顺序）、头像、昵称与钻石数，点击进入用户主页。
 */
public class RankingListAdapter extends BaseQuickAdapter<RewardRankList.RewardRankListBean, BaseViewHolder> {

    public RankingListAdapter(List<RewardRankList.RewardRankListBean> data) {
        super(R.layout.item_home_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRankList.RewardRankListBean item) {
        // Rank comes from the row position, not from the data. With one header, the row at adapter
        // position 1 gets 1 - 1 + 1 = 1, so the list must arrive already in rank order.
        int rank = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.home_item_title, rank + "  " + item.getUsername());
        helper.setText(R.id.home_item_action, item.getDiamondNum());
        GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.home_item_image));
        helper.itemView.setOnClickListener(v -> IntentStart.toHomepage(mContext, item.getUid()));
    }
}
