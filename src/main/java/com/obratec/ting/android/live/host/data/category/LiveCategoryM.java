/*
 * Parses one category from JSON text into a public id, a name and a list of SonCategory children
 * read from the sonCategories array. Parse errors are caught and logged, so construction does not
 * throw on bad text.
 */
package com.obratec.ting.android.live.host.data.category;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryM {
    public int id;
    public String name;
    public List<SonCategory> sonCategoryList;
    /**
     * Not filled by parsing; it stays false until set directly, as does SonCategory.isEnable.
     */
    public boolean isEnable;

    /**
     * Null or empty input skips parsing, which leaves sonCategoryList null rather than empty.
     */
    public LiveCategoryM(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                id = jsonObject.optInt("id");
                name = jsonObject.optString("name");
                JSONArray sonCategoryArray = jsonObject.optJSONArray("sonCategories");

                // The list is created before the loop, so a category without sonCategories still
                // gets an empty list.
                sonCategoryList = new ArrayList<>();
                int size = sonCategoryArray != null ? sonCategoryArray.length() : 0;
                for (int i = 0; i < size; i++) {
                    SonCategory sonCategory = new SonCategory();
                    // getJSONObject throws if an element is not an object; the catch then ends the
                    // loop, and only the children added before that element stay in the list.
                    JSONObject sonCategoryObject = sonCategoryArray.getJSONObject(i);
                    sonCategory.id = sonCategoryObject.optInt("id");
                    sonCategory.name = sonCategoryObject.optString("name");
                    sonCategoryList.add(sonCategory);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class SonCategory {
        public int id;
        public String name;
        public boolean isEnable;

        @Override
        public String toString() {
            return "SonCategory{" + "id=" + id + ", name='" + name + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        return "LiveCategoryM{" + "id=" + id + ", name='" + name + '\'' + ", sonCategoryList=" + sonCategoryList + '}';
    }
}
