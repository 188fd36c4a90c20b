/*
 * Creates threads from the default factory and renames them when the runnable passed in implements
 * NamedRunnable.
 */
package app.thread;

import android.text.TextUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 定义thread的名字
 */
public class BackgroundThreadFactory implements ThreadFactory {

    // 默认ThreadFactory
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public BackgroundThreadFactory() {
        super();
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread newTread = defaultFactory.newThread(r);
        // Other runnables keep the default name, and a NamedRunnable with a null or empty name
        // gets IM_Background.
        if (r instanceof NamedRunnable) {
            String threadName = ((NamedRunnable) r).getThreadName();
            if (!TextUtils.isEmpty(threadName)) {
                newTread.setName(threadName);
            } else {
                newTread.setName("IM_Background");
            }
        }
        return newTread;
    }
}
