// Stand-in for the games SDK (com.lk.games.sdk): the status/url callback of onGetUrl and onResultListener.
package com.lk.games.sdk.interfaces;

public interface IGamesResultListener {
    void onResult(int status, String url, int type);
}
