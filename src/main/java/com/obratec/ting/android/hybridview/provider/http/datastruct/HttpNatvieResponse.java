/*
 * Extends NativeResponse with an HTTP status code. Both insertExt overrides add this code to the
 * output under "_httpCode", so the JSON-object form and the string-builder form carry the same
 * value.
 */
package com.obratec.ting.android.hybridview.provider.http.datastruct;

import com.obratec.ting.android.hybridview.JsonStrBuilder;
import com.obratec.ting.android.hybridview.NativeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpNatvieResponse extends NativeResponse {

    /**
     * Stays 0 unless a constructor or setStatusCode sets it.
     */
    private int statusCode = 0;

    public HttpNatvieResponse(long retCode, int statusCode, String message, Object result) {
        super(retCode, message, result);
        this.statusCode = statusCode;
    }

    public HttpNatvieResponse(long retCode, int statusCode, String message, Object result,
            int contentType) {
        super(retCode, message, result, contentType);
        this.statusCode = statusCode;
    }

    public HttpNatvieResponse(long retCode, int statusCode, String message) {
        super(retCode, message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    protected void insertExt(JSONObject result) {
        // A null target is skipped, and a JSONException from put is ignored, which leaves the
        // object without the code.
        if (null != result) {
            try {
                result.put("_httpCode", this.statusCode);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    protected void insertExt(JsonStrBuilder.ObjBuilder objBuilder) {
        if (null != objBuilder) {
            objBuilder.put("_httpCode", statusCode);
        }
    }
}
