/*
 * Builds play-statistics error payloads as JSON strings; TYPE and SUB_TYPE are fixed labels for
 * this kind of record.
 */
package com.obratec.ting.android.statistic;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

@Keep
public class BaseStatisticsModel {

    public static final String TYPE = "xm_play";
    public static final String SUB_TYPE = "play_statistics";

    StatisticErrorCode code;
    String errorMsg;

    public BaseStatisticsModel(StatisticErrorCode code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }
    
    /**
     * Produces an object with "code" holding code.toJson() and "errorMsg" holding the text; a null
     * code throws inside the try and yields an empty string.
     */
    public static String create(StatisticErrorCode code, String errorMsg){
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("code", code.toJson());
            jsonObject.addProperty("errorMsg", errorMsg);
            return jsonObject.toString();
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
        
    }


}
