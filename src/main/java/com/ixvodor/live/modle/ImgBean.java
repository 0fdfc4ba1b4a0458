/*
 * Holds one image path string that code can read and replace.
 */
package com.ixvodor.live.modle;

public class ImgBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
