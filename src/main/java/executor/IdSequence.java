/*
 * Returns increasing ids seeded from the load-time clock, one per synchronized call.
 */
package executor;

public class IdSequence {
    static long sequence = System.currentTimeMillis();

    public static synchronized long nextId() {
        return sequence++;
    }
}
