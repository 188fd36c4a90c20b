package clock;

/**
 * Unique ids for chat room messages: each id is at least the current time in milliseconds and
 * greater than every id given before in this process.
 */
public class Clock {
    private static long lastId;

    public static synchronized long getSyncUniqueIdLeastEqualThanTimeInMills() {
        long now = System.currentTimeMillis();
        lastId = Math.max(now, lastId + 1);
        return lastId;
    }
}
