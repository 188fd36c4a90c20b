/*
 * Snapshot of an OkHttp request's URL, method and headers, with code defaulting to -1.
 */
package app.net.freeflow;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class RequestInfo {
    public String url;
    public int code=-1;
    public String method;
    public Map<String, List<String>> headers;

    public RequestInfo() {
    }

    public RequestInfo(@NonNull Request request) {
        // A null request, despite the @NonNull annotation, leaves every field at its default.
        if (request == null) {
            return;
        }
        url = request.url().toString();
        method = request.method();
        headers = request.headers().toMultimap();
    }
}
