/*
 * Mutable holder for two flags, both false until set; @Keep stops code shrinking from removing or
 * renaming the class and its members, so code that reaches them by name still finds them.
 */
package com.obratec.ting.android.host.model;

import androidx.annotation.Keep;

@Keep
public class KeepAliveDataModel {
    /** 是否需要获取trackData */
    private boolean needTrackData;
    /** 是否需要被杀后重启 */
    private boolean needKeepLive;

    public boolean isNeedKeepLive() {
        return needKeepLive;
    }

    public boolean isNeedTrackData() {
        return needTrackData;
    }

    public void setNeedKeepLive(boolean needKeepLive) {
        this.needKeepLive = needKeepLive;
    }

    public void setNeedTrackData(boolean needTrackData) {
        this.needTrackData = needTrackData;
    }

    /**
     * Prints both flags in field order.
     */
    @Override
    public String toString() {
        return "KeepAliveDataModel{" + "needTrackData=" + needTrackData + ", needKeepLive=" + needKeepLive + '}';
    }
}
