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
        if (newsCollectInfo != null) {
            return NewsCollectInfoBean.newsItemType(newsCollectInfo);
        }
        if (videoCollectInfo != null) {
            return 4;
        }
        if (topicList != null) {
            return 5;
        }
        if (planCollectInfo != null) {
            return 6;
        }
        if (kingHotInfo != null && !kingHotInfo.isEmpty()) {
            return 7;
        }
        if (specialCollectInfo != null) {
            return 8;
        }
        return postCollectInfo != null ? 9 : 0;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public NewsCollectInfoBean getNewsCollectInfo() {
        return newsCollectInfo;
    }

    public void setNewsCollectInfo(NewsCollectInfoBean newsCollectInfo) {
        this.newsCollectInfo = newsCollectInfo;
    }

    public VideoCollectInfoBean getVideoCollectInfo() {
        return videoCollectInfo;
    }

    public void setVideoCollectInfo(VideoCollectInfoBean videoCollectInfo) {
        this.videoCollectInfo = videoCollectInfo;
    }

    public PlanCollectInfoBean getPlanCollectInfo() {
        return planCollectInfo;
    }

    public void setPlanCollectInfo(PlanCollectInfoBean planCollectInfo) {
        this.planCollectInfo = planCollectInfo;
    }

    public SpecialCollectInfoBean getSpecialCollectInfo() {
        return specialCollectInfo;
    }

    public void setSpecialCollectInfo(SpecialCollectInfoBean specialCollectInfo) {
        this.specialCollectInfo = specialCollectInfo;
    }

    public List<KingHotInfoBean> getKingHotInfo() {
        return kingHotInfo;
    }

    public void setKingHotInfo(List<KingHotInfoBean> kingHotInfo) {
        this.kingHotInfo = kingHotInfo;
    }

    public TopicListInfoBean getTopicList() {
        return topicList;
    }

    public void setTopicList(TopicListInfoBean topicList) {
        this.topicList = topicList;
    }

    public PostInfoList getPostCollectInfo() {
        return postCollectInfo;
    }

    public void setPostCollectInfo(PostInfoList postCollectInfo) {
        this.postCollectInfo = postCollectInfo;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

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

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public RelateInfoBean getRelateInfo() {
            return relateInfo;
        }

        public void setRelateInfo(RelateInfoBean relateInfo) {
            this.relateInfo = relateInfo;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoTimeDistance() {
            return videoTimeDistance;
        }

        public void setVideoTimeDistance(String videoTimeDistance) {
            this.videoTimeDistance = videoTimeDistance;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public static class RelateInfoBean {

            private String pageView;
            private String commentCount;

            public String getPageView() {
                return pageView;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

        }

    }
}
