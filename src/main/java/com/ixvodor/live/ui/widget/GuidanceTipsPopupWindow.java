/*
 * Popup that shows one tip string passed at construction: the constructor inflates the layout,
 * sets wrap-content size and touch behavior, then initView puts the text into the tipsText view.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvodor.live.R;

//  引导提示弹窗
public class GuidanceTipsPopupWindow extends PopupWindow {

    private Context mContext;
    private View mPopView;
    private String tipsString;
    private TextView tipsText;

    public GuidanceTipsPopupWindow(Context context, String tipsString) {
        super(context);
        this.mContext = context;
        this.tipsString = tipsString;


        mPopView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_guidance_tips, null);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mPopView);
        setFocusable(true);
        setTouchable(true);
        // Together with the transparent background drawable set below, these let a touch outside
        // the content dismiss the popup.
        setOutsideTouchable(true);

        //设置弹窗背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
        });
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Needs mPopView already inflated, so initView must stay after the inflate call in the
        // constructor.
        tipsText = mPopView.findViewById(R.id.tipsText);

        tipsText.setText(tipsString);
    }

}
