/*
 * Horizontal row, built in code, of a single-line name text and a 30x15dp level icon. updateUI
 * sets the name and shows the icon only when an icon address is given.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 用户名加等级图标
 */
public class UserNameView extends LinearLayout {
    private TextView nameView;
    private ImageView levelView;

    public UserNameView(Context context) {
        this(context, null);
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(getResources().getColor(R.color.voice_sdk_text_dark));
        nameView.setSingleLine();
        addView(nameView);
        levelView = new ImageView(context);
        // The icon has a fixed 30x15dp size with a 4dp gap to the name.
        LayoutParams params = new LayoutParams(SizeUtils.dp2px(30), SizeUtils.dp2px(15));
        params.leftMargin = SizeUtils.dp2px(4);
        addView(levelView, params);
    }

    /**
     * @param showLevel 等级图标地址，为空时不显示
     */
    public void updateUI(String userName, String showLevel) {
        nameView.setText(userName);
        // Null and empty both mean no level, so the icon is hidden.
        boolean hasLevel = showLevel != null && !showLevel.isEmpty();
        levelView.setVisibility(hasLevel ? VISIBLE : GONE);
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        // With no engine configured, the icon can still be made visible but nothing is loaded into
        // it.
        if (hasLevel && engine != null) {
            engine.load(getContext(), showLevel, levelView);
        }
    }
}
