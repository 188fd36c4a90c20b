/*
 * Callbacks for the start, success, failure, cancel and finish of an action.
 */
package callback;

//接口回调
public interface ActionListener {
    void onStart();

    void onSucceeded(String guid, int visaStat);

    void onFailed(String error, int errorCode);

    void onCancel();

    void onFinish();
}
