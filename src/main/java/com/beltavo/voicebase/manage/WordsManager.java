/*
 * Lazily creates one shared holder of room quick phrases and fills it from the server. The first
 * getInstance call builds the holder, and its constructor immediately starts an asynchronous
 * fetch. Each later getWordList call replaces the cached list when a response arrives. Failures
 * are only logged, so the previous contents stay in place.
 */
package com.beltavo.voicebase.manage;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.Word;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间常用语，登录后和进房时从服务端取
 */
public class WordsManager {

    private static WordsManager instance;

    private final List<Word> words = new ArrayList<>();

    private WordsManager() {
        // Starts the fetch during construction, so the list can still be empty when getInstance
        // returns.
        getWordList();
    }

    public static synchronized WordsManager getInstance() {
        if (instance == null) {
            instance = new WordsManager();
        }
        return instance;
    }

    public void getWordList() {
        HttpRequest.getApiImpl().getWords()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<Word>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("WordsManager >> " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<Word> list) {
                        // Clearing before adding means a null response list leaves the cache empty
                        // instead of keeping stale entries.
                        words.clear();
                        if (list != null) {
                            words.addAll(list);
                        }
                    }
                });
    }
}
