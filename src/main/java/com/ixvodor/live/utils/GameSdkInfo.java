/*
 * Requests game entry info from a URL through AnchorImpl and unwraps the NetJsonBean response. Its
 * eventInfo field is itself a JSON string, so it is parsed a second time into an EventInfoBean and
 * handed to the listener. A server-side failure or missing eventInfo shows the response message as
 * a toast, and a network failure shows the error text. Each getGameSdkInfo call issues its own
 * request, and the result comes back through the OnSuccess callback.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.modle.GameSdkInfoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;

/**
 * 取游戏入口：请求 url 得到 GameSdkInfoBean，其中 eventInfo 是跳转事件的 json，解析后交给监听
 */
public class GameSdkInfo {

    public interface OnGameSdkInfoListener {
        void onGameSdkInfo(EventInfoBean eventInfo);
    }

    private final Context mContext;
    private final OnGameSdkInfoListener mListener;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public GameSdkInfo(Context context, OnGameSdkInfoListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void getGameSdkInfo(String url) {
        mAnchorImpl.getGameSdkInfo(url, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The TypeToken keeps the generic type, so Gson fills data as a GameSdkInfoBean
                // rather than a map.
                NetJsonBean<GameSdkInfoBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GameSdkInfoBean>>() {
                }.getType());
                // All three checks must pass; success with null data or an empty eventInfo goes to
                // the toast branch as well.
                if (bean.isSuccess() && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getEventInfo())) {
                    EventInfoBean eventInfo = GsonTool.json2Bean(bean.getData().getEventInfo(), EventInfoBean.class);
                    // A null parse result or a null listener drops the result with no toast.
                    if (eventInfo != null && mListener != null) mListener.onGameSdkInfo(eventInfo);
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
