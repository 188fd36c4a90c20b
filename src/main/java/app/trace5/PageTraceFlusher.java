/*
 * Runnable wrapper that calls PageTraceReporter.flushPages when run.
 */
package app.trace5;

public class PageTraceFlusher implements Runnable {
    @Override
    public void run() {
        PageTraceReporter.flushPages();
    }
}
