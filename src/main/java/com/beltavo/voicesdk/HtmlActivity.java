/*
 * Hosts a web page in an HtmlWebView and turns the page's JavaScript callbacks into native actions
 * such as login, reward list, recharge and closing. init reads the "tab" extra and registers on
 * the event bus, initViews wires the web view to this activity as its JsCallback, and initData
 * loads the address built by getUrl. getUrl packs the login state and status bar height into JSON,
 * XOR-encrypts it with a fixed key and Base64-encodes it as the ssid query parameter. Bus events
 * close the page, or for event 0, close it and open a new one with the same tab.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.OutUserContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.XORUtils;
import com.beltavo.voicebase.widget.HtmlWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HtmlActivity extends BaseActivity implements HtmlWebView.JsCallback {
    private HtmlWebView htmlWebView;
    /**
     * Tab index from the "tab" extra, 0 when absent; it goes into the address as the tab query
     * value and is passed on when the page is reopened.
     */
    private int tab;

    public static void instance(Context context, int tab) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html_vs;
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
        // Paired with unregister in onDestroy so bus events stop reaching a destroyed page.
        VoiceEventBus.register(this);
        tab = getIntent().getIntExtra("tab", 0);
    }

    @Override
    protected void initViews(View view) {
        htmlWebView = findViewById(R.id.webViewActivity);
        htmlWebView.setJsCallback(this);
    }

    @Override
    protected void initData() {
        String url = getUrl();
        // getUrl returns null when building the parameters throws, and then nothing is loaded.
        if (url != null) {
            htmlWebView.loadUrl(url);
        }
    }

    /**
     * 拼接页面地址，用户参数经 XOR 加密后 Base64 编码作为 ssid
     */
    private String getUrl() {
        String url = null;
        try {
            JSONObject data = new JSONObject();
            // Guests send an empty token and userId 0; for a logged-in user the id string is
            // parsed to int, and a non-numeric id throws, is caught below and leaves url null.
            data.put("token", LoginManager.getInstance().isGuest() ? "" : LoginManager.getInstance().getVoiceUserInfo().getToken());
            data.put("projectId", 1);
            data.put("isplatform", true);
            data.put("userId", LoginManager.getInstance().isGuest() ? 0 : Integer.parseInt(LoginManager.getInstance().getVoiceUserInfo().getId()));
            // The status bar height is sent in dp, not px.
            data.put("height", SizeUtils.px2dp(BarUtils.getStatusBarHeight()));
            byte[] param = XORUtils.encrypt(data.toString().getBytes(), "YOUR_XOR_KEY".getBytes());
            // NO_WRAP keeps the encoded text on one line, so no line breaks end up inside the
            // query string.
            String ssid = Base64.encodeToString(param, Base64.NO_WRAP);
            // Example: room id 42 and tab 1 give the PWA base address followed by
            // #/gashapon/42?tab=1&ssid= and the encoded text.
            url = UrlManager.getPwaUrl() + "#/gashapon/" + VoiceRoomManage.getInstance().getRoomId() + "?tab=" + tab + "&ssid=" + ssid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void JsLogin() {
        LoginManager.getInstance().isGuestAndLogin(this);
    }

    @Override
    public void JsCloseBrowser() {
        finish();
    }

    @Override
    public void JsMyReward() {
        startActivity(new Intent(this, RewardListActivity.class));
    }

    @Override
    public void JsGashaponTask() {
        // Leaving for the gashapon task only closes the page, the same as JsCloseBrowser.
        finish();
    }

    @Override
    public void JsRecharge() {
        // Recharge is handed to the host's exchange-coin listener with this activity as the
        // context.
        CallbackManager.getInstance().getNeedExchangeCoinListener().callExchangeCoin(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 18:
                finish();
                break;
            case 302:
                // The event data is written to JSON and read back so it becomes an OutUserContent
                // whatever object type it arrived as.
                OutUserContent outUserContent = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(messageEvent.getData()), OutUserContent.class);
                // Only an event naming the current user closes the page; events about other users
                // are ignored.
                if (outUserContent.getUserId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                    finish();
                }
                break;
            case 303:
                finish();
                break;
            case 305:
                finish();
                break;
            case 310:
                finish();
                break;
            case 284:
                finish();
                break;
            case 0:
                finish();
                // The new instance rebuilds its address, so it picks up the login state as it is
                // now.
                instance(this, tab);
                break;
        }
    }
}
