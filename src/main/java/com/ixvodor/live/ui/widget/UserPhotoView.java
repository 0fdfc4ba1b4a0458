/*
 * Avatar view inflated from view_user_photo that loads a circular image and shows an overlay frame
 * only when the user is flagged as king.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.GlideUtil;

/**
 * 用户头像：圆形头像，王者用户外加头像框
 */
public class UserPhotoView extends FrameLayout {

    private ImageView photo;
    private ImageView kingFrame;

    public UserPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_user_photo, this, true);
        photo = findViewById(R.id.upv_photo);
        kingFrame = findViewById(R.id.upv_king_frame);
    }

    /**
     * @param avatar 头像地址
     * @param isKing 1 为王者，显示头像框
     */
    public void setPhotoData(String avatar, int isKing) {
        GlideUtil.setCircleImg(getContext(), avatar, photo);
        // Only the value 1 shows the frame; 0 or any other value hides it, so a reused view never
        // keeps an earlier frame.
        kingFrame.setVisibility(isKing == 1 ? View.VISIBLE : View.GONE);
    }
}
