/*
 * A static, process-wide cache of seat number lists keyed by a common seat id, kept separately for
 * guests and admins. A put with a null or empty list is ignored, so any earlier entry stays. A get
 * for an unknown id returns null. The maps are unsynchronized HashMaps, and they hold the callers'
 * lists by reference.
 */
package com.obratec.ting.android.live.common.lib.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveSeatCache {

    //嘉宾
    private static Map<Long, List<Integer>> guestSeats = new HashMap<>();
    //管理员
    private static Map<Long, List<Integer>> adminSeats = new HashMap<>();

    public static List<Integer> getAdminSeats(long commonSeatId) {
        return adminSeats.get(commonSeatId);
    }

    public static List<Integer> getGuestSeats(long commonSeatId) {
        return guestSeats.get(commonSeatId);
    }

    public static void clearAll() {
        guestSeats.clear();
        adminSeats.clear();
    }

    public static void putAdminSeats(long commonSeatId, List<Integer> seats) {
        if (!com.obratec.ting.android.host.util.common.CommonUtils.isCollectionEmpty(seats)) {
            adminSeats.put(commonSeatId, seats);
        }
    }

    public static void putGuestSeats(long commonSeatId, List<Integer> seats) {
        if (!com.obratec.ting.android.host.util.common.CommonUtils.isCollectionEmpty(seats)) {
            guestSeats.put(commonSeatId, seats);
        }
    }
}
