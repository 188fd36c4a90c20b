/*
 * Forwards flushing to an inner CallbackDispatcher; onDestroy marks it destroyed and flushes it.
 */
package callback2;

public abstract class DelegatingDispatcher implements Releasable, TaskDispatcher {
    TaskDispatcher dispatcher = new CallbackDispatcher();


    @Override
    public void flush() {
        dispatcher.flush();
    }

    @Override
    public void onDestroy() {
        setDestroyed(true);

    }

    @Override
    public void setDestroyed(boolean destroyed) {
        // Passes true whatever the argument, then flushes the inner dispatcher.
        dispatcher.setDestroyed(true);
        dispatcher.flush();
    }
}
