/*
 * Builds a PGC room's detail from a JSON string and exposes it through the BaseRoomDetail and
 * IPlaySourceInfo getters. The String constructor copies only the keys that are present, so absent
 * keys keep the field defaults, and a parse failure leaves whatever was assigned before it. The
 * getters remap fields: one avatar and one uid field each feed several getters, and several
 * getters return fixed constants. bgImagePath is sent to either the dynamic or the normal
 * background by its extension, and the play URL comes from the first FLV entry of streamUrls. The
 * update methods change the nested fan-club and noble-club objects in place.
 */
package com.obratec.ting.android.live.hall.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo;

import app.stats2.UrlUtil;

import java.util.List;

import org.json.JSONObject;

public class PgcRoomDetail extends BaseRoomDetail implements IPlaySourceInfo {

    public long chatId;
    public long fmId;
    public long roomUid;
    public String masterNicName;
    public String title;


    public String largeCoverUrl;
    public String middleCoverUrl;
    public String smallCoverUrl;

    public int onlineCount;
    public int hotNum;
    public String bgImagePath;
    public String coverPath;
    public String coverQualityLevelTips;
    /**
     * Read from the "xiaizhi" key and not used by any getter here.
     */
    public long xiaizhi;
    public int mode;
    /**
     * Stays null unless the JSON carries "nobleClubVo", in which case updateOnlineNobleCount does
     * nothing.
     */
    public NobleClubVo nobleClubVo;
    /**
     * Returned by all three avatar getters: anchor, host and large avatar.
     */
    public String uidAvater;
    /**
     * Exposed through trackInfo().
     */
    public String ruleInfo;

    public List<EntRoomAlbumTitle> photoAlbumTitles;

    public LiveUserInfo.FansClubVoBean fansClubVo;

    /**
     * Starts at -1 so getGenderFriendly returns "" when the JSON gives no gender or a non-numeric
     * one.
     */
    public int gender = -1;

    /**
     * Filled from the "audiencePlayResp" key, not from a key named streamUrls.
     */
    public StreamUrls streamUrls;

    /**
     * Leaves every field at its default, with gender at -1.
     */
    public PgcRoomDetail() {
    }

    @Override
    public String getAnchorAvatar() {
        return uidAvater;
    }

    @Override
    public String getAnchorName() {
        return masterNicName;
    }

    /**
     * Turns a null bgImagePath into "", so the background getters below never pass null to
     * UrlUtil.getExtension.
     */
    @Override
    public String getBgImage() {
        if (!TextUtils.isEmpty(bgImagePath)){
            return bgImagePath;
        }
        return "";
    }

    @Override
    public long getChatId() {
        return chatId;
    }

    @Override
    public long getFMId() {
        return fmId;
    }

    /**
     * Maps 1 to "男" and 2 to "女". Any other value, including the default -1, gives "".
     */
    public String getGenderFriendly() {
        if (gender == 1) {
            return "男";
        } else if (gender == 2) {
            return "女";
        } else {
            return "";
        }
    }

    @Override
    public String getHostAvatar() {
        return uidAvater;
    }

    @Override
    public String getHostNickname() {
        return masterNicName;
    }

    @Override
    public long getHostUid() {
        return roomUid;
    }

    @Override
    public String getLargeAvatar() {
        return uidAvater;
    }

    @Override
    public String getLargeCoverPath() {
        if (!TextUtils.isEmpty(largeCoverUrl)){
            return largeCoverUrl;
        }
        return "";
    }

    /**
     * Constant -1, since the constructor reads no live id.
     */
    @Override
    public long getLiveId() {
        return -1;
    }

    @Override
    public int getLiveType() {
        return 5;
    }

    @Override
    public int getMediaType() {
        return 3;
    }

    @Override
    public int getOnlineCount() {
        return onlineCount;
    }

    @Override
    public int getParticipateCount() {
        return hotNum;
    }

    /**
     * Uses only the first FLV URL. AAC and TS URLs are ignored. For example, flvUrls
     * ["a.flv","b.flv"] gives "a.flv", while a null streamUrls or an empty FLV list gives "".
     */
    @Override
    public String getPlayUrl() {
        if (streamUrls != null && !CommonUtils.isCollectionEmpty(streamUrls.getFlvUrls())){
            return streamUrls.getFlvUrls().get(0);
        }
        return "";
    }

    @Override
    public int getRoomBizType() {
        return 5;
    }

    /**
     * With a non-empty background, exactly one of this method and getRoomNormalBackgroundUrl
     * returns it. "bg/x.MP4" lands here because the extension is compared ignoring case. Anything
     * else falls back to the superclass.
     */
    @Override
    public String getRoomDynamicBackgroundUrl() {
        if (!TextUtils.isEmpty(getBgImage()) && "mp4".equalsIgnoreCase(UrlUtil.getExtension(getBgImage()))){
            return getBgImage();
        }
        return super.getRoomDynamicBackgroundUrl();
    }

    @Override
    public LiveUserInfo.FansClubVoBean getRoomFansClubVo() {
        return fansClubVo;
    }

    @Override
    public long getRoomId() {
        // roomId is inherited, not declared in this class; the constructor fills it from "roomId".
        return roomId;
    }

    @Override
    public String getRoomName() {
        return title;
    }

    /**
     * The counterpart of getRoomDynamicBackgroundUrl: a non-empty path whose extension is not mp4,
     * such as "bg/x.jpg", is returned here. An empty path defers to the superclass.
     */
    @Override
    public String getRoomNormalBackgroundUrl() {
        if (!TextUtils.isEmpty(getBgImage()) && !"mp4".equalsIgnoreCase(UrlUtil.getExtension(getBgImage()))){
            return getBgImage();
        }
        return super.getRoomNormalBackgroundUrl();
    }

    @Override
    public int getRoomSubBizType() {
        // The room's sub-business type is the parsed "mode" value.
        return mode;
    }

    @Override
    public String getRoomTitle() {
        return title;
    }

    public long getRoomUid() {
        return roomUid;
    }

    @Override
    public String getSmallCoverPath() {
        if (!TextUtils.isEmpty(smallCoverUrl)){
            return smallCoverUrl;
        }
        return "";
    }

    @Override
    public int getStatus() {
        return 9;
    }

    /**
     * The stream uid, host uid and getRoomUid all return roomUid.
     */
    @Override
    public long getStreamUid() {
        return roomUid;
    }

    @Override
    public boolean isAnonymousRoom() {
        return false;
    }

    @Override
    public String largeCoverUrl() {
        return largeCoverUrl;
    }

    @Override
    public String middleCoverUrl() {
        return middleCoverUrl;
    }

    @Override
    public String smallCoverUrl() {
        return smallCoverUrl;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String trackInfo() {
        return ruleInfo;
    }

    /**
     * Like the other update methods, this does nothing when its club object was never parsed.
     */
    @Override
    public void updateFansClubCount(int count) {
        if (fansClubVo != null) {
            fansClubVo.setCount(count);
        }
    }

    @Override
    public void updateFansClubJoinStatus(boolean join) {
        if (fansClubVo != null) {
            fansClubVo.setCode(1);
        }
    }

    @Override
    public void updateOnlineNobleCount(int count) {
        if (nobleClubVo != null) {
            nobleClubVo.count = count;
        }
    }

    /**
     * Noble-club data parsed from its own JSON text. count stays 0 when the key is missing or the
     * text is not valid JSON.
     */
    public static class NobleClubVo{
        public int count;

        public NobleClubVo(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("count")) {
                    count = jsonObject.optInt("count");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "NobleClubVo{" +
                    "count=" + count +
                    '}';
        }
    }

    /**
     * Each key is read only when has() reports it, so missing keys keep their defaults. new
     * JSONObject throws on null or malformed input, and the catch then leaves every field at its
     * default. A failure partway through keeps the fields already set.
     */
    public PgcRoomDetail(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("ruleInfo")) {
                ruleInfo = jsonObject.optString("ruleInfo");
            }
            if (jsonObject.has("chatId")) {
                chatId = jsonObject.optLong("chatId");
            }
            if (jsonObject.has("fmId")) {
                fmId = jsonObject.optLong("fmId");
            }
            if (jsonObject.has("roomId")) {
                roomId = jsonObject.optLong("roomId");
            }
            if (jsonObject.has("roomUid")) {
                roomUid = jsonObject.optLong("roomUid");
            }
            if (jsonObject.has("masterNicName")) {
                masterNicName = jsonObject.optString("masterNicName");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.optString("title");
            }
            if (jsonObject.has("gender")) {
                // The -1 fallback keeps the default when the value is not numeric.
                gender = jsonObject.optInt("gender", -1);
            }
            if (jsonObject.has("largeCoverUrl")) {
                largeCoverUrl = jsonObject.optString("largeCoverUrl");
            }
            if (jsonObject.has("middleCoverUrl")) {
                middleCoverUrl = jsonObject.optString("middleCoverUrl");
            }
            if (jsonObject.has("smallCoverUrl")) {
                smallCoverUrl = jsonObject.optString("smallCoverUrl");
            }
            if (jsonObject.has("onlineCount")) {
                onlineCount = jsonObject.optInt("onlineCount");
            }
            if (jsonObject.has("hotNum")) {
                hotNum = jsonObject.optInt("hotNum");
            }
            if (jsonObject.has("bgImagePath")) {
                bgImagePath = jsonObject.optString("bgImagePath");
            }
            if (jsonObject.has("coverPath")) {
                coverPath = jsonObject.optString("coverPath");
            }
            if (jsonObject.has("coverQualityLevelTips")) {
                coverQualityLevelTips = jsonObject.optString("coverQualityLevelTips");
            }
            if (jsonObject.has("xiaizhi")) {
                xiaizhi = jsonObject.optLong("xiaizhi");
            }
            if (jsonObject.has("mode")) {
                mode = jsonObject.optInt("mode");
            }
            if (jsonObject.has("nobleClubVo")) {
                // Nested objects are passed on as JSON text, and each nested constructor parses it
                // again.
                nobleClubVo = new NobleClubVo(jsonObject.optString("nobleClubVo"));
            }
            if (jsonObject.has("fansClubVo")) {
                fansClubVo = new LiveUserInfo.FansClubVoBean(jsonObject.optString("fansClubVo"));
            }
            if (jsonObject.has("uidAvater")) {
                uidAvater = jsonObject.optString("uidAvater");
            }
            // fansRankUrl is inherited; no getter in this class reads it.
            if (jsonObject.has("fansRankUrl")) {
                fansRankUrl = jsonObject.optString("fansRankUrl");
            }
            if (jsonObject.has("photoAlbumTitles")) {
                // The TypeToken keeps the generic List<EntRoomAlbumTitle> type for Gson, which
                // would otherwise not know the element type.
                photoAlbumTitles = GsonUtils.gson.fromJson(jsonObject.optString("photoAlbumTitles"),
                        new TypeToken<List<EntRoomAlbumTitle>>() {
                        }.getType());
            }
            if (jsonObject.has("audiencePlayResp")) {
                // Gson fills StreamUrls' private list fields by matching their names, aacUrls,
                // flvUrls and tsUrls, against the keys of this object.
                streamUrls = GsonUtils.gson.fromJson(jsonObject.optString("audiencePlayResp"), StreamUrls.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
