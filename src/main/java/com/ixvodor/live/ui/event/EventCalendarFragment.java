/*
 * Runs the match calendar screen: a ViewPager of per-event-type EventFragments under a tab
 * indicator, three top tabs that swap between that pager and embedded web pages, an ad banner, and
 * an event filter. initViewsData loads the event types and calendar dates, rebuilds titles, pages
 * and date labels, then registers the fragment on EventBus. Message 121 on the bus sets the type,
 * date and first-day flag that get_leagues_by_type sends; its result is cached in EventManager
 * before message 120 is posted. Banner images are fetched on load and whenever the fragment is
 * unhidden. onDestroyView disposes pending request callbacks and cancels the match task started in
 * initViews.
 */
package com.ixvodor.live.ui.event;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.manager.MatchTaskManager;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.MatchLiveSoreData;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.DateList;
import com.ixvodor.live.modle.response.ScheduleEventTimeResp;
import com.ixvodor.live.modle.response.SelectEventResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.BannerImageAdapter;
import com.ixvodor.live.ui.homepage.ShowAdvert;
import com.ixvodor.live.utils.DateUtils;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事类型
 */
public class EventCalendarFragment extends BaseFragment {
    /**
     * 广告图片
     */
    Banner banner;
    /**
     * These view fields are assigned by the generated injector, not by this class, and are null
     * until injection runs.
     */
    ImageView closeAd;
    FrameLayout adContent;
    TextView selectEvent;
    TextView scheduleTab;
    TextView scoreTab;
    TextView dataTab;
    View scheduleContent;
    FrameLayout secondaryContent;

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    /**
     * 赛事种类列表
     */
    private List<ScheduleEventTimeResp.EventTypeList> mEventTypeList = new ArrayList<>();
    /**
     * tag
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Holds the calendar days. getEventData appends a newline and weekday to each dateTime, and
     * this same list instance is passed to every EventFragment.
     */
    private ArrayList<DateList> mDateList = new ArrayList<>();
    /*fragment*/
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 接口服务
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * viewpager adapter
     */
    private ViewPagerAdapter fragmentPagerAdapter;
    private CommonNavigator mCommonNavigator;
    private OnSuccess calendarEventTimesOnSuccess;
    /**
     * 轮播图
     */
    private OnSuccess bannerImageOnSuccess;
    /**
     * 赛事类型
     */
    private int mType = -2;
    /**
     * Event date sent with the league request. It is set by message 121, or from the first date
     * when the pager creates page 0.
     */
    private String dataStr;
    private OnSuccess onSuccess;
    /**
     * Sent as isFirstDay 1 or 0. It starts true and is then replaced by message 121.
     */
    private boolean isFirstData = true;
    private ShowAdvert showAdvert;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_type;
    }

    @Override
    protected void initViews() {
        initMagic();
        initReload();
        MatchTaskManager.getInstance().startTask();
        // Tabs map to sections: 0 is schedule, 1 is score, 2 is data.
        scheduleTab.setOnClickListener(v -> showPrimarySection(0));
        scoreTab.setOnClickListener(v -> showPrimarySection(1));
        dataTab.setOnClickListener(v -> showPrimarySection(2));
        selectEvent.setOnClickListener(v -> openEventDrawer());
    }

    /**
     * Section 0 shows the native schedule and hides the web container. Sections 1 and 2 do the
     * reverse and place an embedded page in secondaryContent. For example, section 2 turns dataTab
     * red and bold, greys the other two and loads the fragment tagged data-pwa.
     */
    private void showPrimarySection(int section) {
        boolean showSchedule = section == 0;
        scheduleContent.setVisibility(showSchedule ? View.VISIBLE : View.GONE);
        secondaryContent.setVisibility(showSchedule ? View.GONE : View.VISIBLE);
        TextView[] tabs = new TextView[]{scheduleTab, scoreTab, dataTab};
        for (int i = 0; i < tabs.length; i++) {
            boolean checked = i == section;
            tabs[i].setTextColor(Color.parseColor(checked ? "#FC3441" : "#333333"));
            tabs[i].setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (showSchedule) {
            return;
        }
        String tag = section == 1 ? "score-pwa" : "data-pwa";
        // A page is reused only if a fragment with this tag is still attached. replace removes the
        // other tab's page, so alternating between score and data builds fresh instances.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = SchedulePwaFragment.newInstance(section == 1 ? "#/schedulePage?tab=score&appEmbed=1" : "#/data_?appEmbed=1");
        }
        getChildFragmentManager().beginTransaction().replace(R.id.secondaryContent, fragment, tag).commit();
    }

    /**
     * Requests leagues for the current type, date and first-day flag. On success, it prepends an
     * entry named 全部 to each non-empty league group, using a mipmap resource id as its logo
     * string. It then caches the response by type in EventManager and posts message 120.
     */
    private void get_leagues_by_type() {
        Map<String, Object> map = new HashMap<>();
        map.put("isFirstDay", isFirstData ? 1 : 0);//是否為首日
        map.put("eventDate", dataStr);//时间
        map.put("type", mType); //赛事类型
        // Kept in a field so onDestroyView can dispose it. Each call overwrites the previous
        // reference.
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String text) {
                NetJsonBean<SelectEventResp> jsonBean = GsonTool.json2Bean(text, new TypeToken<NetJsonBean<SelectEventResp>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    SelectEventResp resp = jsonBean.getData();
                    List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> leagueDTOList;
                    for (SelectEventResp.LeagueForTypeListBean forTypeListBean : resp.getLeagueForTypeList()) {
                        leagueDTOList = forTypeListBean.getLeagueDTOList();
                        // Empty groups get no 全部 entry, so a group with zero leagues stays empty.
                        if (!ListUtil.isEmpty(leagueDTOList)) {
                            SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean allLeague = new SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean();
                            allLeague.setLogo(String.valueOf(R.mipmap.select_saicheng_all));
                            allLeague.setLeagueName("全部");
                            leagueDTOList.add(0, allLeague);
                        }
                    }
                    EventManager.getInstance().setEventType(mType, resp);
                    sendMessage();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.get_leagues_by_type(map, onSuccess);
    }

    /**
     * The cache is keyed only by type. A type already in EventManager posts message 120 at once,
     * and a new date from message 121 does not start a fresh request for it.
     */
    private void openEventDrawer() {
        if (EventManager.getInstance().getEventType(mType) == null) {
            get_leagues_by_type();
        } else {
            sendMessage();
        }
    }

    private void sendMessage() {
        MessageEvent messageEvent = new MessageEvent(120);
        messageEvent.setEventType(mType);
        EventBus.getDefault().post(messageEvent);
    }

    private void initReload() {
        // Retry from the error state shows the loading dialog and reruns the full initial load.
        // closeDialog in the calendar callback ends it.
        setReloadInterface(new ReloadInterface() {
            @Override
            public void reloadClickListener() {
                showDialog();
                initViewsData();
            }
        });
    }

    @Override
    protected void initViewsData() {
        getEventData();
        getBannerImage();
        showAdvert = new ShowAdvert(getActivity());
        showAdvert.checkShowAdvertMark(10);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banner images are fetched again each time the fragment becomes visible.
        if (!hidden) {
            getBannerImage();
        }
    }

    /**
     * Called from the close button through the injector. It hides the whole ad container until the
     * next banner load that has images makes it visible again.
     */
    public void onViewClicked() {
        adContent.setVisibility(View.GONE);
    }

    private void initMagic() {
        fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);
        mCommonNavigator = new CommonNavigator(getContext());
        // The navigator reads mTitles and the pager reads fragments by reference. getEventData
        // therefore refills these lists in place and only notifies; assigning new lists would
        // leave the adapters on the old ones.
        mCommonNavigator.setAdapter(new EventTypeTabNavigatorAdapter(mTitles, mViewPager));
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on pager positions matching the order of mEventTypeList as built in
                // getEventData.
                mType = mEventTypeList.get(position).getEventType();
            }
        });
    }

    /**
     * 按位置跳转到对应赛事页
     *
     * @param event position
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        // position has the form parent-child, both 1-based, and only parent 2 targets this screen.
        // For example, 2-3 selects page index 2 and removes the sticky event, while 1-3 is ignored
        // and stays sticky. Input without a dash, or with non-numeric parts, throws; the exception
        // is caught and printed. Because registration happens only after the calendar response, a
        // sticky jump arrives once the pages exist.
        String position = event.getPosition();
        if (TextUtils.isEmpty(position)) return;
        try {
            String[] split = position.split("-");
            String parent = split[0];
            String child = split[1];

            if (Integer.parseInt(parent) - 1 == 1) {
                //跳赛事
                setViewPagerItem(Integer.parseInt(child) - 1);
                EventBus.getDefault().removeStickyEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        // 121 updates the parameters used by get_leagues_by_type. 160 starts a score fetch whose
        // result is posted again as 158 with the score list.
        if (msgId == 121) {
            isFirstData = messageEvent.isFirstData();
            mType = messageEvent.getEventType();
            dataStr = messageEvent.getDataStr();
        } else if (msgId == 160) {
            get_match_live_score_data();
        }
    }

    /**
     * 获取全部比赛比分
     */
    private void get_match_live_score_data() {
        // A failed request is ignored, and a non-success response is only logged.
        mAnchorImpl.get_match_live_score_data(0, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String t) {
                NetJsonBean<List<MatchLiveSoreData>> netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean<List<MatchLiveSoreData>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    List<MatchLiveSoreData> scoreDataList = netJsonBean.getData();
                    EventBus.getDefault().post(new MessageEvent(158, scoreDataList));
                } else {
                    LogUtils.voice_e(netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String res) {

            }
        }));
    }

    public void setViewPagerItem(int item) {
        // Does nothing while mViewPager is unbound. ViewPager clamps the index into the current
        // page range.
        if (mViewPager != null) mViewPager.setCurrentItem(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters first so no bus event arrives after the view is destroyed. It then disposes
        // the three stored request callbacks and cancels the task started in initViews.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (bannerImageOnSuccess != null) bannerImageOnSuccess.dispose();
        if (calendarEventTimesOnSuccess != null) calendarEventTimesOnSuccess.dispose();
        if (onSuccess != null) onSuccess.dispose();
        MatchTaskManager.getInstance().cancelTask();
    }

    /**
     * 获取赛事类型列表跟日历赛事日期
     */
    private void getEventData() {
        // Each response replaces the type and date lists wholesale, so the weekday suffix is
        // appended only once per load.
        calendarEventTimesOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String res) {
                NetJsonBean<ScheduleEventTimeResp> result = GsonTool.json2Bean(res, new TypeToken<NetJsonBean<ScheduleEventTimeResp>>() {
                }.getType());
                if (result.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    ScheduleEventTimeResp data = result.getData();
                    mEventTypeList.clear();
                    mEventTypeList.addAll(data.getEventTypeList());

                    mDateList.clear();
                    mDateList.addAll(data.getDateList());

                    if (!mDateList.isEmpty()) {
                        Log.e("mDateList1", mDateList.get(0).getDateTime() + "");
                    }
                    // The weekday comes from the year prefixed to dateTime. In December, a
                    // dateTime starting with 01 gets the next year, so a January day is looked up
                    // as year+1; all other entries use the current year. The result is the
                    // original text, a newline, then the weekday.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);//获取系统的日期

                    for (int i = 0; i < mDateList.size(); i++) {
                        String dateTime = mDateList.get(i).getDateTime();
                        // 十二月时，一月的日期属于下一年
                        if (month == Calendar.DECEMBER && dateTime != null && dateTime.startsWith("01")) {
                            mDateList.get(i).setDateTime(mDateList.get(i).getDateTime() + "\n" +
                                    DateUtils.getWeekOfDate((year + 1) + "." + mDateList.get(i).getDateTime()));
                        } else {
                            //获取星期
                            mDateList.get(i).setDateTime(mDateList.get(i).getDateTime() + "\n" +
                                    DateUtils.getWeekOfDate(year + "." + mDateList.get(i).getDateTime()));
                        }
                    }

                    // Titles and pages are rebuilt in event-type order, so index i of mTitles,
                    // fragments and mEventTypeList describes the same type.
                    mTitles.clear();
                    fragments.clear();
                    for (ScheduleEventTimeResp.EventTypeList eventTypeList : mEventTypeList) {
                        int type = eventTypeList.getEventType();
                        String title = EventManager.getInstance().getEventTypeValue(type);
                        mTitles.add(title);
                        // These instances only set the page count. ViewPagerAdapter.getItem builds
                        // its own EventFragment for each page.
                        EventFragment eventFragment = EventFragment.newInstance(type, mDateList);
                        fragments.add(eventFragment);
                    }
                    mCommonNavigator.notifyDataSetChanged();
                    fragmentPagerAdapter.notifyDataSetChanged();
                } else {
                    changePageState(PageState.ERROR);
                }
                // Registration happens on any parsed response, successful or not. Messages 121 and
                // 160 and sticky jumps are not received before then, and onFault leaves the
                // fragment unregistered.
                closeDialog();
                if (!EventBus.getDefault().isRegistered(EventCalendarFragment.this))
                    EventBus.getDefault().register(EventCalendarFragment.this);
            }

            @Override
            public void onFault(String res) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.getCalendarEventTimes(calendarEventTimesOnSuccess);
    }

    /**
     * 获取广告轮播图
     */
    private void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String res) {
                Log.e("bannerImageOnSuccess", res + "");
                NetJsonBean<BannerImage> bannerImage = GsonTool.json2Bean(res, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (bannerImage.isSuccess()) {
                    // Null data or a null image list leaves the banner unchanged. An empty list
                    // hides the ad container.
                    if (bannerImage.getData() != null) {
                        if (bannerImage.getData().getWheelPlayImages() != null) {
                            bannerViewInit(bannerImage.getData().getWheelPlayImages());
                        }
                    }
                } else {
                    Toast.makeText(getContext(), bannerImage.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String res) {
                Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 22);
    }

    /**
     * Installs a new adapter and indicator on every call. Tapping a slide opens the event info of
     * the image at that position.
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImagesBeans) {
        if (wheelPlayImagesBeans.size() == 0) {
            adContent.setVisibility(View.GONE);
        } else {
            adContent.setVisibility(View.VISIBLE);
        }
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(wheelPlayImagesBeans);
        banner.setAdapter(bannerImageAdapter);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        banner.setOnBannerListener((data, position) -> IntentStart.jumpEvent(getContext(), wheelPlayImagesBeans.get(position).getEventInfo()));
        banner.start();
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby pages and may recreate others through getItem.
     * The count comes from fragments and the titles from mTitles.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // By this point each dateTime already carries the appended newline and weekday.
            // Creating page 0 therefore seeds dataStr with that combined text, which the league
            // request sends until message 121 replaces it.
            if (i == 0 && !mDateList.isEmpty()) {
                dataStr = mDateList.get(0).getDateTime();
            }
            // Indexes mEventTypeList. getCount keeps it in range because fragments and
            // mEventTypeList are filled to the same size in one callback.
            return EventFragment.newInstance(mEventTypeList.get(i).getEventType(), mDateList);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
