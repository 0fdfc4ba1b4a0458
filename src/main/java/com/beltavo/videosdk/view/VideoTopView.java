/*
 * Top bar of a video room that shows the room name and a row of avatars for the first entries of a
 * ranking list, loaded through the image engine set in VoiceConfig.
 */
package com.beltavo.videosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.VoiceRoomRankInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 视频房顶部：房间名和贡献榜前三的头像
 */
public class VideoTopView extends FrameLayout {
    private TextView tvName;
    private LinearLayout rankLayout;

    public VideoTopView(Context context) {
        this(context, null);
    }

    public VideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_video_top_vs, this);
        tvName = findViewById(R.id.vvt_tv_name);
        rankLayout = findViewById(R.id.vvt_layout_rank);
    }

    public void setRoomName(String name) {
        tvName.setText(name);
    }

    public void notifyDataSetChanged(List<VoiceRoomRankInfo> list) {
        // The row is rebuilt from scratch on each call, so repeated calls never stack avatars; the
        // list must be non-null, and fewer than three entries simply add fewer views.
        rankLayout.removeAllViews();
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        for (int i = 0; i < list.size() && i < 3; i++) {
            ImageView avatar = new ImageView(getContext());
            // The default icon is set first, so it stays visible when no image engine is
            // configured or until loading finishes.
            avatar.setImageResource(R.mipmap.voice_sdk_def_icon);
            if (engine != null) {
                engine.load(getContext(), list.get(i).getAvatar(), avatar, R.mipmap.voice_sdk_def_icon);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
            params.leftMargin = SizeUtils.dp2px(4);
            rankLayout.addView(avatar, params);
        }
    }
}
