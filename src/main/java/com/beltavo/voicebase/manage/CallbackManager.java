/*
 * Holds the callbacks the host app registers with the voice SDK in one eagerly created singleton:
 * login and coin-exchange listeners plus the stats and other callbacks. callLogin and
 * callExchangeCoin pass the context to the registered listener and do nothing when none is set, so
 * SDK code can call them without checking first. Each setter replaces the previous callback, and
 * getters return null until one is set.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;

import com.beltavo.voicebase.callback.OtherCallback;
import com.beltavo.voicebase.callback.StatsAgentCallback;

/**
 * 宿主 App 交给语音 SDK 的回调：登录、兑换、统计等
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    /**
     * Has no getter and is reached only through callLogin.
     */
    private LoginListener loginListener;
    private NeedExchangeCoinListener needExchangeCoinListener;
    private StatsAgentCallback statsAgentCallback;
    private OtherCallback otherCallback;

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public NeedExchangeCoinListener getNeedExchangeCoinListener() {
        return needExchangeCoinListener;
    }

    public void setNeedExchangeCoinListener(NeedExchangeCoinListener needExchangeCoinListener) {
        this.needExchangeCoinListener = needExchangeCoinListener;
    }

    public StatsAgentCallback getStatsAgentCallback() {
        return statsAgentCallback;
    }

    public void setStatsAgentCallback(StatsAgentCallback statsAgentCallback) {
        this.statsAgentCallback = statsAgentCallback;
    }

    public OtherCallback getOtherCallback() {
        return otherCallback;
    }

    public void setOtherCallback(OtherCallback otherCallback) {
        this.otherCallback = otherCallback;
    }

    /**
     * 请宿主打开登录
     */
    public void callLogin(Context context) {
        if (loginListener != null) {
            loginListener.callLogin(context);
        }
    }

    /**
     * 请宿主打开兑换/充值
     */
    public void callExchangeCoin(Context context) {
        if (needExchangeCoinListener != null) {
            needExchangeCoinListener.callExchangeCoin(context);
        }
    }

    public interface LoginListener {
        void callLogin(Context context);
    }

    public interface NeedExchangeCoinListener {
        void callExchangeCoin(Context context);
    }
}
