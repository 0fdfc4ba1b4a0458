// Stand-in for the games SDK (com.lk.games.sdk.interfaces.IGamesEventCallBackHandler): the handle the app drives a game through.
package com.lk.games.sdk.interfaces;

public interface IGamesEventCallBackHandler {
    void initGames();

    void onGetUrl(IGamesResultListener listener);

    void onResultListener(IGamesResultListener listener);

    void onJumpSettingAct(String url);

    void onShowGamesWind(String url);

    void exitGame();
}
