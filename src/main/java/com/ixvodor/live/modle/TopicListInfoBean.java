/*
 * Holds a list of SpecialNews topics, exposed as topicList.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class TopicListInfoBean {
    private List<SpecialNews> topicList;

    public List<SpecialNews> getTopicList() {
        return topicList;
    }
}
