/*
 * Chat page of a room. Its adapter is built on the chat list that VoiceRoomManage keeps, so this
 * page adds no messages itself and only redraws when events arrive. It registers with
 * VoiceEventBus in initData and unregisters in onDestroyView. Each handled event ends in a refresh
 * that redraws the list and scrolls to the newest message, except 263, which updates the mute
 * button.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.TextMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.BottomView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间聊天页：显示 VoiceRoomManage 的聊天列表，底部栏发言和送礼。
 * 语音房的聊天消息(286)由 VoiceRoomActivity 加入列表，这里只刷新；历史消息载入后(368)也刷新。
 */
public class VoiceRoomChatFragment extends BaseFragment {
    protected RecyclerView rlvChat;
    protected BottomView bottomView;
    private BaseQuickAdapter<TextMessage, BaseViewHolder> chatAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_voice_room_chat_vs;
    }

    @Override
    protected void initViews(View rootView) {
        rlvChat = findViewById(R.id.fvrc_rlv_chat);
        bottomView = findViewById(R.id.fvrc_bottom_view);
        rlvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        // Backed by the manager's list; refresh notifies the adapter after others change that
        // list.
        chatAdapter = new BaseQuickAdapter<TextMessage, BaseViewHolder>(R.layout.item_chat_message_vs, VoiceRoomManage.getInstance().getChatMessages()) {
            @Override
            protected void convert(BaseViewHolder helper, TextMessage item) {
                // A message without user info shows an empty name before the colon.
                String name = item.getUserInfo() == null ? "" : item.getUserInfo().getUserName();
                helper.setText(R.id.icm_tv_name, name + "：")
                        .setText(R.id.icm_tv_content, item.getContent());
            }
        };
        rlvChat.setAdapter(chatAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        VoiceEventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 286) {
            onChatMessage((TextMessage) event.getData());
        } else if (event.getEventType() == 368 || event.getEventType() == 285) {
            refresh();
        } else if (event.getEventType() == 263 && bottomView != null) {
            bottomView.updateMuteBtn();
        }
    }

    /**
     * 聊天消息到达：列表由房间界面先加入，刷新放到下一轮消息里
     */
    protected void onChatMessage(TextMessage message) {
        rlvChat.post(this::refresh);
    }

    protected void refresh() {
        // Returns without doing anything while the adapter does not exist yet.
        if (chatAdapter == null) return;
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the last index, so with 5 messages it moves to position 4. An empty list is
        // only redrawn.
        if (chatAdapter.getItemCount() > 0) {
            rlvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initData, so a destroyed view no longer receives
        // events.
        VoiceEventBus.unregister(this);
    }
}
