/*
 * Builds the top section of a ranking screen: two rotating title tickers (football and
 * basketball), a three-tab pager of KingContinuityFragment pages, an image banner and a horizontal
 * list of users. Construction inflates the layout, binds views and click handlers, attaches the
 * list adapter and then fires three independent network requests whose OnSuccess callbacks fill
 * the banner, the tickers and the user list. The tab pager is only populated when the host calls
 * initViewPage with its fragment. The three callbacks are kept in fields so onDetachedFromWindow
 * can dispose them.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.utils.ListUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.DsInfoBean;
import com.ixvodor.live.modle.response.RecommendBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.EventPlanActivity;
import com.ixvodor.live.ui.activity.MyAttentionActivity;
import com.ixvodor.live.ui.activity.RankEventPlanActivity;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.fragment.KingContinuityFragment;
import com.ixvodor.live.ui.homepage.adapter.GoatListAdapter;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KingTopView extends LinearLayout implements View.OnClickListener {
    private ViewFlipper footballViewFlipper;
    private ViewFlipper basketballViewFlipper;
    /**
     * Stored as a FragmentActivity because it is used to start activities and as the animation and
     * view context; the constructor's Context must be a FragmentActivity or the cast in initView
     * throws ClassCastException.
     */
    private FragmentActivity context;
    private ConstraintLayout attentionCL;
    private ConstraintLayout planCL;
    private ViewPager continuity_vp;
    private TextView continuity;
    private TextView sevenDay;
    private TextView thirtyDay;
    /**
     * Pages of the tab pager, filled by initViewPage; position 0 is the continuity tab, 1 the
     * seven-day tab and 2 the thirty-day tab.
     */
    private List<KingContinuityFragment> fragments = new ArrayList<>();
    private CardView bannerCardView;
    private ConstraintLayout dahCL;
    private RecyclerView dSRv;
    private BannerMultipleTypesView banner;
    /**
     * Request paging for getDSUserList; nothing in this class changes either value, so it always
     * asks for page 1 with 10 entries.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private TextView more;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private GoatListAdapter goatListAdapter;
    /**
     * Shared by reference with goatListAdapter, so the list is edited in place and the adapter
     * only needs notifyDataSetChanged.
     */
    private List<DsInfoBean.ListBean> goatList = new ArrayList<>();
    private OnSuccess bannerImageOnSuccess;
    private OnSuccess onSuccess;
    private OnSuccess dsOnSuccess;


    public KingTopView(Context context) {
        super(context);
        initView(context);
    }

    public KingTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KingTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initAdapter must run before initData: the user-list callback calls
     * goatListAdapter.notifyDataSetChanged, which needs the adapter to exist.
     */
    public void initView(Context context) {
        this.context = (FragmentActivity) context;
        View.inflate(getContext(), R.layout.view_king_top, this);
        footballViewFlipper = findViewById(R.id.footballViewFlipper);
        basketballViewFlipper = findViewById(R.id.basketballViewFlipper);
        attentionCL = findViewById(R.id.attentionCL);
        planCL = findViewById(R.id.planCL);
        continuity_vp = findViewById(R.id.continuity_vp);
        continuity = findViewById(R.id.continuity);
        sevenDay = findViewById(R.id.sevenDay);
        thirtyDay = findViewById(R.id.thirtyDay);
        more = findViewById(R.id.more);
        dahCL = findViewById(R.id.dahCL);
        dSRv = findViewById(R.id.dSRv);
        banner = findViewById(R.id.banner);
        bannerCardView = findViewById(R.id.bannerCardView);

        footballViewFlipper.setOnClickListener(this);
        basketballViewFlipper.setOnClickListener(this);
        continuity.setOnClickListener(this);
        sevenDay.setOnClickListener(this);
        thirtyDay.setOnClickListener(this);
        attentionCL.setOnClickListener(this);
        planCL.setOnClickListener(this);
        more.setOnClickListener(this);
        initAdapter();
        initData();
    }

    /**
     * Fires the three requests without waiting on each other; results may arrive in any order
     * because each updates its own views.
     */
    public void initData() {
        getBannerImage();
        getRecommendList();
        getDSUserList();
    }

    /**
     * Rebuilds a ticker from scratch: existing children are removed and flipping stopped first, so
     * a repeated call replaces the titles rather than appending to them. Each title becomes a
     * single-line TextView ellipsized after 11 ems, and its id is stored as the view tag so
     * onClick can open the matching detail page. The ticker advances every 3000 ms.
     */
    public void initViewFlipper(ViewFlipper viewFlipper, List<RecommendBean.TitleInfo> data) {
        viewFlipper.setVisibility(VISIBLE);
        //设置进入动画
        viewFlipper.setInAnimation(context, R.anim.notice_in_vs);
        //设置动出画
        viewFlipper.setOutAnimation(context, R.anim.notice_out_vs);
        //设置时间
        viewFlipper.setFlipInterval(3000);

        viewFlipper.removeAllViews();
        viewFlipper.stopFlipping();
        for (RecommendBean.TitleInfo textView : data) {
            TextView textView1 = new TextView(context);
            textView1.setTextColor(Color.parseColor("#262626"));
            textView1.setTextSize(14);
            textView1.setSingleLine(true);
            textView1.setMaxLines(1);
            textView1.setMaxEms(11);
            textView1.setEllipsize(TextUtils.TruncateAt.END);
            textView1.setText(textView.getTitle());
            textView1.setTag(textView.getId());
            viewFlipper.addView(textView1);
        }
        viewFlipper.startFlipping();
    }

    /**
     * Must be called by the hosting fragment, since the pager uses that fragment's child
     * FragmentManager. Each call appends three pages to the fragments list, created with arguments
     * 1, 2 and 3 for positions 0, 1 and 2.
     */
    public void initViewPage(Fragment fragment) {
        fragments.add(KingContinuityFragment.instance(1));
        fragments.add(KingContinuityFragment.instance(2));
        fragments.add(KingContinuityFragment.instance(3));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state;
        // the others stay started.
        continuity_vp.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Keeps the tab styling in step when the user swipes, since swiping does not go through
        // onClick.
        continuity_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateUi(position);
            }
        });
    }

    /**
     * Highlights the selected tab by giving it the accent text color and a background image while
     * the other two get white text and a transparent background. The pager background changes
     * shape for the first tab only. Any position other than 0 or 1 is styled as the thirty-day
     * tab.
     */
    private void updateUi(int position) {
        if (position == 0) {
            continuity.setTextColor(Color.parseColor("#ff3441"));
            sevenDay.setTextColor(Color.parseColor("#ffffff"));
            thirtyDay.setTextColor(Color.parseColor("#ffffff"));

            continuity.setBackgroundResource(R.mipmap.king_left_bg);
            sevenDay.setBackgroundResource(R.color.transparent);
            thirtyDay.setBackgroundResource(R.color.transparent);
            continuity_vp.setBackgroundResource(R.drawable.shape_white_r10_left);
        } else if (position == 1) {
            continuity.setTextColor(Color.parseColor("#ffffff"));
            sevenDay.setTextColor(Color.parseColor("#ff3441"));
            thirtyDay.setTextColor(Color.parseColor("#ffffff"));

            continuity.setBackgroundResource(R.color.transparent);
            sevenDay.setBackgroundResource(R.mipmap.king_center_bg);
            thirtyDay.setBackgroundResource(R.color.transparent);
            continuity_vp.setBackgroundResource(R.drawable.shape_white_r10);
        } else {
            continuity.setTextColor(Color.parseColor("#ffffff"));
            sevenDay.setTextColor(Color.parseColor("#ffffff"));
            thirtyDay.setTextColor(Color.parseColor("#ff3441"));

            continuity.setBackgroundResource(R.color.transparent);
            sevenDay.setBackgroundResource(R.color.transparent);
            thirtyDay.setBackgroundResource(R.mipmap.king_center_bg);
            continuity_vp.setBackgroundResource(R.drawable.shape_white_r10);
        }
    }

    /**
     * Tab clicks restyle the tabs and then move the pager; setCurrentItem will also trigger
     * onPageSelected, which repeats the same styling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continuity:
                updateUi(0);
                continuity_vp.setCurrentItem(0);
                break;
            case R.id.sevenDay:
                updateUi(1);
                continuity_vp.setCurrentItem(1);
                break;
            case R.id.thirtyDay:
                updateUi(2);
                continuity_vp.setCurrentItem(2);
                break;
            case R.id.attentionCL:
                // The attention list needs a signed-in user; otherwise the login screen opens
                // instead.
                if (SignOutUtil.getIsLogin()) {
                    context.startActivity(new Intent(context, MyAttentionActivity.class));
                } else {
                    IntentStart.starLogin(context);
                }
                break;
            case R.id.planCL:
                context.startActivity(new Intent(context, EventPlanActivity.class));
                break;
            case R.id.more:
                context.startActivity(new Intent(context, RankEventPlanActivity.class));
                break;
            // Ticker taps open the detail page for the title currently shown. The tag is the
            // Integer stored by initViewFlipper, turned into a String id. The inner break leaves
            // the whole switch when the ticker has no children yet, for example before the
            // recommend request returns.
            case R.id.footballViewFlipper: {
                if (SignOutUtil.getIsLogin()) {
                    if (footballViewFlipper.getCurrentView() == null) {
                        break;
                    }
                    int text = (Integer) footballViewFlipper.getCurrentView().getTag();
                    NewPushOrderDetailsActivity.start(context, String.valueOf(text));
                } else {
                    IntentStart.starLogin(context);
                }
            }
            break;
            case R.id.basketballViewFlipper: {
                if (SignOutUtil.getIsLogin()) {
                    if (basketballViewFlipper.getCurrentView() == null) {
                        break;
                    }
                    int text = (Integer) basketballViewFlipper.getCurrentView().getTag();
                    NewPushOrderDetailsActivity.start(context, String.valueOf(text));
                } else {
                    IntentStart.starLogin(context);
                }
            }
            break;
        }
    }

    /**
     * 获取轮播图
     */
    private void getBannerImage() {
        // On success with a non-null image list the banner is shown or hidden by bannerViewInit; a
        // reply not marked successful shows its message as a toast, and so does a transport
        // failure.
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                Log.e("bannerImageOnSuccess", result + "");
                NetJsonBean<BannerImage> netJsonBeans = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (netJsonBeans.isSuccess()) {
                    if (netJsonBeans.getData() != null && netJsonBeans.getData().getWheelPlayImages() != null) {
                        bannerViewInit(netJsonBeans.getData().getWheelPlayImages());
                    }
                } else {
                    Toast.makeText(getContext(), netJsonBeans.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // 16 is passed as given to the banner request.
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 16);
    }

    /**
     * An empty list hides the whole card instead of showing an empty banner; otherwise the list is
     * handed to the banner and its indicator gravity is set.
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> imageList) {
        if (imageList.size() == 0) {
            bannerCardView.setVisibility(View.GONE);
        } else {
            bannerCardView.setVisibility(View.VISIBLE);
            banner.setBannerList(imageList);
            banner.setIndicatorGravity(1);
        }
    }

    /**
     * On success both tickers are rebuilt from the football and basketball title lists, after
     * which a MessageEvent with code 147 is posted on the default EventBus. A reply not marked
     * successful is passed to onFault, which does nothing here, so failures leave the tickers as
     * they were.
     */
    public void getRecommendList() {
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                NetJsonBean<RecommendBean> netJsonBeans = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<RecommendBean>>() {
                }.getType());
                if (netJsonBeans.isSuccess()) {
                    if (netJsonBeans.getData() != null) {
                        RecommendBean recommendBean = netJsonBeans.getData();
                        List<RecommendBean.TitleInfo> basketballList = recommendBean.getBasketballList();
                        List<RecommendBean.TitleInfo> footballList = recommendBean.getFootballList();
                        initViewFlipper(footballViewFlipper, footballList);
                        initViewFlipper(basketballViewFlipper, basketballList);

                        EventBus.getDefault().post(new MessageEvent(147));
                    }
                } else {
                    onFault(netJsonBeans.getMsg());
                }
            }

            @Override
            public void onFault(String errMsg) {
            }
        });
        mAnchorImpl.getRecommendList(onSuccess);
    }

    /**
     * Requests a single page of users of type 1 and replaces the whole list with the result.
     */
    public void getDSUserList() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pageNo", pageNumber);
        parameters.put("pageSize", pageSize);
        parameters.put("type", 1);
        dsOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                NetJsonBean<DsInfoBean> netJsonBeans = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<DsInfoBean>>() {
                }.getType());
                if (netJsonBeans.isSuccess()) {
                    if (netJsonBeans.getData() != null) {
                        DsInfoBean data = netJsonBeans.getData();

                        // Clear then addAll replaces rather than appends, so repeated calls do not
                        // duplicate entries.
                        goatList.clear();
                        goatList.addAll(data.getList());
                        goatListAdapter.notifyDataSetChanged();
                        // The user section is hidden when the returned list is empty and shown
                        // otherwise.
                        if (ListUtils.isEmpty(goatList)) {
                            dahCL.setVisibility(GONE);
                        } else {
                            dahCL.setVisibility(VISIBLE);
                        }
                    }
                } else {
                    onFault(netJsonBeans.getMsg());
                }
            }

            @Override
            public void onFault(String errMsg) {
            }
        });
        mAnchorImpl.getDSUserList(parameters, dsOnSuccess);
    }

    /**
     * Disposes each request callback once the view leaves the window. The null checks guard
     * against detachment before a callback field was assigned.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (dsOnSuccess != null) {
            dsOnSuccess.dispose();
        }

    }

    /**
     * The horizontal LinearLayoutManager lays out the users as a side-scrolling row.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        dSRv.setLayoutManager(manager);
        goatListAdapter = new GoatListAdapter(goatList);
        dSRv.setAdapter(goatListAdapter);
    }
}
