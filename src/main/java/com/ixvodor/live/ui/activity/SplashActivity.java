/*
 * Runs the launch screen: it asks the server for a start banner, shows its image and counts down
 * five seconds before opening MainActivity. Tapping the banner reads the stored EventInfoBean and
 * opens a destination picked by its type, mostly through startActivities with MainActivity first,
 * so the destination sits above the main screen. The skip label and the failure paths go to
 * jumpMain. The countdown is the shared state: navigation paths cancel it through cancelTimer so
 * that onFinish does not open MainActivity a second time.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.StartImage;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.PostDetailsActivity;
import com.ixvodor.live.ui.guessing.GuessingHallActivity;
import com.ixvodor.live.ui.liveplayer.CallCenterActivity;
import com.ixvodor.live.ui.liveplayer.FullScreenLiveActivity;
import com.ixvodor.live.ui.liveplayer.LivePlayerActivity;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.utils.GameSdkInfo;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.XORUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


    ImageView ivAd;
    TextView tvTime;
    /**
     * Set only when the banner response carries an app start image. While it is null, a banner tap
     * goes straight to jumpMain.
     */
    private EventInfoBean eventInfoBean;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Runs five seconds in one-second ticks. onTick adds one to the whole seconds left, so about
     * 4999 ms remaining shows 5 and about 999 ms shows 1.
     */
    private CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText("跳过广告 "+(1+millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // When the countdown runs out with no tap or failure, the main screen opens and the
            // splash closes.
            Intent intentMain = new Intent(mContext,MainActivity.class);
            startActivity(intentMain);
            finish();

        }
    };


    @Override
    protected void init() {
        mContext = this;
        // The banner request is sent before the countdown starts. If it fails or yields no image,
        // jumpMain cancels the timer and leaves early.
        getStartBanner();
        timer.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                if (eventInfoBean != null) {
                    try {
                        // Any exception in the branches below, such as a null sub-object on the
                        // bean, is caught at the end and falls back to jumpMain. A type with no
                        // case does nothing, so the countdown keeps running and ends at
                        // MainActivity.
                        int type = eventInfoBean.getType();

                        switch (type) {
                            case 1://外链
                                Uri parse = Uri.parse(eventInfoBean.getPointUrl());
                                Intent Actionintent = new Intent("android.intent.action.VIEW", parse);
                                // Launching MainActivity first and the target second puts the
                                // target on top, with the main screen beneath it in the back
                                // stack. Most branches below use the same pair.
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class),Actionintent});
                                cancelTimer();
                                finish();
                                break;
                            case 2://h5
                            case 4:
                                Intent h5Intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", eventInfoBean.getPointUrl());
                                bundle.putString("title", eventInfoBean.getTitle());
                                h5Intent.putExtras(bundle);
                                h5Intent.setClass(mContext, HtmlActivity.class);
                                startActivities(new Intent[]{new Intent(mContext, MainActivity.class),h5Intent});
                                cancelTimer();
                                finish();
                                break;
                            case 7://游戏
                                // The countdown stops before the lookup, and the HtmlActivity
                                // launch happens only in the callback, using the url and title
                                // from the returned bean. The callback's own cancelTimer call is
                                // then a no-op, because the field is already null.
                                cancelTimer();
                                GameSdkInfo gameSdkInfo = new GameSdkInfo(mContext, gameSdkInfoBean -> {
                                    Intent intent = new Intent();
                                    Bundle b = new Bundle();
                                    b.putString("url", gameSdkInfoBean.getPointUrl());
                                    b.putString("title", gameSdkInfoBean.getTitle());
                                    intent.putExtras(b);
                                    intent.setClass(mContext, HtmlActivity.class);
                                    startActivities(new Intent[]{new Intent(mContext,MainActivity.class),intent});
                                    cancelTimer();
                                    finish();
                                });
                                gameSdkInfo.getGameSdkInfo(eventInfoBean.getPointUrl());

                                break;
                            case 3://站内事件
                                if ("6-1".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                                    startActivities(new Intent[]{new Intent(mContext, MainActivity.class),new Intent(mContext, CallCenterActivity.class)});
                                    cancelTimer();
                                    finish();
                                } else if ("7-1".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                                    goMall();
                                    cancelTimer();
                                    finish();
                                }else if("4-3".equals(eventInfoBean.getSubEventInfo().getPosition())){
                                    //跳转到话题详情
                                    if(TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCommodityId())||TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCircleId()))
                                        return;
                                    // Both ids must be non-empty, or the tap is ignored with the
                                    // timer still running. A non-numeric id makes parseInt throw;
                                    // that is caught here, so the splash stays and the countdown
                                    // still ends at MainActivity.
                                    try {
                                        Intent postDetail = new Intent();
                                        postDetail.putExtra("circleId",Integer.parseInt(eventInfoBean.getSubEventInfo().getCircleId()));
                                        postDetail.putExtra("postId",Integer.parseInt(eventInfoBean.getSubEventInfo().getCommodityId()));
                                        postDetail.setClass(mContext, PostDetailsActivity.class);
                                        startActivities(new Intent[]{new Intent(mContext,MainActivity.class),postDetail});
                                        cancelTimer();
                                        finish();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else if("5-2".equals(eventInfoBean.getSubEventInfo().getPosition())) {//跳转到竞猜
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, GuessingHallActivity.class);
                                    startActivities(new Intent[]{new Intent(mContext,MainActivity.class),intent});
                                    cancelTimer();
                                    finish();
                                } else {
                                    // An unmatched position is posted as a sticky event, which
                                    // EventBus keeps for subscribers that register after the post.
                                    // The screen then moves on to the main screen.
                                    EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(eventInfoBean.getSubEventInfo().getPosition()));
                                    jumpMain();
                                }
                                break;
                            case 6://直播间
                                Intent liveIntent = new Intent();
                                Bundle bundleLive = new Bundle();
                                bundleLive.putInt("vtype", 1);
                                bundleLive.putString("title", eventInfoBean.getAnchorRoomInfo().getTitle());
                                bundleLive.putString("pull_url", eventInfoBean.getAnchorRoomInfo().getPush());
                                bundleLive.putString("roomid", eventInfoBean.getAnchorRoomInfo().getRoomId() + "");
                                liveIntent.putExtras(bundleLive);
                                // A live input type of exactly 2 opens the full-screen player. Any
                                // other value, including empty or null, opens the regular player.
                                String liveInputType = eventInfoBean.getAnchorRoomInfo().getLiveInputType();
                                if (!TextUtils.isEmpty(liveInputType) && (TextUtils.equals(liveInputType, "2"))) {
                                    //全屏
                                    liveIntent.setClass(mContext, FullScreenLiveActivity.class);
                                } else {
                                    liveIntent.setClass(mContext, LivePlayerActivity.class);
                                }
                                startActivities(new Intent[]{new Intent(mContext,MainActivity.class),liveIntent});
                                cancelTimer();
                                finish();
                                break;
                            case 10: //约单详情页面
                                Intent orderIntent = new Intent();
                                orderIntent.putExtra("planId", eventInfoBean.getSubEventInfo().getPlanId());
                                orderIntent.setClass(mContext, NewPushOrderDetailsActivity.class);
                                startActivities(new Intent[]{new Intent(mContext,MainActivity.class),orderIntent});
                                cancelTimer();
                                finish();
                                break;
                            case 13://站内
                                // Unlike the other branches, this opens only MainActivity,
                                // carrying the room id as voiceRoomId, instead of stacking a
                                // second screen.
                                Intent intentRoom = new Intent();
                                intentRoom.putExtra("voiceRoomId", eventInfoBean.getAnchorRoomInfo().getRoomId());
                                intentRoom.setClass(mContext, MainActivity.class);
                                startActivity(intentRoom);
                                cancelTimer();
                                finish();
                                break;
                            case 8://站内--商城
                                goMall();
                                cancelTimer();
                                finish();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jumpMain();
                    }
                } else {
                    jumpMain();
                }
                break;
            case R.id.tv_time:
                jumpMain();
                break;
        }
    }

    private void cancelTimer(){
        // Nulling the field makes repeated calls no-ops. This matters because several paths,
        // including onDestroy, call this after a navigation has already cancelled the timer.
        if (timer !=null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取开屏页广告
     */
    private void getStartBanner() {
        // Failure at any level ends in jumpMain: an unsuccessful result, null data, a null app
        // start image, an empty logo url, a parse error or a null banner info.
        mAnchorImpl.get_app_start_banner_image("1", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<NetJsonBean<StartImage>>() {
                }.getType();
                try {
                    NetJsonBean<StartImage> bean = GsonTool.json2Bean(response, type);
                    if (bean.isSuccess() && bean.getData() != null) {
                        StartImage data = bean.getData();
                        if (data.getAppStartImage() != null) {
                            // The event info is stored before the logo url is checked, so
                            // onViewClicked can read it once the image is showing.
                            eventInfoBean = data.getAppStartImage().getEventInfo();
                            String url = data.getAppStartImage().getBannerInfo().getLogo();
                            GlideUtil.setImg(mContext, url, ivAd, -1);
                            if (TextUtils.isEmpty(url)) {
                                jumpMain();
                            }
                        } else {
                            jumpMain();
                        }
                    } else {
                        jumpMain();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jumpMain();
                }
            }

            @Override
            public void onFault(String response) {
                jumpMain();
            }
        }));
    }

    /**
     * 跳转至主页面
     */
    private void jumpMain() {
        // Cancelling first stops the countdown from launching MainActivity again after this
        // launch.
        cancelTimer();
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks and the onFinish launch once the activity is gone, covering exits that
        // did not cancel the timer.
        cancelTimer();
    }


    //跳转商城
    private void goMall() {
        Intent intent;
        Bundle bundle;
        int pxHeight = StatusBarUtils.getStatusBarHeight(this);
        // Converts the status bar height from pixels to dp, rounded to the nearest value: 74 px at
        // density 3.0 is 24.67, plus 0.5 is 25.17, truncated to 25.
        int statusBarHeight = (int) (pxHeight / this.getResources().getDisplayMetrics().density + 0.5f);
        try {
            // Cookies and web storage are cleared before the mall page is built, so the web view
            // starts without data from an earlier session.
            clearCookies();
            String token = SignOutUtil.getToken();
            // The payload is a JSON object with the token, a fixed projectId of 1 and the dp
            // height. Its bytes pass through XORUtils.encrypt with the key bytes, then Base64 with
            // NO_WRAP so no line breaks enter the url, and the result is appended to
            // MallUtils.getUIR().
            JSONObject object = new JSONObject();
            object.put("token", token);
            object.put("projectId", 1);
            object.put("height", statusBarHeight);
            byte[] key = "YOUR_MALL_XOR_KEY".getBytes();
            byte[] bytes = XORUtils.encrypt(object.toString().getBytes(), key);
            String request = Base64.encodeToString(bytes, Base64.NO_WRAP);
            String mUrl = MallUtils.getUIR() + request;
            intent = new Intent(mContext, HtmlNoTitleActivity.class);
            bundle = new Bundle();
            bundle.putString("source_page", "商城");
            bundle.putString("title", "商城");
            bundle.putString("url", mUrl);
            bundle.putInt("projectId", 1);
            intent.putExtras(bundle);
            // The mall page opens over MainActivity. An exception while building the payload is
            // printed, and nothing is launched.
            startActivities(new Intent[]{new Intent(mContext, MainActivity.class),intent});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCookies() {
        // 处理 WebView 缓存逻辑
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches remove session cookies and all cookies. API 21 and above persist the
        // removal with flush; older versions do it through CookieSyncManager, whose instance is
        // created at the top of the method so getInstance has one to return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Web storage held by WebView, such as local storage, is deleted as well.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
