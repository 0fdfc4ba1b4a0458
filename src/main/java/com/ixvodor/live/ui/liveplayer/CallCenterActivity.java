/*
 * Shows a customer service screen with one to three service entries fetched from the server, plus
 * a prompt to add a home-screen shortcut to the helper screen. On creation it registers with
 * EventBus, reads the stored "CallCenter" value and hides the prompt if the shortcut already
 * exists. init() then requests the service list and shows the layout that matches its size.
 * Tapping an entry with an http link clears WebView cookies and storage, stores 1 under
 * "CallCenter" and opens the link in HtmlCSActivity. Shortcut results arrive either right after
 * the add call or later through the ShortcutV2 callbacks, and both paths end in addSuccess or
 * addError.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.muugi.shortcut.ShortcutUtil;
import com.muugi.shortcut.core.ShortcutV2;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.MyCustomerServiceInfo;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlCSActivity;
import com.ixvodor.live.ui.activity.LittleHelperActivity;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallCenterActivity extends BaseActivity implements ShortcutV2.Callback {

    RoundedImageView go_home;
    ImageView iv_finish;
    LinearLayout accLayoutAddHelper;
    TextView accBtAddHelper;
    View accLine;

    /**
     * The id and name are used both to check for and to create the shortcut, so an existing
     * shortcut is found only if they stay the same.
     */
    public static final String HELPER_ID = "helper";

    public static final String HELPER_NAME = "多球小助手";

    ConstraintLayout llCallCenterMain1;
    ConstraintLayout llCallCenterMain2;
    ConstraintLayout llCallCenterMain3;
    ImageView iv_1_1;
    ImageView iv_1_2;
    ImageView iv_1_3;
    ImageView iv_2_2;
    ImageView iv_2_3;
    ImageView iv_3_3;

    private LayoutInflater layoutInflater;
    /**
     * Holds the stored "CallCenter" value, read on create and again just before a service tap
     * overwrites it with 1.
     */
    public int mark = 0;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mark = MySharedPreferences.getInstance().getInteger("CallCenter");
        initAddHelper();
    }

    private void initAddHelper() {
        try {
            // Any exception from the check is caught, leaving the prompt as the layout defines it.
            // The pin listener added here is removed in onDestroy.
            boolean shortCutExist = ShortcutUtil.isShortCutExist(this, HELPER_NAME, HELPER_ID);
            accLine.setVisibility(shortCutExist?View.GONE:View.VISIBLE);
            accLayoutAddHelper.setVisibility(shortCutExist ? View.GONE:View.VISIBLE);
            ShortcutV2.get().addPinShortcutListener(this);
        } catch (Exception e) {
          e.printStackTrace();
        }

    }

    @Override
    protected void init() {
        iniView();
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts events 44 and 92 and a sticky jump to "1-1" before closing; being sticky,
                // the jump also reaches subscribers that register later.
                EventBus.getDefault().post(new MessageEvent(44));
                EventBus.getDefault().post(new MessageEvent(92));
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-1"));
                finish();
            }
        });
        accBtAddHelper.setOnClickListener(view -> {
            try {
                boolean addShortcut = ShortcutUtil.addShortcut(this, R.mipmap.icon_logo_s, HELPER_NAME, LittleHelperActivity.class, HELPER_ID);
                // Below SDK 25 success is reported right after the call, while from 25 on it is
                // left to the ShortcutV2 callbacks. A false result shows the failure toast on
                // every version.
                if(Build.VERSION.SDK_INT < 25){
                    if(addShortcut) addSuccess();
                }
                if(!addShortcut) addError();
            } catch (Exception e) {
                e.printStackTrace();
                addError();
            }
        });

    }

    private void addError() {
        ToastUtils.show(this, "添加失败");
    }

    private void addSuccess() {
        // Hides the prompt and its divider, the same state initAddHelper sets when the shortcut
        // already exists.
        ToastUtils.show(this, "添加成功，请去桌面查看！");
        accLine.setVisibility(View.GONE);
        accLayoutAddHelper.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void iniView() {

        // Requests the service list with the argument "800"; a failure shows the returned message
        // as a toast.
        mAnchorImpl.getCallCenterURL("800", new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                Toast.makeText(CallCenterActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String jsonData) {
                // Gson returns null for an empty reply, in which case nothing changes on screen.
                MyCustomerServiceInfo mMyCustomerServiceInfo = new Gson().fromJson(jsonData, MyCustomerServiceInfo.class);
                if (mMyCustomerServiceInfo != null) {
                    Log.e("getcallCenterURL", "---" + jsonData);
                    if (mMyCustomerServiceInfo.getData() == null
                            || mMyCustomerServiceInfo.getData().getCustomerServiceInfoList() == null) {
                        return;
                    }

                    // Each count of 1, 2 or 3 shows its own layout and fills its image slots in
                    // list order. Any other size, including 0, leaves the layouts unchanged.
                    if (1 == mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().size()) {
                        llCallCenterMain1.setVisibility(View.VISIBLE);
                        llCallCenterMain2.setVisibility(View.GONE);
                        llCallCenterMain3.setVisibility(View.GONE);

                        setView(iv_1_1, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0));
                    } else if (2 == mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().size()) {
                        llCallCenterMain1.setVisibility(View.GONE);
                        llCallCenterMain2.setVisibility(View.VISIBLE);
                        llCallCenterMain3.setVisibility(View.GONE);
                        setView(iv_1_2, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0));
                        setView(iv_2_2, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1));
                    } else if (3 == mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().size()) {
                        llCallCenterMain1.setVisibility(View.GONE);
                        llCallCenterMain2.setVisibility(View.GONE);
                        llCallCenterMain3.setVisibility(View.VISIBLE);

                        setView(iv_1_3, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0));
                        setView(iv_2_3, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1));
                        setView(iv_3_3, mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2));
                    }
                }
            }
        }));

    }

    @Override
    public void onSyncUpdate(boolean b) {

    }

    /**
     * Only a failed synchronous create is reported here; success is left to the other callbacks.
     */
    @Override
    public void onSyncCreate(boolean b) {
        if(!b) addError();
    }

    /**
     * An asynchronous create that reaches this callback counts as success.
     */
    @Override
    public void onAsyncCreate(String s, String s1, String s2) {
        addSuccess();
    }

    @Override
    public void onSyncAutoCreate(boolean b) {
        if(b){
            addSuccess();
        }else{
            addError();
        }
    }

    @Override
    public void onAsyncAutoCreate(boolean b, String s, String s1, String s2) {
        if(b){
            addSuccess();
        }else{
            addError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ShortcutV2.get().removePinShortcutListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event 84 closes this screen.
        if (messageEvent.getMsgId() == 84) {
            finish();
        }
    }


    // 清除WebView的Cookie和本地存储
    public void clearCookies() {
        // Both branches remove session and persistent cookies. From SDK 21 the change is written
        // out with flush(), and below that through CookieSyncManager.sync(). All WebStorage data
        // is deleted as well.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    private void setView(ImageView mIvObject, MyCustomerServiceInfo.CustomerServiceInfo mCustomerServiceInfo) {
        // The white circle shows while loading, on a load error and when the image URL is null.
        Glide.with(this).load(mCustomerServiceInfo.getServiceImgUrl())
                .error(R.drawable.circle_fill_white)
                .placeholder(R.drawable.circle_fill_white)
                .fallback(R.drawable.circle_fill_white)
                .into(mIvObject);

        mIvObject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Entries with no link, or a link not starting with "http" (https links also
                // match), do nothing when tapped.
                if(TextUtils.isEmpty(mCustomerServiceInfo.getServiceUrl()) ||
                        !mCustomerServiceInfo.getServiceUrl().startsWith("http")){
                    return;
                }

                if(mCustomerServiceInfo.getServiceUrl().startsWith("http")) {
                    mark = MySharedPreferences.getInstance().getInteger("CallCenter");
                    // Cookies and web storage are cleared before the page opens, so it does not
                    // pick up data left by an earlier visit.
                    clearCookies();
                    MySharedPreferences.getInstance().setInteger("CallCenter", 1);
                    Intent intent = new Intent(CallCenterActivity.this, HtmlCSActivity.class);
                    Bundle bundle = new Bundle();
                    // HtmlCSActivity receives the link, plus the same text as both source page and
                    // title.
                    bundle.putString("url", mCustomerServiceInfo.getServiceUrl());
                    bundle.putString("source_page", "小助手在线咨询");
                    bundle.putString("SHOW_TITLE", "小助手在线咨询");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
    }
}
