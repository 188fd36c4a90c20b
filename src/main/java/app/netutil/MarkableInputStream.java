package app.netutil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that can be rewound to any position saved with {@link #savePosition(int)}, so an
 * image can be read several times (header, bounds, pixels) from one network stream. While marks
 * are not enabled the buffer grows as reading goes on, so every saved position stays reachable;
 * once they are enabled, reads past the saved limit let older positions expire.
 */
public class MarkableInputStream extends InputStream {

    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final int LIMIT_INCREMENT = 1024;

    private final InputStream in;
    private long offset;
    private long reset;
    private long limit;
    private long defaultMark = -1;
    private boolean markEnabled = true;

    public MarkableInputStream(InputStream in) {
        if (!in.markSupported()) {
            in = new BufferedInputStream(in, DEFAULT_BUFFER_SIZE);
        }
        this.in = in;
    }

    public void setMarkEnabled(boolean enabled) {
        this.markEnabled = enabled;
    }

    @Override
    public void mark(int readLimit) {
        defaultMark = savePosition(readLimit);
    }

    /**
     * Returns a token for the current position, valid for at least readLimit more bytes.
     */
    public long savePosition(int readLimit) {
        long offsetLimit = offset + readLimit;
        if (limit < offsetLimit) {
            setLimit(offsetLimit);
        }
        return offset;
    }

    private void setLimit(long newLimit) {
        try {
            if (reset < offset && offset <= limit) {
                in.reset();
                in.mark((int) (newLimit - reset));
                skip(reset, offset);
            } else {
                reset = offset;
                in.mark((int) (newLimit - offset));
            }
            limit = newLimit;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to mark: " + e);
        }
    }

    @Override
    public void reset() throws IOException {
        reset(defaultMark);
    }

    /**
     * Rewinds to the position of token.
     */
    public void reset(long token) throws IOException {
        if (offset > limit || token < reset) {
            throw new IOException("Cannot reset");
        }
        in.reset();
        skip(reset, token);
        offset = token;
    }

    private void skip(long current, long target) throws IOException {
        while (current < target) {
            long skipped = in.skip(target - current);
            if (skipped == 0) {
                if (in.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            current += skipped;
        }
    }

    @Override
    public int read() throws IOException {
        if (!markEnabled && offset + 1 > limit) {
            setLimit(limit + LIMIT_INCREMENT);
        }
        int result = in.read();
        if (result != -1) {
            offset++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offs, int length) throws IOException {
        if (!markEnabled && offset + length > limit) {
            setLimit(offset + length + LIMIT_INCREMENT);
        }
        int count = in.read(buffer, offs, length);
        if (count != -1) {
            offset += count;
        }
        return count;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (!markEnabled && offset + byteCount > limit) {
            setLimit(offset + byteCount + LIMIT_INCREMENT);
        }
        long skipped = in.skip(byteCount);
        offset += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }
}
