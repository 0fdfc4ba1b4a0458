// Stand-in for the Agora RTM (real-time messaging) SDK (io.agora.rtm), which no registry serves.
// It keeps the login and channel state; a message sent to a joined channel comes back to that
// channel's listener on the main thread, as the channel would echo it to every member.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

public class RtmClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private String userId;

    public static RtmClient createInstance(String appId) {
        return new RtmClient();
    }

    public void login(String token, String userId) {
        this.userId = userId;
    }

    public void logout() {
        userId = null;
    }

    public String getUserId() {
        return userId;
    }

    public Channel createChannel(String channelId, ChannelListener listener) {
        return new Channel(channelId, listener);
    }

    public interface ChannelListener {
        void onMessageReceived(String text, String fromUserId);
    }

    public class Channel {
        private final String id;
        private final ChannelListener listener;
        private boolean joined;

        Channel(String id, ChannelListener listener) {
            this.id = id;
            this.listener = listener;
        }

        public String getId() {
            return id;
        }

        public void join() {
            joined = true;
        }

        public void leave() {
            joined = false;
        }

        /**
         * @return false when the channel is not joined
         */
        public boolean sendMessage(String text) {
            if (!joined) {
                return false;
            }
            String from = userId;
            main.post(() -> {
                if (joined && listener != null) {
                    listener.onMessageReceived(text, from);
                }
            });
            return true;
        }
    }
}
