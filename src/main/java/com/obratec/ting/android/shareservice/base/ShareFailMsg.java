package com.obratec.ting.android.shareservice.base;

/**
 * Why a share did not go through: a code (1 the SDK's error, 2 cancelled, 3 no permission,
 * 6 failed, 99 the app is not installed) and the message shown for it.
 */
public class ShareFailMsg {
    private final int errorCode;
    private final String errorMsg;

    public ShareFailMsg(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
