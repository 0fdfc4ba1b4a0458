/*
 * Base H5 page that hosts an HtmlWebView. init wires the back button, shows or hides the title bar
 * through showTitleBar, sets the title from getPageTitle and loads the url extra. Subclasses
 * override only these two hooks. Back walks the web history first and leaves the activity only
 * when the WebView cannot go back.
 */
package com.ixvodor.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.ui.widget.web.HtmlWebView;

/**
 * H5 页面：在 WebView 中打开 "url"，标题栏显示 "title"
 */
public class HtmlActivity extends BaseActivity {

    protected HtmlWebView htmlWebView;
    protected TextView tvTitle;
    protected String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void init() {
        htmlWebView = findViewById(R.id.htmlWebView);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        View titleBar = findViewById(R.id.html_title_bar);
        // Hidden uses GONE, so the WebView takes the freed space.
        titleBar.setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        tvTitle.setText(getPageTitle());
        url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            htmlWebView.setHtml5Url(url);
        }
    }

    /** 标题栏是否显示 */
    protected boolean showTitleBar() {
        return true;
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before init has assigned the view.
        if (htmlWebView != null && htmlWebView.getCanGoBack()) {
            htmlWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
        }
        super.onDestroy();
    }
}
