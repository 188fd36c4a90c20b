/*
 * Receives a call's result: a failure code and message, or the response.
 */
package app.network;

import okhttp3.Response;

public interface HttpCallback {
    void onFailure(int code, String message);
    void onResponse(Response response);
}
