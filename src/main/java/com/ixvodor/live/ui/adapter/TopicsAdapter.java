/*
 * Binds topic entries to the shared simple-item layout. Each shows its topic name prefixed with
 * "#" and a rounded cover image, with a default image as placeholder.
 */
package com.ixvodor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.SpecialNews;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 首页快讯专题（话题）横向列表：封面与话题名。
 */
public class TopicsAdapter extends BaseQuickAdapter<SpecialNews, BaseViewHolder> {

    public TopicsAdapter(List<SpecialNews> data) {
        super(R.layout.item_home_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialNews item) {
        // For example, the topic name "news" is displayed as "#news".
        helper.setText(R.id.home_item_title, "#" + item.getTopicName());
        GlideUtil.setRoundedCornersImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.home_item_image), R.mipmap.default_video_1);
    }
}
