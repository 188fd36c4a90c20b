/*
 * Parses a response envelope into a list of parent categories. The envelope is accepted only when
 * ret is 0 and a data key exists. Each element of the data array is then handed, in order, to
 * LiveParentCategoryInfo.parseJson, and the resulting list is stored on the instance for the
 * getter.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveParentCategoryList {

    private List<LiveParentCategoryInfo> mParentCategoryInfoList;

    public static LiveParentCategoryList parseJson(String jsonString){
        if(TextUtils.isEmpty(jsonString)){
            return null;
        }

        LiveParentCategoryList parentCategoryList = new LiveParentCategoryList();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing ret, a nonzero ret or a missing data key returns null. Malformed JSON
            // instead reaches the catch and returns an instance whose list is still null.
            if(!jsonObject.has("ret") || jsonObject.optInt("ret") != 0 || !jsonObject.has("data")){
                return null;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if(jsonArray == null){
                return parentCategoryList;
            }
            List<LiveParentCategoryInfo> parentCategoryInfoList = new ArrayList<>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // An element whose text is empty parses to null and is still added, so list
                // positions match array positions.
                String s = jsonArray.getString(i);
                LiveParentCategoryInfo parentCategoryInfo = LiveParentCategoryInfo.parseJson(s);
                parentCategoryInfoList.add(parentCategoryInfo);
            }
            parentCategoryList.setParentCategoryInfoList(parentCategoryInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parentCategoryList;
    }

    public List<LiveParentCategoryInfo> getParentCategoryInfoList() {
        return mParentCategoryInfoList;
    }

    public LiveParentCategoryList setParentCategoryInfoList(List<LiveParentCategoryInfo> parentCategoryInfoList) {
        mParentCategoryInfoList = parentCategoryInfoList;
        return this;
    }
}
