/*
 * Gson-mapped pair of integer ids for a click event, read from and written to JSON keys with the
 * same names.
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.SerializedName;

/**
 点击埋点的数据模型
 */
public class TrackClickModel {

    /**
     页面的traceIdMetaId数字ID和点击事件的clickMetaId
     */
    @SerializedName("clickMetaId")
    public int clickMetaId;

    @SerializedName("traceIdMetaId")
    public int traceIdMetaId;

}
