/*
 * Value object for one PK buff or prop, built from a single JSON entry by parseBuff or parseProp,
 * which differ only in key names. Equality is by id alone.
 */
package com.obratec.ting.android.calravio.data.model.pk;

import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;

import org.json.JSONException;
import org.json.JSONObject;

public class PkBuffInfo {

    public int id;

    public String icon;

    /**
     * Neither parser sets this field or timeCalibration, so they stay false and null until
     * assigned.
     */
    public boolean isTimeLimit;

    public CommonPkPropPanelNotify.TimeCalibration2 timeCalibration;

    public static PkBuffInfo parseBuff(String json) {
        PkBuffInfo info = new PkBuffInfo();
        try {
            // Parse errors are caught, so callers always get an object. Absent keys or bad JSON
            // leave id 0 and a null icon.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("buffId")) {
                info.id = jsonObject.optInt("buffId");
            }
            if (jsonObject.has("buffIcon")) {
                info.icon = jsonObject.optString("buffIcon");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static PkBuffInfo parseProp(String json) {
        PkBuffInfo info = new PkBuffInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("propId")) {
                info.id = jsonObject.optInt("propId");
            }
            if (jsonObject.has("propIcon")) {
                info.icon = jsonObject.optString("propIcon");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof PkBuffInfo) {
            PkBuffInfo other = (PkBuffInfo) o;
            // Only id is compared. For example, two infos with id 5 but different icons are equal.
            return id == other.id;
        }
        // Any other type falls through to Object.equals, which is identity and therefore false
        // here.
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "PkBuffInfo{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", isTimeLimit=" + isTimeLimit +
                ", timeCalibration=" + timeCalibration +
                '}';
    }
}
