/*
 * Shows a ranking screen with two tabs, each paging to an ExchangeRankingListFragment built with a
 * 1-based page number. init sets up the status bar over the title bar, then the pager adapter,
 * then replaces each tab's view with a custom layout that holds a label and a dot. isShowDot uses
 * the same 1-based numbering, so page 1 toggles the dot on the first tab and page 2 toggles the
 * one on the second. The package-private view fields are filled by the view injector before init
 * runs.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.utils.IntentStart;

public class ExchangeRankingListActivity extends BaseActivity {

    RelativeLayout titleLayout;
    ImageView backBtn;
    TextView ruleTextBtn;
    TabLayout tabLayout;
    ViewPager viewPager;
    private TextView dot0;
    private TextView dot1;

    private String[] titles = {"当月兑换次数榜", "上月兑换次数榜"};
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_ranking_list;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();
        mContext = this;
        initViewPager();
        // Must follow initViewPager, because the tabs that setTabs reads are only created by
        // setupWithViewPager.
        setTabs();
    }

    private void initViewPager() {
        // With this behavior only the page on screen reaches the resumed state; the other stays
        // started.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Pages are numbered from 1, so position 0 builds page 1 and position 1 builds
                // page 2.
                return ExchangeRankingListFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setTabs() {
        // Assumes exactly two tabs, matching the two titles; a third title would get only the
        // default tab view.
        TabLayout.Tab tab01 = tabLayout.getTabAt(0);
        tab01.setCustomView(R.layout.ranking_tab_remind);
        TextView text = tab01.getCustomView().findViewById(R.id.text);
        dot0 = tab01.getCustomView().findViewById(R.id.dot);
        text.setText(titles[0]);
        TabLayout.Tab tab02 = tabLayout.getTabAt(1);
        tab02.setCustomView(R.layout.ranking_tab_remind);
        TextView text2 = tab02.getCustomView().findViewById(R.id.text);
        dot1 = tab02.getCustomView().findViewById(R.id.dot);
        text2.setText(titles[1]);
    }


    /**
     * Bound to the back and rule buttons by the injector; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ruleTextBtn:
                IntentStart.star(mContext, RuleClauseActivity.class);
                break;
        }
    }

    /**
     * Expects 1 or 2, like the fragment page numbers; other values are ignored. It must not be
     * called before setTabs, since the dots are null until then.
     */
    public void isShowDot(int tabIndex, boolean isShow) {
        switch (tabIndex) {
            case 1:
                dot0.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case 2:
                dot1.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
