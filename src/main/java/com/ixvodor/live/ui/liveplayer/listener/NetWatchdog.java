/*
 * Watches connectivity broadcasts and turns them into two callbacks: one for each broadcast that
 * finds no connected network, and one for the first connected broadcast after such a loss.
 * startWatch and stopWatch register and unregister the receiver on the application context, and
 * mWatching guards both, so repeated calls are harmless. mDisconnected is the only thing
 * remembered between broadcasts.
 */
package com.ixvodor.live.ui.liveplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听：断网后重新连上时回调 onReNetConnected，断开时回调 onNetUnConnected
 */
public class NetWatchdog {

    private final Context mContext;
    private NetConnectedListener mNetConnectedListener;
    /**
     * Keeps registration and unregistration paired; unregistering a receiver that was never
     * registered throws, so a stopWatch with no earlier startWatch does nothing.
     */
    private boolean mWatching;
    /**
     * Set by any disconnected broadcast and cleared by the next connected one. It starts false, so
     * a connected broadcast received right after registering is not reported as a reconnect.
     */
    private boolean mDisconnected;

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            // Each disconnected broadcast calls onNetUnConnected again, while the return to a
            // network is reported only once.
            if (!connected) {
                mDisconnected = true;
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.onNetUnConnected();
                }
            } else if (mDisconnected) {
                mDisconnected = false;
                if (mNetConnectedListener != null) {
                    // The argument is always true here, because this branch runs only after a
                    // loss.
                    mNetConnectedListener.onReNetConnected(true);
                }
            }
        }
    };

    public NetWatchdog(Context context) {
        // Holding the application context keeps the watchdog from retaining an activity, and
        // stopWatch unregisters from the same context that registered.
        mContext = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        if (mWatching) {
            return;
        }
        mWatching = true;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        mWatching = false;
        mContext.unregisterReceiver(mReceiver);
    }
}
