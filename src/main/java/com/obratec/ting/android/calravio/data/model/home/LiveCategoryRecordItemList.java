/*
 * Parses a category page response into paging fields, a list of parent categories and a list of
 * live rooms. Keys are read straight from the top-level object, with no ret check and no data
 * wrapper.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryRecordItemList {

    public int pageId;//当前返回的页面id
    public int pageSize;//每页个数
    public boolean isLastPage;//是否最后一页
    public List<LiveParentCategoryInfo> mParentCategoryInfos;
    public List<LiveRecordItemInfo> mLiveRecordItemInfoLists;

    /**
     * Returns null for a null or empty string and an object otherwise. A JSONException, for
     * example from text that is not a JSON object, is printed and the fields parsed so far are
     * kept.
     */
    public static LiveCategoryRecordItemList parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
        } else {
            return null;
        }

        LiveCategoryRecordItemList categoryRecordItemInfo = new LiveCategoryRecordItemList();
        try {
            JSONObject object = new JSONObject(json);

            if (object.has("pageId")) {
                categoryRecordItemInfo.pageId = object.optInt("pageId");
            }
            if (object.has("pageSize")) {
                categoryRecordItemInfo.pageSize = object.optInt("pageSize");
            }
            if (object.has("lastPage")) {
                categoryRecordItemInfo.isLastPage = object.optBoolean("lastPage");
            }


            // Each entry is passed as its JSON text to LiveParentCategoryInfo.parseJson in array
            // order. When the key is absent the field stays null, so getCategories can return
            // null.
            if (object.has("categories")) {
                //通过生成JsonArray对象
                JSONArray subRecordItemInfoListJson = object.optJSONArray("categories");
                List<LiveParentCategoryInfo> subRecordItemInfoList = new ArrayList<>(subRecordItemInfoListJson.length());
                int size = subRecordItemInfoListJson.length();
                for (int i = 0; i < size; i++) {//遍历JSONArray
                    LiveParentCategoryInfo subRecordItemInfo = LiveParentCategoryInfo.parseJson(subRecordItemInfoListJson.getString(i));
                    subRecordItemInfoList.add(subRecordItemInfo);
                }
                categoryRecordItemInfo.mParentCategoryInfos = subRecordItemInfoList;
            }


            // Rooms here get no type id, name or request id, and the field stays null when the key
            // is absent, so getLiveList can return null.
            if (object.has("liveBaseVos")) {
                JSONArray subRecordItemInfoListJson = object.optJSONArray("liveBaseVos");
                List<LiveRecordItemInfo> subRecordItemInfoList = new ArrayList<>(subRecordItemInfoListJson.length());
                int size = subRecordItemInfoListJson.length();
                for (int i = 0; i < size; i++) {//遍历JSONArray
                    LiveRecordItemInfo jsonCategory = new LiveRecordItemInfo(subRecordItemInfoListJson.getString(i));
                    subRecordItemInfoList.add(jsonCategory);
                }
                categoryRecordItemInfo.mLiveRecordItemInfoLists = subRecordItemInfoList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryRecordItemInfo;
    }

    public List<LiveParentCategoryInfo> getCategories() {
        return mParentCategoryInfos;
    }

    public List<LiveRecordItemInfo> getLiveList() {
        return mLiveRecordItemInfoLists;
    }
}
