/*
 * A request object filled by its builder and read by RequestManager through package-private
 * fields. The builder sets the url, headers, params, JSON body and callback executor. get or post
 * then fixes the method, and enqueue stores the handler and hands the request to the manager's
 * send.
 */
package app.net.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One request of the http module: what {@link RequestManager} sends, built by
 * {@link HttpRequestBuilder}.
 */
public class HttpRequest {

    String url;
    /** POST unless the builder's get() asks otherwise. */
    String method = "POST";
    /** Seconds; 0 keeps the client's own timeouts. */
    int timeout;
    final Map<String, FilePart> fileParts = new HashMap<>();
    final Map<String, BytesPart> byteParts = new HashMap<>();
    final Map<String, Object> params = new HashMap<>();
    final Map<String, Object> headers = new HashMap<>();
    String jsonBody;
    /** Groups requests; callbacks without an executor are serialised on it. */
    Object tag = this;
    Call call;
    long startTime;
    int retryCount;
    ResponseHandler responseHandler;
    CallbackExecutor callbackExecutor;

    /**
     * A file to upload with the name it is sent under.
     */
    public static class FilePart {
        final File file;
        final String fileName;

        public FilePart(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    /**
     * In-memory bytes to upload with the name they are sent under.
     */
    public static class BytesPart {
        final byte[] bytes;
        final String fileName;

        public BytesPart(byte[] bytes, String fileName) {
            this.bytes = bytes;
            this.fileName = fileName;
        }
    }

    public static class HttpRequestBuilder<T extends HttpRequest> {

        private final RequestManager manager;
        /**
         * One builder fills one request object, and each get, post or enqueue sends that same
         * object.
         */
        private final HttpRequest request = new HttpRequest();

        public HttpRequestBuilder(RequestManager manager) {
            this.manager = manager;
        }

        public HttpRequestBuilder<T> url(String url) {
            request.url = url;
            return this;
        }

        public HttpRequestBuilder<T> headers(Map<String, String> headers) {
            if (headers != null) {
                // Later entries replace earlier ones with the same name; a null map is ignored.
                request.headers.putAll(headers);
            }
            return this;
        }

        public HttpRequestBuilder<T> params(Map<String, String> params) {
            if (params != null) {
                request.params.putAll(params);
            }
            return this;
        }

        /** A JSON request body. */
        public HttpRequestBuilder<T> body(String json) {
            request.jsonBody = json;
            return this;
        }

        public HttpRequestBuilder<T> callbackExecutor(CallbackExecutor executor) {
            request.callbackExecutor = executor;
            return this;
        }

        public void get(ResponseHandler handler) {
            // The method is set before enqueue, so the manager sees it.
            request.method = "GET";
            enqueue(handler);
        }

        public void post(ResponseHandler handler) {
            request.method = "POST";
            enqueue(handler);
        }

        /**
         * Sends with the method already set, POST by default.
         */
        public void enqueue(ResponseHandler handler) {
            request.responseHandler = handler;
            manager.send(request);
        }
    }
}
