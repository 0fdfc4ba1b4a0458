/*
 * Drives one SVGAImageView through a parser that is created lazily. startAnimator creates the
 * parser on first use, picks a source from the name, and starts playback in the completion
 * callback. A decode failure and a thrown exception both end in the same onError path, which calls
 * the view's callback as if playback had finished.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * 礼物 SVGA 动画：name 为 http(s) 地址时从网络加载，否则从 assets 的 "name.svga" 加载，解析后播放一次
 */
public class SvgaUtils {

    private final Context mContext;
    private final SVGAImageView mSvgaImageView;
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView svgaImageView) {
        this.mContext = context;
        this.mSvgaImageView = svgaImageView;
    }

    /**
     * Must run before any parse. startAnimator calls it itself while parser is null, so a direct
     * call only sets things up earlier. Calling it again replaces the parser.
     */
    public void initAnimator() {
        parser = new SVGAParser(mContext);
        mSvgaImageView.setLoops(1);
        // The last frame is cleared when the animation stops, so the view is blank afterwards.
        mSvgaImageView.setClearsAfterStop(true);
    }

    public void startAnimator(String name) {
        if (parser == null) {
            initAnimator();
        }
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                mSvgaImageView.setVideoItem(videoItem);
                mSvgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                Log.e("SvgaUtils", "parse error: " + name);
                // 解析失败时直接按播放结束处理，页面照常关闭
                if (mSvgaImageView.getCallback() != null) {
                    mSvgaImageView.getCallback().onFinished();
                }
            }
        };
        try {
            // A null name throws at startsWith and is caught below, ending in onError.
            if (name.startsWith("http://") || name.startsWith("https://")) {
                // A malformed address makes new URL throw, which is caught below.
                parser.decodeFromURL(new URL(name), completion, null);
            } else {
                // Example: "rose" is loaded as "rose.svga", while "rose.svga" is used as it is.
                parser.decodeFromAssets(name.endsWith(".svga") ? name : name + ".svga", completion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the failure through the same completion, so an exception and a parse error
            // end the same way.
            completion.onError();
        }
    }
}
