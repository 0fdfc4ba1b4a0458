/*
 * Read-only title and file URL pair, both Strings and null until filled.
 */
package com.ixvodor.live.modle;

public class ReplyPushPdfInfoMode {
    private String title;
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
