package com.obratec.ting.android.loginservice.model;

import com.obratec.ting.android.loginservice.BaseResponse;

/**
 * Answer of the one-key (carrier) login access call. With ret 0 the key is sent as "smsKey" to
 * log in; mobile is the number the carrier confirmed.
 */
public class OneKeyLoginModel extends BaseResponse {
    private String key;
    private String mobile;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
