/*
 * Holder for two guard flags and a tag string, which default to false, false and null; @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.obratec.ting.android.host.model;

import androidx.annotation.Keep;

@Keep
public class PushEnableDataModel {
    /** 是否护播 */
    private boolean guardMe;
    /** 是否护听 */
    private boolean guardOthers;
    /** 极光注册的tag */
    private String jPushTag;

    public String getjPushTag() {
        return jPushTag;
    }

    public boolean isGuardMe() {
        return guardMe;
    }

    public boolean isGuardOthers() {
        return guardOthers;
    }

    public void setGuardMe(boolean guardMe) {
        this.guardMe = guardMe;
    }

    public void setGuardOthers(boolean guardOthers) {
        this.guardOthers = guardOthers;
    }

    public void setjPushTag(String jPushTag) {
        this.jPushTag = jPushTag;
    }

    /**
     * The string lists only the two flags; jPushTag is left out.
     */
    @Override
    public String toString() {
        return "KeepAliveDataModel{" + "guardMe=" + guardMe + ", guardOthers=" + guardOthers + '}';
    }
}
