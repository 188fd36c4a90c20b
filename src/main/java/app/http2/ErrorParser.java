package app.http2;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the body of a response as text, whatever its status; a missing body is an error.
 */
public class ErrorParser {
    private final Response response;

    public ErrorParser(Response response) {
        this.response = response;
    }

    public String readBody() throws Exception {
        try {
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty response body");
            }
            return body.string();
        } finally {
            response.close();
        }
    }
}
