/*
 * Renders one page of the gift panel. The selected gift gets a highlight background and an xN
 * label whose number comes from the shared selectCount.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.GiftInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 礼物面板的一页礼物，选中的礼物显示选中框和当前数量
 */
public class GiftListAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    /**
     * One count serves the whole page, e.g. 5 shows x5 on the selected gift; setSelectCount does
     * not redraw, so the caller must refresh the adapter for a new number to appear.
     */
    private int selectCount = 1;

    public GiftListAdapter(List<GiftInfo> data) {
        super(R.layout.item_gift_vs, data);
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        // The count label is visible only on the selected gift, since setGone hides the view when
        // its flag is false.
        helper.setText(R.id.ig_tv_name, item.getGiftName())
                .setText(R.id.ig_tv_price, String.valueOf(item.getPrice()))
                .setText(R.id.ig_tv_count, String.format("x%d", selectCount))
                .setGone(R.id.ig_tv_count, item.isSelect());
        helper.itemView.setSelected(item.isSelect());
        // Resource 0 clears the background, removing a highlight left over on a reused row.
        helper.itemView.setBackgroundResource(item.isSelect() ? R.drawable.shape_gift_select_vs : 0);
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        if (engine != null) {
            engine.load(mContext, item.getGiftIcon(), (ImageView) helper.getView(R.id.ig_iv_icon));
        }
    }
}
