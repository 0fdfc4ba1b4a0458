/*
 * Enumerates four speed values, declared in order One, OneQuartern, OneHalf, Twice.
 */
package com.ixvodor.live.ui.liveplayer.view;

public enum SpeedValue {
    One, OneQuartern, OneHalf, Twice 
}
