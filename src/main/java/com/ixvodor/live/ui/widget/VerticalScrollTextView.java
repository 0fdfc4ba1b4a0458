/*
 * Shows a list of KingHotInfoBean titles one line at a time and can rotate them upward on a
 * main-thread timer. setTextList loads the data and shows the first title without animation.
 * startAutoScroll posts the runnable next, which advances currentId modulo the list size, animates
 * in the new title and reposts itself while scrolling is on and there is more than one item.
 * stopAutoScroll, setTextList and detaching each cancel the pending step, and a click reports the
 * shown index to the listener.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixvodor.live.modle.KingHotInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直轮播的单行文字：每条停留 textStillTime 毫秒，切换动画 animTime 毫秒
 */
public class VerticalScrollTextView extends TextSwitcher {

    /**
     * Holds its own list filled with addAll, so later changes to the caller's list do not change
     * the rotation.
     */
    private final List<KingHotInfoBean> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long textStillTime = 3000;
    private long animTime = 300;
    /**
     * -1 means nothing is shown; otherwise it stays in 0..size-1, and the click handler relies on
     * that.
     */
    private int currentId = -1;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) {
                return;
            }
            // Wraps around: with three items, index 2 becomes 0.
            currentId = (currentId + 1) % textList.size();
            setText(textOf(textList.get(currentId)));
            // Checked on every run, so stopAutoScroll ends the chain even if a step is already
            // executing.
            if (scrolling && textList.size() > 1) {
                handler.postDelayed(this, textStillTime);
            }
        }
    };

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setSingleLine(true);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setTextColor(Color.parseColor("#333333"));
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return t;
        });
        // Clicks are ignored until a list with at least one item has been set.
        setOnClickListener(v -> {
            if (itemClickListener != null && currentId >= 0) {
                itemClickListener.onItemClick(currentId);
            }
        });
        applyAnim();
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
        // Durations are fixed into the Animation objects when they are created, so both animations
        // are rebuilt for the new time.
        applyAnim();
    }

    private void applyAnim() {
        // The new line enters from one parent height below and the old one leaves one height
        // upward, giving the upward roll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 设置轮播数据，从第一条开始显示 */
    public void setTextList(List<KingHotInfoBean> list) {
        // Cancels the pending step without clearing scrolling, so call startAutoScroll again after
        // setting new data to resume rotation.
        handler.removeCallbacks(next);
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        currentId = -1;
        if (!textList.isEmpty()) {
            currentId = 0;
            // setCurrentText switches the text without playing the in and out animations.
            setCurrentText(textOf(textList.get(0)));
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing first keeps repeated calls from stacking several timer chains.
        handler.removeCallbacks(next);
        if (textList.size() > 1) {
            handler.postDelayed(next, textStillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    /** 当前显示的条目下标 */
    public int getCurrentId() {
        return currentId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops callbacks on a detached view; scrolling is left true, so resuming needs another
        // startAutoScroll.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** 条目文字：王者热点对应赛事的标题 */
    private CharSequence textOf(KingHotInfoBean item) {
        // Any missing link in the chain yields an empty line instead of a NullPointerException.
        if (item == null || item.getEventInfo() == null || item.getEventInfo().getTitle() == null) {
            return "";
        }
        return item.getEventInfo().getTitle();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
