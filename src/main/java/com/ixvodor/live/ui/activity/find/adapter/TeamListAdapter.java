/*
 * Draws one team row whose background color and logo frame follow the team's selected flag, and
 * loads its logo.
 */
package com.ixvodor.live.ui.activity.find.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class TeamListAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {

    public TeamListAdapter(List<TeamBean> data) {
        super(R.layout.item_team_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        if (item.isSelected()) {
            helper.getView(R.id.teamLayout).setBackgroundColor(Color.parseColor("#F6F7F9"));
            helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_l_bg);
        } else {
            helper.getView(R.id.teamLayout).setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.getView(R.id.teamLogoLayout).setBackgroundResource(R.mipmap.team_d_bg);
        }
        // The logo field may hold the marker text SetHomeTeamLogo instead of an image address. In
        // that case the bundled default_home_team image is loaded; otherwise the field itself is
        // the image source, with icon_avatar as placeholder.
        if (TextUtils.equals(item.getTeamLogo(), "SetHomeTeamLogo")){
            GlideUtil.setImg(mContext, R.mipmap.default_home_team, helper.getView(R.id.teamLogo), R.mipmap.icon_avatar);
        } else {
            GlideUtil.setImg(mContext, item.getTeamLogo(), helper.getView(R.id.teamLogo), R.mipmap.icon_avatar);
        }
    }
}
