/*
 * Playback area of a video room. It tracks the media being played and shows its title and progress
 * as text, with full-screen and lock buttons and a landscape seat row. The shown media changes
 * only through event-bus messages: event 330 carries the opened MediaResourceInfo, and event 285
 * starts a server sync whose result is opened through VideoRoomManager at the room's current play
 * time. Orientation is read from the current configuration on each call and is never stored.
 */
package com.beltavo.videosdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicesdk.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频房播放区。画面由播放器替身代替：记录当前媒体和进度，显示播放状态；
 * 进房(285)后同步房间正在播放的媒体，媒体由 VideoRoomManager.openVideo(事件 330) 打开。横屏时另显示一排麦位。
 */
public class VideoPlayerView extends FrameLayout {
    private TextView tvRoomName;
    private TextView tvPersonCount;
    private TextView tvStatus;
    private View btFullScreen;
    private View btLock;
    private VideoSeatView videoSeatViewLand;
    /**
     * The media currently shown; null means nothing is playing and the status shows the empty
     * text.
     */
    private MediaResourceInfo playing;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_video_player_vs, this);
        tvRoomName = findViewById(R.id.vvp_tv_room_name);
        tvPersonCount = findViewById(R.id.vvp_tv_person_count);
        tvStatus = findViewById(R.id.vvp_tv_status);
        btFullScreen = findViewById(R.id.vvp_bt_full_screen);
        btLock = findViewById(R.id.vvp_bt_lock);
        videoSeatViewLand = findViewById(R.id.vvp_seat_land);
        btFullScreen.setOnClickListener(v -> setOrientation(!isLand()));
        btLock.setOnClickListener(v -> {
            // Toggles the lock flag held by VideoRoomManager and reads it back, so the button
            // state mirrors the manager.
            VideoRoomManager.getInstance().setLock(!VideoRoomManager.getInstance().isLock());
            btLock.setSelected(VideoRoomManager.getInstance().isLock());
        });
        // 还在房间里时（最小化后重新打开）显示房间正在播放的媒体；新进的房间等自己的同步结果
        if (VoiceRoomManage.getInstance().getRoomInfo() != null) {
            playing = VideoRoomManager.getInstance().getCurrentResourceInfo();
        }
        showStatus();
        // 进房和打开媒体的事件在界面 onCreate 里就可能发出，早于挂到窗口，所以创建时即注册
        VoiceEventBus.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VoiceEventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 330) {
            // The data is cast without a check, so event 330 must carry a MediaResourceInfo or
            // null; null clears the status.
            playing = (MediaResourceInfo) event.getData();
            showStatus();
        } else if (event.getEventType() == 285) {
            syncPlaying();
        }
    }

    /**
     * 进房后取房间正在播放的媒体和进度，从该进度开始播放
     */
    private void syncPlaying() {
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        if (roomId == null) return;
        HttpRequest.getApiImpl().syncPlayTime(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<MediaResourceInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(MediaResourceInfo info) {
                        if (info != null) {
                            // Starts from the server's play time, so someone joining late sees the
                            // same position as the room.
                            VideoRoomManager.getInstance().openVideo(info, info.getPlayTime(), null);
                        }
                    }
                });
    }

    private void showStatus() {
        if (playing == null) {
            tvStatus.setText("暂无播放内容");
        } else {
            // Play time is in milliseconds and is read from the manager at call time, so the text
            // is a snapshot that changes only when showStatus runs. For example, 125000 ms gives
            // 125 s and shows 02:05.
            long sec = VideoRoomManager.getInstance().getPlayTime() / 1000;
            tvStatus.setText(String.format("播放中 %s %02d:%02d", playing.getTitle() == null ? "" : playing.getTitle(), sec / 60, sec % 60));
        }
    }

    /**
     * roomType 1 为看视频，有全屏和锁屏按钮；其余为听音频
     */
    public void initBottomTools(int roomType) {
        btFullScreen.setVisibility(roomType == 1 ? VISIBLE : GONE);
        btLock.setVisibility(roomType == 1 ? VISIBLE : GONE);
    }

    public void setRoomName(String name) {
        tvRoomName.setText(name);
    }

    public void setPersonCount(int count) {
        tvPersonCount.setText(String.format("%d人", count));
    }

    /**
     * 横屏时显示房间名和麦位，竖屏时隐藏
     */
    public void switchUi() {
        // Reads the orientation at call time, so this must run after the new configuration is in
        // effect; seat data is pushed only while in landscape.
        boolean land = isLand();
        tvRoomName.setVisibility(land ? VISIBLE : GONE);
        videoSeatViewLand.setVisibility(land ? VISIBLE : GONE);
        if (land) {
            videoSeatViewLand.setData(VoiceRoomManage.getInstance().getMicList());
        }
    }

    /**
     * 切回竖屏的小窗播放
     */
    public void switchVideo(boolean portrait) {
        // Does nothing when portrait is false or the screen is already portrait; this call never
        // switches to landscape.
        if (portrait && isLand()) {
            setOrientation(false);
        }
    }

    private void setOrientation(boolean land) {
        // Orientation can only be requested from an Activity; with any other context this does
        // nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isLand() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public VideoSeatView getVideoSeatViewLand() {
        // Returns null in portrait, so callers must check before updating seats.
        return isLand() ? videoSeatViewLand : null;
    }
}
