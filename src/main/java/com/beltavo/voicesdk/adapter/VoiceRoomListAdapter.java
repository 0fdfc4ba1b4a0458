/*
 * Binds each room card to its title, its online count formatted as N人 (e.g. enterNum 12 gives 12人)
 * and its cover image.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 语音房列表：封面、房间名和在线人数
 */
public class VoiceRoomListAdapter extends BaseQuickAdapter<VoiceRoomListInfo, BaseViewHolder> {

    public VoiceRoomListAdapter(List<VoiceRoomListInfo> data) {
        super(R.layout.item_voice_room_list_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRoomListInfo item) {
        helper.setText(R.id.ivrl_tv_title, item.title)
                .setText(R.id.ivrl_tv_count, String.format("%d人", item.enterNum));
        // The cover loads only when the host app configured an ImageLoadEngine, passing the
        // default room background resource; otherwise the image view keeps what the layout draws.
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        if (engine != null) {
            engine.load(mContext, item.backGroundImgUrl, (ImageView) helper.getView(R.id.ivrl_iv_cover), R.mipmap.voice_voice_bg_vs);
        }
    }
}
