/*
 * Models a request to join a group, parsed from JSON by converJsonStrToModel, which returns null
 * if the text does not parse. Only keys that are present are copied, and the rest keep 0, null or
 * false. The parser accepts two spellings for the applicant's id and nickname. isProcessed is
 * never touched by the parser and stays false unless code sets it.
 */
package com.obratec.ting.android.im.dramero.model.group;

import org.json.JSONObject;

public class GroupApplyInfo {
    public static final int APPLY_PROCESSING = 1;//待处理
    public static final int APPLY_APPROVE = 2;//已同意
    public static final int APPLY_REFUSE = 3;//已拒绝
    public long groupId;
    public String groupName;
    public long uid;
    public String nickname;
    public String context;
    public long auditUid;
    public long applyTime;
    public int status;//1待处理 2已同意 3已拒绝
    public boolean isRead;//是否已读
    /**
     * 此属性仅在本地存在
     */
    public boolean isProcessed;

    public static GroupApplyInfo converJsonStrToModel(String jsonStr) {
        try {
            GroupApplyInfo info = new GroupApplyInfo();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("groupId")) {
                info.groupId = jsonObject.optLong("groupId");
            }
            if (jsonObject.has("groupName")) {
                info.groupName = jsonObject.optString("groupName");
            }
            if (jsonObject.has("uid")) {
                info.uid = jsonObject.optLong("uid");
            }
            // "applyUid" is read after "uid", so it wins when both are present. For example
            // {uid:1, applyUid:2} gives uid 2.
            if (jsonObject.has("applyUid")) {
                info.uid = jsonObject.optLong("applyUid");
            }
            if (jsonObject.has("nickname")) {
                info.nickname = jsonObject.optString("nickname");
            }
            // The same precedence holds here: "applyNickname" overwrites "nickname" when both keys
            // exist.
            if (jsonObject.has("applyNickname")) {
                info.nickname = jsonObject.optString("applyNickname");
            }
            if (jsonObject.has("context")) {
                info.context = jsonObject.optString("context");
            }
            if (jsonObject.has("auditUid")) {
                info.auditUid = jsonObject.optLong("auditUid");
            }
            if (jsonObject.has("status")) {
                // Any int is stored as given; nothing limits it to the three APPLY_ values.
                info.status = jsonObject.optInt("status");
            }
            if (jsonObject.has("applyTime")) {
                info.applyTime = jsonObject.optLong("applyTime");
            }
            if (jsonObject.has("isRead")) {
                info.isRead = jsonObject.optBoolean("isRead");
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on malformed text, so callers must check before use.
            return null;
        }
    }
}
