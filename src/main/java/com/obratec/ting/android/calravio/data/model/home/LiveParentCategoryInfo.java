/*
 * Builds a parent category record from a JSON object string. Each key is copied only when it is
 * present, so absent keys leave the Java defaults (0, null or false) in place. The four icon
 * fields hold the normal and selected variants for the light and dark themes. An id-and-name
 * constructor is also offered for building entries directly in code.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveParentCategoryInfo {
    public int id;
    public String name;
    public int position;
    public int status;
    public String normalIcon;
    public String selectIcon;
    public String darkModeNormalIcon;
    public String darkModeSelectIcon;
    public boolean selected;

    /**
     * Returns null only for null or empty input. Malformed JSON is logged and still yields an
     * instance with every field at its default, not null.
     */
    public static LiveParentCategoryInfo parseJson(String jsonString){
        if(TextUtils.isEmpty(jsonString)){
            return null;
        }
        LiveParentCategoryInfo parentCategoryInfo = new LiveParentCategoryInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject.has("id")){
                parentCategoryInfo.id = jsonObject.optInt("id");
            }
            if(jsonObject.has("name")){
                parentCategoryInfo.name = jsonObject.optString("name");
            }
            if(jsonObject.has("position")){
                parentCategoryInfo.position = jsonObject.optInt("position");
            }
            if(jsonObject.has("status")){
                parentCategoryInfo.status = jsonObject.optInt("status");
            }
            // firstIcon maps to the normal icon and secondIcon to the selected icon; the two dark
            // keys follow the same pairing.
            if(jsonObject.has("firstIcon")){
                parentCategoryInfo.normalIcon = jsonObject.optString("firstIcon");
            }
            if(jsonObject.has("secondIcon")){
                parentCategoryInfo.selectIcon = jsonObject.optString("secondIcon");
            }
            if(jsonObject.has("darkFirstIcon")){
                parentCategoryInfo.darkModeNormalIcon = jsonObject.optString("darkFirstIcon");
            }
            if(jsonObject.has("darkSecondIcon")){
                parentCategoryInfo.darkModeSelectIcon = jsonObject.optString("darkSecondIcon");
            }
            if(jsonObject.has("selected")){
                parentCategoryInfo.selected = jsonObject.optBoolean("selected");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parentCategoryInfo;
    }


    public LiveParentCategoryInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public LiveParentCategoryInfo() {
    }
}
