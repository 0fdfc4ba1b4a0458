/*
 * Declares an empty class that holds no fields or methods.
 */
package com.ixvodor.live.ui.mall.mode;

public class RepyMallOderDetailInfoMode {
}
