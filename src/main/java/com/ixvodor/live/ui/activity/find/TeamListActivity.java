/*
 * Lets the user pick teams to follow from two sport tabs, each backed by a TeamListView page in a
 * ViewPager. Selecting a tab, by tapping its button or swiping, goes through changeTabUi, which
 * requests that sport's team list and restyles the two buttons. getTeamList stores the position in
 * currentPosition so pull-to-refresh reloads the visible tab, disposes any pending request and
 * sends the sport as position plus one. Each response fills the page at the index it was requested
 * for, and onDestroy disposes the last request and unregisters from EventBus.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.LeagueListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.chatroom.CustomPagerAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamListActivity extends BaseActivity {
    ImageView backBtn;
    TextView titleText;
    TextView soccerBtn;
    TextView basketballBtn;
    SmartRefreshLayout refreshLayout;
    ViewPager viewPager;

    /**
     * One TeamListView per title, in the same order as titles and the pager positions, so
     * views.get(sportType) finds the page a response belongs to.
     */
    private List<View> views;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess teamListOnSuccess;
    private Context mContext;
    /**
     * Its length sets the page count, but changeTabUi styles only position 0 and everything else,
     * so the buttons assume two tabs.
     */
    private String[] titles = {"足球", "篮球"};
    /**
     * Tab whose list was last requested; pull-to-refresh reloads this one.
     */
    private int currentPosition = 0;

    @Override
    protected void init() {
        mContext = this;
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        titleText.setText("选择你关注的球队");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViewPager();
        // The lambda parameter hides the field of the same name; a pull reloads only the current
        // tab.
        refreshLayout.setOnRefreshListener(refreshLayout -> getTeamList(currentPosition));
    }

    /**
     * 初始化viewpager以及内容
     */
    private void initViewPager() {
        views = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TeamListView fragment = new TeamListView(mContext);
            views.add(fragment);
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(mContext, views, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so neither page is destroyed when the other is shown
        // and each keeps the data it was given.
        viewPager.setOffscreenPageLimit(titles.length);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // ViewPager also calls this when setCurrentItem changes the page, so button taps
                // reach changeTabUi through here as well as swipes.
                changeTabUi(position);
            }
        });
        // The listener does not fire for the starting page, so tab 0 is styled and loaded by hand.
        changeTabUi(0);
    }

    /**
     * 更换Tab状态
     */
    private void changeTabUi(int position) {
        // Every tab change sends a new request, even for a tab that was loaded before.
        getTeamList(position);
        // Position 0 gives the soccer button the left red shape and white text; any other position
        // does the same for basketball with the right shape.
        if (position == 0) {
            soccerBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_left);
            basketballBtn.setBackgroundResource(R.color.ColorTransparent);
            soccerBtn.setTextColor(mContext.getResources().getColor(R.color.ColorWhite));
            basketballBtn.setTextColor(mContext.getResources().getColor(R.color.circle_red));
        } else {
            soccerBtn.setBackgroundResource(R.color.ColorTransparent);
            basketballBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_right);
            basketballBtn.setTextColor(mContext.getResources().getColor(R.color.ColorWhite));
            soccerBtn.setTextColor(mContext.getResources().getColor(R.color.circle_red));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.soccerBtn:
                // Tapping the tab already shown does not change the page, so it causes no reload.
                setViewPagerItem(0);
                break;
            case R.id.basketballBtn:
                setViewPagerItem(1);
                break;
        }
    }

    /**
     * 切换ViewPager页面
     */
    public void setViewPagerItem(int index) {
        // Guards calls made after reset has cleared the field.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 获取球队列表
     */
    private void getTeamList(int sportType) {
        // Recorded before the request so a refresh during loading still targets this tab.
        this.currentPosition = sportType;
        // Switching tabs quickly disposes the earlier tab's callback before the new request goes
        // out.
        if (teamListOnSuccess != null) {
            teamListOnSuccess.dispose();
        }
        teamListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                refreshLayout.finishRefresh();
                NetJsonBean<List<LeagueListBean>> jsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<LeagueListBean>>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    if (jsonBean.getData() != null) {
                        // sportType is captured per request, so the data lands on the page that
                        // asked, e.g. position 1 fills views.get(1) even if the user has since
                        // swiped back.
                        TeamListView teamListView = (TeamListView) views.get(sportType);
                        // The page gets the same 1-based sport number that was sent to the server.
                        teamListView.setSportType(sportType + 1);
                        teamListView.setTeamListData(2, jsonBean.getData());
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                refreshLayout.finishRefresh();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // Pager position plus one is sent as the sport: tab 0 sends 1, tab 1 sends 2.
        mAnchorImpl.getTeamList(sportType + 1, teamListOnSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the pending callback from reaching views the injector may already
        // have cleared.
        if (teamListOnSuccess != null) {
            teamListOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
