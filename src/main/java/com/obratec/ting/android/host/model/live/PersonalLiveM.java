/*
 * Holds one live-room entry, built from a JSON object text or from an Android Parcel. The JSON
 * constructor always sets a core group of fields using opt defaults. The remaining fields are set
 * only when their keys are present, so absent keys leave them at Java defaults such as null or 0.
 * writeToParcel and the Parcel constructor carry every field except mHasReportedExplore and
 * showListDriver in one fixed order, so those two come back false after a Parcel round trip.
 * Implementing PersonLiveBase gives the class its status constants without qualification.
 */
package com.obratec.ting.android.host.model.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalLiveM implements PersonLiveBase,Parcelable {
    protected long id;
    protected long roomId;
    protected long chatId;
    protected String name;
    protected String nickname;
    protected String coverLarge;
    protected String coverMiddle;
    protected String coverSmall;
    protected long startAt;
    protected int categoryId;
    protected long actualStartAt;
    protected long actualStopAt;
    protected String description;
    protected int status;
    // 在线人数
    protected int onlineCount;
    // 房间人数（播放量）
    protected int playCount;
    // 上麦权限
    protected int permissionType;
    protected int price;
    protected String shareUrl;
    // 房间里的幻灯片
    protected List<String> slides;
    // 是否进行直播录制
    protected boolean isSaveTrack;
    protected double totalGiftXiBiIncome;

    // 推荐
    public boolean hasTrackId;
    /**
     * Both this field and hasTrackId are public and are written directly by the JSON constructor
     * rather than through setters.
     */
    public long trackId;
    protected String recTrack;
    protected String recSrc;

    private int indexOfList;
    private String categoryName;
    private String belongModule;
    private String itingUrl;
    private long uid;

    private int bizType;
    private int mSubBizType;

    /**
     * Kept only in memory and never parceled, so a copy rebuilt from a Parcel reports false.
     */
    private boolean mHasReportedExplore;
    /**
     * Like mHasReportedExplore, this is not written to the Parcel; transient also leaves it out of
     * Java serialization.
     */
    public transient boolean showListDriver = false;

    public PersonalLiveM() {
    }

    public PersonalLiveM(String jsonString) {
        // Malformed text makes the JSONObject constructor throw JSONException, which the catch
        // swallows, leaving every field at its Java default.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            setId(jsonObject.optLong("id"));
            setRoomId(jsonObject.optLong("roomId"));
            setChatId(jsonObject.optLong("chatId"));
            setName(jsonObject.optString("name"));
            // The JSON value goes in through setNickName; getNickName and getNickname both read
            // the same field.
            setNickName(jsonObject.optString("nickname"));
            setCoverLarge(jsonObject.optString("coverLarge"));
            setCoverMiddle(jsonObject.optString("coverMiddle"));
            setCoverSmall(jsonObject.optString("coverSmall"));
            setStartAt(jsonObject.optLong("startAt"));
            setCategoryId(jsonObject.optInt("categoryId"));
            setActualStartAt(jsonObject.optLong("actualStartAt"));
            setActualStopAt(jsonObject.optLong("actualStopAt"));
            // optString returns an empty string for a missing key, so these unconditional string
            // fields are never null after a successful parse.
            setDescription(jsonObject.optString("description"));
            setStatus(jsonObject.optInt("status"));
            setOnlineCount(jsonObject.optInt("onlineCount"));
            setPlayCount(jsonObject.optInt("playCount"));
            setShareUrl(jsonObject.optString("shareUrl"));
            setSaveTrack(jsonObject.optBoolean("isSaveTrack"));
            // From here on, each field is set only if its key exists, so a missing "categoryName",
            // "recSrc", "recTrack" or "itingUrl" leaves null rather than an empty string.
            if (jsonObject.has("permissionType")) {
                setPermissionType(jsonObject.optInt("permissionType"));
            }
            if (jsonObject.has("categoryName")) {
                setCategoryName(jsonObject.optString("categoryName"));
            }
            if (jsonObject.has("price")) {
                setPrice(jsonObject.optInt("price"));
            }
            if (jsonObject.has("slides")) {
                String slides = jsonObject.optString("slides");
                if (!TextUtils.isEmpty(slides)) {
                    // Splits on commas, so "a.jpg,b.jpg" gives two entries and "a.jpg,,b.jpg,"
                    // gives three, because String.split drops trailing empty strings but keeps
                    // inner ones. An empty or absent value leaves slides null.
                    String[] ss = slides.split(",");
                    if (ss != null) {
                        // Arrays.asList wraps the array in a fixed-size list, so set works but add
                        // or remove throws UnsupportedOperationException.
                        this.slides = Arrays.asList(ss);
                    }
                }
            }
            if (jsonObject.has("totalGiftXiBiIncome")) {
                // optDouble gives NaN when the value cannot be read as a number.
                setTotalGiftXiBiIncome(jsonObject.optDouble("totalGiftXiBiIncome"));
            }
            if (jsonObject.has("hasTrackId")) {
                // These fields bypass their setters. recSrc and recTrack are read through getters
                // that turn null into an empty string.
                hasTrackId = jsonObject.optBoolean("hasTrackId");
            }
            if (jsonObject.has("trackId")) {
                trackId = jsonObject.optLong("trackId");
            }
            if (jsonObject.has("recSrc")) {
                recSrc = jsonObject.optString("recSrc");
            }
            if (jsonObject.has("recTrack")) {
                recTrack = jsonObject.optString("recTrack");
            }

            if (jsonObject.has("itingUrl")) {
                itingUrl = jsonObject.optString("itingUrl");
            }
            if (jsonObject.has("uid")) {
                setUid(jsonObject.optLong("uid"));
            }

            if (jsonObject.has("bizType")) {
                 setBizType(jsonObject.optInt("bizType"));
            }
            if (jsonObject.has("subBizType")) {
                setSubBizType(jsonObject.optInt("subBizType"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A second accessor pair for the same nickname field as getNickName and setNickName, so the
     * two pairs always agree.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCoverLarge() {
        return coverLarge;
    }

    public void setCoverLarge(String coverLarge) {
        this.coverLarge = coverLarge;
    }

    public String getCoverMiddle() {
        return coverMiddle;
    }

    public void setCoverMiddle(String coverMiddle) {
        this.coverMiddle = coverMiddle;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getActualStartAt() {
        return actualStartAt;
    }

    public void setActualStartAt(long actualStartAt) {
        this.actualStartAt = actualStartAt;
    }

    public long getActualStopAt() {
        return actualStopAt;
    }

    public void setActualStopAt(long actualStopAt) {
        this.actualStopAt = actualStopAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getSlides() {
        return slides;
    }

    public void setSlides(List<String> slides) {
        this.slides = slides;
    }

    public boolean isSaveTrack() {
        return isSaveTrack;
    }

    public void setSaveTrack(boolean saveTrack) {
        isSaveTrack = saveTrack;
    }

    public double getTotalGiftXiBiIncome() {
        return totalGiftXiBiIncome;
    }

    public void setTotalGiftXiBiIncome(double totalGiftXiBiIncome) {
        this.totalGiftXiBiIncome = totalGiftXiBiIncome;
    }

    public String getRecTrack() {
        // Returns an empty string instead of null, so callers can concatenate or compare without a
        // check; the field itself may still be null.
        return null == recTrack ? "" : recTrack;
    }

    public void setRecTrack(String recTrack) {
        this.recTrack = recTrack;
    }

    public String getRecSrc() {
        // Follows the same null-to-empty rule as getRecTrack.
        return null == recSrc ? "" : recSrc;
    }

    public void setRecSrc(String recSrc) {
        this.recSrc = recSrc;
    }

    public int getIndexOfList() {
        // Never filled from JSON; it is set only through its setter or a Parcel.
        return indexOfList;
    }

    public void setIndexOfList(int indexOfList) {
        this.indexOfList = indexOfList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBelongModule() {
        // Like indexOfList, this is set only through the setter or a Parcel, never by the JSON
        // constructor.
        return belongModule;
    }

    public void setBelongModule(String belongModule) {
        this.belongModule = belongModule;
    }

    public boolean isHasReportedExplore() {
        // In-memory only; a copy made through a Parcel reports false.
        return mHasReportedExplore;
    }

    public void setHasReportedExplore(boolean isHasReportedExplore) {
        this.mHasReportedExplore = isHasReportedExplore;
    }

    public String getItingUrl() {
        return itingUrl;
    }

    public void setItingUrl(String itingUrl) {
        this.itingUrl = itingUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    public int getSubBizType() {
        return mSubBizType;
    }

    public void setSubBizType(int subBizType) {
        this.mSubBizType = subBizType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; inserting a
        // field in one but not the other shifts every later value.
        dest.writeLong(this.id);
        dest.writeLong(this.roomId);
        dest.writeLong(this.chatId);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.coverLarge);
        dest.writeString(this.coverMiddle);
        dest.writeString(this.coverSmall);
        dest.writeLong(this.startAt);
        dest.writeInt(this.categoryId);
        dest.writeLong(this.actualStartAt);
        dest.writeLong(this.actualStopAt);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeInt(this.onlineCount);
        dest.writeInt(this.playCount);
        dest.writeInt(this.permissionType);
        dest.writeInt(this.price);
        dest.writeString(this.shareUrl);
        // writeStringList also carries a null list, which createStringArrayList reads back as
        // null.
        dest.writeStringList(this.slides);
        // Each boolean travels as a single byte, 1 or 0.
        dest.writeByte((byte) (this.isSaveTrack ? 1 : 0));
        dest.writeDouble(this.totalGiftXiBiIncome);
        dest.writeByte((byte) (this.hasTrackId ? 1 : 0));
        dest.writeLong(this.trackId);
        dest.writeString(this.recTrack);
        dest.writeString(this.recSrc);
        dest.writeInt(this.indexOfList);
        dest.writeString(this.categoryName);
        dest.writeString(this.belongModule);
        dest.writeString(this.itingUrl);
        dest.writeLong(this.uid);
        dest.writeInt(this.bizType);
        dest.writeInt(this.mSubBizType);
    }


    /**
     * Mirrors writeToParcel field by field and is reached through CREATOR.
     */
    protected PersonalLiveM(Parcel in) {
        this.id = in.readLong();
        this.roomId = in.readLong();
        this.chatId = in.readLong();
        this.name = in.readString();
        this.nickname = in.readString();
        this.coverLarge = in.readString();
        this.coverMiddle = in.readString();
        this.coverSmall = in.readString();
        this.startAt = in.readLong();
        this.categoryId = in.readInt();
        this.actualStartAt = in.readLong();
        this.actualStopAt = in.readLong();
        this.description = in.readString();
        this.status = in.readInt();
        this.onlineCount = in.readInt();
        this.playCount = in.readInt();
        this.permissionType = in.readInt();
        this.price = in.readInt();
        this.shareUrl = in.readString();
        // Returns a new ArrayList, so unlike the fixed-size list built from JSON, this one can
        // grow.
        this.slides = in.createStringArrayList();
        this.isSaveTrack = in.readByte() != 0;
        this.totalGiftXiBiIncome = in.readDouble();
        this.hasTrackId = in.readByte() != 0;
        this.trackId = in.readLong();
        this.recTrack = in.readString();
        this.recSrc = in.readString();
        this.indexOfList = in.readInt();
        this.categoryName = in.readString();
        this.belongModule = in.readString();
        this.itingUrl = in.readString();
        this.uid = in.readLong();
        this.bizType = in.readInt();
        this.mSubBizType = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild objects from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<PersonalLiveM> CREATOR = new Creator<PersonalLiveM>() {
        @Override
        public PersonalLiveM createFromParcel(Parcel source) {
            return new PersonalLiveM(source);
        }

        @Override
        public PersonalLiveM[] newArray(int size) {
            return new PersonalLiveM[size];
        }
    };
}
