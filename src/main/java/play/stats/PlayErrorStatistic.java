/*
 * Records playback errors and writes them as JSON log lines. The three cacheRecord methods store
 * the latest error details per long tag hash in three separate small caches.
 * reportCachedOrFallback reads only cache A: it sends the cached details, or the caller's own
 * values when fallbackToB is set. sendErrorRecord builds a PlayErrorModel, adds the network type
 * and values from the static provider, and writes it to Logger. sendSuccessRecordDaily sends a
 * success model through LtsLogger at most once per 24 hours, using a timestamp kept in the default
 * store. Both send paths do nothing until setEnabled(true), and disabling also shuts down the lag
 * monitor.
 */
package play.stats;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.audio.error.PlayErrorModel;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.playback5.PlayerLagMonitor;
import app.storage2.MmkvUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayErrorStatistic {

    /**
     * Holder idiom: the instance is built when getInstance first runs, and class initialisation
     * guarantees a single build.
     */
    private static class InstanceHolder {
        private static final PlayErrorStatistic instance = new PlayErrorStatistic();

        static PlayErrorStatistic getInstance() {
            return instance;
        }
    }

    public static PlayErrorStatistic getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static and shared by all callers. While null, the DNS-cache and ticket fields are "none" and
     * props are left unset.
     */
    private static PlayContextProvider provider;

    public static void setProvider(PlayContextProvider provider) {
        PlayErrorStatistic.provider = provider;
    }

    private final Gson gson = new Gson();
    /**
     * removeEldestEntry runs after each insert, with the new entry already counted. On the third
     * distinct key the size is 3, so the oldest entry by insertion order is dropped, leaving at
     * most two records.
     */
    private Map<Long, PlayRecord> recordCacheA = new LinkedHashMap<Long, PlayRecord>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, PlayRecord> eldest) {
            return size() >= 3;
        }
    };
    /**
     * Same two-entry bound, in its own map, so B entries never evict A entries.
     */
    private Map<Long, PlayRecord> recordCacheB = new LinkedHashMap<Long, PlayRecord>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, PlayRecord> eldest) {
            return size() >= 3;
        }
    };
    /**
     * Same two-entry bound again, independent of A and B.
     */
    private Map<Long, PlayRecord> recordCacheC = new LinkedHashMap<Long, PlayRecord>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, PlayRecord> eldest) {
            return size() >= 3;
        }
    };


    //按异常及其cause的类名归类为timeout,connectexception,unknownhost和other
    public static String classifyError(Throwable throwable) {
        // Matches the lowercased class name, not the message, and the first match wins in the
        // order timeout, connect, unknownhost. For example, java.net.SocketTimeoutException gives
        // "timeout", java.net.ConnectException gives "connectexception", and a null throwable
        // gives "other".
        try {
            if (throwable != null) {
                String targetClasify = "";
                String errorMsg = throwable.getClass().getName().toLowerCase();
                if (errorMsg.contains("timeout")){
                    targetClasify = "timeout";
                }else if (errorMsg.contains("connect")){
                    targetClasify = "connectexception";
                }else if (errorMsg.contains("unknownhost")){
                    targetClasify = "unknownhost";
                }
                if (TextUtils.isEmpty(targetClasify)){
                    // Only the direct cause is checked, one level deep.
                    Throwable errorCause = throwable.getCause();
                    if (errorCause != null) {
                        String errCauseMsg = errorCause.getClass().getName().toLowerCase();
                        if (errCauseMsg.contains("timeout")){
                            targetClasify = "timeout";
                        }else if (errCauseMsg.contains("connect")){
                            targetClasify = "connectexception";
                        }else if (errCauseMsg.contains("unknownhost")){
                            targetClasify = "unknownhost";
                        }
                    }
                }
                if (TextUtils.isEmpty(targetClasify)){
                    targetClasify = "other";
                }
                return targetClasify;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "other";
    }

    /**
     * Supplies run-time flags and extra properties; sendErrorRecord calls it on every error
     * report.
     */
    public interface PlayContextProvider {
        boolean isDnsCacheUsed();

        boolean isTicketUsed();

        Map<String, String> getProps();
    }

    //缓存播放报错信息A
    public void cacheRecordA(long errorTAGHashcode, int netErrorCode, String netExceptionName, int from, String cause, String message, String trace, String rootCause, String rootMessage, String rootTrace) {
        // Gets or creates the record for the hash, then overwrites every field, so the same hash
        // keeps only the latest details. A new hash may evict the oldest entry.
        try{
            PlayRecord record = recordCacheA.get(errorTAGHashcode);
            if (record == null) {
                record = new PlayRecord();
                recordCacheA.put(errorTAGHashcode, record);
            }
            record.setNetErrorCode(netErrorCode);
            record.setNetRequestException(netExceptionName);
            record.setFrom(from);
            record.setCause(cause);
            record.setMessage(message);
            record.setTrace(trace);
            record.setRootCause(rootCause);
            record.setRootMessage(rootMessage);
            record.setRootTrace(rootTrace);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //缓存播放报错信息B
    public void cacheRecordB(long errorTAGHashcode, int netErrorCode, String netExceptionName, int from, String cause, String message, String trace, String rootCause, String rootMessage, String rootTrace) {
        // Same get-or-create-and-overwrite as cache A, but into cache B.
        try{
            PlayRecord record = recordCacheB.get(errorTAGHashcode);
            if (record == null) {
                record = new PlayRecord();
                recordCacheB.put(errorTAGHashcode, record);
            }
            record.setNetErrorCode(netErrorCode);
            record.setNetRequestException(netExceptionName);
            record.setFrom(from);
            record.setCause(cause);
            record.setMessage(message);
            record.setTrace(trace);
            record.setRootCause(rootCause);
            record.setRootMessage(rootMessage);
            record.setRootTrace(rootTrace);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //缓存播放报错信息C
    public void cacheRecordC(long errorTAGHashcode, int netErrorCode, String netExceptionName, int from, String cause, String message, String trace, String rootCause, String rootMessage, String rootTrace) {
        // Same again for cache C.
        try{
            PlayRecord record = recordCacheC.get(errorTAGHashcode);
            if (record == null) {
                record = new PlayRecord();
                recordCacheC.put(errorTAGHashcode, record);
            }
            record.setNetErrorCode(netErrorCode);
            record.setNetRequestException(netExceptionName);
            record.setFrom(from);
            record.setCause(cause);
            record.setMessage(message);
            record.setTrace(trace);
            record.setRootCause(rootCause);
            record.setRootMessage(rootMessage);
            record.setRootTrace(rootTrace);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //上报缓存的播放报错信息,没有缓存时按需使用传入的信息
    public boolean reportCachedOrFallback(long errorTAGHashcode, boolean fallbackToB, int fallbackNetErrorCode, int bitrate, float netSpeed, int playType, String playUrl, int from, String cause, String message, String trace, String rootCause, String rootMessage, String rootTrace) {
        // On a hit in A it sends the cached details with system code 0 and fail type 3, and the
        // entry stays cached, so a second call sends again. On a miss with fallbackToB it sends
        // the caller's values with fallbackNetErrorCode as both the net and system codes and an
        // empty exception name. It returns false only when nothing was sent; an exception also
        // returns true.
        try{
            PlayRecord record = recordCacheA.get(errorTAGHashcode);
            if (record != null) {
                sendErrorRecord(record.getNetErrorCode(), record.getNetRequestException(), 0, 3, bitrate, netSpeed, playType, playUrl, record.getFrom(), record.getCause(), record.getMessage(), record.getTrace(), record.getRootCause(), record.getRootMessage(), record.getRootTrace());
                return true;
            } else if (fallbackToB) {
                sendErrorRecord(fallbackNetErrorCode, "", fallbackNetErrorCode, 3, bitrate, netSpeed, playType, playUrl, from, cause, message, trace, rootCause, rootMessage, rootTrace);
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    //组装播放报错信息并输出日志
    public void sendErrorRecord(int netErrorCode, String netExceptionName, int systemErrorCode, int failType, int bitrate, float netSpeed, int playType, String playUrl, int from, String cause, String message, String trace, String rootCause, String rootMessage, String rootTrace) {
        // enabled defaults to false, so nothing is built until setEnabled(true).
        if (!enabled) {
            return;
        }

        try {
            // Null strings become "" so the JSON always carries these fields.
            netExceptionName = (netExceptionName == null) ? "" : netExceptionName;

            PlayErrorModel model = new PlayErrorModel();
            model.netErrorCode = netErrorCode;
            model.netRequestException = netExceptionName;
            model.systemError = systemErrorCode;
            model.requestType = failType;
            model.bitrate = bitrate;
            model.netSpeed = netSpeed;
            model.playType = playType;
            model.playUrl = playUrl;
            model.from = from;
            model.cause = (cause == null) ? "" : cause;
            model.message = (message == null) ? "" : message;
            model.trace = (trace == null) ? "" : trace;
            model.rootCause = (rootCause == null) ? "" : rootCause;
            model.rootMessage = (rootMessage == null) ? "" : rootMessage;
            model.rootTrace = (rootTrace == null) ? "" : rootTrace;

            // "none" marks an undetermined network type.
            NetworkType.NetWorkType netWorkType = NetworkType.getNetWorkType(XmAppHelper.getApplication());
            if (netWorkType != null) {
                model.netType = netWorkType.getName();
            } else {
                model.netType = "none";
            }

            // Written as the strings "true" or "false", or "none" when no provider is set.
            if (provider != null) {
                model.useDnsCache = String.valueOf(provider.isDnsCacheUsed());
                model.useTicket = String.valueOf(provider.isTicketUsed());
            } else {
                model.useDnsCache = "none";
                model.useTicket = "none";
            }

            if (provider != null) {
                model.props = provider.getProps();
            }


            Logger.i("XmPlayErrorStatistic", "postSuccessRecord");
            // Error reports go to Logger only; success reports go to LtsLogger.
            String json = gson.toJson(model);
            Logger.i("apm", "playerror" + json);
            Logger.i("XmPlayErrorStatistic", "postErrorRecord " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSuccessRecordDaily(Context context, int bitrate, float netSpeed, int playType, String playUrl) {
        if (!enabled) {
            return;
        }
        try {
            // A missing timestamp counts as 0, so the first call always sends.
            long lastUploadTimeInMillis = 0;
            if (MmkvUtil.getDefaultStore().contains("last_upload_play_error_data_time")) {
                lastUploadTimeInMillis = MmkvUtil.getDefaultStore().getLong("last_upload_play_error_data_time", 0);
            }
            //超过1天
            if (System.currentTimeMillis() - lastUploadTimeInMillis > 24 * 60 * 60 * 1000) {
                PlayErrorModel model = new PlayErrorModel();
                model.netErrorCode = 0;
                model.netRequestException = "";
                model.systemError = 0;
                model.requestType = 0;
                model.playSuccess = true;

                model.bitrate = bitrate;
                model.netSpeed = netSpeed;
                model.playType = playType;
                model.playUrl = playUrl;

                Logger.i("XmPlayErrorStatistic", "postSuccessRecord");
                String json = gson.toJson(model);
                LtsLogger.INSTANCE.performanceLog(json, "playerror", null, false);
                // The timestamp is saved only after the log call returns, so an exception before
                // it leaves the next call free to retry.
                MmkvUtil.getDefaultStore().putLong("last_upload_play_error_data_time", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PlayErrorStatistic() {
    }

    /**
     * Shared gate for both send methods; it is a plain field with no synchronisation.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Disabling closes the lag monitor and removes its listener; enabling again does not restart
     * them.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
        Logger.i("laglistener", "setEnable" + enable);
        if (!enable) {
            PlayerLagMonitor.closeLagMonitor();
            PlayerLagMonitor.removeLagListener();
        }
    }


}
