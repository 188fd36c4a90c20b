/*
 * Describes a picture message: a local path, a flag for sending the original, and URLs and sizes
 * for the full image and a thumbnail. convertMsgContentToPicInfo turns a JSON string into an
 * instance, toJsonString turns an instance back into JSON with Gson, and the Parcelable members
 * move it between Android components. The JSON keys match the field names, so text produced by
 * toJsonString can be read back by convertMsgContentToPicInfo.
 */
package com.obratec.ting.android.im.dramero.model.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PicMsgContent implements Parcelable {
    public String localPicPath;      //原图地址
    public boolean isSendOrign;      //是否发送原图
    public String fullPicUrl;        //原图的网络地址
    public int fullWidth;            //原图宽
    public int fullHeight;           //原图高
    public String smallPicUrl;       //缩略图的网络地址
    public int smallWidth;           //缩略图宽
    public int smallHeight;           //缩略图高

    public PicMsgContent() {
    }

    /**
     * Returns null for a null or empty string and for any JSONException, such as text that is not
     * a JSON object or a value that cannot be read as the needed type; keys that are absent simply
     * leave their defaults, null or 0.
     */
    public static PicMsgContent convertMsgContentToPicInfo(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        PicMsgContent picMsgInfo = new PicMsgContent();
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            if (jsonObject.has("localPicPath")) {
                picMsgInfo.localPicPath = jsonObject.getString("localPicPath");
            }
            if (jsonObject.has("isSendOrign")) {
                picMsgInfo.isSendOrign = jsonObject.getBoolean("isSendOrign");
            }
            if (jsonObject.has("fullPicUrl")) {
                picMsgInfo.fullPicUrl = jsonObject.getString("fullPicUrl");
            }
            if (jsonObject.has("fullWidth")) {
                picMsgInfo.fullWidth = jsonObject.getInt("fullWidth");
            }
            if (jsonObject.has("fullHeight")) {
                picMsgInfo.fullHeight = jsonObject.getInt("fullHeight");
            }

            // isSendOrign is read first so it can gate the thumbnail keys: for
            // {"isSendOrign":true,"smallPicUrl":"s"} smallPicUrl stays null and smallWidth stays
            // 0.
            if (!picMsgInfo.isSendOrign) {
                if (jsonObject.has("smallPicUrl")) {
                    picMsgInfo.smallPicUrl = jsonObject.getString("smallPicUrl");
                }
                if (jsonObject.has("smallWidth")) {
                    picMsgInfo.smallWidth = jsonObject.getInt("smallWidth");
                }
                if (jsonObject.has("smallHeight")) {
                    picMsgInfo.smallHeight = jsonObject.getInt("smallHeight");
                }
            }

            return picMsgInfo;
        } catch (JSONException e) {
        }

        return null;
    }


    /**
     * Gson writes the public instance fields and skips the static CREATOR, leaving null fields out
     * by default; a JsonIOException yields an empty string.
     */
    public static String toJsonString(PicMsgContent picMsgInfo) {
        Gson gson = new Gson();
        try {
            return gson.toJson(picMsgInfo);
        } catch (JsonIOException e) {
        }

        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor; the boolean travels as one byte, 1
        // for true and 0 for false.
        dest.writeString(this.localPicPath);
        dest.writeByte(this.isSendOrign ? (byte) 1 : (byte) 0);
        dest.writeString(this.fullPicUrl);
        dest.writeInt(this.fullWidth);
        dest.writeInt(this.fullHeight);
        dest.writeString(this.smallPicUrl);
        dest.writeInt(this.smallWidth);
        dest.writeInt(this.smallHeight);
    }

    protected PicMsgContent(Parcel in) {
        this.localPicPath = in.readString();
        // Any nonzero byte reads back as true.
        this.isSendOrign = in.readByte() != 0;
        this.fullPicUrl = in.readString();
        this.fullWidth = in.readInt();
        this.fullHeight = in.readInt();
        this.smallPicUrl = in.readString();
        this.smallWidth = in.readInt();
        this.smallHeight = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PicMsgContent> CREATOR = new Creator<PicMsgContent>() {
        @Override
        public PicMsgContent createFromParcel(Parcel source) {
            return new PicMsgContent(source);
        }

        @Override
        public PicMsgContent[] newArray(int size) {
            return new PicMsgContent[size];
        }
    };
}
