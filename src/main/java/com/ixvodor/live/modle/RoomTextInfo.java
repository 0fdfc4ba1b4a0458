/*
 * The outer class has no members of its own; it only scopes a nested, mutable title and content
 * pair.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class RoomTextInfo {
    /**
     * Serializable so the pair can be written with Java serialization; both fields stay null until
     * set.
     */
    public static class RoomTextInfoBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
