/*
 * Wraps one AnchorInfo holding avatar and username strings. SameRoomInfoList holds a list of these
 * wrappers rather than of AnchorInfo itself.
 */
package com.ixvodor.live.modle.response;

public class SameRoomInfo {
    private AnchorInfo anchorInfo;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public static class AnchorInfo {
        private String avatar;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }
}
