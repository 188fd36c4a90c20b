package httpclient;

import app.network.ApiException;
import okhttp3.Request;

/**
 * Holder of the HTTP client hook that the request layer (CommonRequestM) implements: the common
 * headers, the cookie and the user agent that every request carries.
 */
public class HttpClientLib {

    public interface HttpClientListener {

        /** Adds the common headers and cookie to the builder and returns it. */
        Request.Builder addHeader(Request.Builder builder) throws ApiException;

        String getCommonCookies() throws ApiException;

        String getUserAgent() throws ApiException;
    }
}
