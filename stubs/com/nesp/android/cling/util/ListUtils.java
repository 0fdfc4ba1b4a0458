// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.util.ListUtils).
package com.nesp.android.cling.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
