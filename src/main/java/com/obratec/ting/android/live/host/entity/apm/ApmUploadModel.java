/*
 * Holds one monitoring record as dimension, param and metric maps plus a timestamp, and turns it
 * into JSON with the shared Gson instance.
 */
package com.obratec.ting.android.live.host.entity.apm;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

@Keep
public class ApmUploadModel {

    public Map<String, String> dimensions = new HashMap<>(); // 维度
    public Map<String, String> params = new HashMap<>();
    public Map<String, Long> metrics = new HashMap<>();
    /**
     * Stays -1 until a caller sets a real time.
     */
    public long dataTime = -1;

    public static String toJsonString(@NonNull ApmUploadModel model) {
        return GsonUtils.gson.toJson(model);
    }
}
