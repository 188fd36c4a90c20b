package apm.monitor;

/**
 * Body of the "APM-Monitor" thread: takes events from ApmMonitor's queue one by one and hands
 * each to every registered listener. A listener that throws does not stop the others.
 */
public class EventWorker implements Runnable {

    @Override
    public void run() {
        while (true) {
            ApmEvent event;
            try {
                event = ApmMonitor.eventQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            for (ApmListener listener : ApmMonitor.listeners) {
                try {
                    listener.onEvent(event);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }
}
