/*
 * Application subclass that stores itself in a static field for getInstance. In onCreate it sets
 * up the utility, logging, network, download and pull-to-refresh libraries. It then plugs image
 * loading, login and coin exchange into the voice-room module. It also holds mutable flags that
 * other code reads through getInstance.
 */
package com.ixvodor.live.base;

import android.app.Application;
import android.content.Intent;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.CallbackManager;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.sunsta.livery.Livery;

/**
 * 应用入口：初始化网络、日志和工具库
 */
public class MyApp extends Application {

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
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
        // 更新包与礼物特效的下载
        FileDownloader.setup(this);
        // SmartRefreshLayout 的默认头部和尾部：刷新、加载更多有提示，autoRefresh 也要有头部才会刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // 语音房：图片加载、登录和兑换由本 App 提供
        VoiceConfig.getInstance().setImageLoadEngine((context, url, imageView, placeholder) -> {
            if (placeholder != 0) {
                Glide.with(context).load(url).placeholder(placeholder).into(imageView);
            } else {
                Glide.with(context).load(url).into(imageView);
            }
        });
        // The voice-room module calls back into this app to start login or to open
        // ExchangeCenterActivity. The exchange intent is started from the context the module
        // passes in.
        CallbackManager.getInstance().setLoginListener(IntentStart::starLogin);
        CallbackManager.getInstance().setNeedExchangeCoinListener(context ->
                context.startActivity(new Intent(context, ExchangeCenterActivity.class)));
    }
}
