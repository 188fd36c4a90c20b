package requestcallback;

import callback.ResultCallback;

/**
 * A request callback that also wants the body of a server error (a non-zero "ret"): CommonRequestM
 * asks it to parse the body and hands the parsed data back with the error code and message.
 */
public interface ErrorDataCallback<T> extends ResultCallback<T> {

    Object getErrorData(String data);

    void onErrorWithData(int code, String message, Object errorData);
}
