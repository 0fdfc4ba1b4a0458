/*
 * Withdrawal form. init sets the title, shows the rate text stored under USER_RAT and wires the
 * back, record and commit buttons. commit sends the trimmed amount to createWithdrawInfo and
 * closes the screen only on a success response.
 */
package com.ixvodor.live.ui.myaccount;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ToastUtils;
import com.sunsta.bear.faster.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 金币提现：提交提现单，查看提现记录
 */
public class DrawMoneyActivity extends BaseActivity {

    EditText amountEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("提现");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        amountEt = findViewById(R.id.amountEt);
        ((TextView) findViewById(R.id.rateText)).setText("兑换比例：" + SPUtils.getInstance().getString("USER_RAT"));
        // Opened without a FROM extra, so MyAccountInfoActivity defaults to 0 and lists withdrawal
        // records.
        findViewById(R.id.recordBtn).setOnClickListener(v -> IntentStart.star(mContext, MyAccountInfoActivity.class));
        findViewById(R.id.commitBtn).setOnClickListener(v -> commit());
    }

    private void commit() {
        // Only emptiness is checked; the text is sent as a string, so number format and range are
        // left to the server.
        String amount = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(mContext, "请输入提现金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        new MyAccountInfoImpl().createWithdrawInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Parsed without a type argument, since only the success flag and the message are
                // read.
                NetJsonBean bean = GsonTool.json2Bean(result, NetJsonBean.class);
                ToastUtils.show(mContext, bean.isSuccess() ? "提现申请已提交" : bean.getMsg());
                // On a failed response the screen stays open with the entered amount, so the user
                // can correct it and submit again.
                if (bean.isSuccess()) finish();
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
