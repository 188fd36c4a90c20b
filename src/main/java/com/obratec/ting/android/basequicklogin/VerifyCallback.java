package com.obratec.ting.android.basequicklogin;

/**
 * Answer of a quick-login provider's verification; a null result means the carrier gave none.
 */
public interface VerifyCallback {
    void onResult(VerifyResult result);

    void onFailure(int code, String message);
}
