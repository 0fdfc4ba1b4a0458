/*
 * The fragment keeps one message list for its whole life. That list is shared by the
 * local-broadcast receiver that appends to it, the MessageAdapter that renders it, and getMessages
 * for outside readers. The receiver and the adapter are created together in onCreateView and torn
 * down together in onDestroyView, so messages arrive only while a view exists. The list itself
 * outlives view recreation, so a rebuilt view shows the earlier messages again.
 */
package com.ixvodor.live.ui.livechatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.chatroom.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏直播间的聊天室：上方为弹幕层，下方为消息列表。
 * SocketChatRoom 以本地广播 "msg_action" 的 "chat_mag" 发来的每条消息加入列表并滚到底部；
 * 弹幕由弹幕层自己从 EventBus（消息 141）接收。
 */
public class ChatRoomFullScreenFragment extends Fragment {

    private String roomId;
    /**
     * When the system recreates the fragment through the no-arg constructor, roomId stays null and
     * vType falls back to 1, because neither value is saved in arguments.
     */
    private int vType = 1;
    private RecyclerView rvMessage;
    private MessageAdapter messageAdapter;
    /**
     * The same list instance is handed to the adapter and returned by getMessages, so an append
     * here is seen by both without any copying.
     */
    private final List<Message> messages = new ArrayList<>();

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("chat_mag")) {
                Message message = (Message) intent.getSerializableExtra("chat_mag");
                // A message that arrives while no adapter exists is dropped, not queued. Adding it
                // would leave the list and the RecyclerView out of step.
                if (message != null && messageAdapter != null) {
                    messages.add(message);
                    // Only the new row is announced: with 5 messages already shown, the new one
                    // sits at index 5 and the list scrolls to that same index.
                    messageAdapter.notifyItemInserted(messages.size() - 1);
                    rvMessage.scrollToPosition(messages.size() - 1);
                }
            }
        }
    };

    public ChatRoomFullScreenFragment() {
    }

    /**
     * These values are held only in fields, so they survive only as long as this instance does.
     */
    public ChatRoomFullScreenFragment(String roomId, int vType) {
        this.roomId = roomId;
        this.vType = vType;
    }

    public List<Message> getMessages() {
        return messages;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room_full_screen, container, false);
        rvMessage = view.findViewById(R.id.rv_chat_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the shared list, with the room values captured at construction
        // and null as its last argument.
        messageAdapter = new MessageAdapter(getActivity(), messages, roomId, vType, null);
        rvMessage.setAdapter(messageAdapter);
        // The receiver is registered once per created view and removed in onDestroyView, so a
        // rebuilt view does not register it a second time.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(msgReceiver, new IntentFilter("msg_action"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(msgReceiver);
        // MessageAdapter 在构造时注册了 EventBus
        if (EventBus.getDefault().isRegistered(messageAdapter)) {
            EventBus.getDefault().unregister(messageAdapter);
        }
        // Nulling the adapter makes the receiver's guard skip any broadcast delivered between
        // teardown and the next onCreateView.
        messageAdapter = null;
    }
}
