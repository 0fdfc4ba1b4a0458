/*
 * Binds each hot-activity entry to a row that shows its cover image, with default_video as the
 * fallback image, and its post title.
 */
package com.ixvodor.live.ui.liveplayer.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LiveHotActivityBean;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 热度活动适配器
 * </pre>
 */
public class HeatActivityAdapter extends BaseQuickAdapter<LiveHotActivityBean, BaseViewHolder> {

    public HeatActivityAdapter(List<LiveHotActivityBean> data) {
        super(R.layout.item_heat_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LiveHotActivityBean bean) {
        GlideUtil.setImg(mContext, bean.getPostCover(), (ImageView) viewHolder.getView(R.id.cover), R.mipmap.default_video);
        viewHolder.setText(R.id.title, bean.getPostTitle());
    }
}
