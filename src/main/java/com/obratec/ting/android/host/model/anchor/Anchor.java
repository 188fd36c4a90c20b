/*
 * Models one user or anchor profile record built from server JSON: counts, logo URLs, follow
 * state, live-room and community data, plus view-state flags that no parser here fills.
 * Anchor(String) picks one of two decoders. When none of eight marker keys is present, Gson maps
 * the text through the @SerializedName names and a fixed subset of fields is copied. Otherwise the
 * parsed JSONObject goes to parseSearchAnchor, which reads keys one at a time with fallback
 * chains. The no-argument constructor serves Gson and callers that fill fields through setters,
 * and getValidLogo decides which of three logo fields to show.
 */
package com.obratec.ting.android.host.model.anchor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.host.model.ISection;
import com.obratec.ting.android.host.model.live.RankLiveInfo;
import com.obratec.ting.android.host.model.live.SearchLiveRoomInfo;
import com.obratec.ting.android.host.model.medal.MedalBasicInfo;
import com.obratec.ting.android.host.model.track.TrackM;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.support2.JsonUtils;

/**
 * Implements ISection by pointing its id accessors at uid and storing section and headMessage as
 * plain fields, so getId and getUid always return the same value.
 */
public class Anchor implements ISection {
    private String abInfo;
    private int age;
    private int albumCounts;
    private long anchorCategoryId;
    private String anchorCategoryTitle;
    private int anchorGrade;
    private List<TrackM> anchorTrackLists;
    private String authorName;
    private String city;
    private int commons;
    private String community;
    private long communityId;
    private String communityName;
    private int communityType;
    private String communityUrl;
    private long create_time;

    /**
     * Gson reads this from followingStatus or followStatus; parseSearchAnchor checks the same two
     * keys in that order and leaves the value alone when both are absent.
     */
    @SerializedName(alternate = {"followStatus"}, value = "followingStatus")
    private int followingStatus;

    /**
     * Gson maps followings_counts here; parseSearchAnchor sets it unconditionally with optLong, so
     * a missing key resets it to 0.
     */
    @SerializedName("followings_counts")
    private long followingsCounts;
    private int gender;
    private boolean hasFavourite;
    private String headMessage;
    private String highLightTitle;
    private String highLightTitle2;
    private String identity;
    /**
     * Neither decoder in this class reads this from JSON, and the same holds for
     * isHasShowHeadLottie, isNeedRefreshFollowStatus, isSearchModuleItemClicked and isSoundPlaying
     * below; only their setters change them.
     */
    private boolean isHasClickFollowBtnWithUnLogin;
    private boolean isHasShowHeadLottie;
    private boolean isLoginBan;
    private boolean isNeedRefreshFollowStatus;
    private boolean isRecommend;
    private boolean isSearchModuleItemClicked;
    private boolean isShowRecommendTag;
    private boolean isSoundPlaying;
    private String iting;
    private long last_update;
    /**
     * Filled by parseSearchAnchor from the generic id key, and only when liveRoomId is already
     * positive; the Gson mapping never puts id here because id is an alternate name for uid.
     */
    private long liveId;

    /**
     * Gson takes itingUrl first and liveItingUrl as the alternate; parseSearchAnchor prefers
     * itingUrl the same way and also copies itingUrl into mCommunityIting.
     */
    @SerializedName(alternate = {"liveItingUrl"}, value = "itingUrl")
    private String liveItingUrl;
    private int liveRoomId;
    private String liveRoomName;
    private int liveStatus;
    private int liveType;
    /**
     * Stored as an int although parseSearchAnchor reads anchorType as a boolean: a true value
     * becomes 1 and false becomes 0.
     */
    private int mAnchorType;
    private int mBizType;
    private String mCommunityIting;
    private String mImagePic;
    private String mMattingPic;
    private String mPublicIdentity;
    private String mRealName;

    /**
     * Only direct Gson deserialization of the reason key fills this. Neither the constructor's
     * copy list nor parseSearchAnchor touches it, so on those paths it comes only from setReason.
     */
    @SerializedName("reason")
    private String mReason;
    private String mRecReasonContent;
    private String mRecSrc;
    private String mRecTrack;
    private String mStoryPic;
    private String mStoryTitle;
    private String mStoryUrl;
    private int mSubBizType;

    /**
     * Mapped from the type key by Gson alone; like mReason, the constructor's copy step skips it,
     * leaving setType as the way to set it.
     */
    @SerializedName("type")
    private String mType;
    private String mXiaoyaGradeIcon;
    private MedalBasicInfo medal;
    private String mobileHash;
    private int mvpGrade;
    private String pTitle;
    private String personalSignature;
    private String phone;
    private int positionChangeValue;
    /**
     * Distinct from pTitle above: parseSearchAnchor reads ptitle and pTitle as two separate keys
     * into these two fields, and each gets an empty string when its key is missing.
     */
    private String ptitle;
    private int recUserType;
    /**
     * Only a present redirectItingUrl key sets this, so it stays null after parsing unless that
     * key appears.
     */
    @Nullable
    private String redirectItingUrl;
    /**
     * Backs the ISection section accessors; no decoder in this class sets it.
     */
    private int section;
    private boolean showTitle;
    private String soundUrl;
    private String sourceNickname;
    private String sourceType;
    private String tagUrl;
    private long updated_at;
    private int userGrade;
    private int verifyType;
    private int voiceSignatureDurationSeconds;
    private long voiceSignatureTrackId;
    private String xmRequestId;
    /**
     * Starts at -1 and is overwritten only when a vLogoType key exists. On the constructor's Gson
     * path it is always -1, because a vLogoType key sends the constructor to parseSearchAnchor
     * instead.
     */
    private int vLogoType = -1;
    /**
     * Holds -1 until a xiaoyaGrade key is parsed; parseSearchAnchor also passes -1 as the optInt
     * fallback when the value is not numeric.
     */
    private int mXiaoyaGrade = -1;
    /**
     * The constructor's Gson copy step does not carry this over and parseSearchAnchor never reads
     * it, so it changes only through setRecommendType.
     */
    private int recommendType = 0;
    private boolean isSelected = false;

    /**
     * Gson expects the lowercase nickname key; parseSearchAnchor also accepts nickName when
     * nickname is missing.
     */
    @SerializedName("nickname")
    private String nickName;

    /**
     * Gson fills this from smallLogo or logoPic, while parseSearchAnchor walks middlePic,
     * middleLogo, smallLogo, smallPic and logoPic and takes the first one present. For
     * {middlePic:a, smallLogo:b}, Gson would yield b and parseSearchAnchor yields a.
     */
    @SerializedName(alternate = {"logoPic"}, value = "smallLogo")
    private String logo;

    /**
     * Gson accepts id as an alternate name, but parseSearchAnchor reads uid, then userid, and
     * keeps id for liveId. A userid key always routes the constructor to parseSearchAnchor.
     */
    @SerializedName(alternate = {"id"}, value = "uid")
    private long uid;
    private String middleLogo;

    /**
     * Despite the field name, Gson's primary key is smallPic, with largeLogo and avatar as
     * alternates. parseSearchAnchor uses largeLogo, falls back to smallPic, and stores an empty
     * string when both are missing.
     */
    @SerializedName(alternate = {"largeLogo", "avatar"}, value = "smallPic")
    private String largeLogo;
    private boolean isVerified;

    /**
     * Gson reads tracksCounts or tracks_counts. parseSearchAnchor also accepts a tracks key, which
     * there is read as a count, not as the track list held in anchorTrackLists.
     */
    @SerializedName(alternate = {"tracks_counts"}, value = "tracksCounts")
    private int tracksCounts;

    /**
     * Gson accepts all five spellings. Because followers_counts is a marker key, the constructor's
     * Gson path only ever fills this through the four alternates.
     */
    @SerializedName(alternate = {"followersCounts", "followers", "follows", "fansCount"}, value = "followers_counts")
    private long followersCounts;

    /**
     * Gson reads personDescribe or intro. parseSearchAnchor adds desc, then lets an introduction
     * key override whichever of those it found.
     */
    @SerializedName(alternate = {"intro"}, value = "personDescribe")
    private String personDescribe;

    /**
     * Gson reads isFollowed or hasFollowed, but isFollowed is a marker key, so only hasFollowed
     * reaches this field on the constructor's Gson path. parseSearchAnchor reads is_follow first,
     * then isFollowed.
     */
    @SerializedName(alternate = {"hasFollowed"}, value = "isFollowed")
    private boolean isFollowed;
    /**
     * Separate from isFollowed; parseSearchAnchor sets it unconditionally, so a missing
     * isFollowing key clears it to false.
     */
    private boolean isFollowing;
    private String verifyTitle;
    private boolean isVip;
    private int positionChange;
    private String score;
    private int listenAlbums;
    private int listeningDuration;
    private String listeningDurationStr;
    private String indexDesc;
    /**
     * liveInfo and liveRoom are nested objects. parseSearchAnchor converts each through its JSON
     * text and JsonUtils, while Gson maps them directly as nested fields.
     */
    private RankLiveInfo liveInfo;
    private SearchLiveRoomInfo liveRoom;

    public String getAbInfo() {
        return this.abInfo;
    }

    public int getAge() {
        return this.age;
    }

    public int getAlbumCounts() {
        return this.albumCounts;
    }

    public long getAnchorCategoryId() {
        return this.anchorCategoryId;
    }

    public String getAnchorCategoryTitle() {
        return this.anchorCategoryTitle;
    }

    public int getAnchorGrade() {
        return this.anchorGrade;
    }

    /**
     * Returns 1 or 0 after parseSearchAnchor has seen an anchorType key, and 0 when nothing has
     * set it.
     */
    public int getAnchorType() {
        return this.mAnchorType;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public int getBizType() {
        return this.mBizType;
    }

    public String getCity() {
        return this.city;
    }

    public int getCommons() {
        return this.commons;
    }

    public String getCommunity() {
        return this.community;
    }

    public String getCommunityIting() {
        return this.mCommunityIting;
    }

    public String getCommunityName() {
        return this.communityName;
    }

    public int getCommunityType() {
        return this.communityType;
    }

    public String getCommunityUrl() {
        return this.communityUrl;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public long getFollowersCounts() {
        return this.followersCounts;
    }

    public int getFollowingStatus() {
        return this.followingStatus;
    }

    public long getFollowingsCounts() {
        return this.followingsCounts;
    }

    public int getGender() {
        return this.gender;
    }

    @Override
    public String getHeadMessage() {
        return this.headMessage;
    }

    public String getHighLightTitle() {
        return this.highLightTitle;
    }

    public String getHighLightTitle2() {
        return this.highLightTitle2;
    }

    /**
     * Returns uid, the same value as getUid; setId and setUid both write that one field.
     */
    @Override
    public long getId() {
        return this.uid;
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getImagePic() {
        return this.mImagePic;
    }

    public String getIndexDesc() {
        return this.indexDesc;
    }

    public String getIting() {
        return this.iting;
    }

    public String getLargeLogo() {
        return this.largeLogo;
    }

    public long getLast_update() {
        return this.last_update;
    }

    public int getListenAlbums() {
        return this.listenAlbums;
    }

    public int getListeningDuration() {
        return this.listeningDuration;
    }

    public String getListeningDurationStr() {
        return this.listeningDurationStr;
    }

    public long getLiveId() {
        return this.liveId;
    }

    public RankLiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public String getLiveItingUrl() {
        return this.liveItingUrl;
    }

    public int getLiveRoomId() {
        return this.liveRoomId;
    }

    public String getLiveRoomName() {
        return this.liveRoomName;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getMattingPic() {
        return this.mMattingPic;
    }

    public MedalBasicInfo getMedal() {
        return this.medal;
    }

    public String getMiddleLogo() {
        return this.middleLogo;
    }

    public String getMobileHash() {
        return this.mobileHash;
    }

    public int getMvpGrade() {
        return this.mvpGrade;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPersonDescribe() {
        return this.personDescribe;
    }

    public String getPersonalSignature() {
        return this.personalSignature;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getPositionChange() {
        return this.positionChange;
    }

    public int getPositionChangeValue() {
        return this.positionChangeValue;
    }

    public String getPtitle() {
        return this.ptitle;
    }

    public String getPublicIdentity() {
        return this.mPublicIdentity;
    }

    public String getRealName() {
        return this.mRealName;
    }

    public String getReason() {
        return this.mReason;
    }

    public String getRecReasonContent() {
        return this.mRecReasonContent;
    }

    public String getRecSrc() {
        return this.mRecSrc;
    }

    public String getRecTrack() {
        return this.mRecTrack;
    }

    public int getRecUserType() {
        return this.recUserType;
    }

    public int getRecommendType() {
        return this.recommendType;
    }

    @Nullable
    public String getRedirectItingUrl() {
        return this.redirectItingUrl;
    }

    public String getScore() {
        return this.score;
    }

    /**
     * Returns the liveRoom field, which the liveRoom JSON key and setSearchLiveRoomInfo fill even
     * though the method name differs.
     */
    public SearchLiveRoomInfo getSearchLiveInfo() {
        return this.liveRoom;
    }

    @Override
    public int getSection() {
        return this.section;
    }

    public String getSoundUrl() {
        return this.soundUrl;
    }

    public String getSourceNickname() {
        return this.sourceNickname;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public String getStoryPic() {
        return this.mStoryPic;
    }

    public String getStoryTitle() {
        return this.mStoryTitle;
    }

    public String getStoryUrl() {
        return this.mStoryUrl;
    }

    public int getSubBizType() {
        return this.mSubBizType;
    }

    public String getTagUrl() {
        return this.tagUrl;
    }

    /**
     * Returns the list stored by setTracks, which neither decoder fills. The reference is returned
     * as is, so callers share the list with this object.
     */
    public List<TrackM> getTracks() {
        return this.anchorTrackLists;
    }

    public int getTracksCounts() {
        return this.tracksCounts;
    }

    public String getType() {
        return this.mType;
    }

    public long getUid() {
        return this.uid;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public int getUserGrade() {
        return this.userGrade;
    }

    public int getVLogoType() {
        return this.vLogoType;
    }

    /**
     * Returns the first of logo, middleLogo and largeLogo that is neither null nor empty,
     * otherwise an empty string, so the result is never null. Example: logo "", middleLogo null,
     * largeLogo "b.png" returns "b.png".
     */
    public String getValidLogo() {
        if (TextUtils.isEmpty(getLogo())) {
            if (TextUtils.isEmpty(getMiddleLogo())) {
                if (TextUtils.isEmpty(getLargeLogo())) {
                    return "";
                }
                return getLargeLogo();
            }
            return getMiddleLogo();
        }
        return getLogo();
    }

    public String getVerifyTitle() {
        return this.verifyTitle;
    }

    public int getVerifyType() {
        return this.verifyType;
    }

    public int getVoiceSignatureDurationSeconds() {
        return this.voiceSignatureDurationSeconds;
    }

    public long getVoiceSignatureTrackId() {
        return this.voiceSignatureTrackId;
    }

    public int getXiaoyaGrade() {
        return this.mXiaoyaGrade;
    }

    public String getXiaoyaGradeIcon() {
        return this.mXiaoyaGradeIcon;
    }

    public String getXmRequestId() {
        return this.xmRequestId;
    }

    public String getpTitle() {
        return this.pTitle;
    }

    public boolean isFollowed() {
        return this.isFollowed;
    }

    public boolean isFollowing() {
        return this.isFollowing;
    }

    public boolean isHasClickFollowBtnWithUnLogin() {
        return this.isHasClickFollowBtnWithUnLogin;
    }

    public boolean isHasFavourite() {
        return this.hasFavourite;
    }

    public boolean isHasShowHeadLottie() {
        return this.isHasShowHeadLottie;
    }

    public boolean isLoginBan() {
        return this.isLoginBan;
    }

    public boolean isNeedRefreshFollowStatus() {
        return this.isNeedRefreshFollowStatus;
    }

    public boolean isRecommend() {
        return this.isRecommend;
    }

    public boolean isSearchModuleItemClicked() {
        return this.isSearchModuleItemClicked;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isShowRecommendTag() {
        return this.isShowRecommendTag;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public boolean isSoundPlaying() {
        return this.isSoundPlaying;
    }

    public boolean isVerified() {
        return this.isVerified;
    }

    public boolean isVip() {
        return this.isVip;
    }

    /**
     * Copies fields from a JSON object into this instance in place, in a fixed order. Where
     * several keys can feed one field, the first key present in its if/else chain wins, and a
     * later check can still override it, as introduction does for personDescribe. Fields set with
     * bare opt calls are always written, so missing keys reset them to 0, false or an empty
     * string. Fields guarded by has keep their previous values.
     */
    public void parseSearchAnchor(JSONObject object) {
        try {
            // First present key wins: {"fansCount":5,"followers":9} sets 5, and with none of the
            // four keys the count is left unchanged.
            if (object.has("followers_counts")) {
                setFollowersCounts(object.optLong("followers_counts"));
            } else if (object.has("fansCount")) {
                setFollowersCounts(object.optLong("fansCount"));
            } else if (object.has("followers")) {
                setFollowersCounts(object.optLong("followers"));
            } else if (object.has("followersCounts")) {
                setFollowersCounts(object.optLong("followersCounts"));
            }
            // followingStatus is preferred over followStatus, matching the primary and alternate
            // names in the Gson annotation.
            if (object.has("followingStatus")) {
                setFollowingStatus(object.optInt("followingStatus"));
            } else if (object.has("followStatus")) {
                setFollowingStatus(object.optInt("followStatus"));
            }
            // Unconditional: optLong returns 0 for a missing or non-numeric key, which overwrites
            // any earlier value.
            setFollowingsCounts(object.optLong("followings_counts"));
            setVerified(object.optBoolean("isVerified"));
            if (object.has("tracks_counts")) {
                setTracksCounts(object.optInt("tracks_counts"));
            } else if (object.has("tracks")) {
                setTracksCounts(object.optInt("tracks"));
            } else if (object.has("tracksCounts")) {
                // Unlike the opt calls, getInt throws JSONException when the value can't be read
                // as an int. The outer catch then abandons every assignment after this point.
                setTracksCounts(object.getInt("tracksCounts"));
            }
            // The nested community object supplies url and communityName; a top-level
            // communityName read further down overrides the nested one.
            if (object.has("community")) {
                JSONObject tmp = object.optJSONObject("community");
                if (tmp != null) {
                    if (tmp.has("url")) {
                        setCommunity(tmp.optString("url"));
                    }
                    if (tmp.has("communityName")) {
                        setCommunityName(tmp.optString("communityName"));
                    }
                }
            }
            if (object.has("communityType")) {
                setCommunityType(object.optInt("communityType"));
            } else {
                // -1 marks a missing communityType key; unlike most guarded fields, this one is
                // reset instead of being left as it was.
                setCommunityType(-1);
            }
            if (object.has("communityUrl")) {
                setCommunityUrl(object.optString("communityUrl"));
            }
            if (object.has("communityName")) {
                setCommunityName(object.optString("communityName"));
            }
            if (object.has("personDescribe")) {
                setPersonDescribe(object.optString("personDescribe"));
            } else if (object.has("intro")) {
                setPersonDescribe(object.optString("intro"));
            } else if (object.has("desc")) {
                setPersonDescribe(object.optString("desc"));
            }
            // optString yields an empty string instead of null for a missing key, so
            // personalSignature and ptitle always end up non-null here.
            setPersonalSignature(object.optString("personalSignature"));
            setPtitle(object.optString("ptitle"));
            // Preference order is middlePic, middleLogo, smallLogo, smallPic, logoPic. middleLogo
            // is also written unconditionally into its own field further down.
            if (object.has("middlePic")) {
                setLogo(object.optString("middlePic"));
            } else if (object.has("middleLogo")) {
                setLogo(object.optString("middleLogo"));
            } else if (object.has("smallLogo")) {
                setLogo(object.optString("smallLogo"));
            } else if (object.has("smallPic")) {
                setLogo(object.optString("smallPic"));
            } else if (object.has("logoPic")) {
                setLogo(object.optString("logoPic"));
            }
            // When neither largeLogo nor smallPic is present this stores an empty string, which
            // getValidLogo treats as absent.
            if (object.has("largeLogo")) {
                setLargeLogo(object.optString("largeLogo"));
            } else {
                setLargeLogo(object.optString("smallPic"));
            }
            if (object.has("liveStatus")) {
                setLiveStatus(object.optInt("liveStatus"));
            }
            if (object.has("itingUrl")) {
                setLiveItingUrl(object.optString("itingUrl"));
            } else if (object.has("liveItingUrl")) {
                setLiveItingUrl(object.optString("liveItingUrl"));
            }
            // Read unconditionally, so a missing isVip key clears the flag to false.
            setVip(object.optBoolean("isVip"));
            if (object.has("nickname")) {
                setNickName(object.optString("nickname"));
            } else if (object.has("nickName")) {
                setNickName(object.optString("nickName"));
            }
            if (object.has("author_name")) {
                setAuthorName(object.optString("author_name"));
            }
            if (object.has("identity_type_tag")) {
                setTagUrl(object.optString("identity_type_tag"));
            }
            if (object.has("identity")) {
                setIdentity(object.optString("identity"));
            }
            // The bare id key is not used for uid here; with neither uid nor userid present, uid
            // stays as it was.
            if (object.has("uid")) {
                setUid(object.optLong("uid"));
            } else if (object.has("userid")) {
                setUid(object.optLong("userid"));
            }
            // Unconditional, so a missing middleLogo key clears any earlier value to an empty
            // string. When middleLogo was the key chosen for logo above, both fields hold the same
            // URL.
            setMiddleLogo(object.optString("middleLogo"));
            setCreate_time(object.optLong("create_time"));
            setLoginBan(object.optBoolean("isLoginBan"));
            setLast_update(object.optLong("last_update"));
            setUpdated_at(object.optLong("updated_at"));
            setVerifyType(object.optInt("verifyType"));
            setRecommend(object.optBoolean("is_recommend"));
            setShowRecommendTag(object.optBoolean("is_show_recommend_tag"));
            setpTitle(object.optString("pTitle"));
            // is_follow wins over isFollowed; with neither key present, isFollowed keeps its
            // earlier value.
            if (object.has("is_follow")) {
                setFollowed(object.optBoolean("is_follow"));
            } else if (object.has("isFollowed")) {
                setFollowed(object.optBoolean("isFollowed"));
            }
            setFollowing(object.optBoolean("isFollowing"));
            // A pTtitle key, when present, wins over verifyTitle; otherwise a missing verifyTitle
            // key stores an empty string.
            if (object.has("pTtitle")) {
                setVerifyTitle(object.optString("pTtitle"));
            } else {
                setVerifyTitle(object.optString("verifyTitle"));
            }

            // A missing userGrade becomes 0 but a missing anchorGrade becomes -1, replacing the
            // field's own default of 0.
            setUserGrade(object.optInt("userGrade", 0));
            setAnchorGrade(object.optInt("anchorGrade", -1));
            setMvpGrade(object.optInt("mvpGrade"));
            // Each guarded read from here on leaves its field unchanged when the key is missing,
            // so parsing a sparser object onto the same instance keeps older values.
            if (object.has("sourceType")) {
                setSourceType(object.optString("sourceType"));
            }
            if (object.has("sourceNickname")) {
                setSourceNickname(object.optString("sourceNickname"));
            }
            if (object.has("commons")) {
                setCommons(object.optInt("commons"));
            }
            if (object.has("album_counts")) {
                setAlbumCounts(object.optInt("album_counts"));
            }
            if (object.has("vLogoType")) {
                setVLogoType(object.optInt("vLogoType"));
            }
            if (object.has("score")) {
                setScore(object.optString("score"));
            }
            if (object.has("positionChange")) {
                setPositionChange(object.optInt("positionChange"));
            }
            if (object.has("positionChangeValue")) {
                setPositionChangeValue(object.optInt("positionChangeValue"));
            }
            if (object.has("redirectItingUrl")) {
                setRedirectItingUrl(object.optString("redirectItingUrl"));
            }
            if (object.has("soundUrl")) {
                setSoundUrl(object.optString("soundUrl"));
            }
            if (object.has("listeningDurationStr")) {
                setListeningDurationStr(object.optString("listeningDurationStr"));
            }
            if (object.has("listeningDuration")) {
                setListeningDuration(object.optInt("listeningDuration"));
            }
            if (object.has("listenAlbums")) {
                setListenAlbums(object.optInt("listenAlbums"));
            }
            if (object.has("indexDesc")) {
                setIndexDesc(object.optString("indexDesc"));
            }
            // optBoolean maps a true value to 1 and anything it reads as false to 0.
            if (object.has("anchorType")) {
                setAnchorType(object.optBoolean("anchorType") ? 1 : 0);
            }
            if (object.has("realName")) {
                setRealName(object.optString("realName"));
            }
            if (object.has("publicIdentity")) {
                setPublicIdentity(object.optString("publicIdentity"));
            }
            // Checked after the personDescribe, intro and desc chain, so an introduction key
            // always replaces whatever that chain set.
            if (object.has("introduction")) {
                setPersonDescribe(object.optString("introduction"));
            }
            if (object.has("imagePic")) {
                setImagePic(object.optString("imagePic"));
            }
            if (object.has("storyTitle")) {
                setStoryTitle(object.optString("storyTitle"));
            }
            if (object.has("storyPic")) {
                setStoryPic(object.optString("storyPic"));
            }
            if (object.has("storyUrl")) {
                setStoryUrl(object.optString("storyUrl"));
            }
            // Uses the same itingUrl key as the live link above, so both fields receive the same
            // value.
            if (object.has("itingUrl")) {
                setCommunityIting(object.optString("itingUrl"));
            }
            if (object.has("mattingPic")) {
                setMattingPic(object.optString("mattingPic"));
            }
            if (object.has("recReasonContent")) {
                setRecReasonContent(object.optString("recReasonContent"));
            }
            if (object.has("xiaoyaGradeIcon")) {
                setXiaoyaGradeIcon(object.optString("xiaoyaGradeIcon"));
            }
            if (object.has("xiaoyaGrade")) {
                // The -1 fallback applies when the value is not numeric and matches the field's
                // initial value.
                setXiaoyaGrade(object.optInt("xiaoyaGrade", -1));
            }
            if (object.has("recSrc")) {
                setRecSrc(object.optString("recSrc"));
            }
            if (object.has("recTrack")) {
                setRecTrack(object.optString("recTrack"));
            }
            if (object.has("highLightTitle")) {
                setHighLightTitle(object.optString("highLightTitle"));
            }
            if (object.has("highLightTitle2")) {
                setHighLightTitle2(object.optString("highLightTitle2"));
            }
            if (object.has("abInfo")) {
                setAbInfo(object.optString("abInfo"));
            }
            if (object.has("age")) {
                setAge(object.optInt("age"));
            }
            if (object.has("city")) {
                setCity(object.optString("city"));
            }
            if (object.has("gender")) {
                setGender(object.optInt("gender"));
            }
            // roomId has to be parsed before the check below, which decides whether the id key
            // means a live id. Example: {"roomId":12,"id":345} gives liveRoomId 12 and liveId 345,
            // while {"id":345} alone leaves liveId unchanged.
            if (object.has("roomId")) {
                setLiveRoomId(object.optInt("roomId"));
            }
            // A positive liveRoomId left by an earlier call also passes this check, because a
            // missing roomId key does not reset the field.
            if (getLiveRoomId() > 0) {
                if (object.has("id")) {
                    setLiveId(object.optLong("id"));
                }

            }
            if (object.has("liveType")) {
                setLiveType(object.optInt("liveType"));
            }
            if (object.has("roomName")) {
                setLiveRoomName(object.optString("roomName"));
            }
            // Unconditional again: a missing mobileHash stores an empty string and a missing
            // recUserType stores 0.
            setMobileHash(object.optString("mobileHash"));
            setRecUserType(object.optInt("recUserType"));
            if (object.has("medal")) {
                // optString turns the nested object back into JSON text, which JsonUtils.fromJson
                // maps onto MedalBasicInfo; liveInfo and liveRoom below follow the same route.
                setMedal(JsonUtils.fromJson(object.optString("medal"), MedalBasicInfo.class));
            }

            if (object.has("liveInfo")) {
                setLiveInfo(JsonUtils.fromJson(object.optString("liveInfo"), RankLiveInfo.class));
            }

            if (object.has("liveRoom")) {
                setSearchLiveRoomInfo(JsonUtils.fromJson(object.optString("liveRoom"), SearchLiveRoomInfo.class));
            }
        } catch (Exception e) {
            // Any exception stops parsing at the failing step. Fields assigned earlier in this
            // call keep their new values and the rest keep their old ones.
            e.printStackTrace();
        }

    }

    public void setAbInfo(String abInfo) {
        this.abInfo = abInfo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumCounts(int albumCounts) {
        this.albumCounts = albumCounts;
    }

    public void setAnchorCategoryId(long anchorCategoryId) {
        this.anchorCategoryId = anchorCategoryId;
    }

    public void setAnchorCategoryTitle(String anchorCategoryTitle) {
        this.anchorCategoryTitle = anchorCategoryTitle;
    }

    public void setAnchorGrade(int anchorGrade) {
        this.anchorGrade = anchorGrade;
    }

    public void setAnchorType(int anchorType) {
        this.mAnchorType = anchorType;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBizType(int bizType) {
        this.mBizType = bizType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommons(int commons) {
        this.commons = commons;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityIting(String communityIting) {
        this.mCommunityIting = communityIting;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCommunityType(int communityType) {
        this.communityType = communityType;
    }

    public void setCommunityUrl(String communityUrl) {
        this.communityUrl = communityUrl;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setFollowed(boolean followed) {
        this.isFollowed = followed;
    }

    public void setFollowersCounts(long followersCounts) {
        this.followersCounts = followersCounts;
    }

    public void setFollowing(boolean following) {
        this.isFollowing = following;
    }

    public void setFollowingStatus(int followingStatus) {
        this.followingStatus = followingStatus;
    }

    public void setFollowingsCounts(long followingsCounts) {
        this.followingsCounts = followingsCounts;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasClickFollowBtnWithUnLogin(boolean hasClickFollowBtnWithUnLogin) {
        this.isHasClickFollowBtnWithUnLogin = hasClickFollowBtnWithUnLogin;
    }

    public void setHasFavourite(boolean hasFavourite) {
        this.hasFavourite = hasFavourite;
    }

    public void setHasShowHeadLottie(boolean hasShowHeadLottie) {
        this.isHasShowHeadLottie = hasShowHeadLottie;
    }

    @Override
    public void setHeadMessage(String headMessage) {
        this.headMessage = headMessage;
    }

    public void setHighLightTitle(String highLightTitle) {
        this.highLightTitle = highLightTitle;
    }

    public void setHighLightTitle2(String highLightTitle2) {
        this.highLightTitle2 = highLightTitle2;
    }

    @Override
    public void setId(long id) {
        this.uid = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setImagePic(String imagePic) {
        this.mImagePic = imagePic;
    }

    public void setIndexDesc(String indexDesc) {
        this.indexDesc = indexDesc;
    }

    public void setIting(String iting) {
        this.iting = iting;
    }

    public void setLargeLogo(String largeLogo) {
        this.largeLogo = largeLogo;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }

    public void setListenAlbums(int listenAlbums) {
        this.listenAlbums = listenAlbums;
    }

    public void setListeningDuration(int listeningDuration) {
        this.listeningDuration = listeningDuration;
    }

    public void setListeningDurationStr(String listeningDurationStr) {
        this.listeningDurationStr = listeningDurationStr;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveInfo(RankLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setLiveItingUrl(String liveItingUrl) {
        this.liveItingUrl = liveItingUrl;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setLoginBan(boolean loginBan) {
        this.isLoginBan = loginBan;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMattingPic(String mattingPic) {
        this.mMattingPic = mattingPic;
    }

    public void setMedal(MedalBasicInfo medal) {
        this.medal = medal;
    }

    public void setMiddleLogo(String middleLogo) {
        this.middleLogo = middleLogo;
    }

    public void setMobileHash(String mobileHash) {
        this.mobileHash = mobileHash;
    }

    public void setMvpGrade(int mvpGrade) {
        this.mvpGrade = mvpGrade;
    }

    public void setNeedRefreshFollowStatus(boolean needRefreshFollowStatus) {
        this.isNeedRefreshFollowStatus = needRefreshFollowStatus;
    }

    public void setNickName(String nick_name) {
        this.nickName = nick_name;
    }

    public void setPersonDescribe(String personDescribe) {
        this.personDescribe = personDescribe;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPositionChange(int positionChange) {
        this.positionChange = positionChange;
    }

    public void setPositionChangeValue(int positionChangeValue) {
        this.positionChangeValue = positionChangeValue;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public void setPublicIdentity(String publicIdentity) {
        this.mPublicIdentity = publicIdentity;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public void setRecReasonContent(String recReasonContent) {
        this.mRecReasonContent = recReasonContent;
    }

    public void setRecSrc(String recSrc) {
        this.mRecSrc = recSrc;
    }

    public void setRecTrack(String recTrack) {
        this.mRecTrack = recTrack;
    }

    public void setRecUserType(int recUserType) {
        this.recUserType = recUserType;
    }

    public void setRecommend(boolean recommend) {
        this.isRecommend = recommend;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRedirectItingUrl(@Nullable String redirectItingUrl) {
        this.redirectItingUrl = redirectItingUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Backs getSearchLiveInfo; parseSearchAnchor calls it for the liveRoom key.
     */
    public void setSearchLiveRoomInfo(SearchLiveRoomInfo liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setSearchModuleItemClicked(boolean searchModuleItemClicked) {
        this.isSearchModuleItemClicked = searchModuleItemClicked;
    }

    @Override
    public void setSection(int section) {
        this.section = section;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setShowRecommendTag(boolean showRecommendTag) {
        this.isShowRecommendTag = showRecommendTag;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setSoundPlaying(boolean soundPlaying) {
        this.isSoundPlaying = soundPlaying;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setSourceNickname(String sourceNickname) {
        this.sourceNickname = sourceNickname;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStoryPic(String storyPic) {
        this.mStoryPic = storyPic;
    }

    public void setStoryTitle(String storyTitle) {
        this.mStoryTitle = storyTitle;
    }

    public void setStoryUrl(String storyUrl) {
        this.mStoryUrl = storyUrl;
    }

    public void setSubBizType(int subBizType) {
        this.mSubBizType = subBizType;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * getTracks.
     */
    public void setTracks(List<TrackM> tracks) {
        this.anchorTrackLists = tracks;
    }

    public void setTracksCounts(int tracksCounts) {
        this.tracksCounts = tracksCounts;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUid(long id) {
        this.uid = id;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public void setVLogoType(int vLogoType) {
        this.vLogoType = vLogoType;
    }

    public void setVerified(boolean verified) {
        this.isVerified = verified;
    }

    public void setVerifyTitle(String verifyTitle) {
        this.verifyTitle = verifyTitle;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
    }

    public void setXiaoyaGrade(int xiaoyaGrade) {
        this.mXiaoyaGrade = xiaoyaGrade;
    }

    public void setXiaoyaGradeIcon(String xiaoyaGradeIcon) {
        this.mXiaoyaGradeIcon = xiaoyaGradeIcon;
    }

    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }

    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    /**
     * Parses content as JSON and picks a decoder: Gson for plain records, parseSearchAnchor when
     * any marker key appears. Malformed content only logs the JSONException and leaves every field
     * at its initial value, such as vLogoType -1.
     */
    public Anchor(String content) {
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            //如果json中含有这几个关键字里的任何一个，那么使用重新解析（细节较多）的办法
            if (!(json.has("followers_counts")
                    || json.has("verifyType")
                    || json.has("tracks")
                    || json.has("isFollowed")
                    || json.has("anchorType")
                    || json.has("vLogoType")
                    || json.has("userGrade")
                    || json.has("userid")
            )) {
                try {
                    // Gson builds a temporary Anchor through the public no-argument constructor,
                    // so this constructor is not re-entered. Only the fields copied below reach
                    // this instance; others such as followingStatus, liveStatus or communityName
                    // stay at their defaults even when the JSON carries them.
                    Anchor anchor = new Gson().fromJson(content, Anchor.class);
                    this.nickName = anchor.nickName;
                    this.logo = anchor.logo;
                    this.uid = anchor.uid;
                    this.middleLogo = anchor.middleLogo;
                    this.largeLogo = anchor.largeLogo;
                    this.isVerified = anchor.isVerified;
                    this.tracksCounts = anchor.tracksCounts;
                    this.followersCounts = anchor.followersCounts;
                    this.personDescribe = anchor.personDescribe;
                    this.isFollowed = anchor.isFollowed;
                    this.isFollowing = anchor.isFollowing;
                    this.verifyTitle = anchor.verifyTitle;
                    this.isVip = anchor.isVip;
                    this.vLogoType = anchor.vLogoType;
                    this.positionChange = anchor.positionChange;
                    this.score = anchor.score;
                    this.listenAlbums = anchor.listenAlbums;
                    this.listeningDuration = anchor.listeningDuration;
                    this.listeningDurationStr = anchor.listeningDurationStr;
                    this.indexDesc = anchor.indexDesc;
                    this.liveInfo = anchor.liveInfo;
                    this.liveRoom = anchor.liveRoom;
                    // Returning here keeps the Gson result from also being run through
                    // parseSearchAnchor.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A Gson failure also returns without trying parseSearchAnchor, which leaves
                    // all fields at their defaults.
                    return;
                }
            }
            // Reached only when a marker key is present; it reuses the JSONObject already built
            // instead of parsing content again.
            parseSearchAnchor(json);
        }
    }

    /**
     * Used by Gson inside the constructor above and by callers that fill the object through
     * setters. Field initializers still run, so vLogoType and mXiaoyaGrade start at -1.
     */
    public Anchor() {
    }
}
