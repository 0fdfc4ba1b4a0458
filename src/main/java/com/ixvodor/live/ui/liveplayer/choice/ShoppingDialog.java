/*
 * Shows a web page in a bottom sheet beneath the video area, built from a URL carrying the user's
 * token, the projectId argument and the status bar height. onCreateDialog registers with EventBus
 * and sizes the window, keeping the window, its params and the display metrics in fields for later
 * resizing. initView then adds an HtmlWebView and loads getURL's result. getURL first wipes
 * WebView cookies and web storage, so each opening starts without earlier web session data. Event
 * 132 switches between full and sheet height, event 131 dismisses, and the registration ends in
 * onDestroy.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.XORUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShoppingDialog extends DialogFragment {
    private View view;
    private Dialog dialog;
    /**
     * Captured once at creation; later resizes in onMessageEvent reuse these metrics rather than
     * reading the display again.
     */
    private DisplayMetrics dm;
    private Window window;
    private WindowManager.LayoutParams wlp;
    private Context mContext;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout fl_content;
    private HtmlWebView htmlWebview;

    private int projectId;

    public static ShoppingDialog newInstance(int projectId) {
        ShoppingDialog fragment = new ShoppingDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 判断Bundle数据不为空则获取Bundle数据
        if (getArguments() != null) {
            projectId = getArguments().getInt("projectId");
        }
        // 注册事件
        EventBus.getDefault().register(this);
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_shopping, null);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        wlp = window.getAttributes();
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int videoHeight = (int) ((float) dm.widthPixels * 9 / 16);
        // On 1080x2340, 1080*9/16 = 607.5 truncates to 607, giving a 1733 px sheet.
        wlp.height = (dm.heightPixels - videoHeight);
        window.setAttributes(wlp);
        initView();
        return dialog;
    }

    private void initView() {
        mContext = getActivity();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        fl_content = view.findViewById(R.id.fl_content);
        // Built in code with the activity context and added to fl_content before the URL is set.
        htmlWebview = new HtmlWebView(mContext);
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        // getURL runs before setHtml5Url receives its argument, so cookie and storage clearing
        // finishes before the page is requested.
        htmlWebview.setHtml5Url(getURL());
        // 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            htmlWebview.again();
            // The refresh is marked finished right after again(), so the spinner stops without
            // waiting for the page to reload.
            refreshLayout.finishRefresh();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        if (msgId == 132) {
            // Type 1 makes the sheet full height. Any other type restores the below-video height
            // from the metrics captured at creation. Width stays full in both cases.
            if (event.getType() == 1) { // 横屏
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else { // 竖屏
                int videoHeight = (int) ((float) dm.widthPixels * 9 / 16);
                wlp.height = (dm.heightPixels - videoHeight);
            }
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        } else if (msgId == 131) {
            dismiss();
        }
    }

    private String getURL() {
        /**
         * 虚拟key
         */
        String mKey = "YOUR_XOR_KEY";
        CookieSyncManager.createInstance(mContext);
        CookieManager cm = CookieManager.getInstance();

        // On API 21 and above the cleared cookie store is persisted with flush; below it, through
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= 21) {
            cm.removeSessionCookies(null);
            cm.removeAllCookie();
            cm.flush();
        } else {
            cm.removeSessionCookies(null);
            cm.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Web storage such as localStorage is wiped along with the cookies.
        WebStorage.getInstance().deleteAllData();

        // 得到设备状态栏包含刘海高度
        int height = StatusBarUtils.getStatusBarHeight(mContext);
        // 转为DP
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds the status bar height to the nearest dp. For example, 100 px at density 2.75 is
        // 36.36 dp; adding 0.5 gives 36.86, which truncates to 36.
        int pxAsDp = (int) (height / density + 0.5f);

        String key = mKey;
        String result = null;
        try {
            //获取用户登录token
            String token = SignOutUtil.getToken();
            // The payload is a JSON object with token, projectId and the dp height.
            JSONObject obj = new JSONObject();
            obj.put("token", token);
            obj.put("projectId", projectId);
            obj.put("height", pxAsDp);
            // XORUtils.encrypt takes the JSON bytes and the key bytes; its result res1 is what
            // gets encoded below.
            byte[] res1 = XORUtils.encrypt(obj.toString().getBytes(), key.getBytes());
            XORUtils.encrypt(res1, key.getBytes());
            // Flag 2 is Base64.NO_WRAP, so no line breaks end up in the URL. The encoded text is
            // appended to the base from MallUtils.getDiscountMallUir().
            result = Base64.encodeToString(res1, 2);
            return MallUtils.getDiscountMallUir() + result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON or the URL throws; the caller then passes null to
        // setHtml5Url.
        return null;
    }

    @Override
    public void onDestroy() {
        // Ends the EventBus registration made in onCreateDialog.
        super.onDestroy();
        // 解注册
        EventBus.getDefault().unregister(this);
    }
}
