/*
 * WebView for in-app H5 pages that enables JavaScript and DOM storage and exposes JsBridge to the
 * page as window.android. Page calls land on the WebView's JavaScript thread: the JsCallback
 * methods are posted to the main thread through the main Handler, while the guess methods call
 * OnGuessCallback directly on that thread. Both callback fields are read only when a call arrives,
 * so they may be set or replaced after construction, and a null field makes the call a no-op.
 */
package com.beltavo.voicebase.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltavo.voicebase.callback.OnGuessCallback;

/**
 * 活动和你画我猜的 H5 页面。页面通过 window.android 调用 JsCallback 和 OnGuessCallback，
 * JsCallback 在主线程回调，你画我猜回调在 JS 线程
 */
public class HtmlWebView extends WebView {

    /**
     * Main-looper handler used to move JsCallback calls off the JavaScript thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private JsCallback jsCallback;
    private OnGuessCallback onGuessCallback;

    public HtmlWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Colour 0 makes the WebView background fully transparent.
        setBackgroundColor(0);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        setWebViewClient(new WebViewClient());
        // The bridge object and the name "android" form the page-facing contract; page scripts
        // call these method names as they stand.
        addJavascriptInterface(new JsBridge(), "android");
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void setOnGuessCallback(OnGuessCallback onGuessCallback) {
        this.onGuessCallback = onGuessCallback;
    }

    /**
     * Posting rather than running directly means the callback runs later on the main thread, after
     * the JavaScript call has already returned.
     */
    private void onMain(Runnable runnable) {
        main.post(runnable);
    }

    public interface JsCallback {
        void JsLogin();

        void JsCloseBrowser();

        void JsMyReward();

        void JsGashaponTask();

        void JsRecharge();
    }

    private class JsBridge {
        @JavascriptInterface
        public void JsLogin() {
            onMain(() -> {
                if (jsCallback != null) jsCallback.JsLogin();
            });
        }

        @JavascriptInterface
        public void JsCloseBrowser() {
            onMain(() -> {
                if (jsCallback != null) jsCallback.JsCloseBrowser();
            });
        }

        @JavascriptInterface
        public void JsMyReward() {
            onMain(() -> {
                if (jsCallback != null) jsCallback.JsMyReward();
            });
        }

        @JavascriptInterface
        public void JsGashaponTask() {
            onMain(() -> {
                if (jsCallback != null) jsCallback.JsGashaponTask();
            });
        }

        @JavascriptInterface
        public void JsRecharge() {
            onMain(() -> {
                if (jsCallback != null) jsCallback.JsRecharge();
            });
        }

        @JavascriptInterface
        public void guessAnswer(String answer) {
            // Runs on the JavaScript thread, so any view work in the callback must switch to the
            // main thread itself.
            if (onGuessCallback != null) onGuessCallback.onGuessAnswer(answer);
        }

        @JavascriptInterface
        public void closeGuess() {
            if (onGuessCallback != null) onGuessCallback.onCloseGuess();
        }
    }
}
