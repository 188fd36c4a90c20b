package net.jalvovia;

import java.util.Map;

/**
 * The response an HttpExecutor returns: status code, response headers and body bytes.
 */
public class BaseStore {
    public final int code;
    public final Map<String, String> headers;
    public final byte[] body;

    public BaseStore(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
