/*
 * Holds one static volatile flag that starts false, so a write from one thread is seen by reads on
 * other threads.
 */
package apm;

public class ApmFlags {
    public volatile static boolean enabled = false;
}
