/*
 * Binds one row per league, each holding a three-column grid of that league's teams drawn by a
 * nested TeamInfoListAdapter. The sourcePage value is passed to every nested adapter and decides
 * what a tap does. On page 2 a tap flips the tapped team's selection in every league and redraws
 * all rows. On any other page the team is handed to the registered listener.
 */
package com.ixvodor.live.ui.activity.find.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LeagueListBean;
import com.ixvodor.live.modle.TeamBean;

import java.util.List;

/**
 * 关注球队列表
 */
public class TeamFollowListAdapter extends BaseQuickAdapter<LeagueListBean, BaseViewHolder> {


    private TeamFollowListAdapterListener mListener;

    /**
     * Copied into each nested adapter only when its row is bound, so rows already on screen keep
     * the old value until their next bind.
     */
    private int sourcePage;


    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    public TeamFollowListAdapter(List<LeagueListBean> data) {
        super(R.layout.item_team_follow_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueListBean item) {
        helper.setText(R.id.teamType, item.getLeagueName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        TeamInfoListAdapter teamInfoListAdapter;
        // A recycled row already owns its grid and adapter, so only a fresh row gets a layout
        // manager and adapter; a reused one just takes this league's list through setNewData.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            teamInfoListAdapter = new TeamInfoListAdapter(item.getList());
            teamInfoListAdapter.setSourcePage(sourcePage);
            recyclerView.setAdapter(teamInfoListAdapter);
        } else {
            teamInfoListAdapter = (TeamInfoListAdapter) recyclerView.getAdapter();
            teamInfoListAdapter.setSourcePage(sourcePage);
            teamInfoListAdapter.setNewData(item.getList());
        }
        // Set on every bind so the click captures the current item, and position indexes this
        // league's own team list.
        teamInfoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamBean team = item.getList().get(position);
            if (sourcePage == 2) {
                // 同一球队可能出现在多个联赛中，统一切换选中状态
                boolean isSelected = !team.isSelected();
                // If team 7 sits in two leagues, tapping it in either flips both copies, and
                // notifyDataSetChanged rebinds every row so all grids show the change.
                for (LeagueListBean leagueListBean : getData()) {
                    for (TeamBean teamBean : leagueListBean.getList()) {
                        if (teamBean.getLeagueTeamId() == team.getLeagueTeamId()) {
                            teamBean.setSelected(isSelected);
                        }
                    }
                }
                notifyDataSetChanged();
            } else{
                if (mListener != null) {
                    mListener.onItemClick(team);
                }
            }

        });
    }

    public void setTeamFollowListAdapterListener(TeamFollowListAdapterListener listener) {
        mListener = listener;
    }

    public interface TeamFollowListAdapterListener {
        void onItemClick(TeamBean item);
    }


}
