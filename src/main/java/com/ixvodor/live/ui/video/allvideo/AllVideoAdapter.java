/*
 * Binds each short-video item into a grid cell from item_all_video, showing its title and its
 * cover image.
 */
package com.ixvodor.live.ui.video.allvideo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 全部视频宫格：封面和标题
 */
public class AllVideoAdapter extends BaseQuickAdapter<VideoListResp.ShortVideoList, BaseViewHolder> {

    public AllVideoAdapter(List<VideoListResp.ShortVideoList> data) {
        // The list becomes the adapter's data, so a caller that keeps this same list and changes
        // it in place only needs a notify call.
        super(R.layout.item_all_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListResp.ShortVideoList item) {
        helper.setText(R.id.tv_all_video_title, item.getVideoTitle());
        GlideUtil.setImg(mContext, item.getCoverImageUrl(), (ImageView) helper.getView(R.id.iv_all_video_cover), R.mipmap.default_video);
    }
}
