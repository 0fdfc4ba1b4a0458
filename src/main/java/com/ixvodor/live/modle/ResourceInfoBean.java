/*
 * Groups two lists: image entries, each holding one image String, and video entries, each holding
 * a cover image URL.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ResourceInfoBean {
    private List<ResourceInfoBean.ImageListBean> imageList;
    private List<ResourceInfoBean.VideoListBean> videoList;

    public List<ResourceInfoBean.ImageListBean> getImageList() {
        return imageList;
    }

    public List<ResourceInfoBean.VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * The nested types are static, so entries exist without an enclosing ResourceInfoBean
     * instance.
     */
    public static class ImageListBean {

        private String image;

        public String getImage() {
            return image;
        }

    }

    public static class VideoListBean {

        private String coverImageUrl;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

    }
}
