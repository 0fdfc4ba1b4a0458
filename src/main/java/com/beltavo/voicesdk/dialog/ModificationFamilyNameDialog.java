/*
 * Dialog where the room owner renames a family. The family id travels in the fragment arguments.
 * The confirm button reads and trims the typed name and sends it to the server with the current
 * room id. On success it posts event 377 so the family page reloads, then closes; cancel only
 * dismisses.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

/**
 * 房主修改家族称号，成功后通知家族页重新加载(377)
 */
public class ModificationFamilyNameDialog extends BaseDialogFragment {
    private int familyId;
    private EditText etName;

    public ModificationFamilyNameDialog() {
    }

    public ModificationFamilyNameDialog(int familyId) {
        Bundle args = new Bundle();
        args.putInt("familyId", familyId);
        setArguments(args);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_modify_family_name_vs;
    }

    @Override
    protected void initView(View view) {
        // Only the one-argument constructor puts familyId into the arguments read here.
        familyId = getArguments().getInt("familyId");
        etName = view.findViewById(R.id.dmfn_et_name);
        view.findViewById(R.id.dmfn_bt_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dmfn_bt_confirm).setOnClickListener(v -> modify());
    }

    private void modify() {
        String name = etName.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty: a toast asks for a name and
        // no request is sent.
        if (name.isEmpty()) {
            ToastUtils.toastS("请输入家族称号");
            return;
        }
        showLoadingDialog();
        HttpRequest.getApiImpl().modifyFamilyName(familyId, name, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        dismissLoadingDialog();
                        // Listeners are told to reload, and the dialog closes, only after a
                        // successful response, whatever Boolean value it carries.
                        VoiceEventBus.post(new MessageEvent(377));
                        dismiss();
                    }
                });
    }
}
