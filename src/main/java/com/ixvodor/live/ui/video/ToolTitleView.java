/*
 * Inflates the top bar of the video page and wires its back, share and two tab buttons to one
 * OnTopItemClickListener. A tab tap first calls selectTab, which makes the tapped tab selected and
 * bold and records it in videoTab, and only then notifies the listener. The selection tab is
 * active from construction.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvodor.live.R;

/**
 * 视频播放页顶部：返回、分享，以及“精选 / 全部”两个标签
 */
public class ToolTitleView extends FrameLayout {
    private final View tabLayout;
    private final TextView selectionTab;
    private final TextView allTab;
    /**
     * Kept in step with the tab styling by selectTab and read through getVideoTab.
     */
    private boolean videoTab = true;
    private OnTopItemClickListener listener;

    public interface OnTopItemClickListener {
        void onBackItemClick();

        void onShareItemClick();

        void onSelectionVideoItemClick();

        void onAllVideoItemClick();
    }

    public ToolTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_tool_title, this);
        tabLayout = findViewById(R.id.ttv_tab_layout);
        selectionTab = findViewById(R.id.ttv_tab_selection);
        allTab = findViewById(R.id.ttv_tab_all);
        findViewById(R.id.ttv_back).setOnClickListener(v -> {
            if (listener != null) listener.onBackItemClick();
        });
        findViewById(R.id.ttv_share).setOnClickListener(v -> {
            if (listener != null) listener.onShareItemClick();
        });
        // A tap on the tab that is already selected still notifies the listener; no repeat is
        // filtered out.
        selectionTab.setOnClickListener(v -> {
            selectTab(true);
            if (listener != null) listener.onSelectionVideoItemClick();
        });
        allTab.setOnClickListener(v -> {
            selectTab(false);
            if (listener != null) listener.onAllVideoItemClick();
        });
        // This runs after the tab fields are assigned, so the initial styling is applied without
        // any callback; the listener is still null at this point.
        selectTab(true);
    }

    private void selectTab(boolean isVideoTab) {
        videoTab = isVideoTab;
        // setSelected drives any selected-state resources on the tabs, while the bold or normal
        // typeface is set here in code.
        selectionTab.setSelected(isVideoTab);
        allTab.setSelected(!isVideoTab);
        selectionTab.setTypeface(Typeface.defaultFromStyle(isVideoTab ? Typeface.BOLD : Typeface.NORMAL));
        allTab.setTypeface(Typeface.defaultFromStyle(isVideoTab ? Typeface.NORMAL : Typeface.BOLD));
    }

    public void setOnTopItemClickListener(OnTopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Visibility of the two tabs (View.VISIBLE / INVISIBLE / GONE).
     */
    public void showHideTabView(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    /**
     * True while the video tab (精选) is selected.
     */
    public boolean getVideoTab() {
        return videoTab;
    }
}
