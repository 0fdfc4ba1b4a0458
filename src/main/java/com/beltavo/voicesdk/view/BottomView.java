/*
 * Room bottom bar that sends chat text, toggles the local microphone, opens a gift panel and opens
 * the send-red-envelope dialog. Text and gifts go to the server first, and only after the server
 * accepts them does the view post a MessageEvent 286 with a locally built TextMessage; SvgPlayView
 * listens for that event. The mic button depends on whether the user holds a seat, and
 * updateMuteBtn reads that state fresh on every call, so it must be called again when seats
 * change. Several paths cast the context to FragmentActivity, so the view must be hosted in one.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.GiftInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.SendRedEnvelopeDialog;
import com.beltavo.voicesdk.fragment.GiftListFragment;

/**
 * 房间底部栏：发言、麦克风开关(在麦上时)、礼物面板和发红包。
 * 自己发出的消息和礼物频道不会回传，成功后以事件 286 在本地加入聊天。
 */
public class BottomView extends FrameLayout {
    private EditText etInput;
    private ImageView btMute;
    private View giftPanel;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_bottom_vs, this);
        etInput = findViewById(R.id.vb_et_input);
        btMute = findViewById(R.id.vb_bt_mute);
        giftPanel = findViewById(R.id.vb_gift_panel);
        findViewById(R.id.vb_bt_send).setOnClickListener(v -> sendText());
        btMute.setOnClickListener(v -> {
            // Flips the current RTC mute state, then redraws the icon from the new state.
            RtcManager.getInstance().muteLocalAudio(!RtcManager.getInstance().isLocalAudioMuted());
            updateMuteBtn();
        });
        findViewById(R.id.vb_bt_gift).setOnClickListener(v -> toggleGiftPanel());
        findViewById(R.id.vb_bt_red_envelope).setOnClickListener(v -> {
            // Returns early when ClickUtil.hasExecute is false or isGuestAndLogin is true, so the
            // dialog is not opened in those cases.
            if (!ClickUtil.hasExecute() || LoginManager.getInstance().isGuestAndLogin(getContext())) return;
            new SendRedEnvelopeDialog().show((FragmentActivity) getContext(), "SendRedEnvelopeDialog");
        });
        // Sets the initial icon and visibility. Later changes need another call to updateMuteBtn.
        updateMuteBtn();
    }

    /**
     * 在麦上才显示麦克风开关，图标随本地静音状态变化
     */
    public void updateMuteBtn() {
        VoiceUserInfo me = LoginManager.getInstance().getVoiceUserInfo();
        // A seat position of -1 means the user is not on a seat, and a null user is treated the
        // same way, so the button is hidden.
        boolean onSeat = me != null && VoiceRoomManage.getInstance().getPositionByUserId(me.getId()) != -1;
        btMute.setVisibility(onSeat ? VISIBLE : GONE);
        btMute.setImageResource(RtcManager.getInstance().isLocalAudioMuted() ? R.mipmap.voice_mic_off_vs : R.mipmap.voice_mic_on_vs);
    }

    private void sendText() {
        // Trimmed, so input that is only whitespace is ignored by the next check.
        String msg = etInput.getText().toString().trim();
        if (msg.isEmpty()) return;
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
        // There is no handleResult step here, so the raw NetResponse is checked for success in
        // onNext.
        HttpRequest.getApiImpl().sendMessage(msg, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (!netResponse.isSuccess()) {
                            // A server-side failure goes through the same toast path as a
                            // transport error.
                            onError(ApiHttpException.createError(netResponse));
                            return;
                        }
                        // The input is cleared only on success, so a failed send keeps the text
                        // for another try.
                        etInput.setText("");
                        TextMessage message = new TextMessage();
                        message.setMessageType(100);
                        // msg is the trimmed text captured before the request, not whatever the
                        // field holds now.
                        message.setContent(msg);
                        message.setUserInfo(LoginManager.getInstance().getVoiceUserInfo());
                        VoiceEventBus.post(new MessageEvent(286, message));
                    }
                });
    }

    private void toggleGiftPanel() {
        if (giftPanel.getVisibility() == VISIBLE) {
            giftPanel.setVisibility(GONE);
            return;
        }
        giftPanel.setVisibility(VISIBLE);
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // Checks for an existing fragment in the panel, so the gift list is created and its
        // callback attached only once.
        Fragment fragment = manager.findFragmentById(R.id.vb_gift_panel);
        if (fragment == null) {
            GiftListFragment giftListFragment = new GiftListFragment();
            giftListFragment.setOnGiftCallback(new GiftListFragment.OnGiftCallback() {
                @Override
                public void onHeightChange(int height) {
                }

                @Override
                public void onSendGift(GiftInfo data, int count) {
                    sendGift(data, count);
                }
            });
            // commitNow attaches the fragment at once, so the next toggle finds it and does not
            // add a second one. AllowingStateLoss lets this commit run even after the activity
            // state has been saved.
            manager.beginTransaction().replace(R.id.vb_gift_panel, giftListFragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * 礼物送给房主
     */
    private void sendGift(GiftInfo gift, int count) {
        // A null gift means nothing is selected in the panel.
        if (gift == null) {
            ToastUtils.toastS("请选择礼物");
            return;
        }
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // The gift goes to the room creator. With no room info, an empty id is sent.
        String toUid = roomInfo == null ? "" : roomInfo.getCreateUserId();
        LoadingDialog loadingDialog = new LoadingDialog();
        // Both onError and onNext dismiss this dialog, so a new send path must dismiss it as well.
        loadingDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "sendGift");
        HttpRequest.getApiImpl().sendGift(gift.getId(), count, toUid, VoiceRoomManage.getInstance().getRoomId(), 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismissAllowingStateLoss();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        loadingDialog.dismissAllowingStateLoss();
                        giftPanel.setVisibility(GONE);
                        TextMessage message = new TextMessage();
                        message.setMessageType(101);
                        // For example, a gift named "Rose" with count 3 gives "送出Rose x3".
                        message.setContent(String.format("送出%s x%d", gift.getGiftName(), count));
                        message.setUserInfo(LoginManager.getInstance().getVoiceUserInfo());
                        TextMessage.GiftModel giftModel = new TextMessage.GiftModel();
                        giftModel.setGiftNum(count);
                        giftModel.setGiftItem(gift);
                        message.setGiftModel(giftModel);
                        // The gift model is attached so that SvgPlayView, which filters event 286
                        // for type 101 with a gift item, can show the icon.
                        VoiceEventBus.post(new MessageEvent(286, message));
                    }
                });
    }
}
