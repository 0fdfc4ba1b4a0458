/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss when it reaches one hour, padding each
 * part to two digits.
 */
package com.ixvodor.live.ui.liveplayer.view;

public class TimeFormater {
    public static String formatMs(long ms) {

        // Fractions of a second are truncated. Example: 3725000 ms gives 3725 s, so 1 h, 2 min, 5
        // s and the result 01:02:05, while 65000 ms gives 01:05.
        int totalSeconds = (int) (ms / 1000);
        int se = totalSeconds % 60;
        int mi_nute = totalSeconds / 60 % 60;
        int ho_ur = totalSeconds / 3600;
        StringBuilder intent = new StringBuilder("");
        // Hours are never capped, so 100 hours prints as 100:00:00; negative input falls to the
        // else branches and yields 00:00.
        if (ho_ur > 9) {
            intent.append(ho_ur);
            intent.append(":");
        } else if (ho_ur > 0) {
            intent.append("0");
            intent.append(ho_ur);
            intent.append(":");
        }
        if (mi_nute > 9) {
            intent.append(mi_nute);
            intent.append(":");
        } else if (mi_nute > 0) {
            intent.append("0");
            intent.append(mi_nute);
            intent.append(":");
        } else {
            intent.append("00");
            intent.append(":");
        }
        if (se > 9) {
            intent.append(se);
        } else if (se > 0) {
            intent.append("0");
            intent.append(se);
        } else {
            intent.append("00");
        }
        return intent.toString();
    }
}
