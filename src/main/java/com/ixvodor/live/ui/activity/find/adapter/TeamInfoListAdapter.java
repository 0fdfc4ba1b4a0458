/*
 * Draws one team cell with logo, name, a state-driven background and a follow mark whose handling
 * depends on sourcePage.
 */
package com.ixvodor.live.ui.activity.find.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class TeamInfoListAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {

    private int sourcePage;

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    public TeamInfoListAdapter(List<TeamBean> data) {
        super(R.layout.item_team_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        // On page 1 the background follows getHostTeam, with 1 giving team_l_bg and any other
        // value team_d_bg, and the follow mark is hidden. On other pages the mark is shown, and
        // both the background and the mark's selected state follow isSelected, which
        // TeamFollowListAdapter toggles on page 2.
        if (sourcePage == 1) {
            if (item.getHostTeam() == 1) {
                helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_l_bg);
            } else {
                helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_d_bg);
            }
            helper.setGone(R.id.followMark, false);
        } else {
            helper.setGone(R.id.followMark, true);
            if (item.isSelected()) {
                helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_l_bg);
                helper.getView(R.id.followMark).setSelected(true);
            } else {
                helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_d_bg);
                helper.getView(R.id.followMark).setSelected(false);
            }

        }

        // icon_avatar is the placeholder handed to GlideUtil while the logo loads.
        GlideUtil.setImg(mContext, item.getTeamLogo(), helper.getView(R.id.teamLogo), R.mipmap.icon_avatar);
        helper.setText(R.id.teamName, item.getTeam());
    }


}
