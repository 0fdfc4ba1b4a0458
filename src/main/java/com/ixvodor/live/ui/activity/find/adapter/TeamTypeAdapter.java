/*
 * Draws one league tab showing its name, with the row's selected state and the visibility of
 * selectMark both driven by the league's isSelected flag.
 */
package com.ixvodor.live.ui.activity.find.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LeagueListBean;

import java.util.List;

public class TeamTypeAdapter extends BaseQuickAdapter<LeagueListBean, BaseViewHolder> {

    public TeamTypeAdapter(List<LeagueListBean> data) {
        super(R.layout.item_team_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueListBean item) {
        helper.setText(R.id.leagueName, item.getLeagueName());
        helper.getView(R.id.teamTypeLayout).setSelected(item.isSelected());
        // Passing true to setGone shows the mark, so only the selected league displays it.
        helper.setGone(R.id.selectMark, item.isSelected());

    }


}
