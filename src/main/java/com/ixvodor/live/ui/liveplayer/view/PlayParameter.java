/*
 * Process-wide mutable strings for the current source type and address, shared through static
 * fields.
 */
package com.ixvodor.live.ui.liveplayer.view;

public class PlayParameter {
    //播放源类型，如 "localSource"
    public static String PLAY_PARAM_TYPE = "";
    //播放地址
    public static String PLAY_PARAM_URL = "";
}
