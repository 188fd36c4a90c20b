package com.obratec.ting.android.live.common.lib.avatarcache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarM {
    public long uid;
    public String avatar;

    public AvatarM(long uid, String avatar) {
        this.uid = uid;
        this.avatar = avatar;
    }


    /**
     * Empty or null input leaves uid at 0 and avatar null; malformed JSON is logged and gives the
     * same defaults rather than throwing.
     */
    public AvatarM(String json) {
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt reads the id as an int, so a uid beyond the int range does not survive
                // into the long field.
                uid = jsonObject.optInt("uid");
                avatar = jsonObject.optString("smallLogo");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String toString() {
        return "AvatarM{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
