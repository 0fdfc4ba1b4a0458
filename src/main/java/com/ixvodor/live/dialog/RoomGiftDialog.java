/*
 * A bottom-sheet gift panel for a live room. It loads the room's gifts into a four-column grid,
 * tracks one selected gift, and sends that gift with a typed count. The room id travels in
 * fragment arguments: onCreate reads it back, onCreateView builds the grid and the send button,
 * onViewCreated starts the gift request, and onStart pins the window to the bottom. The gifts list
 * and the selected index are shared by the adapter, selectGift and sendGift.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.modle.GiftListInfoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.ChatRoomImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间礼物面板：加载房间礼物列表，选择礼物和数量后赠送。
 * 赠送成功后回调 OnGiftSendListener，并通过 EventBus 发出 MSG_GIFT_SENT（objectData 为礼物，content 为数量）。
 */
public class RoomGiftDialog extends DialogFragment {

    /**
     * Public so receivers can match it; besides the gift and the count, the event carries the room
     * id through setDataStr.
     */
    public static final int MSG_GIFT_SENT = 201;
    /** 钻石不足，直播间收到后弹出兑换提示 */
    private static final int MSG_DIAMOND_SHORTAGE = 99;
    private static final String TAG = "RoomGiftDialog";

    private String roomId;
    private final List<GiftListBean> gifts = new ArrayList<>();
    /**
     * Index into gifts, or -1 when nothing is chosen; it is reset to -1 whenever the list is
     * replaced.
     */
    private int selected = -1;
    private GiftAdapter adapter;
    private EditText countView;
    private OnGiftSendListener onGiftSendListener;
    private final ChatRoomImpl chatRoomImpl = new ChatRoomImpl();

    /**
     * The no-argument constructor is the one the fragment framework uses to recreate the fragment;
     * roomId is then read back from the arguments in onCreate.
     */
    public RoomGiftDialog() {
    }

    public RoomGiftDialog(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        setArguments(bundle);
    }

    /**
     * Shows the fragment under TAG and returns it so the caller can attach a send listener.
     */
    public static RoomGiftDialog showDialog(FragmentManager fragmentManager, String roomId) {
        RoomGiftDialog dialog = new RoomGiftDialog(roomId);
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        onGiftSendListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        // Missing arguments leave roomId null, and it is sent as-is in both the gift-list and the
        // send requests.
        roomId = getArguments() != null ? getArguments().getString("roomId") : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_gift, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_room_gift);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        countView = view.findViewById(R.id.et_gift_count);
        view.findViewById(R.id.btn_gift_send).setOnClickListener(v -> sendGift());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts once the view exists, so the adapter is already set when setGifts
        // runs; the error paths check getContext() because the fragment may no longer be attached
        // when the reply arrives.
        chatRoomImpl.getGiftList(roomId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<GiftListInfoBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GiftListInfoBean>>() {
                }.getType());
                // A success whose data or gift list is null falls through to the toast branch with
                // the server message.
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getGiftList() != null) {
                    setGifts(bean.getData().getGiftList());
                } else if (bean != null && getContext() != null) {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), errorMsg);
                }
            }
        }));
    }

    /** 显示给定的礼物列表 */
    public void setGifts(List<GiftListBean> list) {
        // Refills the same list object because the adapter reads this field; the selection is
        // cleared because old indices may no longer match the new items.
        gifts.clear();
        gifts.addAll(list);
        selected = -1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<GiftListBean> getGifts() {
        return gifts;
    }

    /** 选中第 position 个礼物 */
    public void selectGift(int position) {
        // Flags at most one bean as selected (none if position is outside the list, though
        // selected still stores it and sendGift then rejects it).
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).setSelect(i == position);
        }
        selected = position;
        adapter.notifyDataSetChanged();
    }

    private void sendGift() {
        // Rejects no selection as well as an index left over from a longer list.
        if (selected < 0 || selected >= gifts.size()) {
            ToastUtils.show(getContext(), "请选择礼物");
            return;
        }
        String countStr = countView.getText().toString().trim();
        // isDigitsOnly is true for an empty string, hence the separate isEmpty check. The length
        // limit of 5 digits keeps the value below 100000, so parseInt cannot overflow. Example:
        // "12" gives 12, while "123456", "1e3" or "0" give 0 and show the count prompt.
        int count = TextUtils.isDigitsOnly(countStr) && !countStr.isEmpty() && countStr.length() < 6 ? Integer.parseInt(countStr) : 0;
        if (count <= 0) {
            ToastUtils.show(getContext(), "请输入赠送数量");
            return;
        }
        // gift and count are captured here, so the reply handler uses them even if the list or the
        // input changes while the request is pending.
        GiftListBean gift = gifts.get(selected);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("giftId", gift.getGiftId());
        map.put("giftCount", count);
        chatRoomImpl.sendGift(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Parsed without a type token, since only the success flag, the code and the
                // message are read.
                NetJsonBean bean = GsonTool.json2Bean(data, NetJsonBean.class);
                if (bean != null && bean.isSuccess()) {
                    // Updates the bean in the gifts list itself, so the list keeps the last count
                    // sent for that gift.
                    gift.setGiveCount(count);
                    if (onGiftSendListener != null) {
                        onGiftSendListener.onSendGift(gift, count);
                    }
                    MessageEvent event = new MessageEvent(MSG_GIFT_SENT, gift);
                    event.setContent(String.valueOf(count));
                    event.setDataStr(roomId);
                    EventBus.getDefault().post(event);
                    // Allowing state loss keeps the dismiss from throwing if the reply arrives
                    // after the host has saved its state.
                    dismissAllowingStateLoss();
                } else if (bean != null && "balance_not_enough".equals(bean.getCode())) {
                    EventBus.getDefault().post(new MessageEvent(MSG_DIAMOND_SHORTAGE));
                } else if (bean != null && getContext() != null) {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), errorMsg);
                }
            }
        }));
    }

    public interface OnGiftSendListener {
        void onSendGift(GiftListBean gift, int count);
    }

    /**
     * Reads the outer gifts and selected fields directly, so it must be notified after either one
     * changes.
     */
    private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GiftListBean gift = gifts.get(position);
            holder.name.setText(gift.getGiftName());
            holder.value.setText(gift.getGiftValue() + "钻石");
            GlideUtil.setImg(holder.itemView.getContext(), gift.getGiftImgUrl(), holder.icon, R.drawable.widgets_gift_placeholder);
            // The highlight comes from the selected index, not from the bean's select flag;
            // selectGift keeps both in step.
            holder.itemView.setSelected(position == selected);
            // The position is read at click time, so it stays correct after items move; the bound
            // position could be stale by then.
            holder.itemView.setOnClickListener(v -> selectGift(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView value;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_gift_icon);
                name = itemView.findViewById(R.id.tv_gift_name);
                value = itemView.findViewById(R.id.tv_gift_value);
            }
        }
    }
}
