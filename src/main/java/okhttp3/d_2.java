/*
 * Call contract: run synchronously or through s with a callback, cancel, query state, request and
 * timeout; a nested factory creates calls.
 */
package okhttp3;

import java.io.IOException;

import okio.Timeout;

public interface d_2 extends Cloneable {

    Response execute() throws IOException;

    void s(Callback responseCallback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    Request request();

    Timeout timeout();

    interface a_2 {
        d_2 a(Request request);
    }
}
