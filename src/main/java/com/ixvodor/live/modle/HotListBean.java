package com.ixvodor.live.modle;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotListBean implements MultiItemEntity {
    private int circleId;
    private int id;
    private String title;
    private String h5Url;
    private int collectionId;
    private int types;
    private int viewItemType;
    private List<HotListResourcesBean> hotListResources;
    private String writer;
    private int commentCount;
    private String commentCountStr;
    private List<BaseUserOneLevelCommentInfoDTOSBean> baseUserOneLevelCommentInfoDTOS;
    private String videoCoverImg;
    private String videoTime;
    private String hotValueStr;
    private String imgUrl;

    @Override
    public int getItemType() {
        return viewItemType;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public int getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    public List<HotListResourcesBean> getHotListResources() {
        return hotListResources;
    }

    public void setHotListResources(List<HotListResourcesBean> hotListResources) {
        this.hotListResources = hotListResources;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentCountStr() {
        return commentCountStr;
    }

    public void setCommentCountStr(String commentCountStr) {
        this.commentCountStr = commentCountStr;
    }

    public List<BaseUserOneLevelCommentInfoDTOSBean> getBaseUserOneLevelCommentInfoDTOS() {
        return baseUserOneLevelCommentInfoDTOS;
    }

    public void setBaseUserOneLevelCommentInfoDTOS(List<BaseUserOneLevelCommentInfoDTOSBean> baseUserOneLevelCommentInfoDTOS) {
        this.baseUserOneLevelCommentInfoDTOS = baseUserOneLevelCommentInfoDTOS;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getHotValueStr() {
        return hotValueStr;
    }

    public void setHotValueStr(String hotValueStr) {
        this.hotValueStr = hotValueStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public static class HotListResourcesBean {

        private int type;
        private String url;
        private String videoCoverImg;
        private String videoTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoCoverImg() {
            return videoCoverImg;
        }

        public void setVideoCoverImg(String videoCoverImg) {
            this.videoCoverImg = videoCoverImg;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

    }

    public static class BaseUserOneLevelCommentInfoDTOSBean {

        private String commentContent;
        private UserInfo userInfo;

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

    }
}
