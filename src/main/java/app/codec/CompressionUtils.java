/*
 * Decides from the socket header whether a message body is gzip-compressed, and inflates gzip
 * bytes into a new array. isCompressed reads only the headers, and gunzip decodes a whole byte
 * array in memory.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import message.ByteMessage;

/**
 * 消息压缩判断与解压工具类 <br>
 */
public class CompressionUtils {

    /**
     * 根据SOCKET包头中的compressType判断消息是否被压缩，兼容老的消息不含头
     */
    public static boolean isCompressed(ByteMessage systemMessage) {

        // A message without headers, or without the compressType key, counts as uncompressed. The
        // value must decode, with the platform default charset, to exactly "1".
        if (systemMessage.headers != null && systemMessage.headers.size() > 0) {
            byte[] compressType = systemMessage.headers.get("compressType");
            if (compressType != null) {
                return "1".equals(new String(compressType));
            }
        }
        return false;
    }


    /**
     * Null or empty input returns an empty array without reading anything. Bad gzip data throws
     * IOException from the stream constructor or from read.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return new byte[0];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        InputStream fin = null;
        try {
            in = new ByteArrayInputStream(data);
            fin = new GZIPInputStream(in);
            byte[] t = new byte[256];
            while (true) {
                // read returns the number of bytes inflated into t, or -1 at the end of the
                // stream, which ends the loop.
                int offset = fin.read(t);
                if (offset < 0)
                    break;
                out.write(t, 0, offset);
            }
        } finally {
            // Close failures are only printed, so a close error never hides the result or an
            // exception from the loop.
            try {
                if (fin != null) {
                    fin.close();
                }
                out.close();
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.toByteArray();
    }

}
