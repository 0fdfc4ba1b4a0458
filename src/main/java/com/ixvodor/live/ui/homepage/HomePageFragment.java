/*
 * Runs the home screen: a seven-tab ViewPager of web-route and native pages with a MagicIndicator
 * tab strip, a rotating hot-search ticker, a toolbar whose background comes from shared
 * preferences, and shortcut buttons that open other activities. onCreateView inflates and binds
 * the views, then onActivityCreated wires the clicks, requests hot keywords, builds the pager and
 * schedules the tip to hide. onDestroyView unbinds the views, unregisters from EventBus and
 * cancels pending handler work. EventBus messages drive later refreshes and live-room entry; entry
 * asks AnchorImpl and opens the player only when the reply carries both a stream URL and a room
 * id. The host hears about tab changes through HomeViewPagerListener and forwards back presses
 * through onBackPressed, which reaches the current page through the fragment recorded in
 * setPrimaryItem.
 */
package com.ixvodor.live.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.dialog.PopWinShare;
import com.ixvodor.live.modle.HotConfigBean;
import com.ixvodor.live.modle.IntoLiveRoom;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ReplyRtcBoxInfoMode;
import com.ixvodor.live.modle.ReplyRtcBoxMode;
import com.ixvodor.live.modle.VoiceConfigInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.CardPackageMainActivity;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.HtmlNoTitleActivity;
import com.ixvodor.live.ui.activity.RealTimeScoreActivity;
import com.ixvodor.live.ui.activity.SignInDetailsActivity;
import com.ixvodor.live.ui.activity.search.SearchHistoryActivity;
import com.ixvodor.live.ui.circle.publish.PublishingCircleActivity;
import com.ixvodor.live.ui.circle.publish.PublishingVideoActivity;
import com.ixvodor.live.ui.kinghotlist.KingHotListMainActivity;
import com.ixvodor.live.ui.live.SendProjectActivity;
import com.ixvodor.live.ui.liveplayer.TabNavigatorAdapter;
import com.ixvodor.live.ui.qrcode.android.CaptureActivity;
import com.ixvodor.live.ui.qrcode.bean.ZxingConfig;
import com.ixvodor.live.ui.video.VideoListActivity;
import com.ixvodor.live.utils.ConstantsURL;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MallUtils;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;
import com.ixvodor.live.utils.XORUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements View.OnClickListener {
    /**
     * View fields are filled by HomePageFragment$$ViewInjector. They are null before onCreateView
     * and after onDestroyView, so they may only be touched in between.
     */
    ImageView iv_qrcode;
    LinearLayout searchLayout;
    MagicIndicator toolbarTab;
    ViewPager vpContent;
    ViewFlipper searchBtn;
    ImageView shortVideoBtn;
    TextView homeData;
    TextView homeMall;
    TextView publish;
    TextView tipsText;
    View tipsTextBg;
    LinearLayout menuLayout;
    TextView hotListMenu;
    TextView signInMenu;
    TextView cardBagMenu;
    TextView scoreMenu;
    TextView luckDrawMenu;
    TextView shortVideoMenu;
    ImageView quickMenuBtn;
    private View view;
    /**
     * Created in onActivityCreated; showAdvert(int) asks it to check the advert for the recommend,
     * push-order and activity tabs.
     */
    private ShowAdvert showAdvert;

    /**
     * Tab titles. The pager adapter's getCount and the tab navigator both read this list, and
     * initViewPager clears it first so a rebuild does not duplicate tabs.
     */
    private List<String> titles = new ArrayList<>();
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Created in onActivityCreated to hide the tip after 4000 ms. onDestroyView removes all its
     * callbacks so the hide cannot run against cleared view fields.
     */
    private Handler mHandler;
    /**
     * 当前页面切换Listener 的回调
     */
    private HomeViewPagerListener mListener;
    /**
     * Latest hot keywords from the server, replaced as a whole on each successful fetch and shown
     * in the searchBtn flipper.
     */
    private List<String> hotSearchList = new ArrayList<>();
    RelativeLayout toolbarLayout;
    /**
     * Request code passed when the QR button starts the scanner activity for a result.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Set only by the scan event (id 89); boxRtcInfo enters a room only when this holds a
     * non-empty value.
     */
    private String roomID;
    private PopWinShare popWinShare;
    private LoadingProgressDialog dialog;
    /**
     * Page the pager last made primary. onBackPressed forwards to it, and it stays null until the
     * adapter reports its first primary item.
     */
    private Fragment currentPageFragment;

    /**
     * Implemented by the host to receive the pager index each time a page is selected.
     */
    public interface HomeViewPagerListener {
        void onViewPagerPosition(int position);
    }

    public HomePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // container itself. Binding must follow inflation, since each id is looked up inside this
        // root.
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is the host activity; startSearch later casts it to Activity for the
        // transition.
        mContext = getActivity();
        showAdvert = new ShowAdvert(getActivity());
        iv_qrcode.setOnClickListener(this);
        homeData.setOnClickListener(this);
        publish.setOnClickListener(this);
        homeMall.setOnClickListener(this);
        shortVideoBtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        tipsTextBg.setOnClickListener(this);
        hotListMenu.setOnClickListener(this);
        signInMenu.setOnClickListener(this);
        cardBagMenu.setOnClickListener(this);
        scoreMenu.setOnClickListener(this);
        luckDrawMenu.setOnClickListener(this);
        shortVideoMenu.setOnClickListener(this);

        // The quick menu and its button start hidden and disabled, so their entries get no taps
        // even though listeners are set above.
        menuLayout.setVisibility(View.GONE);
        quickMenuBtn.setVisibility(View.GONE);
        menuLayout.setEnabled(false);
        quickMenuBtn.setEnabled(false);
        // The same drawable serves as image, placeholder, error and fallback, so the button shows
        // the voice room icon whatever happens to the load.
        Glide.with(mContext)//
              .load(R.drawable.voice_room_icon)
              .error(R.drawable.voice_room_icon)
              .placeholder(R.drawable.voice_room_icon)
              .fallback(R.drawable.voice_room_icon)
              .into(shortVideoBtn);

        // The reply arrives later through its callback and fills the search flipper; the pager is
        // built without waiting for it.
        this.get_hot_keywords();

        initViewPager();
        mHandler = new Handler();
        // Hides the tip text and its backdrop after 4000 ms, unless a tap on the backdrop has
        // already hidden both.
        mHandler.postDelayed(() -> {
            tipsText.setVisibility(View.GONE);
            tipsTextBg.setVisibility(View.GONE);
        }, 4000);

        // Applies the stored toolbar background; event 155 repeats this after the preference
        // changes.
        setTopBG();
    }

    /**
     * Builds the pager adapter, tab strip and page listener from titles. It can run more than
     * once, because getHotConfig calls it on both outcomes, so titles is cleared first and
     * EventBus registration is guarded.
     */
    private void initViewPager () {
        titles.clear();
        titles.add("关注");
        titles.add("推荐");
        titles.add("预测");
        titles.add("推单");
        titles.add("视频");
        titles.add("活动");
        titles.add("好友推荐");

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. Neighbours
        // kept by the offscreen limit are started but not resumed.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem (int position) {
                // Positions match titles by index. Positions 0, 4 and 5 are routes in
                // HomeRoutePwaFragment, and 1 to 3 are their own fragments. Position 6, and any
                // higher index, falls through to the friend-recommend page.
                if (position == 0) {
                    return HomeRoutePwaFragment.newInstance("#/attention?appEmbed=1");
                } else if (position == 1) {
                    return RecommendPwaFragment.newInstance();
                } else if (position == 2) {
                    return PredictionPwaFragment.newInstance();
                } else if (position == 3) {
                    return PushOrderMainFragment.newInstance();
                } else if (position == 4) {
                    return HomeRoutePwaFragment.newInstance("#/master?appEmbed=1");
                } else if (position == 5) {
                    return HomeRoutePwaFragment.newInstance("#/activepage?appEmbed=1");
                }
                return HomeFriendRecommendFragment.newInstance();
            }

            @Override
            public void setPrimaryItem (@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // Records the page object the adapter marks as current, so onBackPressed can reach
                // it without a fragment lookup.
                currentPageFragment = (Fragment) object;
            }

            @Override
            public int getCount () {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle (int position) {
                return titles.get(position);
            }
        };
        vpContent.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate them.
        vpContent.setOffscreenPageLimit(3);

        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter adapter1 = new TabNavigatorAdapter(titles, vpContent);
        adapter1.setNormalColor(Color.parseColor("#80FFFFFF")); //未选中文字颜色
        adapter1.setSelectedColor(Color.parseColor("#FFFFFF")); //选中文字颜色
        adapter1.setTabSelectedColor(Color.parseColor("#FFFFFF")); //选中Indicator颜色
        adapter1.setShowIndicator(false);
        adapter1.setBold(true);
        commonNavigator.setAdapter(adapter1);
        commonNavigator.setAdjustMode(false);
        toolbarTab.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the tab strip, so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(toolbarTab, vpContent);
        // Added before the default tab is selected. The move from page 0 to the recommend tab
        // therefore fires onPageSelected and runs its advert check at startup.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each selection notifies the host listener, checks the advert for that tab, and
            // releases all GSYVideoPlayer playback so a video on the old page stops.
            @Override
            public void onPageSelected (int position) {
                if (mListener != null)
                    mListener.onViewPagerPosition(position);
                showAdvert(position);
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged (int state) {
            }
        });
        // 默认选中推荐页签
        setViewPagerItem(1);

        // The guard matters because initViewPager can run again, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置当前的页签
     *
     * @param position 当前页签
     */
    public void setViewPagerItem (int position) {
        // Ignored while the views are unbound. ViewPager clamps an out-of-range index to the first
        // or last page.
        if (vpContent != null)
            vpContent.setCurrentItem(position);
    }

    /**
     * 是否处理返回按键
     *
     * @return 当前页签是否已处理返回
     */
    public boolean onBackPressed () {
        // Returns false, leaving the back press to the host, in three cases: the views are
        // unbound, the tab is the friend-recommend tab at position 6, or the recorded fragment is
        // not the type expected for the tab.
        if (vpContent == null)
            return false;

        int currentItem = vpContent.getCurrentItem();

        // Each branch checks the recorded fragment's type before casting. A mismatch between the
        // current index and the recorded page ends in false instead of a ClassCastException.
        Fragment fragment = currentPageFragment;
        if (currentItem == 0 || currentItem == 4 || currentItem == 5) {
            if (fragment instanceof HomeRoutePwaFragment) {
                return ((HomeRoutePwaFragment) fragment).onBackPressed();
            }
        } else if (currentItem == 1) {
            if (fragment instanceof RecommendPwaFragment) {
                return ((RecommendPwaFragment) fragment).onBackPressed();
            }
        } else if (currentItem == 2) {
            if (fragment instanceof PredictionPwaFragment) {
                return ((PredictionPwaFragment) fragment).onBackPressed();
            }
        } else if (currentItem == 3) {
            if (fragment instanceof PushOrderMainFragment) {
                return ((PushOrderMainFragment) fragment).onBackPressed();
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread. Id 41 refreshes hot keywords. Id 88 enters a live room as a
     * normal entry. Id 89 enters as a scan entry and keeps the id in roomID. Id 155 reapplies the
     * toolbar background. Other ids are ignored, and an empty room id does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (MessageEvent event) {
        if (event.getMsgId() == 41) {
            //更新热搜
            get_hot_keywords();
        } else if (event.getMsgId() == 88) {
            //进入直播间
            String liveRoomId = event.getRoomID();
            if (!TextUtils.isEmpty(liveRoomId)) {
                intoLiveRoom(liveRoomId, false);
            }
        } else if (event.getMsgId() == 89) {
            //扫码进入直播间
            roomID = event.getRoomID();
            LaLog.d("hong1-----", roomID);
            if (!TextUtils.isEmpty(roomID)) {
                intoLiveRoom(roomID, true);
            }
        } else if (event.getMsgId() == 155) {
            Log.e("5445454541", "" + MySharedPreferences.getInstance().getString("top_back_groune"));
            setTopBG();
        }
    }

    /**
     * An empty preference value selects the bundled red shape, and any other value is handed to
     * Glide as the load model. A CustomTarget is used because the result becomes the background of
     * a RelativeLayout, not the content of an ImageView.
     */
    private void setTopBG () {
        if (TextUtils.isEmpty(MySharedPreferences.getInstance().getString("top_back_groune"))) {
            Glide.with(getActivity())
                  .load(R.drawable.shape_bg_red_1)
                  .into(new CustomTarget<Drawable>() {
                      @Override
                      public void onResourceReady (@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                          toolbarLayout.setBackground(resource);
                      }

                      @Override
                      public void onLoadCleared (@Nullable Drawable placeholder) {
                      }
                  });

        } else {
            // An exception thrown while starting the stored load is printed, and the current
            // background stays.
            try {
                Glide.with(getActivity())
                      .load(MySharedPreferences.getInstance().getString("top_back_groune"))
                      .into(new CustomTarget<Drawable>() {
                          @Override
                          public void onResourceReady (@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                              toolbarLayout.setBackground(resource);
                          }

                          @Override
                          public void onLoadCleared (@Nullable Drawable placeholder) {
                          }
                      });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Enters the room named by the box info's room id as a scan entry, but only after a scan event
     * has set roomID. A reply without data or box info shows the server message instead.
     */
    private void boxRtcInfo (NetJsonBean<ReplyRtcBoxInfoMode> netJsonBean) {
        ReplyRtcBoxInfoMode data = netJsonBean.getData();

        if (data != null && data.getBoxInfo() != null) {
            ReplyRtcBoxMode replyRtcBoxInfoMode = data.getBoxInfo();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BoxInfo", replyRtcBoxInfoMode);
            LaLog.d("hong-----", roomID);
            if (!TextUtils.isEmpty(roomID)) {
                intoLiveRoom(String.valueOf(replyRtcBoxInfoMode.getRoomInfo().getRoomId()), true);
            }
        } else {
            ToastUtils.show(mContext, netJsonBean.getMsg());
        }
    }

    /**
     * Sticky, so a position posted before this fragment registered is delivered on registration.
     * The format is "type-tab" with one-based numbers: "1-3" gives firstType 1, and tab 3 selects
     * pager index 2, the prediction tab, after which the sticky event is removed. Other types
     * leave the event sticky. A value without "-", or with a non-numeric part, throws inside the
     * try and is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpAppEvent (MessageEvent.JumpAppPositionEvent event) {
        String pushMsgPosition = event.getPosition();
        if (!TextUtils.isEmpty(pushMsgPosition)) {
            try {
                String[] pushMsgPositionData = pushMsgPosition.split("-");
                int firstType = Integer.parseInt(pushMsgPositionData[0]);
                String typePosition = pushMsgPositionData[1];
                if ((firstType - 1) == 0) {
                    setViewPagerItem(Integer.parseInt(typePosition) - 1);
                    EventBus.getDefault().removeStickyEvent(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView () {
        // Unbinding nulls the view fields. Unregistering and clearing the handler then keep events
        // and the delayed hide from reaching those null fields.
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onClick (View v) {
        // Dispatches on the clicked view id; each id is registered in onActivityCreated, and ids
        // without a case are ignored.
        switch (v.getId()) {
            // Camera and storage must both be granted before the scanner starts, scanning only
            // inside the frame. On denial, the app-details settings screen opens in a new task and
            // a toast says scanning needs the permission.
            case R.id.iv_qrcode:
                //扫描二维码
                AndPermission.with(this)
                      .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                      .onGranted(new Action() {
                          @Override
                          public void onAction (List<String> permissions) {
                              Intent intent = new Intent(getContext(), CaptureActivity.class);
                              ZxingConfig config = new ZxingConfig();
                              config.setFullScreenScan(false);//设为false则只在扫描框中扫描
                              intent.putExtra("zxingConfig", config);
                              startActivityForResult(intent, REQUEST_CODE_SCAN);
                          }
                      })
                      .onDenied(new Action() {
                          @Override
                          public void onAction (List<String> permissions) {
                              Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              startActivity(intent);
                              Toast.makeText(getContext(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                          }
                      })
                      .start();
                break;
            case R.id.home_data:
                // This button and luckDrawMenu both open HtmlActivity with LUCK_DRAW_URL and
                // differ only in the title text.
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "抽奖");
                bundle.putString("title", "抽奖");
                bundle.putString("url", ConstantsURL.LUCK_DRAW_URL);
                IntentStart.starLogin(mContext, HtmlActivity.class, bundle);
                break;
            case R.id.home_mall:
                //商城
                goMall();
                break;
            case R.id.publish:
                //签到
                IntentStart.starLogin(mContext, SignInDetailsActivity.class);
                break;
            case R.id.shortVideoBtn:
                IntentStart.star(mContext, VideoListActivity.class);
                break;
            // An empty keyword makes startSearch open the search screen without a preset term.
            case R.id.searchLayout:
                //搜索
                startSearch("");
                break;
            case R.id.tipsTextBg:
                tipsText.setVisibility(View.GONE);
                tipsTextBg.setVisibility(View.GONE);
                break;
            case R.id.hotListMenu:
                IntentStart.star(mContext, KingHotListMainActivity.class);
                break;
            case R.id.signInMenu:
                IntentStart.starLogin(mContext, SignInDetailsActivity.class);
                break;
            case R.id.cardBagMenu:
                IntentStart.starLogin(mContext, CardPackageMainActivity.class);
                break;
            case R.id.scoreMenu:
                IntentStart.star(mContext, RealTimeScoreActivity.class);
                break;
            case R.id.luckDrawMenu:
                Bundle drawData = new Bundle();
                drawData.putString("source_page", "抽大奖");
                drawData.putString("title", "抽大奖");
                drawData.putString("url", ConstantsURL.LUCK_DRAW_URL);
                IntentStart.starLogin(mContext, HtmlActivity.class, drawData);
                break;
            case R.id.shortVideoMenu:
                // FROM 0 is the only extra. The plain shortVideoBtn opens the same activity
                // without it.
                Intent intent = new Intent(mContext, VideoListActivity.class);
                intent.putExtra("FROM", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the voice config request built in createVerify; each call replaces it.
     */
    private OnSuccess onSuccess;

    /**
     * Disables shortVideoBtn and shows the loading dialog until voiceConfig answers, so repeat
     * taps cannot start parallel requests; both outcomes re-enable the button and close the
     * dialog. An open flag of 1 launches the voice room list. Any other flag, missing data or a
     * failed result shows a toast.
     */
    private void createVerify () {
        shortVideoBtn.setEnabled(false);
        showLoadingDialog();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault (String httpThrowable) {
                shortVideoBtn.setEnabled(true);
                com.blankj.utilcode.util.ToastUtils.showShort(httpThrowable);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess (String json) {
                dismissLoadingDialog();
                shortVideoBtn.setEnabled(true);
                NetJsonBean<VoiceConfigInfo> netJsonBean = (NetJsonBean<VoiceConfigInfo>) GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<VoiceConfigInfo>>() {
                        }.getType());
                if (netJsonBean.isSuccess()) {
                    VoiceConfigInfo voiceConfig = netJsonBean.getData();
                    if (voiceConfig != null) {
                        if (voiceConfig.getOpenFlag() == 1)
                            VoiceRoomManage.getInstance().LaunchVoiceRoomList(getContext());
                        else {
                            com.blankj.utilcode.util.ToastUtils.showShort("管理员已关闭语音房功能！");
                        }

                    } else com.blankj.utilcode.util.ToastUtils.showShort(netJsonBean.getMsg());

                } else com.blankj.utilcode.util.ToastUtils.showShort(netJsonBean.getMsg());
            }
        });
        mAnchorImpl.voiceConfig(onSuccess);
    }

    /**
     * Opens the search history screen with a shared-element transition from searchLayout. A
     * non-empty name is passed as hotSearchString, as when a flipper keyword is tapped.
     */
    private void startSearch (String name) {
        Intent intent = new Intent(getActivity(), SearchHistoryActivity.class);
        //默认有转场动画
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat
              .makeSceneTransitionAnimation((Activity) mContext, searchLayout, getString(R.string.home_page_translation));
        if (!StringUtils.isEmpty(name)) {
            Bundle bundle = new Bundle();
            bundle.putString("hotSearchString", name);
            intent.putExtras(bundle);
        }
        startActivity(intent, activityOptionsCompat.toBundle());
    }

    /**
     * 获取搜索的热搜词
     */
    private void get_hot_keywords () {
        // On success with data, the list replaces hotSearchList and the flipper is rebuilt. A
        // failed result or a network fault shows a toast, and success with null data leaves the
        // old keywords showing.
        mAnchorImpl.get_hot_keywords(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess (String json) {
                NetJsonBean<List<String>> netJsonBean = (NetJsonBean<List<String>>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<String>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null && netJsonBean.getData() != null) {
                        hotSearchList.clear();
                        hotSearchList.addAll(netJsonBean.getData());
                        startFlipping(searchBtn, hotSearchList);
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault (String httpThrowable) {
                Toast.makeText(mContext, httpThrowable, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * qr selects the scan entry into the player instead of the normal one; the roomID parameter
     * shadows the field of the same name. vType defaults to 1 when it is empty or not a number:
     * "abc" keeps 1, while "2" gives 2. Title defaults to an empty string. Nothing opens when
     * data, pull URL or room id is missing, and any exception while reading the reply is printed
     * and swallowed.
     */
    private void intoLiveRoom (String roomID, boolean qr) {
        mAnchorImpl.scanIntoLiveRoom(roomID, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess (String json) {
                Log.e("jsonjson", "" + json);
                IntoLiveRoom room = new Gson().fromJson(json, IntoLiveRoom.class);
                if (room.getData() != null) {
                    try {
                        int type = 1;
                        if(!TextUtils.isEmpty(room.getData().getvType())) {
                            try {
                                type = Integer.parseInt(room.getData().getvType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String title = "";
                        if(!TextUtils.isEmpty(room.getData().getTitle()))
                            title = room.getData().getTitle();
                        // 只有拉流地址和房间号都有时才进入直播间
                        if(!TextUtils.isEmpty(room.getData().getPullUrl())
                                && !TextUtils.isEmpty(room.getData().getRoomID())) {
                            String streamUrl = room.getData().getPullUrl();
                            String id = room.getData().getRoomID();

                            Log.e("intoLiveRoom", "" + type);
                            Log.e("intoLiveRoom", "" + title);
                            Log.e("intoLiveRoom", "" + streamUrl);
                            Log.e("intoLiveRoom", "" + id);

                            if (qr) {
                                IntentStart.jumpLivePlayerOfQr(mContext, type, title, streamUrl, id);
                            } else {
                                IntentStart.jumpLivePlayer(mContext, type, title, streamUrl, id);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFault (String httpThrowable) {
                Toast.makeText(mContext, httpThrowable, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 轮播
     */
    public void startFlipping (ViewFlipper flipper, List<String> values) {
        // Needs the fragment attached, because the animations and the inflater come from
        // getActivity(). Old rows are removed and one row is inflated per keyword, changing every
        // 4000 ms. An empty list leaves the flipper with no children.
        flipper.setInAnimation(getActivity(), R.anim.notice_in);
        flipper.setOutAnimation(getActivity(), R.anim.notice_out);
        flipper.setFlipInterval(4000);
        flipper.removeAllViews();
        for (int i = 0, len = values.size(); i < len; i++) {
            String str = values.get(i);
            // Inflated with a null parent; the flipper supplies layout params when the row is
            // added.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_hot_keywords, null);
            TextView textView = view.findViewById(R.id.hotText);
            textView.setText(str);
            LinearLayout linearLayout = view.findViewById(R.id.hotTextLayout);

            // str is a new local on each pass, so every row's lambda captures its own keyword.
            linearLayout.setOnClickListener(v -> {
                startSearch(str);
            });

            flipper.addView(view);
        }
        flipper.startFlipping();
    }

    /**
     * Shows a 160 by 160 dp popup under the publish button with three entries. The video post and
     * circle post entries send circle id 0, no circle name and circle_from 1; the third opens
     * project sending. Each entry dismisses the popup after starting its screen, and focus loss on
     * the content view also dismisses it.
     */
    private void showPopWinShare () {
        //显示PopupWindow
        View.OnClickListener paramOnClickListener = new View.OnClickListener() {
            public void onClick (View v) {
                double d = Math.random();
                if (v.getId() == R.id.layout_fbsp) {
                    //视频发布
                    Log.e("showPopWinShare", "layout_pdsp");
                    Bundle bundle = new Bundle();
                    bundle.putInt("circle_id", 0);
                    bundle.putString("circle_name", null);
                    bundle.putInt("circle_from", 1);
                    IntentStart.starLogin(mContext, PublishingVideoActivity.class, bundle);
                    if (popWinShare != null) {
                        popWinShare.dismiss();
                    }
                } else if (v.getId() == R.id.layout_fbqz) {
                    //圈子发布
                    Log.e("showPopWinShare", "layout_fbqz");
                    Bundle bundle = new Bundle();
                    bundle.putInt("circle_id", 0);
                    bundle.putString("circle_name", null);
                    bundle.putInt("circle_from", 1);
                    IntentStart.starLogin(mContext, PublishingCircleActivity.class, bundle);
                    if (popWinShare != null) {
                        popWinShare.dismiss();
                    }
                } else if (v.getId() == R.id.layout_fbtd) {
                    //发布投递
                    Log.e("showPopWinShare", "layout_fbtd");
                    IntentStart.star(mContext, SendProjectActivity.class);
                    if (popWinShare != null) {
                        popWinShare.dismiss();
                    }
                }
            }
        };

        popWinShare = new PopWinShare(getActivity(), paramOnClickListener, dip2px(getActivity(), 160.0f),
              dip2px(getActivity(), 160.0F));
        popWinShare.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange (View v, boolean hasFocus) {

                if (hasFocus == false) {
                    //取消popwindow
                    popWinShare.dismiss();
                }
            }
        });

        //使其聚集
        popWinShare.setFocusable(true);
        popWinShare.showAsDropDown(publish, 0, 0);

        popWinShare.update();
    }

    /**
     * Rounds to the nearest pixel: 160 dp at density 2.75 gives 160 × 2.75 + 0.5 = 440.5,
     * truncated to 440. If reading the density throws, density stays 1 and the dp value comes back
     * truncated, without rounding.
     */
    public static int dip2px (Context context, float dpValue) {
        float densityDpi = 1F;
        try {
            densityDpi = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * densityDpi + 0.5F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (dpValue * densityDpi);
    }

    /**
     * 广告页的信息获取和弹窗
     *
     * @param position 页签的位置 用来判断那个标签的数据
     */
    private void showAdvert (int position) {
        // Maps the tab index to an advert mark: recommend 1 gives 1, push-order 3 gives 2, and
        // activity 5 gives 5. Every other tab shows no advert.
        if (position == 1) {
            //推荐
            showAdvert.checkShowAdvertMark(1);
        } else if (position == 3) {
            //推单
            showAdvert.checkShowAdvertMark(2);
        } else if (position == 5) {
            //活动
            showAdvert.checkShowAdvertMark(5);
        }
    }

    /**
     * 设置当前页面切换监听
     *
     * @param mListener Listener 的回调
     */
    public void setHomeViewPagerListener (HomeViewPagerListener mListener) {
        // Only one listener is kept; a later call replaces it, and null stops the page callbacks.
        this.mListener = mListener;
    }

    /**
     * Converts the status bar height from pixels to dp: 66 px at density 2.75 gives 24 + 0.5 =
     * 24.5, truncated to 24. Cookies and web storage are cleared first. Then a JSON object with
     * the token, project id 1 and that height goes through XORUtils.encrypt and is Base64-encoded
     * without line breaks. The result is appended to the MallUtils base URL. Any failure is
     * printed and no page opens.
     */
    private void goMall () {
        //商城
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        final float density = getActivity().getResources().getDisplayMetrics().density;
        int result = (int) ((float) statusBarHeight / density + 0.5f);
        try {
            clearCookies();
            String token = SignOutUtil.getToken();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("projectId", 1);
            jsonObject.put("height", result);
            byte[] en = XORUtils.encrypt(jsonObject.toString().getBytes(), "MALL_XOR_KEY_PLACEHOLDER".getBytes());
            String encodeToString = android.util.Base64.encodeToString(en, android.util.Base64.NO_WRAP);
            String url = MallUtils.getUIR() + encodeToString;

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
     * Removes session and persistent cookies, then persists the change through flush on Lollipop
     * and later or a CookieSyncManager sync before it. WebStorage data is deleted as well.
     */
    public void clearCookies () {
        CookieSyncManager.createInstance(getActivity());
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
        //清除WebView存储
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so repeated calls do not leave older
     * dialogs showing; the field then refers to the newest one.
     */
    public void showLoadingDialog () {
        dismissLoadingDialog();
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog () {
        // Does nothing when no dialog has been created; the field still refers to the dismissed
        // dialog afterwards.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Set from the hot config reply when it carries a non-empty name; reset to empty at each
     * request.
     */
    private String hotConfigName = "";
    private OnSuccess hotConfigOnSuccess;

    /**
     * Disposes any earlier request object before replacing it. Both a fault and a reply rebuild
     * the pager through initViewPager, so the tabs appear whether or not the config loads. A
     * successful reply with a non-empty name first stores it in hotConfigName.
     */
    private void getHotConfig () {
        if (hotConfigOnSuccess != null)
            hotConfigOnSuccess.dispose();
        hotConfigName = "";
        hotConfigOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault (String httpThrowable) {
                initViewPager();

            }

            @Override
            public void onSuccess (String json) {
                NetJsonBean<HotConfigBean> netJsonBean = (NetJsonBean<HotConfigBean>) GsonTool.json2Bean(json,
                      new TypeToken<NetJsonBean<HotConfigBean>>() {
                      }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null && !TextUtils.isEmpty(netJsonBean.getData().getName())) {
                        hotConfigName = netJsonBean.getData().getName();
                    }
                }

                initViewPager();
            }

        });
        mAnchorImpl.getHotConfig(hotConfigOnSuccess);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Disposes the hot config request when the fragment itself is destroyed, later than the
        // view cleanup in onDestroyView.
        if (hotConfigOnSuccess != null)
            hotConfigOnSuccess.dispose();
    }
}
