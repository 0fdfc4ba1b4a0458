/*
 * Shows a panel anchored to the bottom of the screen at 60% of its height. The panel holds a
 * WebView that renders an inline HTML page, and that page loads a chat SDK script, hides its
 * launcher bubble and opens the conversation. onCreate runs these steps in a fixed order: layout,
 * view injection, window sizing, WebView setup, then page load. Image uploads requested by the
 * page go through onShowFileChooser, openImageChooser and onActivityResult, and these three share
 * the pending callback held in uploadFiles. onDestroy blanks the WebView and then destroys it.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * 在线客服：在 WebView 中加载 Chatwoot SDK，隐藏悬浮按钮并自动打开客服对话
 */
public class LiveChatActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult tell the chooser's result apart from others; any other request code is
     * passed to super.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 9001;
    private static final String[] ALLOWED_IMAGE_MIME_TYPES = {"image/jpeg", "image/png", "image/webp", "image/gif"};

    /**
     * These fields are not private because the generated injector assigns them directly.
     */
    WebView webView;
    ProgressBar progressBar;
    View backgroundView;
    LinearLayout contentLayout;

    /**
     * The page's pending upload request; there is at most one, and it is answered with either the
     * picked URIs or null and then cleared.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livechat);
        // Injection must run before setWindowParams, which reads contentLayout; called earlier,
        // that read would hit a null field.
        ButterKnife.inject(this);
        setWindowParams();
        initWebView();
        loadLiveChat();
    }

    private void setWindowParams() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        android.view.ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        // Example: a display 2400 px tall gives the content layout 2400 * 0.6 = 1440 px.
        contentParams.height = (int) (height * 0.6);
        contentLayout.setLayoutParams(contentParams);
        // The window spans the full width and, through the bottom gravity, sits at the screen's
        // bottom edge.
        window.setAttributes(params);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With mixed content never allowed, the https page cannot load http sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView rather than handed to another
                // app; returning true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides when loading reaches 100 and becomes visible again if a later load
                // reports lower progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier request still waiting is answered with null before it is replaced,
                // so it never stays unanswered.
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                }
                uploadFiles = filePathCallback;
                openImageChooser();
                // Returning true claims the request; the actual answer arrives later through
                // onActivityResult.
                return true;
            }
        });
    }

    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, ALLOWED_IMAGE_MIME_TYPES);
        // If the chooser cannot be started, for example because no app handles the intent, the
        // callback is answered with null and cleared, so the page can ask again.
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The request may already have been cancelled by a newer one or by a failed launch, so
        // there is nothing to answer.
        if (uploadFiles == null) {
            return;
        }
        // parseResult yields null for a cancelled or empty result, and the page receives that as a
        // cancellation.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        uploadFiles.onReceiveValue(results);
        // Clearing the callback here keeps a later result from reaching a request that has already
        // been answered.
        uploadFiles = null;
    }

    private void loadLiveChat() {
        // The script adds the SDK tag asynchronously and runs the SDK once it loads. When the
        // SDK's ready event fires, the script hides the bubble and, 300 ms later, opens the
        // conversation. Each call first checks that the method exists.
        String html = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "    <title>在线客服</title>\n" +
                "    <style>body,html{margin:0;padding:0;width:100%;height:100%;overflow:hidden;background:#fff;}#chatwoot-container{height:100%;}</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div id=\"chatwoot-container\"></div>\n" +
                "    <script>\n" +
                "      (function(d,t){\n" +
                "        var BASE_URL='https://chat.example';\n" +
                "        window.chatwootSettings={hideMessageBubble:true,type:'expanded_bubble',launcherTitle:'在线客服'};\n" +
                "        var g=d.createElement(t),s=d.getElementsByTagName(t)[0];\n" +
                "        g.src=BASE_URL+'/packs/js/sdk.js';\n" +
                "        g.async=true;\n" +
                "        s.parentNode.insertBefore(g,s);\n" +
                "        g.onload=function(){\n" +
                "          window.chatwootSDK.run({websiteToken:'YOUR_WEBSITE_TOKEN',baseUrl:BASE_URL});\n" +
                "        };\n" +
                "        window.addEventListener('chatwoot:ready',function(){\n" +
                "          if(window.$chatwoot&&window.$chatwoot.toggleBubbleVisibility){window.$chatwoot.toggleBubbleVisibility('hide');}\n" +
                "          setTimeout(function(){if(window.$chatwoot&&window.$chatwoot.toggle){window.$chatwoot.toggle('open');}},300);\n" +
                "        });\n" +
                "      })(document,'script');\n" +
                "    </script>\n" +
                "</body>\n" +
                "</html>";
        // The inline page gets the same https origin as BASE_URL in its script instead of an empty
        // origin.
        webView.loadDataWithBaseURL("https://chat.example", html, "text/html", "UTF-8", null);
    }

    /**
     * Bound by the injector to both the background view and the close icon.
     */
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when there
        // is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The chat page is replaced by an empty document before history and cache are cleared
            // and the WebView is destroyed; super runs last.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }
}
