// Stand-in for the games SDK (com.lk.games.sdk.help.GamesBuilder). There is no games service here:
// the handle keeps the settings and state, answers initGames with success and a request for a
// game url with an error through the IGamesEventListener; it opens no window.
package com.lk.games.sdk.help;

import android.content.Context;

import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.lk.games.sdk.interfaces.IGamesEventListener;
import com.lk.games.sdk.interfaces.IGamesResultListener;

public class GamesBuilder {
    int role;
    String anchorId, platformId, buildEnvironmental, token;
    IGamesEventListener listener;

    public GamesBuilder setRole(int role) {
        this.role = role;
        return this;
    }

    public GamesBuilder setAnchorid(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public GamesBuilder setPlatformid(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public GamesBuilder setBuildEnvironmental(String buildEnvironmental) {
        this.buildEnvironmental = buildEnvironmental;
        return this;
    }

    public GamesBuilder setBuildEnvironmental(int buildEnvironmental) {
        return setBuildEnvironmental(String.valueOf(buildEnvironmental));
    }

    public GamesBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public GamesBuilder setGamesEventListener(IGamesEventListener listener) {
        this.listener = listener;
        return this;
    }

    public IGamesEventCallBackHandler create(Context context) {
        return new Handle(this);
    }

    static class Handle implements IGamesEventCallBackHandler {
        final GamesBuilder b;
        boolean inited;
        String shownUrl;
        IGamesResultListener resultListener;

        Handle(GamesBuilder b) {
            this.b = b;
        }

        public void initGames() {
            inited = true;
            if (b.listener != null) b.listener.onSuccess(0, "init");
        }

        public void onGetUrl(IGamesResultListener listener) {
            if (b.listener != null) b.listener.onError(inited ? -1 : -2, inited ? "games service unavailable" : "not initialised");
        }

        public void onResultListener(IGamesResultListener listener) {
            resultListener = listener;
        }

        public void onJumpSettingAct(String url) {
            shownUrl = url;
        }

        public void onShowGamesWind(String url) {
            shownUrl = url;
        }

        public void exitGame() {
            inited = false;
            shownUrl = null;
            resultListener = null;
        }
    }
}
