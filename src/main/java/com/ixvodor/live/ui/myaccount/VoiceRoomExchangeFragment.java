/*
 * Lets the user move an amount between the red-diamond balance and the voice-room wallet, with the
 * direction set by the "types" argument (1 moves into the wallet, any other value moves out). It
 * reads the shared VoiceRoomPurse from the activity-scoped VoiceRoomPurseViewModel and checks each
 * typed amount against the balance on the source side. A button press posts the amount through
 * AnchorImpl. A successful reply replaces the purse in the view model, so the host activity and
 * the sibling page see the new balances. onActivityCreated must run before any text or click is
 * handled, because it sets the direction, the observer and the text watcher.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.VoiceRoomPurse;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.viewmodels.VoiceRoomPurseViewModel;

import java.util.HashMap;
import java.util.Map;

public class VoiceRoomExchangeFragment extends Fragment {
    TextView allDiamonds;
    EditText numberEt;
    TextView exchangeBtn, errorremind;
    TextView remindText, typeText;
    private View view;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private VoiceRoomPurse voiceRoomPurse;
    private VoiceRoomPurseViewModel voiceRoomPurseViewModel;
    private OnSuccess onSuccess;
    /**
     * types falls back to 1 (transfer in) when no arguments are present. exchangeNumber holds the
     * last parsed input and is the amount that exchangeVoiceRoomCoin sends.
     */
    private int types = 1, exchangeNumber = 0;

    /**
     * Stores the direction under "types" in the arguments so it survives fragment recreation; the
     * wallet activity passes 1 for its first page and 2 for its second.
     */
    public static VoiceRoomExchangeFragment newInstance(int type) {
        VoiceRoomExchangeFragment fragment = new VoiceRoomExchangeFragment();
        Bundle args = new Bundle();
        args.putInt("types", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_voice_room_exchange, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        // Only the value 1 gets the transfer-in wording; every other value gets the transfer-out
        // labels.
        if (types == 1) {
            typeText.setText("转入数量");
            remindText.setText("提示：将红钻转入到语音房钱包，即可在语音房消费");
            exchangeBtn.setText("确定转入");
        } else {
            typeText.setText("转出数量");
            remindText.setText("提示：将语音房钱包的余额转出到红钻账户中");
            exchangeBtn.setText("确定转出");
        }
        if (getActivity() != null) {
            // The view model is fetched with the activity as owner, so both pages and the activity
            // share one purse. Observing with the view lifecycle owner ties the updates to this
            // view's lifetime.
            voiceRoomPurseViewModel = new ViewModelProvider(getActivity()).get(VoiceRoomPurseViewModel.class);
            voiceRoomPurseViewModel.getVoiceRoomPurse().observe(getViewLifecycleOwner(), voiceRoomPurse -> this.voiceRoomPurse = voiceRoomPurse);
        }
        numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input and anything Integer.parseInt rejects, such as letters or 3000000000
                // (above Integer.MAX_VALUE), reset the amount to 0, which leaves the button
                // disabled.
                String num = numberEt.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(num)) {
                        exchangeNumber = Integer.parseInt(num);
                    } else {
                        exchangeNumber = 0;
                    }
                } catch (NumberFormatException e) {
                    exchangeNumber = 0;
                    e.printStackTrace();
                }
                // Until the first purse arrives there is no balance to compare against, so the
                // error text and button state stay as they were.
                if (voiceRoomPurse == null) return;
                if (types == 1) {
                    // Example for transfer in with 50 red diamonds: typing 60 shows the error and
                    // disables the button, 50 hides the error and enables it, and 0 hides the
                    // error but keeps the button disabled.
                    errorremind.setVisibility(exchangeNumber > voiceRoomPurse.getRedDiamond() ? View.VISIBLE : View.GONE);
                    exchangeBtn.setEnabled(exchangeNumber <= voiceRoomPurse.getRedDiamond()
                            && exchangeNumber > 0);
                } else {
                    errorremind.setVisibility(exchangeNumber > voiceRoomPurse.getVoiceRoomCoin() ? View.VISIBLE : View.GONE);
                    exchangeBtn.setEnabled(exchangeNumber <= voiceRoomPurse.getVoiceRoomCoin()
                            && exchangeNumber > 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allDiamonds:
                // The shortcut fills in the whole balance of the source side. A balance of 0 or
                // less leaves the field unchanged and shows the error instead. Setting the text
                // fires afterTextChanged, which updates exchangeNumber and the button.
                if (voiceRoomPurse == null) return;
                if (types == 1) {
                    if (voiceRoomPurse.getRedDiamond() > 0)
                        numberEt.setText(voiceRoomPurse.getRedDiamond() + "");
                    errorremind.setVisibility(voiceRoomPurse.getRedDiamond() <= 0? View.VISIBLE: View.GONE);
                } else {
                    if (voiceRoomPurse.getVoiceRoomCoin() > 0)
                        numberEt.setText(voiceRoomPurse.getVoiceRoomCoin() + "");
                    errorremind.setVisibility(voiceRoomPurse.getVoiceRoomCoin() <= 0? View.VISIBLE: View.GONE);
                }
                break;
            case R.id.exchangeBtn:
                // When CommonUtils.isFastClick returns false the tap is dropped, so rapid repeated
                // taps do not send extra requests.
                if (!CommonUtils.isFastClick()) return;
                exchangeVoiceRoomCoin();
                break;
        }
    }

    /**
     * 转换红钻与语音房钱包
     */
    private void exchangeVoiceRoomCoin() {
        // A zero or negative amount sends nothing, even if this method is reached without the
        // button check.
        if (exchangeNumber <= 0) return;
        Map<String, Object> paramsMap = new HashMap<>();
        // Sends operation code 25 for transfer in and 24 for transfer out, together with the
        // parsed amount.
        paramsMap.put("operateType", types == 1 ? 25 : 24);
        paramsMap.put("amount", exchangeNumber);
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String isSuccess) {
                NetJsonBean<VoiceRoomPurse> netJsonBean = GsonTool.json2Bean(isSuccess, new TypeToken<NetJsonBean<VoiceRoomPurse>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // Setting the reply in the view model refreshes the activity's balance labels
                    // and this page's cached purse. Clearing the field runs the text watcher,
                    // which sets exchangeNumber back to 0 and disables the button.
                    voiceRoomPurse = netJsonBean.getData();
                    voiceRoomPurseViewModel.setVoiceRoomPurse(voiceRoomPurse);
                    numberEt.setText("");
                    ToastUtils.showShort(String.format("%s成功", types == 1 ? "转入" : "转出"));
                } else {
                    ToastUtils.showShort(netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
        mAnchorImpl.exchangeVoiceRoomCoin(paramsMap, onSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and disposes the handler of the latest transfer request
        // together with the view.
        ButterKnife.reset(this);
        if (onSuccess != null)
            onSuccess.dispose();
    }
}
