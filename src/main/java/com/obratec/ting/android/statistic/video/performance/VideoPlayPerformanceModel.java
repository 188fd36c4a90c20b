/*
 * Collects timings and flags for one video play start and serializes them with toJsonString. The
 * JSON string also carries the host parsed from playUrl.
 */
package com.obratec.ting.android.statistic.video.performance;

import android.net.Uri;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class VideoPlayPerformanceModel {

    public int playType;

    public int androidPlayerType;

    public long openVideoTime;

    /**
     * 创建播放器
     */
    public long createPlayerTime;


    public long startPlayTime;

    /**
     * 首帧耗时
     */
    public long firstFrameTime;

    public String playUrl;

    /**
     * 是否来自缓存
     */
    public Boolean isCached;

    public long trackId;

    public Boolean isFree;

    public String toJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("playType", playType);
        object.put("playUrl", playUrl);
        object.put("firstFrameTime", firstFrameTime);
        object.put("androidPlayerType", androidPlayerType);
        object.put("trackId", trackId);
        object.put("isFree", isFree);
        object.put("isCached", isCached);
        object.put("openVideoTime", openVideoTime);
        object.put("createPlayerTime", createPlayerTime);
        // Parse failures are printed and skipped, so the JSON is still returned, without host.
        try {
            Uri uri = Uri.parse(playUrl);
            object.put("host", uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
