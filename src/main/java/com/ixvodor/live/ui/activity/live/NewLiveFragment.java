/*
 * Hosts a single-page tab strip over a ViewPager and a floating bouncing ball that opens a
 * configured link. The ball's three settings (enabled, link, open inside the app) are first read
 * from MySharedPreferences. They are then refreshed by the getShopMall request, which writes the
 * new values back. updateBouncingBallState alone shows or hides the ball, and it runs after setup,
 * after the request, on resume and on page change. The ball is visible only while enabled, with a
 * link, and on page 0. A sticky JumpAppPositionEvent can move the pager to a given page.
 */
package com.ixvodor.live.ui.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ShopMallURL;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.SearchActivity;
import com.ixvodor.live.ui.liveplayer.BouncingBallView;
import com.ixvodor.live.ui.liveplayer.CallCenterActivity;
import com.ixvodor.live.ui.liveplayer.TabNavigatorAdapter;
import com.ixvodor.live.ui.myaccount.TabNavigatorMyaccountAdapter;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLiveFragment extends Fragment {

    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private TabNavigatorMyaccountAdapter tabNavigatorAdapter;
    private ViewPager vpContent;
    private ImageView iv_call_center;
    private ImageView nav_search;
    private FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Pages and their titles are kept index-aligned; iniView clears and refills both before the
     * pager adapter reads them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private BouncingBallView bouncingBallView;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Ball settings mirror preferences and the server reply; currentPage starts at 0, the only
     * page where the ball may show.
     */
    private boolean bouncingBallEnabled;
    private String bouncingBallUrl;
    private boolean bouncingBallSameTab;
    private int currentPage;

    public NewLiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_live, container, false);
        iniView(view);
        return view;
    }


    public void iniView(View view) {
        commonNavigator = new CommonNavigator(getActivity());
        nav_search = view.findViewById(R.id.nav_search);
        vpContent = view.findViewById(R.id.vp_content);
        iv_call_center = view.findViewById(R.id.iv_call_center);
        magicIndicator = view.findViewById(R.id.tab_Layout);
        bouncingBallView = view.findViewById(R.id.bouncingBallView);

        // Clearing first keeps the lists from growing when the view is recreated while this
        // fragment instance is kept.
        fragments.clear();
        titles.clear();
        fragments.add(new NewLiveSprotsFragment());
        titles.add("体育/娱乐主播");

        initViewPager(titles, vpContent);

        Glide.with(getActivity()).load(R.mipmap.call_center_logo_2).into(iv_call_center);

        // 初始化球形悬浮窗
        loadBouncingBallCache();
        // Cached values are loaded first so the ball can appear right away, before
        // refreshBouncingBallConfig's request returns and overwrites them.
        updateBouncingBallState();
        refreshBouncingBallConfig();

        iv_call_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(getContext(), CallCenterActivity.class);
            }
        });
        nav_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(getContext(), SearchActivity.class);
            }
        });

        // 球形悬浮窗点击事件
        bouncingBallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBouncingBallUrl();
            }
        });

        // EventBus delivers sticky events on register, so registering after the pager exists lets
        // a pending jump event move it. The guard avoids registering twice when the view is
        // rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads the three values that refreshBouncingBallConfig stores, so the last server config is
     * reused on the next launch.
     */
    private void loadBouncingBallCache() {
        bouncingBallEnabled = MySharedPreferences.getInstance().getBoolean("bouncing_ball_enabled");
        bouncingBallUrl = MySharedPreferences.getInstance().getString("bouncing_ball_url");
        bouncingBallSameTab = MySharedPreferences.getInstance().getBoolean("bouncing_ball_same_tab");
    }

    private void refreshBouncingBallConfig() {
        mAnchorImpl.getShopMall(new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    ShopMallURL shopMallUrl = gson.fromJson(jsonStr, ShopMallURL.class);
                    // A reply without a data object leaves the current settings and the ball
                    // untouched.
                    if (shopMallUrl == null || shopMallUrl.getData() == null) {
                        return;
                    }
                    ShopMallURL.Data data = shopMallUrl.getData();
                    bouncingBallEnabled = data.isBouncingBallEnabled();
                    bouncingBallUrl = data.getBouncingBallUrl();
                    bouncingBallSameTab = data.isBouncingBallSameTab();
                    // Saved so the next loadBouncingBallCache starts from this config.
                    MySharedPreferences.getInstance().setBoolean("bouncing_ball_enabled", bouncingBallEnabled);
                    MySharedPreferences.getInstance().setString("bouncing_ball_url", bouncingBallUrl);
                    MySharedPreferences.getInstance().setBoolean("bouncing_ball_same_tab", bouncingBallSameTab);
                    updateBouncingBallState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // After a failed request the cached settings decide whether the ball shows.
                updateBouncingBallState();
            }
        }));
    }

    private void updateBouncingBallState() {
        // Nothing to update until iniView has bound the view.
        if (bouncingBallView == null) {
            return;
        }
        // For example, a ball that is enabled with a link but has currentPage 1 is still stopped
        // and hidden; all three conditions must hold for it to show and animate.
        if (!bouncingBallEnabled || TextUtils.isEmpty(bouncingBallUrl) || currentPage != 0) {
            bouncingBallView.stop();
            bouncingBallView.setVisibility(View.GONE);
            return;
        }
        bouncingBallView.setVisibility(View.VISIBLE);
        bouncingBallView.start();
    }

    private void openBouncingBallUrl() {
        if (TextUtils.isEmpty(bouncingBallUrl)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // When bouncingBallSameTab is false the link goes to an external browser; when true it
        // opens in HtmlActivity under the url key.
        if (!bouncingBallSameTab) {
            IntentStart.startBrowser(getContext(), bouncingBallUrl);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", bouncingBallUrl);
            IntentStart.star(getContext(), HtmlActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBouncingBallState();
    }

    @Override
    public void onPause() {
        // Stopping here pairs with the start made by onResume's updateBouncingBallState call, so
        // the ball does not animate while paused.
        if (bouncingBallView != null) {
            bouncingBallView.stop();
        }
        super.onPause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String appPosition = event.getPosition();
        if (TextUtils.isEmpty(appPosition)) {
            return;
        }
        try {
            // Position text has the form tab-page with 1-based numbers. For example, "3-2" gives
            // tab 3, which passes the check because 3 - 1 == 2, and selects pager index 1. Text
            // without a dash or with non-numbers throws and is only logged.
            String[] positions = appPosition.split("-");
            String tabIndex = positions[0];
            String pageIndex = positions[1];

            // Only events for this tab are handled and removed; others stay sticky for whichever
            // subscriber handles their tab.
            if (Integer.parseInt(tabIndex) - 1 == 2) {
                setViewPagerItem(Integer.parseInt(pageIndex) - 1);
                //已处理的粘性事件移除
                EventBus.getDefault().removeStickyEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setViewPagerItem(int position) {
        // Ignored until iniView has bound the pager.
        if (vpContent != null) {
            vpContent.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the animation and unregisters as the view goes away, matching the registration
        // made in iniView.
        if (bouncingBallView != null) {
            bouncingBallView.stop();
        }
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initViewPager(List<String> titles, ViewPager vpContent) {
        // getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop
        // and recreate all its pages.
        vpContent.setAdapter(fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

        });
        // The tab strip reads the same titles and pager, and ViewPagerHelper.bind keeps strip and
        // pager scrolling in step.
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(titles, vpContent);
        navigatorAdapter.setNormalColor(Color.parseColor("#999999"));
        navigatorAdapter.setSelectedColor(Color.parseColor("#262626"));
        navigatorAdapter.setTabSelectedColor(Color.parseColor("#262626"));
        navigatorAdapter.setShowIndicator(false);
        navigatorAdapter.setBold(true);
        navigatorAdapter.setSameTS(true);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recording the page before updating hides the ball as soon as the user leaves
                // page 0 and brings it back on return.
                currentPage = position;
                updateBouncingBallState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
}
