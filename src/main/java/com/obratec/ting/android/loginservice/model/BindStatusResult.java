package com.obratec.ting.android.loginservice.model;

import java.util.List;

/**
 * Answer of the third-party bind status call: code 0 on success, with one BindStatus per bound
 * third-party account.
 */
public class BindStatusResult {
    private int code;
    private List<BindStatus> bindStatuses;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BindStatus> getBindStatuses() {
        return bindStatuses;
    }

    public void setBindStatuses(List<BindStatus> bindStatuses) {
        this.bindStatuses = bindStatuses;
    }
}
