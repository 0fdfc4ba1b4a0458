/*
 * FrameLayout that lays one status view over its content children and switches between them by
 * PageState. The status view is inflated lazily on the first changePageState call and added as the
 * last child. NORMAL shows every other child and hides the status view; any other state hides the
 * content and shows a progress bar, an icon and a message, plus a reload button for ERROR only
 * that calls the ReloadListener. Empty text and image set beforehand are applied on the next state
 * change.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 多状态布局：包住页面内容，按 PageState 显示内容、加载中、空数据、出错（可重试）或空卡包
 */
public class MultipleStatusLayout extends FrameLayout implements PageStates {

    public interface ReloadListener {
        void reloadClickListener();
    }

    private View statusView;
    private ImageView statusIcon;
    private TextView statusText;
    private View statusProgress;
    private TextView statusReload;
    private ReloadListener reloadListener;
    private String emptyText;
    private int imageRes;
    private PageState pageState = PageState.NORMAL;

    public MultipleStatusLayout(Context context) {
        this(context, null);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses may return another layout, but it needs views with the four core_status_* ids
     * looked up in ensureStatusView, or later calls fail.
     */
    protected int getStatusLayoutId() {
        return R.layout.core_multiple_status;
    }

    private void ensureStatusView() {
        if (statusView != null) return;
        // Inflated with attachToRoot false and then added, so it is the last child and draws above
        // the content in the FrameLayout.
        statusView = LayoutInflater.from(getContext()).inflate(getStatusLayoutId(), this, false);
        statusIcon = statusView.findViewById(R.id.core_status_icon);
        statusText = statusView.findViewById(R.id.core_status_text);
        statusProgress = statusView.findViewById(R.id.core_status_progress);
        statusReload = statusView.findViewById(R.id.core_status_reload);
        // Clicks are ignored while no listener is set.
        statusReload.setOnClickListener(v -> {
            if (reloadListener != null) reloadListener.reloadClickListener();
        });
        addView(statusView);
    }

    public MultipleStatusLayout setEmptyText(String text) {
        // Only stored; it shows on the next changePageState to EMPTY or PACKAGE.
        this.emptyText = text;
        return this;
    }

    /** 空页/卡包页的图片（0 为默认图片） */
    public MultipleStatusLayout setImageResource(int resId) {
        this.imageRes = resId;
        return this;
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    public PageState getPageState() {
        return pageState;
    }

    public MultipleStatusLayout changePageState(PageState state) {
        pageState = state;
        ensureStatusView();
        boolean normal = state == PageState.NORMAL;
        // Every child other than the status view counts as content, including children added after
        // it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusView) child.setVisibility(normal ? VISIBLE : GONE);
        }
        statusView.setVisibility(normal ? GONE : VISIBLE);
        // NORMAL leaves progress, icon, text and reload as they were, since the whole status view
        // is hidden anyway.
        if (normal) return this;
        statusProgress.setVisibility(state == PageState.LOADING ? VISIBLE : GONE);
        statusIcon.setVisibility(state == PageState.LOADING ? GONE : VISIBLE);
        statusReload.setVisibility(state == PageState.ERROR ? VISIBLE : GONE);
        switch (state) {
            case LOADING:
                statusText.setText(R.string.core_status_loading);
                break;
            case EMPTY:
                // With imageRes 0 and emptyText null, EMPTY shows the core_status_empty drawable
                // and the core_status_empty string.
                statusIcon.setImageResource(imageRes != 0 ? imageRes : R.drawable.core_status_empty);
                if (emptyText != null) statusText.setText(emptyText);
                else statusText.setText(R.string.core_status_empty);
                break;
            case PACKAGE:
                statusIcon.setImageResource(imageRes != 0 ? imageRes : R.drawable.core_status_package);
                if (emptyText != null) statusText.setText(emptyText);
                else statusText.setText(R.string.core_status_package);
                break;
            case ERROR:
                // ERROR always uses its own image and text, ignoring setImageResource and
                // setEmptyText.
                statusIcon.setImageResource(R.drawable.core_status_error);
                statusText.setText(R.string.core_status_error);
                break;
        }
        return this;
    }
}
