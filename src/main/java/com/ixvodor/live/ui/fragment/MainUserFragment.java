/*
 * Shows the signed-in user's profile page, or login prompts when signed out, and routes taps to
 * other screens. After the view is injected, onActivityCreated sets up the two lists and
 * pull-to-refresh, then calls switchUI. switchUI fetches page data; its callback fills
 * userInfoBean, refills the shared attention and option lists in place, and redraws the header
 * through showUserUiData. A refresh pull, or a bus event with id 6, 7, 11, 26 or 45, reruns
 * switchUI, while id 157 redraws only the top background. Menu taps and button taps dispatch by
 * option type or by view id; some first fetch a URL before opening a screen. Several response
 * values are also written to shared preferences.
 */
package com.ixvodor.live.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.EasyPermission;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.NoticalenManger;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.sunsta.bear.presenter.net.InternetClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.SpCons;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.dialog.LevelDialog;
import com.ixvodor.live.modle.BaseMapInfo;
import com.ixvodor.live.modle.GameSdkInfoBean;
import com.ixvodor.live.modle.GuessHallHeadInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ReplyLvelPopMode;
import com.ixvodor.live.modle.ReplyTaskRemindMode;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.modle.response.LiveHelperUrlResp;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.ReplyCalendarMode;
import com.ixvodor.live.modle.response.ReplyCalendars;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.modle.response.UserOptionsImagesList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.newtwork.OnPersenterListener;
import com.ixvodor.live.ui.activity.CardPackageMainActivity;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.HtmlNoTitleActivity;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.ui.activity.MedalWallActivity;
import com.ixvodor.live.ui.activity.MyLevelActivity;
import com.ixvodor.live.ui.activity.Partner.PartnerActivity;
import com.ixvodor.live.ui.activity.RealTimeScoreActivity;
import com.ixvodor.live.ui.activity.RelationListMainActivity;
import com.ixvodor.live.ui.activity.TaskActivity;
import com.ixvodor.live.ui.activity.UserHomePageActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.activity.login.RegisteredActivity;
import com.ixvodor.live.ui.activity.luckdraw.MyPrizeActivity;
import com.ixvodor.live.ui.activity.person.AccountSettingsActivity;
import com.ixvodor.live.ui.activity.person.BecomeAnchorActivity;
import com.ixvodor.live.ui.activity.person.MyRecommendActivity;
import com.ixvodor.live.ui.activity.person.SettingsActivity;
import com.ixvodor.live.ui.activity.person.TaskCenterActivity;
import com.ixvodor.live.ui.adapter.MyPageAttentionAdapter;
import com.ixvodor.live.ui.adapter.UserOptionsImagesAdapter;
import com.ixvodor.live.ui.live.NewLiveProjectActivity;
import com.ixvodor.live.ui.message.MessageListActivity;
import com.ixvodor.live.ui.moneychanger.ExchangeMainActivity;
import com.ixvodor.live.ui.myaccount.DrawMoneyActivity;
import com.ixvodor.live.ui.myaccount.LuckDrawRecordActivity;
import com.ixvodor.live.ui.myaccount.MyAccountActivity;
import com.ixvodor.live.ui.myaccount.VoiceRoomWalletActivity;
import com.ixvodor.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.ixvodor.live.ui.watching.EveryOneWatchActivity;
import com.ixvodor.live.updateapp.DownloadHelperDialog;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.ConstantsURL;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.NumberUtils;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastCustomUtils;
import com.ixvodor.live.utils.ToastUtils;
import com.ixvodor.live.utils.VipUrlStatus;
import com.ixvodor.live.utils.XORUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * State lives only in instance fields, so a recreated fragment starts empty and onActivityCreated
 * fetches everything again through switchUI.
 */
public class MainUserFragment extends Fragment {
    /**
     * Set to the host activity in onActivityCreated, so code that uses it must not run before that
     * point; nothing clears it afterwards.
     */
    private Context mContext;
    private View view;
    /**
     * Both lists are handed to the adapters in initRecyclerView. Later they are cleared and
     * refilled in place rather than replaced, and then the adapters are notified.
     */
    private List<AttentionList> attentionList = new ArrayList<>();
    private List<UserOptionsImagesList> userOptionsImagesList = new ArrayList<>();
    private MyPageAttentionAdapter attentionAdapter;
    private UserOptionsImagesAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * Holds the last profile from initUserData. It stays null until a successful response carries
     * user info, and showUserUiData returns early while it is null.
     */
    private UserInfoBean userInfoBean;
    /**
     * Set by getUserStreamUrl only when the response has data; initUserStreamUrl copies it to the
     * clipboard.
     */
    private String userStreamUrl;
    /**
     * Cached download address for the helper app. Once it is set, option 13 opens the download
     * dialog directly instead of fetching the address again.
     */
    private String liveHelperUrl;
    private GuessHallHeadInfo guessHallHeadInfo;
    /**
     * A new callback is built and stored here on each getGuessHallHeadInfo call.
     */
    private OnSuccess guessHallHeadInfoOnSuccess;

    /**
     * These fields have no access modifier so the injector in the same package can assign them.
     * They are non-null only between inject in onCreateView and reset in onDestroyView.
     */
    SmartRefreshLayout refreshLayout;
    TextView signInBtn;
    RelativeLayout messageLayout;
    TextView messageCount;
    ImageView setupBtn;
    RoundedImageView avatarView;
    TextView loginBtn;
    TextView registerBtn;
    ConstraintLayout loginLayout;
    ConstraintLayout userInfoLayout;
    RoundedImageView ivAvatar;
    ImageView isAnchor;
    TextView userName;
    TextView signText;
    TextView fansNumber;
    TextView followNumber;
    TextView king_integral;
    ImageView grade;
    LinearLayout gradeLayout;
    TextView currentGrade;
    ProgressBar gradeProgressBar;
    TextView gradeSpeedText;
    TextView belowGrade;
    TextView diamonds;
    TextView goldDiamonds;
    TextView redDiamonds;
    ImageView rightBtn;
    TextView followText;
    ImageView rightIcon;
    ConstraintLayout myFollowLayout;
    RelativeLayout watchRecordLayout;
    RelativeLayout myAccountLayout;
    RelativeLayout myRecommendLayout;
    RecyclerView recyclerView;
    RecyclerView attentionRecyclerView;
    TextView anchor;
    TextView king;
    TextView tv_tx;
    ImageView iv_tx;
    TextView tv_xz;
    ImageView iv_xz;
    RelativeLayout rl_tx;
    RelativeLayout rl_xz;
    ImageView gradeLuckDraw;
    TextView tv_king_level;
    RelativeLayout rl_user_bg;


    /**
     * The layout is inflated without attaching to container, and fields are injected before
     * anything reads them, so every bound field is set before onActivityCreated runs.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_user, container, false);
        ButterKnife.inject(this, view);
        // The view can be created again for the same fragment instance, and EventBus throws on a
        // second register call, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters below: the adapters are created before switchUI sends the page request,
        // whose callback notifies them.
        mContext = getActivity();
        initRecyclerView();
        initRefreshLayout();
        switchUI();
        // The badge count comes from the host cast to MainActivity. Under any other host the cast
        // throws, the exception is printed, and the badge keeps its layout default.
        try {
            updateMessageCount(((MainActivity) getActivity()).getMessageTotalCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent only when logged in. Each subscription is added to InternetClient's dispose
        // container, and the level result goes to lvelPop.
        if (SignOutUtil.getIsLogin()) {
            InternetClient.getInstance().addDispose(AnchorImpl.api()
                    .lvelPop()
                    .compose(Convert.io_main())
                    .subscribe(replyBeanNetJsonBean -> lvelPop(replyBeanNetJsonBean))
            );
        }
        // Same shape as the request above: when logged in, the task reward result goes to
        // taskRemind.
        if (SignOutUtil.getIsLogin()) {
            //任务完成-积分
            InternetClient.getInstance().addDispose(AnchorImpl.api()
                    .taskRemind()
                    .compose(Convert.io_main())
                    .subscribe(replyBeanNetJsonBean -> taskRemind(replyBeanNetJsonBean))
            );
        }
        // Calendar reminders need three things together: calendar permission, the key_signed
        // preference (true when never set) and a login. If any is missing, no request is made.
        if (EasyPermission.hasPermissions(mContext, EasyPermission.GROUP_PERMISSONS_CALENDAR) && SPUtils.getInstance().getBoolean("key_signed", true)
                && SignOutUtil.getIsLogin()) {
            //签到-日历提醒:
            InternetClient.getInstance().addDispose(AnchorImpl.api()
                    .signRemind()
                    .compose(Convert.io_main())
                    .subscribe(replyBeanNetJsonBean -> signRemind(replyBeanNetJsonBean))
            );
        }
        // A default medal image shows until the profile callback loads the real one into iv_xz.
        iv_xz.setImageResource(R.mipmap.task_medal_copper_normal);
        // Applies the background chosen by the cached theme flag on first show; event 157 applies
        // it again later.
        setTopBG();
    }

    /**
     * Shows the level dialog only when data exists and isRemind is 0. Null data, or any other
     * isRemind value, shows nothing.
     */
    private void lvelPop(NetJsonBean<ReplyLvelPopMode> mode) {
        if (mode.getData() != null && mode.getData().getIsRemind() == 0) {
            new LevelDialog.PosterBuilder(getActivity(), mode.getData().getTitleName()).getDialog().create().show();
        }
    }

    /**
     * Builds one toast from up to two colored parts. A part stays empty when its amount is 0, and
     * when both are 0 no toast is shown. For example, points 20 and diamonds 0 give a message with
     * only the points part.
     */
    private void taskRemind(NetJsonBean<ReplyTaskRemindMode> replyBeanNetJsonBean) {
        if (replyBeanNetJsonBean.getData() != null) {
            int points = replyBeanNetJsonBean.getData().getPoints();
            int diamonds = replyBeanNetJsonBean.getData().getDiamonds();
            if (points != 0 || diamonds != 0) {
                String s1 = "";
                String s2 = "";
                if (points != 0) {
                    s1 = "<font color=#FC0505>" + points + "<font/>积分";
                }
                if (diamonds != 0) {
                    s2 = "<font color=#FFFE07>" + diamonds + "<font/>钻石";
                }
                ToastCustomUtils.showToast(mContext, "恭喜完成任务获得" + s1 + s2);
            }
        }
    }

    /**
     * For each calendar entry with a positive timestamp, any existing event with the same title is
     * deleted before the event is added, so running this again does not stack duplicates. Entries
     * with a timestamp of 0 or less are only logged, and a null or empty list logs once.
     */
    private void signRemind(NetJsonBean<ReplyCalendars> replyBeanNetJsonBean) {
        if (replyBeanNetJsonBean.getData() != null) {
            List<ReplyCalendarMode> modes = replyBeanNetJsonBean.getData().getCalendars();
            if (modes != null && modes.size() > 0) {
                for (ReplyCalendarMode mode : modes) {
                    if (mode.getTimestamp() > 0) {
                        NoticalenManger manger = new NoticalenManger(getContext());
                        if(!TextUtils.isEmpty(mode.getTitle())){
                            manger.deleteCalendarEvent(mode.getTitle());
                            manger.addCalendarEvent(mode.getTitle(), mode.getTimestamp());
                        }else{
                            // Entries without a title use a fixed default title. They go through
                            // the four-argument addCalendarEvent overload, with an empty second
                            // argument and 0 as the last.
                            manger.deleteCalendarEvent("立即打开【多球直播】app签到哦~");
                            manger.addCalendarEvent( "立即打开【多球直播】app签到哦~","",mode.getTimestamp(),0);
                        }
                    } else {
                        LaLog.d("签到提醒时间无效");
                    }
                }
            } else {
                LaLog.d("签到提醒为空");
            }
        }
    }

    /**
     * Both requests are sent whatever the login state; only the layout swap depends on it.
     * initUserData also sends the diamond rate request when logged in, and getUserInfo returns at
     * once when there is no token.
     */
    private void switchUI() {
        initUserData();
        getUserInfo();
        if (SignOutUtil.getIsLogin()) {
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            messageCount.setVisibility(View.GONE);
            // When logged out, the refresh indicator is stopped here right away.
            finishRefreshLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts message id 69 on every resume. This fragment's own handler has no case for 69, so
        // only other subscribers act on it.
        EventBus.getDefault().post(new MessageEvent(69));
    }

    /**
     * 初始化上下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        // Only pull-down refresh is enabled, and nested scrolling is turned on so the refresh
        // layout works with scrolling children.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull posts the same id 69 as onResume, then fetches everything again through
                // switchUI. The indicator is stopped in the request callbacks, or in switchUI when
                // logged out.
                EventBus.getDefault().post(new MessageEvent(69));
                switchUI();
            }
        });
    }

    /**
     * 结束刷新
     */
    private void finishRefreshLayout() {
        // The null check covers calls that arrive after reset has cleared the bound field, such as
        // a late network callback.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 更新消息数量
     *
     * @param count 信息数量
     */
    public void updateMessageCount(int count) {
        // Zero and negative counts hide the badge. Counts above 99 are capped in the label, so 150
        // shows as 99+ and 42 shows as 42.
        if (count > 0) {
            messageCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                messageCount.setText("99+");
            } else {
                messageCount.setText(count + "");
            }
        } else {
            messageCount.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // A four-column grid, so option items fill rows of four.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new UserOptionsImagesAdapter(mContext, userOptionsImagesList);
        recyclerView.setAdapter(adapter);
        // Dispatch is on the server's option type as a string, so types must match these literals
        // exactly; an unlisted type does nothing.
        adapter.setListClickListener(new UserOptionsImagesAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, UserOptionsImagesList userOptionsImagesList) {
                switch (userOptionsImagesList.getOptionType()) {
                    case "1":
                        //成为主播
                        IntentStart.starLogin(mContext, BecomeAnchorActivity.class);
                        break;
                    // Type 2 checks login itself and passes FROM as the boolean false to the task
                    // screen.
                    case "2":
                        if (SignOutUtil.getIsLogin()) {
                            Intent intent = new Intent(mContext, TaskActivity.class);
                            intent.putExtra("FROM", false);
                            startActivity(intent);
                        } else {
                            IntentStart.star(mContext, LoginActivity.class);
                        }
                        break;
                    case "3":
                        //我的推单
                        IntentStart.starLogin(mContext, NewLiveProjectActivity.class);
                        break;
                    case "4":
                        ToastUtils.show(mContext, "功能正在开发");
                        break;
                    case "5":
                        //钻石兑换
                        IntentStart.starLogin(mContext, ExchangeMainActivity.class);
                        break;
                    case "6":
                        IntentStart.starLogin(mContext, DrawMoneyActivity.class);
                        break;
                    case "7":
                        //我的奖品
                        IntentStart.starLogin(mContext, MyPrizeActivity.class);
                        break;
                    case "8":
                        //多球号认证
                        Bundle bundle = new Bundle();
                        bundle.putString("source_page", "多球号认证");
                        bundle.putString("title", "多球号认证");
                        bundle.putString("url", Constants.getKingCertificationPwaUrl());
                        IntentStart.starLogin(mContext, HtmlNoTitleActivity.class, bundle);
                        break;
                    case "9":
                        //合伙人
                        IntentStart.starLogin(mContext, PartnerActivity.class);
                        break;
                    // Type 10 fetches the stream URL, and the callback copies it to the clipboard.
                    case "10":
                        //推流地址
                        getUserStreamUrl();
                        break;
                    case "11":
                        new VipUrlStatus().getVipUrlStatus(mContext, false);
                        break;
                    case "12":
                        IntentStart.starLogin(mContext, CardPackageMainActivity.class);
                        break;
                    case "13":
                        // Type 13 launches the installed helper by intent action when the package
                        // is present. Otherwise it downloads: with no cached address it fetches
                        // one (the callback opens the dialog), or else it opens the dialog at
                        // once. The toast shows on both download paths, and any exception is
                        // printed and swallowed.
                        try {
                            if(CommonUtils.checkApkExist(getContext(),"com.live.anchor.helper")){
                                Intent intent = new Intent();
                                intent.setAction("com.live.helper.start");
                                startActivity(intent);
                            }else{
                                if(TextUtils.isEmpty(liveHelperUrl)){
                                    getLiveHelperUrl();
                                }else {
                                    new DownloadHelperDialog(getContext(),liveHelperUrl).show();
                                }
                                ToastUtils.show(getContext(),"您还没安装直播小助手， 现在正在下载安装APP！！");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case "14":
                        //我的商城
                        goMall();
                        break;
                    case "15":
                        if (!SignOutUtil.getIsLogin()) {
                            IntentStart.star(mContext, LoginActivity.class);
                        } else {
                            // postSticky keeps the jump event on the bus, so a subscriber that
                            // registers later still receives it.
                            EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-3"));
                        }
                        break;
                    case "16":

                        getGuessHallHeadInfo();
                        break;
                    case "17":
                        //进入多球钻石钱包
                        if (!SignOutUtil.getIsLogin()) {
                            IntentStart.star(mContext, LoginActivity.class);
                        } else {
                            Intent walletIntent = new Intent(mContext, VoiceRoomWalletActivity.class);
                            walletIntent.putExtra("operateType", 1);
                            startActivity(walletIntent);
                        }
                        break;
                    case "18":
                        //实时比分
                        IntentStart.star(mContext,RealTimeScoreActivity.class);
                        break;
                    case "19":
                        if (!SignOutUtil.getIsLogin()) {
                            IntentStart.star(mContext, LoginActivity.class);
                        } else {
                            // The game info URL is built from the Java base URL, with gameLogo
                            // fixed at 3.
                            getGameSdkInfo(Constants.getBaseUrlJava()+"live/api/init/get_game_sdk_info?gameLogo=3");
                        }
                        break;
                    case "20":
                        //抽大奖记录
                        IntentStart.starLogin(mContext, LuckDrawRecordActivity.class);
                        break;
                }
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        attentionRecyclerView.setLayoutManager(manager1);
        attentionRecyclerView.setHasFixedSize(true);
        attentionAdapter = new MyPageAttentionAdapter(mContext, attentionList);
        attentionRecyclerView.setAdapter(attentionAdapter);
        attentionAdapter.setListClickListener(new MyPageAttentionAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList attentionList) {
                // The pull URL is passed only for a user who is live; otherwise an empty string
                // goes to the live room call.
                String url = "";
                if (attentionList.getIsLive() == 1) {
                    url = attentionList.getPullm3u8();
                }
                // Anchors open their live room. Other users open their home page, and uid 0 is
                // ignored.
                if (1 == attentionList.getIsAnchor()) {
                    IntentStart.jumpLiveRoom(mContext, attentionList.getLiveInputType(),
                            1, attentionList.getTitle(), url, attentionList.getUid() + "", attentionList.getAvatar());
                } else {
                    if (attentionList.getUid() != 0) {
                        IntentStart.toHomepage(mContext, "" + attentionList.getUid());
                    }
                }
            }
        });
    }

    /**
     * 初始化个人信息
     */
    private void initUserData() {
        mAnchorImpl.initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("initUserData", "" + data);
                // The indicator is stopped first, so it ends even when the body below returns
                // early.
                finishRefreshLayout();
                NetJsonBean<MyPageData> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                // A false success flag shows the server message. Success with null data changes
                // nothing.
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        userInfoBean = bean.getData().getUserInfo();
                        if (userInfoBean != null) {
                            // Profile values are cached to preferences before any view is touched.
                            SpCons.setInt(getContext(),"changedUserName",userInfoBean.getChangedUserName());
                            MySharedPreferences.getInstance().setInteger("IsAnchor", userInfoBean.getIsAnchor());
                            MySharedPreferences.getInstance().setString("USER_COIN", userInfoBean.getDiamondsTotal() + "");
                            SPUtils.getInstance().putString("USER_REDDIAMOND",String.valueOf(userInfoBean.getRedDiamond()));
                            try {
                                // The level arrives as text like "LV.5". Splitting on the dot
                                // gives "5", so the current label is LV5 and the next is LV6. If
                                // current experience already reaches next-level experience, the
                                // next label stays LV5. A level with no dot, or with a non-numeric
                                // part, throws, and the catch leaves these grade views as they
                                // were.
                                String[] split = userInfoBean.getLevel().split("\\.");
                                int ls = Integer.parseInt(split[1]) + 1;
                                currentGrade.setText("LV" + split[1]);
                                String nextLEV = "LV" + ls;
                                if (userInfoBean.getCurrentExperience() >= userInfoBean.getNextExperience()) { //说明等级打满了
                                    ls = ls - 1;
                                    nextLEV = "LV" + ls;
                                }
                                belowGrade.setText(nextLEV);
                                // Progress is measured from the start of the current level. With
                                // current-level experience 100, next 300 and current 180, the bar
                                // max is 200, progress is 80, and the label reads "180 / 300".
                                int progress = (int) (userInfoBean.getCurrentExperience() - userInfoBean.getCurrentLevelExperience());

                                gradeProgressBar.setMax((int) (userInfoBean.getNextExperience() - userInfoBean.getCurrentLevelExperience()));
                                gradeProgressBar.setProgress(progress);
                                gradeSpeedText.setText("" + userInfoBean.getCurrentExperience() + " / " + userInfoBean.getNextExperience());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            //对用户体系进行展示
                            if (!TextUtils.isEmpty(userInfoBean.getTitleName())) {
                                tv_tx.setText(userInfoBean.getTitleName());
                            } else {
                                tv_tx.setText("----");
                            }
                            // The medal text checks that medalLevel is non-empty, not the count
                            // itself; with an empty medalLevel it reads zero medals.
                            if (!TextUtils.isEmpty(userInfoBean.getMedalLevel())) {
                                tv_xz.setText(userInfoBean.getMedalCount() + "枚勋章");
                            } else {
                                tv_xz.setText("0枚勋章");
                            }
                            // A missing title image URL uses the grey local image, and a failed
                            // remote load shows the same image through error().
                            if (!TextUtils.isEmpty(userInfoBean.getTitleResourceThumbUrl())) {
                                Glide.with(getActivity()).load(userInfoBean.getTitleResourceThumbUrl()).error(R.mipmap.task_title_ask_grey).into(iv_tx);
                            } else {
                                Glide.with(getActivity()).load(R.mipmap.task_title_ask_grey).into(iv_tx);
                            }
                            if (!TextUtils.isEmpty(userInfoBean.getMedalResourceUrl())) {
                                Glide.with(getActivity()).load(userInfoBean.getMedalResourceUrl()).into(iv_xz);
                            } else {
                                Glide.with(getActivity()).load(R.mipmap.medal_def_icon).into(iv_xz);
                            }
                            if (userInfoBean.getAvatar() != null) {
                                MySharedPreferences.getInstance().setString("patchAvatar", userInfoBean.getAvatar());
                            }
                            // Keeps the stored local user's nickname in step with the server.
                            // Nothing happens when no local record exists for the current id.
                            UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                            if (userInfo != null) {
                                userInfo.setNickName(userInfoBean.getUsername());
                                UserInfoDao.updateUser(userInfo);
                            }
                        }
                        // Both lists are cleared and refilled in place, so the existing adapters
                        // show the new content after notifyDataSetChanged. A null list from the
                        // server leaves that list empty.
                        attentionList.clear();
                        if (bean.getData().getAttentionList() != null) {
                            attentionList.addAll(bean.getData().getAttentionList());
                        }
                        userOptionsImagesList.clear();
                        if (bean.getData().getUserOptionsImagesList() != null) {
                            // Anchor status counts as false when no user info came back, so the
                            // become-anchor option stays in that case.
                            userOptionsImagesList.addAll(buildPwaAlignedMenus(
                                    bean.getData().getUserOptionsImagesList(),
                                    userInfoBean != null && userInfoBean.getIsAnchor() == 1));
                        }
                        adapter.notifyDataSetChanged();
                        attentionAdapter.notifyDataSetChanged();
                        // Drawn last, so the header reflects the userInfoBean just stored.
                        showUserUiData();
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
        // The rate request is sent right after the page request, not from its callback, so the two
        // run independently.
        if (SignOutUtil.getIsLogin()) {
            iniInfo();
        }
    }

    /**
     * Reorders the server options into a fixed sequence of ten types. For each type only the first
     * matching option is kept, types the server did not send are skipped, and anchors skip type 1.
     * Some kept options are renamed in place, which changes the objects inside originList. If no
     * type 8 was found, a new type 8 option with only type and name set is appended. Example:
     * server types 14, 2, 1 and 99 for an anchor give 2, then 14 renamed, then a new 8.
     */
    private List<UserOptionsImagesList> buildPwaAlignedMenus(List<UserOptionsImagesList> originList, boolean isAnchor) {
        String[] targetTypes = {"1", "2", "3", "5", "7", "14", "15", "12", "8", "20"};
        List<UserOptionsImagesList> result = new ArrayList<>();
        for (String targetType : targetTypes) {
            if (isAnchor && "1".equals(targetType)) {
                continue;
            }
            for (UserOptionsImagesList option : originList) {
                if (targetType.equals(option.getOptionType())) {
                    if ("3".equals(targetType)) {
                        option.setOptionName("我的推单");
                    } else if ("5".equals(targetType)) {
                        option.setOptionName("钻石兑换");
                    } else if ("14".equals(targetType)) {
                        option.setOptionName("钻石商城");
                    } else if ("15".equals(targetType)) {
                        option.setOptionName("竞猜大厅");
                    } else if ("8".equals(targetType)) {
                        option.setOptionName("多球号认证");
                    }
                    result.add(option);
                    break;
                }
            }
        }
        // The type 8 check runs on the result, so a type 8 option the server sent is never
        // duplicated.
        boolean hasAuthOption = false;
        for (UserOptionsImagesList option : result) {
            if ("8".equals(option.getOptionType())) {
                hasAuthOption = true;
                break;
            }
        }
        if (!hasAuthOption) {
            UserOptionsImagesList option = new UserOptionsImagesList();
            option.setOptionType("8");
            option.setOptionName("多球号认证");
            result.add(option);
        }
        return result;
    }

    /**
     * conversionType 1 selects the diamond calculation info. On each success the cached rate is
     * first reset to empty, then set only when the response has a non-empty rate. A response
     * without a rate therefore clears the earlier value, while a failure leaves it untouched.
     */
    private void iniInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                SPUtils.getInstance().putString("USER_RAT", "");
                MyDiamondCalcInfo myDiamondCalcInfo = new Gson().fromJson(json, MyDiamondCalcInfo.class);
                if (myDiamondCalcInfo != null && myDiamondCalcInfo.getData() != null &&
                        myDiamondCalcInfo.getData().getUserInfo() != null && !TextUtils.isEmpty(myDiamondCalcInfo.getData().getUserInfo().getRate())) {
                    SPUtils.getInstance().putString("USER_RAT", myDiamondCalcInfo.getData().getUserInfo().getRate());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * Fetches base info using the user id, the token and the device id, then caches the two
     * birthday edit counters. The response is read by walking nested maps from the first info
     * entry to json and then userinfo. Both counter keys must be present as Integer values for the
     * unboxing to succeed.
     */
    private void getUserInfo() {
        // Without a token, no request is made.
        if (TextUtils.isEmpty(SignOutUtil.getToken())) {
            return;
        }
        com.ixvodor.live.newtwork.OnSuccess
                onSuccess = new com.ixvodor.live.newtwork.OnSuccess(mContext);
        String androidID = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        onSuccess.sendHttp(onSuccess.getMyServer().getBaseInfo(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), androidID), false)
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object result) {
                        Map json = (Map) ((Map) BaseMapInfo.getInfo((BaseMapInfo) result).get(0)).get("json");
                        Map userinfo = (Map) json.get("userinfo");
                        int modifyBirthdayTimes = (Integer) userinfo.get("modifyBirthdayTimes");
                        int modifyBirthdayInYear = (Integer) userinfo.get("modifyBirthdayInYear");
                        SPUtils spUtils = SPUtils.getInstance();
                        spUtils.putInt("modifyBirthdayTimes", modifyBirthdayTimes);
                        spUtils.putInt("modifyBirthdayInYear", modifyBirthdayInYear);
                    }

                    @Override
                    public void onFault(String op) {
                    }
                });
    }

    /**
     * 获取直播推流地址
     */
    private void getUserStreamUrl() {
        // On success with data, the URL is stored and then copied through initUserStreamUrl. Null
        // data does nothing, and a failure toasts the error; both outcomes stop the refresh
        // indicator.
        mAnchorImpl.getUserPullStreamUrl(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                NetJsonBean<String> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        userStreamUrl = bean.getData();
                        initUserStreamUrl();
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * On success, the download address is cached and the download dialog opens with it, so later
     * option 13 taps reuse the cached address.
     */
    private void getLiveHelperUrl() {
        mAnchorImpl.getLiveHelperUrl(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                NetJsonBean<LiveHelperUrlResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<LiveHelperUrlResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        liveHelperUrl = bean.getData().getAssistantDownloadAddr();
                        new DownloadHelperDialog(getContext(),liveHelperUrl).show();
                    }
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showUserUiData() {
        // Nothing is drawn until a profile has loaded.
        if (userInfoBean == null) {
            return;
        }
        // The avatar and username are also written to preferences under xuserHead and xuserName.
        GlideUtil.showNetCircleImg(mContext, userInfoBean.getAvatar(), ivAvatar);
        SPUtils.getInstance().putString("xuserHead", userInfoBean.getAvatar());
        SPUtils.getInstance().putString("xuserName", userInfoBean.getUsername());
        if (userInfoBean.getIsAnchor() == 1) {
            anchor.setVisibility(View.VISIBLE);
        } else {
            anchor.setVisibility(View.GONE);
        }
        // The isAnchor image and the king label both follow getIsKing; only the anchor label
        // follows getIsAnchor.
        if (userInfoBean.getIsKing() == 1) {
            isAnchor.setVisibility(View.VISIBLE);
        } else {
            isAnchor.setVisibility(View.GONE);
        }
        if (userInfoBean.getIsKing() == 1) {
            king.setVisibility(View.VISIBLE);
        } else {
            king.setVisibility(View.GONE);
        }
        userName.setText("" + userInfoBean.getUsername());
        if (TextUtils.isEmpty(userInfoBean.getSignAture())) {
            signText.setText("这个人很懒,什么都没留下");
        } else {
            signText.setText(userInfoBean.getSignAture());
        }
        // Fan and follow counts go through NumberUtils.formatMoney with a W unit, as do the three
        // diamond totals below.
        fansNumber.setText("粉丝: " + NumberUtils.formatMoney(userInfoBean.getFansTotal(), "W"));
        followNumber.setText("关注: " + NumberUtils.formatMoney(userInfoBean.getAttentionTotal(), "W"));

        // King points and the level badge show only for king users. Levels 1 to 3 each pick a
        // background, and any other level leaves the background as it was.
        if (userInfoBean.getIsKing() == 1) {
            king_integral.setVisibility(View.VISIBLE);
            tv_king_level.setVisibility(View.VISIBLE);
            king_integral.setText("积分: " + NumberUtils.formatMoney(userInfoBean.getKingPoints(), "W"));
            int kingLevel = userInfoBean.getKingLevel();
            if (kingLevel == 1) {
                tv_king_level.setBackgroundResource(R.mipmap.qingtong);
            } else if (kingLevel == 2) {
                tv_king_level.setBackgroundResource(R.mipmap.baiyin);
            } else if (kingLevel == 3) {
                tv_king_level.setBackgroundResource(R.mipmap.huangjin);
            }
        } else {
            king_integral.setVisibility(View.GONE);
            tv_king_level.setVisibility(View.GONE);
        }
        // The level string picks the icon; see getLevelIcon for the fallback.
        grade.setImageResource(getLevelIcon(userInfoBean.getLevel()));
        diamonds.setText(NumberUtils.formatMoney(userInfoBean.getDiamondsTotal(), "W"));
        goldDiamonds.setText(NumberUtils.formatMoney(userInfoBean.getGoldDiamond(), "W"));
        redDiamonds.setText(NumberUtils.formatMoney(userInfoBean.getRedDiamond(), "W"));
    }

    /**
     * Runs on the main thread because it touches views. Five ids rebuild the whole page through
     * switchUI, 157 only redraws the background, and any other id is ignored, including 69, which
     * this fragment posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 6:
                switchUI();
                break;
            case 7:
                switchUI();
                break;
            case 11:
                switchUI();
                break;
            case 26:
                switchUI();
                break;
            case 45:
                switchUI();
                break;
            case 157:
                setTopBG();
                break;

        }
    }

    /**
     * The festival flag picks the source: false loads a local red shape drawable, true loads
     * whatever address is cached under my_down. A CustomTarget is used because the result becomes
     * the layout's background, not an image view's content. Clearing does nothing, so the last
     * background stays. In the true branch, an exception while starting the request is caught and
     * printed.
     */
    private void setTopBG() {
        Log.e("99888",""+ MySharedPreferences.getInstance().getBoolean("get_theme_by_festival"));
        //获取主题缓存，判断是否展示节日主题还是默认主题
        if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")) {
            Glide.with(getActivity()).load(R.drawable.shape_bg_red_1).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    rl_user_bg.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            try {
                Log.e("544545454",""+ MySharedPreferences.getInstance().getString("my_down"));
                Glide.with(getActivity()).load(MySharedPreferences.getInstance().getString("my_down")).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rl_user_bg.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the injector's listeners for every clickable bound view. The switch uses view ids,
     * so a new clickable view needs both a binding and a case here; unmatched ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signInBtn:
                //任务中心
                IntentStart.starLogin(mContext, TaskCenterActivity.class);
                break;
            case R.id.messageLayout:
                //消息列表
                IntentStart.starLogin(mContext, MessageListActivity.class);
                break;
            case R.id.setupBtn:
                //设置列表
                IntentStart.star(mContext, SettingsActivity.class);
                break;
            case R.id.loginBtn:
                //登录
                IntentStart.star(mContext, LoginActivity.class);
                break;
            case R.id.registerBtn:
                //注册
                IntentStart.star(mContext, RegisteredActivity.class);
                break;
            case R.id.iv_avatar:
                IntentStart.starLogin(mContext, AccountSettingsActivity.class);
                break;
            // The grade row opens an H5 rule page under the base URL, passing source page and
            // title in the bundle.
            case R.id.gradeLayout:
                //等级体系前往h5
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "说明");
                bundle.putString("title", "说明");
                bundle.putString("url", Constants.getBaseUrl()+"topic/H5/experienceRule/index.html");
                IntentStart.starLogin(mContext, HtmlActivity.class, bundle);
                break;
            case R.id.rightBtn:
                IntentStart.starLogin(mContext, UserHomePageActivity.class);
                break;
            case R.id.myFollowLayout:
                //我的关注信息
                RelationListMainActivity.jumpRelationListMain(mContext, 0);
                break;
            case R.id.watchRecordLayout:
                //观看记录
                ToastUtils.show(mContext, "功能正在开发");
                break;
            case R.id.myAccountLayout:
                //我的账户
                IntentStart.starLogin(mContext, MyAccountActivity.class);
                break;
            case R.id.myRecommendLayout:
                IntentStart.starLogin(mContext, MyRecommendActivity.class);
                break;
            // Checks login itself and passes FROM as the int 1, unlike option 2, which passes a
            // boolean FROM to a different screen.
            case R.id.rl_tx:
                //我的称号
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                } else {
                    Intent intent = new Intent(mContext, MyLevelActivity.class);
                    intent.putExtra("FROM", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_xz:
                //我的勋章
                IntentStart.starLogin(mContext, MedalWallActivity.class);
                break;
            case R.id.gradeLuckDraw:
                //抽大奖
                Bundle bund = new Bundle();
                bund.putString("source_page", "抽大奖");
                bund.putString("title", "抽大奖");
                bund.putString("url", ConstantsURL.LUCK_DRAW_URL);
                IntentStart.starLogin(mContext, HtmlActivity.class, bund);
                break;
            // Opens directly with startActivity and no login check.
            case R.id.bt_every_one_watch:
                startActivity(new Intent(mContext, EveryOneWatchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled once the view is gone. Unregistering next matches the registration in
        // onCreateView, so no event reaches a fragment whose fields are null.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Maps "LV.1" through "LV.16" to the matching icons. Null, empty and any other string, such as
     * "LV.17" or "5", get the level 1 icon, because default shares the LV.1 case.
     */
    private int getLevelIcon(String level) {
        if (TextUtils.isEmpty(level)) {
            return R.mipmap.new_level1;
        }
        int levelIcon;
        switch (level) {
            default:
            case "LV.1":
                levelIcon = R.mipmap.new_level1;
                break;
            case "LV.2":
                levelIcon = R.mipmap.new_level2;
                break;
            case "LV.3":
                levelIcon = R.mipmap.new_level3;
                break;
            case "LV.4":
                levelIcon = R.mipmap.new_level4;
                break;
            case "LV.5":
                levelIcon = R.mipmap.new_level5;
                break;
            case "LV.6":
                levelIcon = R.mipmap.new_level6;
                break;
            case "LV.7":
                levelIcon = R.mipmap.new_level7;
                break;
            case "LV.8":
                levelIcon = R.mipmap.new_level8;
                break;
            case "LV.9":
                levelIcon = R.mipmap.new_level9;
                break;
            case "LV.10":
                levelIcon = R.mipmap.new_level10;
                break;
            case "LV.11":
                levelIcon = R.mipmap.new_level11;
                break;
            case "LV.12":
                levelIcon = R.mipmap.new_level12;
                break;
            case "LV.13":
                levelIcon = R.mipmap.new_level13;
                break;
            case "LV.14":
                levelIcon = R.mipmap.new_level14;
                break;
            case "LV.15":
                levelIcon = R.mipmap.new_level15;
                break;
            case "LV.16":
                levelIcon = R.mipmap.new_level16;
                break;
        }
        return levelIcon;
    }

    /**
     * The same toast shows when IntentStart.starLogin returns true and when the stored URL is
     * empty. Otherwise the URL goes to the clipboard as plain text.
     */
    private void initUserStreamUrl() {
        if (IntentStart.starLogin(mContext)) {
            ToastUtils.show(mContext, "你还没有推流地址！");
        } else {
            if (TextUtils.isEmpty(userStreamUrl)) {
                ToastUtils.show(mContext, "你还没有推流地址！");
            } else {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", userStreamUrl);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(mContext, "复制成功！！");
            }
        }
    }

    /**
     * Converts the status bar height from pixels to dp, rounded to the nearest whole number: 72 px
     * at density 3.0 gives 24 plus 0.5, which casts to 24. Cookies and web storage are cleared
     * before the URL is built. Then token, projectId 1 and that height are packed into JSON,
     * XOR-encoded with a fixed key, Base64-encoded and appended to the mall base address. A
     * failure inside the try is printed and nothing opens.
     */
    private void goMall() {
        int statusBarHeight = (int) (StatusBarUtils.getStatusBarHeight(getActivity()) / getActivity().getResources().getDisplayMetrics().density + 0.5f);
        try {
            String httpBody;
            clearCookies();//cookie清空
            String token = SignOutUtil.getToken();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("projectId", 1);
            jsonObject.put("height", statusBarHeight);
            byte[] keyBytes = "YOUR_MALL_XOR_KEY".getBytes();
            //需要加密的内容
            byte[] bodyBytes = jsonObject.toString().getBytes();
            //加密过程
            byte[] result = XORUtils.encrypt(bodyBytes, keyBytes);
            // NO_WRAP keeps the encoded body on one line, so it can be appended to the URL as is.
            httpBody = Base64.encodeToString(result, Base64.NO_WRAP);
            String url = MallUtils.getUIR() + httpBody;
            //走商城h5逻辑
            Bundle bundle = new Bundle();
            bundle.putString("source_page", "商城");
            bundle.putString("title", "商城");
            bundle.putString("url", url);
            bundle.putInt("projectId", 1);
            IntentStart.star(getActivity(), HtmlNoTitleActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes session and persistent cookies, then all web storage. On API 21 and later the cookie
     * store is flushed; older versions sync through CookieSyncManager, which is created first.
     */
    public void clearCookies() {
        CookieSyncManager.createInstance(getActivity()); //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance();// the singleton CookieManager instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);// Remove all session cookies
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);// Remove all session cookies
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }
    /**
     * Builds a callback, keeps it in a field and sends the request. On success with data and a
     * non-empty mall address, it opens the mall with code 7; failures and any other response do
     * nothing.
     */
    private void getGuessHallHeadInfo() {
        guessHallHeadInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<GuessHallHeadInfo> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GuessHallHeadInfo>>() {
                }.getType());
                // guessHallHeadInfo is overwritten on every response, including unsuccessful ones.
                guessHallHeadInfo = bean.getData();
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        if(!TextUtils.isEmpty(guessHallHeadInfo.getMallH5Url())) {
                            MallUtils.gotoMall(getActivity(), guessHallHeadInfo.getMallH5Url(),7);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        mAnchorImpl.get_guess_hall_head_info(guessHallHeadInfoOnSuccess);

    }

    /**
     * 获取游戏sdk内容
     */
    public void getGameSdkInfo(final String url) {
        Log.e("urlurlurl","" + url);
        // The url is logged and sent as given. Success with data hands the event info to
        // IntentStart.jumpEvent. The user_is_block code shows the server message, other
        // unsuccessful responses are silent, and transport faults toast the error.
        mAnchorImpl.getGameSdkInfo(url, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("urlurlurl","" + data);
                NetJsonBean<GameSdkInfoBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GameSdkInfoBean>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    GameSdkInfoBean infoBean = bean.getData();
                    IntentStart.jumpEvent(mContext, infoBean.getEventInfo());
                } else {
                    if (TextUtils.equals(bean.getCode(), "user_is_block")) {
                        ToastUtils.show(mContext,bean.getMsg());
                    }
                }

            }

            @Override
            public void onFault(String errorMsg) {
                //toast弹框使用
                ToastUtils.show(mContext, errorMsg);
            }
        }));
    }
}
