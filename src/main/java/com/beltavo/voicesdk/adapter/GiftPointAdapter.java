/*
 * Draws the page indicator dots for the gift pager; each item is a page index, and the dot equal
 * to selectPosition uses the selected shape.
 */
package com.beltavo.voicesdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 礼物分页指示点
 */
public class GiftPointAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectPosition;

    public GiftPointAdapter(List<Integer> data) {
        super(R.layout.item_gift_point_vs, data);
    }

    /**
     * Redraws every dot so the old highlight is cleared, e.g. items 0, 1, 2 with position 1
     * highlight only the middle dot.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundRes(R.id.igp_point, item == selectPosition ? R.drawable.shape_point_select_vs : R.drawable.shape_point_normal_vs);
    }
}
