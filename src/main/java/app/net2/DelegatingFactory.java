/*
 * Wraps the delegate's result for each call, or null when no delegate is set, in a new BaseStore.
 */
package app.net2;

import okhttp3.d_2;
import okhttp3.o_2;

public class DelegatingFactory implements o_2.c_2 {

    public o_2.c_2 delegate;

    public DelegatingFactory(o_2.c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public o_2 a(d_2 call) {
        o_2 dc = delegate != null ? delegate.a(call) : null;
        return new BaseStore(dc);
    }
}
