package com.ixvodor.live.modle;

import com.google.gson.JsonElement;

/**
 * Reply of an image or video upload: data is the uploaded file's URL (a string) or a JSON array of
 * images, property describes an uploaded video.
 */
public class BaseMapInfo2 {
    private String code;
    private String msg;
    private JsonElement data;
    private PropertyBean property;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A string value comes back as the plain string, anything else as its JSON element, whose
     * toString() is the JSON text.
     */
    public Object getData() {
        return data != null && data.isJsonPrimitive() ? data.getAsString() : data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public PropertyBean getProperty() {
        return property;
    }

    public void setProperty(PropertyBean property) {
        this.property = property;
    }

    public static class PropertyBean {
        private String duration;
        private String width;
        private String height;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
