/*
 * Text badge that combines a family title and a level, styled in code with white 10sp centred text
 * on a rounded background.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 家族铭牌：家族称号加成员等级，等级 "0" 只显示称号
 */
public class FamilyLevelView extends AppCompatTextView {

    public FamilyLevelView(Context context) {
        this(context, null);
    }

    public FamilyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(1), SizeUtils.dp2px(6), SizeUtils.dp2px(1));
        setBackgroundResource(R.drawable.shape_main_r12_vs);
    }

    public void updateUI(String familyTitle, String level) {
        String title = familyTitle == null ? "" : familyTitle;
        // A null or "0" level shows the title only. Otherwise title "Stars" with level "3" gives
        // "Stars Lv.3", and a null title becomes empty, giving " Lv.3".
        setText("0".equals(level) || level == null ? title : String.format("%s Lv.%s", title, level));
    }
}
