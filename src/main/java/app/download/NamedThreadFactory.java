/*
 * Creates non-daemon threads for an executor, all carrying the one name given at construction, so
 * they keep the JVM running until their tasks end.
 */
package app.download;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runner) {
        Thread thread = new Thread(runner, this.threadName);
        thread.setDaemon(false);
        return thread;
    }
}
