/*
 * Callbacks for the comment panel's expanded state and drag fraction.
 */
package com.ixvodor.live.ui.video;

public interface ShortVideoListener {
    void onCommentExpand(boolean visible);
    void onCommentDragging(float percentage);
}
