package com.ixvodor.live.ui.chatroom;

public class NoticeInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String anchorRoomPost;

        public String getAnchorRoomPost() {
            return anchorRoomPost;
        }

        public void setAnchorRoomPost(String anchorRoomPost) {
            this.anchorRoomPost = anchorRoomPost;
        }
    }
}
