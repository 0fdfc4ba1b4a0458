/*
 * Read-only topic record: id, topic name and image URL, all Strings.
 */
package com.ixvodor.live.modle;

public class SpecialNews {
    private String id;
    private String topicName;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
