// Stand-in for the games SDK (com.lk.games.sdk.interfaces.IGamesEventListener): results of the games service.
package com.lk.games.sdk.interfaces;

public interface IGamesEventListener {
    void onSuccess(int code, String msg);

    void onError(int code, String msg);
}
