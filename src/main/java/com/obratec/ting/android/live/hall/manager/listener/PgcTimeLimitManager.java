/*
 * Remembers, process-wide, when a follow-user or follow-room action was last marked, and answers
 * whether that mark lies within a minute limit. Each type keeps one static record holding only a
 * timestamp. markTime replaces that record, isWithinLimit compares it with the current clock, and
 * clearRecords removes both, so later checks return false until the next mark.
 */
package com.obratec.ting.android.live.hall.manager.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关注操作时间记录，用于判断是否在限定时间内已记录
 */
public class PgcTimeLimitManager {
    // 时间戳
    private long timestamp;


    /**
     * Null means no mark for that type. Each instance serves only as a holder for its timestamp.
     */
    private static PgcTimeLimitManager followUserRecord;
    private static PgcTimeLimitManager followRoomRecord;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int FOLLOW_USER = 1;
        int FOLLOW_ROOM = 2;
    }

    /**
     * 清除记录
     */
    public static void clearRecords() {
        followUserRecord = null;
        followRoomRecord = null;
    }

    /**
     * @param type followUser,followRoom
     * @return true:5分钟内已记录
     */
    public static boolean isWithinDefaultLimit(@Type int type) {
        return isWithinLimit(type, 5);
    }

    /**
     * @param type    followUser,followRoom
     * @param timeLimit 时间单位-分
     * @return true:在时间内已记录
     */
    public static boolean isWithinLimit(@Type int type, int timeLimit) {
        // Minutes are converted to milliseconds in long arithmetic: a limit of 5 gives 300 000,
        // and large limits cannot overflow int.
        long diffMinute = 60_000L * timeLimit;

        if (type == Type.FOLLOW_USER) {
            if (followUserRecord != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long diff = currentTimeMillis - followUserRecord.timestamp;
                // The bound is inclusive, so a mark made exactly 300 000 ms ago still counts for
                // limit 5. If the system clock moved back, diff is negative and the result is
                // true.
                return diff <= diffMinute;
            }
            return false;
        } else if (type == Type.FOLLOW_ROOM) {
            if (followRoomRecord != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long diff = currentTimeMillis - followRoomRecord.timestamp;
                return diff <= diffMinute;
            }
            return false;
        }
        // Any type other than the two constants has no record.
        return false;
    }

    /**
     * @param type followUser,followRoom
     *             记录当前时间
     */
    public static void markTime(@Type int type) {
        // Each call overwrites the earlier mark, so the window restarts from now. Any other type
        // is ignored.
        if (type == Type.FOLLOW_USER) {
            PgcTimeLimitManager pgcTimeLimitManager = new PgcTimeLimitManager();
            pgcTimeLimitManager.timestamp = System.currentTimeMillis();
            followUserRecord = pgcTimeLimitManager;
        } else if (type == Type.FOLLOW_ROOM) {
            PgcTimeLimitManager pgcTimeLimitManager = new PgcTimeLimitManager();
            pgcTimeLimitManager.timestamp = System.currentTimeMillis();
            followRoomRecord = pgcTimeLimitManager;
        }
    }
}
