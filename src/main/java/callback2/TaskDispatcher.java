/*
 * Flush and destroyed-flag contract, implemented by CallbackDispatcher and DelegatingDispatcher.
 */
package callback2;

public interface TaskDispatcher {
    void flush();

    void setDestroyed(boolean z);
}
