/*
 * Hosts the voice room list screen by placing one VoiceRoomListFragment in the container during
 * initViews; the listener and data hooks are empty because the fragment does the work.
 */
package com.beltavo.voicesdk;

import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicesdk.fragment.VoiceRoomListFragment;

/**
 * 语音房列表界面(VoiceRoomManage.LaunchVoiceRoomList 打开)
 */
public class VoiceRoomListActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_voice_room_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        // After a configuration change the fragment manager restores the old fragment, so adding
        // only into an empty container avoids a second copy; commitNow attaches it at once.
        if (getSupportFragmentManager().findFragmentById(R.id.avrla_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.avrla_container, VoiceRoomListFragment.newInstance(true))
                    .commitNow();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
