/*
 * Shows a user's monthly exchange summary, task lists and a short ranking, loaded through
 * AnchorImpl on resume, on pull-to-refresh and after a reward is claimed. Two pager pages, one per
 * month, each hold a RecyclerView. The selected index titlePosition plus one is the type sent to
 * get_exchange_main. The response, cached in exchangeCoreBean, drives the header, the four
 * category counts, the gift list and the category that currentExchangePosition names. Item taps go
 * through exchangeItemClick, which opens another screen or calls exchange_receive. Each request
 * kind keeps one OnSuccess field, disposed before replacement and in onDestroy.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.chatroom.CustomPagerAdapter;
import com.ixvodor.live.ui.moneychanger.adapter.ExchangeNumberAdapter;
import com.ixvodor.live.ui.moneychanger.adapter.ExchangeRewardAdapter;
import com.ixvodor.live.ui.moneychanger.adapter.ExclusiveRewardAdapter;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeCoreBean;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRankingBean;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRewardBean;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.ui.widget.WrapContentHeightViewPager;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are package-private and unannotated because the injector assigns them directly
 * by name, so renaming or retyping one means changing the injector too.
 */
public class ExchangeMainActivity extends BaseActivity {

    RelativeLayout titleLayout;
    ImageView backBtn;
    TextView titleText;
    ImageView menuBtn;
    SmartRefreshLayout refreshLayout;
    TextView explainBtn;
    TextView exchangeQuota;
    TextView exchangeBtn;
    TextView monthNumber;
    TextView totalNumber;
    TextView totalLottery;
    TabLayout tabLayout;
    LinearLayout firstExchangeLayout;
    TextView firstExchangeNumber;
    LinearLayout ExclusiveExchangeLayout;
    TextView ExclusiveExchangeNumber;
    LinearLayout MonthExchangeLayout;
    TextView MonthExchangeNumber;
    LinearLayout ExchangeRewardLayout;
    TextView ExchangeRewardNumber;
    WrapContentHeightViewPager viewPager;
    TextView exchangeRanking;
    RecyclerView rankingRv;
    TextView giftText;
    RecyclerView giftRv;

    private Context mContext;
    /**
     * The two page RecyclerViews, indexed by titlePosition; the list stays null until
     * getViewPagerViews runs during init.
     */
    private List<View> views;
    /**
     * Its length gives the tab count and the offscreen page limit; getViewPagerViews builds
     * exactly two pages to match.
     */
    private String[] titles = {"当月兑换任务", "上月兑换任务"};
    /**
     * The same list instances are handed to rankingAdapter and giftAdapter. Updates clear and
     * refill them in place and then notify the adapter, so these fields must never be reassigned.
     */
    private List<ExchangeRankingBean.ExchangeRankingList> rankingList = new ArrayList<>();
    private List<ExchangeRewardBean> giftList = new ArrayList<>();
    private ExchangeNumberAdapter rankingAdapter;
    private ExchangeRewardAdapter giftAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * One callback holder per request kind; each new request disposes the previous holder before
     * replacing it.
     */
    private OnSuccess exchangeOnSuccess;
    private OnSuccess rankingOnSuccess;
    private OnSuccess receiveOnSuccess;

    private int titlePosition = 0; //当前标题的子类型 0 当月兑换 1 上月兑换
    private int currentExchangePosition = 1; //当前子项 兑换类型 1 首次任务 2 专属奖励 3 月兑奖励 4 兑换奖励
    /**
     * Data from the latest main response. While it is null, changeExchangeList returns without
     * doing anything.
     */
    private ExchangeCoreBean exchangeCoreBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_main;
    }

    @Override
    protected void init() {
        // titleBar(titleLayout) needs the injected titleLayout, so binding must be done before
        // this call.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();
        // Must be set before initViewPager and initAdapter, which pass mContext to the pager
        // adapter, the RecyclerViews and the layout managers.
        mContext = this;
        initViewPager();
        initAdapter();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so coming back from the exchange, draw or
        // reward screens reloads the data. For example, with the second tab showing, titlePosition
        // is 1 and type 2 is requested.
        getExchangeMain(titlePosition + 1);
        exchangeRankingList();
    }

    private void initRefreshLayout() {
        // Fires the same two requests as onResume; each callback calls finishRefreshLayout, so the
        // spinner stops when whichever response arrives first.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getExchangeMain(titlePosition + 1);
            exchangeRankingList();
        });
    }

    private void initViewPager() {
        viewPager.setAdapter(new CustomPagerAdapter(mContext, getViewPagerViews(), titles));
        // With two titles, a limit of 2 keeps both pages alive, so the entries in views stay the
        // live RecyclerViews even while hidden.
        viewPager.setOffscreenPageLimit(titles.length);

        tabLayout.setupWithViewPager(viewPager);
        //设置页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                titlePosition = position;
                // Resets to the first category so that the new page's response, shown through
                // changeExchangeList(currentExchangePosition), opens on first tasks rather than on
                // the category chosen on the other page.
                currentExchangePosition = 1;
                getExchangeMain(position + 1);
                viewPager.resetHeight(position);
            }
        });
        // Sizes the pager for page 0 up front, because the page-change listener does not fire for
        // the starting page.
        viewPager.resetHeight(0);
    }

    private List<View> getViewPagerViews() {
        views = new ArrayList<>();
        // The count of 2 is fixed and must equal titles.length, since views.get(titlePosition) is
        // indexed by tab.
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = new RecyclerView(mContext);
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(manager);
            views.add(rv);
            // Registers each page with the custom pager under its index, the same index later
            // passed to resetHeight.
            viewPager.setViewForPosition(rv, i);
        }
        return views;
    }

    private void initAdapter() {
        LinearLayoutManager rankingManager = new LinearLayoutManager(mContext);
        rankingManager.setOrientation(LinearLayoutManager.VERTICAL);
        rankingRv.setLayoutManager(rankingManager);
        rankingAdapter = new ExchangeNumberAdapter(rankingList, mContext);
        rankingRv.setAdapter(rankingAdapter);
        // Shown while rankingList is empty, for example before the first ranking response arrives.
        rankingAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view_exchange, null));

        LinearLayoutManager giftManager = new LinearLayoutManager(mContext);
        giftManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftRv.setLayoutManager(giftManager);
        giftAdapter = new ExchangeRewardAdapter(giftList,1);
        giftRv.setAdapter(giftAdapter);
        // Only the receiveStatus child reacts. The position indexes giftList directly, because
        // that is the list the adapter displays.
        giftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeRewardBean item = giftList.get(position);
            if (view.getId() == R.id.receiveStatus) {
                exchangeItemClick(item);
            }
        });
    }

    /**
     * The order of checks matters, because taskStatus 2 wins over any type. An item with
     * taskStatus 2 and type 5 opens ExchangeCenterActivity rather than the reward screen. An item
     * with another status and type 3 falls through to exchange_receive.
     */
    private void exchangeItemClick(ExchangeRewardBean item) {
        if (item.getTaskStatus() == 2) {
            //跳转兑换中心
            IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
        } else if (item.getType() == 1 || item.getType() == 2) {
            //跳转抽奖
            Bundle bundle = new Bundle();
            bundle.putString("title", "抽奖");
            // Builds the draw page address by appending query parameters to LK_LUCK_DRAW.
            // Uri.Builder encodes each value, and taskId is turned into a string with + "".
            Uri.Builder uriBuilder = Uri.parse(WZConstants.LK_LUCK_DRAW).buildUpon();
            uriBuilder.appendQueryParameter("token", SignOutUtil.getToken());
            uriBuilder.appendQueryParameter("sourceFlag", "1");
            uriBuilder.appendQueryParameter("env", "pre");
            uriBuilder.appendQueryParameter("appId", "YOUR_APP_ID");
            uriBuilder.appendQueryParameter("loginSource", "1");
            uriBuilder.appendQueryParameter("taskId", item.getTaskId() + "");
            bundle.putString("url", uriBuilder.toString());
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        } else if (item.getType() == 5) {
            // The type 5 reward details travel as extras to ReceiveRewardActivity; when the user
            // returns, onResume reloads this screen.
            Intent intent = new Intent();
            intent.putExtra("taskId", item.getTaskId());
            intent.putExtra("image", item.getImage());
            intent.putExtra("reward", item.getReward());
            intent.putExtra("name", item.getName());
            intent.setClass(mContext, ReceiveRewardActivity.class);
            mContext.startActivity(intent);
        } else {
            //领取奖励
            exchange_receive(item.getTaskId());
        }
    }

    /**
     * Shared handler for every click listener the injector attaches; an id with no case here falls
     * through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.menuBtn:
                ExchangeMenuPopupWindow popupWindow = new ExchangeMenuPopupWindow(mContext);
                // Opens the menu below menuBtn, shifted 40dp left and 15dp up; dp2px keeps that
                // offset the same physical size on every screen density.
                popupWindow.showAsDropDown(menuBtn, -SizeUtils.dp2px(40f), -SizeUtils.dp2px(15f));
                break;
            case R.id.firstExchangeLayout:
                changeExchangeList(1);
                break;
            case R.id.ExclusiveExchangeLayout:
                changeExchangeList(2);
                break;
            case R.id.MonthExchangeLayout:
                changeExchangeList(3);
                break;
            case R.id.ExchangeRewardLayout:
                changeExchangeList(4);
                break;
            case R.id.exchangeBtn:
                IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
                break;
            case R.id.exchangeRanking:
                IntentStart.starLogin(mContext, ExchangeRankingListActivity.class);
                break;
        }
    }

    /**
     * type is titlePosition plus one, so 1 for the first tab and 2 for the second. Disposing the
     * earlier holder first means that switching tabs quickly leaves only the newest callback held.
     */
    private void getExchangeMain(int type) {
        if (exchangeOnSuccess != null) {
            exchangeOnSuccess.dispose();
        }
        exchangeOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String message) {
                finishRefreshLayout();
                NetJsonBean<ExchangeCoreBean> bean = GsonTool.json2Bean(message, new TypeToken<NetJsonBean<ExchangeCoreBean>>() {
                }.getType());
                // Stored before the success check, so a response without data sets the cache to
                // null, and category taps then do nothing until a later response fills it.
                exchangeCoreBean = bean.getData();
                if (bean.isSuccess() && exchangeCoreBean != null) {
                    showHeadData(exchangeCoreBean);
                    // Rebuilds the current page's list for the remembered category; it must follow
                    // the caching step because changeExchangeList reads exchangeCoreBean.
                    changeExchangeList(currentExchangePosition);
                    // Cleared first so that a response with no recommendations hides the section
                    // instead of leaving the previous gifts visible.
                    giftList.clear();
                    if (exchangeCoreBean.getGiftRecommend() != null && exchangeCoreBean.getGiftRecommend().size() > 0) {
                        giftList.addAll(exchangeCoreBean.getGiftRecommend());
                        giftText.setVisibility(View.VISIBLE);
                        giftRv.setVisibility(View.VISIBLE);
                    } else {
                        giftText.setVisibility(View.GONE);
                        giftRv.setVisibility(View.GONE);
                    }
                    giftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String message) {
                finishRefreshLayout();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.get_exchange_main(type, exchangeOnSuccess);
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void showHeadData(ExchangeCoreBean exchangeCoreBean) {
        // The quota is a plain number. Each of the other three lines is a label plus a number, and
        // SpanUtils applies setForegroundColor to the last appended span, so only the number is
        // colored #FF1414.
        exchangeQuota.setText(exchangeCoreBean.getMonthExchangeQuota() + "");
        SpanUtils.with(monthNumber).append("月兑换次数: ").append(exchangeCoreBean.getMonthExchangeCount() + "").setForegroundColor(Color.parseColor("#FF1414")).create();
        SpanUtils.with(totalNumber).append("月累计获得钻石: ").append(exchangeCoreBean.getMonthSumQemstone() + "").setForegroundColor(Color.parseColor("#FF1414")).create();
        SpanUtils.with(totalLottery).append("月累计奖券: ").append(exchangeCoreBean.getMonthSumLottery() + "").setForegroundColor(Color.parseColor("#FF1414")).create();
    }

    //type 1 首次任务 2 专属奖励 3 月兑奖励 4 兑换奖励
    private void changeExchangeList(int type) {
        // Returns before currentExchangePosition is updated, so a category tap before the first
        // response is dropped entirely.
        if (exchangeCoreBean == null) return;
        currentExchangePosition = type;

        // The new list goes into the page currently shown; the other page keeps whatever adapter
        // it already had.
        RecyclerView recyclerView = (RecyclerView) views.get(titlePosition);

        // All four counts are refreshed on every call, whichever type is chosen.
        firstExchangeNumber.setText(exchangeCoreBean.getFirstExchangeList().size() + "");
        ExclusiveExchangeNumber.setText(ListUtil.getSize(exchangeCoreBean.getExclusiveRewardList()) + "");
        MonthExchangeNumber.setText(exchangeCoreBean.getMonthExchangeList().size() + "");
        ExchangeRewardNumber.setText(exchangeCoreBean.getExchangeRewardList().size() + "");

        ExchangeRewardAdapter adapter = null;
        ExclusiveRewardAdapter exclusiveRewardAdapter = null;
        // A new empty view is inflated on each call because every call creates a new adapter, and
        // a view can be attached to only one parent.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_exchange, null);
        TextView emptyText = emptyView.findViewById(R.id.emptyText);
        emptyText.setText("暂无兑换任务");
        // Type 2 uses ExclusiveRewardAdapter, so the plain adapter stays null in that branch and
        // is used only for types 1, 3 and 4.
        if (type == 2) {
            exclusiveRewardAdapter = new ExclusiveRewardAdapter(null);
            exclusiveRewardAdapter.setEmptyView(emptyView);
            exclusiveRewardAdapter.setOnChildItemChildClickListener((adapter1, view, position) -> {
                ExchangeRewardBean item = (ExchangeRewardBean) adapter1.getData().get(position);
                if (view.getId() == R.id.receiveStatus) {
                    // exclusiveType 1 needs getKing equal to "1", and any other exclusiveType
                    // needs getCircleOwner equal to "1". Because the code uses "1".equals, a null
                    // value counts as not granted. When the check fails, a toast is shown and
                    // exchangeItemClick is not reached.
                    if (item.getExclusiveType() == 1) {  //1 多球号
                        if (!"1".equals(exchangeCoreBean.getKing())) {
                            ToastUtils.showShort("请联系小助手申请多球号/圈主");
                            return;
                        }
                    } else {
                        if (!"1".equals(exchangeCoreBean.getCircleOwner())) {
                            ToastUtils.showShort("请联系小助手申请多球号/圈主");
                            return;
                        }
                    }
                    exchangeItemClick(item);
                }
            });
            recyclerView.setAdapter(exclusiveRewardAdapter);
        } else {
            // A fresh adapter starts with null data on every call and is filled by setNewData
            // below.
            adapter = new ExchangeRewardAdapter(null,0);
            adapter.setEmptyView(emptyView);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                ExchangeRewardBean item = (ExchangeRewardBean) adapter1.getData().get(position);
                if (view.getId() == R.id.receiveStatus) {
                    exchangeItemClick(item);
                }
            });
            // Passes the category and the month type; for example, category 3 on the second page
            // gives setType(3, 2).
            adapter.setType(type, titlePosition + 1);
            recyclerView.setAdapter(adapter);
        }

        if (type == 1) {
            adapter.setNewData(exchangeCoreBean.getFirstExchangeList());
            firstExchangeLayout.setSelected(true);
            ExclusiveExchangeLayout.setSelected(false);
            MonthExchangeLayout.setSelected(false);
            ExchangeRewardLayout.setSelected(false);
            // The footer is added only for a non-empty list, and the exclusive branch never adds
            // one.
            addListFooterView(adapter, exchangeCoreBean.getFirstExchangeList().size());
        } else if (type == 2) {
            exclusiveRewardAdapter.setNewData(exchangeCoreBean.getExclusiveRewardItemList());
            firstExchangeLayout.setSelected(false);
            ExclusiveExchangeLayout.setSelected(true);
            MonthExchangeLayout.setSelected(false);
            ExchangeRewardLayout.setSelected(false);
        } else if (type == 3) {
            adapter.setNewData(exchangeCoreBean.getMonthExchangeList());
            firstExchangeLayout.setSelected(false);
            ExclusiveExchangeLayout.setSelected(false);
            MonthExchangeLayout.setSelected(true);
            ExchangeRewardLayout.setSelected(false);
            addListFooterView(adapter, exchangeCoreBean.getMonthExchangeList().size());
        } else if (type == 4) {
            adapter.setNewData(exchangeCoreBean.getExchangeRewardList());
            firstExchangeLayout.setSelected(false);
            ExclusiveExchangeLayout.setSelected(false);
            MonthExchangeLayout.setSelected(false);
            ExchangeRewardLayout.setSelected(true);
            addListFooterView(adapter, exchangeCoreBean.getExchangeRewardList().size());
        }
    }

    /**
     * With a size of 0 no footer is added, so the adapter's empty view appears on its own.
     */
    private void addListFooterView(ExchangeRewardAdapter adapter, int size) {
        if (size > 0) {
            adapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.exchange_footer_text, null));
        }
    }

    /**
     * Asks for a five-row preview from page 1 only; the full ranking opens through the
     * exchangeRanking button.
     */
    private void exchangeRankingList() {
        if (rankingOnSuccess != null) {
            rankingOnSuccess.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("queryType", 1);
        params.put("pageNo", 1); //当前页数
        params.put("pageSize", 5); //每页展示数目
        rankingOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String message) {
                finishRefreshLayout();
                NetJsonBean<ExchangeRankingBean> bean = GsonTool.json2Bean(message, new TypeToken<NetJsonBean<ExchangeRankingBean>>() {
                }.getType());
                // The rows are replaced only for a successful response with a non-null list;
                // otherwise the previous rows stay.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getList() != null) {
                    rankingList.clear();
                    rankingList.addAll(bean.getData().getList());
                    rankingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String message) {
                finishRefreshLayout();
            }
        });
        mAnchorImpl.exchange_ranking_list(params, rankingOnSuccess);
    }

    private void exchange_receive(int taskId) {
        if (receiveOnSuccess != null) {
            receiveOnSuccess.dispose();
        }
        // Both callbacks dismiss this dialog, so it stays up for exactly the length of the
        // request.
        showLoadingDialog();
        receiveOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String message) {
                dismissLoadingDialog();

                NetJsonBean<Object> bean = GsonTool.json2Bean(message, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // After a successful claim, both the current page's data and the ranking are
                // reloaded. A non-success response only closes the dialog, without any message.
                if (bean.isSuccess()) {
                    getExchangeMain(titlePosition + 1);
                    exchangeRankingList();
                }

            }

            @Override
            public void onFault(String message) {
                dismissLoadingDialog();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.exchange_receive(taskId, 0, receiveOnSuccess);
    }

    /**
     * Disposes every held callback so that none outlives the screen; the fields themselves are not
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exchangeOnSuccess != null) {
            exchangeOnSuccess.dispose();
        }
        if (rankingOnSuccess != null) {
            rankingOnSuccess.dispose();
        }
        if (receiveOnSuccess != null) {
            receiveOnSuccess.dispose();
        }
    }
}
