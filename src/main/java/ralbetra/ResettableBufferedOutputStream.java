/*
 * Reuses one buffer across streams: close flushes, closes the wrapped stream and marks itself
 * closed, after which reset attaches a new stream.
 */
package ralbetra;

import androidx.media3.common.util.Util;

import com.google.common.base.Preconditions;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A BufferedOutputStream that can be re-used after it is closed using {@link #reset}. */
public final class ResettableBufferedOutputStream extends BufferedOutputStream
        implements AutoCloseable {

    private boolean closed;

    public ResettableBufferedOutputStream(OutputStream out) {
        super(out);
    }

    public void reset(OutputStream out) {
        // Throws IllegalStateException unless closed; setting count to 0 drops any buffered bytes.
        Preconditions.checkState(closed);
        this.out = out;
        this.count = 0;
        this.closed = false;
    }

    @Override
    public void close() throws IOException {
        // Set first so reset works even if flushing or closing fails. The wrapped stream is closed
        // even after a flush error, and the first error is rethrown unchecked.
        closed = true;

        Throwable thrown = null;
        try {
            flush();
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            out.close();
        } catch (Throwable e) {
            thrown = thrown == null ? e : thrown;
        }
        if (thrown != null) {
            Util.sneakyThrow(thrown);
        }
    }
}
