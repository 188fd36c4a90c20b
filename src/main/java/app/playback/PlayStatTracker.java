/*
 * Sends live play start and end events to the statistics host and, for live streams, times
 * playback stalls for a CDN report. Each call first asks LivePlayHelper for an invalid id, which
 * routes to the liveActivity endpoints. Failing that, it asks for a live FLV id, which routes to
 * livePersonal and stall tracking. The expected order is reportPlayStart, then
 * onBlockStart/onBlockEnd pairs, then reportPlayEnd, which reports and then clears the stall
 * fields. All timing lives in static fields, so only one play session is tracked at a time.
 */
package app.playback;

import android.net.Uri;
import android.text.TextUtils;

import login.UserInfoManager;

import app.network.AppConfig2;
import app.network.RequestFactory;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.xdcs.model.CdnCollectKdData;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/* 播放统计相关的打点、上报 */
public class PlayStatTracker {
    
    private static int blockCount;
    private static long firstBlockTime;
    private static double lastBlockMillis;
    /**
     * True between a counted stall start and its end, so an end without a start adds nothing.
     */
    private static boolean blockPending;
    private static double totalBlockMillis;
    private static long blockStartTime;
    private static long lastBlockEndTime;
    private static long playStartTime;
    private static long lastTickTime;
    private static long elapsedSeconds;
    /**
     * True from markPlayStart until the first block end; while it holds, a block start marks
     * initial buffering in playResumeTime instead of counting a stall.
     */
    private static boolean firstPlay = true;
    private static long playResumeTime;
    private static long blockedBeginTime;
    private static long personalPlayStartTime;
    private static long activityPlayStartTime;

    public static void onBlockStart(PlayableModel model) {
        if (LivePlayHelper.getLiveFlvId(model) > 0) {
            markBlockStart();
        }
    }

    public static void onBlockEnd(PlayableModel model) {
        if (LivePlayHelper.getLiveFlvId(model) > 0) {
            markBlockEnd();
        }
    }

    /**
     * Order matters: updateElapsed must set elapsedSeconds before reportCdnStat reads it, and
     * resetStats runs last so the report sees this session's values.
     */
    public static void reportPlayEnd(PlayableModel model) {
        long invalidId = LivePlayHelper.getInvalidId(model);
        if (invalidId > 0) {
            reportActivityPlayEnd(invalidId);
            return;
        }
        long liveFlvId = LivePlayHelper.getLiveFlvId(model);
        if (liveFlvId > 0) {
            reportPersonalPlayEnd(liveFlvId, model);
            updateElapsed();
            reportCdnStat(model);
            resetStats();
        }
    }

    /**
     * Stamps the personal start time before the played request and the stall clock after it.
     */
    public static void reportPlayStart(PlayableModel model) {
        long invalidId = LivePlayHelper.getInvalidId(model);
        if (invalidId > 0) {
            reportActivityPlayStart(invalidId);
            return;
        }
        long liveFlvId = LivePlayHelper.getLiveFlvId(model);
        if (liveFlvId > 0) {
            reportPersonalPlayStart(liveFlvId);
            markPlayStart();
        }
    }

    /**
     * Zero gives "0"; otherwise at most two decimals with no trailing zeros, so 1.5 gives "1.5"
     * and 2.0 gives "2".
     */
    private static String formatSeconds(double seconds) {
        if (seconds != 0.0d) {
            return new DecimalFormat("0.##").format(seconds);
        }
        return "0";
    }

    /**
     * Personal and activity start times are not cleared here; their end reports zero them.
     */
    private static void resetStats() {
        blockCount = 0;
        firstBlockTime = 0;
        lastBlockMillis = 0.0d;
        blockPending = false;
        totalBlockMillis = 0.0d;
        blockStartTime = 0;
        lastBlockEndTime = 0;
        playStartTime = 0;
        lastTickTime = 0;
        elapsedSeconds = 0;
        firstPlay = true;
        playResumeTime = 0;
        blockedBeginTime = 0;
    }

    /* cdn 采集统计数据上传 */
    private static void reportCdnStat(PlayableModel model) {
        // Sent only for a Track that had at least one counted stall.
        if (blockCount != 0 && model != null && (model instanceof Track)) {
            Track track = (Track) model;
            CdnCollectKdData data = new CdnCollectKdData();
            data.setAudio_url(track.getPlayUrl32());
            data.setCdnDomain(TextUtils.isEmpty(track.getPlayUrl32()) ? "" : Uri.parse(track.getPlayUrl32()).getHost());
            data.setPlay_duration("" + elapsedSeconds);
            data.setPlay_type("live");
            data.setRes_id("" + track.getDataId());
            data.setBlock_times("" + blockCount);
            data.setFirst_block_time("" + firstBlockTime);
            // A totalBlockMillis of 1500 becomes 1.5 seconds, sent as "1.5".
            data.setBlock_last(formatSeconds(totalBlockMillis / 1000.0d));
            // Flags a slow start when the first block start came under 100 ms after play start and
            // the first block end came later. For example, play start 10000, resume 10050 and
            // begin 11550 give 50 < 100 and 1500 > 0. That sends "true", with 1500 / 1000 = 1 by
            // long division, printed as "1".
            if (playResumeTime - playStartTime < 100 && blockedBeginTime - playResumeTime > 0) {
                data.setBlocked_begin("true");
                data.setBlockedtime_begin(formatSeconds((blockedBeginTime - playResumeTime) / 1000));
            } else {
                data.setBlocked_begin("false");
            }
            CommonRequestM.getInstanse().statCollectKdCDN(data);
        }
    }

    /**
     * Duration is whole seconds since the matching start, and a play source of 0 is sent as "7".
     * Send failures are only printed, and the start time is zeroed either way.
     */
    private static void reportPersonalPlayEnd(long liveId, PlayableModel model) {
        int playSource = ((Track) model).getPlaySource();
        String str = ServerUrlConfig.getInstanse().getPersonalLivePlayStatisticsHost() + "/livePersonal/web/" + liveId + "/play";
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId + "");
        params.put("duration", ((System.currentTimeMillis() - personalPlayStartTime) / 1000) + "");
        params.put("started_at", personalPlayStartTime + "");
        params.put("paly_source", playSource == 0 ? "7" : playSource + "");
        try {
            AppConfig2.getRequestSender().sendRequest(RequestFactory.postForm(str, params).build(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        personalPlayStartTime = 0;
    }

    private static void reportPersonalPlayStart(long liveId) {
        personalPlayStartTime = System.currentTimeMillis();
        String str = ServerUrlConfig.getInstanse().getPersonalLivePlayStatisticsHost() + "/livePersonal/web/" + liveId + "/played";
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId + "");
        try {
            AppConfig2.getRequestSender().sendRequest(RequestFactory.postForm(str, params).build(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uid is empty when logged out; the start time is zeroed after the send, even when it throws.
     */
    private static void reportActivityPlayEnd(long activityId) {
        long currentTime = System.currentTimeMillis();
        String str = ServerUrlConfig.getInstanse().getPersonalLivePlayStatisticsHost() + "/liveActivity/web/" + activityId + "/play";
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId + "");
        params.put("duration", ((currentTime - activityPlayStartTime) / 1000) + "");
        params.put("played_secs", currentTime + "");
        params.put("started_at", activityPlayStartTime + "");
        params.put("uid", UserInfoManager.isLoggedIn() ? UserInfoManager.getUid2() + "" : "");
        try {
            AppConfig2.getRequestSender().sendRequest(RequestFactory.postForm(str, params).build(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityPlayStartTime = 0;
    }

    private static void reportActivityPlayStart(long activityId) {
        activityPlayStartTime = System.currentTimeMillis();
        String str = ServerUrlConfig.getInstanse().getPersonalLivePlayStatisticsHost() + "/liveActivity/web/" + activityId + "/played";
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId + "");
        try {
            AppConfig2.getRequestSender().sendRequest(RequestFactory.postForm(str, params).build(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first start after markPlayStart records playResumeTime only; later ones count a stall,
     * and the first counted one also sets firstBlockTime.
     */
    private static void markBlockStart() { // 开始卡顿
        if (!firstPlay) {
            blockPending = true;
            blockCount++;
            blockStartTime = System.currentTimeMillis();
            if (blockCount == 1) {
                firstBlockTime = blockStartTime;
            }
            return;
        }
        playResumeTime = System.currentTimeMillis();
    }

    /**
     * A stall adds its length to totalBlockMillis only when its start time is set. The first end
     * after play start stamps blockedBeginTime and switches to stall counting.
     */
    private static void markBlockEnd() { // 卡顿结束
        if (blockPending) {
            long endTime = System.currentTimeMillis();
            lastBlockEndTime = endTime;
            long startTime = blockStartTime;
            if (startTime != 0) {
                lastBlockMillis = (double) (endTime - startTime);
                totalBlockMillis += lastBlockMillis;
                blockPending = false;
            }
        }
        if (firstPlay) {
            blockedBeginTime = System.currentTimeMillis();
            firstPlay = false;
        }
    }

    /**
     * elapsedSeconds is whole seconds since playStartTime, truncated.
     */
    private static void updateElapsed() {
        long now = System.currentTimeMillis();
        lastTickTime = now;
        elapsedSeconds = (now - playStartTime) / 1000;
    }

    private static void markPlayStart() {
        playStartTime = System.currentTimeMillis();
        firstPlay = true;
    }

}
