/*
 * A process-wide singleton that keeps one floating mini player. FloatPlayerManagerData must be
 * called first to store the host activity and the room's launch values; showFloatWindowDialog
 * returns at once without a host. With overlay permission the mini window is added through the
 * application's WindowManager, the room's stream is played in a new LivePlayerView and the host
 * finishes. Tapping the window closes it and reopens the room with the same values, and
 * closeFloatView tears down the player and window. After the window is shown the activity
 * reference is dropped, so showing it again needs fresh data.
 */
package com.ixvodor.live.ui.liveplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.ui.liveplayer.view.LivePlayerView;
import com.ixvodor.live.utils.IntentStart;

/**
 * 直播间悬浮小窗：退出直播间时在其他页面上继续播放，点击小窗回到直播间。
 * 没有悬浮窗权限时先询问，用户可去开启或直接退出
 */
public class FloatPlayerManager {

    /**
     * Created lazily in the synchronized getter, so concurrent first calls still share one
     * instance.
     */
    private static FloatPlayerManager instance;

    private Activity activity;
    private String liveInputType;
    private int vType;
    private String pullUrl;
    private String roomId;
    private String title;
    private String coverUrl;

    private WindowManager windowManager;
    private FrameLayout floatView;
    private LivePlayerView floatPlayerView;

    private FloatPlayerManager() {
    }

    public static synchronized FloatPlayerManager getIntance() {
        if (instance == null) {
            instance = new FloatPlayerManager();
        }
        return instance;
    }

    /**
     * The anchorRoomInfo argument is accepted but not stored. Only the strings, vType and the
     * activity are kept for reopening the room.
     */
    public void FloatPlayerManagerData(Activity activity, String liveInputType, int vType, String pullUrl, String roomId,
                                       String title, AnchorRoomInfo anchorRoomInfo, String coverUrl) {
        this.activity = activity;
        this.liveInputType = liveInputType;
        this.vType = vType;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        this.title = title;
        this.coverUrl = coverUrl;
    }

    public boolean isShowing() {
        // floatView is non-null exactly between a window being added and closeFloatView removing
        // it.
        return floatView != null;
    }

    /**
     * 有悬浮窗权限：显示小窗并退出直播间；没有：询问是否去开启
     */
    public void showFloatWindowDialog() {
        if (activity == null) {
            return;
        }
        // The host is copied into a final local because the dialog lambdas run later, when the
        // field may already have been cleared by showFloatView.
        final Activity host = activity;
        // Settings.canDrawOverlays needs API 23 or later. When it returns true, the window is
        // shown before the activity finishes, while the activity reference is still needed.
        if (Settings.canDrawOverlays(host)) {
            showFloatView();
            host.finish();
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage("开启悬浮窗权限后，退出直播间可小窗继续观看")
                .setPositiveButton("去开启", (dialog, which) -> {
                    // This opens the system overlay-permission screen for this package without
                    // finishing the room, so the user must leave the room again for the permission
                    // to be checked.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + host.getPackageName()));
                    host.startActivity(intent);
                })
                .setNegativeButton("直接退出", (dialog, which) -> host.finish())
                .create().show();
    }

    private void showFloatView() {
        // Any existing window is closed first, so at most one mini player exists at a time.
        closeFloatView();
        // The application context is used so the window and player do not depend on the activity,
        // which finishes right after this.
        final Context appContext = activity.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        floatView = new FrameLayout(appContext);
        floatPlayerView = new LivePlayerView(appContext);
        floatView.addView(floatPlayerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView closeBtn = new ImageView(appContext);
        closeBtn.setImageResource(R.drawable.float_player_close);
        int closeSize = SizeUtils.dp2px(20);
        floatView.addView(closeBtn, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        closeBtn.setOnClickListener(v -> closeFloatView());
        // A tap on the window closes it before navigating, so the mini player stops before the
        // full room starts playing the same stream.
        floatView.setOnClickListener(v -> {
            closeFloatView();
            IntentStart.jumpLiveRoom(appContext, liveInputType, vType, title, pullUrl, roomId, coverUrl);
        });

        // A 192x108 dp window, which is a 16:9 ratio. TYPE_APPLICATION_OVERLAY requires API 26 or
        // later, and FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                SizeUtils.dp2px(192), SizeUtils.dp2px(108),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With END|BOTTOM gravity, x and y are insets from the right and bottom edges: 12 dp in
        // from the right and 120 dp up from the bottom.
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.x = SizeUtils.dp2px(12);
        lp.y = SizeUtils.dp2px(120);
        windowManager.addView(floatView, lp);

        // Playback is configured after the window is added. A null title becomes an empty string
        // on the source.
        floatPlayerView.setCoverUri(coverUrl);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(pullUrl);
        urlSource.setTitle(title == null ? "" : title);
        floatPlayerView.setCirclePlay(true);
        floatPlayerView.setLocalSource(urlSource);
        // The activity reference is released so the finished activity is not held by the
        // singleton.
        activity = null;
    }

    /** 关闭小窗并释放其播放器 */
    public void closeFloatView() {
        if (floatView != null) {
            // The player is destroyed before its view is removed. Both fields are then nulled, so
            // isShowing turns false and repeated calls do nothing.
            floatPlayerView.onDestroy();
            windowManager.removeView(floatView);
            floatView = null;
            floatPlayerView = null;
        }
    }
}
