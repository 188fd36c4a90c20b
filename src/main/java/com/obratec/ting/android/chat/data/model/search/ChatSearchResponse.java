/*
 * Holds one page of chat-search results: hit counts, paging position, query strings and the
 * matched documents typed as T. Instances come either from Gson, through the SerializedName keys,
 * or from parse, which reads the same keys by hand with org.json and builds each document through
 * ListModeBase.createInstance. parse returns null rather than an empty object when the input is
 * empty or not valid JSON, so callers must check for null.
 */
package com.obratec.ting.android.chat.data.model.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.host.model.base.ListModeBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the document type; parse fills list with T values built from the docs array.
 */
public class ChatSearchResponse<T> {
    @SerializedName("numFound")
    private int numFound;//历史可搜索消息数目
    @SerializedName("totalPage")
    private int totalPage;//总页数
    @SerializedName("start")
    private int start;//分页开始位置
    @SerializedName("isNoCopyRightForAlbum")
    private boolean isNoCopyRightForAlbum;
    @SerializedName("showNumFound")
    private int showNumFound;
    /**
     * After parse this stays null when docs is missing or empty, so getList can return null.
     */
    @SerializedName("docs")
    private List<T> list;//消息列表
    @SerializedName("q")
    private String q;
    @SerializedName("sq")
    private String sq;//最终进行搜索的查询词
    /**
     * parse does not read this key, so on that path it stays 0; it is set only through Gson or the
     * setter.
     */
    @SerializedName("spellcheckerNumFound")
    private long spellcheckerNumFound;

    public ChatSearchResponse() {
    }

    public int getNumFound() {
        return numFound;
    }

    public void setNumFound(int numFound) {
        this.numFound = numFound;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isNoCopyRightForAlbum() {
        return isNoCopyRightForAlbum;
    }

    public void setNoCopyRightForAlbum(boolean noCopyRightForAlbum) {
        isNoCopyRightForAlbum = noCopyRightForAlbum;
    }

    public int getShowNumFound() {
        return showNumFound;
    }

    public void setShowNumFound(int numFound) {
        this.showNumFound = numFound;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public long getSpellcheckerNumFound() {
        return spellcheckerNumFound;
    }

    public void setSpellcheckerNumFound(long spellcheckerNumFound) {
        this.spellcheckerNumFound = spellcheckerNumFound;
    }

    /**
     * Returns null for null, empty or malformed JSON; the JSONException is only printed. Absent
     * keys keep their defaults of 0, false or null. optInt also gives 0 when a present value is
     * not a number, so "numFound":"abc" sets 0.
     */
    public static <T> ChatSearchResponse<T> parse(String json, Class<T> clazz) {
        JSONObject rootObj = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                rootObj = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatSearchResponse<T> model = null;
        if (rootObj != null) {
            model = new ChatSearchResponse<>();
            if (rootObj.has("numFound")) {
                model.setNumFound(rootObj.optInt("numFound"));
            }
            if (rootObj.has("totalPage")) {
                model.setTotalPage(rootObj.optInt("totalPage"));
            }
            if (rootObj.has("start")) {
                model.setStart(rootObj.optInt("start"));
            }
            if (rootObj.has("isNoCopyRightForAlbum")) {
                model.setNoCopyRightForAlbum(rootObj.optBoolean("isNoCopyRightForAlbum"));
            }
            if (rootObj.has("showNumFound")) {
                model.setShowNumFound(rootObj.optInt("showNumFound"));
            }
            if (rootObj.has("q")) {
                model.setQ(rootObj.optString("q"));
            }
            if (rootObj.has("sq")) {
                model.setSq(rootObj.optString("sq"));
            }
            // Each docs element goes to createInstance as a string, so an object element arrives
            // as its JSON text. An element that throws is printed and dropped, so with three docs
            // where the second fails, the list holds two items.
            List<T> list = new ArrayList<>();
            JSONArray jsonArrayResult = rootObj.optJSONArray("docs");
            if (jsonArrayResult != null && jsonArrayResult.length() > 0) {
                for (int i = 0; i < jsonArrayResult.length(); i++) {
                    try {
                        list.add(ListModeBase.createInstance(clazz,
                                jsonArrayResult.optString(i), true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Assigned only when docs had at least one element, even if every element failed
                // and the list is empty.
                model.setList(list);
            }
        }
        return model;
    }
}
