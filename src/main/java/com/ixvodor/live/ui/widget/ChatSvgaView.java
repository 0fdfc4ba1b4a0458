/*
 * Plays a one-shot SVGA animation overlay for chat keywords, driven by EventBus messages while the
 * view is attached to a window. Message id 124 calls play, which decodes the animation from a
 * locally cached file when one exists and from the given URL otherwise. Ids 125 to 127 switch
 * visibility. A single isPlaying flag blocks overlapping plays, and clear releases the decoded
 * entity and its bitmaps when playback finishes or the view detaches.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sunsta.bear.faster.SPUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PathConfig;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

//  用于处理/显示  聊天关键词 svga
public class ChatSvgaView extends FrameLayout {
    private SVGAImageView svgaImageView;
    /**
     * Most recently decoded animation, kept so clear can recycle its bitmaps; it is null after
     * clear succeeds.
     */
    private SVGAVideoEntity mSvgaVideoEntity;
    /**
     * True from the start of a play until it finishes, fails to parse or throws; while true, new
     * requests are dropped, not queued.
     */
    private boolean isPlaying;

    public ChatSvgaView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public ChatSvgaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ChatSvgaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach means events reach the view only while it
        // is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
        EventBus.getDefault().unregister(this);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_chat_svga, this);
        svgaImageView = findViewById(R.id.svg_image_view);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // For 127 the event flag decides visibility: true hides the view, false shows it.
        if (msgId == 125) {
            setVisibility(GONE);
        } else if (msgId == 126) {
            setVisibility(VISIBLE);
        } else if (msgId == 127) {

            if (event.isHorizontalOrVertical()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }else if (msgId==124){
            // Carries the keyword animation id and URL; play ignores it if another animation is
            // still running.
            play(event.getKeywordSvgaID(),event.getKeywordSvgaURL());
        }
    }

    /**
     * 展示 svga 动画
     */
    public synchronized void play(String svgaId, String svgaUrl) {
        boolean chat_effects_setting = SPUtils.getInstance().getBoolean("key_chat_effects_setting");
        // When this stored preference is true, every request is ignored before any other check.
        if (chat_effects_setting) {
            return;
        }
        if (StringUtils.isEmpty(svgaId)) return;
        if (isPlaying) {
            return;
        }

        final String fileName = PathConfig.getFilePath(getContext(), "king");
        // With base path P and id 7 this gives P_7_chat.svga; whether that file exists picks local
        // or network decoding below.
        String svgaFileName = fileName + "_" + svgaId + "_chat" + ".svga";
        File svgaFile = new File(svgaFileName);
        // Set before the asynchronous parse starts, so a second play arriving mid-parse is
        // rejected.
        isPlaying = true;
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Bitmaps are recycled before the flag drops, so the next play starts with no
                // leftover entity.
                clear();
                isPlaying = false;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        try {
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    mSvgaVideoEntity = videoItem;
                    svgaImageView.setVideoItem(videoItem);
                    // Starts the animation from its first frame once decoding has completed.
                    svgaImageView.stepToFrame(0, true);
                }

                @Override
                public void onError() {
                    isPlaying = false;
                }
            };
            if (svgaFile.exists()) {
                LogUtils.i("cahtSvga id >" + svgaId + "   文件存在");

                parser.decodeFromInputStream(new FileInputStream(svgaFile), svgaFile.getAbsolutePath(), parseCompletion, true, null, null);
            } else {
                LogUtils.i("cahtSvga id >" + svgaId + "   文件不存在   url>" + svgaUrl);

                // A malformed URL throws here; the catch below resets isPlaying so later plays are
                // not blocked.
                URL url = new URL(svgaUrl);
                parser.decodeFromURL(url, parseCompletion, null);

            }

        } catch (Exception e) {
            e.printStackTrace();
            isPlaying = false;

        }
    }

    /**
     * Reads the entity's private imageMap through reflection, recycles every non-null bitmap, then
     * calls the entity's own clear and drops the reference. Any exception is logged and leaves
     * mSvgaVideoEntity as it was.
     */
    private void clear() {
        if (mSvgaVideoEntity != null) {
            try {
                // 通过反射取出 imageMap 并回收其中的位图
                Field imageMapField = mSvgaVideoEntity.getClass().getDeclaredField("imageMap");
                if (imageMapField != null) {
                    imageMapField.setAccessible(true);
                    Object obj_ = imageMapField.get(mSvgaVideoEntity);
                    if (obj_ != null) {
                        HashMap<String, Bitmap> bitmapHashMap = (HashMap<String, Bitmap>) obj_;
                        for (String value : bitmapHashMap.keySet()) {
                            Bitmap bitmap = bitmapHashMap.get(value);
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                }


                mSvgaVideoEntity.clear();
                mSvgaVideoEntity = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
