/*
 * Shared Gson-mapped fields inherited by the config and event models: a view id, a mark flag and a
 * list of name/value property filters.
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BaseModel {
    @Expose
    public String viewId;
    @SerializedName("isMarkId")
    public boolean isMarkId;
    @SerializedName("keyProperties")         //属性筛选
    public List<Map<String,String>> keyProperties;
}
