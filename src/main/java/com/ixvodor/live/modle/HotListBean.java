/*
 * Holds one item of a hot list for a multi-type list adapter. Its view type is not derived from
 * the content; it is set through setViewItemType and returned unchanged by getItemType. Besides a
 * title, links, comment counts in both int and string form and a hot value string, it carries a
 * list of media resources and a list of first-level comments with their users.
 */
package com.ixvodor.live.modle;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotListBean implements MultiItemEntity {
    private int circleId;
    private int id;
    private String title;
    private String h5Url;
    private int collectionId;
    /**
     * types and viewItemType are the only fields with setters, so code can overwrite them after
     * the item arrives.
     */
    private int types;
    /**
     * Reads 0 until setViewItemType is called, so the caller must set it before the adapter asks
     * for the item type.
     */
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

    /**
     * Returns the stored viewItemType with no fallback to types or to the content.
     */
    @Override
    public int getItemType() {
        return viewItemType;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    public List<HotListResourcesBean> getHotListResources() {
        return hotListResources;
    }

    public String getWriter() {
        return writer;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentCountStr() {
        return commentCountStr;
    }

    public List<BaseUserOneLevelCommentInfoDTOSBean> getBaseUserOneLevelCommentInfoDTOS() {
        return baseUserOneLevelCommentInfoDTOS;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getHotValueStr() {
        return hotValueStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * One media resource; type is an int code that this class does not map, stored next to a url
     * and video cover and time strings.
     */
    public static class HotListResourcesBean {

        private int type;
        private String url;
        private String videoCoverImg;
        private String videoTime;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoCoverImg() {
            return videoCoverImg;
        }

        public String getVideoTime() {
            return videoTime;
        }

    }

    /**
     * One first-level comment under the item: its text and the commenting user.
     */
    public static class BaseUserOneLevelCommentInfoDTOSBean {

        private String commentContent;
        private UserInfo userInfo;

        public String getCommentContent() {
            return commentContent;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

    }
}
