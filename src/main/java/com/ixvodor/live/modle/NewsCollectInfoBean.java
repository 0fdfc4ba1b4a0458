/*
 * Holds one news entry of a feed: the news itself in NewInfoBean, counts and flags in
 * RelateInfoBean, the author, an event and a highlighted comment. The static newsItemType turns an
 * entry into a row layout number, and HotInfoListBean.getItemType returns that number for news
 * payloads. It first honours a showType set on NewInfoBean and otherwise counts the images.
 * showType is NewInfoBean's only settable field, so a screen can force a layout on entries it has
 * received.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class NewsCollectInfoBean {
    private LegendCommentInfo legendComment;
    private NewInfoBean newInfo;
    private RelateInfoBean relateInfo;
    private UserInfo userInfo;
    private EventInfoBean eventInfo;

    /**
     * The news row layout: 2 for three or more images, 3 for one or two, 0 without news or images.
     */
    public static int newsItemType(NewsCollectInfoBean info) {
        // A null info, a null newInfo or a null image list all yield 0 before showType is read, so
        // a forced showType has no effect on an entry without an image list.
        if (info == null || info.getNewInfo() == null || info.getNewInfo().getImageInfoList() == null) {
            return 0;
        }
        // A showType set by the page (e.g. 3 on the activity page) picks the layout itself.
        if (info.getNewInfo().getShowType() != 0) {
            return info.getNewInfo().getShowType();
        }
        // Example: 5 images give 2, 2 images give 3, and an empty list gives n = 0 and type 0.
        int n = info.getNewInfo().getImageInfoList().size();
        return n >= 3 ? 2 : n >= 1 ? 3 : 0;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public NewInfoBean getNewInfo() {
        return newInfo;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public static class NewInfoBean {

        private String topicName;
        private List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList;
        private String title;
        private int isTop;
        private String topicId;
        /**
         * A boxed Long, so it can be null, unlike the primitive ints beside it.
         */
        private Long endTime;
        private int newId;
        /**
         * 0 means not set; any other value replaces the layout that newsItemType would derive from
         * the image count.
         */
        private int showType;

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getNewId() {
            return newId;
        }

        public String getTopicName() {
            return topicName;
        }

        public List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> getImageInfoList() {
            return imageInfoList;
        }

        public String getTitle() {
            return title;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTopicId() {
            return topicId;
        }

        public Long getEndTime() {
            return endTime;
        }

        /**
         * Each image is wrapped twice, so an address is read as getImageInfo().getImageUrl(), and
         * either level may be null.
         */
        public static class ImageInfoListBean {

            private ImageInfoBean imageInfo;

            public ImageInfoBean getImageInfo() {
                return imageInfo;
            }

            public static class ImageInfoBean {

                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

            }

        }

    }

    public static class RelateInfoBean {

        private String timeDistance;
        private String pageView;
        private String commentCount;
        private int isHot;
        private int isTopic;
        /**
         * A boxed Integer, so it can be null, while the int flags isHot and isTopic read 0 until
         * filled.
         */
        private Integer status;

        public String getTimeDistance() {
            return timeDistance;
        }

        public String getPageView() {
            return pageView;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsTopic() {
            return isTopic;
        }

        public Integer getStatus() {
            return status;
        }

    }
}
