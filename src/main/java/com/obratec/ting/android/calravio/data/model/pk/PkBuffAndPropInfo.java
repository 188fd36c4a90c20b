/*
 * Parses a PK payload into raw buff and prop JSON maps plus the progress-bar icons. It later looks
 * up single buffs or props by id, turning each map entry into a PkBuffInfo. Map entries stay JSON
 * until they are requested.
 */
package com.obratec.ting.android.calravio.data.model.pk;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PkBuffAndPropInfo {

    private JSONObject mBuffMap;
    private JSONObject mPropMap;
    /**
     * Created with the object, so it is non-null even when the payload has no progressMap object.
     * In that case its icons stay null.
     */
    private PkProgressIconModel mProgressIconModel = new PkProgressIconModel();

    public static PkBuffAndPropInfo parse(String info) {
        PkBuffAndPropInfo buffAndPropInfo = new PkBuffAndPropInfo();
        try {
            // Null or malformed input throws here. The catch still returns the object with null
            // maps, so both lookups then return null.
            JSONObject jsonObject = new JSONObject(info != null ? info : "");
            if (jsonObject.has("buffMap")) {
                // has() only checks for the key. A value that is not a JSON object still leaves
                // the map null.
                buffAndPropInfo.mBuffMap = jsonObject.optJSONObject("buffMap");
            }
            if (jsonObject.has("propMap")) {
                buffAndPropInfo.mPropMap = jsonObject.optJSONObject("propMap");
            }
            if (jsonObject.optJSONObject("progressMap") != null) {
                buffAndPropInfo.mProgressIconModel.parse(jsonObject.optJSONObject("progressMap"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return buffAndPropInfo;
    }

    public PkBuffInfo getBuffInfoById(long buffId) {
        if (mBuffMap != null) {
            // Keys are the decimal id, so buffId 12 looks up "12". A missing key gives a text that
            // parseBuff cannot parse, which yields a PkBuffInfo with id 0 and a null icon.
            String result = mBuffMap.optString(String.valueOf(buffId));
            LiveCommonUtils2.logPk("geBuffInfoById: " + buffId + ", " + result);
            return PkBuffInfo.parseBuff(result);
        }
        return null;
    }

    public PkProgressIconModel getProgressIconModel() {
        return mProgressIconModel;
    }

    public PkBuffInfo getPropInfoById(long propId) {
        if (mPropMap != null) {
            String result = mPropMap.optString(String.valueOf(propId));
            LiveCommonUtils2.logPk("gePropInfoById: " + propId + ", " + result);
            // Same lookup as for buffs, but read with the prop key names through parseProp.
            return PkBuffInfo.parseProp(result);
        }

        return null;
    }

    public class PkProgressIconModel {
        public String leftIcon;

        // 写入外部实例持有的进度图标模型
        public void parse(JSONObject jsonObject) {
            // Writes through the outer instance's model, which is this same object when called
            // from parse. Missing keys give empty icons.
            progressIconModelOf(PkBuffAndPropInfo.this).leftIcon = jsonObject.optString("leftIcon");
            progressIconModelOf(PkBuffAndPropInfo.this).rightIcon = jsonObject.optString("rightIcon");
        }

        public String rightIcon;

    }

    static PkProgressIconModel progressIconModelOf(PkBuffAndPropInfo pkBuffAndPropInfo) {
        return pkBuffAndPropInfo.mProgressIconModel;
    }
}
