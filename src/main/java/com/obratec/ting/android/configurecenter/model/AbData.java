/*
 * Parses a plan-list response with Gson and accepts it only if the server signature matches one
 * recomputed over the raw plans array. Both entry points run the same checks. They differ in what
 * they return for a missing plans array and in whether they update the shared Plan.MAX_ID.
 */
package com.obratec.ting.android.configurecenter.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sign.RequestSigner;

public class AbData {

    public int ret;
    public String signature;
    public List<Plan> plans;
    public String msg;
    public long maxId;

    /**
     * Returns null for a null response, an unparsable body, a nonzero ret, a missing plans array,
     * a signature mismatch or any exception in the check. On success it also stores maxId in the
     * static Plan.MAX_ID, which all plans share.
     */
    @Nullable
    public static List<Plan> parseAbData(String response, RequestSigner signer) {
        if (response == null) {
            return null;
        }
        AbData config = new Gson().fromJson(response, AbData.class);
        if (config == null) return null;
        if (config.ret != 0) {
            return null;
        }
        if (null == config.plans) {
            return null;
        }

        // The response is parsed a second time so that the signed text is the plans array
        // re-serialized compactly, and the signer sees a single entry keyed "plans". A null
        // signature field throws here and ends in null.
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(response).getAsJsonObject();
            JsonArray array = object.get("plans").getAsJsonArray();
            String plans = array.toString();

            Map<String, String> signParams = new HashMap<>();
            signParams.put("plans", plans);
            String calSign = signer.sign(signParams);
            if (!config.signature.equals(calSign)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Plan.MAX_ID = config.maxId;

        return config.plans;
    }


    /**
     * Runs the same checks as parseAbData, but a missing plans array yields an empty list instead
     * of null, and Plan.MAX_ID is left untouched.
     */
    public static List<Plan> parseAbSyncData(String response, RequestSigner signer) {
        if (response == null) {
            return null;
        }
        AbData config = new Gson().fromJson(response, AbData.class);
        if (config == null) return null;
        if (config.ret != 0) {
            return null;
        }
        if (null == config.plans) {
            return new ArrayList<>();
        }

        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(response).getAsJsonObject();
            JsonArray array = object.get("plans").getAsJsonArray();
            String plans = array.toString();

            Map<String, String> signParams = new HashMap<>();
            signParams.put("plans", plans);
            String calSign = signer.sign(signParams);
            if (!config.signature.equals(calSign)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return config.plans;
    }

}
