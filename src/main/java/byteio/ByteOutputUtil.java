/*
 * Both methods write the same four bytes. One writes to any OutputStream and can throw
 * IOException; the other writes to an in-memory buffer and throws nothing.
 */
package byteio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ints to streams in big-endian order (four bytes, high byte first).
 */
public class ByteOutputUtil {

    public static void writeInt(OutputStream out, int value) throws IOException {
        // Each >>> shift and 0xFF mask picks out one byte. For example, 0x01020304 is written as
        // 01 02 03 04, and -1 as four FF bytes.
        out.write((value >>> 24) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    public static void writeIntToBuffer(ByteArrayOutputStream buffer, int value) {
        buffer.write((value >>> 24) & 0xFF);
        buffer.write((value >>> 16) & 0xFF);
        buffer.write((value >>> 8) & 0xFF);
        buffer.write(value & 0xFF);
    }
}
