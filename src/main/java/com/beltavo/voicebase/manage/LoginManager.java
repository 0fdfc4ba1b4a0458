/*
 * Holds the user's identity in two forms: the host-side UserInfo passed in by callers and the
 * VoiceUserInfo returned by the voice service. login sends the host fields plus the platform id
 * (only the platform id when there is no user, which is a guest login). On success it stores the
 * result as JSON under user_info in SPUtils, runs the helper initialisers and posts event 0.
 * uploadInfo resends the same fields without touching login state, and updateUserInfo refreshes
 * the profile but keeps its token. logout clears both objects, posts event 1 and logs in again as
 * a guest. Each request kind keeps one Subscription and cancels its previous request before
 * starting a new one.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;

import com.beltavo.voicebase.callback.OnLoginStatusListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.helper.SvgGiftHelper;
import com.beltavo.voicebase.model.UserInfo;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SPUtils;
import com.beltavo.voicebase.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class LoginManager {

    private static LoginManager loginManager;

    /**
     * Host-supplied profile; login() with no arguments resends it.
     */
    private UserInfo userInfo;
    /**
     * Null until a login succeeds or getVoiceUserInfo restores the saved copy; isGuest treats null
     * as a guest.
     */
    private VoiceUserInfo voiceUserInfo;
    private Subscription loginSubscription;
    private Subscription uploadInfoSubscription;
    /**
     * Cancelled by login so that a refresh begun for the previous identity cannot land afterwards.
     */
    private Subscription getUserInfoSubscribe;

    static {
        // Created eagerly when the class loads, so getInstance needs no lock.
        loginManager = new LoginManager();
    }

    public static LoginManager getInstance() {
        return loginManager;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the in-memory profile if present, otherwise parses the JSON saved under user_info.
     */
    public VoiceUserInfo getVoiceUserInfo() {
        if (voiceUserInfo != null) {
            return voiceUserInfo;
        }
        String json = SPUtils.getInstance().getString("user_info");
        if (!StringUtils.isEmpty(json)) {
            // With no saved JSON the field stays null, and the next call tries the store again.
            voiceUserInfo = GsonAdapter.getGson().fromJson(json, VoiceUserInfo.class);
        }
        return voiceUserInfo;
    }

    public void setVoiceUserInfo(VoiceUserInfo voiceUserInfo) {
        this.voiceUserInfo = voiceUserInfo;
    }

    /**
     * 是否是游客
     */
    public boolean isGuest() {
        // Reads the field directly, so a saved profile that has not yet been loaded through
        // getVoiceUserInfo still counts as a guest.
        return voiceUserInfo == null || voiceUserInfo.isGuest();
    }

    /**
     * 是否是游客，是游客时跳转登录
     */
    public boolean isGuestAndLogin(Context ctx) {
        // Same test as isGuest, and it also asks CallbackManager to start the login flow; a true
        // result tells the caller to stop.
        if (voiceUserInfo == null || voiceUserInfo.isGuest()) {
            CallbackManager.getInstance().callLogin(ctx);
            return true;
        }
        return false;
    }

    public void login(UserInfo userInfo) {
        login(userInfo, null);
    }

    public void login() {
        // Resends the last stored host profile; if that is null this becomes a guest login.
        login(this.userInfo, null);
    }

    public void login(UserInfo userInfo, OnLoginStatusListener loginListener) {
        this.userInfo = userInfo;
        // Cleared so that isGuest is true while the request is in flight and a failed login leaves
        // the user a guest.
        this.voiceUserInfo = null;
        if (getUserInfoSubscribe != null) {
            // That refresh's callback reads the token of the current profile, which was just
            // cleared above.
            getUserInfoSubscribe.unsubscribe();
        }
        Map<String, Object> map = new HashMap<>();
        // With no host profile, only platformId is sent, which makes this a guest login.
        if (userInfo != null) {
            LogUtils.voice_i("LoginManager >> 请求登录:" + userInfo.toString());
            map.put("platformUserId", userInfo.getPlatformUserId());
            map.put("userName", userInfo.getUserName());
            map.put("avatar", userInfo.getAvatar());
            map.put("level", userInfo.getLevel());
            map.put("signature", userInfo.getSignature());
            map.put("anchorStatus", userInfo.getAnchorStatus());
        } else {
            LogUtils.voice_i("LoginManager >> 游客登录");
        }
        map.put("platformId", VoiceConfig.getInstance().getPlatformId());
        // 如果重复调用登录 取消之前的请求
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        loginSubscription = HttpRequest.getApiImpl().login(map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 登录请求失败:" + e.getMessage());
                        if (loginListener != null) {
                            loginListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(VoiceUserInfo voiceUserInfo) {
                        String value = GsonAdapter.getGson().toJson(voiceUserInfo);
                        LogUtils.voice_i("LoginManager >> 登录请求成功");
                        // Persisted so that getVoiceUserInfo can restore the profile after the
                        // in-memory copy is gone.
                        SPUtils.getInstance().put("user_info", value);
                        LoginManager.this.voiceUserInfo = voiceUserInfo;
                        // The field is set before the helpers run and before event 0 is posted, so
                        // they and any listeners already see the new profile.
                        init();
                        VoiceEventBus.post(new MessageEvent(0));
                        if (loginListener != null) {
                            loginListener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Calls the same login endpoint but keeps its own Subscription, so it never cancels a login.
     * It does not clear the profile first, and it skips init, the event and any listener.
     */
    public void uploadInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            LogUtils.voice_i("LoginManager >> 同步用户信息:" + userInfo.toString());
            map.put("platformUserId", userInfo.getPlatformUserId());
            map.put("userName", userInfo.getUserName());
            map.put("avatar", userInfo.getAvatar());
            map.put("level", userInfo.getLevel());
            map.put("signature", userInfo.getSignature());
            map.put("anchorStatus", userInfo.getAnchorStatus());
        }
        // 如果重复调用登录 取消之前的请求
        if (uploadInfoSubscription != null) {
            uploadInfoSubscription.unsubscribe();
        }
        map.put("platformId", VoiceConfig.getInstance().getPlatformId());
        uploadInfoSubscription = HttpRequest.getApiImpl().login(map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 同步用户信息请求失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceUserInfo voiceUserInfo) {
                        String value = GsonAdapter.getGson().toJson(voiceUserInfo);
                        LogUtils.voice_i("LoginManager >> 同步用户信息请求成功");
                        SPUtils.getInstance().put("user_info", value);
                        LoginManager.this.voiceUserInfo = voiceUserInfo;
                    }
                });
    }

    /**
     * Guests and a missing profile are skipped, since the request needs the user id.
     */
    public void updateUserInfo() {
        if (voiceUserInfo == null || voiceUserInfo.isGuest()) {
            return;
        }
        if (getUserInfoSubscribe != null) {
            getUserInfoSubscribe.unsubscribe();
        }
        // Fetches the profile for the current user in the context of the current room id.
        getUserInfoSubscribe = HttpRequest.getApiImpl().getUserInfoByUid(voiceUserInfo.getId(), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 更新用户信息失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceUserInfo voiceUserInfo) {
                        // 沿用当前用户的 token
                        voiceUserInfo.setToken(LoginManager.this.voiceUserInfo.getToken());
                        // The refreshed profile is kept only in memory; the copy saved under
                        // user_info keeps the fields from the last login or upload.
                        LoginManager.this.voiceUserInfo = voiceUserInfo;
                        LogUtils.voice_i("LoginManager >> 更新用户成功");
                    }
                });
    }


    private void init() {
        IconHelper.init();
        SvgGiftHelper.init();
        ConfigHelper.init();
        // Called for its side effect of creating the WordsManager singleton.
        WordsManager.getInstance();
    }

    /**
     * Only the login and upload requests are cancelled here; the profile refresh is cancelled by
     * the login call at the end. The saved user_info entry is not removed; it is overwritten when
     * the guest login succeeds.
     */
    public void logout() {
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (uploadInfoSubscription != null) {
            uploadInfoSubscription.unsubscribe();
        }
        userInfo = null;
        voiceUserInfo = null;
        LogUtils.voice_i("LoginManager >> 退出登录");
        VoiceEventBus.post(new MessageEvent(1));
        // 登出后作为游客登录
        login(null);
    }

}
