package com.ixvodor.live.modle;

import com.google.gson.JsonElement;

/**
 * Reply of an image or video upload: data is the uploaded file's URL (a string) or a JSON array of
 * images, property describes an uploaded video.
 */
public class BaseMapInfo2 {
    private JsonElement data;
    private PropertyBean property;

    /**
     * A string value comes back as the plain string, anything else as its JSON element, whose
     * toString() is the JSON text.
     */
    public Object getData() {
        return data != null && data.isJsonPrimitive() ? data.getAsString() : data;
    }

    public PropertyBean getProperty() {
        return property;
    }

    public static class PropertyBean {
        private String duration;
        private String width;
        private String height;

        public String getDuration() {
            return duration;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
