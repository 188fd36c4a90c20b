/*
 * Models a host's live-room summary parsed from a JSON string: up to four LiveRecord entries, an
 * optional AnchorAgreementVo, and several flags and URLs. The outer constructor passes each nested
 * object's text to that class's own String constructor, so every level parses on its own and
 * catches its own parse errors. LiveRecord and AnchorAgreementVo also implement Parcelable, and
 * each one's read and write methods must keep the same field order. Fields are public and mutable,
 * and nothing here checks them after parsing.
 */
package com.obratec.ting.android.live.host.data.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.obratec.ting.android.host.model.live.PersonLiveBase;
import com.obratec.ting.android.host.util.common.TextFormatUtil;

import org.json.JSONObject;

/**
 * Fields not set from the JSON keep their Java defaults. The four records and the agreement stay
 * null when their keys are absent, startLiveAlertFlag starts true, and noticeConfirmStatus starts
 * at 1.
 */
public class PersonalLiveNew implements PersonLiveBase {
    public LiveRecord personalRecord;
    public LiveRecord courseRecord;
    public LiveRecord historyRecord;
    public LiveRecord previewRecord;
    public boolean previewAlert;
    public String anchorCelebrationIting;
    public String sellUrl;
    //是否打开开播提醒
    public boolean startLiveAlertFlag = true;
    //主播是否同意可以隐藏自己的信息了
    public boolean anonymousRoomFlag;
    public AnchorAgreementVo anchorAgreement;
    /**
     * The JSON fallback is also 1, so an absent key and a present value that cannot be read as an
     * int give the same result.
     */
    public int noticeConfirmStatus = 1;

    /**
     * Leaves every field at its declared default for the caller to fill in.
     */
    public PersonalLiveNew() {
    }

    /**
     * Parses mainJson as an object and sets only the fields whose keys exist. Any exception,
     * including invalid JSON, is printed and stops parsing: fields read before the failure keep
     * their values, later ones keep their defaults, and the constructor never throws. For nested
     * records, optString passes the value's text on. A value that is not an object still produces
     * a LiveRecord, whose own constructor catches the failure and leaves its fields at their
     * defaults.
     */
    public PersonalLiveNew(String mainJson) {
        try {
            JSONObject json = new JSONObject(mainJson);
            if (json.has("personalRecord")) {
                this.personalRecord = new LiveRecord(json.optString("personalRecord"));
            }
            if (json.has("courseRecord")) {
                this.courseRecord = new LiveRecord(json.optString("courseRecord"));
            }
            if (json.has("historyRecord")) {
                this.historyRecord = new LiveRecord(json.optString("historyRecord"));
            }
            if (json.has("previewRecord")) {
                this.previewRecord = new LiveRecord(json.optString("previewRecord"));
            }
            if (json.has("previewAlert")) {
                this.previewAlert = json.optBoolean("previewAlert", false);
            }
            if (json.has("anchorCelebrationIting")) {
                this.anchorCelebrationIting = json.optString("anchorCelebrationIting");
            }
            if (json.has("sellUrl")) {
                this.sellUrl = json.optString("sellUrl");
            }
            // The else branch restates the field default, so the flag ends up true unless the key
            // holds a value read as false; a present value that cannot be read as a boolean also
            // gives true through the fallback.
            if (json.has("startLiveAlertFlag")) {
                this.startLiveAlertFlag = json.optBoolean("startLiveAlertFlag", true);
            } else {
                startLiveAlertFlag = true;
            }

            // Unlike previewAlert, the fallback here is true, so a present but unreadable value
            // turns the flag on.
            if (json.has("anonymousRoomFlag")) {
                this.anonymousRoomFlag = json.optBoolean("anonymousRoomFlag", true);
            }
            if (json.has("anchorAgreement")) {
                this.anchorAgreement = new AnchorAgreementVo(json.optString("anchorAgreement"));
            }
            if (json.has("noticeConfirmStatus")) {
                this.noticeConfirmStatus = json.optInt("noticeConfirmStatus", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One live session, built from JSON or passed between components through a Parcel.
     */
    public static class LiveRecord implements Parcelable {

        /**
         * Picks the income label shown first: "喜点" only when the 喜点 total is positive and the 喜爱值
         * total is zero or less, otherwise "喜爱值". getXiEggPriceFirst uses the same test, so the
         * label and the amount always refer to the same income.
         */
        public String getXiEggNameFirst() {
            return totalGiftXiBiIncome > 0 && totalGiftXiEggIncome <= 0 ? "喜点" : "喜爱值";
        }


        /**
         * Example: with totalGiftXiBiIncome 12.5 and totalGiftXiEggIncome 0 it formats 12.5. With
         * 12.5 and 3 it formats 3, even though the other total is larger. With both at 0 it
         * formats 0.
         */
        public String getXiEggPriceFirst() {
            return totalGiftXiBiIncome > 0 && totalGiftXiEggIncome <= 0 ? TextFormatUtil.formatDecimal2(totalGiftXiBiIncome) : TextFormatUtil.formatDecimal2(totalGiftXiEggIncome);
        }

        //直播记录id
        public long id;
        //房间号
        public long roomId;
        public long chatId;
        //直播标题
        public String name;
        //主播昵称
        public String nickname;
        //封面ID
        public long coverId;
        //封面
        public String coverPath;
        //开始时间
        public long startAt;
        //结束时间
        public long endAt;
        //直播分类ID
        public long categoryId;
        //直播分类名称
        public String categoryName;
        //是否通知粉丝
        public boolean notifyFans;
        //直播描述
        public String description;
        //直播时间
        public long actualStartAt;
        //直播状态
        public int status;
        public int playCount;
        //是否直播录音
        public boolean isSaveTrack;
        // 喜点收入总额
        public double totalGiftXiBiIncome;
        // 是否存在对应的录音
        public boolean hasTrackId;
        //录音ID
        public long trackId;
        // 喜爱值收入总额
        public double totalGiftXiEggIncome;
        //审核状态
        public int auditStatus;
        //直播模式
        public int mediaType;
        //视频尺寸
        public String screenSize;
        //直播设备
        public int deviceType;
        // 房间背景图
        public String backgroundPath;
        // 房间动效
        public String dynamicPath;
        // 房间背景ID
        public long backgroundId;

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method but not the other shifts every later value. Booleans
         * travel as one byte, and any non-zero byte reads as true.
         */
        protected LiveRecord(Parcel in) {
            id = in.readLong();
            roomId = in.readLong();
            chatId = in.readLong();
            name = in.readString();
            nickname = in.readString();
            coverId = in.readLong();
            coverPath = in.readString();
            startAt = in.readLong();
            endAt = in.readLong();
            categoryId = in.readLong();
            categoryName = in.readString();
            notifyFans = in.readByte() != 0;
            description = in.readString();
            actualStartAt = in.readLong();
            status = in.readInt();
            playCount = in.readInt();
            isSaveTrack = in.readByte() != 0;
            totalGiftXiBiIncome = in.readDouble();
            hasTrackId = in.readByte() != 0;
            trackId = in.readLong();
            totalGiftXiEggIncome = in.readDouble();
            auditStatus = in.readInt();
            mediaType = in.readInt();
            screenSize = in.readString();
            deviceType = in.readInt();
            backgroundPath = in.readString();
            dynamicPath = in.readString();
            backgroundId = in.readLong();
            hotTopicTitle = in.readString();
        }

        /**
         * Lets the platform rebuild LiveRecord instances and arrays from a Parcel; newArray
         * returns an array of nulls for the platform to fill.
         */
        public static final Creator<LiveRecord> CREATOR = new Creator<LiveRecord>() {
            @Override
            public LiveRecord createFromParcel(Parcel in) {
                return new LiveRecord(in);
            }

            @Override
            public LiveRecord[] newArray(int size) {
                return new LiveRecord[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(roomId);
            dest.writeLong(chatId);
            dest.writeString(name);
            dest.writeString(nickname);
            dest.writeLong(coverId);
            dest.writeString(coverPath);
            dest.writeLong(startAt);
            dest.writeLong(endAt);
            dest.writeLong(categoryId);
            dest.writeString(categoryName);
            dest.writeByte((byte) (notifyFans ? 1 : 0));
            dest.writeString(description);
            dest.writeLong(actualStartAt);
            dest.writeInt(status);
            dest.writeInt(playCount);
            dest.writeByte((byte) (isSaveTrack ? 1 : 0));
            dest.writeDouble(totalGiftXiBiIncome);
            dest.writeByte((byte) (hasTrackId ? 1 : 0));
            dest.writeLong(trackId);
            dest.writeDouble(totalGiftXiEggIncome);
            dest.writeInt(auditStatus);
            dest.writeInt(mediaType);
            dest.writeString(screenSize);
            dest.writeInt(deviceType);
            dest.writeString(backgroundPath);
            dest.writeString(dynamicPath);
            dest.writeLong(backgroundId);
            dest.writeString(hotTopicTitle);
        }

        //直播标签的id
        public long tagId;
        //直播主题标题
        public String hotTopicTitle;
        /**
         * Transient and not written to the Parcel, so a record rebuilt from a Parcel always has it
         * false.
         */
        public transient boolean showListDriver = false;

        public LiveRecord() {

        }

        /**
         * Fields set without a has() check use the opt defaults when the key is missing: 0 for
         * numbers, false for booleans and an empty string for text. Fields behind a has() check
         * keep their Java defaults instead, so a missing screenSize, backgroundPath, dynamicPath
         * or hotTopicTitle stays null rather than empty. Invalid JSON is printed and leaves every
         * field at its default.
         */
        public LiveRecord(String mainJson) {
            try {
                JSONObject json = new JSONObject(mainJson);
                this.id = json.optLong("id");
                this.roomId = json.optLong("roomId");
                this.chatId = json.optLong("chatId");
                this.name = json.optString("name");
                this.nickname = json.optString("nickname");
                this.coverPath = json.optString("coverPath");
                this.startAt = json.optLong("startAt");
                this.endAt = json.optLong("endAt");
                this.categoryId = json.optLong("categoryId");
                this.categoryName = json.optString("categoryName");
                this.notifyFans = json.optBoolean("notifyFans");
                this.description = json.optString("description");
                this.actualStartAt = json.optLong("actualStartAt");
                this.status = json.optInt("status");
                this.playCount = json.optInt("playCount");
                this.isSaveTrack = json.optBoolean("isSaveTrack");
                // optDouble returns NaN for a present but non-numeric value. NaN fails both
                // comparisons in getXiEggNameFirst, so the label falls back to 喜爱值.
                if (json.has("totalGiftXiBiIncome")) {
                    this.totalGiftXiBiIncome = json.optDouble("totalGiftXiBiIncome");
                }
                if (json.has("totalGiftXiEggIncome")) {
                    this.totalGiftXiEggIncome = json.optDouble("totalGiftXiEggIncome");
                }
                if (json.has("hasTrackId")) {
                    this.hasTrackId = json.optBoolean("hasTrackId");
                }
                if (json.has("trackId")) {
                    this.trackId = json.optLong("trackId");
                }
                if (json.has("coverId")) {
                    this.coverId = json.optLong("coverId");
                }
                if (json.has("auditStatus")) {
                    this.auditStatus = json.optInt("auditStatus");
                }

                if (json.has("mediaType")) {
                    this.mediaType = json.optInt("mediaType");
                }

                if (json.has("screenSize")) {
                    this.screenSize = json.optString("screenSize");
                }
                if (json.has("deviceType")) {
                    this.deviceType = json.optInt("deviceType");
                }
                if (json.has("backgroundPath")) {
                    this.backgroundPath = json.optString("backgroundPath");
                }
                if (json.has("dynamicPath")) {
                    this.dynamicPath = json.optString("dynamicPath");
                }
                if (json.has("backgroundId")) {
                    this.backgroundId = json.optLong("backgroundId");
                }
                if (json.has("hotTopicTitle")) {
                    this.hotTopicTitle = json.optString("hotTopicTitle");
                }
                if (json.has("tagId")) {
                    this.tagId = json.optLong("tagId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Agreement data made of a version number and notification text. The fields are private and
     * are set only by the JSON or Parcel constructor; the getters expose them read-only.
     */
    public static class AnchorAgreementVo implements Parcelable {
        private int version;
        private String notification;

        /**
         * Reads version and then notification, the order writeToParcel writes them.
         */
        protected AnchorAgreementVo(Parcel in) {
            version = in.readInt();
            notification = in.readString();
        }

        public String getNotification() {
            return notification;
        }

        public int getVersion() {
            return version;
        }

        public static final Creator<AnchorAgreementVo> CREATOR = new Creator<AnchorAgreementVo>() {
            @Override
            public AnchorAgreementVo createFromParcel(Parcel in) {
                return new AnchorAgreementVo(in);
            }

            @Override
            public AnchorAgreementVo[] newArray(int size) {
                return new AnchorAgreementVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(version);
            dest.writeString(notification);
        }

        /**
         * A missing key leaves version at 0 or notification null; invalid JSON is printed and
         * leaves both at their defaults.
         */
        public AnchorAgreementVo(String mainJson) {
            try {
                JSONObject json = new JSONObject(mainJson);
                if (json.has("version")) {
                    this.version = json.optInt("version");
                }
                if (json.has("notification")) {
                    this.notification = json.optString("notification");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
