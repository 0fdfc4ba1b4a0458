/*
 * Holds a reply whose data object carries one anchor room post string, read through
 * getAnchorRoomPost.
 */
package com.ixvodor.live.ui.chatroom;

public class NoticeInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String anchorRoomPost;

        public String getAnchorRoomPost() {
            return anchorRoomPost;
        }
    }
}
