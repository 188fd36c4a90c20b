/*
 * Parses a JSON response text into a list of LiveCategoryM entries taken from its data array, with
 * each entry parsed again from its own JSON string.
 */
package com.obratec.ting.android.live.host.data.category;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryListM {
    List<LiveCategoryM> categoryList;

    /**
     * Empty or null input, a missing data key or invalid JSON all leave categoryList null, so
     * callers must check getCategoryList for null.
     */
    public LiveCategoryListM(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                    categoryList = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        // optString turns each array element into text, which LiveCategoryM then
                        // parses again.
                        categoryList.add(new LiveCategoryM(jsonArray.optString(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<LiveCategoryM> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<LiveCategoryM> categoryList) {
        this.categoryList = categoryList;
    }
}
