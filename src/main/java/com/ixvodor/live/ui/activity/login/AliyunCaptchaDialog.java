/*
 * Shows a full-screen, transparent dialog whose WebView loads an inline page. That page pulls in a
 * remote captcha script, starts it in popup mode and clicks a hidden button so the slider opens
 * without user action. The page reports back through a JavaScript bridge, and its success, close
 * and error events all funnel into finish. finish runs on the main thread, dismisses the dialog
 * and invokes the Callback at most once, guarded by the finished flag. Constructor inputs are
 * stripped to letters, digits, underscore and hyphen before being spliced into the page.
 */
package com.ixvodor.live.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 阿里云滑块验证码弹窗（WebView 承载）。
 * 加载阿里官方 JS → window.initAliyunCaptcha(config)
 * → mode:'popup' 由组件渲染弹层 → 回调把 CaptchaVerifyParam 回传。
 */
public class AliyunCaptchaDialog extends Dialog {

    /** 阿里云官方 loader。 */
    private static final String SDK_URL = "https://o.alicdn.com/captcha-frontend/aliyunCaptcha/AliyunCaptcha.js";
    // 内联 HTML 加载时使用的 base URL
    private static final String BASE_URL = "https://www.captcha-site.example/";

    /**
     * Receives at most one outcome per dialog: the verify parameter on success, or a reason text
     * on any failure path.
     */
    public interface Callback {
        void onSuccess(String captchaVerifyParam);

        void onFailed(String reason);
    }

    private final String sceneId;
    private final String prefix;
    private final String region;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    /**
     * Read and written only inside main-thread posts from finish, so no locking is needed; once
     * true, every later outcome is dropped.
     */
    private boolean finished = false;

    public AliyunCaptchaDialog(Context context, String sceneId, String prefix, String region, Callback callback) {
        super(context);
        this.sceneId = safe(sceneId);
        this.prefix = safe(prefix);
        // Sanitizing happens before the empty check, so null or a value like "??" both fall back
        // to "cn".
        this.region = safe(region).isEmpty() ? "cn" : safe(region);
        this.callback = callback;
    }

    // 限制取值，防 sceneId / prefix / region 拼进内联 HTML/JS 时出现注入与引号逃逸问题
    private static String safe(String v) {
        // Example: "ab c'd" becomes "abcd", and null becomes an empty string.
        return v == null ? "" : v.replaceAll("[^A-Za-z0-9_-]", "");
    }

    /**
     * Lets callers check the inputs before showing the dialog; a value made only of stripped
     * characters, such as "!!!", counts as missing.
     */
    public static boolean isValidConfig(String sceneId, String prefix) {
        return !safe(sceneId).isEmpty() && !safe(prefix).isEmpty();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        webView = new WebView(getContext());
        webView.setBackgroundColor(0x00000000);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Bridge methods are invoked on a WebView background thread, which is why each one routes
        // through finish's main-thread post instead of touching the dialog directly.
        webView.addJavascriptInterface(new Bridge(), "A03Captcha");

        setContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setCanceledOnTouchOutside(false);

        // A back press cancels the dialog and is reported to the callback as a failure carrying
        // the prompt text.
        setOnCancelListener(dialog -> finish(null, "请完成验证"));

        webView.loadDataWithBaseURL(BASE_URL, buildHtml(), "text/html", "utf-8", null);
    }

    // 加载 AliyunCaptcha.js 后用 initAliyunCaptcha 初始化。
    // mode:'popup'：组件内部处理验证并回调 success；
    // 通过隐藏 <button> + 组件 getInstance 里 click 来打开滑块弹层。
    private String buildHtml() {
        // The page reports an error if the script tag fails to load, and again if the init
        // function is absent. The empty fail handler leaves the popup open after a failed slide.
        // The fired guard makes getInstance click the hidden button only once.
        return "<!doctype html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
                + "<style>html,body{margin:0;background:transparent}</style>"
                // 先设 region/prefix，再加载 SDK；SDK 加载失败走 onerror
                + "<script>window.AliyunCaptchaConfig={region:'" + region + "',prefix:'" + prefix + "'};</script>"
                + "<script src=\"" + SDK_URL + "\""
                + " onerror=\"A03Captcha.onError('验证组件加载失败，请检查网络后重试')\"></script>"
                + "</head><body>"
                + "<div id=\"el\"></div>"
                + "<button id=\"btn\" style=\"position:absolute;left:-9999px;top:-9999px;opacity:0\">v</button>"
                + "<script>(function(){"
                + "if(!window.initAliyunCaptcha){A03Captcha.onError('验证组件加载失败，请检查网络后重试');return;}"
                + "var fired=false;"
                + "window.initAliyunCaptcha({"
                + "SceneId:'" + sceneId + "',mode:'popup',element:'#el',button:'#btn',"
                + "language:'cn',slideStyle:{width:300,height:40},"
                + "getInstance:function(){if(fired)return;fired=true;"
                // 只触发一次，延迟到下一轮事件循环再点击按钮打开弹层
                + "setTimeout(function(){document.getElementById('btn').click();},0);},"
                + "success:function(p){A03Captcha.onSuccess(p);},"
                + "fail:function(){},"
                + "onClose:function(){A03Captcha.onClose();},"
                + "onError:function(){A03Captcha.onError('验证出错，请稍后重试');}"
                + "});})();</script>"
                + "</body></html>";
    }

    /**
     * The first call to run on the main thread wins. A null or empty token takes the failure path,
     * so an empty result from the success path reaches onFailed with a null reason.
     */
    private void finish(String token, String error) {
        mainHandler.post(() -> {
            if (finished) {
                return;
            }
            finished = true;
            try {
                // Any exception from dismiss is swallowed so the callback below still runs.
                dismiss();
            } catch (Exception ignored) {
            }
            if (callback == null) {
                return;
            }
            if (token != null && !token.isEmpty()) {
                callback.onSuccess(token);
            } else {
                callback.onFailed(error);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling webView makes repeated dismiss calls skip the teardown, since destroy must not
        // run twice.
        if (webView != null) {
            webView.removeJavascriptInterface("A03Captcha");
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The three bridge methods are the only entry points the page can call; the reason passed to
     * onError comes from the page as is.
     */
    private class Bridge {
        @JavascriptInterface
        public void onSuccess(String captchaVerifyParam) {
            finish(captchaVerifyParam, null);
        }

        /**
         * Example: if success and close arrive together, the success finish runs at once and the
         * close failure, posted 800 ms later, finds finished already set.
         */
        @JavascriptInterface
        public void onClose() {
            // popup 模式：关闭组件会触发 onClose。延迟回调失败；若已 finish 过(拿到 token)，
            // finished 标志会让这次调用被忽略。
            mainHandler.postDelayed(() -> finish(null, "请完成验证"), 800);
        }

        @JavascriptInterface
        public void onError(String reason) {
            finish(null, reason);
        }
    }
}
