/*
 * Receives a raw OkHttp response, or a failure code with message.
 */
package app.http2;

import okhttp3.Response;

public interface ResponseListener {
    void onResponse(Response response);

    void onFailure(int code, String msg);
}
