/*
 * Base for the item views a ScrollNotificationView scrolls: it creates a view and then fills it
 * for one item.
 */
package com.beltavo.voicebase.widget.scrollnotification;

import android.content.Context;
import android.view.View;

/**
 * ScrollNotificationView 的通知条目：生成条目 View 并绑定数据
 */
public abstract class BaseNotificationAdapter<T> {

    /**
     * Called once for each notification; the view returned is not reused.
     */
    public abstract View getView(Context context, T item);

    public abstract void onBindView(View view, T item);
}
