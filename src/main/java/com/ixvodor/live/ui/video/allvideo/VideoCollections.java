/*
 * Empty holder type whose nested Collections class declares no members.
 */
package com.ixvodor.live.ui.video.allvideo;

public class VideoCollections {

    public static class Collections {
    }
}
