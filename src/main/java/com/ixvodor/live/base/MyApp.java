package com.ixvodor.live.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.sunsta.livery.Livery;

/**
 * 应用入口：初始化网络、日志和工具库
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** 上次触发域名切换检测的时间（所有请求共用） */
    public long netlastClickTime = 0;
    /** 全屏礼物动画是否正在播放 */
    public boolean isRoomGift = false;
    /** 是否在连麦中 */
    public boolean isRoomLm = false;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        RetrofitHelper.getInstance().init();
        Livery.instance().initialze(Constants.getBaseUrl());
    }
}
