/*
 * Holds the four strings of a carrier pre-verification and writes them to a Parcel, or reads them
 * back, so the result can travel in a Bundle. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Changing the order on one side without the other swaps
 * values between fields. operator has no getter; it is only stored and parcelled.
 */
package com.obratec.ting.android.basequicklogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of the carrier pre-verification: the masked number to show, the operator, and the
 * operator's agreement (name and url) that the login page links to. Handed between pages as a
 * Parcelable under "key_one_key_quick_pre_verify".
 */
public class PreVerifyResult implements Parcelable {
    private final String number;
    private final String operator;
    private final String protocolName;
    private final String protocolUrl;

    public PreVerifyResult(String number, String operator, String protocolName, String protocolUrl) {
        this.number = number;
        this.operator = operator;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    /**
     * Called through CREATOR; the read order of number, operator, protocolName and protocolUrl
     * must match writeToParcel, and a null string comes back as null.
     */
    protected PreVerifyResult(Parcel in) {
        this.number = in.readString();
        this.operator = in.readString();
        this.protocolName = in.readString();
        this.protocolUrl = in.readString();
    }

    public String getNumber() {
        return number;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(operator);
        dest.writeString(protocolName);
        dest.writeString(protocolUrl);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; newArray only
     * returns an array of nulls of the given size.
     */
    public static final Creator<PreVerifyResult> CREATOR = new Creator<PreVerifyResult>() {
        @Override
        public PreVerifyResult createFromParcel(Parcel in) {
            return new PreVerifyResult(in);
        }

        @Override
        public PreVerifyResult[] newArray(int size) {
            return new PreVerifyResult[size];
        }
    };
}
