/*
 * Read-only list entry holding a title and a string id.
 */
package com.ixvodor.live.modle;

public class CooperativeListBean {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
