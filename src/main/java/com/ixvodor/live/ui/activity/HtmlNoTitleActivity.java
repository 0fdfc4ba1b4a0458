package com.ixvodor.live.ui.activity;

/**
 * 无标题栏的 H5 页面（商城、竞猜大厅等 PWA 页面自带标题）
 */
public class HtmlNoTitleActivity extends HtmlActivity {

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
