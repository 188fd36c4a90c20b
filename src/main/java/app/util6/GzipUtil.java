/*
 * Detects from a message's extra info whether its body is GZIP-compressed, and inflates such
 * bodies into plain bytes.
 */
package app.util6;

import message.ByteMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    /**
     * 响应消息是否设置采用GZIP压缩方式。
     *
     * @param response 响应消息。
     * @return 结果。
     */
    public static boolean isCompressed(ByteMessage response) {
        Map<String, byte[]> extras = response.externInfo;
        if (extras != null && extras.size() > 0) {
            byte[] compressType = response.externInfo.get("compressType");
            if (compressType != null) {
                String value = new String(compressType);
                // Only the exact text "1" counts as compressed; a missing map, missing key or any
                // other value gives false.
                return "1".equals(value);
            }
        }

        return false;
    }

    public static byte[] gunzip(byte[] bytes) throws IOException {
        if (bytes == null || bytes.length == 0) {
            // Null or empty input returns an empty array and never reaches GZIPInputStream, which
            // cannot read a header from it.
            return new byte[0];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;

        try {
            in = new ByteArrayInputStream(bytes);
            InputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 only at the end of the stream; malformed data throws an IOException
            // that propagates after the finally block.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            try {
                out.close();
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still available here.
        return out.toByteArray();
    }
}
