/*
 * Mutable container for a single long, which the constructor sets.
 */
package app.live.singleton;

public class LongValueBox {
    public long value;

    public LongValueBox(boolean flag1, boolean flag2, boolean flag3, long value) {
        this.value = value;
    }
}
