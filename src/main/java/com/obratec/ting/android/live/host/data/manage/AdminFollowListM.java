/*
 * Parses a JSON array of followed anchors into AdminAnchor items, passing each element to
 * AdminAnchor's own constructor as text. AdminAnchor extends Anchor but keeps its own nickname,
 * uid, avatar and verify fields, and it overrides the base getters to return them.
 */
package com.obratec.ting.android.live.host.data.manage;

import androidx.annotation.Keep;

import com.obratec.ting.android.host.model.anchor.Anchor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AdminFollowListM {
    List<AdminAnchor> list;

    /**
     * The list stays null when the array is empty or the text is not a JSON array, so callers of
     * getList must handle null. An element that is not an object still adds an AdminAnchor with
     * default fields, because that constructor catches its own parse error.
     */
    public AdminFollowListM(String mainJson) {
        try {
            JSONArray array = new JSONArray(mainJson);
            if (array.length() > 0) {
                list = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    AdminAnchor adminAnchor = new AdminAnchor(array.optString(i));
                    list.add(adminAnchor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AdminAnchor> getList() {
        return list;
    }

    public void setList(List<AdminAnchor> list) {
        this.list = list;
    }

    @Keep
    public static class AdminAnchor extends Anchor {
        public boolean isVerify;
        //主播昵称
        public String nickname;
        //主播ID
        public long uid;
        //主播头像
        public String avatar;
        //是否已经是主播的管理员，
        public boolean targetIsAdmin;

        public boolean isTargetIsAdmin() {
            return targetIsAdmin;
        }

        public void setTargetIsAdmin(boolean targetIsAdmin) {
            this.targetIsAdmin = targetIsAdmin;
        }

        public void setVerify(boolean verify) {
            isVerify = verify;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public long getUid() {
            return uid;
        }

        @Override
        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Also passes the avatar to the base class through setMiddleLogo; getMiddleLogo here
         * returns the local field.
         */
        public void setAvatar(String avatar) {
            setMiddleLogo(avatar);
            this.avatar = avatar;
        }

        @Override
        public String getMiddleLogo() {
            return avatar;
        }

        @Override
        public String getNickName() {
            return nickname;
        }

        @Override
        public boolean isVerified() {
            return isVerify;
        }

        /**
         * Missing keys give false, an empty string or 0 through the opt defaults. anchorGrade and
         * verifyType go to the base class setters. Invalid JSON is printed and leaves every field
         * at its default.
         */
        public AdminAnchor(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                setTargetIsAdmin(jsonObject.optBoolean("targetIsAdmin"));
                setAvatar(jsonObject.optString("avatar"));
                setNickname(jsonObject.optString("nickname"));
                setVerify(jsonObject.optBoolean("isVerify"));
                setUid(jsonObject.optLong("uid"));

                setAnchorGrade(jsonObject.optInt("anchorGrade"));

                setVerifyType(jsonObject.optInt("verifyType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
