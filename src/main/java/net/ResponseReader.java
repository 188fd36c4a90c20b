package net;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the body of an HTTP response as text. The body can be read from the network only once,
 * so the text is kept and later calls return the same string.
 */
public class ResponseReader {

    private final Response response;
    private String bodyString;

    public ResponseReader(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public int statusCode() {
        return response.code();
    }

    public synchronized String readString() throws IOException {
        if (bodyString == null) {
            ResponseBody body = response.body();
            bodyString = body == null ? "" : body.string();
        }
        return bodyString;
    }

    public String readBody() throws IOException {
        return readString();
    }

    public String body() throws IOException {
        return readString();
    }

    public String getBody() throws IOException {
        return readString();
    }
}
