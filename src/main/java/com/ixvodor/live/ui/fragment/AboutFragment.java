/*
 * Supplies BaseMainFragment with the type label "关注" and the fragment_about layout. It reacts to
 * main-thread EventBus messages by calling the inherited updata for message id 2 and failure for
 * id 3, and ignores other ids.
 */
package com.ixvodor.live.ui.fragment;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseMainFragment;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseMainFragment {

    @Override
    protected String type() {
        return "关注";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId == 2) {
            updata();
        } else if (msgId == 3) {
            failure();
        }
    }
}
