/*
 * Holds whether an H5 satisfaction survey should be pushed and the link to show in a popup. Only
 * getters are exposed: push reads false and the link null until the fields are filled.
 */
package com.obratec.ting.android.live.biz.mode.data;

public class SatisfactionInfo {
    /**
     * 是否推送H5满意度调查
     */
    private boolean push;
    /**
     * 需要弹层的H5链接
     */
    private String csFlowPushUrl;

    public boolean isPush() {
        return push;
    }

    public String getCsFlowPushUrl() {
        return csFlowPushUrl;
    }
}
