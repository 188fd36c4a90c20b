/*
 * Holds the server's record of a created live session, parsed from JSON text by copying each known
 * key into a field of matching type. Most fields are public and mutable; the three photo-related
 * ones are private and can only be read through getters. The no-argument constructor gives an
 * empty instance to be filled in by hand.
 */
package com.obratec.ting.android.live.host.data.create;

import org.json.JSONObject;

public class CreateLiveResponse {
    public long id;
    public long roomId;
    public long chatId;
    public String name;
    public String coverPath;
    public long startAt;
    public long endAt;
    public int categoryId;
    public String categoryName;
    public String description;
    public int status;
    public long uid;
    public String nickName;
    public boolean notifyFans;
    public String parentCategoryName;
    public int mediaType;
    public int parentCategoryId;
    public boolean existLivingFlag;
    /**
     * These three have no setters, so only the JSON constructor can give them non-default values.
     */
    private boolean photoWithTrafficCardExpired;
    private String photoWithTrafficCardPrompts;
    private String photoHomeH5Url;
    public boolean withGoods;

    public String getPhotoHomeH5Url() {
        return photoHomeH5Url;
    }

    public String getPhotoWithTrafficCardPrompts() {
        return photoWithTrafficCardPrompts;
    }

    public boolean isPhotoWithTrafficCardExpired() {
        return photoWithTrafficCardExpired;
    }

    /**
     * Each key is copied only when has reports it present, so an absent key leaves the Java
     * default of 0, false or null.
     */
    public CreateLiveResponse(String json) {
        try {
            // Invalid text throws here and is caught below, so the instance keeps every default
            // instead of failing to construct.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("id")) {
                id = jsonObject.optLong("id");
            }
            if (jsonObject.has("roomId")) {
                roomId = jsonObject.optLong("roomId");
            }
            if (jsonObject.has("chatId")) {
                chatId = jsonObject.optLong("chatId");
            }
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name");
            }
            if (jsonObject.has("coverPath")) {
                coverPath = jsonObject.optString("coverPath");
            }
            if (jsonObject.has("startAt")) {
                // startAt and endAt are copied as raw longs with no conversion.
                startAt = jsonObject.optLong("startAt");
            }
            if (jsonObject.has("endAt")) {
                endAt = jsonObject.optLong("endAt");
            }
            if (jsonObject.has("categoryId")) {
                // categoryId and parentCategoryId are read as int, while id, roomId, chatId and
                // uid are read as long.
                categoryId = jsonObject.optInt("categoryId");
            }
            if (jsonObject.has("categoryName")) {
                categoryName = jsonObject.optString("categoryName");
            }
            if (jsonObject.has("description")) {
                description = jsonObject.optString("description");
            }
            if (jsonObject.has("status")) {
                status = jsonObject.optInt("status");
            }
            if (jsonObject.has("uid")) {
                uid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("nickName")) {
                nickName = jsonObject.optString("nickName");
            }
            if (jsonObject.has("notifyFans")) {
                // optBoolean also accepts the strings true and false; other values give false.
                notifyFans = jsonObject.optBoolean("notifyFans");
            }
            if (jsonObject.has("withGoods")) {
                withGoods = jsonObject.optBoolean("withGoods");
            }
            if (jsonObject.has("parentCategoryName")) {
                parentCategoryName = jsonObject.optString("parentCategoryName");
            }
            if (jsonObject.has("mediaType")) {
                mediaType = jsonObject.optInt("mediaType");
            }
            if (jsonObject.has("parentCategoryId")) {
                parentCategoryId = jsonObject.optInt("parentCategoryId");
            }
            if (jsonObject.has("existLivingFlag")) {
                existLivingFlag = jsonObject.optBoolean("existLivingFlag");
            }
            if (jsonObject.has("photoWithTrafficCardExpired")) {
                photoWithTrafficCardExpired = jsonObject.optBoolean("photoWithTrafficCardExpired");
            }
            if (jsonObject.has("photoWithTrafficCardPrompts")) {
                photoWithTrafficCardPrompts = jsonObject.optString("photoWithTrafficCardPrompts");
            }
            if (jsonObject.has("photoHomeH5Url")) {
                photoHomeH5Url = jsonObject.optString("photoHomeH5Url");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default, including the private photo fields, which then cannot be
     * changed.
     */
    public CreateLiveResponse() {
    }
}
