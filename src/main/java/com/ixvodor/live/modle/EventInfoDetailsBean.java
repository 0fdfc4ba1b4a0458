package com.ixvodor.live.modle;

import java.util.List;

public class EventInfoDetailsBean {
    private List<ChannelInfoBean> channelInfo;

    public List<ChannelInfoBean> getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(List<ChannelInfoBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    public static class ChannelInfoBean {

        private boolean play;

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

    }
}
