/*
 * Pairs a return code with one bullet-template bean; the constructor only stores both references,
 * with no checks or copying.
 */
package com.obratec.ting.android.live.common.input.model;

public class LiveUserBulletTemplateList {
    /**
     * 返回码
     */
    public int ret;

    /**
     * 弹幕列表
     */
    public LiveUserBulletBean bulletTemplateList;

    public LiveUserBulletTemplateList(int ret, LiveUserBulletBean bulletTemplateList) {
        this.ret = ret;
        this.bulletTemplateList = bulletTemplateList;
    }
}
