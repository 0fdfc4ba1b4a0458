/*
 * Binds followed users to simple rows with a circular avatar, a name and a live marker, and routes
 * taps by live state.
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
 * 关注页顶部的横向关注列表：头像与昵称，直播中的标注，点击进直播间或主页。
 */
public class HorizontalFollowAdapter extends BaseQuickAdapter<AttentionList, BaseViewHolder> {

    public HorizontalFollowAdapter(List<AttentionList> data) {
        super(R.layout.item_home_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionList item) {
        helper.setText(R.id.home_item_title, item.getTitle());
        // Set on every bind, so a recycled row never keeps another user's live label.
        helper.setText(R.id.home_item_sub, item.getIsLive() == 1 ? "直播中" : "");
        GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.home_item_image));
        helper.itemView.setOnClickListener(v -> {
            // A live anchor opens the live room with its stream type and pull URL. Otherwise a
            // non-zero uid opens the profile, and uid 0 does nothing.
            if (item.getIsAnchor() == 1 && item.getIsLive() == 1) {
                IntentStart.jumpLiveRoom(mContext, item.getLiveInputType(), 1, item.getTitle(), item.getPullm3u8(), item.getUid() + "", item.getAvatar());
            } else if (item.getUid() != 0) {
                IntentStart.toHomepage(mContext, item.getUid() + "");
            }
        });
    }
}
