/*
 * Single-line centred text view for a user's title name whose background is an image loaded by
 * Glide from a URL. setUserTitleColor and setUserTitleData both return this so calls can be
 * chained. Each data call clears any earlier load and background before starting a new one.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 短视频条目上的用户头衔：头衔名称显示在头衔底图上
 */
public class UserTitleView extends AppCompatTextView {

    public UserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Fixed 10sp text with 6dp side padding, so the background image spans the text plus that
        // padding.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    /**
     * 设置头衔文字颜色和文字描边（阴影）颜色，传颜色资源id
     */
    public UserTitleView setUserTitleColor(int textColorRes, int shadowColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        // A shadow with radius 1 and no offset draws a thin halo around the glyphs that serves as
        // an outline.
        setShadowLayer(1, 0, 0, ContextCompat.getColor(getContext(), shadowColorRes));
        return this;
    }

    /**
     * 头衔底图地址和头衔名称
     */
    public UserTitleView setUserTitleData(String resourceUrl, String titleName) {
        setText(titleName);
        // The background is dropped and the previous Glide request for this view cleared first, so
        // an image from an earlier URL cannot land after a rebind.
        setBackground(null);
        Glide.with(getContext()).clear(this);
        // An empty or null URL leaves the title with no background.
        if (!TextUtils.isEmpty(resourceUrl)) {
            Glide.with(getContext()).load(resourceUrl).into(new CustomViewTarget<UserTitleView, Drawable>(this) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The loaded drawable becomes the background and is drawn across the whole
                    // view.
                    getView().setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load leaves the title without a background rather than showing an
                    // error image.
                    getView().setBackground(null);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // When Glide clears the resource the background is removed, so the view stops
                    // drawing a drawable Glide has taken back.
                    getView().setBackground(null);
                }
            });
        }
        return this;
    }
}
