package com.obratec.ting.android.host.model.base;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a server list: the items under the given key, parsed one by one into the item
 * class, and the paging values (total count, page size, max page id, more pages, filtered users)
 * from the same JSON object.
 */
public class ListModeBase<T> {

    private static final Gson GSON = new Gson();

    private int totalCount;
    private int pageSize;
    private int maxPageId;
    private boolean hasMore;
    private boolean hasFilteredUser;
    private List<T> list;

    public ListModeBase(String json, Class<T> clazz, String listKey) throws JSONException {
        JSONObject root = new JSONObject(json);
        totalCount = root.optInt("totalCount");
        pageSize = root.optInt("pageSize");
        maxPageId = root.optInt("maxPageId");
        hasMore = root.optBoolean("hasMore");
        hasFilteredUser = root.optBoolean("hasFilteredUser");
        JSONArray array = root.optJSONArray(listKey);
        if (array != null) {
            list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                T item = createInstance(clazz, array.optString(i), true);
                if (item != null) {
                    list.add(item);
                }
            }
        }
    }

    /**
     * Parses one item. With skipEmpty an empty text gives null instead of an item made from "{}".
     */
    public static <T> T createInstance(Class<T> clazz, String json, boolean skipEmpty) {
        if (skipEmpty && (json == null || json.isEmpty())) {
            return null;
        }
        return GSON.fromJson(json == null || json.isEmpty() ? "{}" : json, clazz);
    }

    /**
     * Takes the paging values of a newer page; the items stay as they are.
     */
    public void updateListModeBaseParams(ListModeBase<T> other) {
        if (other == null) {
            return;
        }
        totalCount = other.totalCount;
        pageSize = other.pageSize;
        maxPageId = other.maxPageId;
        hasMore = other.hasMore;
        hasFilteredUser = other.hasFilteredUser;
    }

    public List<T> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMaxPageId() {
        return maxPageId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isHasFilteredUser() {
        return hasFilteredUser;
    }
}
