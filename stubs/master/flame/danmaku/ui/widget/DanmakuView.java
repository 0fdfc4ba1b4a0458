// Stand-in for DanmakuFlameMaster (master.flame.danmaku.ui.widget.DanmakuView): a view that keeps the
// danmaku added to it on a play clock (start/pause/resume/stop/release), with show/hide, and calls
// back prepared and danmakuShown; it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn, and updateTimer only fires together with danmakuShown from the posts that
 * schedule sets up, while the library renders on its own draw thread and calls updateTimer each
 * frame.
 */
public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object showToken = new Object();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback mCallback;
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmakuContext;
    private Danmakus mDanmakus;
    private boolean prepared, started, paused, danmakuVisible = true, showFps, drawingCache;
    private long startTime, pausedAt, pausedTotal;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mParser = parser;
        mDanmakuContext = config;
        parser.setConfig(config);
        mDanmakus = parser.getDanmakus();
        for (BaseDanmaku d : mDanmakus.getItems()) measure(d);
        prepared = true;
        handler.post(() -> {
            if (prepared && mCallback != null) mCallback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public DanmakuContext getConfig() {
        return mDanmakuContext;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        if (!prepared) return;
        started = true;
        paused = false;
        pausedTotal = 0;
        startTime = SystemClock.uptimeMillis() - position;
        handler.removeCallbacksAndMessages(showToken);
        for (BaseDanmaku d : mDanmakus.getItems()) schedule(d);
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
            handler.removeCallbacksAndMessages(showToken);
        }
    }

    public void resume() {
        if (started && paused) {
            pausedTotal += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            for (BaseDanmaku d : mDanmakus.getItems()) {
                if (d.getTime() > getCurrentTime()) schedule(d);
            }
        }
    }

    public void stop() {
        started = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
        prepared = false;
        if (mDanmakus != null) mDanmakus.clear();
        if (mParser != null) mParser.release();
        mDanmakus = null;
    }

    public void show() {
        danmakuVisible = true;
    }

    public void hide() {
        danmakuVisible = false;
    }

    /**
     * Only stored and never read here, while the library draws the frame rate on the view.
     */
    public void showFPS(boolean show) {
        showFps = show;
    }

    /**
     * Only stored and never read here, while the library caches drawn danmaku to speed up drawing.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** Play time in ms: 0 before start, frozen while paused. */
    public long getCurrentTime() {
        if (!started) return 0;
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        return now - startTime - pausedTotal;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (mDanmakus == null || item == null) return;
        measure(item);
        mDanmakus.addItem(item);
        if (started && !paused) schedule(item);
    }

    /** The danmaku on screen now (none while hidden). */
    public List<BaseDanmaku> getCurrentVisibleDanmakus() {
        List<BaseDanmaku> list = new ArrayList<>();
        if (mDanmakus == null || !danmakuVisible) return list;
        long t = getCurrentTime();
        for (BaseDanmaku d : mDanmakus.getItems()) {
            if (d.isShownAt(t)) list.add(d);
        }
        return list;
    }

    /** Calls danmakuShown when the play clock reaches the item's time, if it is still there and shown. */
    private void schedule(final BaseDanmaku d) {
        long delay = Math.max(0, d.getTime() - getCurrentTime());
        handler.postDelayed(() -> {
            if (!started || paused || mDanmakus == null || !mDanmakus.getItems().contains(d)) return;
            timer.update(getCurrentTime());
            if (mCallback != null) {
                mCallback.updateTimer(timer);
                // drawingFinished is never called by this stub.
                if (danmakuVisible) mCallback.danmakuShown(d);
            }
        }, showToken, delay);
    }

    private void measure(BaseDanmaku d) {
        if (mDanmakuContext == null) return;
        float size = d.textSize;
        d.textSize = size * mDanmakuContext.scaleTextSize;
        mDanmakuContext.cacheStuffer.measure(d, paint);
        d.textSize = size;
    }
}
