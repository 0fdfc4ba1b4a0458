/*
 * Null-tolerant list helpers that treat null and empty lists the same way.
 */
package com.beltavo.voicebase.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 列表中与 item 相等（equals）的元素，没有时为 null
     */
    public static <T> T getObj(List<T> list, T item) {
        if (isEmpty(list)) {
            return null;
        }
        // indexOf uses equals, so a probe such as new SignInfo(2) returns the stored element, not
        // the probe.
        int index = list.indexOf(item);
        return index < 0 ? null : list.get(index);
    }

    /**
     * item 在列表中的位置，没有时为 0
     */
    public static <T> int getPosition(List<T> list, T item) {
        // A null item, an empty list and a missing item all give 0, so a result of 0 can't tell
        // first from absent.
        if (isEmpty(list) || item == null) {
            return 0;
        }
        int index = list.indexOf(item);
        return index < 0 ? 0 : index;
    }
}
