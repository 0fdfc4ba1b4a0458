/*
 * Reads the first clipboard item, extracts the first #...# passphrase made of ASCII letters and
 * digits, and asks the server to resolve it to a room id. VoiceRoomManage then joins that room.
 * The request runs on io, its result arrives on the main thread through RxUtils, and errors appear
 * as a short toast.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房间口令：剪贴板里有 #口令# 时解析出房间并进入，用过的口令从剪贴板清除
 */
public class PassphraseUtils {

    /**
     * Captures the code between the hashes; e.g. "join #Ab12# now" yields Ab12, while "#ab-1#"
     * doesn't match because of the dash.
     */
    private static final Pattern PASSPHRASE = Pattern.compile("#([0-9A-Za-z]+)#");

    public static void parseAndJoinRoom(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each step is checked before item 0 is read, since a missing or empty clip would
        // otherwise throw or return null.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip() == null
                || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        if (text == null) {
            return;
        }
        Matcher matcher = PASSPHRASE.matcher(text);
        if (!matcher.find()) {
            return;
        }
        // Cleared before the request returns, so the passphrase is removed even when the lookup
        // then fails.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        HttpRequest.getApiImpl().parsePassphrase(matcher.group(1))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Integer>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer roomId) {
                        // A null id or a finishing activity skips the join, so no room is opened
                        // from a closing screen.
                        if (roomId != null && !activity.isFinishing()) {
                            VoiceRoomManage.getInstance().joinVoiceRoom(activity, roomId, null);
                        }
                    }
                });
    }
}
