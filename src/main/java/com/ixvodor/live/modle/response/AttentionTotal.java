/*
 * Wraps a single int count, exposed read-only through its getter.
 */
package com.ixvodor.live.modle.response;

public class AttentionTotal {
    private int attentionTotal;

    public int getAttentionTotal() {
        return attentionTotal;
    }
}
