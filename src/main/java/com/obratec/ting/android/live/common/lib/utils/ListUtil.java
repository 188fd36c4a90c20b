/*
 * Inserts into a sorted list while keeping its order, and checks emptiness while tolerating null.
 */
package com.obratec.ting.android.live.common.lib.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListUtil {
    public static <T extends Comparable<T>> int insertSorted(List<T> list, T value) {
        int index = Collections.binarySearch(list, value);
        // The list must already be ascending: [1, 3, 5] with 4 yields -3, so position 2. An equal
        // match inserts right after it.
        int insertionPoint = index < 0 ? (-index) - 1 : index + 1;
        list.add(insertionPoint, value);
        return insertionPoint;
    }

    public static boolean isEmpty(Collection collection) {
        if (collection == null) {
            return true;
        }
        return collection.isEmpty();
    }
}
