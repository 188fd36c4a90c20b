/*
 * Reads a group id and a status number from JSON. converJsonStrToModel returns null when the text
 * is not a JSON object, and a missing key yields 0.
 */
package com.obratec.ting.android.im.dramero.model.group;

import org.json.JSONObject;

public class GroupMemberRelModel {
    public long groupId;
    public int status;

    public static GroupMemberRelModel converJsonStrToModel(String jsonStr) {
        GroupMemberRelModel model;
        try {
            model = new GroupMemberRelModel();
            JSONObject jsonObject = new JSONObject(jsonStr);
            model.groupId = jsonObject.optLong("groupId");
            model.status = jsonObject.optInt("status");
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only through the catch above.
        return null;
    }
}
