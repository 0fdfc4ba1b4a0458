/*
 * Bottom dialog for sending a red envelope rain in the current room. The user picks one of two
 * types, ids 1 and 2, with a PickerViewDialog, then enters the total amount and the number of
 * envelopes. The amount is echoed into a total label as it is typed. send checks the inputs, posts
 * addRedEnvelopeRain with the room id, type id, amount and count, and keeps the subscription so
 * onDestroy can cancel it. Each button handler runs only when ClickUtil.hasExecute() returns true.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixedCursorEditText;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRecordActivity;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

import java.util.Arrays;
import java.util.List;

import rx.Subscription;

public class SendRedEnvelopeDialog extends BaseDialogFragment {
    private TextView dsreBtRecord;
    private TextView dsreTvType;
    private FixedCursorEditText dsreEtAmount;
    private FixedCursorEditText dsreEtCount;
    private TextView dsreTvAmount;
    private TextView dsreBtSend;
    private TextView dsreTvUnit;
    private TextView dsreTvUnit1;
    /**
     * Fixed options; the chosen option's id is sent as the envelope type.
     */
    private List<PickerOptionInfo> optionList = Arrays.asList(
            new PickerOptionInfo(1, "拼手气红包"),
            new PickerOptionInfo(2, "均分红包")
    );
    /**
     * Starts as the first option, id 1, until the picker changes it.
     */
    private PickerOptionInfo currentType = optionList.get(0);
    /**
     * Kept so onDestroy can unsubscribe if the request is still running when the dialog is
     * destroyed.
     */
    private Subscription subscribe;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_send_red_envelope_vs;
    }

    @Override
    protected void initView(View view) {
        dsreBtRecord = view.findViewById(R.id.dsre_bt_record);
        dsreTvType = view.findViewById(R.id.dsre_tv_type);
        dsreEtAmount = view.findViewById(R.id.dsre_et_amount);
        dsreEtCount = view.findViewById(R.id.dsre_et_count);
        dsreTvAmount = view.findViewById(R.id.dsre_tv_amount);
        dsreBtSend = view.findViewById(R.id.dsre_bt_send);
        dsreTvUnit = view.findViewById(R.id.dsre_tv_unit);
        dsreTvUnit1 = view.findViewById(R.id.dsre_tv_unit1);
    }

    @Override
    protected void initData() {
        // The platform currency labels both input fields.
        String currency = ConfigHelper.getPlatformInfo().getCurrency();
        dsreTvUnit.setText(currency);
        dsreTvUnit1.setText(currency);
    }

    @Override
    protected void initListener() {
        dsreBtRecord.setOnClickListener(v -> {
            // A false result from ClickUtil.hasExecute drops the tap, which blocks repeated taps
            // on the button.
            if (!ClickUtil.hasExecute()) {
                return;
            }
            startActivity(new Intent(getContext(), RedEnvelopeRecordActivity.class));
        });
        dsreTvType.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) {
                return;
            }
            showSelectTypeDialog();
        });
        dsreBtSend.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) {
                return;
            }
            send();
        });
        dsreEtAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Echoes the amount as typed; empty or unparsable text shows 0, so "12" shows 12
                // and "" shows 0.
                dsreTvAmount.setText(String.valueOf(getNumber(dsreEtAmount)));
            }
        });
    }

    /**
     * Checks run in order: amount above 0, count above 0, count not above amount. Amount 5 with
     * count 8 is rejected; amount 8 with count 5 is sent.
     */
    private void send() {
        int amount = getNumber(dsreEtAmount);
        if (amount <= 0) {
            ToastUtils.toastS("总金额不能为0");
            return;
        }
        int count = getNumber(dsreEtCount);
        if (count <= 0) {
            ToastUtils.toastS("红包数量不能为0");
            return;
        }
        if (count > amount) {
            ToastUtils.toastL("红包个数必须小于等于总金额数");
            return;
        }
        showLoadingDialog();
        // No handleResult step here, so onNext gets the raw NetResponse and checks it itself.
        subscribe = HttpRequest.getApiImpl().addRedEnvelopeRain(
                VoiceRoomManage.getInstance().getRoomId(),
                currentType.getId(),
                amount,
                count
        ).compose(RxUtils.rxSchedulerHelper()).subscribe(new HttpSubscriber<NetResponse<Boolean>>() {
            @Override
            protected void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
                // The error toast always shows; code 10002 also opens the exchange prompt.
                if ("10002".equals(e.getErrorCode())) {
                    showExchangeDialog();
                }
            }

            @Override
            public void onNext(NetResponse<Boolean> netResponse) {
                // A response that is not a success goes to onError through createError, so it gets
                // the same toast and 10002 handling.
                if (netResponse.isSuccess()) {
                    dismissLoadingDialog();
                    // A successful response with data false keeps the dialog open and shows the
                    // server's message.
                    if (netResponse.getData()) {
                        ToastUtils.toastS("红包发送成功");
                        dismiss();
                    } else {
                        ToastUtils.toastS(netResponse.getMsg());
                    }
                } else {
                    onError(ApiHttpException.createError(netResponse));
                }
            }
        });
    }
    /**
     * Trims the text and parses it as int; any failure, such as empty text or "99999999999" beyond
     * int range, yields 0, which send then rejects.
     */
    private int getNumber(EditText editText) {
        String text = editText.getText().toString().trim();
        int number;
        try {
            number = Integer.parseInt(text);
        } catch (Exception e) {
            number = 0;
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 余额不足时提示兑换
     */
    private void showExchangeDialog() {
        new DefHintDialog.DefHintBuilder().title("余额不足").content("账户余额不足，请立即兑换红钻！").leftButtonText("取消")
                .rightButtonText("立即兑换")
                .onRightButtonClickListener(v -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                }).build().show(getChildFragmentManager(), "Exchange");
    }

    private void showSelectTypeDialog() {
        PickerViewDialog pickerViewDialog = new PickerViewDialog();
        // ListUtils.getPosition makes the picker open on the current type.
        pickerViewDialog.setData(optionList, "请选择红包类型", ListUtils.getPosition(optionList, currentType),
                new PickerViewDialog.OnPickerItemChangeListener() {
                    @Override
                    public void onItemChange(PickerOptionInfo optionInfo) {
                        // The picker result replaces currentType, then the label is refreshed.
                        currentType = optionInfo;
                        updateTypeUI();
                    }
                });
        pickerViewDialog.show(getChildFragmentManager(), "pickerViewDialog");
    }
    private void updateTypeUI() {
        dsreTvType.setText(currentType.getTitle());
    }

    @Override
    protected int getStyleId() {
        // Uses the bottom dialog style.
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            // Unsubscribing stops any late response from reaching the callbacks of a destroyed
            // dialog.
            subscribe.unsubscribe();
        }
    }
}
