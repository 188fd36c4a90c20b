/*
 * Describes a voice message with a local path, a URL and a duration. It converts to and from JSON,
 * parsing with org.json and writing with Gson under the same key names, and is Parcelable so
 * instances can pass between Android components.
 */
package com.obratec.ting.android.im.dramero.model.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频消息代码内容体
 */
public class VoiceMsgContent implements Parcelable {
    public String localPath;
    public String url;
    public int duration;

    public VoiceMsgContent() {
    }

    /**
     * Returns null for null or empty input and for any JSONException, such as text that is not an
     * object or a duration that is not numeric; missing keys leave null paths or a zero duration.
     */
    public static VoiceMsgContent convertMsgContentToVoiceInfo(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        VoiceMsgContent voiceMsgInfo = new VoiceMsgContent();
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            if (jsonObject.has("localPath")) {
                voiceMsgInfo.localPath = jsonObject.getString("localPath");
            }
            if (jsonObject.has("url")) {
                voiceMsgInfo.url = jsonObject.getString("url");
            }
            if (jsonObject.has("duration")) {
                voiceMsgInfo.duration = jsonObject.getInt("duration");
            }

            return voiceMsgInfo;
        } catch (JSONException e) {
        }

        return null;

    }


    /**
     * Gson serializes the three instance fields, not the static CREATOR; a JsonIOException yields
     * an empty string.
     */
    public static String toJsonString(VoiceMsgContent voiceMsgInfo) {
        Gson gson = new Gson();
        try {
            return gson.toJson(voiceMsgInfo);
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
        // Written as String, String, int; the Parcel constructor must read in this same order.
        dest.writeString(this.localPath);
        dest.writeString(this.url);
        dest.writeInt(this.duration);
    }

    protected VoiceMsgContent(Parcel in) {
        this.localPath = in.readString();
        this.url = in.readString();
        this.duration = in.readInt();
    }

    public static final Creator<VoiceMsgContent> CREATOR = new Creator<VoiceMsgContent>() {
        @Override
        public VoiceMsgContent createFromParcel(Parcel source) {
            return new VoiceMsgContent(source);
        }

        @Override
        public VoiceMsgContent[] newArray(int size) {
            return new VoiceMsgContent[size];
        }
    };
}
