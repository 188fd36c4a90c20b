/*
 * Parses a sectioned JSON response into one flat list and carries each entry across Parcels. parse
 * turns every section of the data array into a header entry holding only its title. Each header is
 * followed by one entry per element of that section's lists array, so headers and items share one
 * type and differ in which fields are filled. writeToParcel and the Parcel constructor write and
 * read the same eight fields in the same order.
 */
package com.obratec.ting.android.calravio.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineCenterModel implements Parcelable {
    //跳转类型：1网页，2使用itingUrl跳转
    public static final int TYPE_URL =1;
    public static final int TYPE_ITING=2;
    public String title;
    public String iconUrl;
    public String name;
    public String categoryName;
    public int urlType;
    public int id;
    public String url;
    public boolean redPoint;

    /**
     * For example, data [{title:A, lists:[x, y]}, {title:B}] yields [A, x, y, B], since a section
     * without a lists array still gives its header. Returns null when data is missing or empty.
     * Any exception, such as an element that is not a JSON object, drops the whole result and
     * returns null.
     */
    public static ArrayList<MineCenterModel> parse(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if(jsonArray == null || jsonArray.length() <= 0) return null;
            ArrayList<MineCenterModel> models = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String titleJsonString = jsonArray.optString(i);
                if(titleJsonString == null) continue;
                JSONObject jobj = new JSONObject(titleJsonString);
                MineCenterModel titleModel = new MineCenterModel();
                titleModel.title = jobj.optString("title");
                models.add(titleModel);
                JSONArray listsArray = jobj.optJSONArray("lists");
                if(listsArray == null || listsArray.length() <= 0) continue;

                for (int j = 0; j < listsArray.length(); j++) {
                    String listJsonString = listsArray.optString(j);
                    if(listJsonString == null) continue;
                    JSONObject listObj = new JSONObject(listJsonString);
                    MineCenterModel listModel = new MineCenterModel();
                    listModel.iconUrl = listObj.optString("iconUrl");
                    listModel.categoryName = listObj.optString("categoryName");
                    listModel.name = listObj.optString("name");
                    listModel.urlType = listObj.optInt("urlType");
                    listModel.id = listObj.optInt("id");
                    listModel.url = listObj.optString("url");
                    listModel.redPoint = listObj.optBoolean("redPoint");
                    models.add(listModel);
                }
            }
            return models;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.name);
        dest.writeString(this.categoryName);
        dest.writeInt(this.urlType);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        // redPoint is written as one byte, 1 or 0, and the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.redPoint ? (byte) 1 : (byte) 0);
    }

    public MineCenterModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added at
     * the same position in both.
     */
    protected MineCenterModel(Parcel in) {
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.name = in.readString();
        this.categoryName = in.readString();
        this.urlType = in.readInt();
        this.id = in.readInt();
        this.url = in.readString();
        this.redPoint = in.readByte() != 0;
    }

    /**
     * Used by the Android Parcel machinery to rebuild single instances and arrays of this type.
     */
    public static final Creator<MineCenterModel> CREATOR = new Creator<MineCenterModel>() {
        @Override
        public MineCenterModel createFromParcel(Parcel source) {
            return new MineCenterModel(source);
        }

        @Override
        public MineCenterModel[] newArray(int size) {
            return new MineCenterModel[size];
        }
    };
}
