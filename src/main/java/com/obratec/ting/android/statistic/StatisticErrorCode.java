/*
 * Lists statistics error codes, each with a numeric code, an info text and a description, and
 * turns each into the JSON object nested under "code".
 */
package com.obratec.ting.android.statistic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public enum StatisticErrorCode {

    SQLiteException(100,"数据库getReadableDatabase SQLiteException异常","")
    ,GET_READABLE_DATABASE_ERROR(101,"数据库getReadableDatabase异常",""),
    ;

    public int errorCode;
    public String info;
    public String desc;

    StatisticErrorCode(int errorCode, String info, String desc) {
        this.errorCode = errorCode;
        this.info = info;
        this.desc = desc;
    }

    /**
     * Example: GET_READABLE_DATABASE_ERROR gives info_code 101, its info text and an empty desc.
     */
    public JsonElement toJson(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("info_code",errorCode);
        jsonObject.addProperty("info",info);
        jsonObject.addProperty("desc",desc);
        return jsonObject;
    }
}
