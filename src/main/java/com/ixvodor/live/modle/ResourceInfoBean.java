package com.ixvodor.live.modle;

import java.util.List;

public class ResourceInfoBean {
    private List<ResourceInfoBean.ImageListBean> imageList;
    private List<ResourceInfoBean.VideoListBean> videoList;

    public List<ResourceInfoBean.ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ResourceInfoBean.ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<ResourceInfoBean.VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ResourceInfoBean.VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public static class ImageListBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    public static class VideoListBean {

        private String coverImageUrl;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

    }
}
