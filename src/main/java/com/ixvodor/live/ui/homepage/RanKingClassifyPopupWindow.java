/*
 * Builds a full-width popup that lists ranking categories as plain text rows in a vertical layout.
 * A tap marks only the tapped category as selected in the caller's list, reports its index and
 * object to the listener, then dismisses the popup.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvodor.live.modle.RanKingClassify;

import java.util.List;

/**
 * 排行榜筛选下拉框：列出分类，选中一项后标记选中、回调并关闭。
 */
public class RanKingClassifyPopupWindow extends PopupWindow {

    public interface PwClickListener {
        void onClick(int position, RanKingClassify classify);
    }

    private PwClickListener pwClickListener;

    public RanKingClassifyPopupWindow(Context context, List<RanKingClassify> list) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 12dp to pixels and truncates the result. At density 2.75 this gives 33px of
        // padding on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            RanKingClassify classify = list.get(i);
            TextView tv = new TextView(context);
            tv.setText(classify.getClassifyText());
            tv.setPadding(pad, pad, pad, pad);
            // Colours are read once, when the popup is built. The click handler changes the model,
            // so only a popup built afterwards shows the new highlight.
            tv.setTextColor(Color.parseColor(classify.isSelect() ? "#EE1E44" : "#3D3D3D"));
            tv.setOnClickListener(v -> {
                for (RanKingClassify c : list) {
                    // Compares by reference, so only the tapped object ends up selected even if
                    // two items are equal.
                    c.setSelect(c == classify);
                }
                if (pwClickListener != null) {
                    pwClickListener.onClick(position, classify);
                }
                dismiss();
            });
            layout.addView(tv);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setPwClickListener(PwClickListener pwClickListener) {
        this.pwClickListener = pwClickListener;
    }
}
