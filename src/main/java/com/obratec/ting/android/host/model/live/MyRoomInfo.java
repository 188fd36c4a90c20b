/*
 * Holds one account's room and verification state, built either from a JSON response text or from
 * an Android Parcel. The JSON constructor reads the top-level "ret" code. When a "data" key is
 * present, it copies that object's fields in through the setters. The Parcel constructor and
 * writeToParcel move the same fourteen fields in one fixed order, so a new field has to be added
 * to both in step. Objects are plain mutable holders with no locking.
 */
package com.obratec.ting.android.host.model.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRoomInfo implements Parcelable{
    /**
     * Starts at -1, so an object built from empty text, or whose "data" failed to parse, keeps -1;
     * a parsed "data" with no "id" key sets it to 0 through optLong.
     */
    private long id = -1;
    private long uid;
    /**
     * Stays -1 only when no JSON was read: the text was empty or malformed. A response without a
     * "ret" key gets 0 from optInt.
     */
    private int ret = -1;
    private String nextUrl;
    private int resultType;
    private String content;
    //视频主播认证
    private boolean videoAuth;
    //大厅认证
    private boolean hallAuth;
    //语音认证
    private boolean lamiaAuth;
    //语音认证状态
    private String lamiaAlertText;
    //视频认证状态
    private String videoAlertText;
    //大厅认证状态
    private String hallAlertText;

    private String recordTitle;
    /**
     * Boxed, so it stays null unless set; writeValue and readValue carry that null across a
     * Parcel, which writeLong could not.
     */
    private Long recordStartTime;

    public MyRoomInfo() {
    }

    public MyRoomInfo(String jsonString){
        // Null or empty text skips parsing, leaving every field at its initial value.
        if(!TextUtils.isEmpty(jsonString)){
            try {
               JSONObject jsonObject = new JSONObject(jsonString);
               setRet(jsonObject.optInt("ret"));
               if (jsonObject.has("data")) {
                   // The "data" value is turned back into text and parsed again. If it is not a
                   // JSON object this throws, and the catch leaves ret already set while the data
                   // fields keep their defaults, so id stays -1.
                   JSONObject data = new JSONObject(jsonObject.optString("data"));
                   setId(data.optLong("id"));
                   setUid(data.optLong("uid"));
                   // optString yields an empty string, not null, for a missing key, so these
                   // strings are empty after parsing but null on an object from the no-argument
                   // constructor.
                   setNextUrl(data.optString("nextUrl"));
                   setResultType(data.optInt("resultType"));
                   setContent(data.optString("content"));
                   setVideoAuth(data.optBoolean("videoAuth", false));
                   // The "hallAuth" key lands in hallAuth through setEnthallAuth, and "lamiaAuth"
                   // lands in lamiaAuth through setAudioAuth; the matching getters read those same
                   // fields.
                   setEnthallAuth(data.optBoolean("hallAuth", false));
                   setAudioAuth(data.optBoolean("lamiaAuth", false));
                   setAudioAlertText(data.optString("lamiaAlertText"));
                   setVideoAlertText(data.optString("videoAlertText"));
                   setHallAlertText(data.optString("hallAlertText"));
                   setRecordTitle(data.optString("recordTitle"));
                   // A missing key stores 0 here, not null, because optLong returns 0 and the
                   // setter takes a primitive long.
                   setRecordStartTime(data.optLong("recordStartTime"));
               }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * This setter and several others return the object so calls can be chained; the rest return
     * void.
     */
    public MyRoomInfo setResultType(int resultType) {
        this.resultType = resultType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MyRoomInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isVideoAuth() {
        return videoAuth;
    }

    public MyRoomInfo setVideoAuth(boolean videoAuth) {
        this.videoAuth = videoAuth;
        return this;
    }

    public boolean isEnthallAuth() {
        return hallAuth;
    }

    public MyRoomInfo setEnthallAuth(boolean hallAuth) {
        this.hallAuth = hallAuth;
        return this;
    }

    public boolean isAudioAuth() {
        return lamiaAuth;
    }

    public MyRoomInfo setAudioAuth(boolean lamiaAuth) {
        this.lamiaAuth = lamiaAuth;
        return this;
    }

    public String getAudioAlertText() {
        return lamiaAlertText;
    }

    public void setAudioAlertText(String lamiaAlertText) {
        this.lamiaAlertText = lamiaAlertText;
    }

    public String getVideoAlertText() {
        return videoAlertText;
    }

    public void setVideoAlertText(String videoAlertText) {
        this.videoAlertText = videoAlertText;
    }

    public String getHallAlertText() {
        return hallAlertText;
    }

    public void setHallAlertText(String hallAlertText) {
        this.hallAlertText = hallAlertText;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    /**
     * Returns null when no start time was ever set, so unboxing the result into a long without a
     * check throws NullPointerException.
     */
    public Long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null value prints as the word null.
        final StringBuilder sb = new StringBuilder("MyRoomInfo{");
        sb.append("id=").append(id);
        sb.append(", uid=").append(uid);
        sb.append(", ret=").append(ret);
        sb.append(", nextUrl='").append(nextUrl).append('\'');
        sb.append(", resultType=").append(resultType);
        sb.append(", content='").append(content).append('\'');
        sb.append(", videoAuth=").append(videoAuth);
        sb.append(", hallAuth=").append(hallAuth);
        sb.append(", lamiaAuth=").append(lamiaAuth);
        sb.append(", lamiaAlertText='").append(lamiaAlertText).append('\'');
        sb.append(", videoAlertText='").append(videoAlertText).append('\'');
        sb.append(", hallAlertText='").append(hallAlertText).append('\'');
        sb.append(", recordTitle='").append(recordTitle).append('\'');
        sb.append(", recordStartTime=").append(recordStartTime);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor one for one,
        // since a Parcel carries no field names.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeInt(this.ret);
        dest.writeString(this.nextUrl);
        dest.writeInt(this.resultType);
        dest.writeString(this.content);
        // Each boolean goes as one byte, 1 or 0, and is read back as "not zero".
        dest.writeByte(this.videoAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hallAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lamiaAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.lamiaAlertText);
        dest.writeString(this.videoAlertText);
        dest.writeString(this.hallAlertText);
        dest.writeString(this.recordTitle);
        dest.writeValue(this.recordStartTime);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; it is reached through CREATOR.
     */
    protected MyRoomInfo(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.ret = in.readInt();
        this.nextUrl = in.readString();
        this.resultType = in.readInt();
        this.content = in.readString();
        this.videoAuth = in.readByte() != 0;
        this.hallAuth = in.readByte() != 0;
        this.lamiaAuth = in.readByte() != 0;
        this.lamiaAlertText = in.readString();
        this.videoAlertText = in.readString();
        this.hallAlertText = in.readString();
        this.recordTitle = in.readString();
        this.recordStartTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<MyRoomInfo> CREATOR = new Creator<MyRoomInfo>() {
        @Override
        public MyRoomInfo createFromParcel(Parcel source) {
            return new MyRoomInfo(source);
        }

        @Override
        public MyRoomInfo[] newArray(int size) {
            return new MyRoomInfo[size];
        }
    };
}
