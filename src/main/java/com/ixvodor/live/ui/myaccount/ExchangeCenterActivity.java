/*
 * Exchange form. init shows the balance text stored under USER_COIN in MySharedPreferences and
 * wires the back, record and exchange buttons. exchange sends the trimmed number as diamondNum to
 * createExchangeDiamondInfo. On a success response it posts MessageEvent(11) on the default
 * EventBus, toasts and finishes. On a failed response or a fault it toasts the message and keeps
 * the screen open.
 */
package com.ixvodor.live.ui.myaccount;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;
import com.example.jasonutil.util.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换中心：钻石兑换金币（创建兑换单），可查看兑换记录
 */
public class ExchangeCenterActivity extends BaseActivity {

    EditText numberEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_center;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("兑换中心");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        numberEt = findViewById(R.id.numberEt);
        ((TextView) findViewById(R.id.diamonds)).setText(MySharedPreferences.getInstance().getString("USER_COIN"));
        // FROM 1 makes MyAccountInfoActivity title itself for exchanges and call queryExchangeList
        // instead of queryWithdrawList.
        findViewById(R.id.recordBtn).setOnClickListener(v ->
                startActivity(new android.content.Intent(mContext, MyAccountInfoActivity.class).putExtra("FROM", 1)));
        findViewById(R.id.exchangeBtn).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        String number = numberEt.getText().toString().trim();
        // Only emptiness is checked; the string goes out unparsed, so non-numeric or out-of-range
        // input is left to the server.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(mContext, "请输入兑换数量");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("diamondNum", number);
        new MyAccountInfoImpl().createExchangeDiamondInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean bean = GsonTool.json2Bean(result, NetJsonBean.class);
                if (bean.isSuccess()) {
                    // Posted before finish, so any subscriber handling code 11 hears of the
                    // exchange while this activity still exists.
                    EventBus.getDefault().post(new MessageEvent(11));
                    ToastUtils.show(mContext, "兑换成功");
                    finish();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
