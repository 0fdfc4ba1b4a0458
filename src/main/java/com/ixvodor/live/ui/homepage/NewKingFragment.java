/*
 * Hosts a header view above a four-page ViewPager with a linked TabLayout. The first three pages
 * are PushOrderFragment instances with codes 11, 13 and 12, and the fourth is the diamonds ranking
 * list. Pull-to-refresh reloads the header and posts EventBus message 146. The spinner only stops
 * when message 147 comes back through onMessageEvent. The fragment registers with EventBus in
 * initViews and unregisters in onDestroyView, and it enlarges and bolds the selected tab's label.
 */
package com.ixvodor.live.ui.homepage;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.KingTopView;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewKingFragment extends BaseFragment {



    private SmartRefreshLayout refreshLayout;
    private StatusViewLayout statusViewLayout;
    private KingTopView kingTopView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Drives both the page count and the tab labels, so its order must match the branches in
     * getItem.
     */
    private String[] titles = {"推荐", "连红","高回报","收钻排行"};

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        statusViewLayout = (StatusViewLayout) findViewById(R.id.statusViewLayout);
        kingTopView = (KingTopView) findViewById(R.id.kingTopView);
        tabLayout = (TabLayout) findViewById(R.id.tab_Layout);
        viewPager = (ViewPager) findViewById(R.id.plViewPager);

        // The ViewPager adapter must exist before initTabLayout, because setupWithViewPager builds
        // the tabs from the adapter's page titles.
        initRefreshLayout();
        initViewPager();
        initTabLayout();

        kingTopView.initViewPage(this);
    }
    @Override
    protected void initListener() {

    }
    private void initRefreshLayout(){
        // Load-more is disabled, which is why onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                kingTopView.initData();
                // Refresh does not finish here; it stays active until a message with id 147
                // reaches onMessageEvent.
                EventBus.getDefault().post(new MessageEvent(146));
            }
        });
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {

            }
        });
    }
    private void finishRefreshLayout(){
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                // Page codes do not follow position order: position 1 gets 13 and position 2 gets
                // 12, while any position from 3 up falls through to the diamonds list.
                if (position==0){//推荐
                    return PushOrderFragment.newInstance(11,"推荐");
                }else if (position==1){//连红
                    return PushOrderFragment.newInstance(13,"连红");
                }else if (position==2){//高回报
                    return PushOrderFragment.newInstance(12,"高回报");
                }
                return  DiamondsRankingListFragment.newInstance();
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
        // A limit equal to the page count keeps all four pages attached while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(titles.length);
    }
    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is added after setupWithViewPager has already selected tab 0, so the first
        // tab is styled by hand here.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // Reaches into TabLayout's internal views, expecting its first child to be the
        // LinearLayout of tabs and each tab view to be a LinearLayout with its TextView at child
        // index 1.
        LinearLayout tabslayout = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout tabItem = (LinearLayout) tabslayout.getChildAt(tab.getPosition());
        TextView tv = (TextView) tabItem.getChildAt(1);
        if (isSelected) {
            // The selected tab is 18sp bold and unselected tabs are 16sp normal.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_king_new;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // Message 147 is the only id handled; it ends the refresh started in onRefresh.
            case 147:
                finishRefreshLayout();
                break;

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
