/*
 * Lets the user try to open the red envelope named by the "id" extra, in the room that
 * VoiceRoomManage reports, and shows the outcome as text. The open button is disabled while the
 * request runs and enabled again on error so the user can retry. It is hidden on any reply, so
 * after a reply no second attempt can be made from this screen.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.LuckyDrawResult;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

/**
 * 红包雨：点红包抢一次，显示抢到的结果
 */
public class RedEnvelopeRainActivity extends BaseActivity {
    private String id;
    private TextView btOpen;
    private TextView tvResult;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires
     * that flag to start an activity from outside a task.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RedEnvelopeRainActivity.class).putExtra("id", id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // This can be null if the extra was not given; it is passed on to the request unchanged.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_envelope_rain_vs;
    }

    @Override
    protected void initViews(View rootView) {
        btOpen = findViewById(R.id.arer_bt_open);
        tvResult = findViewById(R.id.arer_tv_result);
    }

    @Override
    protected void initListener() {
        btOpen.setOnClickListener(v -> open());
        findViewById(R.id.arer_bt_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    private void open() {
        // Disabled first, so repeated taps cannot send several open requests before a reply
        // arrives.
        btOpen.setEnabled(false);
        HttpRequest.getApiImpl().openRedEnvelope(id, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<LuckyDrawResult>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // Enabled again only on failure, so the user can retry.
                        btOpen.setEnabled(true);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(LuckyDrawResult result) {
                        btOpen.setVisibility(View.GONE);
                        // A null result or an amount of zero or less reads as a miss. Otherwise a
                        // reward name "gold" with amount 5 gives "恭喜抢到gold 5", and a null name
                        // gives "恭喜抢到 5".
                        tvResult.setText(result == null || result.getAmount() <= 0 ? "很遗憾，没有抢到红包"
                                : String.format("恭喜抢到%s %d", result.getRewardName() == null ? "" : result.getRewardName(), result.getAmount()));
                    }
                });
    }
}
