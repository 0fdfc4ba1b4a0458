/*
 * Describes one popup notice: id, title, content, image and url strings, an int type and
 * popupTimes. Nothing here interprets type or popupTimes.
 */
package com.ixvodor.live.modle;

public class PopupMessageNoticeInfo {
    private int id;
    private int popupTimes;
    private String title;
    private String content;
    private String image;
    private String url;
    private int type;

    public int getId() {
        return id;
    }

    public int getPopupTimes() {
        return popupTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
