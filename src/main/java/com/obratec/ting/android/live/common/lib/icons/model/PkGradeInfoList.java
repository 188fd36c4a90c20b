/*
 * Turns a JSON array of grade objects into both an ordered list and a SparseArray keyed by grade,
 * so callers can walk all grades or look one up by its number. PkGradeInfo.parse reads each
 * element and copies only the keys that are present.
 */
package com.obratec.ting.android.live.common.lib.icons.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkGradeInfoList {
    public List<PkGradeInfo> mPkGradeInfoList;
    public SparseArray<PkGradeInfo> mGradeInfoMap;

    public static PkGradeInfoList parse(String stringInfoList) {
        PkGradeInfoList infoList = new PkGradeInfoList();
        infoList.mPkGradeInfoList = new ArrayList<>();
        infoList.mGradeInfoMap = new SparseArray<>();
        // Both containers are created before parsing, so a JSONException still returns a non-null
        // result whose collections hold whatever was parsed before the failure.
        try {
            JSONArray jsonArray = new JSONArray(stringInfoList);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                PkGradeInfo info = PkGradeInfo.parse((JSONObject) jsonArray.get(i));
                if (info != null) {
                    infoList.mPkGradeInfoList.add(info);
                    // With duplicate grades the list keeps every entry but the map keeps only the
                    // last one; an object without "grade" is keyed under 0.
                    infoList.mGradeInfoMap.put(info.getGrade(), info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return infoList;
    }

    public PkGradeInfo getInfoByGrade(int grade) {
        if (mGradeInfoMap == null) {
            return null;
        }

        // Returns null for a grade that was not in the parsed array.
        return mGradeInfoMap.get(grade);
    }


    public static class PkGradeInfo {

        /**
         * grade : 等级
         * icon : 等级icon
         * name : 名称
         * upActIcon : 升级动画
         */

        private int grade;
        private String icon;
        private String name;
        private String upActIcon;


        /**
         * Keys absent from the object leave the matching field at 0 or null. A null object throws
         * inside the try and is caught, which yields an instance with all defaults.
         */
        public static PkGradeInfo parse(JSONObject json){
            PkGradeInfo info = new PkGradeInfo();
            try {
                if (json.has("grade")) {
                    info.setGrade(json.optInt("grade"));
                }
                if (json.has("icon")) {
                    info.setIcon(json.optString("icon"));
                }
                if (json.has("name")) {
                    info.setName(json.optString("name"));
                }
                if (json.has("upActIcon")) {
                    info.setUpActIcon(json.optString("upActIcon"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpActIcon() {
            return upActIcon;
        }

        public void setUpActIcon(String upActIcon) {
            this.upActIcon = upActIcon;
        }

        @Override
        public String toString() {
            return "PkGradeInfo{" +
                    "grade=" + grade +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", upActIcon='" + upActIcon + '\'' +
                    '}';
        }
    }

}
