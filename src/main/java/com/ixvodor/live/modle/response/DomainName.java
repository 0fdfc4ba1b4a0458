/*
 * Pairs a code string with an array of strings, both read-only.
 */
package com.ixvodor.live.modle.response;

public class DomainName {
    private String code;
    private String[] data;

    public String getCode() {
        return code;
    }

    public String[] getData() {
        return data;
    }
}
