/*
 * Unboxes a possibly null Long, mapping null to 0.
 */
package app.util6;

public class NullableLongs {

    public static long toLongOrZero(Long record) {
        return record != null ? record : 0;
    }
}
