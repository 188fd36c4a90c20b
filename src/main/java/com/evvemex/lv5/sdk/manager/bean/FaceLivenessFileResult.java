package com.evvemex.lv5.sdk.manager.bean;

/**
 * Result of looking up the files a liveness session stored locally: a result code (2000 for a
 * missing bizToken, 2100 for a missing path).
 */
public class FaceLivenessFileResult {
    private final int code;

    public FaceLivenessFileResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
