// Stand-in for the Aliyun player SDK (com.aliyun.player.AliListPlayer): a player over a list of
// URLs keyed by uid; it keeps the list and plays the source it is moved to or given.
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;

public class AliListPlayer extends AliPlayer {
    private final LinkedHashMap<String, String> urls = new LinkedHashMap<>();

    AliListPlayer(Context context) {
        super(context);
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void clear() {
        urls.clear();
    }

    public void setPreloadCount(int count) {
    }

    /** Plays the source added under uid; false when no such uid was added. */
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) return false;
        UrlSource source = new UrlSource();
        source.setUri(url);
        setDataSource(source);
        prepare();
        return true;
    }
}
