/*
 * Puts each non-null monitoring event on a shared, unbounded queue, so offer never rejects it, and
 * starts one EventWorker thread named "APM-Monitor" on the first report.
 */
package apm.monitor;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedTransferQueue;

public class ApmMonitor {

    public static List<ApmListener> listeners =
        new CopyOnWriteArrayList<>();
    public static final BlockingQueue<ApmEvent> eventQueue =
        new LinkedTransferQueue<>();
    public static volatile boolean started = false;

    public static void report(ApmEvent event) {
        if (event == null) return;

        eventQueue.offer(event);

        // The volatile flag is read without locking first, then checked again under the class
        // lock, so concurrent first reports start only one thread.
        if (started) return;

        synchronized (ApmMonitor.class) {
            if (started) return;

            started = true;

            new Thread(new EventWorker(), "APM-Monitor").start();
        }
    }
}
