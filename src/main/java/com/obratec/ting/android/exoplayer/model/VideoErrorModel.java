/*
 * Collects the details of a video playback failure: content and URL parts, renderer format and
 * state, cause and root-cause messages and traces, data-source and codec error codes. It writes
 * them as one flat JSON string. The constructor records the current network type, and callers fill
 * in the public fields before calling toJson.
 */
package com.obratec.ting.android.exoplayer.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.obratec.ting.android.xmutil.NetworkType;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class VideoErrorModel {
    @Keep
    public static class CommonInfo {
        public String networkType;
    }

    public CommonInfo commonInfo = new CommonInfo();

    public long contentId;
    public String url;
    public String host;
    public String path;

    public boolean fixed;
    public int failCount;
    public long timestampMs;
    public int failType;
    public String rendererFormat;
    public int rendererFormatSupport;
    public String rendererName;
    public int playState;
    public long curPos;

    public String causeName;
    public String message;
    public String trace;

    public String rootCauseName;
    public String rootMessage;
    public String rootTrace;

    public int sourceExceptionType;
    public String sourceExceptionDataSpec;
    public int responseCode;
    public String responseMessage;
    public String diagnosticInfo;
    public int codecErrCode;
    public String actionCode;

    /**
     * A null network type is stored as "none"; otherwise the enum constant's name is stored.
     */
    public VideoErrorModel(Context context) {
        NetworkType.NetWorkType netWorkType = NetworkType.getNetWorkType(context);
        if (netWorkType == null) {
            commonInfo.networkType = "none";
        } else {
            commonInfo.networkType = netWorkType.name();
        }
    }

    /**
     * All fields share one flat object; the network type is not nested under commonInfo. Null
     * string fields drop out because putting null removes the key.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Only JSONException is caught below. If commonInfo has been set to null, this line
            // throws a NullPointerException that reaches the caller.
            object.put("networkType", this.commonInfo.networkType);
            object.put("contentId", this.contentId);
            object.put("url", this.url);
            object.put("host", this.host);
            object.put("path", this.path);
            object.put("fixed", this.fixed);
            object.put("failCount", this.failCount);
            object.put("timestampMs", this.timestampMs);
            object.put("failType", this.failType);
            object.put("rendererFormat", this.rendererFormat);
            object.put("rendererFormatSupport", this.rendererFormatSupport);
            object.put("rendererName", this.rendererName);
            object.put("playState", this.playState);
            object.put("curPos", this.curPos);
            object.put("causeName", this.causeName);
            object.put("message", this.message);
            object.put("trace", this.trace);
            object.put("rootCauseName", this.rootCauseName);
            object.put("rootMessage", this.rootMessage);
            object.put("rootTrace", this.rootTrace);
            object.put("sourceExceptionType", this.sourceExceptionType);
            object.put("sourceExceptionDataSpec", this.sourceExceptionDataSpec);
            object.put("responseCode", this.responseCode);
            object.put("responseMessage", this.responseMessage);
            object.put("diagnosticInfo", this.diagnosticInfo);
            object.put("codecErrCode", this.codecErrCode);
            object.put("actionCode", this.actionCode);
        } catch (JSONException e) {
        }
        return object.toString();
    }
}
