/*
 * Bottom sheet for a tapped user: it loads the user's room profile and offers follow, and, when
 * the viewer is the room owner or a manager looking at someone else, grant-manager and blacklist
 * actions. The target id comes from the arguments and is read in initListener, which wires the
 * three buttons. initData then sets visibility and fetches the name and avatar. Follow posts event
 * 258 on success; the two management actions go through operate, which toasts the result and
 * closes the dialog.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

import rx.Observable;

/**
 * 点击头像：用户资料和关注；房主、管理员另可设为管理员或拉黑
 */
public class HeadClickDialog extends BaseDialogFragment {
    private String userId;
    private ImageView ivAvatar;
    private TextView tvName;
    private View layoutManage;

    public HeadClickDialog() {
    }

    public HeadClickDialog(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_head_click_vs;
    }

    @Override
    protected void initView(View view) {
        ivAvatar = view.findViewById(R.id.dhc_iv_avatar);
        tvName = view.findViewById(R.id.dhc_tv_name);
        layoutManage = view.findViewById(R.id.dhc_layout_manage);
    }

    @Override
    protected void initListener() {
        // initData also uses userId, so this must run before initData.
        userId = getArguments().getString("userId");
        mRootView.findViewById(R.id.dhc_bt_follow).setOnClickListener(v -> {
            // When the guest check returns true, no follow request is sent.
            if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
            HttpRequest.getApiImpl().attentionUser(userId, 1)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribe(new HttpSubscriber<String>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            ToastUtils.toastS(e.getMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            dismiss();
                            // Event 258 is the follow-success event that FollowTipsDialog is tied
                            // to; this sheet is dismissed before posting it.
                            VoiceEventBus.post(new MessageEvent(258));
                        }
                    });
        });
        // setManager with 1 grants manager rights; UserManageListFragment takes them away with 0.
        mRootView.findViewById(R.id.dhc_bt_manager).setOnClickListener(v ->
                operate(HttpRequest.getApiImpl().setManager(userId, 1), "已设为管理员"));
        mRootView.findViewById(R.id.dhc_bt_black).setOnClickListener(v ->
                operate(HttpRequest.getApiImpl().setBlackUser(VoiceRoomManage.getInstance().getRoomId(), 1, userId), "已拉黑"));
    }

    @Override
    protected void initData() {
        VoiceUserInfo me = LoginManager.getInstance().getVoiceUserInfo();
        // A null logged-in user or null target id counts as not self; viewing yourself hides both
        // follow and the management actions.
        boolean self = me != null && userId != null && userId.equals(me.getId());
        VoiceRoomManage manage = VoiceRoomManage.getInstance();
        // Management needs a target other than yourself and a viewer who is the room owner or a
        // manager.
        layoutManage.setVisibility(!self && (manage.isHouseOwner() || manage.isManager()) ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.dhc_bt_follow).setVisibility(self ? View.GONE : View.VISIBLE);
        HttpRequest.getApiImpl().getRoomUserInfoByUid(userId, manage.getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceUserInfo info) {
                        tvName.setText(info.getUserName());
                        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                        if (engine != null) {
                            engine.load(getContext(), info.getAvatar(), ivAvatar, R.mipmap.voice_sdk_def_icon);
                        }
                    }
                });
    }

    /**
     * Serves calls that return a bare NetResponse without handleResult, so success is checked
     * here: a failed status becomes an ApiHttpException shown through onError, and only success
     * toasts the given text and dismisses.
     */
    private void operate(Observable<NetResponse> request, String success) {
        request.compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (!netResponse.isSuccess()) {
                            onError(ApiHttpException.createError(netResponse));
                            return;
                        }
                        ToastUtils.toastS(success);
                        dismiss();
                    }
                });
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
