package com.obratec.ting.android.live.common.lib.avatarcache;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The avatars that the avatar-by-uids request returns, one {@link AvatarM} per user.
 */
public class ChatUserAvatarList extends ArrayList<AvatarM> {

    /**
     * Reads the response body: either the array of users itself or an object holding it under
     * "data". Empty input gives an empty list; malformed JSON throws.
     */
    public static ChatUserAvatarList parseList(String json) throws JSONException {
        ChatUserAvatarList list = new ChatUserAvatarList();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        String trimmed = json.trim();
        JSONArray array = trimmed.startsWith("[")
                ? new JSONArray(trimmed)
                : new JSONObject(trimmed).optJSONArray("data");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new AvatarM(item.toString()));
            }
        }
        return list;
    }
}
