/*
 * Response model that adds a RefreshTokenResult payload to the fields inherited from BaseResponse,
 * through a plain getter and setter.
 */
package com.obratec.ting.android.host.manager.login.model;

import com.obratec.ting.android.loginservice.BaseResponse;

public class RefreshTokenModel extends BaseResponse {

    private RefreshTokenResult data;

    public RefreshTokenResult getData() {
        return data;
    }

    public void setData(RefreshTokenResult data) {
        this.data = data;
    }
}
