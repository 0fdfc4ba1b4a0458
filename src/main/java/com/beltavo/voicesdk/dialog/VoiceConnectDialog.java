/*
 * Dialog shown when seats in the room must be requested first. Confirming sends an apply command
 * with the current user's id to the server. On success it tells the user to wait for the owner and
 * closes.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.ApplyMicCmdState;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

/**
 * 房间为申请上麦模式(micAccess 3)时，向房主申请连麦
 */
public class VoiceConnectDialog extends FollowTipsDialog {
    /** 申请上麦的指令类型 */
    private static final int CMD_APPLY = 1;

    @Override
    protected void initData() {
        tvContent.setText("本房间需申请连麦，房主同意后即可上麦");
        ((android.widget.TextView) mRootView.findViewById(R.id.dt_bt_confirm)).setText("申请连麦");
    }

    @Override
    protected void initListener() {
        // Only the confirm button is wired here. The method reference hands the clicked view to
        // apply, which does not use it.
        mRootView.findViewById(R.id.dt_bt_confirm).setOnClickListener(this::apply);
    }

    private void apply(View v) {
        // The loading indicator is cleared on both success and failure. On failure the server's
        // message is shown and the dialog stays open, so the request can be sent again.
        showLoadingDialog();
        HttpRequest.getApiImpl().applyMicCmd(CMD_APPLY, "", LoginManager.getInstance().getVoiceUserInfo().getId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ApplyMicCmdState>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ApplyMicCmdState state) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("已申请，请等待房主同意");
                        dismiss();
                    }
                });
    }
}
