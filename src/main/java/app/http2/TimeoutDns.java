/*
 * Resolves host names with the system resolver under a time limit, so OkHttp fails fast when a
 * lookup hangs.
 */
package app.http2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class TimeoutDns implements Dns {

    private long timeoutMillis;

    public TimeoutDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    @NonNull
    public List<InetAddress> lookup(@NonNull final String hostname) throws UnknownHostException {
        // A null or empty hostname fails at once, without starting a thread.
        if (TextUtils.isEmpty(hostname)) throw new UnknownHostException("hostname == null");
        try {
            FutureTask<List<InetAddress>> future =
                    new FutureTask<>(new Callable<List<InetAddress>>() {
                        @Override
                        public List<InetAddress> call() throws Exception {
                            return Arrays.asList(InetAddress.getAllByName(hostname));
                        }
                    });
            // Each lookup starts its own thread; a timed-out get stops waiting, but that thread
            // runs until the system lookup returns.
            new Thread(future, "dns_lookup_thread").start();
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception t) {
            // Timeouts, interruptions and resolver errors all become UnknownHostException with the
            // original as cause; with 10000, a lookup still running after 10 seconds fails here.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(t);
            throw unknownHostException;
        }
    }
}
