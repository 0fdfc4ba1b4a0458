/*
 * A popup menu with three publish entries that all share the caller's click listener, so the
 * caller tells them apart by the clicked view's id.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvodor.live.R;

/**
 * 首页“发布”下拉菜单：发布视频、发布圈子、发布推单，点击交给调用方
 */
public class PopWinShare extends PopupWindow {

    public PopWinShare(Activity context, View.OnClickListener paramOnClickListener, int width, int height) {
        super(width, height);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_win_share, null);
        view.findViewById(R.id.layout_fbsp).setOnClickListener(paramOnClickListener);
        view.findViewById(R.id.layout_fbqz).setOnClickListener(paramOnClickListener);
        view.findViewById(R.id.layout_fbtd).setOnClickListener(paramOnClickListener);
        setContentView(view);
        setOutsideTouchable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible while the window
        // still has a background drawable alongside setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
