/*
 * Shows the user's home team and followed leagues, and leads to the screens that change them. init
 * styles the status bar, registers with EventBus and loads the follow list. The same load runs
 * again on pull-to-refresh, when the embedded TeamListView asks for it, when the activity gets a
 * new intent, and when the home-team dialog reports back. Each load disposes the previous
 * OnSuccess before creating a new one, and onDestroy disposes the last one and unregisters. The
 * response switches between the home-team card and a set-up prompt, and between the league list
 * and a follow prompt.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.FollowTeamListBean;
import com.ixvodor.live.modle.LeagueListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamFollowActivity extends BaseActivity {
    /**
     * Assigned by the generated injector; each stays null until inject runs and becomes null again
     * after reset.
     */
    ImageView backBtn;
    TextView titleText;
    SmartRefreshLayout refreshLayout;
    RelativeLayout homeTeamLayout;
    ImageView teamLogo;
    TextView teamName;
    TextView setUpHomeTeam;
    TeamListView teamListView;
    LinearLayout followLayout;


    /**
     * Always this activity; used for toasts, image loading and, after a cast, the fragment
     * manager.
     */
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Callback of the latest follow-list request, kept so the next request or onDestroy can
     * dispose it.
     */
    private OnSuccess followTeamListOnSuccess;
    /**
     * Filled from the last successful response and handed to TeamSetUpDialog on tap; it can be
     * null or have id 0 when no home team is set.
     */
    private TeamBean hostTeamBean;//主队数据

    @Override
    protected void init() {
        mContext = this;
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        titleText.setText("我的关注");
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getFollowTeamList();
        // The lambda parameter hides the field of the same name; a pull reloads the whole follow
        // list, not just one part.
        refreshLayout.setOnRefreshListener(refreshLayout -> getFollowTeamList());
        teamListView.setTeamListViewListener(this::getFollowTeamList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Bringing the activity back with a new intent reloads the list.
        getFollowTeamList();
    }

    /**
     * 获取关注列表
     */
    private void getFollowTeamList() {
        // The earlier callback is disposed before being replaced, so each load leaves only one
        // live OnSuccess in the field.
        if (followTeamListOnSuccess != null) {
            followTeamListOnSuccess.dispose();
        }
        followTeamListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The spinner stops before parsing, so it also stops when the body reports failure
                // or carries no data.
                refreshLayout.finishRefresh();
                NetJsonBean<FollowTeamListBean> jsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<FollowTeamListBean>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    if (jsonBean.getData() != null) {
                        hostTeamBean = jsonBean.getData().getHostTeam();
                        // An id of 0 counts the same as a missing home team, so the set-up prompt
                        // shows instead of the card.
                        if (hostTeamBean != null && hostTeamBean.getId() != 0) {
                            homeTeamLayout.setVisibility(View.VISIBLE);
                            setUpHomeTeam.setVisibility(View.GONE);
                            GlideUtil.setImg(mContext, hostTeamBean.getTeamLogo(), teamLogo, R.mipmap.icon_avatar);
                            teamName.setText(hostTeamBean.getTeam());
                        } else {
                            homeTeamLayout.setVisibility(View.GONE);
                            setUpHomeTeam.setVisibility(View.VISIBLE);
                        }
                        List<LeagueListBean> leagueList = jsonBean.getData().getLeagueList();
                        // A null or empty league list hides the list and shows followLayout, whose
                        // tap leads to TeamListActivity.
                        if (leagueList != null && leagueList.size() > 0) {
                            teamListView.setVisibility(View.VISIBLE);
                            followLayout.setVisibility(View.GONE);
                            // This screen passes mode 1; TeamListActivity passes 2 to the same
                            // view.
                            teamListView.setTeamListData(1, leagueList);
                        } else {
                            teamListView.setVisibility(View.GONE);
                            followLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                // On failure the spinner stops and the error text is toasted; the views keep
                // whatever the last success showed.
                refreshLayout.finishRefresh();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getFollowTeamList(followTeamListOnSuccess);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_follow;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.homeTeamLayout:
                // The dialog gets the home team from the last successful load; once it reports
                // back through its listener, the follow list is reloaded.
                TeamSetUpDialog setUpDialog = TeamSetUpDialog.newInstance(hostTeamBean);
                setUpDialog.setTeamSetUpDialogListener(this::getFollowTeamList);
                // mContext is this activity, cast to reach its support fragment manager.
                setUpDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "teamSetUpDialog");
                break;
            case R.id.setUpHomeTeam:
            // The set-up prompt and the empty-follow prompt both open TeamListActivity.
            case R.id.followLayout:
                IntentStart.starLogin(mContext, TeamListActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the pending callback from reaching views the injector may already
        // have cleared.
        if (followTeamListOnSuccess != null) {
            followTeamListOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
