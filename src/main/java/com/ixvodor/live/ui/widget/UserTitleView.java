package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 短视频条目上的用户头衔
 */
public class UserTitleView extends AppCompatTextView {

    public UserTitleView(Context context) {
        super(context);
    }

    public UserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
