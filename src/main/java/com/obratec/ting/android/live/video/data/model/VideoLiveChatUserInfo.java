/*
 * Chat user model for video live rooms, built field by field from a JSON string by
 * convertJsonToModel and read through ILiveUserInfo and the LiveUserInfo getters. Parsing maps the
 * role type onto a small set of values. The wealth grade and fans-club data are kept as beans
 * built from their nested JSON text.
 */
package com.obratec.ting.android.live.video.data.model;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

import org.json.JSONObject;

public class VideoLiveChatUserInfo
extends LiveUserInfo
implements ILiveUserInfo {
    public int anchorGrade;
    public String avatar;
    public boolean isVerified;
    public String largeAvatar;
    public String nickname;
    public int roleType;
    private FansClubVoBean roomFansClubVo;
    public boolean singleForbidden;
    public long uid;
    public WealthGradeBean wealthGrade;

    /**
     * Returns null when the text is not valid JSON or any step throws. Absent keys leave 0, false
     * or null, except roleType, which gets 3.
     */
    public static VideoLiveChatUserInfo convertJsonToModel(String json) {
        try {
            VideoLiveChatUserInfo videoLiveChatUserInfo = new VideoLiveChatUserInfo();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("uid")) {
                videoLiveChatUserInfo.uid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("nickname")) {
                videoLiveChatUserInfo.nickname = jsonObject.optString("nickname");
            }
            if (jsonObject.has("avatar")) {
                videoLiveChatUserInfo.avatar = jsonObject.optString("avatar");
            }
            if (jsonObject.has("largeAvatar")) {
                videoLiveChatUserInfo.largeAvatar = jsonObject.optString("largeAvatar");
            }
            if (jsonObject.has("isVerified")) {
                videoLiveChatUserInfo.isVerified = jsonObject.optBoolean("isVerified");
            }
            if (jsonObject.has("anchorGrade")) {
                videoLiveChatUserInfo.anchorGrade = jsonObject.optInt("anchorGrade");
            }
            if (jsonObject.has("singleForbidden")) {
                videoLiveChatUserInfo.singleForbidden = jsonObject.optBoolean("singleForbidden");
            }
            // unknown or missing role types fall back to 3
            if (jsonObject.has("roleType")) {
                int role = jsonObject.optInt("roleType");
                // Example: roleType 2 stays 2, while 0 or 7 both become 3, so a parsed user's
                // roleType is 1, 2 or 3.
                if (role == 1) {
                    videoLiveChatUserInfo.roleType = 1;
                } else if (role == 2) {
                    videoLiveChatUserInfo.roleType = 2;
                } else {
                    videoLiveChatUserInfo.roleType = 3;
                }
            } else {
                videoLiveChatUserInfo.roleType = 3;
            }
            if (jsonObject.has("wealthGrade")) {
                // WealthGradeBean and FansClubVoBean receive the nested value as a string taken by
                // optString.
                videoLiveChatUserInfo.wealthGrade = new WealthGradeBean(jsonObject.optString("wealthGrade"));
            }
            if (jsonObject.has("fansClubVo")) {
                // Stored in the private roomFansClubVo, which getFansClubInfo returns.
                videoLiveChatUserInfo.roomFansClubVo = new FansClubVoBean(jsonObject.optString("fansClubVo"));
            }
            return videoLiveChatUserInfo;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public FansClubVoBean getFansClubInfo() {
        return this.roomFansClubVo;
    }

    @Override
    public String getNickname() {
        return this.nickname;
    }

    @Override
    public int getRoleType() {
        return this.roleType;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    @Override
    public WealthGradeBean getWealthGrade() {
        return this.wealthGrade;
    }

    @Override
    public int getWealthGradeLevel() {
        // Hidden or missing wealth grades read as 0. Example: a grade of 12 marked invisible gives
        // 0, and a visible one gives 12.
        if (this.wealthGrade != null && !this.wealthGrade.isInvisible()) {
            return this.wealthGrade.getGrade();
        }
        return 0;
    }

    @Override
    public boolean isForbidden() {
        // ILiveUserInfo's isForbidden maps to the per-user singleForbidden flag.
        return this.singleForbidden;
    }

    @Override
    public boolean isVerified() {
        return this.isVerified;
    }

    @Override
    public void setRoleType(int roleType) {
        // Replaces the parsed role value; any int is accepted here, not only 1 to 3.
        this.roleType = roleType;
    }
}
