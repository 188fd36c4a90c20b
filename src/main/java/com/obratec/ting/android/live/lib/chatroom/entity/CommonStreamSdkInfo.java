/*
 * Holds the identifiers a stream SDK session works with: stream and mix ids, app id and key,
 * channel name, business id and mode, a presiding flag and a single mix id. toString prints most
 * of these fields but leaves out mBizId and mBusinessMode.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.NonNull;

import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;

public class CommonStreamSdkInfo {
    public String mStreamId;
    public String mMixId;
    public String mSdkAppId;
    public String mSdkAppKey;
    public String mChannelName;
    public int mBizId;
    public boolean isPreside;
    public XmBusinessMode mBusinessMode;
    public String singleMixId;

    @NonNull
    @Override
    public String toString() {
        return "CommonStreamSdkInfo{" +
                "mStreamId='" + mStreamId + '\'' +
                ", mMixId='" + mMixId + '\'' +
                ", mSdkAppId='" + mSdkAppId + '\'' +
                ", mSdkAppKey='" + mSdkAppKey + '\'' +
                ", mChannelName='" + mChannelName + '\'' +
                ", isPreside=" + isPreside +
                "', singleMixId = " + singleMixId +
                '}';
    }
}
