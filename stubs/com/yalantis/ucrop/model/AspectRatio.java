/*
 * Holds only the two ratio numbers and parcels only those two floats, whereas uCrop's class also
 * carries a title.
 */
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for uCrop's aspect ratio option: f = x, g = y. */
public class AspectRatio implements Parcelable {

    private final float x;
    private final float y;

    public AspectRatio(float x, float y) {
        this.x = x;
        this.y = y;
    }

    protected AspectRatio(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }

    public float f() {
        return x;
    }

    public float g() {
        return y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
