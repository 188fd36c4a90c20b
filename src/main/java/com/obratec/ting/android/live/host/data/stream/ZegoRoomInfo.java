/*
 * Parcelable holder for stream room settings parsed from a server JSON reply: app id, sign key,
 * room, stream and mix ids, the ret code and the logged-in user's uid. The JSON constructor fills
 * the data fields only when ret is 0 and appends the uid to the mix id; the Parcel constructor
 * restores stored values as they are, so the suffix is not added twice. Getters return raw
 * strings, a numeric app id through parseStringToLong and the sign key through decryptSignKey;
 * toZegoUserInfo packs the ids into a ZegoUserInfo.
 */
package com.obratec.ting.android.live.host.data.stream;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.lib.utils.Base64Decoder;

import n00.ZegoUserInfo;

import org.json.JSONObject;

public class ZegoRoomInfo implements Parcelable {
    /**
     * Required by Parcelable; rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<ZegoRoomInfo> CREATOR = new Creator<ZegoRoomInfo>() {
        @Override
        public ZegoRoomInfo createFromParcel(Parcel in) {
            return new ZegoRoomInfo(in);
        }

        @Override
        public ZegoRoomInfo[] newArray(int size) {
            return new ZegoRoomInfo[size];
        }
    };
    private String appId;
    private String signKey;
    private String mixId;
    private String streamId;
    private String roomId;
    private String uid;
    private int ret;

    /**
     * "ret": 0,
     * "msg":"",
     * "data": {
     * "appId": "<APP_ID>",
     * "signKey":"<SIGN_KEY>",
     * "roomId": "10148",
     * "streamId": "100148",
     * "mixId":"1022502496"
     * }
     */
    public ZegoRoomInfo(String jsonStr) {
        JSONObject rootObj = null;
        JSONObject dataObj = null;
        try {
            rootObj = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rootObj != null) {
            ret = rootObj.optInt("ret");
            // Taken from login state whenever the root object parses, even when ret is non-zero;
            // when logged out uid is empty.
            uid = UserInfoManager.isLoggedIn() ? ("" + UserInfoManager.getUid2()) : "";
            if (ret == 0) {
                dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    appId = dataObj.optString("appId");
                    signKey = dataObj.optString("signKey");
                    roomId = dataObj.optString("roomId");
                    streamId = dataObj.optString("streamId");
                    mixId = dataObj.optString("mixId");
                    //混流id附带userId
                    if (!TextUtils.isEmpty(mixId)) {
                        // For example mixId 123 with uid 42 becomes 123&userId=42; when logged out
                        // nothing follows the equals sign.
                        mixId = mixId + "&userId=" + uid;
                    }
                }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other scrambles the values.
     */
    protected ZegoRoomInfo(Parcel in) {
        appId = in.readString();
        signKey = in.readString();
        mixId = in.readString();
        streamId = in.readString();
        roomId = in.readString();
        ret = in.readInt();
        uid = in.readString();
    }

    /**
     * 后台算法，解密秘钥
     */
    public static byte[] decryptSignKey(String signKeyStr) {
        // Null for empty input; otherwise the text is Base64-decoded before the swaps below.
        if (TextUtils.isEmpty(signKeyStr)) {
            return null;
        }
        byte[] zegoBytes = Base64Decoder.decode(signKeyStr);
        byte[] byteResult = null;
        // Swaps bytes 1 and length-2, then bytes 3 and length-4, in place. With 8 bytes that
        // exchanges index 1 with 6 and 3 with 4. Four bytes is the least length that keeps index 3
        // in range, so shorter or null decodes return null.
        if (zegoBytes != null && zegoBytes.length >= 4) {
            swapArray(zegoBytes, 1, zegoBytes.length - 2);
            swapArray(zegoBytes, 3, zegoBytes.length - 4);
            byteResult = zegoBytes;
        }
        return byteResult;
    }

    /**
     * Returns -1 for empty or non-numeric text, so getAppId returns -1 when appId is missing or
     * not a number.
     */
    public static long parseStringToLong(String value) {
        long result = -1;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                result = -1;
            }
        }

        return result;
    }

    /**
     * Swaps in place and hands back the same array; decryptSignKey ignores the return value.
     */
    private static byte[] swapArray(byte[] b, int i, int j) {
        byte temp;
        temp = b[i];
        b[i] = b[j];
        b[j] = temp;
        return b;
    }

    public long getAppId() {
        return parseStringToLong(appId);
    }

    public String getAppIdStr() {
        return appId;
    }

    public String getSignKeyStr() {
        return signKey;
    }

    /**
     * Decodes again on every call and returns null under the same conditions as decryptSignKey.
     */
    public byte[] getSignKey() {
        return decryptSignKey(signKey);
    }

    public String getStreamId() {
        return streamId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRet() {
        return ret;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(signKey);
        dest.writeString(mixId);
        dest.writeString(streamId);
        dest.writeString(roomId);
        dest.writeInt(ret);
        dest.writeString(uid);
    }

    public ZegoUserInfo toZegoUserInfo() {
        // uid fills the first two arguments, and mixId already carries the userId suffix added by
        // the JSON constructor.
        return new ZegoUserInfo(uid, uid, roomId, true, streamId, mixId);
    }


    @Override
    @NonNull
    public String toString() {
        return "ZegoRoomInfo{"
                + "appId=" + "'" + appId + '\''
                + ", signKey=" + "'" + signKey + '\''
                + ", mixId=" + "'" + mixId + '\''
                + ", streamId=" + "'" + streamId + '\''
                + ", roomId=" + "'" + roomId + '\''
                + ", uid=" + "'" + uid + '\''
                + ", ret=" + ret + "}";
    }
}
