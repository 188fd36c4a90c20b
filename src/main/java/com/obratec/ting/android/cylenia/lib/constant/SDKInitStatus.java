/*
 * Initialization states waiting, done and failed, with codes 1 to 3 returned by getCode.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public enum SDKInitStatus {

    WAIT_INIT(1),

    INIT_DONE(2),

    INIT_FAIL(3);

    int code;

    SDKInitStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
