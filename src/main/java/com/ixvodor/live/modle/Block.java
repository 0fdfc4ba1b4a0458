/*
 * Read-only pair of a status string and a message string.
 */
package com.ixvodor.live.modle;

public class Block {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
