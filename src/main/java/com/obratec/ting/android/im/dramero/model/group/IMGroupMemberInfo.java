/*
 * Builds group member models from four sources: JSON whose group id is passed in, JSON that
 * carries its own "groupId", the member list of GroupMemberUpdateInfoRsp, and either list of
 * GroupMemberChangeInfo. The two JSON parsers copy only the keys present and return null when the
 * text does not parse. The two list converters map each entry one to one, keep order, and turn
 * role numbers into MemberRole through MemberRole.fromValue.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.ArrayList;
import java.util.List;

import group.MemberRole;

import org.json.JSONObject;

public class IMGroupMemberInfo {
    public long mGroupId;
    public long mMemberUid;
    /**
     * Null when a parsed JSON has no "roleType" key.
     */
    public MemberRole mRoleType;
    public String mNickName;

    public static IMGroupMemberInfo converJsonStrToModel(String jsonStr, long groupId) {
        try {
            IMGroupMemberInfo memberInfo = new IMGroupMemberInfo();
            memberInfo.mGroupId = groupId;
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("uid")) {
                memberInfo.mMemberUid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("nickname")) {
                memberInfo.mNickName = jsonObject.optString("nickname");
            }
            if (jsonObject.has("roleType")) {
                // A "roleType" that is not a number falls back to COMM's value.
                int type = jsonObject.optInt("roleType", MemberRole.COMM.getValue());
                memberInfo.mRoleType = MemberRole.fromValue(type);
            }
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as converJsonStrToModel except that the group id is read from the "groupId" key, so it
     * stays 0 when that key is absent.
     */
    public static IMGroupMemberInfo converJsonStrToModel2(String jsonStr) {
        try {
            IMGroupMemberInfo memberInfo = new IMGroupMemberInfo();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("groupId")) {
                memberInfo.mGroupId = jsonObject.optLong("groupId");
            }
            if (jsonObject.has("uid")) {
                memberInfo.mMemberUid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("nickname")) {
                memberInfo.mNickName = jsonObject.optString("nickname");
            }
            if (jsonObject.has("roleType")) {
                int type = jsonObject.optInt("roleType", MemberRole.COMM.getValue());
                memberInfo.mRoleType = MemberRole.fromValue(type);
            }
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<IMGroupMemberInfo> convertGroupMemberInfoToModel(long groupId,
                                                                        List<GroupMemberUpdateInfoRsp.GroupMemberInfo> infoList) {
        // infoList must not be null, because a null list throws here and nothing catches it. An
        // empty list gives an empty result.
        List<IMGroupMemberInfo> infoModelList = new ArrayList<>(infoList.size());
        for (GroupMemberUpdateInfoRsp.GroupMemberInfo info : infoList) {
            IMGroupMemberInfo memberInfo = new IMGroupMemberInfo();
            // Every entry gets the passed group id, since GroupMemberInfo carries none of its own.
            memberInfo.mGroupId = groupId;
            memberInfo.mMemberUid = info.uid;
            memberInfo.mRoleType = MemberRole.fromValue(info.roleType);
            memberInfo.mNickName = info.nickname;
            infoModelList.add(memberInfo);
        }
        return infoModelList;
    }

    public static List<IMGroupMemberInfo> convertMemberChangeInfoToModel(
            boolean isCoverArray, List<GroupMemberChangeInfo.SingleMemberInfo> infoList) {
        List<IMGroupMemberInfo> infoModelList = new ArrayList<>(infoList.size());
        for (GroupMemberChangeInfo.SingleMemberInfo info : infoList) {
            IMGroupMemberInfo memberInfo = new IMGroupMemberInfo();
            // Each entry keeps its own groupId, and disturb, forbidType and duration are not
            // copied into the model.
            memberInfo.mGroupId = info.groupId;
            memberInfo.mMemberUid = info.uid;
            memberInfo.mRoleType = MemberRole.fromValue(info.roleType);
            memberInfo.mNickName = info.nickname;
            infoModelList.add(memberInfo);
        }
        return infoModelList;
    }
}
