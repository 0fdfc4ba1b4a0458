/*
 * Read-only holder for a single name string.
 */
package com.ixvodor.live.modle;

public class HotConfigBean {
    private String name;

    public String getName() {
        return name;
    }
}
