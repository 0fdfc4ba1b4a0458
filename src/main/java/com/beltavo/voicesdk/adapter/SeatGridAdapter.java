/*
 * Renders mic seats by status. Status 1 shows the user's name and avatar, 0 a lock icon with 已锁,
 * and any other value an empty-seat icon with a label numbered from the cell position.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.MicListInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 麦位：状态 0 锁麦、1 有人、其余为空麦
 */
public class SeatGridAdapter extends BaseQuickAdapter<MicListInfo.MicDataListBean, BaseViewHolder> {

    public SeatGridAdapter(List<MicListInfo.MicDataListBean> data) {
        super(R.layout.item_seat_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicListInfo.MicDataListBean item) {
        // Seat numbers come from the adapter position plus one, so the third cell reads 3号麦.
        int position = helper.getAdapterPosition();
        ImageView avatar = helper.getView(R.id.is_iv_avatar);
        int status = item.getMicLocationStatus();
        if (status == 1) {
            helper.setText(R.id.is_tv_name, item.getUserName());
            ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
            if (engine != null) {
                engine.load(mContext, item.getAvatar(), avatar, R.mipmap.voice_sdk_def_icon);
            }
        } else {
            helper.setText(R.id.is_tv_name, status == 0 ? "已锁" : String.format("%d号麦", position + 1));
            avatar.setImageResource(status == 0 ? R.mipmap.seat_lock_vs : R.mipmap.seat_empty_vs);
        }
        // The animation label is shown only when the seat carries animation content.
        helper.setGone(R.id.is_tv_anim, item.getSeatAnimationContent() != null);
    }
}
