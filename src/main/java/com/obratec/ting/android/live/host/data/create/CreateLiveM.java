/*
 * Parses a create-live response with org.json into a ret code and a CreateLiveData object; the
 * SerializedName tags let Gson map the same fields by name.
 */
package com.obratec.ting.android.live.host.data.create;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CreateLiveM {
    /**
     * Stays -1 only if the outer text fails to parse; a parsed object that lacks ret gives 0 from
     * optInt.
     */
    @SerializedName("ret")
    public int ret = -1;

    @SerializedName("data")
    public CreateLiveData data;

    public CreateLiveM(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            ret = jsonObject.optInt("ret");
            // The data object is taken as its JSON text and parsed again by CreateLiveData. When
            // data is absent, the empty string fails that parse, so data is still non-null but has
            // default fields.
            String dataStr = jsonObject.optString("data");
            data = new CreateLiveData(dataStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class CreateLiveData {
        @SerializedName("id")
        public long id;

        @SerializedName("roomId")
        public long roomId;

        @SerializedName("chatId")
        public long chatId;

        @SerializedName("shareUrl")
        public String shareUrl;

        @SerializedName("name")
        public String name;

        @SerializedName("coverPath")
        public String coverPath;

        @SerializedName("nickName")
        public String nickName;

        public CreateLiveData(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                id = jsonObject.optLong("id");
                roomId = jsonObject.optLong("roomId");
                chatId = jsonObject.optLong("chatId");
                shareUrl = jsonObject.optString("shareUrl");
                name = jsonObject.optString("name");
                coverPath = jsonObject.optString("coverPath");
                nickName = jsonObject.optString("nickName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return " id= " + id + " roomId=  " + roomId + " chatId= " + chatId + " shareUrl " + shareUrl;
        }
    }

    @Override
    public String toString() {
        // ret and the text of data are joined with no separator, for example "ret = 0 id= 5
        // roomId=  7 ...", or "ret = 0null" when data is null.
        return "ret = " + ret + data;
    }
}
