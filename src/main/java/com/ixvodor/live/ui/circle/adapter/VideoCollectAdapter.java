/*
 * Fills rows of collected videos with cover, title, view count and relative time, and decides
 * which player opens when a row is tapped. The tap routes by the item's type: 2 and 3 each open
 * their own list player with the video and collection ids, and any other type opens a single-video
 * player.
 */
package com.ixvodor.live.ui.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.VideoCollectList;
import com.ixvodor.live.ui.shortvideo.CollectionVideoPlayActivity;
import com.ixvodor.live.ui.shortvideo.analysislist.AnalysisListVideoPlayActivity;
import com.ixvodor.live.ui.shortvideo.hotlist.HotListVideoPlayActivity;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoCollectList.VideoListBean, BaseViewHolder> {


    /**
     * This private field hides the inherited mContext, so the constructor's context is the one
     * used for image loading and for starting activities.
     */
    private Context mContext;

    public VideoCollectAdapter(List<VideoCollectList.VideoListBean> data, Context context) {
        super(R.layout.item_short_video_collect, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCollectList.VideoListBean item) {
        // Any exception while binding is printed and swallowed, leaving the row only partly
        // filled.
        try {
            // The default_video drawable is passed to GlideUtil alongside the cover URL.
            GlideUtil.setImg(mContext, item.getCoverImageUrl(), (ImageView) helper.getView(R.id.cover), R.mipmap.default_video);
            helper.setText(R.id.title, item.getVideoTitle());
            helper.setText(R.id.count, item.getPageView());
            helper.setText(R.id.time, item.getTimeDistance());
            // A new click listener replaces the old one on each bind, so a recycled row always
            // opens the item it currently shows.
            helper.itemView.setOnClickListener(v -> {
                if (item.getType()==2){
                    // Type 2 opens the hot-list player and passes true as the last argument; type
                    // 3 below does the same with the analysis-list player.
                    HotListVideoPlayActivity.startVideoList(mContext, item.getVideoId(),item.getCollectionId(),true);
                }else if (item.getType()==3){
                    AnalysisListVideoPlayActivity.startVideoList(mContext, item.getVideoId(),item.getCollectionId(),true);
                }else {
                    CollectionVideoPlayActivity.startSinglePlay(mContext, item.getVideoId(), item.getCollectionId());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
