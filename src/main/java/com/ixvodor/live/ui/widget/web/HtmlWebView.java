/*
 * Wraps a WebView configured with JavaScript, DOM storage and wide viewport, and decides for each
 * navigation whether a link stays in the page. With no allowed hosts every link loads inside;
 * otherwise a link whose host is not listed is cancelled, and if it is http or https it is handed
 * to an external ACTION_VIEW activity. setHtml5Url records the address that again reloads, and
 * destroyDrawingCache tears the WebView down except when reached while detaching.
 */
package com.ixvodor.live.ui.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载 H5 / PWA 页面的容器。设置了允许域名时，只有这些域名的链接在页内打开，
 * 其它 http(s) 链接交给系统浏览器。
 */
public class HtmlWebView extends FrameLayout {

    /**
     * Public and also returned by getWebView, so outside code can configure the same instance.
     */
    public WebView mWebView;
    private final List<String> allowedHosts = new ArrayList<>();
    private String html5Url;
    private boolean bug5497Workaround = true;
    private boolean detachingFromWindow;

    public HtmlWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the link itself; true cancels it here.
                return handleUrl(request.getUrl());
            }
        });
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean handleUrl(Uri uri) {
        String scheme = uri.getScheme();
        // Links without a host stay in the page too. Example: allowed ["a"] and an https link to
        // host "b" goes to the external branch.
        if (allowedHosts.isEmpty() || uri.getHost() == null || allowedHosts.contains(uri.getHost())) {
            return false;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        // A disallowed host with any other scheme is cancelled with nothing opened.
        return true;
    }

    /** 页内可打开的域名 */
    public void setAllowedHosts(List<String> hosts) {
        allowedHosts.clear();
        if (hosts != null) {
            allowedHosts.addAll(hosts);
        }
    }

    /** 软键盘弹出时是否调整页面高度（AndroidBug5497） */
    public void isAndroidBug5497Workaround(boolean workaround) {
        bug5497Workaround = workaround;
    }

    public void setHtml5Url(String url) {
        html5Url = url;
        mWebView.loadUrl(url);
    }

    /** 重新加载最近一次设置的地址 */
    public void again() {
        // Falls back to reload when no address was set through setHtml5Url, for example after
        // loadUrl on the inner WebView.
        if (html5Url != null) {
            mWebView.loadUrl(html5Url);
        } else {
            mWebView.reload();
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public boolean getCanGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detachingFromWindow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before super so the destroyDrawingCache call reached while detaching can see it.
        detachingFromWindow = true;
        super.onDetachedFromWindow();
    }

    /** 释放 WebView */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        // The first call after detaching starts only clears the flag, so the WebView survives a
        // detach; only a later call releases it.
        if (detachingFromWindow) {
            detachingFromWindow = false;
            return;
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            removeView(mWebView);
            // A destroyed WebView must not be used again, yet mWebView still refers to it.
            mWebView.destroy();
        }
    }
}
