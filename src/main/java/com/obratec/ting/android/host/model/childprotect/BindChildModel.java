/*
 * Plain data holder for a parent–child binding record. Gson fills the m-prefixed private fields
 * from the JSON keys named in each SerializedName, and callers read them through the getters. When
 * a record is built in code instead, callers write the fields through the setters. No method
 * validates or derives anything; each accessor reads or writes exactly one field.
 */
package com.obratec.ting.android.host.model.childprotect;

import com.google.gson.annotations.SerializedName;

public class BindChildModel {

    /**
     * Only the SerializedName keys must match the JSON, so renaming a field is harmless but
     * changing a key string breaks parsing of that value.
     */
    @SerializedName("parentUid")
    private long mParentUid;
    @SerializedName("childUid")
    private long mChildUid;
    @SerializedName("childDeviceId")
    private String mChildDeviceId;
    /**
     * Age is carried as a String, not a number, so a caller needing a number must parse it and
     * cope with null when the key is absent from the JSON.
     */
    @SerializedName("age")
    private String mAge;
    @SerializedName("isChildMinorOpen")
    private boolean mIsChildMinorOpen;
    @SerializedName("childNickname")
    private String mChildNickname;
    @SerializedName("childSmallHeader")
    private String mChildSmallHeader;

    public boolean isChildMinorOpen() {
        return mIsChildMinorOpen;
    }

    public long getChildUid() {
        return mChildUid;
    }

    public String getChildNickname() {
        return mChildNickname;
    }

    public String getChildSmallHeader() {
        return mChildSmallHeader;
    }

    public String getAge() {
        return mAge;
    }

    public String getChildDeviceId() {
        return mChildDeviceId;
    }

    public long getParentUid() {
        return mParentUid;
    }

    public void setChildUid(long childUid) {
        this.mChildUid = childUid;
    }

    public void setParentUid(long parentUid) {
        this.mParentUid = parentUid;
    }

    public void setChildDeviceId(String childDeviceId) {
        this.mChildDeviceId = childDeviceId;
    }

    public void setAge(String age) {
        this.mAge = age;
    }

    public void setChildMinorOpen(boolean childMinorOpen) {
        this.mIsChildMinorOpen = childMinorOpen;
    }

    public void setChildNickname(String childNickname) {
        this.mChildNickname = childNickname;
    }

    public void setChildSmallHeader(String childSmallHeader) {
        this.mChildSmallHeader = childSmallHeader;
    }
}
