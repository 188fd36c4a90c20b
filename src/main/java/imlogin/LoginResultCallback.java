package imlogin;

/**
 * Result of an IM login: onSuccess carries the uid that logged in, onFailure the error code and
 * message of the chat service.
 */
public interface LoginResultCallback {

    void onSuccess(long uid);

    void onFailure(int errorCode, String errMsg);
}
