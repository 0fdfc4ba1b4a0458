/*
 * Holds the latest purse in a MutableLiveData that is exposed only as read-only LiveData, so
 * screens sharing this ViewModel observe the same value.
 */
package com.ixvodor.live.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvodor.live.modle.VoiceRoomPurse;

/**
 * 语音房钱包：钱包页和兑换页共用的余额
 */
public class VoiceRoomPurseViewModel extends ViewModel {

    private final MutableLiveData<VoiceRoomPurse> voiceRoomPurse = new MutableLiveData<>();

    public LiveData<VoiceRoomPurse> getVoiceRoomPurse() {
        return voiceRoomPurse;
    }

    public void setVoiceRoomPurse(VoiceRoomPurse purse) {
        // setValue must run on the main thread and notifies active observers synchronously.
        voiceRoomPurse.setValue(purse);
    }
}
