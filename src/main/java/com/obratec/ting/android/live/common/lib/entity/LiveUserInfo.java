/*
 * Holds a live-room user's profile and the viewer-to-user relationship flags, filled either
 * through setters or by the String constructor that parses one JSON object. That constructor reads
 * flat values with org.json opt getters, so missing keys fall back to defaults, and hands each
 * nested object, as a re-serialized string or as a JSONObject, to a nested bean class that parses
 * its own part. Parsing runs in one try block, so the first exception stops it and leaves every
 * later field at its default. Getters such as getAvatarInfoSafety and getMiddleLargeAvatar then
 * derive display values by falling back across the avatar and photo fields.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Collections;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间用户信息 、用户信息
 */

@Keep
public class LiveUserInfo implements Serializable {

    /**
     * Status values stored in FansClubVoBean.code and compared there as plain int constants; CLASS
     * retention keeps the annotation in class files but not at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface FansGroupStatusCode {
        /**
         * Parsing never produces this value by itself, because optInt yields 0 for a missing
         * "code"; -1 appears only when the JSON holds it or a setter assigns it.
         */
        int TYPE_UNDEFINED = -1;
        int TYPE_UNJOIN = 0;
        int TYPE_JOINED = 1;
        int TYPE_UNOPEN = 2; // 粉丝团未开通
    }

    /**
     * 用户的简介
     */
    public String description;
    /**
     * 用户的头像大图像的地址
     */
    public String largeAvatar;
    /**
     * 用户的头像中等图像的地址
     */
    public String middleAvatar;
    /**
     * 用户的头像小图像的地址
     */
    public String smallAvatar;
    /**
     * 用户的头像(可能不是上面的某种规格)
     */
    public String avatar;

    /**
     * Gson maps this field from the "medalInfoVo" key, and the String constructor reads the same
     * key by hand.
     */
    @SerializedName("medalInfoVo")
    private MedalInfo medalInfo;
    public String nickname;
    /**
     * 用户的 id
     */
    public long uid;

    /**
     * 省份
     */
    public String province;

    public boolean isVerify;
    /**
     * 是否在麦上
     */
    private boolean onMic;
    public List<String> tags;
    private String location;
    /**
     * 关注数量
     */
    public long followerCount;

    private int bubbleType; // 用户气泡类型
    private int hangerType; // 用户挂件类型

    private String constellation;

    /**
     * 是否关注
     */
    private boolean isFollowed;

    /**
     * 是否管理员
     */
    private boolean operatorIsAdmin;

    /**
     * 是否主播
     */
    private boolean operatorIsAnchor;

    /**
     * 对方是否主播
     */
    private boolean targetIsAnchor;

    /**
     * 对方是否管理员
     */
    private boolean targetIsAdmin;

    /**
     * 对方是否禁言
     */
    private boolean targetIsForbbident;

    /**
     * 是否允许发送图片
     */
    private boolean sendPicAllowed;

    /**
     * 是否新用户
     */
    private boolean newUser;

    /**
     * 用户相册
     */
    private List<UserPhotoBean> photos;

    /**
     * 认证信息列表
     */
    private List<VerifyInfoBean> verifyList;

    /**
     * 认证类型
     */
    private int verifyType;

    /**
     * 用户认证信息
     */
    private String verifyInfo;

    /**
     * 性别
     */
    private int gender;

    /**
     * 年龄
     */
    private int age;

    /**
     * 与当前登录用户的距离
     */
    private int distance;

    /**
     * Read as a long from "totalXiaiValue"; 0 when the key is absent.
     */
    private long totalXiaiValue;
    /**
     * 守护信息
     */
    private GuardGroupVo guardInfo;

    /**
     * 用户财富等级
     */
    private WealthGradeBean wealthGrade;

    /**
     * 粉丝团信息
     */
    @Nullable
    private FansClubVoBean fansClubVo;

    /**
     * 贵族
     */
    private NobleInfoVoBean nobleInfoVo;

    /**
     * Null when the parsed JSON had no "revenueList" key, an empty list when the key was present
     * but not an array, otherwise one bean per array element.
     */
    @Nullable
    private List<RevenueMedalInfoBean> revenueList;

    /* **************** Multiple Level Medal Info **************** */
    private ArchiveMedalInfoVoBean archiveMedalInfoVo;
    /**
     * Null unless "giftWallBrief" held a JSON object.
     */
    private GiftWallBrief giftWallBrief;
    /**
     * Null unless "pkRankInfo" was present; a present but non-object value still yields a bean,
     * with a null label.
     */
    private PkRankInfoBean pkRankInfo;

    /**
     * Null unless "userPetLabel" held a JSON object.
     */
    private Pet userPetLabel;
    /**
     * 主播等级
     */
    private int anchorGrade;

    /**
     * Leaves every field at its Java default, so all lists and nested beans start null until
     * setters fill them.
     */
    public LiveUserInfo() {
    }

    /**
     * Prints only a subset of fields under the label ChatUserInfo; uid, tags, most relationship
     * flags and the guard, pet, gift wall and rank data are left out, so the output cannot tell
     * two instances apart reliably.
     */
    @NonNull
    @Override
    public String toString() {
        return "ChatUserInfo{" +
                "description='" + description + '\'' +
                ", largeAvatar='" + largeAvatar + '\'' +
                ", middleAvatar='" + middleAvatar + '\'' +
                ", smallAvatar='" + smallAvatar + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isFollowed=" + isFollowed +
                ", nickname='" + nickname + '\'' +
                ", operatorIsAdmin=" + operatorIsAdmin +
                ", followerCount=" + followerCount +
                ", verifyType=" + verifyType +
                ", gender=" + gender +
                ", location='" + location + '\'' +
                ", wealthGrade=" + wealthGrade +
                ", fansClubVo=" + fansClubVo +
                ", medalInfo=" + medalInfo +
                ", photos=" + photos +
                ", bubbleType=" + bubbleType +
                ", hangerType=" + hangerType +
                ", distance=" + distance +
                ", constellation='" + constellation + '\'' +
                ", verifyInfo='" + verifyInfo + '\'' +
                ", nobleInfoVo=" + nobleInfoVo +
                ", archiveMedalInfoVo=" + archiveMedalInfoVo +
                '}';
    }

    /**
     * Parses a JSON object string. Plain scalars use opt getters and become 0, false or an empty
     * string when absent, while each nested block is guarded by a presence check so its field
     * stays null when the key is missing. Malformed input throws from new JSONObject, is caught
     * below, and leaves the instance with default values.
     */
    public LiveUserInfo(String s) {
        try {
            JSONObject object = new JSONObject(s);
            setUid(object.optLong("uid"));
            setAvatar(object.optString("avatar"));
            setLargeAvatar(object.optString("largeAvatar"));
            setMiddleAvatar(object.optString("middleAvatar"));
            setSmallAvatar(object.optString("smallAvatar"));
            setNickname(object.optString("nickname"));
            setDescription(object.optString("description"));
            setLocation(object.optString("location"));
            /* 省份 */
            province = object.optString("province");
            setAnchorGrade(object.optInt("anchorGrade"));
            // Assigned directly rather than through setVerify; the effect is the same.
            isVerify = object.optBoolean("isVerify");
            setConstellation(object.optString("constellation"));
            setOnMic(object.optBoolean("onMic"));
            setFollowed(object.optBoolean("isFollowed"));
            setBubbleType(object.optInt("bubbleType"));
            setHangerType(object.optInt("hangerType"));
            // 关注
            setFollowerCount(object.optLong("followerCount"));
            setGender(object.optInt("gender"));
            setAge(object.optInt("age"));
            setDistance(object.optInt("distance"));
            setTotalXiaiValue(object.optLong("totalXiaiValue"));
            setOperatorIsAdmin(object.optBoolean("operatorIsAdmin"));

            // 认证类型
            if (object.has("verifyType")) {
                // Guarded by has(), but a missing key leaves verifyType at its default 0 either
                // way.
                setVerifyType(object.optInt("verifyType"));
            }
            // 用户认证
            if (object.has("verifyInfo")) {
                // The has() check keeps verifyInfo null for a missing key instead of the empty
                // string optString would return.
                setVerifyInfo(object.optString("verifyInfo"));
            }
            if (object.has("wealthGrade")) {
                // The nested object is re-serialized by optString and reparsed; if the value is
                // not an object, WealthGradeBean catches its own parse error and returns a bean
                // with default fields.
                setWealthGrade(new WealthGradeBean(object.optString("wealthGrade")));
            }
            if (object.has("fansClubVo")) {
                // Same re-serialize-and-reparse pattern; a non-object value still yields a
                // FansClubVoBean, with code 0 and active true.
                setFansClubInfo(new FansClubVoBean(object.optString("fansClubVo")));
            }
            // 用户medalInfo
            if (object.has("medalInfoVo")) {
                // A MedalInfo built from a non-object value keeps fontColor 0 and an empty tag
                // list.
                setMedalInfo(new MedalInfo(object.optString("medalInfoVo")));
            }
            if (object.has("nobleInfoVo")) {
                JSONObject noble = object.optJSONObject("nobleInfoVo");
                // Only the name, both head icons and the grade are copied; buyType stays 0.
                NobleInfoVoBean bean = new NobleInfoVoBean();
                bean.setNobleName(noble.optString("nobleName"));
                bean.setNobleHeadFirstIconUrl(noble.optString("nobleHeadFirstIconUrl"));
                bean.setNobleHeadSecondIconUrl(noble.optString("nobleHeadSecondIconUrl"));
                bean.setGrade(noble.optInt("grade"));
                setNobleInfoVo(bean);
            }
            /* **************** 多等级 勋章 **************** */
            if (object.has("archiveMedalInfoVo")) {
                // ArchiveMedalInfoVoBean throws JSONException instead of catching it, so a
                // malformed value ends parsing here and leaves revenue, rank, gift wall, guard,
                // pet, role flags, photos and verifyList unset.
                setArchiveMedalInfoVo(new ArchiveMedalInfoVoBean(object.optString("archiveMedalInfoVo")));
            }
            // revenueList is allocated as soon as the key exists, even when the value is not an
            // array.
            if (object.has("revenueList")) {

                final JSONArray revenueArray = object.optJSONArray("revenueList");
                revenueList = new ArrayList<>();
                if (revenueArray != null) {
                    for (int i = 0; i < revenueArray.length(); i++) {
                        // getString turns each element, object or not, into a string that
                        // RevenueMedalInfoBean then parses.
                        revenueList.add(new RevenueMedalInfoBean(revenueArray.getString(i)));
                    }
                }
            }
            // optJSONObject may return null for a non-object value; PkRankInfoBean catches the
            // resulting exception itself, so the outer parse continues.
            if (object.has("pkRankInfo")) {
                final JSONObject pkRankInfo = object.optJSONObject("pkRankInfo");
                setPkRankInfo(new PkRankInfoBean(pkRankInfo));
            }
            // Tests optJSONObject for null instead of has(), so a non-object value leaves the
            // field unset rather than reaching a constructor that needs a non-null argument.
            if (object.optJSONObject("giftWallBrief") != null) {
                final JSONObject giftWallBrief = object.optJSONObject("giftWallBrief");
                setGiftWallModel(new GiftWallBrief(giftWallBrief));
            }
            // Both "guardInfo" and "guardInfoVO" are accepted; the second block runs later, so
            // when both hold objects the "guardInfoVO" data overwrites the first.
            if (object.optJSONObject("guardInfo") != null) {
                final JSONObject guardInfoVO = object.optJSONObject("guardInfo");
                setGuardGroupVo(new GuardGroupVo(guardInfoVO));
            }
            if (object.optJSONObject("guardInfoVO") != null) {
                final JSONObject guardInfoVO = object.optJSONObject("guardInfoVO");
                setGuardGroupVo(new GuardGroupVo(guardInfoVO));
            }
            // Pet's constructor does not check its argument, hence the extra null check after
            // has().
            if (object.has("userPetLabel")) {
                final JSONObject userPetLabel = object.optJSONObject("userPetLabel");
                if (userPetLabel != null) {
                    setUserPetLabel(new Pet(userPetLabel));
                }
            }

            // These role and permission flags are read after every nested block, so an exception
            // in any earlier step leaves them all false; operatorIsAdmin is read again here with
            // the same value as before.
            operatorIsAdmin = object.optBoolean("operatorIsAdmin");
            operatorIsAnchor = object.optBoolean("operatorIsAnchor");
            targetIsAdmin = object.optBoolean("targetIsAdmin");
            targetIsAnchor = object.optBoolean("targetIsAnchor");
            targetIsForbbident = object.optBoolean("targetIsForbbident");
            sendPicAllowed = object.optBoolean("sendPicAllowed");
            newUser = object.optBoolean("newUser");
            // photos is replaced by a fresh list whenever parsing reaches this point, even if
            // "photos" is missing; an empty list later makes getAvatarInfoSafety build its
            // fallback photo.
            JSONArray photosArray = object.optJSONArray("photos");
            photos = new ArrayList<>();
            if (photosArray != null) {
                for (int i = 0; i < photosArray.length(); i++) {
                    photos.add(new UserPhotoBean(photosArray.getString(i)));
                }
            }
            setPhotos(photos);

            // verifyList likewise becomes an empty list when the key is missing; each element goes
            // through VerifyInfoBean's String constructor, not the (icon, msg) one.
            JSONArray verifyArray = object.optJSONArray("verifyList");
            verifyList = new ArrayList<>();
            if (verifyArray != null) {
                for (int i = 0; i < verifyArray.length(); i++) {
                    verifyList.add(new VerifyInfoBean(verifyArray.getString(i)));
                }
            }

        } catch (Exception e) {
            // Catches every exception, so callers never see a parse failure; fields set before the
            // failing step keep their parsed values and the rest keep defaults.
            e.printStackTrace();
        }
    }

    public PkRankInfoBean getPkRankInfo() {
        return pkRankInfo;
    }

    public void setPkRankInfo(PkRankInfoBean pkRankInfo) {
        this.pkRankInfo = pkRankInfo;
    }

    /**
     * Null when the JSON had no "fansClubVo" key or setFansClubInfo was given null.
     */
    @Nullable
    public FansClubVoBean getFansClubInfo() {
        return fansClubVo;
    }

    public void setFansClubInfo(FansClubVoBean fansClub) {
        this.fansClubVo = fansClub;
    }

    /**
     * Fan club state of the user, parsed from its own JSON string; code drives isJoinFansClub and
     * isValidByCode.
     */
    public static class FansClubVoBean implements Serializable {
        @FansGroupStatusCode
        private int code;              // 粉丝团状态，见 FansGroupStatusCode
        private int count;             // 已加入粉丝团成员数量
        private String clubName;       // 粉丝团名称
        private String fansClubHtmlUrl;// 粉丝团页面地址
        private long clubIconId;
        private int fansGrade;         // 粉丝团等级
        private int discountAmount;    // 优惠金额
        private int activeOrGuardCount;    // 活跃或守护成员数量
        private String activeOrGuardIcon; // 活跃或守护图标
        private boolean onSale;        // 是否在售
        private boolean redPoint;      // 是否显示小红点
        /**
         * Starts true and the parser also falls back to true, so a missing "active" key never
         * marks the club inactive.
         */
        private boolean active = true; // 是否有效

        private String discountNum;     // 优惠标签
        /**
         * Neither per-role page address is read by the JSON constructor; both stay null unless set
         * through their setters.
         */
        private String fansClubHtmlUrlForFans;
        private String fansClubHtmlUrlForAnchor;

        // 粉丝团特权
        private double additionTimes;    // 加成倍数
        private long additionEndAt;      // 加成结束时间

        private String userCardIcon;    // 用户卡片图标
        private String userCardBgImg;   // 用户卡背景图
        private String userCardTextColor;// 用户卡文字颜色

        /**
         * Same pattern as the outer parser: opt getters with defaults, exceptions caught and
         * printed. Bad input therefore yields a bean with code 0, which isJoinFansClub reports as
         * not joined and isValidByCode reports as valid.
         */
        public FansClubVoBean(String s) {
            try {
                JSONObject object = new JSONObject(s);
                setClubName(object.optString("clubName"));
                setCount(object.optInt("count"));
                setCode(object.optInt("code"));
                setFansGrade(object.optInt("fansGrade"));
                setClubIconId(object.optLong("clubIconId"));
                setDiscountAmount(object.optInt("discountAmount"));
                setFansClubHtmlUrl(object.optString("fansClubHtmlUrl"));
                setOnSale(object.optBoolean("onSale"));
                setDiscountNum(object.optString("discountNum"));
                setRedPoint(object.optBoolean("redPoint"));
                // The fallback argument true keeps the club active when the key is missing.
                setActive(object.optBoolean("active", true));

                setUserCardBgImg(object.optString("userCardBgImg"));
                setUserCardIcon(object.optString("userCardIcon"));
                // optDouble returns NaN rather than 0 when "additionTimes" is missing, so
                // comparisons on this value must expect NaN.
                setAdditionTimes(object.optDouble("additionTimes"));
                setAdditionEndAt(object.optLong("additionEndAt"));
                setUserCardTextColor(object.optString("userCardTextColor"));

                setActiveOrGuardCount(object.optInt("activeOrGuardCount"));
                setActiveOrGuardIcon(object.optString("activeOrGuardIcon"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Private, so redPoint can only come from JSON parsing.
         */
        private void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public int getActiveOrGuardCount() {
            return activeOrGuardCount;
        }

        public String getActiveOrGuardIcon() {
            return activeOrGuardIcon;
        }

        public long getAdditionEndAt() {
            return additionEndAt;
        }

        public double getAdditionTimes() {
            return additionTimes;
        }

        public long getClubIconId() {
            return clubIconId;
        }

        public String getClubName() {
            return clubName;
        }

        public int getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountNum() {
            return discountNum;
        }

        public String getFansClubHtmlUrl() {
            return fansClubHtmlUrl;
        }

        public String getFansClubHtmlUrlForAnchor() {
            return fansClubHtmlUrlForAnchor;
        }

        public String getFansClubHtmlUrlForFans() {
            return fansClubHtmlUrlForFans;
        }

        public int getFansGrade() {
            return fansGrade;
        }

        public String getUserCardBgImg() {
            return userCardBgImg;
        }

        public String getUserCardIcon() {
            return userCardIcon;
        }

        public String getUserCardTextColor() {
            return userCardTextColor;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Compares against the literal 1, which equals FansGroupStatusCode.TYPE_JOINED.
         */
        public boolean isJoinFansClub() {
            return code == 1;
        }

        public boolean isOnSale() {
            return onSale;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        /**
         * True for any code except TYPE_UNDEFINED (-1) and TYPE_UNOPEN (2); for example 0 (not
         * joined) and 1 (joined) are both valid, as is any other number the JSON supplies.
         */
        public boolean isValidByCode() {
            return code != FansGroupStatusCode.TYPE_UNDEFINED && code != FansGroupStatusCode.TYPE_UNOPEN;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setActiveOrGuardCount(int activeOrGuardCount) {
            this.activeOrGuardCount = activeOrGuardCount;
        }

        public void setActiveOrGuardIcon(String activeOrGuardIcon) {
            this.activeOrGuardIcon = activeOrGuardIcon;
        }

        public void setAdditionEndAt(long additionEndAt) {
            this.additionEndAt = additionEndAt;
        }

        public void setAdditionTimes(double additionTimes) {
            this.additionTimes = additionTimes;
        }

        public void setClubIconId(long clubIconId) {
            this.clubIconId = clubIconId;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountNum(String discountNum) {
            this.discountNum = discountNum;
        }

        public void setFansClubHtmlUrl(String fansClubHtmlUrl) {
            this.fansClubHtmlUrl = fansClubHtmlUrl;
        }

        public void setFansClubHtmlUrlForAnchor(String fansClubHtmlUrlForAnchor) {
            this.fansClubHtmlUrlForAnchor = fansClubHtmlUrlForAnchor;
        }

        public void setFansClubHtmlUrlForFans(String fansClubHtmlUrlForFans) {
            this.fansClubHtmlUrlForFans = fansClubHtmlUrlForFans;
        }

        public void setFansGrade(int fansGrade) {
            this.fansGrade = fansGrade;
        }

        public void setOnSale(boolean onSale) {
            this.onSale = onSale;
        }

        public void setUserCardBgImg(String userCardBgImg) {
            this.userCardBgImg = userCardBgImg;
        }

        public void setUserCardIcon(String userCardIcon) {
            this.userCardIcon = userCardIcon;
        }

        public void setUserCardTextColor(String userCardTextColor) {
            this.userCardTextColor = userCardTextColor;
        }
    }

    /**
     * Wealth level parsed from its own JSON string; levelDescription and peak are not read from
     * JSON and keep their defaults.
     */
    public static class WealthGradeBean {

        private String bgColor;
        private int grade;
        private String gradeName;
        private long contribution;
        private String coverPath;
        private long difference;
        private long threshold;
        private String iconCoverPath;
        private boolean invisible;

        private boolean nameColorChanged; // 用户名是否改变颜色

        private String levelDescription;
        private boolean peak;

        /**
         * Reads each key with opt getters; a parse failure is caught and printed, leaving strings
         * null and numbers 0.
         */
        public WealthGradeBean(@NonNull String json) {
            try {
                JSONObject object = new JSONObject(json);
                setBgColor(object.optString("bgColor"));
                setContribution(object.optLong("contribution"));
                setCoverPath(object.optString("coverPath"));
                setDifference(object.optLong("difference"));
                setGrade(object.optInt("grade"));
                setGradeName(object.optString("gradeName"));
                setIconCoverPath(object.optString("iconCoverPath"));
                setThreshold(object.optLong("threshold"));
                setInvisible(object.optBoolean("invisible"));
                setNameColorChanged(object.optBoolean("nameColorChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Package-private helper with no null check; isWealthGradeInvisible tests for null before
         * calling it.
         */
        static boolean isGradeInvisible(WealthGradeBean grade) {
            return grade.invisible;
        }

        public String getBgColor() {
            return bgColor;
        }

        public long getContribution() {
            return contribution;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public long getDifference() {
            return difference;
        }

        public int getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getIconCoverPath() {
            return iconCoverPath;
        }

        public String getLevelDescription() {
            return levelDescription;
        }

        public boolean getPeak() {
            return peak;
        }

        public long getThreshold() {
            return threshold;
        }

        public boolean isInvisible() {
            return invisible;
        }

        public boolean isNameColorChanged() {
            return nameColorChanged;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setContribution(long contribution) {
            this.contribution = contribution;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setDifference(long difference) {
            this.difference = difference;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setIconCoverPath(String iconCoverPath) {
            this.iconCoverPath = iconCoverPath;
        }

        public void setInvisible(boolean invisible) {
            this.invisible = invisible;
        }

        public void setNameColorChanged(boolean nameColorChanged) {
            this.nameColorChanged = nameColorChanged;
        }

        /**
         * Returns this so calls can be chained, unlike the other setters of this bean.
         */
        public WealthGradeBean setThreshold(long threshold) {
            this.threshold = threshold;
            return this;
        }

    }


    /**
     * 设置用户的勋章的兴趣标签
     */
    public void updateMedalInfoTags(List<Integer> tids) {
        // Does nothing when no medal info has been parsed or set.
        if (medalInfo == null) {
            return;
        }
        // Ensures there is a list to clear when tids is null.
        if (medalInfo.tagsNo == null) {
            medalInfo.tagsNo = new ArrayList<>();
        }
        // Null tids clears the current tags in place rather than dropping the list.
        if (tids == null) {
            medalInfo.tagsNo.clear();
            return;
        }
        // Copies tids, so later changes to the caller's list do not alter the stored tags; for
        // example [3, 7] becomes a new list [3, 7] replacing the old one.
        medalInfo.tagsNo = new ArrayList<>(tids);
    }


    /**
     * 勋章信息
     */
    public static class MedalInfo {
        /**
         * 文字颜色
         */
        public int fontColor;
        /**
         * 标签的id列表
         */
        public List<Integer> tagsNo = new ArrayList<>();

        /**
         * tagsNo is already an empty list when this body runs. getInt throws for a non-numeric
         * element, and the catch keeps the ids added before it, so [4, "x", 9] leaves tagsNo as
         * [4].
         */
        public MedalInfo(String json) {
            try {
                JSONObject object = new JSONObject(json);
                fontColor = object.optInt("fontColor");
                JSONArray array = object.optJSONArray("tagsNo");
                if (array != null) {
                    for (int i = 0, size = array.length(); i < size; ++i) {
                        Integer tagId = array.getInt(i);
                        tagsNo.add(tagId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "MedalInfo{" +
                    "fontColor=" + fontColor +
                    ", tagsNo=" + tagsNo +
                    '}';
        }
    }

    public boolean isTargetIsForbidd() {
        return targetIsForbbident;
    }

    public int getAge() {
        return age;
    }

    public int getAnchorGrade() {
        return anchorGrade;
    }

    public ArchiveMedalInfoVoBean getArchiveMedalInfoVo() {
        return archiveMedalInfoVo;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Never returns null or an empty list. When photos is null or empty it wraps the avatar fields
     * in one UserPhotoBean, the small slot falling back to avatar if smallAvatar is empty, and
     * that list is immutable. Otherwise it returns the stored list itself, so changes to it affect
     * this object.
     */
    public List<UserPhotoBean> getAvatarInfoSafety() {
        if (photos == null || photos.isEmpty()) {
            UserPhotoBean photo = new UserPhotoBean();
            UserPhotoBean.assignSmallPhoto(photo, TextUtils.isEmpty(smallAvatar) ? avatar : smallAvatar);
            UserPhotoBean.assignMiddlePhoto(photo, middleAvatar);
            UserPhotoBean.assignLargePhoto(photo, largeAvatar);
            return Collections.singletonList(photo);
        } else {
            return photos;
        }
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDescription() {
        return description;
    }

    public int getDistance() {
        return distance;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public int getGender() {
        return gender;
    }

    public GiftWallBrief getGiftWallModel() {
        return giftWallBrief;
    }

    /**
     * Returns whichever guard object was parsed last, or the one given to setGuardGroupVo.
     */
    public GuardGroupVo getGuardGroupVo() {
        return guardInfo;
    }

    public int getHangerType() {
        return hangerType;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public String getLocation() {
        return location;
    }

    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    public String getMiddleAvatar() {
        return middleAvatar;
    }

    /**
     * Picks the first non-empty of middle, large and small, then avatar; for example an empty
     * middleAvatar and a largeAvatar of "L" gives "L". The last step returns avatar even when it
     * is empty or null.
     */
    public String getMiddleLargeAvatar() {
        if (!TextUtils.isEmpty(middleAvatar)) {
            return middleAvatar;
        } else if (!TextUtils.isEmpty(largeAvatar)) {
            return largeAvatar;
        } else if (!TextUtils.isEmpty(smallAvatar)) {
            return smallAvatar;
        } else {
            return avatar;
        }
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns 0 when there is no noble info, otherwise the parsed grade.
     */
    public int getNobleGrade() {
        if (getNobleInfoVo() == null) {
            return 0;
        } else {
            return getNobleInfoVo().getGrade();
        }
    }

    public NobleInfoVoBean getNobleInfoVo() {
        return nobleInfoVo;
    }

    /**
     * Null for instances built with the no-arg constructor until setPhotos is called; the JSON
     * constructor sets a list unless parsing stops earlier.
     */
    public List<UserPhotoBean> getPhotos() {
        return photos;
    }

    @Nullable
    public List<RevenueMedalInfoBean> getRevenueList() {
        return revenueList;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public long getTotalXiaiValue() {
        return totalXiaiValue;
    }

    public long getUid() {
        return uid;
    }

    public Pet getUserPetLabel() {
        return userPetLabel;
    }


    public String getVerifyInfo() {
        return verifyInfo;
    }

    /**
     * Same rule as getPhotos: null only when the no-arg constructor was used or the JSON parse
     * stopped before the verify step.
     */
    public List<VerifyInfoBean> getVerifyList() {
        return verifyList;
    }

    public int getVerifyType() {
        return verifyType;
    }


    public WealthGradeBean getWealthGrade() {
        return wealthGrade;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public boolean isOperatorIsAdmin() {
        return operatorIsAdmin;
    }

    public boolean isOperatorIsAnchor() {
        return operatorIsAnchor;
    }

    public boolean isSendPicAllowed() {
        return sendPicAllowed;
    }

    public boolean isTargetIsAdmin() {
        return targetIsAdmin;
    }

    public boolean isTargetIsAnchor() {
        return targetIsAnchor;
    }

    /**
     * 是否已认证
     */
    public boolean isVerify() {
        return isVerify;
    }

    /**
     * False when wealthGrade is null, so a missing wealth grade counts as visible.
     */
    public boolean isWealthGradeInvisible() {
        return wealthGrade != null &&
                WealthGradeBean.isGradeInvisible(wealthGrade);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnchorGrade(int anchorGrade) {
        this.anchorGrade = anchorGrade;
    }

    public void setArchiveMedalInfoVo(ArchiveMedalInfoVoBean archiveMedalInfoVo) {
        this.archiveMedalInfoVo = archiveMedalInfoVo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns this for chaining, as do setMedalInfo, setTargetIsAdmin and setTargetIsAnchor.
     */
    public LiveUserInfo setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGiftWallModel(GiftWallBrief giftWallBrief) {
        this.giftWallBrief = giftWallBrief;
    }

    public void setGuardGroupVo(GuardGroupVo guardInfo) {
        this.guardInfo = guardInfo;
    }

    public void setHangerType(int hangerType) {
        this.hangerType = hangerType;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public LiveUserInfo setMedalInfo(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
        return this;
    }

    public void setMiddleAvatar(String middleAvatar) {
        this.middleAvatar = middleAvatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleInfoVo(NobleInfoVoBean nobleInfoVo) {
        this.nobleInfoVo = nobleInfoVo;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setOnMic(Boolean onMic) {
        this.onMic = onMic;
    }

    public void setOperatorIsAdmin(boolean operatorIsAdmin) {
        this.operatorIsAdmin = operatorIsAdmin;
    }

    /**
     * Stores the list as given; getPhotos and getAvatarInfoSafety then return that same list.
     */
    public void setPhotos(List<UserPhotoBean> photos) {
        this.photos = photos;
    }

    public void setRevenueList(List<RevenueMedalInfoBean> revenueList) {
        this.revenueList = revenueList;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public LiveUserInfo setTargetIsAdmin(boolean targetIsAdmin) {
        this.targetIsAdmin = targetIsAdmin;
        return this;
    }

    public LiveUserInfo setTargetIsAnchor(boolean targetIsAnchor) {
        this.targetIsAnchor = targetIsAnchor;
        return this;
    }

    public void setTotalXiaiValue(long totalXiaiValue) {
        this.totalXiaiValue = totalXiaiValue;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserPetLabel(Pet userPetLabel) {
        this.userPetLabel = userPetLabel;
    }

    public void setVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void setVerifyList(List<VerifyInfoBean> verifyList) {
        this.verifyList = verifyList;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setWealthGrade(WealthGradeBean wealthGrade) {
        this.wealthGrade = wealthGrade;
    }


    /**
     * One photo in three sizes; getPhotoUrl picks the largest non-empty one.
     */
    public static class UserPhotoBean {
        private String smallPhoto;
        private String middlePhoto;
        private String largePhoto;

        public String getLargePhoto() {
            return largePhoto;
        }

        public String getMiddlePhoto() {
            return middlePhoto;
        }

        /**
         * 用于获取可使用的照片地址 大>中>小 不为空
         *
         * @return 可用的图片地址 为空则表示所有地址均不可用
         */
        @Nullable
        public String getPhotoUrl() {
            // Ternary chain of large, then middle, then small, else null; for example an empty
            // large and a middle of "M" gives "M".
            return !TextUtils.isEmpty(getLargePhoto()) ? getLargePhoto() :
                    !TextUtils.isEmpty(getMiddlePhoto()) ? getMiddlePhoto() :
                            !TextUtils.isEmpty(getSmallPhoto()) ? getSmallPhoto() : null;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        public void setLargePhoto(String largePhoto) {
            this.largePhoto = largePhoto;
        }

        public void setMiddlePhoto(String middlePhoto) {
            this.middlePhoto = middlePhoto;
        }

        public void setSmallPhoto(String smallPhoto) {
            this.smallPhoto = smallPhoto;
        }

        public UserPhotoBean() {
        }

        /**
         * Package-private writers used by getAvatarInfoSafety; they assign the field directly,
         * just like the public setters.
         */
        static void assignLargePhoto(UserPhotoBean photo, String largePhoto) {
            photo.largePhoto = largePhoto;
        }

        static void assignMiddlePhoto(UserPhotoBean photo, String middlePhoto) {
            photo.middlePhoto = middlePhoto;
        }

        static void assignSmallPhoto(UserPhotoBean photo, String smallPhoto) {
            photo.smallPhoto = smallPhoto;
        }

        /**
         * Reads the three size keys; a parse failure is caught and leaves all three null, so
         * getPhotoUrl returns null.
         */
        public UserPhotoBean(String s) {
            try {
                JSONObject object = new JSONObject(s);
                setLargePhoto(object.optString("largePhoto"));
                setMiddlePhoto(object.optString("middlePhoto"));
                setSmallPhoto(object.optString("smallPhoto"));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 贵族信息
     */
    public static class NobleInfoVoBean {

        /**
         * Has no JSON constructor; the outer parser fills it field by field from "nobleInfoVo".
         */
        private String nobleName;
        private String nobleHeadFirstIconUrl;
        private String nobleHeadSecondIconUrl;
        private int grade;
        /**
         * Not read by the outer parser; only setBuyType assigns it.
         */
        private int buyType;

        public int getBuyType() {
            return buyType;
        }

        public int getGrade() {
            return grade;
        }

        public String getNobleHeadFirstIconUrl() {
            return nobleHeadFirstIconUrl;
        }

        public String getNobleHeadSecondIconUrl() {
            return nobleHeadSecondIconUrl;
        }

        public String getNobleName() {
            return nobleName;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setNobleHeadFirstIconUrl(String nobleHeadFirstIconUrl) {
            this.nobleHeadFirstIconUrl = nobleHeadFirstIconUrl;
        }

        public void setNobleHeadSecondIconUrl(String nobleHeadSecondIconUrl) {
            this.nobleHeadSecondIconUrl = nobleHeadSecondIconUrl;
        }

        public void setNobleName(String nobleName) {
            this.nobleName = nobleName;
        }

        /**
         * 贵族等级
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NobleGrade {
            /**
             * Compile-time int constants for grade values; SOURCE retention drops the annotation
             * from class files while the constants stay usable.
             */
            int GRADE_KING = 1;    // 国王
            int GRADE_DUKE = 2;    // 公爵
            int GRADE_MARPUIS = 3; // 侯爵
            int GRADE_EARL = 4;    // 伯爵

            int GRADE_VISCOUNT = 5;// 子爵
            int GRADE_EMPEROR = 6; // 皇帝
            int GRADE_BARON = 7;   // 男爵

        }

    }

    /**用户认证信息*/
    public static class VerifyInfoBean{

        @Nullable
        private String icon;
        @Nullable
        private String msg;

        /**
         * Direct constructor; it differs from the JSON one only by parameter count.
         */
        public VerifyInfoBean(String icon, String msg){
            this.icon = icon;
            this.msg = msg;
        }
        @Nullable
        public String getIcon() {
            return icon;
        }

        @Nullable
        public String getMsg() {
            return msg;
        }

        /**
         * Valid only when msg is non-null and non-empty; icon is not checked.
         */
        public boolean isValid(){
            return msg != null && !msg.isEmpty();
        }

        public void setIcon(@Nullable String icon) {
            this.icon = icon;
        }

        public void setMsg(@Nullable String msg) {
            this.msg = msg;
        }

        /**
         * After a successful parse msg is never null, since optString falls back to a string; a
         * parse failure leaves both fields null and isValid false.
         */
        public VerifyInfoBean(String s) {
            try {
                JSONObject object = new JSONObject(s);
                setIcon(object.optString("icon"));
                setMsg(object.optString("msg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pet label parsed from a JSONObject, with missing keys giving 0 or an empty name.
     */
    public static class Pet {

        private int level;
        private int petCode;
        private String petName;

        /**
         * No try block here, so the argument must be non-null; the outer parser checks that before
         * calling.
         */
        public Pet(JSONObject pet) {
            level = pet.optInt("level");
            petCode = pet.optInt("petCode");
            petName = pet.optString("petName");
        }

        public int getLevel() {
            return level;
        }

        public int getPetCode() {
            return petCode;
        }

        public String getPetName() {
            return petName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPetCode(int petCode) {
            this.petCode = petCode;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }
    }

    public static class ArchiveMedalInfoVoBean {
        /**
         * Throws JSONException to its caller instead of catching it, on invalid JSON or on a
         * non-object element in "medals".
         */
        public ArchiveMedalInfoVoBean(@NonNull final String bean) throws JSONException {
            final JSONObject medalInfo = new JSONObject(bean);
            // totalSize stays 0 when the key is absent.
            if (medalInfo.has("totalSize")) {
                totalSize = medalInfo.optInt("totalSize");
            }
            // medals stays null, not empty, when there is no "medals" array; otherwise the list is
            // sized to the array length.
            if(medalInfo.optJSONArray("medals") != null) {
                final JSONArray array = medalInfo.optJSONArray("medals");
                int length = array.length();
                medals = new ArrayList<>(length);
                for (int index = 0; index < length; index++) {
                    // getJSONObject throws for a non-object element, which aborts the whole bean
                    // and, through the outer parser, the rest of LiveUserInfo.
                    final JSONObject medalObject = array.getJSONObject(index);
                    final MedalsBean medal = new MedalsBean();
                    medal.setMedalId(medalObject.optString("medalId"));
                    medal.setMedalName(medalObject.optString("medalName"));
                    medal.setMedalIconUrl(medalObject.optString("medalIconUrl"));
                    medals.add(medal);
                }
            }

        }

        /**
         * Declared after the constructor but, as with all Java fields, initialized before its body
         * runs.
         */
        private int totalSize;
        private List<MedalsBean> medals;

        public List<MedalsBean> getMedals() {
            return medals;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setMedals(List<MedalsBean> medals) {
            this.medals = medals;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        @NonNull
        @Override
        public String toString() {
            return "ArchiveMedalInfoVoBean{" +
                    "totalSize=" + totalSize +
                    ", medals=" + medals +
                    '}';
        }
    }

    public static class PkRankInfoBean {

        private String label;

        /**
         * Catches any exception itself, so a null pkRankInfo yields a bean whose label is null
         * instead of failing the outer parse.
         */
        public PkRankInfoBean(JSONObject pkRankInfo) {
            try {

                setLabel(pkRankInfo.optString("label"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }


    /**
     * Gift wall summary copied from a JSONObject; counts default to 0 when their keys are missing.
     */
    public static class GiftWallBrief {
        public int giftWallTotalCount; // 礼物墙总数
        public int giftWallAlightCount; // 礼物墙点亮数
        @Deprecated
        public String giftWallBriefHtmlUrl; // 礼物墙详情h5地址（旧版）
        public String giftWallBriefHtmlUrlNew; // 礼物墙详情h5地址（新版）
        public String desc;

        /**
         * Has no try block, so the argument must be non-null; the outer parser checks
         * optJSONObject for null first.
         */
        public GiftWallBrief(JSONObject giftWallInfo) {
            giftWallTotalCount = giftWallInfo.optInt("giftWallTotalCount");
            giftWallAlightCount = giftWallInfo.optInt("giftWallAlightCount");
            giftWallBriefHtmlUrl = giftWallInfo.optString("giftWallBriefHtmlUrl");
            giftWallBriefHtmlUrlNew = giftWallInfo.optString("giftWallBriefHtmlUrlNew");
            desc = giftWallInfo.optString("desc");
        }
    }


    public static class GuardGroupVo {

        private int count;
        private String guardIconUrl;
        private String guardTypeName;
        private String guardChampionAvatar;
        private long guardChampionUid;
        private int guardType;
        /**
         * Boxed Long fields, but the constructor fills them from optLong, so after parsing they
         * hold 0 rather than null when keys are missing; only the setters can make them null.
         */
        private Long guardStartTime;
        private Long guardEndTIme;
        private String guardHtmlUrl;

        public GuardGroupVo(JSONObject guardInfoVO) {

            count = guardInfoVO.optInt("count");
            guardIconUrl = guardInfoVO.optString("guardIconUrl");
            guardTypeName = guardInfoVO.optString("guardTypeName");
            guardChampionAvatar = guardInfoVO.optString("guardChampionAvatar");
            guardChampionUid = guardInfoVO.optLong("guardChampionUid");
            guardType = guardInfoVO.optInt("guardType");
            guardStartTime = guardInfoVO.optLong("guardStartTime");
            // The JSON key is "guardEndTime" while the field and its accessors spell it
            // guardEndTIme.
            guardEndTIme = guardInfoVO.optLong("guardEndTime");
            guardHtmlUrl = guardInfoVO.optString("guardHtmlUrl");
        }

        public int getCount() {
            return count;
        }

        public String getGuardChampionAvatar() {
            return guardChampionAvatar;
        }

        public long getGuardChampionUid() {
            return guardChampionUid;
        }

        public Long getGuardEndTIme() {
            return guardEndTIme;
        }

        public String getGuardHtmlUrl() {
            return guardHtmlUrl;
        }

        public String getGuardIconUrl() {
            return guardIconUrl;
        }

        public Long getGuardStartTime() {
            return guardStartTime;
        }

        /**
         * @return 守护类型
         */
        public int getGuardType() {
            return guardType;
        }

        /**
         * @return 守护称号
         */
        public String getGuardTypeName() {
            return guardTypeName;
        }

        /**
         * A guard counts as valid only with a positive guardType; a missing key gives 0, which is
         * invalid.
         */
        public boolean isValid() {
            return guardType > 0;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGuardEndTIme(Long guardEndTIme) {
            this.guardEndTIme = guardEndTIme;
        }

        public void setGuardHtmlUrl(String guardHtmlUrl) {
            this.guardHtmlUrl = guardHtmlUrl;
        }

        public void setGuardIconUrl(String guardIconUrl) {
            this.guardIconUrl = guardIconUrl;
        }

        public void setGuardStartTime(Long guardStartTime) {
            this.guardStartTime = guardStartTime;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }
    }

    /**
     * One medal entry, built by ArchiveMedalInfoVoBean from each element of the "medals" array.
     */
    public static class MedalsBean {
        private String medalId;
        private String medalName;
        private String medalIconUrl;

        public String getMedalIconUrl() {
            return medalIconUrl;
        }

        public String getMedalId() {
            return medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalIconUrl(String medalIconUrl) {
            this.medalIconUrl = medalIconUrl;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        @NonNull
        @Override
        public String toString() {
            return new StringBuilder()
                    .append("MedalsBean{")
                    .append("medalId='")
                    .append(medalId)
                    .append('\'')
                    .append(", medalName='")
                    .append(medalName)
                    .append('\'')
                    .append(", medalIconUrl='")
                    .append(medalIconUrl)
                    .append('\'')
                    .append('}')
                    .toString();
        }
    }
}
