package app.live.userverify;

import androidx.annotation.NonNull;

import auth.AuthResult;

/**
 * Told how a user verification check for an operation ended: the user may go on, is limited (with
 * the result that says why), or asked to see more verification options.
 */
public interface UserVerifyCallback {

    void onUserVerifyPass();

    void onUserVerifyLimit(@NonNull AuthResult authResult);

    void onClickMoreVerify(boolean active);
}
