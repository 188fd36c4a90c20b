package clock;

import executor.IdSequence;

/**
 * Ids and time for IM messages: unique ids come from the one time-seeded sequence, so no two
 * messages, requests or tasks of this process share one.
 */
public class Clock2 {

    public static long nextUniqueId() {
        return IdSequence.nextId();
    }

    public static long nextId() {
        return IdSequence.nextId();
    }

    public static long nextRequestId() {
        return IdSequence.nextId();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
