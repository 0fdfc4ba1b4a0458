/*
 * A shared one-second ticker lowers the countDown value of every item in a GoodsOrderListAdapter
 * and refreshes the list. Callers set the adapter and then call startCountDown. On each tick,
 * every non-null item drops by 1000 ms, clamped at zero, and the adapter is notified with a
 * payload. The timer stops itself when the adapter is missing or empty, or when its very long
 * duration runs out.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.os.CountDownTimer;

import com.ixvodor.live.modle.GoodsOrderListBean;
import com.ixvodor.live.ui.liveplayer.goods.adapter.GoodsOrderListAdapter;

import java.util.List;

public class PanicBuyingCountDown {

    private CountDownTimer countDownTimer;
    private GoodsOrderListAdapter adapter;
    private static PanicBuyingCountDown instance;

    private PanicBuyingCountDown() {
    }

    /**
     * The instance is created lazily under a class lock, and later calls return the same object,
     * so every caller shares one adapter and one timer.
     */
    public static PanicBuyingCountDown getInstance() {
        synchronized (PanicBuyingCountDown.class) {
            if (instance == null) {
                instance = new PanicBuyingCountDown();
            }
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained with startCountDown. The new adapter also takes
     * effect for a timer that is already running, because each tick reads the field.
     */
    public PanicBuyingCountDown setAdapter(GoodsOrderListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void startCountDown() {
        // Cancelling first means repeated starts never leave two timers running.
        cancelCountDown();
        // Integer.MAX_VALUE ms is about 24.8 days, which makes one-second ticks effectively
        // endless.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (adapter != null && adapter.getData().size() > 0) {
                    List<GoodsOrderListBean> list = adapter.getData();
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        GoodsOrderListBean goodsOrderList = list.get(i);
                        if (goodsOrderList != null) {
                            long countDown = goodsOrderList.getCountDown();

                            // Values at or below one second drop to zero. For example, 2500
                            // becomes 1500, then 500, then 0, and it stays at 0.
                            if (countDown <= 1000) {
                                countDown = 0;
                            } else {
                                countDown -= 1000;
                            }
                            goodsOrderList.setCountDown(countDown);

                            // Passing a payload makes the adapter rebind with a non-empty payloads
                            // list, so it can update only the countdown part of each row.
                            adapter.notifyItemRangeChanged(0, len, 0x1);
                        }
                    }
                } else {
                    // A missing or empty adapter ends the timer, and startCountDown must be called
                    // again once data arrives.
                    cancelCountDown();
                }
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        }.start();
    }

    /**
     * This can be called repeatedly, because nulling the field turns any later call into a no-op
     * until the next start.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
