/*
 * Holds one entry of a hot-info feed that carries several optional payloads (news, video, plan,
 * special, king-hot list, topic list and post) and reports a view type through the library's
 * MultiItemEntity, so a multi-type list adapter can pick a row layout. getItemType tests the
 * payloads in a fixed order, and the first one present decides the type. infoType and dataType are
 * stored and exposed but never consulted there. The nested VideoCollectInfoBean and its
 * RelateInfoBean hold the fields of a video card.
 */
package com.ixvodor.live.modle;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotInfoListBean implements MultiItemEntity {
    private int infoType;
    private NewsCollectInfoBean newsCollectInfo;
    private VideoCollectInfoBean videoCollectInfo;
    private PlanCollectInfoBean planCollectInfo;
    private SpecialCollectInfoBean specialCollectInfo;
    private List<KingHotInfoBean> kingHotInfo;
    private TopicListInfoBean topicList;
    private PostInfoList postCollectInfo;
    private int dataType;

    /**
     * Picks the row layout by the payload this entry carries.
     */
    @Override
    public int getItemType() {
        // News is tested first and the result of newsItemType is returned as is, so a news payload
        // without an image list yields 0 even when other payloads are also set.
        if (newsCollectInfo != null) {
            return NewsCollectInfoBean.newsItemType(newsCollectInfo);
        }
        // The order decides ties: the topic list (8) is tested before the plan (6), and both
        // before the king-hot list (7); e.g. an entry with both topicList and planCollectInfo is
        // typed 8.
        if (videoCollectInfo != null) {
            return 4;
        }
        if (topicList != null) {
            return 8;
        }
        if (planCollectInfo != null) {
            return 6;
        }
        // An empty king-hot list counts as absent and falls through to the special and post
        // checks.
        if (kingHotInfo != null && !kingHotInfo.isEmpty()) {
            return 7;
        }
        if (specialCollectInfo != null) {
            return 5;
        }
        // An entry with no payload at all is typed 0.
        return postCollectInfo != null ? 9 : 0;
    }

    public int getInfoType() {
        return infoType;
    }

    public NewsCollectInfoBean getNewsCollectInfo() {
        return newsCollectInfo;
    }

    public VideoCollectInfoBean getVideoCollectInfo() {
        return videoCollectInfo;
    }

    public PlanCollectInfoBean getPlanCollectInfo() {
        return planCollectInfo;
    }

    public SpecialCollectInfoBean getSpecialCollectInfo() {
        return specialCollectInfo;
    }

    public List<KingHotInfoBean> getKingHotInfo() {
        return kingHotInfo;
    }

    public TopicListInfoBean getTopicList() {
        return topicList;
    }

    public PostInfoList getPostCollectInfo() {
        return postCollectInfo;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Fields of one video card; isTop is an int flag and collectionId an int id, and both read 0
     * until filled.
     */
    public static class VideoCollectInfoBean {

        private int videoId;
        private UserInfo userInfo;
        private RelateInfoBean relateInfo;
        private int isTop;
        private String videoTitle;
        private String coverImageUrl;
        private String videoUrl;
        private String videoTimeDistance;
        private int collectionId;

        public int getVideoId() {
            return videoId;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public RelateInfoBean getRelateInfo() {
            return relateInfo;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoTimeDistance() {
            return videoTimeDistance;
        }

        public int getCollectionId() {
            return collectionId;
        }

        /**
         * View and comment counts are held as strings, not numbers, so no arithmetic is done on
         * them here.
         */
        public static class RelateInfoBean {

            private String pageView;
            private String commentCount;

            public String getPageView() {
                return pageView;
            }

            public String getCommentCount() {
                return commentCount;
            }

        }

    }
}
