/*
 * VideoPlayerView uses this as its landscape seat row and fills it from the room's mic list; the
 * override pairs each data change with a redraw, so callers need no separate refresh.
 */
package com.beltavo.videosdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicesdk.view.SeatView;

import java.util.List;

/**
 * 视频房麦位：与语音房麦位相同，setData 之后立即刷新
 */
public class VideoSeatView extends SeatView {

    public VideoSeatView(Context context) {
        super(context);
    }

    public VideoSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<MicListInfo.MicDataListBean> data) {
        super.setData(data);
        notifyDataSetChanged();
    }
}
