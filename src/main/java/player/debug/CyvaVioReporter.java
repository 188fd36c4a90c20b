/*
 * Computes the initial rebuffer duration for live playback and reports stutter (lag) events as
 * JSON performance logs, all through one lazily created singleton. computeRebufferTime picks a
 * value by planIndex: the fixed bufferMax, a value that grows with the recorded jank count
 * (getRebufferByCount), or one that shrinks as measured network speed rises (getRebufferBySpeed),
 * then clamps it to [bufferMin, bufferMax]. Both formula paths go through checkConfig, which
 * validates the bounds and derives the step sizes. configure sets the bounds, setJankCount and
 * resetJankCount feed the count, and addLag, hasSimilarLag and reportLag share a four-entry window
 * used to drop lags that repeat the same URL within 4000 of startTime.
 */
package player.debug;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.ExoPlayerProcessStore;
import androidx.media3.exoplayer.analytics.PlayJankDetail;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.audio.lag.CyvaVioModel;
import com.obratec.ting.android.statistic.audio.lag.XmLiveLagModel;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 当前App处理下列上报卡顿数据的类
 * 1. 发生jank时候，上报卡顿数据
 * 2. 动态调整卡顿数策略
 */
public class CyvaVioReporter {
    /**
     * Shared Gson instance; reportLag uses it to serialize each XmLiveLagModel before logging.
     */
    public static final Gson gson = new Gson();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile CyvaVioReporter instance;

    private int planIndex = 0;  //  计算Rebuffer的方案： 0. 默认;  1.根据卡顿数;  2. 根据网速;
    private int bufferMin = 500;  //  启播buffer最小值
    private int bufferMax = 2500;   //  启播buffer最大值
    private int speedMax = 400;  //  网速阈值上限, 达到时buffer取最小值
    private int speedMin = 100;  //  网速阈值下限, 不超过时buffer取最大值
    public int stepCount = 5;  //  表示计算的步数
    /**
     * Buffer increment per step; -1 means not yet derived, and checkConfig fills it with
     * (bufferMax - bufferMin) / stepCount whenever it finds a value of zero or below.
     */
    private int bufferStep = -1; // buffer 步长
    /**
     * Speed increment per step, derived like bufferStep but never below 1, so once set the
     * division in getRebufferBySpeed is never by zero.
     */
    private int speedStep = -1; // 网速步长
    private boolean clearJankOnInit = false;  // 卡顿数清除配置, 是否开启计算卡顿数超时
    /**
     * Compared directly against the difference of two jankPosition values in countRecentJanks,
     * with no unit conversion; configure replaces a negative value with 120.
     */
    private int clearIntervalSec = 120000;     // 卡顿数清除配置, 计算卡顿数时,如果超过指定的时间, 重置计算
    /**
     * Jank count used by plan 1; written by setJankCount and resetJankCount and read twice in
     * computeRebufferTime, once for the value and once for the log text.
     */
    private AtomicInteger jankCount = new AtomicInteger(0);
    /**
     * This field and the two below hold the previous computeRebufferTime plan, result and log
     * time; they only decide whether to log again.
     */
    private int lastPlanIndex = 0;
    private int lastRebufferTime = 0;
    private long lastReportTime = 0;

    //  最近的卡顿记录, 用于判断重复卡顿
    private SlidingWindowList<CyvaVioModel> lagWindow = new SlidingWindowList<>(4);

    private CyvaVioReporter() {
    }

    public static CyvaVioReporter getInstance() {
        if (instance == null) {
            synchronized (CyvaVioReporter.class) {
                if (instance == null) {
                    instance = new CyvaVioReporter();
                }
            }
        }
        return instance;
    }

    public static boolean isFlvUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the URL path is checked, case-insensitively, so a query string after the file name
        // does not matter: a path ending in .FLV followed by ?token=1 gives true.
        return Uri.parse(url).getPath().toLowerCase().endsWith(".flv");
    }


    public static void logLiveRebuf(String s){
        logWithTag("live_rebuf", s);
    }


    public static void logWithTag(String tag, String msg){
        Logger.d(tag, msg);
    }



    public void setJankCount(int jankCount) {
        this.jankCount.set(jankCount);
        logLiveRebuf("Current Jank Count ="+  jankCount);
    }


    /**
     * @param allJanks  copy的卡顿队列
     * @return 计算之后的卡顿时的queue数量
     */
    public  int countRecentJanks(List<PlayJankDetail> allJanks) {
        if (allJanks == null || allJanks.size() <= 0) {
            return 0;
        }
        if (!clearJankOnInit) {
            return allJanks.size();
        }
        if (allJanks.size() == 1) {
            return allJanks.size();
        } else {
            int count = 1;
            // Walks backwards from the last pair, treating the end of the list as the newest jank,
            // and counts consecutive janks whose jankPosition gap is within clearIntervalSec; e.g.
            // positions 0, 200000, 250000, 300000 with interval 120000 give gaps 50000, 50000,
            // then 200000, so the result is 3.
            for (int i = allJanks.size() - 2; i >= 0; i--) {
                PlayJankDetail jank = allJanks.get(i);
                PlayJankDetail nextJank = allJanks.get(i + 1);
                if (nextJank.jankPosition - jank.jankPosition > clearIntervalSec) {
                    return count;
                } else {
                    count++;
                }
                // Stopping once the count passes stepCount keeps the result at most stepCount + 1,
                // which is enough because getRebufferByCount treats every count above stepCount
                // the same.
                if (count > stepCount) {
                    return count;
                }
            }
            return count;
        }
    }

    public int getPlanIndex() {
        return this.planIndex;
    }

    public int getRebufferByCount(int jankCount) {
        // When checkConfig rejects the bounds, 2500 is returned regardless of bufferMax;
        // computeRebufferTime still clamps it afterwards.
        if (checkConfig() < 0) {
            return 2500;
        }
        if (jankCount > stepCount) {
            return bufferMax;
        } else {
            // With defaults (500 to 2500, 5 steps, bufferStep 400) a count of 2 gives 500 + 2 *
            // 400 = 1300, so more janks mean a longer buffer.
            return bufferMin + jankCount * bufferStep;
        }
    }

    public int getRebufferBySpeed() {
        if (checkConfig() < 0) {
            return 2500;
        }
        // 方案2 ---------------------------------------
        int netSpeedMb = ExoPlayerProcessStore.getCurNetSpeed_kbs() / 8;
        // The speed is divided by 8 before this comparison, so speedMin and speedMax are in that
        // reduced unit, not in raw kbs.
        if (netSpeedMb <= speedMin) {
            return bufferMax;
        } else if (netSpeedMb >= speedMax) {
            return bufferMin;
        } else {
            // Rounds the step up: with defaults speedStep is 60, so 250 gives (250 - 100 + 59) /
            // 60 = 3 and a result of 2500 - 400 * 3 = 1300; faster networks get shorter buffers.
            int step = (netSpeedMb - speedMin + speedStep - 1) / speedStep;
            return bufferMax - bufferStep * step;
        }
    }

    /**
     * 检查Rebuffer传入的参数是否正确
     */
    private int checkConfig() {
        if (bufferMax < bufferMin || speedMax < speedMin
                || bufferMin < 0 || speedMin < 0 || stepCount < 0) {
            return -1;
        }
        // Steps are derived only while zero or below; once positive they are kept, so later
        // configure calls that change bounds or stepCount leave bufferStep and speedStep as they
        // were.
        if (bufferStep <= 0) {
            bufferStep = (bufferMax - bufferMin) / stepCount;
        }
        if (speedStep <= 0) {
            speedStep = Math.max(1, (speedMax - speedMin) / stepCount);
        }
        return 0;
    }


    /**
     * 设置计算rebuffer需要的一些参数
     *
     * @param planIndex         计算Rebuffer的方案： 0. 默认;  1.根据卡顿数;  2. 根据网速;  默认0
     * @param bufferMin         启播buffer最小值
     * @param bufferMax         启播buffer最大值
     * @param speedMin          网速阈值下限(不超过时Buffer取最大值)
     * @param speedMax          网速阈值上限(达到时Buffer取最小值)
     * @param stepCount         表示计算的步数
     * @param clearJankOnInit   配置是否开启计算卡顿数超时
     * @param clearIntervalSec  计算卡顿数时,如果超过指定的时间, 重置计算
     */
    public void configure(int planIndex, int bufferMin, int bufferMax, int speedMin, int speedMax, int stepCount, boolean clearJankOnInit, int clearIntervalSec) {
        // Each pair is accepted only if strictly ordered with a positive minimum; otherwise both
        // values of that pair fall back together, to 500/2000 for buffer and 100/400 for speed.
        boolean validiteBuffer = bufferMax > bufferMin && bufferMin > 0;
        boolean validiteSpeed = speedMax > speedMin && speedMin > 0;
        // planIndex is stored unchecked; values other than 0, 1 and 2 reach the default branch of
        // computeRebufferTime.
        this.planIndex = planIndex;
        this.bufferMin = validiteBuffer ? bufferMin : 500;
        this.bufferMax = validiteBuffer ? bufferMax : 2000;
        this.speedMin = validiteSpeed ? speedMin : 100;
        this.speedMax = validiteSpeed ? speedMax : 400;
        this.stepCount = stepCount > 0 ? stepCount : 5;
        this.clearJankOnInit = clearJankOnInit;
        this.clearIntervalSec = clearIntervalSec < 0 ? 120 : clearIntervalSec;
        logLiveRebuf("Init Rebuffer Config! "
                + "PlanInex=" + this.planIndex
                + ", bufferMin=" + this.bufferMin
                + ", bufferMax=" + this.bufferMax
                + ", speedMin=" + this.speedMin
                + ", speedMax=" + this.speedMax
                + ", isNeedClearJankCnt=" + this.clearJankOnInit
                + ", clearInterval_s=" + this.clearIntervalSec
                + ", stepCount=" + this.stepCount
        );
    }


    /***
     * 将卡顿加入滑动窗口.
     */
    public void addLag(@NonNull CyvaVioModel lagSec ) {
        // The window keeps the four most recent lags, and hasSimilarLag compares only against lags
        // passed in here.
        lagWindow.add(lagSec);
    }

    /**
     * 判断是否与滑动窗口中的卡顿发生了碰撞.
     * @param curLag  当前卡顿
     * @return  true 发生碰撞, 丢弃本次卡顿, false 继续上报
     */
    public boolean hasSimilarLag(@NonNull CyvaVioModel curLag) {
        List<CyvaVioModel> rcd = lagWindow.snapshotRecent();
        if (rcd != null && !rcd.isEmpty()) {
            //  同一url在4s内发生过卡顿,则不进行上报
            for (CyvaVioModel lagSec : rcd) {
                // One match among the recent lags is enough to report a duplicate.
                if (isSameLag(curLag, lagSec)) return true;
            }
        }
        return false;
    }


    /**
     * 只上报playType为4或5的卡顿
     */
    public void reportLag( @NonNull CyvaVioModel model) {
        if (model.playType != 4 &&
                model.playType != 5) {
            return;
        }
        XmLiveLagModel videoModel = new XmLiveLagModel();
        // playType 4 is sent as 2 and 5 as 1; every other type has already returned above.
        videoModel.playType = model.playType == 4 ? 2 : 1;
        videoModel.playUrl = model.playUrl;      // 播放地址
        videoModel.lagCount = model.lagCount;
        videoModel.playTime = model.playTime;        // 播放时长
        videoModel.jankTime = model.jankTime;       // 卡顿耗时时长（卡顿时长）
        videoModel.jankPostion = model.jankPosition;      // 卡顿点
        videoModel.cacheTime = model.bufferTime;       // 缓存时长
        videoModel.cacheLength = new long[]{0};   // 直播是0 多段缓存

        videoModel.netSpeed = model.downloadSpeed;  // 网络下载速度
        videoModel.startTime = model.startTime;
        videoModel.cdnIP = model.cdnIP;
        videoModel.bitrate = model.bitrate;     //  audio format bitrate
        videoModel.rebufPlanIndex = model.rebufPlanIndex;
        videoModel.totalJankDuration = model.totalJankDuration;

        String jsonStr = gson.toJson(videoModel);
        LtsLogger.INSTANCE.performanceLog(jsonStr, "videoplaylag", null, false);
    }


    /**
     * 判断两个卡顿是否发送了碰撞,
     * 判断条件: 卡顿url相同, 且卡顿产生的时间相差在指定的范围内(4s)内
     */
    private boolean isSameLag(@NonNull CyvaVioModel curLag, @NonNull CyvaVioModel lagSec) {
        boolean urlEq = TextUtils.equals(curLag.playUrl, lagSec.playUrl);
        // TextUtils.equals treats two null URLs as equal; the 4000 window on startTime applies in
        // both directions.
        boolean timeEq = Math.abs(curLag.startTime - lagSec.startTime) < 4000L;
        return  urlEq && timeEq;
    }


    /**
     * 根据配置的方案, 计算当前的rebuffer时间
     */
    public int computeRebufferTime() {
        int res = bufferMax;
        String desc = null;
        switch (planIndex) {
            case 0:
                res = bufferMax;
                desc = "Produce by default RebufferTime=" + res;
                break;
            case 1:
                res = getRebufferByCount(jankCount.get());
                desc = "Produce by count RebufferTime=" + res
                        + ", PlanIndex=" + planIndex
                        + ", JankCount=" + jankCount.get();
                break;
            case 2:
                res = getRebufferBySpeed();
                desc = "Produce by speed RebufferTime=" + res
                        + ", PlanIndex=" + planIndex
                        + ", speed=" + ExoPlayerProcessStore.getCurNetSpeed_kbs();
                break;
            default:
                res = 2500;
                desc = null;
                break;
        }
        // Clamping applies to every plan, so the 2500 fallback of the default branch or of a
        // failed checkConfig still ends up inside [bufferMin, bufferMax].
        if (res > bufferMax) {
            res = bufferMax;
        } else if (res < bufferMin) {
            res = bufferMin;
        }
        long now = System.currentTimeMillis();
        boolean repeat = (now - lastReportTime) <= (10 * 1000);  //  10s钟之内重复的值不在打印
        boolean newValue = lastPlanIndex != planIndex || lastRebufferTime != res;       //  值发生了改变, 也打印
        // Logs when more than 10000 ms have passed since the last log or when plan or result
        // changed; lastReportTime moves only when this branch runs, while the last plan and result
        // update on every call.
        if (!repeat || newValue ) {
            if (desc != null) {
                logLiveRebuf(desc);
            }
            lastReportTime = now;
        }
        lastPlanIndex = planIndex;
        lastRebufferTime = res;
        return res;
    }


    public void resetJankCount() {
        this.jankCount.set(0);
        this.lastRebufferTime = 0;
        // Resetting lastReportTime to 0 makes the next computeRebufferTime call log its result
        // regardless of the 10 s throttle.
        this.lastReportTime = 0;
        logLiveRebuf("Record Jank Count Reset To 0.");
    }


}
