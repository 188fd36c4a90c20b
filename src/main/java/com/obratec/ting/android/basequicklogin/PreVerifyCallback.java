package com.obratec.ting.android.basequicklogin;

/**
 * Answer of a quick-login provider's pre-verification.
 */
public interface PreVerifyCallback {
    void onSuccess(PreVerifyResult result);

    void onFailure(int code, String message);
}
