/*
 * Parses a red packet grab or confirm response into public fields. The constructor reads the ret
 * and msg envelope. Only when ret is 0 and data is an object does it fill the sender, counts,
 * amounts and the list of grab records. getOverallInfo formats the counts as one display line, and
 * toString dumps most fields.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RedPackModel {
    public long mId;
    public long senderUid;
    public long myRootMoney;
    public long giftId;
    public int totalNum;//总共
    public int rootedNum;//拆的人数
    public int totalAcquiredAmount;//拆了多少
    public int totalAmount;//总共多少钱
    public int ret;
    public int code;
    public String senderNick;
    public String senderAvatar;
    public String iconUrl;
    public String desc;
    public String msg;
    public List<RedPackUserInfo> mUserList;

    public String getOverallInfo() {
        // For example rootedNum 3, totalNum 10, totalAcquiredAmount 50 and totalAmount 200 give
        // "已领取3/10个，共50/200钻石".
        return "已领取" + rootedNum + "/" + totalNum + "个，共" + totalAcquiredAmount + "/" + totalAmount + "钻石";
    }

    public RedPackModel(String json) {
        JSONObject header = null;
        // Unparseable text is only printed; every field then keeps its Java default, so ret reads
        // 0 and mUserList stays null.
        try {
            header = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (header != null) {
            ret = header.optInt("ret");
            msg = header.optString("msg");
            // A non-zero ret keeps only ret and msg; msg is "" when absent, because optString
            // defaults to empty.
            if (ret == 0) {
                JSONObject data = header.optJSONObject("data");
                if (data != null) {
                    code = data.optInt("code");
                    senderUid = data.optLong("uid");
                    senderNick = data.optString("nickname");
                    senderAvatar = data.optString("avatar");
                    iconUrl = data.optString("iconUrl");
                    desc = data.optString("desc");
                    rootedNum = data.optInt("acquiredCount");
                    totalAcquiredAmount = data.optInt("totalAcquiredAmount");
                    totalAmount = data.optInt("totalAmount");
                    totalNum = data.optInt("count");
                    myRootMoney = data.optLong("loot");
                    giftId = data.optLong("giftId");//缺省时为 0
                    JSONArray array = data.optJSONArray("records");
                    // A missing or non-array records value gives size 0, so mUserList becomes an
                    // empty list rather than null.
                    int size = array != null ? array.length() : 0;
                    mUserList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject userJson = array.optJSONObject(i);
                        mUserList.add(new RedPackUserInfo(userJson));
                    }
                }
            }

        }
    }

    /**
     * One grab record: the amount taken, with the grabber's uid, avatar and nickname.
     */
    public static class RedPackUserInfo {
        public long money;//领取数量
        public long uid;
        public String avatar;
        public String nick;

        /**
         * Missing keys read as 0 or "", following the org.json opt defaults.
         */
        public RedPackUserInfo(JSONObject obj) {
            money = obj.optLong("loot");
            uid = obj.optLong("uid");
            avatar = obj.optString("avatar");
            nick = obj.optString("nickname");
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "RedPackModel{" +
                "mId=" + mId +
                ", rootedNum=" + rootedNum +
                ", totalNum=" + totalNum +
                ", myRootMoney=" + myRootMoney +
                ", senderUid=" + senderUid +
                ", senderNick='" + senderNick + '\'' +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", userList=" + mUserList +
                ", ret=" + ret +
                ", msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
