/*
 * Hosts a three-page circle screen: a ViewPager of child fragments with a TabLayout whose selected
 * title is drawn bold, an ad banner, and a message icon with an unread-count badge.
 * onActivityCreated builds the pages, attaches the pager and tabs, loads the banner and registers
 * on the EventBus. onResume refreshes the unread count for logged-in users, and showing the
 * fragment again reloads the banner. Network requests go through AnchorImpl with OnSuccess
 * callbacks kept in fields so that onDestroyView can dispose them while unbinding views and
 * unregistering from the bus. A sticky jump event can switch the pager to a chosen page.
 */
package com.ixvodor.live.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.HotPointId;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.NoticeCount;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.RealTimeScoreActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.circle.publish.PublishingCircleActivity;
import com.ixvodor.live.ui.homepage.BannerImageAdapter;
import com.ixvodor.live.ui.message.MessageListActivity;
import com.ixvodor.live.ui.video.VideoListActivity;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCircleFragment extends Fragment {

    /**
     * Assigned by HomeCircleFragment$$ViewInjector from fragment_home_circle and set back to null
     * after onDestroyView. They are package-private so the injector can write them.
     */
    TabLayout tabLayout;
    TextView publishBtn;
    ViewPager viewPager;
    ImageView iv_ht;
    ImageView iv_short_video;
    ImageView realTimeScoreBtn;

    Banner banner;
    ImageView closeAd;
    FrameLayout adContent;
    RelativeLayout messageLayout;
    TextView messageCount;

    private Context mContext;
    private View view;

    /**
     * Parallel to titles: index i is both the page and the tab label at position i, so both lists
     * must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int types;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Passes types through the argument bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static HomeCircleFragment newInstance(int types) {
        HomeCircleFragment fragment = new HomeCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_circle, container, false);
        // Binds the views before returning; onActivityCreated relies on these fields being
        // non-null.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Runs when a show/hide transaction toggles this fragment. Each reshow issues a new banner
     * request, replacing bannerImageOnSuccess.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getBannerImage();
        }
    }

    /**
     * Order matters here. fragments must be filled before the adapter is set, and the pager needs
     * its adapter before setupWithViewPager builds the tabs that updateTabTextView then reads.
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        initFragment();
        initViewPager();
        initTabLayout();
        Glide.with(getActivity()).load(R.mipmap.into_the_topic).into(iv_ht);
        getBannerImage();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The unread count is fetched only for logged-in users; otherwise messageCount keeps whatever
     * state it already had.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SignOutUtil.getIsLogin()) {
            getNoticeCount();
        }
    }

    /**
     * Clears the lists before adding so that a repeated call does not duplicate pages. Page
     * indexes 0, 1 and 2 match the argument passed to each child factory.
     */
    private void initFragment() {
        fragments.clear();
        titles.clear();
        fragments.add(MyCircleFragment.newInstance(0));
        fragments.add(CircleSquareFragment.newInstance(1));
        fragments.add(CircleFragment.newInstance(2));

        titles.add("我的");
        titles.add("广场");
        titles.add("圈子");
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the visible
     * child reaches onResume.
     */
    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The offscreen limit equals the page count (3), so every page stays attached and none is
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any video still playing from the previous page whenever the user switches
                // pages.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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

        // The listener is added after the first tab is already selected and is not called for it,
        // so the first tab is made bold explicitly here.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    /**
     * Reaches into TabLayout's own view tree: child 0 is taken as the strip of tab views, and
     * child 1 of each tab view as its TextView. If that internal layout differs, the casts or the
     * getChildAt lookups fail at runtime.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {

        if (isSelect) {
            TextView textView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView textView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * The null check lets event handlers call this before the view exists or after it has been
     * reset.
     */
    public void setViewPagerItem(int item) {

        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
    }

    /**
     * Dispatches the clicks that the injector forwards, choosing the action by view id. publishBtn
     * goes through IntentStart.starLogin. messageLayout checks login itself: it opens the login
     * screen when logged out, or the message list with jumpPosition 1 otherwise.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ht:
                getHotPointID();
                break;
            case R.id.iv_short_video:
                Intent intent = new Intent(mContext, VideoListActivity.class);
                intent.putExtra("FROM", 0);
                startActivity(intent);
                break;
            case R.id.publishBtn:
                IntentStart.starLogin(mContext, PublishingCircleActivity.class);
                break;
            case R.id.realTimeScoreBtn:
                IntentStart.star(mContext, RealTimeScoreActivity.class);
                break;
            case R.id.messageLayout:
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent2 = new Intent(mContext, MessageListActivity.class);
                    intent2.putExtra("jumpPosition", 1);
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    /**
     * The event is sticky, so a jump posted before registration is still delivered once
     * onActivityCreated registers. The position string is "a-b" with 1-based numbers, and only a =
     * 4 is handled (4 - 1 == 3), selecting page b - 1. Example: "4-3" selects page 2 (the third
     * tab), removes the sticky event and posts a sticky MessageEvent(82). Any other a leaves the
     * event in place. Input such as "4" (no second part) or non-digits throws inside the try and
     * is only printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent jumpEvent) {
        String positions = jumpEvent.getPosition();
        if (!TextUtils.isEmpty(positions)) {
            try {
                String position1 = positions.split("-")[0];
                String position2 = positions.split("-")[1];
                if (Integer.parseInt(position1) - 1 == 3) {
                    setViewPagerItem(Integer.parseInt(position2) - 1);
                    EventBus.getDefault().removeStickyEvent(jumpEvent);
                    if (Integer.parseInt(position2) - 1 == 2) {
                        EventBus.getDefault().postSticky(new MessageEvent(82));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Unbinds the views, stops event delivery, then disposes the OnSuccess held for each request
     * kind. Each field holds only the most recent instance for its request.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getHotPointIDOnSuccess != null) {
            getHotPointIDOnSuccess.dispose();
        }
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (noticeCountOnSuccess != null) {
            noticeCountOnSuccess.dispose();
        }
    }

    private OnSuccess getHotPointIDOnSuccess;

    /**
     * Fetches a topic id and opens HtmlActivity at Constants.HOT_POINT_ID followed by that id.
     * Nothing is opened when the response, its data or the id is missing or empty, and a failure
     * shows errMsg as a toast.
     */
    private void getHotPointID() {
        Log.e("getHotPointIDOnSuccess", "getHotPointID");
        getHotPointIDOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.e("getHotPointIDOnSuccess", "" + jsonStr);
                Gson gson = new Gson();
                HotPointId hotPointId = gson.fromJson(jsonStr, HotPointId.class);
                if (hotPointId != null && hotPointId.getData() != null) {
                    if (!TextUtils.isEmpty(hotPointId.getData().getId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source_page", "话题");
                        bundle.putString("title", "话题");
                        bundle.putString("url", Constants.HOT_POINT_ID + hotPointId.getData().getId());
                        IntentStart.star(getActivity(), HtmlActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.get_hot_point_id(getHotPointIDOnSuccess);
    }

    private OnSuccess bannerImageOnSuccess;

    /**
     * Invoked by the closeAd click. It hides the whole ad container until a later banner load with
     * a non-empty list makes it visible again.
     */
    public void onViewClicked() {
        adContent.setVisibility(View.GONE);
    }

    /**
     * Requests banner images with the argument 23 and passes a non-null image list to
     * bannerViewInit. An unsuccessful response shows its message as a toast, and a request failure
     * shows errMsg.
     */
    private void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.e("bannerImageOnSuccess", "" + jsonStr);
                Type type = new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType();
                NetJsonBean<BannerImage> bean = (NetJsonBean<BannerImage>) GsonTool.json2Bean(jsonStr, type);
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        if (bean.getData().getWheelPlayImages() != null) {
                            bannerViewInit(bean.getData().getWheelPlayImages());
                        }
                    }
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 23);
    }

    /**
     * An empty list hides the ad container but still installs an adapter and starts the banner; a
     * non-empty list shows the container. The click handler looks up the tapped item in bannerList
     * by position and passes its event info to IntentStart.jumpEvent.
     */
    private void bannerViewInit(final List<BannerImage.WheelPlayImagesBean> bannerList) {
        if (bannerList.size() == 0) {
            adContent.setVisibility(View.GONE);
        } else {
            adContent.setVisibility(View.VISIBLE);
        }
        banner.setAdapter(new BannerImageAdapter(bannerList));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        banner.setOnBannerListener((data, position) -> {
            IntentStart.jumpEvent(getContext(), bannerList.get(position).getEventInfo());
        });

        banner.start();
    }

    private OnSuccess noticeCountOnSuccess;

    /**
     * Shows the unread interactive count on the badge. Values above 99 show as "99+" (150 gives
     * "99+", 7 gives "7"), and the badge is visible only when the count is positive. Failures and
     * unsuccessful responses leave the badge unchanged.
     */
    private void getNoticeCount() {

        noticeCountOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Type type = new TypeToken<NetJsonBean<NoticeCount>>() {
                }.getType();
                NetJsonBean<NoticeCount> bean = (NetJsonBean<NoticeCount>) GsonTool.json2Bean(jsonStr, type);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getUserNoticeCount() != null) {
                        NoticeCount.UserNoticeCountBean userNoticeCount = bean.getData().getUserNoticeCount();
                        if (userNoticeCount.getInteractiveCount() > 0 && userNoticeCount.getInteractiveCount() > 99) {
                            messageCount.setText("99+");
                        } else {
                            messageCount.setText(String.valueOf(userNoticeCount.getInteractiveCount()));
                        }
                        messageCount.setVisibility((userNoticeCount.getInteractiveCount()) > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {

            }
        });
        mAnchorImpl.getNoticeCount(noticeCountOnSuccess);
    }
}
