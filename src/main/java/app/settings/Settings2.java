/*
 * Global mutable settings reached through the volatile static instance; the other fields are
 * public and unsynchronized, and listeners is a plain HashSet.
 */
package app.settings;

import java.util.HashSet;
import java.util.Set;

public class Settings2 {

    public BaseStore store;
    public static volatile Settings2 instance = new Settings2();
    public int quality = 80;
    public int retries = 5;

    public int offset = -1;

    public Set<TimedTag> listeners = new HashSet<>();
}
