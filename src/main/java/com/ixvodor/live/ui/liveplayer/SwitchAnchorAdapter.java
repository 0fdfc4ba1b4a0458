/*
 * Lists SameRoomInfo entries in item_switch_anchor rows, showing each entry's anchor avatar as a
 * circular network image, with its username.
 */
package com.ixvodor.live.ui.liveplayer;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.SameRoomInfo;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

public class SwitchAnchorAdapter extends BaseQuickAdapter<SameRoomInfo, BaseViewHolder> {

    public SwitchAnchorAdapter(List<SameRoomInfo> data) {
        super(R.layout.item_switch_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameRoomInfo item) {
        // Every item must have a non-null getAnchorInfo; the avatar is loaded through GlideUtil
        // with the adapter's context.
        GlideUtil.showNetCircleImg(mContext, item.getAnchorInfo().getAvatar(), (ImageView) helper.getView(R.id.anchorAvatar));
        helper.setText(R.id.anchorName, item.getAnchorInfo().getUsername());
    }
}
