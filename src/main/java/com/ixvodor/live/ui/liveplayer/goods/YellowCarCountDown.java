/*
 * Ticks once per second over the goods list of the attached LiveGoodsListAdapter and cuts each
 * item's countDown by 1000 ms, with a floor of 0. It then notifies the adapter with a payload, so
 * the adapter redraws only the countdown text. A single shared instance serves all callers:
 * callers attach an adapter with setAdapter and then call startCountDown. The timer stops itself
 * when the adapter is missing or its list is empty.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.os.CountDownTimer;

import com.ixvodor.live.modle.LiveGoodsListBean;
import com.ixvodor.live.ui.liveplayer.goods.adapter.LiveGoodsListAdapter;

import java.util.List;

public class YellowCarCountDown {

    private static YellowCarCountDown instance;
    private CountDownTimer countDownTimer;
    private LiveGoodsListAdapter adapter;

    private YellowCarCountDown() {
    }

    public static YellowCarCountDown getInstance() {
        // The instance is created lazily while holding the class lock.
        synchronized (YellowCarCountDown.class) {
            if (instance == null) {
                instance = new YellowCarCountDown();
            }
        }
        return instance;
    }

    public YellowCarCountDown setAdapter(LiveGoodsListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 以一秒为间隔进行倒计时
     */
    public void startCountDown() {
        // Cancelling first keeps at most one timer running on this instance.
        cancelCountDown();
        // The total span is Integer.MAX_VALUE ms, about 24.8 days, so in practice the timer runs
        // until it is cancelled.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (adapter != null && adapter.getData().size() > 0) {
                    List<LiveGoodsListBean> dataList = adapter.getData();
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        LiveGoodsListBean bean = dataList.get(i);
                        if (bean != null) {
                            long countDownTime = bean.getCountDown();
                            // For example, 1500 becomes 500 and 800 becomes 0, so the value never
                            // goes negative.
                            bean.setCountDown(countDownTime <= 1000 ? 0 : countDownTime - 1000);
                            // The non-null payload 1 routes the rebind through the adapter's
                            // partial countdown update and skips the full convert.
                            adapter.notifyItemRangeChanged(0, size, 1);
                        }
                    }
                } else {
                    cancelCountDown();
                }
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
