/*
 * Null-tolerant helpers for java.util.List lookups, comparisons and size checks. In these helpers
 * a null list and a list with no elements count the same way, as empty.
 */
package com.ixvodor.live.utils;

import java.util.List;

public class ListUtil {

    public static <T> T getObj(List<T> list, T t) {
        if (t == null || list == null) {
            return null;
        }
        int index = list.indexOf(t);
        if (index < 0) {
            return null;
        } else {
            return list.get(index);
        }
    }

    /**
     * Returns the index of the first element equal to t, or -1 when t is null or absent. The list
     * is only checked for null by the callers, so it must be non-null whenever t is non-null.
     */
    public static <T> int getPosition(List<T> list, T t) {
        if (t == null) {
            return -1;
        } else {
            return list.indexOf(t);
        }
    }

    public static <T> int getLastPosition(List<T> list, T t) {
        if (t == null) {
            return -1;
        } else {
            return list.lastIndexOf(t);
        }
    }

    public static boolean isEmpty(List list) {
        return !(list != null && list.size() > 0);
    }

    /**
     * Two empty or null lists are equal. Otherwise the lists need equal sizes and every element of
     * list1 must appear in list2, ignoring order and multiplicity, so [a, a, b] and [a, b, b]
     * compare equal.
     */
    public static boolean equals(List list1, List list2) {
        if (isEmpty(list1) || isEmpty(list2)) {
            return isEmpty(list1) && isEmpty(list2);
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (Object obj : list1) {
            if (!list2.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any element of main is also in sub. This tests for overlap, not for
     * sub being wholly inside main.
     */
    public static boolean isContains(List main, List sub) {
        if(isEmpty(main) || isEmpty(sub)) {
            return false;
        }else {
            for (Object obj : main) {
                if (sub.contains(obj)){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removing and then inserting at the same index keeps the size unchanged, so position must lie
     * in 0..size-1.
     */
    public static <T> void replace(int position, List<T> current, T value) {
        current.remove(position);
        current.add(position, value);
    }

    public static int getSize(List list) {
        if (isEmpty(list)) {
            return 0;
        } else {
            return list.size();
        }
    }
}
