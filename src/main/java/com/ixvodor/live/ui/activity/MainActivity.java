package com.ixvodor.live.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.PassphraseUtils;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.livery.Livery;
import com.umeng.analytics.MobclickAgent;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.constant.SpCons;
import com.ixvodor.live.dialog.KingRegisteredReminderDialog;
import com.ixvodor.live.dialog.LuckyMoneyDialog;
import com.ixvodor.live.dialog.PosterDialog;
import com.ixvodor.live.manager.MatchTaskManager;
import com.ixvodor.live.modle.AmounNewInfo;
import com.ixvodor.live.modle.BaseMapInfo;
import com.ixvodor.live.modle.CardVolumeReceiveTipInfoMode;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.modle.FlowReminder;
import com.ixvodor.live.modle.FunAnchor;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.modle.GiftListInfoBean;
import com.ixvodor.live.modle.GiftSVGA;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.NoticeCount;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PopupMessageNoticeInfo;
import com.ixvodor.live.modle.ReplyCardVolumeInfoMode;
import com.ixvodor.live.modle.ReplyCardVolumeReceiveTipInfoMode;
import com.ixvodor.live.modle.ReplyCardWindowMode;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.modle.RoomTextInfo;
import com.ixvodor.live.modle.ShopMallURL;
import com.ixvodor.live.modle.ShowAdvertMark;
import com.ixvodor.live.modle.ThemeByFestival;
import com.ixvodor.live.modle.response.DomainName;
import com.ixvodor.live.modle.response.KingAppleStatusResp;
import com.ixvodor.live.modle.response.SelectEventResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.presenter.PersenterCommon;
import com.ixvodor.live.presenter.PersenterPersonal;
import com.ixvodor.live.ui.activity.find.FindFragment;
import com.ixvodor.live.ui.activity.live.NewLiveFragment;
import com.ixvodor.live.ui.event.EventManager;
import com.ixvodor.live.ui.event.EventSelectAdapter;
import com.ixvodor.live.ui.event.SchedulePwaFragment;
import com.ixvodor.live.ui.fragment.MainUserFragment;
import com.ixvodor.live.ui.homepage.HomePageFragment;
import com.ixvodor.live.ui.shortvideo.ShortVideoMainActivity;
import com.ixvodor.live.updateapp.UpdateAppUtils;
import com.ixvodor.live.utils.ClipBoardUtil;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;
import com.ixvodor.live.utils.VoiceRoomId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity  {
    private BaseQuickAdapter<SelectEventResp.LeagueForTypeListBean, BaseViewHolder> adapter;
    RecyclerView eventTypeList;
    ImageView eventTypeSelect;
    ImageView icon_home_1;
    ImageView icon_home_2;
    ImageView icon_home_3;
    ImageView icon_home_4;
    ImageView icon_home_5;
    ImageView icon_home_center;
    private Context mContext;
    DrawerLayout mDrawerLayout;
    SmartRefreshLayout mRefreshLayout;
    TextView mScheduleTitle;
    ImageView mScheduleTitleIcon;
    RelativeLayout mTopTitle;
    LinearLayout mainBottomMenu;
    TextView messageCount;
    ImageView newRefresh;
    TextView newRefreshCount;
    RelativeLayout rl_tips_1;
    TextView tv_tips_1;
    /**
     * These are 0/1 markers set by getThemeByFestival and never reset to 0.
     */
    private int topBackGround = 0;
    private int middleBackGround = 0;
    private int homeIndexTop = 0;
    private int myDown = 0;
    private int myTop = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 避免 super.onSaveInstanceState(outState) 保存/恢复 Fragment 状态导致隐藏/显示混乱
        super.onSaveInstanceState(outState);
        // Clearing after super throws away everything super wrote, both fragment state and view
        // state. A recreated activity therefore starts from an empty Bundle and rebuilds its tabs
        // through initBottomMenu.
        outState.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The old instance's state is removed before super.onCreate, because super.onCreate is
        // where the FragmentManager restores fragments from this Bundle. If these lines ran after
        // it, the old tab fragments would come back next to the ones changeFragment adds.
        if (savedInstanceState != null) {
            // 关键：彻底清除系统保存的 Fragment 状态，避免恢复时添加旧 Fragment
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
            
            // 额外保险：清除 FragmentManager 中的所有 Fragment
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        mContext = this;
        initShowAdvertMarkList();
        //查询用户是否有卡卷
        packageCard();
        shortVideoTips();
        initBottomMenu();
        initAuthorization();
        UpdateAppUtils.from(this).checkUpdate(false);
        getRoomText();
        getFlowReminder();
        getThemeByFestival();
        InitGift();
        getGiftListInfo();
        showKingDialog();
        uploadDeviceInfo();
        getNoticeCount();
        loadPopupMessageNotice();
        getShopMall();
        getURL();
        testDomainName();
        // Registration comes after the first tab is shown, so a sticky jump event lands on top of
        // tab 0. The guard is there because EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);}
        MySharedPreferences.getInstance().setBoolean("is_video_sound",true);


        //定时获取新资讯数量
        startAmountNewInfo();
        if (getIntent() != null) {
            // 0 means no room, and jumpVoiceRoom returns on 0.
            voiceRoomId = getIntent().getIntExtra("voiceRoomId", 0);
            jumpVoiceRoom(voiceRoomId);
            int roomId = getIntent().getIntExtra("pushVoiceRoomId", 0);
            if (roomId != 0) {
                VoiceRoomId voiceRoomId = new VoiceRoomId();
                voiceRoomId.joinRoom(mContext, roomId);
            }
            boolean isJumpVoiceRoomList = getIntent().getBooleanExtra("isJumpVoiceRoomList", false);
            if (isJumpVoiceRoomList) {
                VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
            }
            // 处理 Intent 携带的直播间参数
            Uri uri = getIntent().getData();
            // A deep link opens the live player only when roomId is present; title and pull_url
            // may be null.
            if (uri != null) {
                String title = uri.getQueryParameter("title");
                String pullUrl = uri.getQueryParameter("pull_url");
                uri.getQueryParameter("liveInputType");
                String liveRoomId = uri.getQueryParameter("roomId");
                if (!TextUtils.isEmpty(liveRoomId)) {
                    IntentStart.jumpLivePlayer(this, 1, title, pullUrl, liveRoomId);
                }
            }
        }
        VoiceRoomManage.getInstance().checkRoomHasExist(this);
        initDrawerLayout();
        // The drawer is locked closed, so it cannot be swiped open; it is opened only from message
        // 120.
        setDrawerMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent handles only the push room id and the room list flag. voiceRoomId and
        // deep-link data are read only in onCreate.
        if (intent != null) {
            int pushRoomId = intent.getIntExtra("pushVoiceRoomId", 0);
            if (pushRoomId != 0) {
                VoiceRoomId voiceRoomId = new VoiceRoomId();
                voiceRoomId.joinRoom(mContext, pushRoomId);
            }
            boolean isJumpVoiceRoomList = intent.getBooleanExtra("isJumpVoiceRoomList", false);
            if (isJumpVoiceRoomList) {
                VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
            }
        }
    }
    private void initDrawerLayout() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

                // A clickable open drawer keeps taps on its empty areas from reaching the content
                // beneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The title click resets the current type's league filter to all, which is an empty league
        // name. The hot type also gets focusType -3. Then it posts 119 and closes the drawer.
        mTopTitle.setOnClickListener(view->{
            SelectEventResp s=EventManager.getInstance().getEventType(eventType);
            s.setLeagueName("");
            s.setEventType(eventType);
            EventManager.getInstance().setUnSelectItem(eventType);
            if (eventType==-1) {//热门
                s.setFocusType(-3);
            }
            EventBus.getDefault().post(new MessageEvent(119));
            closeDrawer();
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Each row binds a new EventSelectAdapter for its nested list. Nested scrolling is off, so
        // the outer list scrolls as one.
        adapter=new BaseQuickAdapter<SelectEventResp.LeagueForTypeListBean, BaseViewHolder>(R.layout.view_event_select) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SelectEventResp.LeagueForTypeListBean item) {
                helper.setText(R.id.eventType,item.getType());
                RecyclerView eventRecyclerView=helper.getView(R.id.eventRecyclerView);
                eventRecyclerView.setNestedScrollingEnabled(false);
                EventSelectAdapter subAdapter=new EventSelectAdapter(item.getLeagueDTOList());

                eventRecyclerView.setAdapter(subAdapter);
                // Only all (-2) and hot (-1) collapse to eight items; other types show every
                // league.
                if (eventType==-2||eventType==-1) {//全部或热门
                    initSubFootView(item.getLeagueDTOList(),subAdapter);
                }
                subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        EventManager.getInstance().setUnSelectItem(eventType);
                        SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean subItem = (SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean) adapter.getItem(position);
                        subItem.setSelect(true);
                        closeDrawer();
                        SelectEventResp s=EventManager.getInstance().getEventType(eventType);
                        if (s!=null) {
                            // "全部" is stored as an empty league name, the same as the title reset.
                            s.setLeagueName((subItem.getLeagueName().equals("全部")?"":subItem.getLeagueName()));
                            // Hot keeps eventType -1 and puts the tapped group's key in focusType.
                            // Other types switch eventType to that key.
                            if (eventType==-1) {//热门
                                s.setEventType(eventType);
                                s.setFocusType(EventManager.getInstance().getEventTypeKey(item.getType()));
                            }else{
                                s.setEventType(EventManager.getInstance().getEventTypeKey(item.getType()));
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent(119));
                    }
                });
            }
        };
        eventTypeList.setAdapter(adapter);
    }
    /**
     * A list longer than eight starts collapsed to its first eight items and gets a footer. For
     * example, 12 leagues show 8, the down arrow shows 12, and the up arrow goes back to 8. Eight
     * or fewer show in full with no footer. Items are appended to the adapter's lists, not
     * replacing them.
     */
    public void initSubFootView(List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> list,EventSelectAdapter subAdapter){
        subAdapter.getEventList().addAll(list);
        if (list.size()>8) {
            subAdapter.getEventPageList().addAll(list.subList(0,8));
            subAdapter.setNewData(subAdapter.getEventPageList());
            initFootView(subAdapter);
        }else{
            subAdapter.setNewData(subAdapter.getEventList());
        }
        subAdapter.notifyDataSetChanged();
    }
    private void initFootView(EventSelectAdapter subAdapter) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_view_event, null);
        subAdapter.addFooterView(view);
        ImageView selectEventDown=view.findViewById(R.id.selectEventDown);
        ImageView selectEventUp=view.findViewById(R.id.selectEventUp);
        selectEventDown.setOnClickListener(view1 -> {
            subAdapter.setNewData(subAdapter.getEventList());
            subAdapter.notifyDataSetChanged();
        });
        selectEventUp.setOnClickListener(view1 -> {
            subAdapter.setNewData(subAdapter.getEventPageList());
            subAdapter.notifyDataSetChanged();
        });
    }
    private void setDrawerMode(int mode) {
        mDrawerLayout.setDrawerLockMode(mode);
    }
    private void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }
    private void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }


    /**
     * Runs only for logged-in users. The first card's id goes into cardVolumeId for the claim in
     * showPosterDialog. The poster appears only when getHasLotteryVolume() is 1 and uses that
     * card's image.
     */
    private void packageCard() {
        if (SignOutUtil.getIsLogin()) {
            InternetClient.getInstance().addDispose(AnchorImpl.api().getPackageWindow()
                    .compose(Convert.io_main())
                    .subscribe(bean -> {
                        ReplyCardWindowMode replyCardWindowMode = bean.getData();
                        List<ReplyCardVolumeInfoMode> cardVolumeInfoList = replyCardWindowMode.getCardVolumeInfoList();
                        if (cardVolumeInfoList != null && cardVolumeInfoList.size() > 0) {
                            cardVolumeId = replyCardWindowMode.getCardVolumeInfoList().get(0).getCardVolumeId();
                            List<ReplyCardVolumeInfoMode> cardVolumeInfoList1 = replyCardWindowMode.getCardVolumeInfoList();
                            if (replyCardWindowMode.getHasLotteryVolume() == 1) {
                                ReplyCardVolumeInfoMode replyCardVolumeInfoMode = cardVolumeInfoList1.get(0);
                                if (replyCardVolumeInfoMode != null) {
                                    FunAnchor.Data data = new FunAnchor.Data();
                                    FunAnchor.Data.AdvertList advertList = new FunAnchor.Data.AdvertList();
                                    advertList.setImageUrl(replyCardVolumeInfoMode.getPotTakeImageUrl());
                                    data.setAdvertInfo(advertList);
                                    showPosterDialog(data, true);
                                }
                            } else {
                                LaLog.d("hong--无卡卷信息");
                            }
                        } else {
                            LaLog.d("hong--无卡卷信息");
                        }
                    }));
        }
    }


    /**
     * 初始化底部导航栏
     */
    private void initBottomMenu() {
        // The listener reads indexOfChild at click time, so the child order in the layout must
        // match the changeFragment cases.
        for (int i = 0; i < mainBottomMenu.getChildCount(); i++) {
            final View child = mainBottomMenu.getChildAt(i);
            child.setOnClickListener(v -> changeFragment(mainBottomMenu.indexOfChild(child)));
        }
        setSelector(0);
        changeFragment(0);
    }

    /**
     * 设置底部导航栏选中效果
     */
    protected void setSelector(int id) {
        // Exactly the child at id is selected; an out-of-range id leaves none selected.
        for (int i = 0; i < mainBottomMenu.getChildCount(); i++) {
            if (i == id) {
                mainBottomMenu.getChildAt(i).setSelected(true);
            } else {
                mainBottomMenu.getChildAt(i).setSelected(false);
            }
        }
    }


    /**
     * 设置底部导航栏图标
     */
    public void setBottomImage(int id) {
        // 判定节日主题是否获取成功
        boolean theme_by_festival = MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
        // Every icon is first reset to its unselected image, then the tab for id (tab index + 1)
        // gets its highlighted image. Id 3 gets none, because the middle slot uses a selector
        // drawable. In festival mode a null URL falls to fallback and a failed load falls to
        // error; both show the bundled image.
        if (!theme_by_festival){
            Glide.with(this).load(R.mipmap.icon_home)
                    .error(R.mipmap.icon_home)//异常时的图片
                    .placeholder(R.mipmap.icon_home)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_home)//url为空显示的图片
                    .into(icon_home_1);
            Glide.with(this).load(R.mipmap.icon_news)
                    .error(R.mipmap.icon_news)//异常时的图片
                    .placeholder(R.mipmap.icon_news)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_news)//url为空显示的图片
                    .into(icon_home_2);
            Glide.with(this).load(R.mipmap.icon_star)
                    .error(R.mipmap.icon_star)//异常时的图片
                    .placeholder(R.mipmap.icon_star)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_star)//url为空显示的图片
                    .into(icon_home_4);
            Glide.with(this).load(R.mipmap.icon_my)
                    .error(R.mipmap.icon_my)//异常时的图片
                    .placeholder(R.mipmap.icon_my)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_my)//url为空显示的图片
                    .into(icon_home_5);
            Glide.with(this).load(R.drawable.menu_live_selector)
                    .error(R.drawable.menu_live_selector)//异常时的图片
                    .placeholder(R.drawable.menu_live_selector)//加载图片过程中显示的图片
                    .fallback(R.drawable.menu_live_selector)//url为空显示的图片
                    .into(icon_home_3);
        }else {
            Log.e("3456777",""+MySharedPreferences.getInstance().getString("get_theme_by_festival_1_1"));
            Log.e("3456777",""+MySharedPreferences.getInstance().getString("get_theme_by_festival_2_1"));
            Log.e("3456777",""+MySharedPreferences.getInstance().getString("get_theme_by_festival_3_2"));
            Log.e("3456777",""+MySharedPreferences.getInstance().getString("get_theme_by_festival_4_1"));
            Log.e("3456777",""+MySharedPreferences.getInstance().getString("get_theme_by_festival_5_1"));
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_1_1"))
                    .error(R.mipmap.icon_home)//异常时的图片
                    .placeholder(R.mipmap.icon_home)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_home)//url为空显示的图片
                    .into(icon_home_1);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_2_1"))
                    .error(R.mipmap.icon_news)//异常时的图片
                    .placeholder(R.mipmap.icon_news)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_news)//url为空显示的图片
                    .into(icon_home_2);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_4_1"))
                    .error(R.mipmap.icon_star)//异常时的图片
                    .placeholder(R.mipmap.icon_star)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_star)//url为空显示的图片
                    .into(icon_home_4);
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_5_1"))
                    .error(R.mipmap.icon_my)//异常时的图片
                    .placeholder(R.mipmap.icon_my)//加载图片过程中显示的图片
                    .fallback(R.mipmap.icon_my)//url为空显示的图片
                    .into(icon_home_5);
            // In festival mode the middle image is loaded from get_theme_by_festival_3_2 into
            // icon_home_center, while the default branch writes icon_home_3. This branch leaves
            // icon_home_3 alone.
            Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_3_2"))
                    .error(R.drawable.menu_live_selector)//异常时的图片
                    .placeholder(R.drawable.menu_live_selector)//加载图片过程中显示的图片
                    .fallback(R.drawable.menu_live_selector)//url为空显示的图片
                    .into(icon_home_center);
        }

        if (1 == id) {
            boolean theme_by_festival1 = MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
            if (!theme_by_festival1) {
                Glide.with(this).load(R.mipmap.icon_home_h).into(icon_home_1);
            } else {
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_1_2"))
                        .placeholder(R.mipmap.icon_home_h)
                        .error(R.mipmap.icon_home_h)
                        .into(icon_home_1);
            }

        } else if (2 == id) {
            boolean theme_by_festival2 = MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
            if (!theme_by_festival2) {
                Glide.with(this).load(R.mipmap.icon_news_h).into(icon_home_2);
            } else {
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_2_2"))
                        .placeholder(R.mipmap.icon_news_h)
                        .error(R.mipmap.icon_news_h)
                        .into(icon_home_2);
            }
        } else if (4 == id) {
            boolean theme_by_festival4 = MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
            if (!theme_by_festival4) {
                Glide.with(this).load(R.mipmap.icon_star_h).into(icon_home_4);
            } else {
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_4_2"))
                        .placeholder(R.mipmap.icon_star_h)
                        .error(R.mipmap.icon_star_h)
                        .into(icon_home_4);
            }
        } else if (5 == id) {
            boolean theme_by_festival5 = MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
            if (!theme_by_festival5) {
                Glide.with(this).load(R.mipmap.icon_my_h).into(icon_home_5);
            } else {
                Glide.with(this).load(MySharedPreferences.getInstance().getString("get_theme_by_festival_5_2"))
                        .placeholder(R.mipmap.icon_my_h)
                        .error(R.mipmap.icon_my_h)
                        .into(icon_home_5);
            }
        }
    }

    private Fragment currentFragment;
    private HomePageFragment mHomePageFragment;
    private FindFragment mFindFragment;
    private SchedulePwaFragment mSchedulePwaFragment;
    private NewLiveFragment mNewLiveFragment;
    private MainUserFragment mMineFragment;
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private PosterDialog posterDialog;
    /**
     * Set by packageCard and 0 until a card is found; the claim in posterJump sends it.
     */
    private int cardVolumeId = 0;
    private int homePageCurrentPosition = 0;
    private LuckyMoneyDialog luckyDialog;
    private TextView tv_qqGroup;
    private TextView tv_money;
    private TextView tv_yuan;
    private TextView tv_qq_remarks;
    private List<List<GiftListBean>> giftList = new ArrayList<>();
    private String qq_group;
    private String hongbao;
    private String qq_remarks;
    private ArrayList<String> urlLis = new ArrayList<>();
    private int voiceRoomId = 0;
    private static final long DOMAIN_SWITCH_INTERVAL = 30000L;
    private static final int MAX_DOMAIN_TEST_RETRY = 2;
    private long lastDomainSwitchTime = 0;
    private int domainTestRetryCount = 0;
    /**
     * -2 means all and -1 means hot, as in the drawer code; message 120 sets it.
     */
    private int eventType = -2;
    private final List<PopupMessageNoticeInfo> popupNoticeQueue = new ArrayList<>();
    private boolean popupNoticeLoading = false;
    private boolean popupNoticeShowing = false;
    private OnSuccess noticeCountOnSuccess;
    private OnSuccess popupNoticeOnSuccess;

    /**
     * The index is the bottom-menu child position, 0 to 4. Videos are released before any switch.
     * Index 2 leaves the selector unchanged, setBottomImage gets index + 1, and every tab cancels
     * the MatchTaskManager task.
     */
    public void changeFragment(int index) {
        GSYVideoManager.releaseAllVideos();
        if (index != 2) {
            setSelector(index);
        }
        switch (index) {
            case 0:
                if (mHomePageFragment == null) {
                    mHomePageFragment = new HomePageFragment();
                    mHomePageFragment.setHomeViewPagerListener(position -> homePageCurrentPosition = position);
                }
                switchContent(mHomePageFragment);
                setBottomImage(1);
                setBar(false);
                setBarTranslucent(this, false,1);
                // If the new-info badge is showing when home opens, the refresh icon spins for
                // 1000 ms. The delayed runnable hides the icon and the badge at the same 1000 ms,
                // so both vanish as the spin ends.
                if (newRefreshCount.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new MessageEvent(106));
                    newRefresh.setVisibility(View.VISIBLE);
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 1,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    //设置动画持续时间
                    rotateAnimation.setDuration(1000);
                    newRefresh.startAnimation(rotateAnimation);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        newRefresh.setVisibility(View.GONE);
                        newRefreshCount.setVisibility(View.GONE);
                        newRefreshCount.setText("");
                    }, 1000);
                }
                MatchTaskManager.getInstance().cancelTask();
                break;
            case 1:
                if (mSchedulePwaFragment == null) {
                    mSchedulePwaFragment = SchedulePwaFragment.newInstance("#/schedulePage?appEmbed=1");
                }
                setBottomImage(2);
                switchContent(mSchedulePwaFragment);
                setBar(false);
                setBarTranslucent(this, false,0);
                MatchTaskManager.getInstance().cancelTask();
                break;
            case 2:
                if (mNewLiveFragment == null) {
                    mNewLiveFragment = new NewLiveFragment();
                }
                setBottomImage(3);
                switchContent(mNewLiveFragment);
                setBar(true);
                setBarTranslucent(this, true,0);
                MatchTaskManager.getInstance().cancelTask();
                break;
            case 3:
                if (mFindFragment == null) {
                    mFindFragment = FindFragment.newInstance(0);
                }
                setBottomImage(4);
                switchContent(mFindFragment);
                setBarTranslucent(this, true,0);
                MatchTaskManager.getInstance().cancelTask();
                break;
            case 4:
                setBottomImage(5);
                if (mMineFragment == null) {
                    mMineFragment = new MainUserFragment();
                }
                switchContent(mMineFragment);
                setBar(false);
                //透明状态栏
                setBarTranslucent(this, false,2);
                MatchTaskManager.getInstance().cancelTask();
                break;
        }
    }

    /**
     * Shows one tab fragment and hides the previous one in a single transaction. The first call
     * only adds. A call with the fragment that is already current hides and adds nothing, but
     * still commits. The previous tab is capped at STARTED, so it gets onPause and keeps its view;
     * the target is raised to RESUMED.
     */
    public void switchContent(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        
        // 确保状态正确：隐藏当前显示的Fragment，显示目标Fragment
        if (currentFragment != null && currentFragment != fragment) {
            // 隐藏当前Fragment
            fragmentTransaction.hide(currentFragment);
            
            // 显示目标Fragment
            if (!fragment.isAdded()) {
                // A fragment is added on its first use and only shown after that. Adding the same
                // instance to the container a second time makes the FragmentManager throw.
                fragmentTransaction.add(R.id.container, fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        } else if (currentFragment == null) {
            // 首次显示，直接添加
            fragmentTransaction.add(R.id.container, fragment);
        }
        
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        // commitAllowingStateLoss lets a tab switch made after onSaveInstanceState go through
        // instead of throwing. Such a switch can come from a sticky jump event or a late callback.
        // The lost state does not matter, since onSaveInstanceState clears the Bundle anyway.
        fragmentTransaction.commitAllowingStateLoss();
        // currentFragment changes before the commit runs, so back handling and the next switch
        // already see the new tab.
        currentFragment = fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        int msgId = messageEvent.getMsgId();
        // Message 6 sends a local LOGIN broadcast on "msg_action" and then refreshes the count.
        if (msgId == 6) {
            Intent intent = new Intent("msg_action");
            intent.putExtra("LOGIN", "LOGIN");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            getNoticeCount();
        } else if (msgId == 69) {
            getNoticeCount();
        } else if (msgId == 7) {
            messageCount.setVisibility(View.GONE);
        } else if (msgId == 109) {
            newRefresh.setVisibility(View.GONE);
            newRefreshCount.setVisibility(View.GONE);
            newRefreshCount.setText("");
        }else if (msgId==120){
            eventType=messageEvent.getEventType();
            SelectEventResp s=EventManager.getInstance().getEventType(eventType);
            // The eventType field is already updated when an unknown type returns here, and the
            // drawer stays closed.
            if (s==null) return;
            if (eventType==-2) {//全部
                mScheduleTitleIcon.setImageResource(R.mipmap.select_saicheng_all);
                mScheduleTitle.setText("全部");
                mTopTitle.setVisibility(View.VISIBLE);
            }else if (eventType==-1){//热门
                mScheduleTitleIcon.setImageResource(R.mipmap.hot_saicheng);
                mScheduleTitle.setText(String.format("热门比赛（%d）",s.getFocusCount()));
                mTopTitle.setVisibility(View.VISIBLE);
            }else{
                mTopTitle.setVisibility(View.GONE);
            }
            // The select icon is hidden while an item of this type is selected.
            if (EventManager.getInstance().isSelectItem(eventType)) {
                eventTypeSelect.setVisibility(View.GONE);
            }else{
                eventTypeSelect.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(s.getLeagueForTypeList());
            adapter.notifyDataSetChanged();
            openDrawer();
        }else if (msgId==152){
            // Refetches the spare domains and reruns the test, which is still subject to the
            // throttle and the cap.
            getURL();
            testDomainName();
        }
    }

    /**
     * This is sticky, so a jump posted before this activity registered arrives at registration. In
     * onCreate that comes after tab 0 is shown, so the jump replaces it. The event is not removed
     * here and stays sticky for later registrations.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                String substring = position.split("-")[0];
                // The position is 1-based before the "-": "1-x" opens tab 0 and "4" opens tab 3,
                // while "3" starts ShortVideoMainActivity instead of the live tab. Text that is
                // not a number is caught and ignored. Values outside 1..5 reach changeFragment and
                // match no case.
                int index = Integer.parseInt(substring);
                //如果是短视频
                if ((index - 1) == 2) {
                    startActivity(new Intent(mContext, ShortVideoMainActivity.class));
                } else {
                    changeFragment(index - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes first to a full-screen video, then to the current tab fragment (home, find and
        // schedule only), and last to the double-press exit.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (currentFragment == mHomePageFragment && mHomePageFragment != null && mHomePageFragment.onBackPressed()) {
            return;
        }
        if (currentFragment == mFindFragment && mFindFragment != null && mFindFragment.onBackPressed()) {
            return;
        }
        if (currentFragment == mSchedulePwaFragment && mSchedulePwaFragment != null && mSchedulePwaFragment.onBackPressed()) {
            return;
        }
        exitBy2Click();      //调用双击退出函数
    }


    private long mExitTime;

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.releaseAllVideos();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        PassphraseUtils.parseAndJoinRoom(this);
        // The clipboard read is posted to the decor view, so it runs after the current frame.
        // Recent Android versions return no clipboard data to an app whose window lacks focus. The
        // value is only logged.
        getClipboardData(this);
        loadPopupMessageNotice();

    }

    private void getClipboardData(Context mContext) {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Log.i("ClipboardData", ClipBoardUtil.paste(mContext));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        UtilTool.clearWeb();
        EventManager.getInstance().release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the callbacks kept in fields are disposed; the ones created inline are not held.
        if (noticeCountOnSuccess != null) {
            noticeCountOnSuccess.dispose();
        }
        if (popupNoticeOnSuccess != null) {
            popupNoticeOnSuccess.dispose();
        }
        if (flowReminderOnSuccess != null) {
            flowReminderOnSuccess.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void exitBy2Click() {
        // The first press shows a toast and opens a 3000 ms window; a second press inside it
        // finishes. mExitTime starts at 0, so the very first press always shows the toast.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            //弹出提示，可以有多种方式
            ToastUtils.show(this, getString(R.string.click_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    // 获取权限
    private void initAuthorization(){
        Rigger.on(MainActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR)
                .start();
    }

    /**
     * Fetches the festival theme into preferences. Bottom icons go to
     * get_theme_by_festival_<sort>_1 (gray) and _<sort>_2 (highlight) for sort 1 to 5, and the
     * other positions get single keys. setBottomImage and setBarTranslucent read these keys and
     * the get_theme_by_festival flag.
     */
    public void getThemeByFestival() {
        mMyAccountInfoImpl.getThemeByFestival(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errorMsg) {
                Log.e("json111","444444");
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
            }

            @Override
            public void onSuccess(String value) {
                // 先重置节日主题状态
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                ThemeByFestival themeByFestival = new Gson().fromJson(value, ThemeByFestival.class);
                Log.e("json111", "" + value);
                //先清空原有存储
                MySharedPreferences.getInstance().setString("get_theme_by_festival_1_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_1_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_2_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_2_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_3_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_3_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_4_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_4_2", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_5_1", null);
                MySharedPreferences.getInstance().setString("get_theme_by_festival_5_2", null);
                // Whether the list is null or empty, the flag stays false, the ten bottom keys
                // stay cleared, and the five single-position keys keep their earlier values.
                if (themeByFestival.getData() != null &&
                        themeByFestival.getData().getThemeList() != null) {
                    for (int i = 0; i < themeByFestival.getData().getThemeList().size(); i++) {
                        ThemeByFestival.ThemeList themeList = themeByFestival.getData().getThemeList().get(i);
                        try {
                            // A sort outside 1..5 is ignored for the bottom icons.
                            if (themeList != null && "bottomBackGround".equals(themeList.getPosition())) {
                                if (1 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_2", themeList.getHighlightImageUrl());
                                } else if (2 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_2", themeList.getHighlightImageUrl());
                                } else if (3 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_2", themeList.getHighlightImageUrl());
                                } else if (4 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_2", themeList.getHighlightImageUrl());
                                } else if (5 == themeList.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_1", themeList.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_2", themeList.getHighlightImageUrl());
                                }
                            }
                            if (themeList != null && "topBackGround".equals(themeList.getPosition())) {
                                // Key names such as top_back_groune must match their readers
                                // exactly, so they are used as they stand.
                                MySharedPreferences.getInstance().setString("top_back_groune", themeList.getGrayImageUrl());
                                topBackGround = 1;
                            }
                            if (themeList != null && "middleBackGround".equals(themeList.getPosition())) {
                                MySharedPreferences.getInstance().setString("middle_back_ground", themeList.getGrayImageUrl());
                                middleBackGround = 1;
                            }
                            if (themeList != null && "homeIndexTop".equals(themeList.getPosition())) {
                                MySharedPreferences.getInstance().setString("home_index_top", themeList.getHighlightImageUrl());
                                homeIndexTop = 1;
                            }
                            if (themeList != null && "myDown".equals(themeList.getPosition())) {
                                MySharedPreferences.getInstance().setString("my_down", themeList.getGrayImageUrl());
                                myDown = 1;
                            }
                            if (themeList != null && "myTop".equals(themeList.getPosition())) {
                                MySharedPreferences.getInstance().setString("my_top", themeList.getHighlightImageUrl());
                                myTop = 1;
                            }
                            // The flag ends up following the last entry. Any entry that runs
                            // without an exception sets it true, even one whose position matches
                            // nothing; an exception in a later entry sets it false again.
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", true);
                        } catch (Exception e) {
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                            e.printStackTrace();
                        }
                        // topBackGround and the other four markers are fields that this method
                        // sets to 1 and never back to 0. A key is cleared only while no entry for
                        // its position has been seen since the activity was created. Because the
                        // check runs after each entry, earlier entries can clear a key that a
                        // later entry then sets.
                        if (topBackGround == 0) {
                            MySharedPreferences.getInstance().setString("top_back_groune", null);
                        }
                        if (middleBackGround == 0) {
                            MySharedPreferences.getInstance().setString("middle_back_ground", null);
                        }
                        if (homeIndexTop == 0) {
                            MySharedPreferences.getInstance().setString("home_index_top", null);
                        }
                        if (myDown == 0) {
                            MySharedPreferences.getInstance().setString("my_down", null);
                        }
                        if (myTop == 0) {
                            MySharedPreferences.getInstance().setString("my_top", null);
                        }
                    }
                } else {
                    Log.e("json111", "json111");
                    MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                }
            }
        }));

    }

    public void shortVideoTips() {
        boolean short_Video_Tips = MySharedPreferences.getInstance().getBoolean("short_Video_Tips");
        // Both branches hide the tip. Tapping it stores the flag.
        if (short_Video_Tips) {
            rl_tips_1.setVisibility(View.GONE);
        } else {
            rl_tips_1.setVisibility(View.GONE);
        }

        //点击一处消失覆盖
        tv_tips_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySharedPreferences.getInstance().setBoolean("short_Video_Tips", true);
                rl_tips_1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 活动弹窗
     */
    private void showPosterDialog(FunAnchor.Data data, boolean isCard) {
        posterDialog =
                new PosterDialog.PosterBuilder(this, data, isCard,false)
                        .setOnPosterSelectListener(new PosterDialog.PosterBuilder.setOnPosterSelectListener() {
                            @Override
                            public void cancelClick() {
                                posterDialog.dismiss();
                            }

                            @Override
                            public void posterJump() {
                                // For a card, the action claims cardVolumeId and opens the detail
                                // dialog when tip info comes back; null data shows the server
                                // message instead. Otherwise it opens the advert's event, if there
                                // is one.
                                if (isCard) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("cardVolumeId", cardVolumeId);//卡卷id
                                    InternetClient.getInstance().addDispose(AnchorImpl.api().obtainPackageCard(map)
                                            .compose(Convert.io_main())
                                            .subscribe(bean -> {
                                                LaLog.d("正在领取卡包的奖品" + bean.toString());
                                                ReplyCardVolumeReceiveTipInfoMode data1 = bean.getData();
                                                if (data1 != null) {
                                                    CardVolumeReceiveTipInfoMode cardVolumeReceiveTipInfo = data1.getCardVolumeReceiveTipInfo();
                                                    if (cardVolumeReceiveTipInfo != null) {
                                                        FunAnchor.Data data = new FunAnchor.Data();
                                                        EventInfoBean eventInfoBean = new EventInfoBean();
                                                        eventInfoBean.setTitle(cardVolumeReceiveTipInfo.getPopTitle());
                                                        eventInfoBean.setSubTitle(cardVolumeReceiveTipInfo.getGiftName());
                                                        eventInfoBean.setType(cardVolumeReceiveTipInfo.getCardVolumeId());
                                                        FunAnchor.Data.AdvertList advertList = new FunAnchor.Data.AdvertList();
                                                        advertList.setImageUrl(cardVolumeReceiveTipInfo.getPopImageUrl());
                                                        advertList.setEventInfo(eventInfoBean);
                                                        data.setAdvertInfo(advertList);

                                                        showPacageDeatil(data);
                                                    }
                                                } else {
                                                    ToastUtils.show(MainActivity.this, bean.getMsg());
                                                }
                                            }));
                                } else {
                                    //跳转活动
                                    if (data != null && data.getAdvertInfo() != null) {
                                        EventInfoBean eventInfo = data.getAdvertInfo().getEventInfo();
                                        if (eventInfo != null) {
                                            IntentStart.jumpEvent(mContext, eventInfo);
                                        }
                                    }
                                }
                            }
                        }).create();
        posterDialog.show();
        // The dialog is sized to the full display after show().
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = posterDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        params.width = display.getWidth(); // 宽度设置为屏幕
        params.height = display.getHeight();// 高度设置为屏幕
        posterDialog.getWindow().setAttributes(params);
    }

    private void showPacageDeatil(FunAnchor.Data data) {
        // posterDialog is reassigned here, so from now on the field refers to the detail dialog.
        posterDialog =
                new PosterDialog.PosterBuilder(this, data, true, true)
                        .setOnPosterSelectListener(new PosterDialog.PosterBuilder.setOnPosterSelectListener() {


                            @Override
                            public void posterJump() {
                                IntentStart.starLogin(mContext, CardPackageMainActivity.class);
                            }

                            @Override
                            public void cancelClick() {

                            }
                        }).create();
        posterDialog.show();

    }

    public static FlowReminder flowReminder;
    public long getZeroTime() {
        //当前时间
        long nowTime = System.currentTimeMillis();
        // Example in UTC+8 (raw offset 28,800,000 ms): now = 10 × 86,400,000 + 3,600,000 gives l =
        // 10. The result is 864,000,000 − 28,800,000 + 86,400,000 − 1 = 921,599,999, the last
        // millisecond of that local day. Only the raw offset is used, so daylight saving is not
        // applied.
        long l = (nowTime + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24);
        //当天最后一毫秒的时间戳
        long zeroTime = l * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset() + 1000 * 60 * 60 * 24 - 1;
        return zeroTime;
    }



    /**
     * 判断手机国王是否弹框
     */
    private void showKingDialog() {
        mAnchorImpl.getKingStatus(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<KingAppleStatusResp> netKingStatus = (NetJsonBean<KingAppleStatusResp>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<KingAppleStatusResp>>() {
                }.getType());
                if (netKingStatus.isSuccess()) {
                    int applyStatus = netKingStatus.getData().getApplyStatus();
                    int showFlag = netKingStatus.getData().getShowFlag();
                    // The reminder shows only when showFlag is 0 and applyStatus is 1, and
                    // kingStatus is saved only in that case.
                    if (showFlag == 0 && applyStatus == 1) {
                        SpCons.setInt(MainActivity.this, "kingStatus", applyStatus);
                        KingRegisteredReminderDialog k = new KingRegisteredReminderDialog(MainActivity.this, "");
                        k.show();
                    }
                }
            }

            @Override
            public void onFault(String data) {
            }
        }));
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo() {
        String token = MySharedPreferences.getInstance().getString("device_token");//推送token
        // Needs both a push token and a login token.
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(SignOutUtil.getToken())) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("deviceToken", token);
            objectMap.put("terminal", "ANDROID");
            objectMap.put("model", Build.BRAND + "," + Build.MODEL);
            // An empty ANDROID_ID falls back to DeviceUtils.getUniqueDeviceId(); getAmountNewInfo
            // uses the same rule.
            String androidID = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            if (TextUtils.isEmpty(androidID)) {
                androidID = DeviceUtils.getUniqueDeviceId();
                objectMap.put("uniqueToken", androidID);
            } else {
                objectMap.put("uniqueToken", androidID);
            }
            mAnchorImpl.uploadDeviceInfo(objectMap, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFault(String data) {

                }
            }));
        }
    }

    /**
     * 获取气泡数量
     */
    public int messageTotalCount = 0;

    public int getMessageTotalCount() {
        return messageTotalCount;
    }

    private void getNoticeCount() {
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        // Only the latest callback is held, for dispose in onDestroy.
        noticeCountOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<NoticeCount> netData = (NetJsonBean<NoticeCount>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<NoticeCount>>() {
                }.getType());
                if (netData.isSuccess() && netData.getData() != null) {
                    if (netData.getData().getUserNoticeCount() != null) {
                        NoticeCount.UserNoticeCountBean userNoticeCountBean = netData.getData().getUserNoticeCount();
                        // The raw total is kept while the label is capped at "99+". The mine
                        // fragment is updated only once it exists.
                        messageTotalCount = userNoticeCountBean.getTotalCount();
                        if (userNoticeCountBean.getTotalCount() > 0) {
                            messageCount.setVisibility(View.VISIBLE);
                            if (userNoticeCountBean.getTotalCount() > 99) {
                                messageCount.setText("99+");
                            } else {
                                messageCount.setText(userNoticeCountBean.getTotalCount() + "");
                            }
                        } else {
                            messageCount.setVisibility(View.GONE);
                        }
                        if (mMineFragment != null) {
                            mMineFragment.updateMessageCount(userNoticeCountBean.getTotalCount());
                        }
                    }
                }
            }

            @Override
            public void onFault(String data) {
            }
        });
        mAnchorImpl.getNoticeCount(noticeCountOnSuccess);
    }

    /**
     * Requests the notices meant to pop up and shows the eligible ones one at a time. It is called
     * from onCreate and from every onResume. A call made while a request is in flight is dropped,
     * not queued.
     */
    private void loadPopupMessageNotice() {
        if (!SignOutUtil.getIsLogin() || popupNoticeLoading) {
            return;
        }
        popupNoticeLoading = true;
        popupNoticeOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The loading flag is cleared before parsing, so a parse exception or a failed
                // response still allows the next load.
                popupNoticeLoading = false;
                try {
                    NetJsonBean<List<PopupMessageNoticeInfo>> netData = (NetJsonBean<List<PopupMessageNoticeInfo>>) GsonTool.json2Bean(
                            data, new TypeToken<NetJsonBean<List<PopupMessageNoticeInfo>>>() {
                            }.getType());
                    if (netData == null || !netData.isSuccess() || netData.getData() == null) {
                        return;
                    }
                    // Each response replaces the queue. A notice on screen has already left the
                    // queue and is counted only when a button is pressed, so a reload while it is
                    // showing can queue it again.
                    popupNoticeQueue.clear();
                    for (PopupMessageNoticeInfo info : netData.getData()) {
                        if (canShowPopupNotice(info)) {
                            popupNoticeQueue.add(info);
                        }
                    }
                    showNextPopupNotice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String data) {
                popupNoticeLoading = false;
            }
        });
        mAnchorImpl.getPopupMessageNoticeInfo("app", popupNoticeOnSuccess);
    }

    private boolean canShowPopupNotice(PopupMessageNoticeInfo info) {
        // An id of 0 or less is never shown; ackPopupNotice ignores such ids too.
        if (info == null || info.getId() <= 0) {
            return false;
        }
        // A popupTimes of 0 or less counts as one. The stored count is a string, and a missing or
        // unparsable value means 0. Example: popupTimes 3 with a stored "2" is shown; with "3" it
        // is skipped.
        int maxTimes = info.getPopupTimes() > 0 ? info.getPopupTimes() : 1;
        int currentTimes = 0;
        try {
            currentTimes = Integer.parseInt(MySharedPreferences.getInstance().getString(getPopupNoticeStorageKey(info.getId())));
        } catch (Exception e) {
            currentTimes = 0;
        }
        return currentTimes < maxTimes;
    }

    /**
     * Counts are kept per user and per notice, e.g. "notice_popup_count_42_7". Without a user id
     * the user part is "0".
     */
    private String getPopupNoticeStorageKey(int noticeId) {
        String userId = SignOutUtil.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        return "notice_popup_count_" + userId + "_" + noticeId;
    }

    private void increasePopupNoticeCount(int noticeId) {
        int currentTimes = 0;
        try {
            currentTimes = Integer.parseInt(MySharedPreferences.getInstance().getString(getPopupNoticeStorageKey(noticeId)));
        } catch (Exception e) {
            currentTimes = 0;
        }
        MySharedPreferences.getInstance().setString(getPopupNoticeStorageKey(noticeId), String.valueOf(currentTimes + 1));
    }

    private void ackPopupNotice(int noticeId) {
        if (noticeId <= 0) {
            return;
        }
        mAnchorImpl.ackPopupMessageNotice(noticeId, "app", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFault(String data) {
            }
        }));
    }

    private void showNextPopupNotice() {
        // Only one notice dialog is open at a time. The dismiss listener calls back in, so the
        // queue drains one dialog per dismissal. A finishing or destroyed activity stops the
        // chain, and the remaining entries stay queued.
        if (popupNoticeShowing || popupNoticeQueue.isEmpty() || isFinishing() || isDestroyed()) {
            return;
        }
        PopupMessageNoticeInfo info = popupNoticeQueue.remove(0);
        popupNoticeShowing = true;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_popup_message_notice, null, false);
        TextView tvTitle = view.findViewById(R.id.tv_popup_title);
        TextView tvContent = view.findViewById(R.id.tv_popup_content);
        ImageView ivImage = view.findViewById(R.id.iv_popup_image);
        Button btnClose = view.findViewById(R.id.btn_popup_close);
        Button btnAction = view.findViewById(R.id.btn_popup_action);

        tvTitle.setText(TextUtils.isEmpty(info.getTitle()) ? "消息提醒" : info.getTitle());
        tvContent.setText(formatPopupNoticeContent(info.getContent()));
        tvContent.setLineSpacing(6, 1.1f);
        if (TextUtils.isEmpty(info.getImage())) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(info.getImage()).into(ivImage);
        }

        // The dialog cannot be cancelled, so back and outside taps do nothing. A button press is
        // the only way it is counted and acknowledged.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                popupNoticeShowing = false;
                showNextPopupNotice();
            }
        });
        // Both buttons count the view locally and acknowledge it to the server before dismissing;
        // the dismissal then opens the next notice.
        btnClose.setOnClickListener(v -> {
            increasePopupNoticeCount(info.getId());
            ackPopupNotice(info.getId());
            dialog.dismiss();
        });
        // Without a URL the close button is hidden, and the action button alone dismisses.
        if (TextUtils.isEmpty(info.getUrl())) {
            btnClose.setVisibility(View.GONE);
            btnAction.setText("我知道了");
        } else {
            btnClose.setVisibility(View.VISIBLE);
            btnAction.setText("查看详情");
        }
        btnAction.setOnClickListener(v -> {
            increasePopupNoticeCount(info.getId());
            ackPopupNotice(info.getId());
            if (!TextUtils.isEmpty(info.getUrl())) {
                jumpPopupNotice(info);
            }
            dialog.dismiss();
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The size is applied after show(): 86% of the screen width, e.g. 928 px on a 1080 px
            // screen, with the height wrapping the content.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Strips html and body tags, ignoring case. If any '<' remains, the text is parsed as HTML,
     * with FROM_HTML_MODE_LEGACY from API 24. Otherwise each backslash-and-n pair of characters
     * becomes a line break. Example: "<HTML><b>Hi</b></html>" renders a bold "Hi". In the HTML
     * branch those pairs are left as they are.
     */
    private CharSequence formatPopupNoticeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String formatted = content
                .replaceAll("(?i)<\\/?html[^>]*>", "")
                .replaceAll("(?i)<\\/?body[^>]*>", "")
                .trim();
        if (formatted.contains("<")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(formatted);
        }
        return formatted.replace("\\n", "\n");
    }

    private void jumpPopupNotice(PopupMessageNoticeInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        // Type 1 opens the URL outside the app. Any other type opens HtmlActivity, with a default
        // title when the notice has none.
        if (info.getType() == 1) {
            IntentStart.startBrowser(this, info.getUrl());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", info.getUrl());
        bundle.putString("title", TextUtils.isEmpty(info.getTitle()) ? "消息详情" : info.getTitle());
        IntentStart.star(this, HtmlActivity.class, bundle);
    }

    /**
     * 获取红包信息
     */
    private void getRedEnvelope() {
        PersenterCommon.getInstance().getRedEnvelope(new com.ixvodor.live.newtwork.OnSuccess(mContext, new com.ixvodor.live.newtwork.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                // The flag is cleared before parsing, so a bad payload still marks the envelope as
                // seen. Any missing key throws inside the try, and the dialog is skipped.
                MySharedPreferences.getInstance().setBoolean("is_first_red_envelope", false);
                try {
                    Map<String, Object> objectMap = (Map<String, Object>) ((BaseMapInfo) o).getData().get("info");
                    qq_group = objectMap.get("qq_group").toString();
                    hongbao = objectMap.get("hongbao").toString();
                    qq_remarks = objectMap.get("qq_remarks").toString();
                    showLuckyMoneyDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String s) {

            }
        }));
    }

    private void showLuckyMoneyDialog() {
        luckyDialog =
                new LuckyMoneyDialog.SexBuilder(this)
                        .setOnSexSelectListener(new LuckyMoneyDialog.SexBuilder.OnSexSelectListener() {
                            @Override
                            public void cancelClick() {
                                luckyDialog.dismiss();
                            }

                            @Override
                            public void goQQGroupClick() {
                                goQQGroup();
                            }

                            @Override
                            public void copyClick() {
                                UtilTool.copyToClipboard(MainActivity.this, tv_qqGroup.getText().toString() + tv_qq_remarks.getText().toString());
                            }
                        }).create();
        tv_qqGroup = luckyDialog.findViewById(R.id.tv_qqGroup);
        tv_money = luckyDialog.findViewById(R.id.tv_money);
        tv_yuan = luckyDialog.findViewById(R.id.tv_yuan);
        tv_qq_remarks = luckyDialog.findViewById(R.id.tv_qq_remarks);
        try {
            tv_qqGroup.setText("群：" + qq_group);
            tv_money.setText(hongbao);
            // matches() needs the whole string to be digits, and an empty string also matches.
            // "88" gets size 35 and the unit label; "8.8" stays as it is.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(hongbao);
            if (matcher.matches()) {
                tv_money.setTextSize(35);
                tv_yuan.setVisibility(View.VISIBLE);
            }
            tv_qq_remarks.setText("(进群备注：" + qq_remarks + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        luckyDialog.show();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = luckyDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        params.width = display.getWidth(); // 宽度设置为屏幕
        params.height = display.getHeight();// 高度设置为屏幕
        luckyDialog.getWindow().setAttributes(params);
    }

    public void luckGogooo() {
    }

    private void goQQGroup() {
        try {
            // getLaunchIntentForPackage returns null when the package is missing. Copying null
            // into new Intent throws, and the catch shows the toast.
            Intent intent = new Intent(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void InitGift() {
        mMyAccountInfoImpl.getGiftSpecialEfficiencyImageInfo(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("InitGift", "--onSuccess--" + data);
                //保存信息
                Log.e("InitGift", "log---log---log");
                GiftSVGA giftSVGA = new Gson().fromJson(data, GiftSVGA.class);
                // On "illegal_area_visit" the activity finishes and AccessDeniedActivity starts.
                // The rest of this callback still runs.
                if ("illegal_area_visit".equals(giftSVGA.getCode())){
                    finish();
                    Intent intent = new Intent(MainActivity.this, AccessDeniedActivity.class);
                    startActivity(intent);
                }
                Log.e("InitGift", "log---log---log" + giftSVGA);
                Log.e("InitGift", "log---log---log" + giftSVGA + giftSVGA.getData());
                if (giftSVGA != null &&
                        giftSVGA.getData() != null &&
                        giftSVGA.getData().getGiftSpecialEffectInfo() != null) {
                    for (GiftSVGA.GiftSpecialEffectInfo giftSpecialEffectInfo : giftSVGA.getData().getGiftSpecialEffectInfo()) {
                        // Only entries with a resource URL, a gift id and a ".svga" ending are
                        // downloaded. Type "2" is keyed by getId() and saved as a chat file; the
                        // others are keyed by getGiftId().
                        if (!TextUtils.isEmpty(giftSpecialEffectInfo.getResourceUrl())
                                && !TextUtils.isEmpty(giftSpecialEffectInfo.getGiftId())
                                && giftSpecialEffectInfo.getResourceUrl().endsWith(".svga")) {


                            try {
                                Log.e("InitGift", "log---log---log" + giftSpecialEffectInfo.getType());
                                if ("2".equals(giftSpecialEffectInfo.getType())) {
                                    downloadSVGA(giftSpecialEffectInfo.getResourceUrl(), giftSpecialEffectInfo.getId(), "2");
                                } else {
                                    downloadSVGA(giftSpecialEffectInfo.getResourceUrl(), giftSpecialEffectInfo.getGiftId(), "1");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.e("InitGift", giftSpecialEffectInfo.getGiftId() + "---" + giftSpecialEffectInfo.getResourceUrl());
                        }

                    }


                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void getGiftListInfo() {
        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("getGiftListInfo", "" + data);
                NetJsonBean<GiftListInfoBean> shopRemindDetailDataNetJsonBean = (NetJsonBean<GiftListInfoBean>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GiftListInfoBean>>() {
                }.getType());
                if (shopRemindDetailDataNetJsonBean.isSuccess() &&
                        shopRemindDetailDataNetJsonBean.getData() != null) {
                    if (shopRemindDetailDataNetJsonBean.getData().getGiftList() != null) {
                        giftList.clear();
                        List<GiftListBean> data1 = shopRemindDetailDataNetJsonBean.getData().getGiftList();
                        for (int i = 0; i < data1.size(); i++) {
                            String specialEffectUrl = data1.get(i).getSpecialEffectUrl();
                            // An empty mobile effect URL falls back to the PC one.
                            if (TextUtils.isEmpty(specialEffectUrl)) {
                                specialEffectUrl = data1.get(i).getPcSpecialEffectUrl();
                            }
                            int giftId = data1.get(i).getGiftId();
                            if (!TextUtils.isEmpty(specialEffectUrl) && giftId > 0 && specialEffectUrl.endsWith(".svga")) {
                                // The "g" suffix keeps these names apart from InitGift's, e.g.
                                // gift 12 becomes "12g".
                                downloadSVGA(specialEffectUrl, String.valueOf(giftId) + "g", "1");
                                Log.e("InitGift", "G" + String.valueOf(giftId) + "---" + specialEffectUrl);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFault(String data) {

            }
        });
        mAnchorImpl.getGiftListInfo(onSuccess, 4);
    }
    /**
     * Files are named by joining the directory path and "_" directly, e.g. "<dir>_12.svga", or
     * "<dir>_12_chat.svga" for type "2". InitGift passes a gift id and getGiftListInfo passes the
     * id plus "g", so the two sources write different files.
     */
    private void downloadSVGA(String netUrl, String fid, String tp) {
        Log.e("fname", "no222" + netUrl);
        Log.e("fname", "****************" + tp);
        String finSvgaFileDir = PathConfig.getFilePath(this, "king");
        String fname = "";
        if (tp.equals("2")) {
            fname = finSvgaFileDir + "_" + fid + "_chat" + ".svga";
        } else {
            fname = finSvgaFileDir + "_" + fid + ".svga";
        }

        File file = new File(fname);
        Log.e("fname", "no222" + file.getPath());
        // An existing file is kept as it is, so a new URL for the same id is never downloaded.
        // setForceReDownload matters only once a download has started.
        if (!file.exists()) {
            Log.e("fname", "no222");
            String svgLocalPath = fname;
            FileDownloader.getImpl().create(netUrl)
                    .setPath(fname)
                    .setForceReDownload(true).setListener(new FileDownloadLargeFileListener() {

                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            Log.e("progress", soFarBytes + "--" + totalBytes);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Log.e("progress1", task.getLargeFileTotalBytes() / 1024 + "--" + task.getLargeFileTotalBytes() / 1024 + "k");
                            Log.e("1111111111", "" + new File(svgLocalPath).getPath());
                            Environment.getExternalStorageDirectory();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            if (e.getClass().getName().contains("java.net.UnknownHostException")) {

                            } else if (e.getClass().getName().contains("FileDownloadOutOfSpaceException")) {

                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } else {
            Log.e("fname", file.getPath());
        }
    }
    /**
     * 设置沉浸式状态栏（安卓5.0及以上沉浸式才生效 ）
     *
     * @param activity 页面
     * @param dark     是否使用深色状态栏字体
     * @param anInt    状态栏颜色类型：1 首页，2 我的，其他默认
     */

    public void setBarTranslucent(Activity activity, boolean dark, int anInt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_TRANSLUCENT_STATUS is set and cleared straight away, so its net state is
            // cleared. The visible result comes from the layout flags, ImmersionBar, and the
            // setStatusBarColor calls below, which run after ImmersionBar.init() and override the
            // colour it set.
            Window window = activity.getWindow();
            // 设置状态栏透明
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 清除状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
            if (!dark) {
                Log.e("&&**&&*", "" + anInt);
                ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false).titleBarMarginTop(R.id.mainRelativeLayout).init();

                // anInt 1 comes from the home tab (changeFragment case 0) and 2 from the mine tab
                // (case 4). Each posts its own message before setting the colour.
                if (anInt == 1) {
                    EventBus.getDefault().post(new MessageEvent(155));
                    try {
                        // This variable holds the negation: true means there is no festival theme,
                        // which selects the fixed red.
                        boolean theme_by_festival = !MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
                        if (theme_by_festival) {
                            window.setStatusBarColor(Color.parseColor("#FF3441"));
                        } else {
                            Log.e("123456673", "" + MySharedPreferences.getInstance().getString("home_index_top"));
                            // Theme colours are stored without '#'. A missing key gives "#null",
                            // and any malformed value makes Color.parseColor throw
                            // IllegalArgumentException, which the catch turns into the fixed red.
                            window.setStatusBarColor(Color.parseColor("#" + MySharedPreferences.getInstance().getString("home_index_top")));
                        }
                    } catch (Exception e) {
                        window.setStatusBarColor(Color.parseColor("#FF3441"));
                        e.printStackTrace();
                    }
                } else if (anInt == 2) {
                    EventBus.getDefault().post(new MessageEvent(157));
                    try {
                        boolean theme_by_festival = !MySharedPreferences.getInstance().getBoolean("get_theme_by_festival");
                        if (theme_by_festival) {
                            window.setStatusBarColor(Color.parseColor("#FF3441"));
                        } else {
                            Log.e("12345667", "" + MySharedPreferences.getInstance().getString("my_top"));
                            window.setStatusBarColor(Color.parseColor("#" + MySharedPreferences.getInstance().getString("my_top")));
                        }
                    } catch (Exception e) {
                        window.setStatusBarColor(Color.parseColor("#FF3441"));
                        e.printStackTrace();
                    }
                } else {
                    window.setStatusBarColor(Color.parseColor("#FF3441"));
                }
            } else {
                ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(true).titleBarMarginTop(R.id.mainRelativeLayout).init();
                window.setStatusBarColor(Color.WHITE);
            }
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }


    private void setBarTranslucent1(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // 设置状态栏透明
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 清除状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    public void setBar(Boolean type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.main_root);
        }
    }

    private void getRoomText() {
        mAnchorImpl.getRoomText(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String data) {
                NetJsonBean<RoomTextInfo> shopRemindDetailDataNetJsonBean = (NetJsonBean<RoomTextInfo>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<RoomTextInfo>>() {
                }.getType());
                // The raw JSON is stored only when the response reports success.
                if (shopRemindDetailDataNetJsonBean.isSuccess()) {
                    MySharedPreferences.getInstance().setString("room_text", data);
                }
            }

            @Override
            public void onFault(String data) {

            }
        }));
    }

    private void getShopMall() {
        mAnchorImpl.getShopMall(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("SSSSSSSSSSS", "" + data);
                try {
                    ShopMallURL shopMallURL = new Gson().fromJson(data, ShopMallURL.class);
                    if (shopMallURL.getData() != null) {
                        Log.e("SSSSSSSSSSS", "" + shopMallURL.getData().getPwaMallUrl());
                        // An empty mall URL keeps the previous one. The ball settings are
                        // overwritten on every response.
                        if (!TextUtils.isEmpty(shopMallURL.getData().getPwaMallUrl())) {
                            MySharedPreferences.getInstance().setString("shop_mall_url", shopMallURL.getData().getPwaMallUrl());
                        }
                        MySharedPreferences.getInstance().setBoolean("bouncing_ball_enabled", shopMallURL.getData().isBouncingBallEnabled());
                        MySharedPreferences.getInstance().setString("bouncing_ball_url",shopMallURL.getData().getBouncingBallUrl());
                        MySharedPreferences.getInstance().setBoolean("bouncing_ball_same_tab",shopMallURL.getData().isBouncingBallSameTab());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private OnSuccess flowReminderOnSuccess;
    private void getFlowReminder() {
        flowReminderOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<FlowReminder> flowReminderDataNetJsonBean = (NetJsonBean<FlowReminder>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<FlowReminder>>() {
                }.getType());

                if (flowReminderDataNetJsonBean.isSuccess() && flowReminderDataNetJsonBean.getData() != null) {
                    // This is static, so it outlives this instance. Only a successful non-null
                    // response replaces it.
                    flowReminder = flowReminderDataNetJsonBean.getData();
                }
            }

            @Override
            public void onFault(String data) {

            }
        });
        mAnchorImpl.getFlowReminder(flowReminderOnSuccess);
    }

    private CountDownTimer countDownTimer;
    private void startAmountNewInfo() {

        // Long.MAX_VALUE makes the countdown effectively endless, so it acts as a two-minute
        // repeater. onTick also fires right after start(), so the first request goes out
        // immediately.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 2 * 60 * 1000) {
            @Override
            public void onTick(long millisFinished) {
                //定时去请求数据
                getAmountNewInfo();

            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

    }

    private void getAmountNewInfo() {
        Map<String, Object> deviceFlagP = new HashMap<>();
        deviceFlagP.put("timestamp", TimeUtils.getNowMills());
        String androidID = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)) {
            androidID = DeviceUtils.getUniqueDeviceId();
        }
        deviceFlagP.put("deviceFlag", androidID);
        mMyAccountInfoImpl.getAmountNewInfo(deviceFlagP, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String value) {
                NetJsonBean<AmounNewInfo> flowReminderDataNetJsonBean = (NetJsonBean<AmounNewInfo>) GsonTool.json2Bean(value, new TypeToken<NetJsonBean<AmounNewInfo>>() {
                }.getType());
                if (flowReminderDataNetJsonBean.isSuccess() && flowReminderDataNetJsonBean.getData() != null) {
                    int infototal = flowReminderDataNetJsonBean.getData().getInfototal();

                    if (infototal > 0) {
                        // The badge is visible only while the home pager is at position 1, but the
                        // text is set either way.
                        newRefreshCount.setVisibility(homePageCurrentPosition == 1 ? View.VISIBLE : View.GONE);

                        // Counts above 99 show as "99+", the same cap as messageCount.
                        if (infototal > 99) {
                            newRefreshCount.setText("99+");
                        } else {
                            newRefreshCount.setText(infototal + "");
                        }
                    } else {
                        newRefreshCount.setVisibility(View.GONE);
                        newRefreshCount.setText("");
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure hides and empties the badge, so case 0 in changeFragment finds it
                // hidden and skips the refresh spin.
                newRefreshCount.setVisibility(View.GONE);
                newRefreshCount.setText("");
            }
        }));
    }

    public static List<ShowAdvertMark> showAdvertMarkList = new ArrayList<>();

    private void initShowAdvertMarkList() {
        // The static list is cleared first so a recreated activity does not add duplicates.
        // Readers see entries in insertion order, and the ids are not sequential.
        showAdvertMarkList.clear();
        showAdvertMarkList.add(new ShowAdvertMark(1, "推荐", true));
        showAdvertMarkList.add(new ShowAdvertMark(2, "推单", true));
        showAdvertMarkList.add(new ShowAdvertMark(3, "资讯", true));
        showAdvertMarkList.add(new ShowAdvertMark(5, "活动", true));
        showAdvertMarkList.add(new ShowAdvertMark(6, "多球号", true));
        showAdvertMarkList.add(new ShowAdvertMark(7, "风采", true));
        showAdvertMarkList.add(new ShowAdvertMark(8, "足球", true));
        showAdvertMarkList.add(new ShowAdvertMark(15, "篮球", true));
        showAdvertMarkList.add(new ShowAdvertMark(16, "网球", true));
        showAdvertMarkList.add(new ShowAdvertMark(9, "斯洛克", true));
        showAdvertMarkList.add(new ShowAdvertMark(17, "综合", true));
        showAdvertMarkList.add(new ShowAdvertMark(10, "赛程-全部", true));
        showAdvertMarkList.add(new ShowAdvertMark(11, "主播-体育/娱乐主播", true));
        showAdvertMarkList.add(new ShowAdvertMark(13, "圈子-我的", true));
        showAdvertMarkList.add(new ShowAdvertMark(14, "生活", true));


    }

    private void jumpVoiceRoom(int voiceRoomId) {
        if (voiceRoomId == 0) {
            return;
        }
        VoiceRoomId voiceRoomId1 = new VoiceRoomId();
        voiceRoomId1.get_voice_room_id(mContext, voiceRoomId);
    }


    /**
     * Builds the list of candidate base URLs for the current Constants.NETWORK_TYPE and probes
     * them in order. The built-in hosts come first, then the spare domains cached by getURL, each
     * with a trailing "/". getURL is asynchronous, so a spare list fetched in the same onCreate or
     * on event 152 is normally used only by the next test.
     */
    private void testDomainName() {
        long now = System.currentTimeMillis();
        // Throttle: a call closer than DOMAIN_SWITCH_INTERVAL (30 s) to the previous attempt is
        // skipped. This check comes before the retry cap, so a capped call inside the window
        // returns here and posts no reset.
        if (now - lastDomainSwitchTime < DOMAIN_SWITCH_INTERVAL) {
            Log.e("DomainCheck", "域名切换间隔太短，跳过本次切换。上次切换时间: " + (now - lastDomainSwitchTime) + "ms 前");
            return;
        }
        // Cap: at most MAX_DOMAIN_TEST_RETRY rounds run between successes. Example: rounds at 0 s
        // and 31 s bring the count to 2. A call at 62 s stops here and posts a reset that fires at
        // 92 s, and a call at 93 s runs again. Every capped call outside the throttle window posts
        // its own reset.
        if (domainTestRetryCount >= MAX_DOMAIN_TEST_RETRY) {
            Log.e("DomainCheck", "域名切换重试次数已达上限(" + MAX_DOMAIN_TEST_RETRY + "次)，停止切换");
            new Handler().postDelayed(() -> domainTestRetryCount = 0, DOMAIN_SWITCH_INTERVAL);
            return;
        }
        // The time and the count are recorded before the probe starts, so a probe still in flight
        // counts against both limits.
        lastDomainSwitchTime = now;
        domainTestRetryCount++;
        Log.e("urlLis1", "testDomainName - 第" + domainTestRetryCount + "次尝试");
        urlLis.clear();
        if (Constants.NETWORK_TYPE == 0) {
            urlLis.add("https://dev.host-a.example/");
            String domainNameJson = SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_DEV", null);
            if (!TextUtils.isEmpty(domainNameJson)) {
                DomainName domainName = new Gson().fromJson(domainNameJson, DomainName.class);
                if (domainName != null &&
                        "success".equals(domainName.getCode()) &&
                        domainName.getData() != null) {
                    for (int i = 0; i < domainName.getData().length; i++) {
                        urlLis.add(domainName.getData()[i] + "/");
                    }
                }
            }
        } else if (Constants.NETWORK_TYPE == 1) {
            urlLis.add("https://test.host-a.example/");
            String domainNameJson = SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_TEST", null);
            if (!TextUtils.isEmpty(domainNameJson)) {
                DomainName domainName = new Gson().fromJson(domainNameJson, DomainName.class);
                if (domainName != null &&
                        "success".equals(domainName.getCode()) &&
                        domainName.getData() != null) {
                    for (int i = 0; i < domainName.getData().length; i++) {
                        // Only the test environment filters cached spares through
                        // Constants.isDeprecatedTestDomain. The other environments take every
                        // cached entry.
                        if (Constants.isDeprecatedTestDomain(domainName.getData()[i])) {
                            continue;
                        }
                        urlLis.add(domainName.getData()[i] + "/");
                    }
                }
            }
        } else if (Constants.NETWORK_TYPE == 2) {
            urlLis.add("https://pre.host-a.example/");
            urlLis.add("https://pre-bak.host-a.example/");
            String domainNameJson = SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_PRE", null);
            Log.e("urlLis12", "" + domainNameJson);
            if (!TextUtils.isEmpty(domainNameJson)) {
                DomainName domainName = new Gson().fromJson(domainNameJson, DomainName.class);
                if (domainName != null &&
                        "success".equals(domainName.getCode()) &&
                        domainName.getData() != null) {
                    for (int i = 0; i < domainName.getData().length; i++) {
                        urlLis.add(domainName.getData()[i] + "/");
                    }
                }
            }
        } else {
            urlLis.add("https://api1.host-a.example/");
            urlLis.add("https://api2.host-a.example/");
            String domainNameJson = SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_RELEASE", null);
            if (!TextUtils.isEmpty(domainNameJson)) {
                DomainName domainName = new Gson().fromJson(domainNameJson, DomainName.class);
                if (domainName != null &&
                        "success".equals(domainName.getCode()) &&
                        domainName.getData() != null) {
                    for (int i = 0; i < domainName.getData().length; i++) {
                        urlLis.add(domainName.getData()[i] + "/");
                    }
                }
            }
        }
        for (int i = 0; i < urlLis.size(); i++) {
            Log.e("urlLis11", "" + urlLis.get(i));
        }

        // Every branch above adds at least one built-in host, so the list is not empty here. The
        // check still guards testURL, which indexes urlLis.
        if (urlLis.isEmpty()) {
            notifyDomainTestFailed("未找到可用域名，请检查配置");
            return;
        }
        testURL(0);

    }

    /**
     * Fetches the spare domains and stores the whole response JSON under the DOMAIN_NAME_URL_NET_*
     * key for the current environment, where testDomainName parses it. Only a response with code
     * "success" and non-null data replaces the stored value.
     */
    private void getURL() {
        mAnchorImpl.get_spare_domain(new OnSuccess(null, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("111111#", "" + data);
                try {
                    DomainName domainName = new Gson().fromJson(data, DomainName.class);
                    if (domainName != null &&
                            "success".equals(domainName.getCode()) &&
                            domainName.getData() != null) {
                        if (Constants.NETWORK_TYPE == 0) {
                            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_DEV", data);
                            Log.e("URL_NET_DEV##", "" + SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_DEV", null));
                        } else if (Constants.NETWORK_TYPE == 1) {
                            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_TEST", data);
                            Log.e("URL_NET_TEST##", "" + SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_TEST", null));
                        } else if (Constants.NETWORK_TYPE == 2) {
                            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_PRE", data);
                            Log.e("URL_NET_PRE##", "" + SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_PRE", null));
                        } else {
                            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_RELEASE", data);
                            Log.e("URL_NET_RELEASE", "" + SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_NET_RELEASE", null));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("111111#", "" + errorMsg);
            }
        }));
    }

    /**
     * Probes urlLis[currentIndex] by re-initialising the clients on it and requesting the config.
     * A failure moves to the next index from inside the callback, so a list of n hosts makes at
     * most n requests, one after another.
     */
    private void testURL(int currentIndex) {
        if (urlLis.isEmpty()) {
            notifyDomainTestFailed("未找到可用域名，请检查配置");
            return;
        }
        if (currentIndex >= urlLis.size()) {
            notifyDomainTestFailed("所有域名均不可用，请稍后重试");
            return;
        }
        String currentUrl = urlLis.get(currentIndex);
        // The candidate is written to the per-environment cache before the clients are
        // re-initialised. If the probe fails, it stays there until the next candidate overwrites
        // it, so after the last failure the last host tried remains cached.
        cacheDomainForEnv(currentUrl);
        RetrofitHelper.getInstance().init(10);
        Livery.instance().initialze(Constants.getBaseUrl());
        Log.e("getConfig", "@" + Constants.getBaseUrl());
        PersenterPersonal.getInstance().getConfig(false, new com.ixvodor.live.newtwork.OnSuccess(MyApp.getInstance(), new com.ixvodor.live.newtwork.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                Log.e("getConfig", "可用" + currentUrl);
                cacheDomainForEnv(currentUrl);
                // A success sets the count back to 0, so the cap in testDomainName counts only
                // rounds since the last success.
                domainTestRetryCount = 0;
                Log.e("DomainCheck", "域名切换成功，使用域名: " + currentUrl);
            }

            @Override
            public void onFault(String s) {
                Log.e("getConfig", "不可用" + currentUrl);
                try {
                    // urlLis is a shared field. If testDomainName rebuilds it while a chain is
                    // still running, the next index points into the new list. The throttle keeps
                    // rebuilds at least 30 s apart.
                    if (currentIndex + 1 < urlLis.size()) {
                        testURL(currentIndex + 1);
                    } else {
                        notifyDomainTestFailed("当前网络环境异常，暂时无法连接服务器");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyDomainTestFailed("域名切换失败，请稍后重试");
                }
            }
        }));
    }

    /**
     * There are two key families. DOMAIN_NAME_URL_NET_* holds the spare-list JSON from getURL, and
     * DOMAIN_NAME_URL_* holds the single host currently chosen. The four NETWORK_TYPE branches
     * here, in getURL and in testDomainName must stay aligned.
     */
    private void cacheDomainForEnv(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        if (Constants.NETWORK_TYPE == 0) {
            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_DEV", domain);
        } else if (Constants.NETWORK_TYPE == 1) {
            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_TEST", domain);
        } else if (Constants.NETWORK_TYPE == 2) {
            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_PRE", domain);
        } else {
            SpCons.setString(MyApp.getInstance(), "DOMAIN_NAME_URL_RELEASE", domain);
        }
    }

    private void notifyDomainTestFailed(String reason) {
        Log.e("DomainCheck", reason);
    }
}
