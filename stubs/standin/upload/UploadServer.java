// Stand-in for the upload server (the host's "dtres/<type>/upload" endpoint), which cannot be had here: a small HTTP server on 127.0.0.1.
package standin.upload;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import standin.StandInHttp;

/**
 * The JVM's http proxy settings point the app at it (the upload host is a constant of the app).
 * It takes a multipart POST to {@code /dtres/<type>/upload} and answers from what was sent: the
 * "file" part's bytes are kept under a new upload id, and the answer gives that id, the file's size,
 * extension and MD5, and a download URL made of the type, the MD5 and the file name; with no
 * file part, or an empty one, it answers ret 1003 ("文件为空"). Anything else is answered 404.
 * Every request is kept as "METHOD path|field=value&..." (the file part as file=name:size).
 */
public class UploadServer extends StandInHttp {
    public static final int RET_NO_FILE = 1003;

    private final AtomicLong ids = new AtomicLong(9000);
    private final Map<Long, byte[]> files = new HashMap<>();

    /** The bytes uploaded under the id, or null. */
    public synchronized byte[] file(long uploadId) {
        return files.get(uploadId);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String answer = null;
        String[] segments = path.split("/");
        if ("POST".equals(exchange.getRequestMethod()) && segments.length == 4 && "dtres".equals(segments[1])
                && "upload".equals(segments[3])) {
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            String fileName = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body, fields, parts);
            byte[] file = parts.get("file");
            StringBuilder kept = new StringBuilder();
            fields.forEach((k, v) -> kept.append(kept.length() == 0 ? "" : "&").append(k).append('=').append(v));
            if (file != null) {
                kept.append(kept.length() == 0 ? "" : "&").append("file=").append(fileName).append(':').append(file.length);
            }
            requests.add("POST " + path + "|" + kept);
            answer = file == null || file.length == 0
                    ? "{\"ret\":" + RET_NO_FILE + ",\"msg\":\"文件为空\"}"
                    : stored(segments[2], fileName, file);
        } else {
            requests.add(exchange.getRequestMethod() + " " + path + "|");
        }
        sendJson(exchange, answer);
    }

    private synchronized String stored(String type, String fileName, byte[] file) {
        long id = ids.incrementAndGet();
        files.put(id, file);
        String md5 = md5(file);
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1);
        return "{\"ret\":0,\"uploadId\":" + id + ",\"fileSize\":" + file.length + ",\"fileExtName\":\"" + ext
                + "\",\"storageId\":\"" + md5 + "\",\"freeFileUrl\":\"http://cdn.upload.example/" + type + "/" + md5
                + "/" + fileName + "\"}";
    }

    /** Splits a multipart/form-data body into its text fields and its file parts; answers the last file name. */
    private static String multipart(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> parts) {
        String fileName = null;
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String file = attribute(headers, "filename");
            if (name != null && file != null) {
                parts.put(name, content);
                fileName = file;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return fileName;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
