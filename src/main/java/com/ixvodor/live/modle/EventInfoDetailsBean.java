/*
 * Wraps a list of channel entries.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class EventInfoDetailsBean {
    private List<ChannelInfoBean> channelInfo;

    public List<ChannelInfoBean> getChannelInfo() {
        return channelInfo;
    }

    public static class ChannelInfoBean {

        /**
         * play has only a setter, so it can be flagged but not read back through this class.
         */
        private boolean play;

        public void setPlay(boolean play) {
            this.play = play;
        }

    }
}
