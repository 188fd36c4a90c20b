/*
 * Turns a gift-panel tab JSON string into lists of panel items. parse first lets Gson fill the
 * object, then reads the raw tableInfoVo array a second time and sorts each entry by its
 * tableType. Entries with tableType 1 become package items in likePackageLists, entries with 2
 * become gift items in likeGiftLists, and any other value is dropped. While sorting, non-empty
 * active* text and image fields are copied onto the activity* fields the panel items use. dataMd5
 * then records a hash of the whole input.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.share.Md5Util;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class GiftPanelActivityTabInfo {

    /**
     * 语序列表，一维
     */
    public ArrayList<GiftPanelLikeGiftItem> tableInfoVo;
    /**
     * Filled only with tableType 1 entries during parse; when none appear it stays as Gson left
     * it, possibly null.
     */
    public ArrayList<GiftPanelLikePackageItem> likePackageLists;
    public ArrayList<GiftPanelLikeGiftItem> likeGiftLists;
    /**
     * Stays empty when parse returns early or the sorting loop throws.
     */
    public String dataMd5 = "";

    public static GiftPanelActivityTabInfo parse(String data) {

        // A null input yields an empty object rather than null.
        if (data == null) {
            return new GiftPanelActivityTabInfo();
        }

        // This runs outside the try, so malformed JSON throws to the caller instead of being
        // caught.
        GiftPanelActivityTabInfo info = GsonUtils.gson.fromJson(data, GiftPanelActivityTabInfo.class);

        if (info == null || info.tableInfoVo == null) {
            return info;
        }

        try {
            JSONObject root = new JSONObject(data);
            JSONArray tabs = root.optJSONArray("tableInfoVo");
            if (tabs != null && tabs.length() > 0) {
                for (int i = 0; i < tabs.length(); i++) {
                    // Each tab is first read as a gift item only to learn its tableType; a package
                    // entry is then parsed again from the same text.
                    String aTabObj = tabs.optString(i);
                    GiftPanelLikeGiftItem itemX = GsonUtils.gson.fromJson(aTabObj, GiftPanelLikeGiftItem.class);
                    // Example: tabs with tableType 1, 2 and 3 give one package item, one gift
                    // item, and nothing for the third.
                    if (itemX.tableType == 1) {
                        // 包裹模式
                        GiftPanelLikePackageItem item = GsonUtils.gson.fromJson(aTabObj, GiftPanelLikePackageItem.class);
                        if (info.likePackageLists == null) {
                            info.likePackageLists = new ArrayList<>();
                        }
                        if (!TextUtils.isEmpty(itemX.activeDesc)) {
                            item.activeDesc = item.activityDesc = itemX.activeDesc;
                        }
                        if (!TextUtils.isEmpty(itemX.activeTitle)) {
                            item.activeTitle = item.activityTitle = itemX.activeTitle;
                        }
                        if (!TextUtils.isEmpty(itemX.activeImg)) {
                            item.activeImg = item.activityImg = itemX.activeImg;
                        }
                        if (!TextUtils.isEmpty(itemX.coverPath)) {
                            item.avatar = itemX.coverPath;
                        }
                        info.likePackageLists.add(item);
                    } else if (itemX.tableType == 2) {
                        if (!TextUtils.isEmpty(itemX.activeDesc)) {
                            itemX.activityDesc = itemX.activeDesc;
                        }
                        if (!TextUtils.isEmpty(itemX.activeTitle)) {
                            itemX.activityTitle = itemX.activeTitle;
                        }
                        if (!TextUtils.isEmpty(itemX.activeImg)) {
                            itemX.activityImg = itemX.activeImg;
                        }
                        itemX.initRelationGift();
                        if (info.likeGiftLists == null) {
                            info.likeGiftLists = new ArrayList<>();
                        }
                        info.likeGiftLists.add(itemX);
                    }
                }
            }
            // Hashes the raw bytes in the platform default charset, and is reached only after
            // every tab was sorted.
            info.dataMd5 = Md5Util.md5(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }


    @Override
    @NonNull
    public String toString() {
        return "GiftPanelActivityTabInfo{" +
                "tableInfoVo=" + tableInfoVo +
                ", likePackageLists=" + likePackageLists +
                ", likeGiftLists=" + likeGiftLists +
                '}';
    }
}
