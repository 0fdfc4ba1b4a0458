/*
 * Fills one row of a contribution ranking. Ranks 1 to 3 get a medal image and every other rank
 * shows its number as text. Each row then loads the avatar as a round network image and sets the
 * name, the contribution line and a level icon.
 */
package com.ixvodor.live.ui.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.CircleContributionRank;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class CircleHeatContributeAdapter extends BaseQuickAdapter<CircleContributionRank.ContributionRankListBean, BaseViewHolder> {

    public CircleHeatContributeAdapter(List<CircleContributionRank.ContributionRankListBean> data) {
        super(R.layout.item_circle_heat_contribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleContributionRank.ContributionRankListBean item) {
        // Rows are recycled, so both rank views are reset on every bind. Without this, a row that
        // last showed rank 5 as text would keep that text visible next to a medal.
        helper.setGone(R.id.rankingImage, true);
        helper.setGone(R.id.rankingText, false);

        if (item.getRank() == 1) {
            ((ImageView)helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.circle_heat_one);
        } else if (item.getRank() == 2) {
            ((ImageView)helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.circle_heat_two);
        } else if (item.getRank() == 3) {
            ((ImageView)helper.getView(R.id.rankingImage)).setImageResource(R.mipmap.circle_heat_three);
        } else {
            // Any rank outside 1 to 3, including 0 or a negative value, hides the medal and prints
            // the number, for example "7".
            helper.setGone(R.id.rankingImage, false);
            helper.setGone(R.id.rankingText, true);

            helper.setText(R.id.rankingText, item.getRank()+"");
        }

        GlideUtil.showNetCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.userName, item.getUserName());
        // The contribution value is inserted into a fixed label through %s, so a null value prints
        // as "null".
        helper.setText(R.id.contribution, String.format("贡献：%s", item.getContribution()));

        ImageView levelImage = helper.getView(R.id.levelImage);
        // The level number is turned into a drawable id by CommonUtils and set directly on the
        // image.
        levelImage.setImageResource(CommonUtils.getUserLevelIcon(item.getLevel()));
    }
}
