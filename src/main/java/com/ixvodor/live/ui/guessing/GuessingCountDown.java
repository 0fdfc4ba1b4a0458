/*
 * Process-wide singleton that ticks once a second and counts down the remaining time of
 * in-progress guesses held by the attached GuessingAdapter. Callers set the adapter and then call
 * startCountDown; release stops the timer. Each tick edits countDownTime directly on the adapter's
 * data objects and asks the adapter to redraw with a payload.
 */
package com.ixvodor.live.ui.guessing;

import android.os.CountDownTimer;

import com.ixvodor.live.modle.GuessListBean;
import com.ixvodor.live.ui.guessing.adapter.GuessingAdapter;

import java.util.List;

public class GuessingCountDown {

    private static GuessingCountDown instance;
    private CountDownTimer countDownTimer;
    private GuessingAdapter adapter;

    public static GuessingCountDown getInstance() {
        synchronized (GuessingCountDown.class){
            if (instance==null) {
                instance = new GuessingCountDown();
            }
        }
        return instance;
    }

    private GuessingCountDown(){

    }

    public void setAdapter(GuessingAdapter adapter) {
        this.adapter = adapter;
    }

    public void startCountDown(){
       // Cancels any earlier timer first so only one runs, and times fall by 1000 ms per second
       // rather than faster.
       release();
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer runs until release is
        // called.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (adapter==null) return;
                List<GuessListBean.DataListBean> listBeans = adapter.getData();
                int size = listBeans.size();

                for (int i = 0; i <size ; i++) {
                    GuessListBean.DataListBean dataListBean = listBeans.get(i);
                    if (dataListBean==null) continue;
                    GuessListBean.DataListBean.GuessInfoBean guessInfo = dataListBean.getGuessInfo();
                    // Only items with guess status 1 count down; every other item is skipped.
                    if (guessInfo == null || guessInfo.getGuessStatus() !=1) continue;
                    if (guessInfo.getCountDownTime()<=0){
                        guessInfo.setCountDownTime(0);
                    }else {
                        // Subtracts 1000 ms but stops at zero: 2500 becomes 1500, then 500, then
                        // 0, and then stays 0.
                        guessInfo.setCountDownTime(guessInfo.getCountDownTime()-1000>=0?guessInfo.getCountDownTime()-1000:0);
                    }
                    // payload 1 refreshes only the countdown part of each item
                    adapter.notifyItemRangeChanged(0,size, 1);
                }

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
            }
        }.start();
    }

    public void release(){
        if (countDownTimer!=null) countDownTimer.cancel();
    }
}
