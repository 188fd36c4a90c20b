/*
 * A Runnable that supplies the name BackgroundThreadFactory gives its thread.
 */
package app.thread;

public interface NamedRunnable extends Runnable {
    String getThreadName();
}
