/*
 * Wraps an okio sink in a counting OutputStream: a subclass calls initOutputStream with the sink
 * and expected length, then writes through outputStream(). The closed flag is shared by the body
 * and its stream, so once close runs, writes throw and flush does nothing.
 */
package http.body;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body written through an OutputStream: the bytes written to outputStream() go to the
 * sink given to initOutputStream. With a known length (not -1), writing more, or closing after
 * writing less, fails.
 */
abstract class RequestBodyBase extends RequestBody {
    private long expectedContentLength;
    private OutputStream outputStream;
    boolean closed;

    protected void initOutputStream(final BufferedSink sink, final long expectedContentLength) {
        this.expectedContentLength = expectedContentLength;
        this.outputStream = new OutputStream() {
            // Bytes accepted so far by this stream; each initOutputStream call starts a new stream
            // at zero.
            private long bytesReceived;

            @Override
            public void write(int b) throws IOException {
                // Goes through the array write so the closed and length checks apply to single
                // bytes too.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] source, int offset, int byteCount) throws IOException {
                if (closed) {
                    throw new IOException("closed");
                }
                // With 100 expected and 90 written, a 20-byte write gives 110 and throws before
                // any of it reaches the sink.
                if (expectedContentLength != -1L && bytesReceived + byteCount > expectedContentLength) {
                    throw new ProtocolException("expected " + expectedContentLength
                            + " bytes but received " + (bytesReceived + byteCount));
                }
                bytesReceived += byteCount;
                try {
                    sink.write(source, offset, byteCount);
                } catch (InterruptedIOException e) {
                    // An interrupted sink write is reported as a socket timeout.
                    throw new SocketTimeoutException(e.getMessage());
                }
            }

            @Override
            public void flush() throws IOException {
                if (closed) {
                    return;
                }
                sink.flush();
            }

            @Override
            public void close() throws IOException {
                // Set before the length check, so a short close still blocks later writes but
                // leaves the sink open.
                closed = true;
                if (expectedContentLength != -1L && bytesReceived < expectedContentLength) {
                    throw new ProtocolException("expected " + expectedContentLength
                            + " bytes but received " + bytesReceived);
                }
                sink.close();
            }
        };
    }

    public final OutputStream outputStream() {
        return outputStream;
    }

    /** The request to send with this body; the default sends it unchanged. */
    public Request withContentLength(Request request) throws IOException {
        return request;
    }

    @Override
    public final MediaType contentType() {
        // No Content-Type is declared for any subclass.
        return null;
    }
}
