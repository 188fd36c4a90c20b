/*
 * Parses a gift ranking response into a list of ranked items plus summary fields. parseJson is the
 * only way to build an instance. It needs ret to be present and equal to 0 and data to be an
 * object. It then appends the rankItems entries and after them the rankList entries to the same
 * list, and copies whichever optional keys are present. Any value not found keeps its Java
 * default, or null for the object fields.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播礼物排行
 */
public class GalvoVioList extends ArrayList<GalvoVioItem> {

    public static final int DEFAULT_PAGE_ID = 1;
    public static final int DEFAULT_PAGE_SIZE = 50;

    //我的排名
    public GalvoVioItem myRankInfo;

    //主播排名信息
    public GalvoVioItem anchorRankInfo;

    //头榜还有多久
    public long remainingMilliSecs;

    //头榜剩余时间 单位秒
    public long remainingSecs;

    //收礼奖励
    public String rewardWords;

    /**
     * Stays null when the response has no incomeInfo key.
     */
    @Nullable
    public IncomeInfo incomeInfo;

    //主播是否有粉丝团
    public boolean hasFansClub;

    //粉丝头衔与礼物榜联动
    public long clubIconId;

    /**
     * Private, so every instance comes from parseJson.
     */
    private GalvoVioList() {
    }

    @Nullable
    public static GalvoVioList parseJson(String json) {
        // A null or empty string returns null without any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        GalvoVioList galvoVioItems = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both checks are needed: a missing ret fails the has test, so the method returns null
            // instead of treating the absence as 0.
            if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    // The list is created only here, so a response with ret 0 but a non-object
                    // data value still returns null.
                    galvoVioItems = new GalvoVioList();

                    // When both arrays are present the list holds every rankItems entry first,
                    // then every rankList entry, in array order.
                    JSONArray rankItems = dataJson.optJSONArray("rankItems");
                    if (rankItems != null) {
                        for (int i = 0, count = rankItems.length(); i < count; i++) {
                            // optString turns a non-string element into its JSON text, and
                            // GalvoVioItem parses that text.
                            String itemJson = rankItems.optString(i);
                            galvoVioItems.add(new GalvoVioItem(itemJson));
                        }
                    }

                    JSONArray rankList = dataJson.optJSONArray("rankList");
                    if (rankList != null) {
                        for (int i = 0, count = rankList.length(); i < count; i++) {
                            String itemJson = rankList.optString(i);
                            galvoVioItems.add(new GalvoVioItem(itemJson));
                        }
                    }
                    //我的排名
                    if (dataJson.has("rank")) {
                        // myRankInfo stays null when the key is absent.
                        galvoVioItems.myRankInfo = new GalvoVioItem(dataJson.optString("rank"));
                    }

                    if (dataJson.has("rewardWords")) {
                        galvoVioItems.rewardWords = dataJson.optString("rewardWords");
                    }

                    if (dataJson.has("anchorRank")) {
                        galvoVioItems.anchorRankInfo = new GalvoVioItem(dataJson.optString("anchorRank"));
                    }

                    if (dataJson.has("remainingMilliSecs")) {
                        galvoVioItems.remainingMilliSecs = dataJson.optLong("remainingMilliSecs");
                        // Integer division truncates: 12345 ms gives 12 s.
                        galvoVioItems.remainingSecs = galvoVioItems.remainingMilliSecs / 1000;
                    }

                    if (dataJson.has("hasFansClub")) {
                        galvoVioItems.hasFansClub = dataJson.optBoolean("hasFansClub");
                    }

                    if (dataJson.has("clubIconId")) {
                        galvoVioItems.clubIconId = dataJson.optLong("clubIconId");
                    }

                    if (dataJson.has("incomeInfo")) {
                        // IncomeInfo catches its own parse errors, so a malformed value yields an
                        // IncomeInfo with zero counts rather than null.
                        galvoVioItems.incomeInfo = new IncomeInfo(dataJson.optString("incomeInfo"));
                    }
                }
            }
        } catch (Exception e) {
            // Malformed top-level JSON ends here with null. A failure after the list was created
            // returns the list as filled so far.
            e.printStackTrace();
        }

        return galvoVioItems;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the summary fields and the size, not the items themselves.
        return "GalvoVioList{"
                + "myRankInfo=" + myRankInfo
                + ", anchorRankInfo=" + anchorRankInfo
                + ", rewardWords='" + rewardWords + '\''
                + ", remainingMilliSecs=" + remainingMilliSecs
                + ", remainingSecs=" + remainingSecs
                + ",size = " + size()
                + '}';
    }

    public static class IncomeInfo {
        private long liveIncomeNum;
        private int liveIncomePeople;

        /**
         * Missing keys read as 0, and a parse failure leaves both counts at 0.
         */
        public IncomeInfo(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                setLiveIncomeNum(jsonObject.optLong("liveIncomeNum"));
                setLiveIncomePeople(jsonObject.optInt("liveIncomePeople"));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        public long getLiveIncomeNum() {
            return liveIncomeNum;
        }

        public int getLiveIncomePeople() {
            return liveIncomePeople;
        }

        public void setLiveIncomeNum(long liveIncomeNum) {
            this.liveIncomeNum = liveIncomeNum;
        }

        public void setLiveIncomePeople(int liveIncomePeople) {
            this.liveIncomePeople = liveIncomePeople;
        }
    }
}
