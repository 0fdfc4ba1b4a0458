/*
 * Reuses MultipleStatusLayout unchanged, except that getStatusLayoutId hands the parent a
 * different layout resource for its status views.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvodor.live.R;

/**
 * 多状态布局的紧凑样式（状态视图靠上显示），用于卡券列表
 */
public class MultipleStatusLayout1 extends MultipleStatusLayout {

    public MultipleStatusLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getStatusLayoutId() {
        return R.layout.core_multiple_status1;
    }
}
