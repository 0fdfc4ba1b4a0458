/*
 * Singleton that issues two appapi calls, red-envelope info and follow, and hands each Observable
 * to the caller's OnSuccess, whose listeners receive the result.
 */
package com.ixvodor.live.presenter;

import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 通用请求：红包信息、关注
 */
public class PersenterCommon {

    private static final PersenterCommon instance = new PersenterCommon();

    public static PersenterCommon getInstance() {
        return instance;
    }

    private PersenterCommon() {
    }

    public void getRedEnvelope(OnSuccess onSuccess) {
        // Both uid and token come from SignOutUtil, so the request is for the signed-in user.
        onSuccess.sendHttp(onSuccess.getMyServer().getRedEnvelope(SignOutUtil.getUserId(), SignOutUtil.getToken()), false);
    }

    /**
     * Here uid comes from the caller and only the token is read from SignOutUtil.
     */
    public void setAttent(String uid, String touid, OnSuccess onSuccess) {
        onSuccess.sendHttp(onSuccess.getMyServer().setAttent(uid, touid, SignOutUtil.getToken()), false);
    }
}
