/*
 * Makes a random non-negative long id from a random UUID's high bits.
 */
package app.id;

import java.util.UUID;

public class UuidGenerator {
    public static long newId() {
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
