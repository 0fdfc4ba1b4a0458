/*
 * One emoticon entry: id is the name of the mipmap image and tag is the bracketed text that stands
 * for it in messages.
 */
package com.ixvodor.live.ui.chatroom;

public class Emoticon {
    private String id;
    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
