package com.ixvodor.live.newtwork;

/**
 * OnSuccess 的另一种回调：用 setOnPersenterListener 设置
 */
public interface OnPersenterListener {
    void onSuccess(Object result);

    void onFault(String errorInfo);
}
