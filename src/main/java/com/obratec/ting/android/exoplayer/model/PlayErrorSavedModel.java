/*
 * Holds a record of a playback error that can be stored or reported: top-level fields about the
 * URL, timing and cause, plus optional remote and local exception details and the device network
 * type. The constructor fills in the network type, the caller sets the other public fields
 * directly, and toJsonObject or toJsonString then turns the record into JSON. Each nested model
 * becomes a sub-object only when it is non-null.
 */
package com.obratec.ting.android.exoplayer.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.obratec.ting.android.xmutil.NetworkType;

import player.debug.LocalhostUrlChecker;

import org.json.JSONObject;

@Keep
public class PlayErrorSavedModel {
    @Keep
    public static class ExceptionModel {
        public String message;
        public String type;
        public int responseCode;
        public String detail;
        public String host;
        public String uri;
        public String responseMessage;
    }

    @Keep
    public static class LocalExceptionModel {
        public int what;
        public int extra;
        public String cause;
        public boolean isFromServiceError;
        public String mRequestError;
        public int mPlayerType;
    }

    @Keep
    public static class CommonInfo {
        public String networkType;
    }

    public String playUrl;

    public String host;

    public String errorTime;

    public long errorMs;

    public boolean deleteSuccess;

    public String urlType;

    public String sampleRate;

    public String causeName;

    public String rootCauseName;

    public String renderName;

    public String module;

    public String errorMsg;

    public int playState;

    public LocalExceptionModel localExceptionModel;

    public ExceptionModel exceptionModel;

    public CommonInfo commonInfo = new CommonInfo();

    /**
     * The network type is read once here, so the JSON shows the network at the time the model was
     * built, not the time it is serialized. A null lookup result is stored as "none".
     */
    public PlayErrorSavedModel(Context context) {
        NetworkType.NetWorkType netWorkType = NetworkType.getNetWorkType(context);
        if (netWorkType == null) {
            commonInfo.networkType = "none";
        } else {
            commonInfo.networkType = netWorkType.name();
        }
    }

    /**
     * With Android's org.json, putting a null value removes the key. So any null string field is
     * left out of the output, not written as null.
     */
    public JSONObject toJsonObject() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("playUrl", playUrl);
            // The same URL is written under a second key, and the next line adds a flag telling
            // whether that URL points at localhost.
            object.put("sdkPcdnUrl", playUrl);
            object.put("sdkPcdn", LocalhostUrlChecker.isLocalhostUrl(playUrl));
            object.put("host", host);
            object.put("errorTime", errorTime);
            object.put("errorMs", errorMs);
            object.put("deleteSuccess", deleteSuccess);
            object.put("urlType", urlType);
            object.put("sampleRate", sampleRate);
            object.put("causeName", causeName);
            object.put("rootCauseName", rootCauseName);
            object.put("renderName", renderName);
            object.put("playState", playState);
            object.put("module", module);
            object.put("errorMsg", errorMsg);

            // The remote exception sub-object appears only when exceptionModel has been set;
            // otherwise the key is missing.
            if (exceptionModel != null) {
                JSONObject exceptionObject = new JSONObject();
                exceptionObject.put("message", exceptionModel.message);
                exceptionObject.put("type", exceptionModel.type);
                exceptionObject.put("responseCode", exceptionModel.responseCode);
                exceptionObject.put("responseMessage", exceptionModel.responseMessage);
                exceptionObject.put("detail", exceptionModel.detail);
                exceptionObject.put("uri", exceptionModel.uri);
                exceptionObject.put("host", exceptionModel.host);
                object.put("exceptionModel", exceptionObject);
            }

            if (localExceptionModel != null) {
                JSONObject localExceptionObject = new JSONObject();
                localExceptionObject.put("what", localExceptionModel.what);
                localExceptionObject.put("extra", localExceptionModel.extra);
                localExceptionObject.put("cause", localExceptionModel.cause);
                localExceptionObject.put("isFromServiceError", localExceptionModel.isFromServiceError);
                localExceptionObject.put("mRequestError", localExceptionModel.mRequestError);
                localExceptionObject.put("mPlayerType", localExceptionModel.mPlayerType);
                object.put("localExceptionModel", localExceptionObject);
            }

            // commonInfo starts out non-null, but it is a public field. If a caller sets it to
            // null, the "commonInfo" key is left out.
            if (commonInfo != null) {
                JSONObject commonInfoObject = new JSONObject();
                commonInfoObject.put("networkType", commonInfo.networkType);
                object.put("commonInfo", commonInfoObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * When toJsonObject returns null, calling toString on it throws a NullPointerException. That
     * exception is caught, so this method returns the empty string instead of failing.
     */
    public String toJsonString() {
        String json = "";
        try {
            JSONObject object = toJsonObject();
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
