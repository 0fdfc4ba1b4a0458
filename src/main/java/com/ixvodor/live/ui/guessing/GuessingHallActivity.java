/*
 * Shows the guessing hall screen: a header with either a login button or a diamond balance, a
 * rotating ticker of recent bets and wins, and three tabbed pages. init sets the status bar,
 * registers with EventBus, builds the pager and tabs, switches the header by login state, requests
 * the header data and binds JCService. The header response arrives through an OnSuccess callback,
 * which fills the diamond count, keeps the data for the mall link and rebuilds the ticker.
 * EventBus messages rerun the header steps, onDestroy undoes the registration, request and
 * binding, and finish releases GuessingCountDown.
 */
package com.ixvodor.live.ui.guessing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.modle.GuessHallHeadInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.chatroom.JCService;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.StateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 竞猜首页
 */
public class GuessingHallActivity extends BaseActivity {
    /**
     * These view fields are written by GuessingHallActivity$$ViewInjector.inject and nulled by its
     * reset; they are package-private so that injector, in the same package, can reach them.
     */
    RelativeLayout title_bar;
    ImageView backBtn;
    TextView loginBtn;
    TextView diamond;
    LinearLayout diamondLayout;
    TextView mall;
    TextView record;
    TextView ranking;
    TextView rule;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout guessingRollLayout;
    ViewFlipper guessingRollVf;

    private Context mContext;//上下文
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds the single pending header request; getGuessHallHeadInfo replaces it on every call.
     */
    private OnSuccess guessHallHeadInfoOnSuccess;
    /**
     * Set from every parsed header response, even a failed one, so it can be null; onViewClicked
     * reads the mall URL from it.
     */
    private GuessHallHeadInfo guessHallHeadInfo;
    /**
     * The array length sets the page count, the offscreen limit and the range of getPageTitle.
     * getItem maps position 2 and anything above it to ReceivePrizeRecordFragment, so a new title
     * needs its own branch there.
     */
    private String[] titles = new String[]{"当局任务", "个人任务", "领奖记录"};
    /**
     * Both come from tab 0's custom view, found once in initViewPager; setTitleCountDot needs that
     * to have run.
     */
    private TextView pageTitle;
    private TextView countDot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_hall;
    }

    /**
     * 设置状态栏颜色并初始化页面
     */
    @Override
    protected void init() {
        StateUtils.setLightStatusBar(this, false);
        StateUtils.setStatusBarColor(this, R.color.guess_hall_color);
        mContext = this;
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewPager();
        guessHallHead();
        // This must run after mContext is set, because the OnSuccess callback is built with
        // mContext.
        getGuessHallHeadInfo();
        //绑定聊天室服务
        isBind = bindService(new Intent(
                GuessingHallActivity.this, JCService.class), conn,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * @describe 初始化列表
     */
    private void initViewPager() {

        // With this behavior only the visible fragment reaches the resumed state; the other pages
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return GuessingListFragment.newInstance(position);
                } else if (position == 1) {
                    return PersonalTasksFragment.newInstance(position);
                } else {
                    return ReceivePrizeRecordFragment.newInstance(position);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // 设置ViewPager最大缓存的页面个数
        viewPager.setOffscreenPageLimit(titles.length);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt(0) returns a tab only after setupWithViewPager has built tabs from the adapter.
        // Only this first tab gets the custom layout holding pageTitle and countDot.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        tabAt.setCustomView(R.layout.tab_guess);
        pageTitle = (TextView) tabAt.getCustomView().findViewById(R.id.pageTitle);
        countDot = (TextView) tabAt.getCustomView().findViewById(R.id.countDot);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only tab 0's own title is recolored: solid white when it is selected, and white
                // at B3 alpha (179 of 255, about 70%) when another tab is selected.
                if (position == 0) {
                    pageTitle.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    pageTitle.setTextColor(Color.parseColor("#B3FFFFFF"));
                    // Tabs 1 and 2 need login. When logged out, the pager snaps back to tab 0,
                    // which fires onPageSelected(0) and restores the white title, and the login
                    // screen opens.
                    if (!SignOutUtil.getIsLogin()) {
                        setVpItem(0);
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A count of 0 or below hides the dot; for example, 3 shows the dot with the text "3".
     */
    public void setTitleCountDot(int count) {
        if (count <= 0) {
            countDot.setVisibility(View.GONE);
        } else {
            countDot.setVisibility(View.VISIBLE);
            countDot.setText("" + count);
        }
    }

    public void setVpItem(int position) {
        // The guard keeps a call that arrives after reset has nulled the fields from crashing.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * @description 竞猜大厅头
     */
    private void guessHallHead() {
        // Exactly one of the login button and the diamond layout is visible, chosen by the current
        // login state.
        if (!SignOutUtil.getIsLogin()) {
            loginBtn.setVisibility(View.VISIBLE);
            diamondLayout.setVisibility(View.GONE);
        } else {
            loginBtn.setVisibility(View.GONE);
            diamondLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description 获取竞猜大厅头部信息
     */
    private void getGuessHallHeadInfo() {
        // Each call disposes and replaces the stored callback, so onDestroy disposes the only one pending.
        if (guessHallHeadInfoOnSuccess != null) {
            guessHallHeadInfoOnSuccess.dispose();
        }
        guessHallHeadInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String string) {
                // The TypeToken keeps the generic type, so Gson parses the data field as
                // GuessHallHeadInfo; the cast itself is unchecked.
                NetJsonBean<GuessHallHeadInfo> netJsonBean = (NetJsonBean<GuessHallHeadInfo>) GsonTool.json2Bean(
                        string, new TypeToken<NetJsonBean<GuessHallHeadInfo>>() {
                        }.getType());
                guessHallHeadInfo = netJsonBean.getData();
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // An empty diamond string leaves the previous text on screen.
                    if (!TextUtils.isEmpty(netJsonBean.getData().getDiamond())) {
                        diamond.setText(netJsonBean.getData().getDiamond());
                    }
                    // A null or empty list hides the ticker; any other list rebuilds it through
                    // startFlipping.
                    if (netJsonBean.getData().getDateList() == null
                            || netJsonBean.getData().getDateList().size() <= 0) {
                        guessingRollLayout.setVisibility(View.GONE);
                    } else {
                        startFlipping(netJsonBean.getData().getDateList());
                    }
                } else {
                    guessingRollLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        // The request starts only after the callback is stored, so onDestroy can dispose of it.
        mAnchorImpl.get_guess_hall_head_info(guessHallHeadInfoOnSuccess);
    }

    /**
     * @describe  设置竞猜头部滚动
     */
    public void startFlipping(List<GuessHallHeadInfo.DateListBean> data) {
        //设置动画
        guessingRollVf.setInAnimation(this, R.anim.notice_in);
        guessingRollVf.setOutAnimation(this, R.anim.notice_out);
        // Each ticker item stays up for 4000 ms before the next one slides in.
        guessingRollVf.setFlipInterval(4000);
        // Old rows are removed first, so refreshing the header replaces the ticker instead of
        // appending duplicates.
        guessingRollVf.removeAllViews();

        // One row is inflated per entry. Status 1 shows the settled diamond amount; any other
        // status shows the entry's date and the amount bet.
        for (int i = 0, size = data.size(); i < size; i++) {
            // With a null parent, the layout_ attributes on the row's root are not applied.
            View view = getLayoutInflater().inflate(R.layout.item_guessing_roll, null);
            ImageView avatarIv = view.findViewById(R.id.avatar);
            GlideUtil.showNetCircleImg(mContext, data.get(i).getUserInfo().getAvatar(), avatarIv);
            TextView userName = view.findViewById(R.id.userName);
            userName.setText(data.get(i).getUserInfo().getUsername());

            TextView guessingText = view.findViewById(R.id.guessingText);
            if (data.get(i).getStatus() == 1) {
                guessingText.setText(String.format("参与竞猜赢得%s金钻", data.get(i).getSettleDiamond()));
            } else {
                guessingText.setText(String.format("%s投注了%s金钻", data.get(i).getDateFormat(), data.get(i).getBetDiamond()));
            }
            LinearLayout guessingRollLayout = view.findViewById(R.id.guessingRollLayout);
            guessingRollLayout.setOnClickListener(v -> {
            });
            guessingRollVf.addView(view);
        }
        guessingRollVf.startFlipping();
    }

    public void onViewClicked(View view) {
        // Every injected click listener lands here. diamondLayout has no case, so its clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.loginBtn:
                //跳转登录页
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.mall://商城
                if (guessHallHeadInfo != null) {
                    // The mall opens only once header data has arrived; the 7 is passed to
                    // MallUtils unchanged.
                    MallUtils.gotoMall(this, guessHallHeadInfo.getMallH5Url(), 7);
                }
                break;
            case R.id.record://领奖记录
                IntentStart.starLogin(mContext, GuessingRecordActivity.class);
                break;
            case R.id.ranking:
                startActivity(new Intent(mContext, GuessingRankingActivity.class));
                break;
            case R.id.rule://游戏规则
                Bundle bundleRule = new Bundle();
                bundleRule.putString("title", "竞猜玩法说明");
                bundleRule.putString("url", WZConstants.GUESS_RULE);
                IntentStart.star(mContext, HtmlActivity.class, bundleRule);
                break;
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so the header views can be changed whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // Message 6 falls through to 7, so both redo the header layout and the data request;
            // 104 refreshes only the data.
            case 6:
            case 7://刷新头部登录状态及信息
                guessHallHead();
                getGuessHallHeadInfo();
                break;
            case 104:
                getGuessHallHeadInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除EventBus注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposing here drops the header request still pending when the activity is destroyed.
        if (guessHallHeadInfoOnSuccess != null) {
            guessHallHeadInfoOnSuccess.dispose();
        }
        // 当绑定service时，结束时进行解绑
        if (conn != null && isBind) {
            this.unbindService(conn); // 解绑
            isBind = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关掉Activity前停止任务
        GuessingCountDown.getInstance().release();
    }

    private boolean isBind = false;// 定义一个布尔值来判断服务的连接状态，当其值为true时说明service与活动成功绑定
    private JCService myservice = null;// 定义一个服务对象

    // 定义onServiceConnected 和onServiceDisconnected两个回调函数的具体实现
    // 页面离开的实现方法在onDestroy()中
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("myservice", "onServiceDisconnected>>>>>>>>");
            myservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("myservice", "onServiceConnected>>>>>>>>");
            // The cast relies on JCService returning its MyBinder, which gives direct access to
            // the service object inside the same process.
            myservice = ((JCService.MyBinder) service).getService();
            Log.e("myservice", myservice + ">>>>>>>>");
        }
    };
}
