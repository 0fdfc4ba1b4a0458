/*
 * Wraps a single int total, exposed read-only through its getter.
 */
package com.ixvodor.live.modle.response;

public class LikeTotalNum {
    private int likeTotalNum;

    public int getLikeTotalNum() {
        return likeTotalNum;
    }
}
