/*
 * A small white, centred text badge whose background colour is chosen from the label type; the int
 * overload turns the type into a string so both overloads share one colour rule.
 */
package com.ixvodor.live.ui.pushorder.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 作者推单战绩标签，如“近10中8”“5连红”：labelType 决定底色，content 为文字。
 */
public class AuthorPushOrderRecordView extends AppCompatTextView {

    public AuthorPushOrderRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        // Converts 4 dp of horizontal padding to pixels; for example, a density of 3 gives 12 px.
        int p = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(p, 0, p, 0);
    }

    public void updateUI(String labelType, String content) {
        // 连红类标签用红色，其余（近期命中等）用橙色
        setBackgroundColor("1".equals(labelType) ? Color.parseColor("#EE1E44") : Color.parseColor("#FF8C00"));
        setText(content);
    }

    public void updateUI(int labelType, String content) {
        // For example, 1 becomes "1" and so gets the red background.
        updateUI(String.valueOf(labelType), content);
    }
}
