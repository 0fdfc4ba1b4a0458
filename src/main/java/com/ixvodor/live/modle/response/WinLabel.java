/*
 * Holds a single text content value, exposed read-only through its getter.
 */
package com.ixvodor.live.modle.response;

public class WinLabel {
    private String content;

    public String getContent() {
        return content;
    }
}
