/*
 * A form for sending a red envelope to a room. The user picks one of two kinds, enters an amount
 * and a count, sees a live total, and taps send. The type and room id come from the fragment
 * arguments, which the two-argument constructor writes and init reads back. send checks the input,
 * shows a loading dialog and posts the request through AnchorImpl with an OnSuccess callback. On a
 * successful response it posts MessageEvent 93 on EventBus; otherwise it shows either the limit
 * helper's dialog or the server's message. onDestroyView disposes the pending callback.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixedCursorEditText;
import com.beltavo.voicesdk.dialog.PickerViewDialog;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.OrangeServiceLimitHelper;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class RedEnvelopeFragment extends BaseFragment {

    /**
     * Kind 1 treats the entered amount as the amount per envelope and multiplies it by the count
     * to get the total. Kind 2 shows the entered amount as the total and requires the count to be
     * no more than the amount.
     */
    private final List<PickerOptionInfo> optionList = Arrays.asList(
            new PickerOptionInfo(2, "拼手气红包"),
            new PickerOptionInfo(1, "均分红包")
    );

    private TextView dsreTvType;
    private FixedCursorEditText dsreEtAmount;
    private FixedCursorEditText dsreEtCount;
    private TextView dsreTvAmount;
    private TextView dsreBtSend;
    private TextView dsreTvUnit;
    /**
     * Starts on the first option, which is id 2.
     */
    private PickerOptionInfo currentType = optionList.get(0);
    private AnchorImpl mAnchorImpl;
    private int mType;
    private String mRoomId;
    private OnSuccess onSuccess;
    private TextView dsre_total;
    private TextView dsreTvUnit1;
    private Subscription subscribe;

    public RedEnvelopeFragment() {
        mAnchorImpl = new AnchorImpl();
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they are still there when
     * Android recreates the fragment through the no-argument constructor.
     */
    public RedEnvelopeFragment(int type, String roomId) {
        this();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("roomId", roomId);
        setArguments(args);
    }

    @Override
    protected void init() {
        // Requires arguments to have been set, as the two-argument constructor does. A fragment
        // made with the no-argument constructor alone has none.
        mType = getArguments().getInt("type");
        mRoomId = getArguments().getString("roomId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    protected void initViews(View view) {
        dsreTvType = findViewById(R.id.dsre_tv_type);
        dsreEtAmount = findViewById(R.id.dsre_et_amount);
        dsreEtCount = findViewById(R.id.dsre_et_count);
        dsreTvAmount = findViewById(R.id.dsre_tv_amount);
        dsreBtSend = findViewById(R.id.dsre_bt_send);
        dsreTvUnit = findViewById(R.id.dsre_tv_unit);
        dsre_total = findViewById(R.id.dsre_total);
        dsreTvUnit1 = findViewById(R.id.dsre_tv_unit1);
    }

    @Override
    protected void initListener() {
        dsreTvType.setOnClickListener(v->{
            if (!ClickUtil.hasExecute()) return;
            showSelectTypeDialog();
        });
        dsreBtSend.setOnClickListener(v->{
            if (!ClickUtil.hasExecute()) return;
            send();
        });

        // A change to either field recomputes the displayed total.
        dsreEtAmount.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDsreEtAmount();
            }
        });
        dsreEtCount.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDsreEtAmount();
            }
        });
    }

    private void setDsreEtAmount(){
        // Uses long so that amount times count cannot overflow: each factor fits in an int, and
        // their product fits in a long. Example: for kind 1, an amount of 50 and a count of 4 show
        // 200. For kind 2, the same input shows 50.
        long amount = getNumber(dsreEtAmount);
        if (currentType.getId() == 1){
            amount = amount * getNumber(dsreEtCount);
        }
        String str = String.valueOf(amount);
        int length = str.length();
        // Up to 10 digits use size 40, 11 to 15 digits use size 25, and 16 or more use size 15.
        if (length <= 10) {
            dsreTvAmount.setTextSize(40);
        } else if (length < 16) {
            dsreTvAmount.setTextSize(25);
        } else {
            dsreTvAmount.setTextSize(15);
        }
        dsreTvAmount.setText(str);
    }

    @Override
    protected void initData() {

    }

    private void send(){

        // The cast cannot lose digits, because getNumber only returns int values. The raw field
        // value is what gets sent, even for kind 1, where the screen shows amount × count.
        int amount = (int) getNumber(dsreEtAmount); // 发送总数量

        if (amount <= 0){
            ToastUtils.toastS("总金额不能为0");
            return;
        }

        int count = (int) getNumber(dsreEtCount); // 发送红包人数
        if (count <= 0){
            ToastUtils.toastS("红包数量不能为0");
            return;
        }

        // For example, an amount of 5 with a count of 6 is rejected for kind 2. Kind 1 has no such
        // limit.
        if (currentType.getId() == 2 && count > amount){
            ToastUtils.toastL("红包个数必须小于等于总金额数");
            return;
        }
        showLoadingDialog();
        // Kept in a field so that onDestroyView can dispose it if the view goes away while the
        // request is still pending.
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                ToastUtils.toastS(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(json, new TypeToken<NetJsonBean>() {
                }.getType());
                if (bean.isSuccess()) {
                    ToastUtils.toastS("发送成功");
                    EventBus.getDefault().post(new MessageEvent(93));
                } else {
                    // When the helper handles the error code, its handling replaces the generic
                    // toast.
                    if (OrangeServiceLimitHelper.showIfLimited(RedEnvelopeFragment.this.getContext(), bean.getCode(), bean.getMsg())) {
                        return;
                    }
                    ToastUtils.toastS(bean.getMsg());
                }
            }
        });
        mAnchorImpl.send_live_exclusive_red_envelope(mRoomId, mType, currentType.getId() , amount,
                count, mRoomId, onSuccess);
    }

    /**
     * Parses the trimmed text as an int. Empty text, text that is not a number, or a number
     * outside the int range gives 0 after the stack trace is printed. A negative entry such as
     * "-3" comes back as −3, which send then rejects.
     */
    private long getNumber(EditText amount) {
        String sAmount = amount.getText().toString().trim();
        int iEmount = 0;
        try {
            iEmount = Integer.parseInt(sAmount);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return iEmount;
    }

    private void showExchangeDialog(){
        DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder()
                .title("余额不足")
                .content("账户余额不足，请立即兑换红钻！")
                .leftButtonText("取消")
                .rightButtonText("立即兑换")
                .onRightButtonClickListener(dialog -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                });
        builder.build().show(getChildFragmentManager(), "Exchange");
    }

    private void showSelectTypeDialog() {
        PickerViewDialog dialog = new PickerViewDialog();
        // Opens with the current option selected.
        dialog.setData(optionList, "请选择红包类型", ListUtils.getPosition(optionList, currentType),
                new PickerViewDialog.OnPickerItemChangeListener() {
                    @Override
                    public void onItemChange(PickerOptionInfo option) {
                        currentType = option;
                        // Changing the kind updates both the label and the total.
                        updateTypeUI();
                    }
                });
        dialog.show(getChildFragmentManager(), "pickerViewDialog");
    }

    private void updateTypeUI() {
        dsreTvType.setText(currentType.getTitle());
        if (currentType.getId() == 1) {
            // 需要输入金额和数量
            dsre_total.setText("单个金额");
        } else {
            // 只需要输入金额
            dsre_total.setText("总金额");
        }
        // Recomputes the total, because whether amount is multiplied by count depends on the kind.
        setDsreEtAmount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (onSuccess != null){
            onSuccess.dispose();
        }
    }

}
