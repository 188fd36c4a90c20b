/*
 * Collects timings and flags for one audio play start and turns them into a JSON string with
 * toJsonString. Callers fill the public fields and the extra map, then call toJsonString. It
 * writes a fixed set of fields, and adds the source timings only when source is set. It nests
 * extra only when extraValid accepts it, and appends the host parsed from playUrl.
 */
package com.obratec.ting.android.statistic.audio.performance;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PlayPerformanceModel {
    /**
     * Final and never null, so callers add entries directly; it is serialized only as a whole, as
     * checked by extraValid.
     */
    public final Map<String, String> extra = new HashMap<>();

    public int playType;

    public long totalTime;

    public long adRequestTime;

    public long safeChainRequestTime;

    /**
     * 以 firstFrameTime 上报
     */
    public long cdnRequestTime;


    public long playerCallDuration;

    /**
     * 声音广告展示耗时
     */
    public long soundAdShowTime;
    public long trackInfoRequestTime;

    /**
     * 是否命中广告缓存
     */
    public boolean hasAdCache;

    /**
     * 是否有声音缓存
     */
    public boolean hasSoundCache;

    /**
     * 是否免费
     */
    public boolean isFree;

    public long trackId;

    public long adRequestParamsCreateTime;
    public long adRequestApiBackTime;
    public int adType;
    public String playUrl;

    /**
     * SDK PCDN
     */
    public boolean sdkPcdn;

    public String sdkPcdnUrl;

    public long startTime;

    public int trackInfoGetType = 0;

    /**
     * When false, extraValid rejects the map, so no extra object is written even if the map has
     * entries.
     */
    public boolean uploadExtra = true;

    /**
     * 是否已经结束时长统计
     */
    public boolean hasStatisticOver;

    /**
     * 缓存大小方案
     */
    public int cacheSizeSolution = 512;

    /**
     * mobile端上报的源
     */
    public String source;

    public long sourceTotalTime;
    public long baseInfoRequestStartTime;
    public long safeChainRequestStartTime;
    public long cdnRequestStartTime;
    public long adRequestStartTime;
    public long afterRequestParamsBeginRequestTime;
    public long baseInfoReqeustTime;
    public long adShowStartTime;

    /**
     * Accepts the map only if uploading is on, the map is non-empty, and every key and value is
     * non-empty. One bad entry drops the whole map, e.g. {a=1, b=""} yields false.
     */
    private boolean extraValid() {
        if (!uploadExtra) {
            Log.d("XmPlayPerformanc", "extraValid return false, uploadExtra is false");
            return false;
        }
        if (extra.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    public String toJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("totalTime", totalTime);
        object.put("adRequestTime", adRequestTime);
        object.put("soundAdShowTime", soundAdShowTime);
        object.put("trackInfoRequestTime", trackInfoRequestTime);
        object.put("firstFrameTime", cdnRequestTime);
        object.put("hasAdCache", hasAdCache);
        object.put("hasSoundCache", hasSoundCache);
        object.put("trackInfoGetType", trackInfoGetType);
        object.put("trackId", trackId);
        object.put("playType", playType);
        object.put("isFree", isFree);
        object.put("adRequestParamsCreateTime", adRequestParamsCreateTime);
        object.put("adRequestApiBackTime", adRequestApiBackTime);
        object.put("adType", adType);
        object.put("playUrl", playUrl);
        object.put("sdkPcdn", sdkPcdn);
        object.put("sdkPcdnUrl", sdkPcdnUrl);
        object.put("cacheSizeSolution", cacheSizeSolution);
        // source, sourceTotalTime and playerCallDuration go out together, and only for a non-empty
        // source; otherwise none of the three keys appears.
        if (!TextUtils.isEmpty(source)) {
            object.put("source", source);
            object.put("sourceTotalTime", sourceTotalTime);
            object.put("playerCallDuration", playerCallDuration);
        }

        if (extraValid()) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            object.put("extra", jsonObject);
        }
        // Any exception from parsing playUrl is printed and swallowed, so the string is still
        // returned, just without host. A null host or a null playUrl also leaves its key out,
        // since JSONObject.put with a null value removes the key.
        try {
            Uri uri = Uri.parse(playUrl);
            object.put("host", uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
