/*
 * Process-wide mutable statics: a pending-key set, a tag, and enabled starting true.
 */
package app.stats;

import java.util.HashSet;

public class StatsState {
    public static HashSet<String> pendingKeys = new HashSet<>();
    public static String tag = "";
    public static boolean enabled = true;
}
