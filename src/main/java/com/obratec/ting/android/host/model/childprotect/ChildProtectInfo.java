/*
 * Parcelable carrier of a title and a source code, normally one of the FROM_ constants, so the
 * pair can travel between Android components. writeToParcel and the Parcel constructor must read
 * and write in the same order, title then form, or the values come back swapped or misread.
 */
package com.obratec.ting.android.host.model.childprotect;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildProtectInfo implements Parcelable {

    public static final int FROM_TRACK = 1;
    public static final int FROM_ALBUM = 2;
    public static final int FROM_LIVE = 3;
    public static final int FROM_BUSINESS = 4;
    public static final int FROM_TOB = 5;

    public String title = "";
    /**
     * Defaults to 0, which matches none of the FROM_ constants, so an unset source can be told
     * apart from a real one.
     */
    public int form = 0;

    public ChildProtectInfo() {
    }

    protected ChildProtectInfo(Parcel in) {
        title = in.readString();
        form = in.readInt();
    }

    public static final Creator<ChildProtectInfo> CREATOR = new Creator<ChildProtectInfo>() {
        @Override
        public ChildProtectInfo createFromParcel(Parcel in) {
            return new ChildProtectInfo(in);
        }

        @Override
        public ChildProtectInfo[] newArray(int size) {
            return new ChildProtectInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(form);
    }
}
