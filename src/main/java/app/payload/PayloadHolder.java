/*
 * A plain holder for a status code, header map and body bytes, stored as passed.
 */
package app.payload;

import java.util.Map;

public class PayloadHolder {
    public int code;
    public Map<String, String> headers;
    public byte[] body;

    public PayloadHolder(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
