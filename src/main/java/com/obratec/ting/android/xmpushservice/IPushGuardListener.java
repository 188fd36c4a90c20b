package com.obratec.ting.android.xmpushservice;

/**
 * push 守护回调
 */
public interface IPushGuardListener {

    /**
     *
     * @param resultCode
     *        1 成功
     */
    void onGuardSuccess(int resultCode);

}
