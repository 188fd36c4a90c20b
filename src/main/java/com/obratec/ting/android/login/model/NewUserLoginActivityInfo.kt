/*
 * Wraps an optional cover path as a Parcelable so Android can pass it between components.
 */
package com.obratec.ting.android.login.model

import android.os.Parcel
import android.os.Parcelable

data class NewUserLoginActivityInfo(val coverPath: String? = null) : Parcelable {
    /**
     * Reads back the one string writeToParcel writes; a null path stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for the framework to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<NewUserLoginActivityInfo> {
        override fun createFromParcel(parcel: Parcel): NewUserLoginActivityInfo {
            return NewUserLoginActivityInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewUserLoginActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

}
