/*
 * Carries an incremental update as a map from group name to DiffData, whose raw data string is
 * decoded on demand into named item lists.
 */
package com.obratec.ting.android.configurecenter.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import androidx.collection.ArrayMap;

public class Diff {

    public ArrayMap<String, DiffData> diff;

    public static class DiffData {

        public boolean refresh = false;
        @SerializedName("data")
        public String data;
        public int version;
        /**
         * Overwritten with the map key during merging.
         */
        public String groupName;
        public ArrayMap<String, List<Item>> diffItems;
        /**
         * A value of -1 means the server sent no item count, and Config's count checks skip such
         * groups.
         */
        public int itemNum = -1;

        /**
         * Leaves diffItems unchanged when data is null or empty or fails to parse. Config reads
         * the keys addItems, updateItems and deleteItems from the result.
         */
        public void parseDiffItems() {
            if (TextUtils.isEmpty(data))
                return;
            try {
                Gson gson = new Gson();
                diffItems = gson.fromJson(data, new TypeToken<ArrayMap<String, List<Item>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
