package app.live.util2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Issues ids based on the current millisecond.
 */
public class IdGenerator {
    private static final AtomicInteger reserved = new AtomicInteger(0);

    private static AtomicInteger sequence = new AtomicInteger(0);
    private static long lastMillis = -1;
    private static long lastId = -1;

    /**
     * Within one millisecond, the ids are now, now+1, now+2 and so on, each above any id issued
     * before. For example, three calls at
     * 1000 return 1000, 1001 and 1002.
     */
    public static long nextId() {
        long now = System.currentTimeMillis();
        if (now != lastMillis) {
            // 新毫秒，重置序列号
            sequence.set(0);
            lastMillis = now;
            return lastId = Math.max(now, lastId + 1);
        } else {
            int seq = sequence.incrementAndGet();
            return lastId = Math.max(now + seq, lastId + 1);
        }
    }

}
