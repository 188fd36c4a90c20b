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
                // optLong reads the id as a long, so a uid beyond the int range survives
                // into the long field.
                uid = jsonObject.optLong("uid");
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
