/*
 * Holds one boolean status; isStatus is its getter.
 */
package com.ixvodor.live.modle;

public class BoxStatus {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
