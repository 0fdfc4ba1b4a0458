/*
 * Chat page for video rooms that reuses the voice-room chat page and hides its bottom bar. Each
 * incoming chat message is stored in the room's chat list, a gift also queues a banner, and then
 * the list is refreshed.
 */
package com.beltavo.videosdk.fragment;

import android.view.View;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicesdk.anim.AnimMessage;
import com.beltavo.voicesdk.anim.GiftAnimationManager;
import com.beltavo.voicesdk.fragment.VoiceRoomChatFragment;

/**
 * 视频房聊天页：底部栏在房间界面上，这里隐藏；视频房界面不处理聊天消息，由本页加入列表并播放礼物横幅
 */
public class VideoChatFragment extends VoiceRoomChatFragment {

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        bottomView.setVisibility(View.GONE);
    }

    @Override
    protected void onChatMessage(TextMessage message) {
        VoiceRoomManage.getInstance().addChatMessage(message);
        // 101 is the gift type; the banner is queued only when the gift, its item and the sender
        // are all present, otherwise the message is only listed.
        if (message.getMessageType() == 101 && message.getGiftModel() != null && message.getGiftModel().getGiftItem() != null
                && message.getUserInfo() != null) {
            GiftAnimationManager.addAnimalMessage(new AnimMessage(
                    message.getUserInfo().getUserName(),
                    message.getUserInfo().getAvatar(),
                    message.getGiftModel().getGiftNum(),
                    message.getGiftModel().getGiftItem().getGiftName(),
                    message.getGiftModel().getGiftItem().getGiftIcon()));
        }
        refresh();
    }
}
