/*
 * Builds a full-width popup from a layout that shows the notice text, and closes it when the close
 * button is tapped.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 直播间公告弹窗，点击外部关闭
 */
public class LiveNoticePopup extends PopupWindow {

    public LiveNoticePopup(Context context, String notice) {
        super(context);
        View rootView = View.inflate(context, R.layout.popup_live_notice, null);
        TextView noticeText = rootView.findViewById(R.id.noticeText);
        noticeText.setText(notice);
        rootView.findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable and a non-null background (even a fully
        // transparent one) lets PopupWindow close on an outside touch or the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
