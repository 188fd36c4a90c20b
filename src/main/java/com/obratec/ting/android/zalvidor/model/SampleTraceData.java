/*
 * Decides whether a value falls in a sampling bucket: the value is reduced modulo base and tested
 * against the "low,high" ranges in the JSON.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.trace.support.ErrorReporter;

public class SampleTraceData {
    public int base;
    public boolean inSamplingRange;
    public String jsonStr;
    public ArrayList<String> range;

    public SampleTraceData(JSONObject jsonObject, int v) {
        if (jsonObject == null) {
            inSamplingRange = false;
            return;
        }
        inSamplingRange = false;
        base = jsonObject.optInt("base");
        // E.g. base 100 and v -250 give 50, so range "0,49" misses and "50,99" hits; both bounds
        // are inclusive.
        v = Math.abs(v) % base;
        JSONArray jsonArray = jsonObject.optJSONArray("range");
        String[] strArray;
        if (jsonArray != null) {
            if (range == null) {
                range = new ArrayList<>(jsonArray.length());
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Malformed entries, such as ones with no comma or non-numeric parts, are reported
                // and skipped for matching, but every entry is still added to range.
                try {
                    String tmp = jsonArray.optString(i);
                    range.add(tmp);
                    strArray = tmp.split(",");
                    if (!inSamplingRange && v >= Integer.valueOf(strArray[0]) && v <= Integer.valueOf(strArray[1])) {
                        inSamplingRange = true;
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }
}
