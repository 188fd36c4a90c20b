/*
 * Gson model pairing a resource metaId with its list of attribute strings.
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResouceModel {
    @SerializedName("metaId")
    public int metaId;
    @SerializedName("attrs")
    public List<String> attrs;
}
