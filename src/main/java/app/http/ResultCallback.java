/*
 * Reports one outcome: a string result, or an integer code with message.
 */
package app.http;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
