/*
 * Shows leagues in a left list (teamTypeRv) and rows of their teams in a right list (teamRv), with
 * both lists built from the same mTeamList so a league's index is also its row index on the right.
 * Tapping a league smooth-scrolls the right list to that index. When a manual scroll of the right
 * list stops, the league at the first visible row is highlighted. setTeamListData supplies the
 * data and a sourcePage that decides what the bottom button does. Tapping a team opens
 * TeamSetUpDialog, whose completion is passed on through TeamListViewListener.onRefreshData, and
 * the pending follow request is disposed on detach.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LeagueListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.find.adapter.TeamFollowListAdapter;
import com.ixvodor.live.ui.activity.find.adapter.TeamTypeAdapter;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * *description:设置球队布局
 */
public class TeamListView extends RelativeLayout implements LifecycleObserver {

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private TeamTypeAdapter teamTypeAdapter;
    private TeamFollowListAdapter teamFollowListAdapter;

    /**
     * Refilled in place with clear and addAll, never reassigned, so the object handed to both
     * adapters in initAdapter stays the one this view edits and notifies about.
     */
    private List<LeagueListBean> mTeamList = new ArrayList<>();

    private RecyclerView teamTypeRv, teamRv;
    private TextView submitBtn;

    private Context mContext;
    /**
     * Set by a league tap so that the idle state ending the programmatic scroll does not re-select
     * a league from the first visible row and override the one the user tapped.
     */
    private boolean isClickTeamType = false;
    private LinearLayoutManager followListLm;
    /**
     * 1 makes the button pass TeamListActivity to IntentStart.starLogin; any other value makes it
     * send the selected teams, and 2 also preselects teams in setTeamListData.
     */
    private int sourcePage;
    private OnSuccess attentionTeamOnSuccess;

    public TeamListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TeamListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 0 means no sportType parameter is added to the follow request.
     */
    private int sportType = 0;
    public void setSportType(int type){
        this.sportType = type;
    }

    /**
     * A null list keeps the current data and only updates sourcePage and the button text. A
     * non-empty list always starts with its first league highlighted. With sourcePage 2, every
     * team whose hostTeam is not -1 starts selected, so a team with hostTeam 0 is preselected too.
     */
    public void setTeamListData(int sourcePage,List<LeagueListBean> list) {
        this.sourcePage = sourcePage;
        if (list != null) {
            mTeamList.clear();
            mTeamList.addAll(list);
            if(mTeamList.size() > 0){
                mTeamList.get(0).setSelected(true);
                if(sourcePage == 2){
                    for (LeagueListBean bean:mTeamList) {
                        for(TeamBean tBean:bean.getList()){
                            if(tBean.getHostTeam() != -1)
                                tBean.setSelected(true);
                        }
                    }
                }
            }
            teamTypeAdapter.notifyDataSetChanged();
            teamFollowListAdapter.setSourcePage(sourcePage);
            teamFollowListAdapter.notifyDataSetChanged();
        }
        submitBtn.setText(sourcePage == 1? "关注更多" : "选好了");
    }

    /**
     * Updated by onScrolled on every scroll of the right list and read when that list becomes
     * idle; both start at 0.
     */
    private int firstVisibleItem,lastVisibleItem;
    private void initView() {
        // Inflates into this view itself, which must happen before the findViewById calls and
        // before initAdapter, since that method uses the two RecyclerViews.
        LayoutInflater.from(mContext).inflate(R.layout.view_team_list, this);
        teamTypeRv = findViewById(R.id.teamTypeRv);
        teamRv = findViewById(R.id.teamRv);
        submitBtn = findViewById(R.id.submitBtn);

        initAdapter();

        submitBtn.setOnClickListener((v) -> {
            if(sourcePage == 1){
                IntentStart.starLogin(mContext, TeamListActivity.class);
            }else {
                // Joins the ids with a trailing comma, e.g. selected teams 3 and 7 give "3,7,";
                // with nothing selected the string stays empty and only a toast is shown.
                StringBuilder leagueTeamIds = new StringBuilder();
                for (LeagueListBean item:mTeamList) {
                    for (TeamBean bean:item.getList()) {
                        if(bean.isSelected()){
                            leagueTeamIds.append(bean.getLeagueTeamId()).append(",");
                        }
                    }
                }
                if(TextUtils.isEmpty(leagueTeamIds.toString())){
                    ToastUtils.showShort("请选择要关注的球队");
                }else {
                    //去关注
                    attentionTeam(leagueTeamIds.toString());
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager teamLm = new LinearLayoutManager(mContext);
        teamLm.setOrientation(RecyclerView.VERTICAL);
        teamTypeRv.setLayoutManager(teamLm);
        teamTypeAdapter = new TeamTypeAdapter(mTeamList);
        teamTypeRv.setAdapter(teamTypeAdapter);
        // Selects exactly one league, then scrolls the right list to the same index, relying on
        // both lists sharing mTeamList order.
        teamTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (LeagueListBean item:mTeamList) {
                item.setSelected(false);
            }
            mTeamList.get(position).setSelected(true);
            isClickTeamType = true;
            LinearSmoothScroller linearSmoothScroller=new TopSmoothScroller(mContext);
            linearSmoothScroller.setTargetPosition(position);
            teamTypeAdapter.notifyDataSetChanged();
            followListLm.startSmoothScroll(linearSmoothScroller);
        });

        followListLm = new LinearLayoutManager(mContext);
        followListLm.setOrientation(RecyclerView.VERTICAL);
        teamRv.setLayoutManager(followListLm);
        teamFollowListAdapter = new TeamFollowListAdapter(mTeamList);
        teamRv.setAdapter(teamFollowListAdapter);

        // A footer one screen tall gives the list enough room below its last row for even the last
        // league to be scrolled up to the top, so the scroll target can become the first visible
        // row.
        View divView = new View(getContext());
        divView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(mContext)));
        teamFollowListAdapter.addFooterView(divView);

        // The cast requires this view to be created with a FragmentActivity context, otherwise
        // showing the dialog throws ClassCastException.
        teamFollowListAdapter.setTeamFollowListAdapterListener(bean -> {
            TeamSetUpDialog dialog = TeamSetUpDialog.newInstance(bean);
            dialog.setTeamSetUpDialogListener(() -> {
                if(mListener != null){ mListener.onRefreshData(); }
            });
            dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),"teamSetUpDialog");
        });

        teamRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        System.out.println("firstVisibleItem" + firstVisibleItem + "---" + "lastVisibleItem" + lastVisibleItem);
                        // The footer row has position mTeamList.size(), so the size check keeps it
                        // from being used as a league index; -1 means no visible row.
                        if (firstVisibleItem != -1 && lastVisibleItem != -1 && firstVisibleItem < mTeamList.size()) {
                            if (!isClickTeamType) {
                                for (LeagueListBean bean : mTeamList) {
                                    bean.setSelected(false);
                                }
                                mTeamList.get(firstVisibleItem).setSelected(true);
                                teamTypeAdapter.notifyDataSetChanged();
                            }
                            // Cleared after every valid idle state, so only the first stop after a
                            // league tap is skipped.
                            isClickTeamType = false;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //记录第一个和最后一个可见的ITEM
                if (followListLm != null) {
                    firstVisibleItem = followListLm.findFirstVisibleItemPosition();
                    lastVisibleItem = followListLm.findLastVisibleItemPosition();
                }
            }
        });
    }

    /**
     * True only when the view's whole height is on screen, i.e. its local visible rect runs from 0
     * to getHeight().
     */
    private boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top == 0 && rect.bottom == view.getHeight();
    }

    /**
     * 关注球队
     * leagueTeamIds:需要操作的球队IDs，多个用英文逗号分隔
     */
    private void attentionTeam(String leagueTeamIds){
        // Disposes the previous request's OnSuccess before replacing it, so repeated button taps
        // keep only the latest one in the field.
        if(attentionTeamOnSuccess != null){
            attentionTeamOnSuccess.dispose();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // This view always sends type 1 with a comma-separated id list, while TeamSetUpDialog
        // calls the same AnchorImpl.attentionTeam with type 0 and a single id.
        paramsMap.put("type", 1);
        paramsMap.put("leagueTeamIds", leagueTeamIds);
        if (sportType != 0) {
            paramsMap.put("sportType", sportType);
        }

        attentionTeamOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // On a successful response, posts MessageEvent(135) and passes TeamFollowActivity
                // to IntentStart.starLogin; an unsuccessful response shows nothing.
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Object>>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(135));
                    IntentStart.starLogin(mContext, TeamFollowActivity.class);
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext,errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.attentionTeam(paramsMap, attentionTeamOnSuccess);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the follow request when the view leaves the window so its callback is not kept
        // beyond this view.
        if(attentionTeamOnSuccess != null) attentionTeamOnSuccess.dispose();
    }

    /**
     * Implemented by the host to reload data after TeamSetUpDialog reports a completed change.
     */
    public interface TeamListViewListener{
        void onRefreshData();
    }

    private TeamListViewListener mListener;
    public void setTeamListViewListener(TeamListViewListener listener){
        this.mListener = listener;
    }


    /**
     * These hooks run only if this view is added as an observer to a Lifecycle; every body here is
     * empty, so they change nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

}
