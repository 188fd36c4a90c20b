package com.obratec.ting.android.loginservice.model;

import com.obratec.ting.android.loginservice.BaseResponse;

/**
 * Answer of the SMS code check. With ret 0 the bizKey stands for the verified code and is sent
 * as "smsKey" in the next step (login, password reset, bind).
 */
public class VerifySmsResponse extends BaseResponse {
    private String bizKey;

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }
}
