/*
 * Its static initializer runs once, when the class first loads.
 */
package app.stats;

import java.util.HashSet;

public class StatsDefaults {
    static {
        new HashSet<>();
    }
}
