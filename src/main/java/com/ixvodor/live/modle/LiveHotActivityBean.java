/*
 * Holds one hot activity card: a cover image, a title and the address the card points to.
 */
package com.ixvodor.live.modle;

public class LiveHotActivityBean {
    private String pointUrl;
    private String postCover;
    private String postTitle;

    public String getPointUrl() {
        return pointUrl;
    }

    public String getPostCover() {
        return postCover;
    }

    public String getPostTitle() {
        return postTitle;
    }
}
