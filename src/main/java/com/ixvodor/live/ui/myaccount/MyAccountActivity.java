/*
 * Account overview. init wires buttons to the wallet, exchange, withdrawal and record screens,
 * then requests user data through AnchorImpl.initUserData. The response is parsed as
 * NetJsonBean<MyPageData>. When it succeeds and carries user info, three views show the diamond
 * total and the gold and red diamond counts. When it fails, the server message is toasted.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.moneychanger.ExchangeMainActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ToastUtils;

/**
 * 我的账户：钻石、金钻、红钻余额，钱包、兑换、提现、明细入口
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("我的账户");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // This is the only launch here that needs an extra (operateType 1), so it builds its
        // Intent directly instead of using IntentStart.star.
        findViewById(R.id.walletBtn).setOnClickListener(v ->
                startActivity(new Intent(mContext, VoiceRoomWalletActivity.class).putExtra("operateType", 1)));
        findViewById(R.id.exchangeBtn).setOnClickListener(v -> IntentStart.star(mContext, ExchangeMainActivity.class));
        findViewById(R.id.drawMoneyBtn).setOnClickListener(v -> IntentStart.star(mContext, DrawMoneyActivity.class));
        // With no FROM extra, MyAccountInfoActivity uses 0 and shows withdrawal records.
        findViewById(R.id.recordBtn).setOnClickListener(v -> IntentStart.star(mContext, MyAccountInfoActivity.class));
        new AnchorImpl().initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The anonymous TypeToken subclass keeps the MyPageData type argument at runtime,
                // so Gson builds a typed data object instead of a generic map.
                NetJsonBean<MyPageData> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                // A successful response with null data or null user info matches neither branch,
                // so the balance views keep their layout defaults and no toast appears.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getUserInfo() != null) {
                    UserInfoBean user = bean.getData().getUserInfo();
                    ((TextView) findViewById(R.id.diamonds)).setText(String.valueOf(user.getDiamondsTotal()));
                    ((TextView) findViewById(R.id.gold_diamonds)).setText(String.valueOf(user.getGoldDiamond()));
                    ((TextView) findViewById(R.id.red_diamonds)).setText(String.valueOf(user.getRedDiamond()));
                } else if (!bean.isSuccess()) {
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
