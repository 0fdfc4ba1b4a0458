/*
 * Shows the room type tabs: select keeps a single item flagged, and convert paints the flagged
 * tab's name in the main colour and the others gray.
 */
package com.beltavo.voicesdk.adapter;

import com.beltavo.voicebase.model.RoomTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 房间列表顶部的房间类型标签，只有一个选中
 */
public class RoomTypeAdapter extends BaseQuickAdapter<RoomTypeInfo, BaseViewHolder> {

    public RoomTypeAdapter(List<RoomTypeInfo> data) {
        super(R.layout.item_room_type_vs, data);
    }

    /**
     * Rewrites the flag on every item, so at most one stays selected; a position outside the list
     * leaves none selected. The full refresh redraws both the old and the new tab.
     */
    public void select(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTypeInfo item) {
        helper.setText(R.id.irt_tv_name, item.getName())
                .setTextColor(R.id.irt_tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.voice_sdk_main : R.color.voice_sdk_text_gray));
        helper.itemView.setSelected(item.isSelect());
    }
}
