/*
 * Horizontal strip that rebuilds itself from a comma-separated list of image URLs, one 16dp square
 * per URL loaded by Glide, followed by an optional small text label.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 短视频条目上的勋章栏，横向排列勋章图片
 */
public class MedalView extends LinearLayout {

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 勋章图片地址（多个以逗号分隔）和勋章后面的文字（可为空）
     */
    public void setMedalViewData(String medalUrls, String text) {
        // Each call starts from an empty strip, so binding a reused view again does not pile up
        // icons.
        removeAllViews();
        int size = dp(16);
        if (!TextUtils.isEmpty(medalUrls)) {
            for (String url : medalUrls.split(",")) {
                // Blank entries are skipped and the rest are trimmed, so "a, ,b" yields two icons.
                if (TextUtils.isEmpty(url.trim())) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.rightMargin = dp(2);
                addView(imageView, params);
                Glide.with(getContext()).load(url.trim()).into(imageView);
            }
        }
        // The label comes after all medals and gets default wrap-content params.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setText(text);
            addView(textView);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 16dp at density 2.75
     * gives 44.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
