package com.pelbelia.common.utils;

import java.util.List;

public class ListUtil {

    public static boolean haveData(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The entry at index, or null where the list has none.
     */
    public static <T> T safeGetData(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
