/*
 * Keeps one shared instance that holds two envelope lists: the full list inside redEnvelopeBean,
 * and envelopeList, which is what the banner shows. startCountDown runs a one-second timer that
 * advances every envelope in the full list and then calls each registered CountDownCallback.
 * release cancels the timer, drops the callbacks, empties the banner list and sets redEnvelopeBean
 * to null. After that, addRedEnvelope and removeRedEnvelope do nothing until setRedEnvelopeBean
 * supplies a bean again.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 描述：红包管理类
 */
public class RedEnvelopManager {
    private CountDownTimer mCountDownTimer;
    private RedEnvelopeBean  redEnvelopeBean;//红包数据集合
    private List<AnchorEnvelopeInfo> envelopeList;//Banner展示的数据集合
    private static RedEnvelopManager redEnvelopManager;
    /**
     * Only grows through setCountDownCallback. Only release empties it.
     */
    private List<CountDownCallback> callbacks;

    private RedEnvelopManager() {
        redEnvelopeBean = new RedEnvelopeBean();
        envelopeList = new ArrayList<>();
        callbacks = new ArrayList<>();
    }

    public static RedEnvelopManager getInstance() {
        // Locks on every call, not only the first, so concurrent first calls create a single
        // instance.
        synchronized (RedEnvelopManager.class) {
            if (redEnvelopManager == null) {
                redEnvelopManager = new RedEnvelopManager();
            }
            return redEnvelopManager;
        }
    }

    //每秒推进红包倒计时并通知回调
    public void startCountDown() {
        // Cancels any earlier timer first, so that calling this twice does not leave two timers
        // each advancing progress every second.
        cancelCountDown();
        // A total of Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer
        // runs until it is cancelled. onFinish does nothing.
        mCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (redEnvelopeBean != null){
                    List<AnchorEnvelopeInfo> redEnvelopeList = redEnvelopeBean.getRedEnvelopeList();
                    if (redEnvelopeList != null) {
                        for (AnchorEnvelopeInfo envelopeBean : redEnvelopeList) {
                            int countDown = envelopeBean.getCountDown();
                            // Example: a stored countDown of 10400 rounds to 10000. Progress then
                            // moves 0, 1000, … up to 9000. At 9000 the test passes, so redStatus
                            // becomes 2, progress stays at 9000, and status 2 is written again on
                            // every later tick.
                            if (envelopeBean.getCountDownProgress() >= countDown - 1000) {
                                envelopeBean.setRedStatus(2); // 设置结束状态
                            } else {
                                envelopeBean.setCountDownProgress(envelopeBean.getCountDownProgress() + 1000);
                            }
                        }
                    }
                }
                // Callbacks run on every tick, even when the bean or its list is null.
                for (CountDownCallback countDownCallback : callbacks) {
                    countDownCallback.onTick();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    private void  cancelCountDown(){
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    //添加红包
    public void addRedEnvelope(AnchorEnvelopeInfo bean) {
        if (redEnvelopeBean == null) {
            return;
        }
        // When the bean has no list yet, a new one is created and stored. Otherwise the bean's
        // existing list is added to in place. Duplicate ids are not checked.
        List<AnchorEnvelopeInfo> list = getRedEnvelopeBean().getRedEnvelopeList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(bean);
        redEnvelopeBean.setRedEnvelopeList(list);
    }

    public void removeRedEnvelope(int sendRedEnvelopeId) {
        if (redEnvelopeBean == null) {
            return;
        }
        List<AnchorEnvelopeInfo> list = redEnvelopeBean.getRedEnvelopeList();
        if (list != null){
            // Removes every entry with the id, not just the first, through the iterator so that
            // the list can change during the loop.
            ListIterator<AnchorEnvelopeInfo> infoListIterator = list.listIterator();
            while (infoListIterator.hasNext()){
                AnchorEnvelopeInfo next = infoListIterator.next();
                if (next.getSendRedEnvelopeId() == sendRedEnvelopeId){
                    infoListIterator.remove();
                }
            }
        }
    }

    public RedEnvelopeBean getRedEnvelopeBean() {
        return redEnvelopeBean;
    }

    public void setRedEnvelopeBean(RedEnvelopeBean redEnvelopeBean) {
        this.redEnvelopeBean = redEnvelopeBean;
    }

    /**
     * Adds to the banner list only. The full list in redEnvelopeBean is not touched.
     */
    public void addAnchorEnvelope(AnchorEnvelopeInfo info){
        envelopeList.add(info);
    }

    public List<AnchorEnvelopeInfo> getEnvelopeList() {
        return envelopeList;
    }

    /**
     * Replaces the reference. An adapter given the old list keeps showing it until setDatas is
     * called with the new one.
     */
    public void setEnvelopeList(List<AnchorEnvelopeInfo> envelopeList) {
        this.envelopeList = envelopeList;
    }

    /**
     * Adds the callback rather than replacing one. Registering the same callback twice makes it
     * run twice per tick.
     */
    public void setCountDownCallback(CountDownCallback callback){
        this.callbacks.add(callback);
    }

    public void release(){
        cancelCountDown();
        callbacks.clear();
        envelopeList.clear();
        redEnvelopeBean = null;
    }



    public interface CountDownCallback{
        void onTick();

    }

}
