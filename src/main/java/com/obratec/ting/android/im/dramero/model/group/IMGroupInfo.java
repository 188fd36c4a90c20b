/*
 * Parses a group record from JSON into a public-field model. converJsonStrToModel returns null for
 * text that does not parse and for a missing or non-positive id. The owner comes from "uid", the
 * type from "type" and the member info version from "time". mGroupStatus and mDeleteRecordMsgId
 * are never set by the parser.
 */
package com.obratec.ting.android.im.dramero.model.group;

import group.GroupStatus;
import group.GroupType;

import org.json.JSONObject;

public class IMGroupInfo {
    public long mGroupId;
    public long mGroupOwnerId;
    public GroupStatus mGroupStatus;
    public GroupType mGroupType;
    public long mMemberInfoVersion;
    public long mDeleteRecordMsgId;

    public static IMGroupInfo converJsonStrToModel(String jsonStr) {
        try {
            IMGroupInfo info = new IMGroupInfo();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("id")) {
                info.mGroupId = jsonObject.optLong("id");
            }
            // A missing "id" leaves 0, so {uid:5} returns null, and so does id -3.
            if (info.mGroupId <= 0) {
                return null;
            }
            if (jsonObject.has("uid")) {
                info.mGroupOwnerId = jsonObject.optLong("uid");
            }
            if (jsonObject.has("type")) {
                // A "type" that is not a number falls back to the discussion type's value before
                // it is mapped.
                int type = jsonObject.optInt("type", GroupType.GROUP_TYPE_DISCUSSION.getValue());
                GroupType groupType = GroupType.fromValue(type);
                info.mGroupType = groupType;
            }
            if (jsonObject.has("time")) {
                info.mMemberInfoVersion = jsonObject.optLong("time");
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
