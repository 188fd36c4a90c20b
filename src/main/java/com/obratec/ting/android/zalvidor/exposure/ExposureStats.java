package com.obratec.ting.android.zalvidor.exposure;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers, per page, which items were already exposed, so an item is reported once until the
 * page is reset (a pull-to-refresh or the page going away).
 */
public class ExposureStats {
    private static final Map<String, Set<String>> EXPOSED = new ConcurrentHashMap<>();

    /**
     * Marks the item exposed on the page; true only the first time since the last reset.
     */
    public static boolean markExposed(String pageKey, String itemKey) {
        if (pageKey == null || itemKey == null) {
            return false;
        }
        Set<String> items = EXPOSED.get(pageKey);
        if (items == null) {
            items = ConcurrentHashMap.newKeySet();
            Set<String> old = ((ConcurrentHashMap<String, Set<String>>) EXPOSED).putIfAbsent(pageKey, items);
            if (old != null) {
                items = old;
            }
        }
        return items.add(itemKey);
    }

    public static void resetPage(String pageKey) {
        if (pageKey != null) {
            EXPOSED.remove(pageKey);
        }
    }
}
