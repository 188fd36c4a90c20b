package com.obratec.ting.android.host.model.base;

/**
 * The common answer of the server: ret 0 means success, msg tells why not. Replies with more
 * fields extend it.
 */
public class BaseModel {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
