/*
 * Exchange screen. It shows the balance passed as FROM, reads the amount typed into numberEt and
 * sends it as redDiamond through AnchorImpl.api().eGold, composed with Convert.io_main(). The
 * subscription is handed to InternetClient.addDispose. A successful NetJsonBean posts MessageEvent
 * 11, shows a toast and closes the screen. Otherwise the server msg, or the error message from
 * InternetException, is toasted.
 */
package com.ixvodor.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.response.ResponseRedOk;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 红钻兑换金币：FROM 为当前钻石余额
 */
public class ExchangeOkActivity extends BaseActivity {

    EditText numberEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_ok;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("兑换");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        numberEt = findViewById(R.id.numberEt);
        ((TextView) findViewById(R.id.diamonds)).setText(getIntent().getStringExtra("FROM"));
        findViewById(R.id.exchangeBtn).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        // Only emptiness is checked after trimming: " 50 " is sent as "50", and non-numeric text
        // is not rejected here.
        String number = numberEt.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(mContext, "请输入兑换数量");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The amount goes as a String, not a number, so the server does any parsing and range
        // checking.
        params.put("redDiamond", number);
        // Registering with addDispose leaves the subscription's lifetime to InternetClient rather
        // than to this activity.
        InternetClient.getInstance().addDispose(AnchorImpl.api().eGold(params).compose(Convert.io_main())
                .subscribe((NetJsonBean<ResponseRedOk> bean) -> {
                    if (bean.isSuccess()) {
                        // Event 11 is posted before finish so screens showing balances can
                        // refresh.
                        EventBus.getDefault().post(new MessageEvent(11));
                        ToastUtils.show(mContext, "兑换成功");
                        finish();
                    } else {
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.show(mContext, errorMsg);
                    }
                }));
    }
}
