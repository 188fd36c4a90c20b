/*
 * Stream helpers: closing without exceptions, buffered copying, and reading a whole stream into
 * bytes or a string through a byte stream that exposes its internal array.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Any exception thrown by close is swallowed, including runtime ones, and a null argument is
     * ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // 8 << 10 is 8192 bytes per read.
        copyWithBufferSize(in, out, 8 << 10);
    }

    public static void copyWithBufferSize(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int bytesRead = -1;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The caller's buffer is reused for every read; a null buffer falls back to copy and its
     * 8192-byte default.
     */
    public static void copyWithBuffer(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        if (buffer == null) {
            copy(in, out);
            return;
        }
        int bytesRead = -1;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Reads the all data in input stream into a byte array,
     * and this method never closes the input stream.
     *
     * @param in the input stream to read from.
     * @return the data in input stream as a byte array.
     * @throws IOException if an I/O error occurs.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        return readBytesWithHint(in, in.available());
    }

    /**
     * size only sets the initial capacity: negative values clamp to 0, and the stream grows as
     * needed.
     */
    public static byte[] readBytesWithHint(InputStream in, int size) throws IOException {
        ExposedByteArrayStream out = new ExposedByteArrayStream(Math.max(0, size));
        copy(in, out);
        return out.toByteArray();
    }

    public static String readString(InputStream in) throws IOException {
        return readStringWithHint(in, in.available(), "UTF-8");
    }

    public static String readStringWithHint(InputStream in, int size, String charset) throws IOException {
        ExposedByteArrayStream out = new ExposedByteArrayStream(Math.max(0, size));
        // A positive hint also sets the read size, so a hint of 100 reads at most 100 bytes per
        // call, while zero or less uses 8192. Decoding from getBuffer up to size() avoids copying
        // the array.
        copyWithBufferSize(in, out, size <= 0 ? 8 << 10 : size);
        return new String(out.getBuffer(), 0, out.size(), charset);
    }

    public static class ExposedByteArrayStream extends ByteArrayOutputStream {
        public ExposedByteArrayStream(int size) {
            super(size);
        }

        public byte[] getBuffer() {
            return this.buf;
        }

        /**
         * When the data exactly fills the internal array, that array is returned instead of a
         * copy, so it stays shared with this stream.
         */
        @Override
        public synchronized byte[] toByteArray() {
            return this.buf.length == this.count ? this.buf : super.toByteArray();
        }
    }

}
