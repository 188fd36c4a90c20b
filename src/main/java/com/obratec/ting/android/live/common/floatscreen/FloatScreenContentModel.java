/*
 * Holds the fields of one float-screen notice. Its getters read them, and its setters return the
 * model itself so the values can be set in one chained expression. @Keep marks the class so that
 * code shrinking keeps it.
 */
package com.obratec.ting.android.live.common.floatscreen;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class FloatScreenContentModel {
    /**
     * Fields keep Java defaults until set: false, 0 or null.
     */
    private boolean skip;
    /**
     * 房间id
     */
    private long rid;
    private String src;
    private String dst;
    private String gift;
    /**
     * 通知内容
     */
    private String txt;

    private int tmpId;

    private String box;
    private String cnt;

    public boolean isSkip() {
        return skip;
    }

    public long getRid() {
        return rid;
    }

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }

    public String getGift() {
        return gift;
    }

    public String getTxt() {
        return txt;
    }

    public int getTmpId() {
        return tmpId;
    }

    public String getBox() {
        return box;
    }

    /**
     * Each setter assigns and returns this, which allows chains such as new
     * FloatScreenContentModel().setRid(1).setTxt("hi").
     */
    public FloatScreenContentModel setBox(String box) {
        this.box = box;
        return this;
    }

    public FloatScreenContentModel setCnt(String cnt) {
        this.cnt = cnt;
        return this;
    }

    public FloatScreenContentModel setDst(String dst) {
        this.dst = dst;
        return this;
    }

    public FloatScreenContentModel setGift(String gift) {
        this.gift = gift;
        return this;
    }

    public FloatScreenContentModel setRid(long rid) {
        this.rid = rid;
        return this;
    }

    public FloatScreenContentModel setSkip(boolean skip) {
        this.skip = skip;
        return this;
    }

    public FloatScreenContentModel setSrc(String src) {
        this.src = src;
        return this;
    }

    public FloatScreenContentModel setTmpId(int tmpId) {
        this.tmpId = tmpId;
        return this;
    }

    public FloatScreenContentModel setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    public String getCnt() {
        return cnt;
    }

    @NonNull
    @Override
    public String toString() {
        // The printed label is GlobalNoticeInfo rather than the class name, and cnt is printed
        // without the quotes the other string fields get; null strings print as null.
        return "GlobalNoticeInfo{" +
            "rid=" + rid +
            ", skip=" + skip +
            ", src='" + src + '\'' +
            ", dst='" + dst + '\'' +
            ", gift='" + gift + '\'' +
            ", txt='" + txt + '\'' +
            ", tmpId=" + tmpId +
            ", box='" + box + '\'' +
            ", cnt=" + cnt +
            '}';
    }
}
