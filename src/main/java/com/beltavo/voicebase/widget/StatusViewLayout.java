/*
 * Frame layout that swaps its content children for a status message while loading, empty or
 * failed. showStatus creates the centred grey status text lazily on its first call, hides or shows
 * every other child, and sets the message for the state. In the error state a tap on the message
 * switches to loading and then calls the reload listener, so a screen's load method can be passed
 * in directly.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表状态：0 加载中，1 显示内容，2 暂无数据，3 加载失败（点击重新加载）
 */
public class StatusViewLayout extends FrameLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private TextView statusView;
    /**
     * Starts as content; until showStatus is first called nothing is hidden and no status view
     * exists.
     */
    private int status = STATUS_CONTENT;
    private OnReloadListener onReloadListener;

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void showStatus(int status) {
        // Stored before the click listener reads it, so the listener always checks the latest
        // state.
        this.status = status;
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(Color.GRAY);
            statusView.setOnClickListener(v -> {
                // Taps are ignored in every state but error, and also when no listener is set.
                if (this.status == STATUS_ERROR && onReloadListener != null) {
                    showStatus(STATUS_LOADING);
                    onReloadListener.onReLoad();
                }
            });
            // Added last, so it sits above the content children it replaces.
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the status view follows the state, including children added after
            // the first call.
            if (child != statusView) {
                child.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
            }
        }
        statusView.setVisibility(status == STATUS_CONTENT ? GONE : VISIBLE);
        // A value outside the four constants hides the content and shows the status view with
        // whatever text it already had.
        if (status == STATUS_LOADING) {
            statusView.setText("加载中...");
        } else if (status == STATUS_EMPTY) {
            statusView.setText("暂无数据");
        } else if (status == STATUS_ERROR) {
            statusView.setText("加载失败，点击重新加载");
        }
    }

    public interface OnReloadListener {
        void onReLoad();
    }
}
