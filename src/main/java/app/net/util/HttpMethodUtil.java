package app.net.util;

/**
 * Which HTTP methods carry a request body.
 */
public final class HttpMethodUtil {

    private HttpMethodUtil() {
    }

    public static boolean permitsRequestBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }
}
