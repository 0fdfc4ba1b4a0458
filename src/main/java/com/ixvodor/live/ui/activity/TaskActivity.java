/*
 * Task centre screen showing the user's title, points and task diamonds, a seven-slot sign-in
 * grid, and a pager of daily and newcomer task fragments under a MagicIndicator tab bar. initView
 * builds the views with placeholder sign-in slots, then sequence45 wires the pager and sequence2
 * starts a chain. In that chain, the task head request fills the header, and only on success
 * sequence3 loads task type "3" into the grid, stores the rule HTML and hides the top progress
 * bar. An EventBus message with id 150 reruns the chain. Clicks open the rules page, the mall, the
 * level page or the medal wall; the mall URL carries an XOR-encrypted, Base64-encoded token
 * payload.
 */
package com.ixvodor.live.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.sunsta.bear.model.adapter.SmartFragmentStatePagerAdapter;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.MoreMode;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.ReplyTaskHeadMode;
import com.ixvodor.live.modle.ReplyTaskInfoMode;
import com.ixvodor.live.modle.ReplyTaskListMode;
import com.ixvodor.live.modle.ReplyTaskMode;
import com.ixvodor.live.modle.ReplyTaskSignInMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.adapter.TaskAdapter;
import com.ixvodor.live.ui.fragment.TaskDayFragment;
import com.ixvodor.live.ui.fragment.TaskNewFragment;
import com.ixvodor.live.ui.myaccount.TabNavigatorMyaccountAdapter;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.XORUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskActivity extends AliActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private MagicIndicator mMagicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * fragments and titles are parallel lists. Index 0 holds the daily task fragment and its
     * title, index 1 the newcomer one; sequence45 hands both to the pager and tab adapters.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageView ivLevel;
    private TextView tvHeatNumber;
    private TextView daySignt;
    private TextView tvJoin;
    private TextView tvJiFenNumber;
    private TaskAdapter signAdapter;
    /**
     * The same list instance is given to signAdapter, so sequence3 refills it in place instead of
     * replacing it.
     */
    private List<ReplyTaskListMode> signMod;
    private TextView tvDemonNumber;
    /**
     * Holds the rule HTML from the task response. It stays empty until sequence3 succeeds with a
     * non-empty rule, so tapping the rule button earlier opens the rich text page with empty
     * content.
     */
    private String checkLevelInfoHtmlCode = "";
    private ImageView myMedalImage;
    private ImageView myTitleImage;

    @Override
    public void initView() {
        // Registered before any view work; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_task);
        commonNavigator = new CommonNavigator(this);

        viewPager = (ViewPager) findViewById(R.id.vp_content);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.tab_Layout);
        ivLevel = (ImageView) findViewById(R.id.ivLevel);
        RecyclerView recyclerview1 = (RecyclerView) findViewById(R.id.recyclerview1);
        TextView txMall = (TextView) findViewById(R.id.txMall);
        tvHeatNumber = (TextView) findViewById(R.id.tvHeatNumber);
        daySignt = (TextView) findViewById(R.id.daySignt);
        TextView txLevel = (TextView) findViewById(R.id.txLevel);
        ImageView ivHead = (ImageView) findViewById(R.id.ivHead);
        TextView tvName = (TextView) findViewById(R.id.tvName);
        tvJoin = (TextView) findViewById(R.id.tvJoin);
        tvJiFenNumber = (TextView) findViewById(R.id.tvJiFenNumber);
        TextView tvRule = (TextView) findViewById(R.id.tvRule);
        tvDemonNumber = (TextView) findViewById(R.id.tvDemonNumber);
        myMedalImage = (ImageView) findViewById(R.id.myMedalImage);
        myTitleImage = (ImageView) findViewById(R.id.myTitleImage);
        // Top progress bar of the base layout. It is set to 50 below and hidden when sequence3
        // finishes or when either request fails.
        ProgressBar topPb = getInaBarlayout().getTopPb();


        txMall.setOnClickListener(this);
        txLevel.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        myMedalImage.setOnClickListener(this);
        myTitleImage.setOnClickListener(this);
        fragments.add(new TaskDayFragment());
        fragments.add(new TaskNewFragment());

        titles.add("日常任务");
        titles.add("新手任务");

        // Name and avatar come from local preferences only; an empty value leaves the layout's
        // default in place.
        String xuserName = SPUtils.getInstance().getString("xuserName");
        String xHeadUrl = SPUtils.getInstance().getString("xuserHead");

        if (!TextUtils.isEmpty(xHeadUrl)) {
            GlideEngine.getInstance().loadCircleImage(xHeadUrl, ivHead);
        }
        if (!TextUtils.isEmpty(xuserName)) {
            tvName.setText(xuserName);
        }

        // Four columns, with item 6 spanning two. For the seven sign-in slots, items 0 to 3 fill
        // the first row, and items 4, 5 and 6 take 1 + 1 + 2 = 4 spans on the second.
        GridLayoutManager snapPlayout = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        snapPlayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerview1.setLayoutManager(snapPlayout);
        signMod = new ArrayList<>();
        // Placeholder slots titled day 1 to day 7, so the grid shows seven items before the server
        // list arrives.
        for (int i = 1; i <= 7; i++) {
            ReplyTaskListMode replyTaskListMode = new ReplyTaskListMode();
            ReplyTaskInfoMode replyTaskInfoMode = new ReplyTaskInfoMode();
            replyTaskInfoMode.setTaskName("第" + i + "天");
            replyTaskListMode.setTaskInfo(replyTaskInfoMode);
            signMod.add(replyTaskListMode);
        }
        signAdapter = new TaskAdapter(mContext, signMod, 3);
        recyclerview1.setAdapter(signAdapter);

        topPb.setProgress(50);


        // sequence45 runs first so the pager exists; sequence2 then starts the network chain.
        sequence45();
        sequence2();

    }

    /**
     * Handles a sign-in response. It first rebuilds the pager, which resets it to the first tab,
     * then refreshes the header chain if isSigned is 1. Otherwise it fills a MoreMode with the
     * signed days and the remaining days of a seven-day cycle (for example, 3 signed days give 3
     * and 4) plus the points and diamonds obtained.
     */
    private void doSequence1(NetJsonBean<ReplyTaskSignInMode> netJsonBean) {
        ReplyTaskSignInMode dataJson = netJsonBean.getData();
        sequence45();
        if (dataJson != null) {
            int isSigned = dataJson.getIsSigned();
            if (isSigned == 1) {
                //已经签到
                sequence2();
            } else {
                //没有签到
                MoreMode moreMode = new MoreMode();
                moreMode.setNumber1(dataJson.getSignInDays());
                moreMode.setNumber2(7 - dataJson.getSignInDays());
                moreMode.setLevel1(dataJson.getObtainPoints());
                moreMode.setLevel2(dataJson.getObtainDiamonds());
            }
        }
    }

    /**
     * Only restarts the header and task chain; desc is not read.
     */
    private void sequence1Confirm(String desc) {
        sequence2();
    }

    private void sequence2() {

        // On error only the progress bar is hidden. sequence3 is not called, so the grid keeps its
        // current items.
        addDispose(AnchorImpl.api().taskHead().compose(Convert.io_main()).subscribe(netJsonBean -> {
            doSequence2(netJsonBean);
        }, new InternetException() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                inaBarlayout.setPbVisibility(View.GONE);
            }
        }));
    }

    private void doSequence2(NetJsonBean<ReplyTaskHeadMode> netJsonBean) {
        ReplyTaskHeadMode dataJson = netJsonBean.getData();
        // With null data no view is updated and sequence3 is not started, so the progress bar is
        // left as it was.
        if (dataJson != null) {
            String myTitle = dataJson.getMyTitle();//我的职称
            String nextTitlePoint = dataJson.getNextTitlePoint();//升级还差的积分
            String myPoints = dataJson.getMyPoints();//我的积分
            String diamondsByTask = dataJson.getDiamondsByTask();//我的任务钻石数
            String myTitleThumbUrl = dataJson.getMyTitleThumbUrl();//我的职称url
            tvHeatNumber.setText(DataService.getInstance().defaultEmpty(myTitle, "null"));
            // Builds text saying how many more points are needed to level up, with "0" passed to
            // defaultEmpty as the default.
            tvJoin.setText("还差" + DataService.getInstance().defaultEmpty(nextTitlePoint, "0") + "积分可升级");
            tvJiFenNumber.setText(DataService.getInstance().defaultEmpty(myPoints, "0"));
            tvDemonNumber.setText(DataService.getInstance().defaultEmpty(diamondsByTask, "0"));
            GlideEngine.getInstance().loadImage(myTitleThumbUrl, ivLevel);
            // The task list is requested only after the header is filled, which keeps the two
            // requests in sequence.
            sequence3();
        }
    }

    private void sequence3() {
        addDispose(AnchorImpl.api().task("3").compose(Convert.io_main()).subscribe(netJsonBean -> {
            ReplyTaskMode data = netJsonBean.getData();
            List<ReplyTaskListMode> taskList = data.getTaskList();

            // An empty list keeps the seven placeholder slots. A non-empty list replaces them in
            // the shared list, and the adapter is told to redraw.
            if (taskList.size() != 0) {
                signMod.clear();
                signMod.addAll(taskList);
                signAdapter.notifyDataSetChanged(signMod);
            }


            // 获取任务规则
            if (!TextUtils.isEmpty(data.getTaskRule())) {
                checkLevelInfoHtmlCode = data.getTaskRule();
            }
            // 签到天数
            daySignt.setText("已连续签到" + data.getSignedDays() + "天");
            // Hiding the progress bar here ends the normal chain started by sequence2.
            inaBarlayout.setPbVisibility(View.GONE);
        }, new InternetException() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Unlike the head request, a task list failure also shows a toast.
                showToast("服务器异常");
                inaBarlayout.setPbVisibility(View.GONE);
            }
        }));
    }

    private void sequence45() {
        // A new adapter is built from the same fragment list on every call, so calling this again
        // replaces the pager content and returns to page 0.
        final SmartFragmentStatePagerAdapter mAdapter = new SmartFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        TabNavigatorMyaccountAdapter tabNavigatorMyaccountAdapter = new TabNavigatorMyaccountAdapter(titles, viewPager, 0.0F);
        commonNavigator.setAdapter(tabNavigatorMyaccountAdapter);

        // Adjust mode spreads the two tabs across the width. The bind makes page changes in the
        // pager move the indicator.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
        // Both indicator and pager are set to page 0 explicitly so they start matched.
        commonNavigator.onPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRule:
                Intent tvRule = new Intent(this, ShowRichTextActivity.class);
                // Passes whatever rule HTML sequence3 stored, which is empty if it has not
                // arrived.
                tvRule.putExtra("rich_text", checkLevelInfoHtmlCode);
                tvRule.putExtra("title", "签到规则");
                startActivity(tvRule);
                break;
            case R.id.txMall:
                goMall();
                break;
            case R.id.myTitleImage:
                // Logged-out users go to login; otherwise MyLevelActivity opens with FROM = 1 as
                // an int extra.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                } else {
                    Intent intent = new Intent(mContext, MyLevelActivity.class);
                    intent.putExtra("FROM", 1);
                    startActivity(intent);
                }
                break;
            case R.id.myMedalImage:
                IntentStart.starLogin(mContext, MedalWallActivity.class);
                break;
            case R.id.txLevel:
                // FROM is read as a boolean defaulting to true. When the starter passed nothing or
                // true, this screen just finishes back to it; only an explicit false opens
                // MyLevelActivity with FROM = 1.
                if (getIntent().getBooleanExtra("FROM", true))
                    finish();
                else {
                    Intent i = new Intent(mContext, MyLevelActivity.class);
                    i.putExtra("FROM", 1);
                    startActivity(i);
                }
                break;
        }

    }

    private void goMall() {
        // This is the status bar height in pixels, converted to dp with rounding. For example, 72
        // px at density 3.0 gives 72 / 3 + 0.5 = 24.5, which truncates to 24.
        int navigationBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int dp = (int) (navigationBarHeight / this.getResources().getDisplayMetrics().density + 0.5f);
        try {
            // Cookies and web storage are wiped before each mall launch, so the page starts
            // without state from an earlier visit.
            clearCookies();
            String token = SignOutUtil.getToken();
            JSONObject jsonObject = new JSONObject();
            // The payload holds the login token, a fixed projectId of 1 and the status bar height
            // in dp.
            jsonObject.put("token", token);
            jsonObject.put("projectId", 1);
            jsonObject.put("height", dp);

            // The JSON text bytes are XOR-encrypted with the key string's bytes. They are then
            // Base64-encoded with NO_WRAP, so the result has no line breaks and can be appended
            // directly to the mall base URL.
            byte[] encrypt = XORUtils.encrypt(jsonObject.toString().getBytes(), "MALL_XOR_KEY_PLACEHOLDER".getBytes());

            String encode = Base64.encodeToString(encrypt, Base64.NO_WRAP);

            String url = MallUtils.getUIR() + encode;

            Bundle bundle = new Bundle();
            bundle.putString("source_page", "商城");
            bundle.putString("title", "商城");
            bundle.putString("url", url);
            bundle.putInt("projectId", 1);

            IntentStart.star(TaskActivity.this, HtmlNoTitleActivity.class, bundle);

        } catch (Exception e) {
            // Any failure while building the payload is only printed, and no page opens.
            e.printStackTrace();
        }
    }


    //清除商城数据
    public void clearCookies() {
        // The com.tencent.smtt CookieSyncManager is created first, then the platform CookieManager
        // removes session cookies and all cookies. Both branches remove the same cookies; they
        // differ only in how the change is persisted: flush on Lollipop and later, a
        // CookieSyncManager sync before that.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes all data held through the Web Storage APIs for every origin.
        WebStorage.getInstance().deleteAllData();
    }


    /**
     * Delivered on the main thread. Id 150 reloads the header and task list; any other id is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 150:
                sequence2();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
