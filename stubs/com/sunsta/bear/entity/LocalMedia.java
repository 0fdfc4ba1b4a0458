// Stand-in for com.sunsta.bear.entity.LocalMedia of the sunsta "bear" library (not served): one
// picked picture or video, handed back by com.sunsta.livery.PictureSelector.
package com.sunsta.bear.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
