/*
 * Lets upload code poll whether a task has been cancelled, and defines an IOException subclass
 * that marks cancellation.
 */
package app.context;

import java.io.IOException;

public interface CancelCheck {
    boolean isCancelled();


    class CancelledException extends IOException {

    }
}
