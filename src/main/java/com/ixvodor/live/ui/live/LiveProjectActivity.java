/*
 * Shows the signed-in user's own plans: a header with name, avatar, win rate, up to two labels and
 * recent results, then a paged history list loaded 20 at a time. Settled, reviewed plans can be
 * ticked, up to 6, and the picks are kept in the PlanImageManager singleton. Confirming renders
 * each picked plan into the alp_show_image panel, snapshots it, saves the bitmap as a png and
 * records the path in the manager. It then posts MessageEvent 159 and finishes. When the list
 * reloads, ticks are rebuilt from the saved image file names, and selectCount, pageNo and
 * pageCount tie paging and selection together.
 */
package com.ixvodor.live.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.manager.PlanImageManager;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorPlanCountInfoResp;
import com.ixvodor.live.modle.response.AnchorPlanListResp;
import com.ixvodor.live.modle.response.Plan;
import com.ixvodor.live.modle.response.RecentPlanResult;
import com.ixvodor.live.modle.response.WinLabel;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.adapter.LiveTenProjectRecordAdapter;
import com.ixvodor.live.ui.adapter.MyLiveProjectHistoryGameAdapter;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.TimeUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的方案列表
 * 并且可以编辑单转成图片
 */
public class LiveProjectActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Last count-info response; it stays null until the first successful load, and gotoUserInfo
     * does nothing while it is null.
     */
    private AnchorPlanCountInfoResp mAnchorPlanCountInfoResp;
    private AnchorPlanListResp mAnchorPlanListResp;
    /**
     * Total number of pages, derived from the server's count with a page size of 20. It stays 0
     * until the first list response, so load-more does nothing before then.
     */
    private int pageCount;
    TextView tv_name;
    TextView tv_win_rate;
    UserPhotoView iv_head;
    TextView tv_tag_1;
    TextView tv_tag_2;

    LinearLayout ll_plan_default;
    LinearLayout ll_anchor_video;
    LinearLayout ll_tag;

    RefreshLayout refreshLayout;
    TextView tv_no_data;

    RecyclerView rv_ten_record;
    RecyclerView rv_anchor_project_history;

    LinearLayout mWinRateLL;

    TextView alp_confirm;
    ConstraintLayout alp_show_image;
    TextView alp_typeName;
    TextView alp_planTime;
    ImageView leftIcon;
    ImageView rightIcon;
    TextView alp_result;
    ImageView alp_status_image;
    ImageView alp_showImageContent;
    TextView rightName;
    TextView leftName;
    TextView alp_vs;

    /**
     * Page last requested. Load-more raises it before sending the request, and restorePageNo
     * lowers it again if that request fails.
     */
    private int pageNo = 1;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Holds the user id; both requests send it as roomId.
     */
    private String mRoomId;

    /**
     * The same instance is handed to the record adapter, so it is refilled in place and never
     * reassigned.
     */
    private List<RecentPlanResult> mRecentPlanResultList = new ArrayList<>();
    private LiveTenProjectRecordAdapter mLiveTenProjectRecordAdapter;


    /**
     * Shared with adapter. Pages are appended to it in place, and the row and child click handlers
     * index into it by position.
     */
    private List<Plan> mPlanList = new ArrayList<>();
    private MyLiveProjectHistoryGameAdapter mLiveProjectHistoryGameAdapter;
    private BaseQuickAdapter<Plan, BaseViewHolder> adapter;
    /**
     * Set to this in onCreate; the list adapter uses it to look up status colours.
     */
    private Context context;
    /**
     * Number of plans currently ticked, checked against the limit of 6. Each list load resets it
     * to the number of saved images, each toggle raises or lowers it, and the reset button sets it
     * to 0.
     */
    private int selectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // White status bar with dark icons, with the content not fitted to the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_project;
    }

    @Override
    protected void init() {
        // Must be set before the requests below, since both send it as roomId.
        mRoomId = SignOutUtil.getUserId();
        // The adapters have to exist before initViewsData, because the response callbacks notify
        // them.
        initRecyclerView();
        initRefreshLayout();
        setTitle("我的推单");
        setTvRight("重置");
        // Opaque dark grey in ARGB form.
        mTvRight.setTextColor(0xff333333);
        initViewsData();
    }


    private void initViewsData() {
        // Going back to page 1 makes the list response replace mPlanList rather than append to it.
        pageNo = 1;
        getAnchorPlanCountInfo();
        getAnchorPlanList(pageNo,1);
    }

    /**
     * 方案动态
     */
    private void getAnchorPlanCountInfo() {
        mAnchorImpl.getAnchorPlanCountInfo(mRoomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The TypeToken keeps the generic NetJsonBean type, so Gson can build the data
                // object; a server-side failure shows its message in a toast.
                NetJsonBean<AnchorPlanCountInfoResp> netJsonBean = (NetJsonBean<AnchorPlanCountInfoResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AnchorPlanCountInfoResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    AnchorPlanCountInfoResp data = netJsonBean.getData();
                    initPlanCountInfo(data);
                } else {
                    Toast.makeText(LiveProjectActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(LiveProjectActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void initPlanCountInfo(AnchorPlanCountInfoResp response) {
        // A null payload leaves the header exactly as it was.
        if (response==null){
            return;
        }
        mAnchorPlanCountInfoResp=response;
        if (response.getAnchorInfo() != null) {
            String username = response.getAnchorInfo().getUsername();
            tv_name.setText(username);
            Integer winRate = response.getWinRate();
            // The win-rate row appears only from 50 up, so 50 shows "50%" while 49 or null hides
            // it. INVISIBLE keeps the row's space in the layout.
            if (winRate != null && winRate >= 50) {
                mWinRateLL.setVisibility(View.VISIBLE);
                tv_win_rate.setText(winRate + "%");
            } else {
                mWinRateLL.setVisibility(View.INVISIBLE);
            }
            iv_head.setPhotoData(response.getAnchorInfo().getAvatar(), response.getAnchorInfo().getIsKing());
        }
        List<WinLabel> winLabelList = response.getWinLabelList();
        // Only the first two labels are shown. tv_tag_2 is hidden first, so a single-label result
        // does not leave an earlier second tag on screen.
        if (winLabelList != null && winLabelList.size() > 0) {
            tv_tag_2.setVisibility(View.GONE);
            for (int i = 0; i < winLabelList.size(); i++) {
                if (i == 0) {
                    ll_tag.setVisibility(View.VISIBLE);
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_1.setText(winLabelList.get(i).getContent());
                } else if (i == 1) {
                    ll_tag.setVisibility(View.VISIBLE);
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_2.setText(winLabelList.get(i).getContent());
                }
            }
        }

        List<RecentPlanResult> recentPlanResultList = response.getRecentPlanResultList();
        if (recentPlanResultList != null && recentPlanResultList.size() > 0) {
            // Swaps the placeholder for the record strip, and refills the shared list in place so
            // the adapter sees the new items.
            ll_plan_default.setVisibility(View.GONE);
            ll_anchor_video.setVisibility(View.VISIBLE);
            mRecentPlanResultList.clear();
            mRecentPlanResultList.addAll(response.getRecentPlanResultList());
            mLiveTenProjectRecordAdapter.notifyDataSetChanged();
        }
    }


    //历史方案列表
    private void getAnchorPlanList(int pageNo,int historyMark) {
        // The pageNo parameter shadows the field, so the callbacks below see the page this request
        // was made for.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", mRoomId);
        params.put("pageNo", pageNo);
        // Must match the divisor in getPageCount, or load-more would stop early or ask for pages
        // that do not exist.
        params.put("pageSize", 20);
        params.put("historyMark", historyMark);
        params.put("searchDetail", true);
        mAnchorImpl.getAnchorPlanList(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<NetJsonBean<AnchorPlanListResp>>() {
                }.getType();
                NetJsonBean<AnchorPlanListResp> resp = (NetJsonBean<AnchorPlanListResp>) GsonTool.json2Bean(json, type);
                if (resp.isSuccess()) {
                    mAnchorPlanListResp = resp.getData();
                    int count = mAnchorPlanListResp.getCount();
                    // For example, a count of 45 gives 3 pages.
                    pageCount = getPageCount(count);
                    List<Plan> planList = mAnchorPlanListResp.getPlanList();
                    if (planList == null || planList.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                        rv_anchor_project_history.setVisibility(View.GONE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        rv_anchor_project_history.setVisibility(View.VISIBLE);
                        // Uses the request's page: page 1 replaces the list and later pages append
                        // to it.
                        if (pageNo <= 1) {
                            mPlanList.clear();
                        }
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    }
                    //选择中的图片
                    List<String> selectList = PlanImageManager.getInstance().getImageList();
                    selectCount = selectList.size();
                    for (Plan one : mPlanList) {
                        String planId = String.valueOf(one.getPlanId());
                        for (String s : selectList) {
                            if (isSavedImageOf(s, planId)) {
                                one.setSelect(true);
                                if (!isPlanAdded(one)) {
                                    PlanImageManager.getInstance().add(one);
                                }
                            }
                        }
                    }
                    // A full refresh, because both the rows and their select flags may have
                    // changed.
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the load-more increment so the same page can be requested again.
                    restorePageNo(pageNo);
                    Toast.makeText(LiveProjectActivity.this, resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                // A network failure is rolled back the same way as a server-side failure.
                restorePageNo(pageNo);
                Toast.makeText(LiveProjectActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void setListener() {
        // Tapping the avatar closes the screen (see onClick); the top-right text resets the
        // selection and alp_confirm saves the images.
        iv_head.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        alp_confirm.setOnClickListener(this);
    }
    //动态页
    public void gotoUserInfo() {
        // Before count info has loaded there is no page URL, so this does nothing.
        if (mAnchorPlanCountInfoResp==null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", mAnchorPlanCountInfoResp.getAnchorCenterH5PageUrl());
        // Opens the anchor centre page URL from the count response in HtmlActivity.
        IntentStart.star(this, HtmlActivity.class, bundle);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads both the header and page 1. The spinner is dismissed at once, without
                // waiting for the responses.
                initViewsData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the last known page has been requested, for example pageNo 3 with
                // pageCount 3. Before any list response pageCount is 0, so this always returns.
                if (pageCount <= pageNo) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNo++;
                getAnchorPlanList(pageNo,1);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        // Recent results scroll horizontally in their own strip, with nested scrolling off.
        mLiveTenProjectRecordAdapter = new LiveTenProjectRecordAdapter(this, mRecentPlanResultList);
        rv_ten_record.setNestedScrollingEnabled(false);
        rv_ten_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_ten_record.setAdapter(mLiveTenProjectRecordAdapter);

        // Backed by mPlanList itself, so adding to or clearing that list changes what the adapter
        // shows.
        adapter = new BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_my_project_history, mPlanList) {
            @Override
            protected void convert(BaseViewHolder helper, Plan projectHistoryBean) {
                String planStatus = projectHistoryBean.getPlanStatus();
                TextView tv_project_result = helper.getView(R.id.tv_project_result);
                // Maps the four known status strings to a label and colour.
                if ("win".equals(planStatus)) {
                    tv_project_result.setText("赢 W");
                    tv_project_result.setTextColor(context.getResources().getColor(R.color.c_FF3945));
                } else if ("lose".equals(planStatus)) {
                    tv_project_result.setText("输 L");
                    tv_project_result.setTextColor(context.getResources().getColor(R.color.c_3D3D3D));
                } else if ("draw".equals(planStatus)) {
                    tv_project_result.setText("平 D");
                    tv_project_result.setTextColor(context.getResources().getColor(R.color.c_009933));
                } else if ("processing".equals(planStatus)) {
                    tv_project_result.setText("进行中");
                    tv_project_result.setTextColor(context.getResources().getColor(R.color.c_49A3FF));
                }
                helper.setText(R.id.tv_project_time, TimeUtil.timestampToStr(projectHistoryBean.getPlanCreateTime()));
                helper.setText(R.id.tv_project_team, projectHistoryBean.getEventName());
                // Spaces are stripped from the plan text before it is shown.
                helper.setText(R.id.tv_project_recommend, projectHistoryBean.getPlanContent().replaceAll(" ", ""));

                Button planCheck = helper.getView(R.id.planCheck);
                planCheck.setSelected(projectHistoryBean.isSelect());
                // Registering both ids sends taps on the check button and on its surrounding area
                // to the child-click listener below.
                helper.addOnClickListener(R.id.planCheckLL,R.id.planCheck);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself opens the plan's detail screen by id.
                NewPushOrderDetailsActivity.start(LiveProjectActivity.this, String.valueOf(mPlanList.get(position).getPlanId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Plan item = (Plan) LiveProjectActivity.this.adapter.getItem(position);
                String planStatus = item.getPlanStatus();
                // These checks run before the toggle, so a plan still in progress, or one whose
                // review status is not 2, can be neither ticked nor unticked.
                if ("processing".equals(planStatus)){
                    ToastUtils.show(LiveProjectActivity.this,"晒单只能选择已结算的单");
                    return;
                }
                int expelExamineStatus = item.getExpelExamineStatus();
                if (expelExamineStatus!=2){
                    ToastUtils.show(LiveProjectActivity.this,"晒单只能选择已审核的单");
                    return;
                }
                switch (view.getId()) {
                    case R.id.planCheckLL:
                    case R.id.planCheck:
                        if (item.isSelect()){
                            selectCount--;
                            PlanImageManager.getInstance().remove(item);
                        }else {
                            // Unticking is always allowed. Ticking is refused once 6 are held:
                            // with selectCount at 6, a seventh tap only shows the toast.
                            if (selectCount >= 6) {
                                ToastUtils.show(context,"晒单最多只能选择6个");
                                return;
                            }
                            selectCount++;
                            PlanImageManager.getInstance().add(item);
                        }
                        // Flipped after the manager has been updated, and only this row is
                        // redrawn.
                        item.setSelect(!item.isSelect());
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        rv_anchor_project_history.setNestedScrollingEnabled(false);
        rv_anchor_project_history.setLayoutManager(new LinearLayoutManager(this));
        rv_anchor_project_history.setAdapter(adapter);
    }


    private int getPageCount(int alreadyCount) {
        // Ceiling division by the page size: 40 gives 2, 41 gives 3 and 0 gives 0.
        int pageCount = alreadyCount / 20;
        if (alreadyCount % 20 != 0) {
            pageCount++;
        }
        return pageCount;
    }

    private void restorePageNo(int failedPage) {
        // Rolls back only pages above 1, and only if no later page has been requested since. For
        // example, with pageNo at 3, a failed page 3 sets it to 2, while a failure on page 1
        // leaves it alone.
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    private boolean isSavedImageOf(String path, String planId) {
        // Matches names written by saveImage (planId, then the current millis, then ".png") using
        // only the part after the last slash. The length check stops one id from matching a longer
        // id it is a prefix of: for id 12 with a 13-digit stamp, 2+13+4 is 19, while a file for
        // plan 123 is 20 characters long.
        String name = path.substring(path.lastIndexOf('/') + 1);
        String stamp = String.valueOf(System.currentTimeMillis());
        return name.startsWith(planId) && name.length() == planId.length() + stamp.length() + ".png".length();
    }

    private boolean isPlanAdded(Plan plan) {
        // Ids are compared as strings, so the manager gets at most one entry per plan id from the
        // list reload.
        for (Plan added : PlanImageManager.getInstance().getPlanList()) {
            if (TextUtils.equals(String.valueOf(added.getPlanId()), String.valueOf(plan.getPlanId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_head == v.getId()){
            finish();
        }else if (R.id.tv_right == v.getId()){
            // Reset clears every select flag, the manager's plans and images, and the counter,
            // then posts the same event 159 that saveImage posts.
            for (Plan plan : mPlanList) {
                plan.setSelect(false);
            }
            PlanImageManager.getInstance().clearPlan();
            PlanImageManager.getInstance().clearImages();
            selectCount = 0;
            EventBus.getDefault().post(new MessageEvent(159));
            adapter.notifyDataSetChanged();
        }else if (R.id.alp_confirm == v.getId()){
            saveImage();
        }
    }

    private void saveImage() {
        // Clears earlier images first, so the manager ends up holding only the paths saved in this
        // run.
        PlanImageManager.getInstance().clearImages();
        List<Plan> planList = PlanImageManager.getInstance().getPlanList();
        for (Plan plan : planList) {
            Plan.PlanDetailsInfoBean bean = plan.getPlanDetailedInfo();
            alp_typeName.setText(bean.getLeagueMatch());
            alp_planTime.setText(bean.getStartTime());
            GlideUtil.setCircleImg(this,bean.getHomeTeamLogoUrl(),leftIcon);
            GlideUtil.setCircleImg(this,bean.getAwayTeamLogoUrl(),rightIcon);
            leftName.setText(bean.getHomeTeam());
            rightName.setText(bean.getAwayTeam());
            alp_result.setText(bean.getPlanContent());
            alp_vs.setText(bean.getHomeTeamScore() + "  :  "+bean.getAwayTeamScore());
            String planStatus = bean.getPlanStatus();
            // Any status other than win, lose or draw, such as processing, hides the status icon.
            alp_status_image.setVisibility(View.VISIBLE);
            if (TextUtils.equals(planStatus,"win")){
                alp_status_image.setImageResource(R.mipmap.win_icon);
            }else if (TextUtils.equals(planStatus,"lose")){
                alp_status_image.setImageResource(R.mipmap.lose_icon);
            }else if (TextUtils.equals(planStatus,"draw")){
                alp_status_image.setImageResource(R.mipmap.draw_icon);
            }else {
                alp_status_image.setVisibility(View.GONE);
            }
            // The one panel is refilled for each plan, so each snapshot has to be taken and saved
            // before the next pass of the loop overwrites its fields.
            Bitmap bitmap = copyByCanvas(alp_show_image);
            // This file name pattern, plan id followed by millis and ".png", is what
            // isSavedImageOf looks for when the list is loaded again.
            String imagePath = GlideUtil.saveImageToGallery(this, bitmap, String.valueOf(plan.getPlanId()) + System.currentTimeMillis() + ".png");

            LogUtils.voice_e("------------>>>> ImageUrl "+imagePath);
            PlanImageManager.getInstance().addImage(imagePath);
        }
        // Picked plans are dropped once their images are saved; only the image paths stay in the
        // manager.
        PlanImageManager.getInstance().clearPlan();
        EventBus.getDefault().post(new MessageEvent(159));
        finish();
    }
    //View截屏
    private Bitmap copyByCanvas(View view) {
        // Lays the view out again for the texts and status icon just set.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Keeps the panel's left, top and right edges but sets its height to the measured height.
        // The measure above uses the current width exactly and leaves the height unbounded.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        view.buildDrawingCache();
        // Renders the panel into its drawing cache and returns that bitmap.
        return view.getDrawingCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the picked plans are cleared on leaving, and saved image paths are kept. The next
        // visit then rebuilds ticks from those paths when the list loads.
        PlanImageManager.getInstance().clearPlan();
    }


}
