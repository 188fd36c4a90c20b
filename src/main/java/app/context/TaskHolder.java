/*
 * Holds the fixed options for one upload and fills in defaults for whatever the caller leaves out.
 * Extra parameters are cut down to the "x:" entries that have a value, and an empty or null MIME
 * type becomes application/octet-stream. A null progress listener becomes one that logs progress.
 * A null cancel check becomes one that never cancels, and a null pause waiter becomes one that
 * polls the network. Because the fields are final and every null hook is replaced, code that reads
 * progressListener, cancelSignal or delayHook can call them without a null check.
 */
package app.context;

import android.os.Looper;

import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.upload.listener.PauseWaiter;
import app.upload.listener.ProgressListener;
import app.util7.NetworkUtils2;

public final class TaskHolder {
    public final String mimeType;
    public final Map<String, String> extraParams;
    public final boolean debug;
    public final ProgressListener progressListener;
    public final CancelCheck cancelSignal;
    public final PauseWaiter delayHook;

    /**
     * Passes null or false for every argument, so the result has an empty extraParams map, the
     * default MIME type and all three default hooks.
     */
    public static TaskHolder createDefault() {
        return new TaskHolder(null, null,
                false,
                null, null);
    }

    // Keeps only "x:" parameters that have a non-empty value
    private static Map<String, String> filterXParams(Map<String, String> source) {
        // A new map is built and returned even when source is null, so extraParams is never null
        // and later changes to the caller's map do not reach it.
        Map<String, String> map = new HashMap<>();
        if (source != null) {
            Iterator<Map.Entry<String, String>> iterator = source.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // For example, {"x:a":"1", "x:b":"", "name":"n"} keeps only "x:a"; keys without
                // the "x:" prefix are dropped whatever their value.
                if (entry.getKey().startsWith("x:") && entry.getValue() != null && !entry.getValue().equals("")) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return map;
    }

    private static String mimeOrDefault(String mime) {
        // Only null and "" fall back to application/octet-stream; any other string, even blank
        // spaces, is kept as given.
        return mime != null && !mime.equals("") ? mime : "application/octet-stream";
    }

    public TaskHolder(Map<String, String> extraParams, String mimeType, boolean trace, ProgressListener progressListener, CancelCheck cancelSignal) {
        // Passing null for delayHook means these holders get the network-polling waiter below.
        this(extraParams, mimeType, trace, progressListener, cancelSignal, null);
    }

    public TaskHolder(Map<String, String> extraParams, String mimeType, boolean trace, ProgressListener progressListener, CancelCheck cancelSignal, PauseWaiter delayHook) {
        this.extraParams = filterXParams(extraParams);
        this.mimeType = mimeOrDefault(mimeType);
        this.debug = trace;
        this.progressListener = progressListener == null ? new ProgressListener() {
            @Override
            public void onProgress(String key, long current, long total) {
                // The total == 0 check keeps the logged ratio from dividing by zero.
                Logger.d("Sample.UploadProgress", "" + (total == 0 ? 0 : current / total));
            }
        } : progressListener;
        this.cancelSignal = cancelSignal == null ? new CancelCheck() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        } : cancelSignal;
        this.delayHook = delayHook == null ? new PauseWaiter() {
            // Off the main thread, waits up to six times 500 ms for the network to come back
            @Override
            public void waitForNetwork() {
                // On the main thread it returns at once, so the UI thread is never put to sleep.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                } else {
                    int i = 0;

                    while(i < 6) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            // An interrupt only cuts the current sleep short; the connectivity
                            // check still runs and the loop continues.
                            e.printStackTrace();
                        }

                        if (!NetworkUtils2.isNetworkConnected()) {
                            ++i;
                        } else {
                            // Returns as soon as the network is up, so the wait lasts at most six
                            // sleeps, about three seconds.
                            return;
                        }
                    }

                }
            }
        } : delayHook;
    }
}
