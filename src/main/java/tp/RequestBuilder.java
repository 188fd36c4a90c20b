package tp;

import java.util.Map;

import app.http2.RequestException;
import okhttp3.Request;

/**
 * Starts the GET request of the IM HTTP calls: the url with each given entry as a header.
 */
public class RequestBuilder {

    public static Request.Builder createBuilder(String url, Map<String, String> headers) throws RequestException {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            throw new RequestException(1015, "请求失败，URL 无效: " + url);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.get();
    }
}
