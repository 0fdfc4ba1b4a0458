/*
 * Binds recommended users with an avatar, a name and a follow button whose label depends on
 * subscriptionMark.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 未关注时的推荐关注列表：头像、昵称与关注按钮（R.id.followBtn，点击交给 OnItemChildClickListener）。
 */
public class RecommendFollowAdapter extends BaseQuickAdapter<AttentionList, BaseViewHolder> {

    public RecommendFollowAdapter(List<AttentionList> data) {
        super(R.layout.item_recommend_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionList item) {
        helper.setText(R.id.home_item_title, item.getTitle());
        // 0 means not followed and shows "+关注". Any other value shows "已关注".
        helper.setText(R.id.followBtn, item.getSubscriptionMark() == 0 ? "+关注" : "已关注");
        GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.home_item_image));
        // Registers the button for child clicks, so the follow action is handled by the adapter's
        // item-child listener, apart from the row tap below.
        helper.addOnClickListener(R.id.followBtn);
        // A row tap opens the profile only when the uid is non-zero.
        helper.itemView.setOnClickListener(v -> {
            if (item.getUid() != 0) {
                IntentStart.toHomepage(mContext, item.getUid() + "");
            }
        });
    }
}
