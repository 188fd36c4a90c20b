/*
 * Queues hybrid page log events onto a background HandlerThread and, depending on their level,
 * either dispatches them through ActionDispatcher or appends them to a local log file. Callers use
 * the report methods or send; these tag the params map with an actionId and post a LogItem2
 * message. send takes the immediate path when the level shares a bit with sendImmediateMask.
 * Otherwise sendDelayed drops the item unless its level shares a bit with levelMask. On the
 * handler thread, both paths skip items whose URL host is in whiteListHosts or that equal the item
 * cached for the same URL and level. Only the immediate path adds items to the LRU cache.
 */
package app.calrelix;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import db.cache.ActionDispatcher;

import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CalreLixUploader {

    /**
     * Stays null until initLogFile runs, and writeToFile writes nothing while it is null, so
     * delayed items are lost before initialisation.
     */
    LoggerFileKeeper logKeeper;
    HandlerThread uploadThread;
    UploadHandler uploadHandler;

    private static final String[] IMAGE_EXTENSIONS = new String[]{"ico", "jpg", "jpeg", "png", "webp"};

    /**
     * Keyed by URL. Each value maps a level to the last item uploaded for that URL and level, so
     * the cache holds at most maxCache URLs (10 for the singleton).
     */
    LruCache<String, SparseArray<LogItem2>> recentCache;
    /**
     * Compared by exact, case-sensitive string match against the host parsed from the item's URL.
     */
    List<String> whiteListHosts;

    /**
     * 一条日志，按url和级别缓存，缓存中已有的相同日志会被丢弃
     */
    class LogItem2 {
        String key;
        int level;
        Map<String, Object> params;

        LogItem2(String k, int l, Map<String, Object> item) {
            key = k;
            level = l;
            params = item;
        }

        /**
         * Level is ignored here. isCached only compares against the item stored under the same
         * level, so level still separates duplicates.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LogItem2 logItem = (LogItem2) o;
            return TextUtils.equals(key, logItem.key) &&
                    (params == null && logItem.params == null ||
                            params != null && params.equals(logItem.params));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{key, params});
        }

        @Override
        public String toString() {
            return "LogItem{" +
                    "key='" + key + '\'' +
                    ", content=" + params +
                    '}';
        }
    }

    /**
     * Finds the URL's level table, then the item stored at this exact level. It reports a
     * duplicate only when that item equals the new one by key and params. For example, the same
     * URL sent at level 2 and then at level 4 with equal params is not a duplicate.
     */
    private boolean isCached(LogItem2 item) {
        if (item == null || TextUtils.isEmpty(item.key)) return false;

        SparseArray<LogItem2> stringSparseArray = recentCache.get(item.key);
        if (stringSparseArray != null) {
            LogItem2 item1 = stringSparseArray.get(item.level);
            if (item1 != null) {
                return item1.equals(item);
            }
        }

        return false;
    }

    /**
     * Delayed path: writes without caching, so repeated delayed items are all written unless an
     * equal immediate item for the same URL and level is cached.
     */
    private void saveIfAbsent(LogItem2 item) {
        if (item != null) {
            if (!isCached(item) && !isHostWhitelisted(item.key)) {
                writeToFile(item);
            }
        }
    }

    /**
     * Caches before dispatching, so a later equal item at the same level is suppressed until the
     * URL is evicted or a different item replaces it at that level.
     */
    private void uploadIfAbsent(LogItem2 item) {
        if (item != null) {
            if (!isCached(item) && !isHostWhitelisted(item.key)) {
                cacheItem(item);
                ActionDispatcher.getInstance().dispatch(item.params);
            }
        }
    }

    /**
     * With the default mask 7, levels 1, 2 and 4 are immediate while 8 and 16 are not; for
     * example, 16 & 7 = 0.
     */
    private boolean isImmediate(int level) {
        return (level & sendImmediateMask) != 0;
    }

    /**
     * Writes one line: the URL in brackets, a tab, the level, a tab, then the params text or
     * nothing. Failures are printed and swallowed so the handler thread keeps running.
     */
    private void writeToFile(LogItem2 item) {
        if (logKeeper != null) {
            try {
                logKeeper.logToSd("[" + item.key + "]\t" + item.level + "\t" + (item.params == null ? "" : item.params.toString()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates and registers the URL's table on first use. A newer item at the same level replaces
     * the older one, and the get also refreshes the URL's recency in the LRU.
     */
    private void cacheItem(LogItem2 item) {
        if (item == null || TextUtils.isEmpty(item.key)) return;
        SparseArray<LogItem2> ret = recentCache.get(item.key);
        if (ret == null) {
            ret = new SparseArray<>();
            ret.put(item.level, item);
            recentCache.put(item.key, ret);
        } else {
            ret.put(item.level, item);
        }
    }

    /**
     * 判断url的域名是否在白名单内，白名单内的页面不记录日志
     */
    public boolean isHostWhitelisted(String url) {
        // Null or empty URLs and URLs without a host, such as relative paths, are never
        // whitelisted.
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;
        boolean ret = false;
        for (String s : whiteListHosts) {
            if (TextUtils.equals(s, host)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    private boolean initialized;

    /**
     * Runs once. It prefers the app-specific external "hybrid" directory and falls back to
     * internal files storage when getExternalFilesDir returns null.
     */
    public void initLogFile(Context context) {
        if (initialized) return;

        String path;
        File file = context.getExternalFilesDir("hybrid");
        if (file != null) {
            path = file.getPath();
        } else {
            path = context.getFilesDir().getPath();
        }

        logKeeper = new LoggerFileKeeper(path, "hybrid_local_keep");
        initialized = true;
    }

    /**
     * The singleton, with a cache of 10 URLs, is created when Holder is first loaded, that is, on
     * the first getInstance call.
     */
    private static class Holder {
        private static CalreLixUploader instance = new CalreLixUploader();
    }

    public static CalreLixUploader getInstance() {
        return Holder.instance;
    }

    /**
     * Runs on uploadThread's looper, so the cache lookups and updates in uploadIfAbsent and
     * saveIfAbsent happen one at a time on that thread.
     */
    static class UploadHandler extends Handler {

        private CalreLixUploader uploader;

        public UploadHandler(Looper looper, CalreLixUploader orchestra) {
            super(looper);
            uploader = orchestra;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_LOG_IMMEDIATE:
                    uploader.uploadIfAbsent((LogItem2) msg.obj);
                    break;
                case MESSAGE_LOG_DELAY:
                    uploader.saveIfAbsent((LogItem2) msg.obj);
                    break;
            }
        }
    }

    /**
     * Takes everything after the last dot of the whole URL, so a query string defeats the match:
     * "a.png?x=1" yields "png?x=1" and returns false.
     */
    public boolean isImageUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        int indexDot = url.lastIndexOf(".");
        if (indexDot == -1) return false;
        String ext = url.substring(indexDot + 1);
        for (String e : IMAGE_EXTENSIONS) {
            if (ext.equalsIgnoreCase(e)) return true;
        }

        return false;
    }

    /**
     * Each report method writes actionId into the caller's map in place, then sends at a fixed
     * level. With the default immediate mask, levels 1, 2 and 4 upload at once while 8 and 16 go
     * through sendDelayed.
     */
    public void reportComplete(String url, Map<String, Object> params) {
        if (params == null || TextUtils.isEmpty(url)) return;
        params.put("actionId", "compdown");
        send(2, url, params);
    }

    /**
     * Shares its actionId with reportPageFailDetail and reportPageFailLite; only the level differs
     * (2 here, 4 and 1 there).
     */
    public void reportPageFail(String url, Map<String, Object> m) {
        if (m == null || TextUtils.isEmpty(url)) return;
        m.put("actionId", "hybridpagefail");
        send(2, url, m);
    }

    public void reportConsoleInfo(String url, Map<String, Object> info) {
        if (info == null || TextUtils.isEmpty(url)) return;
        info.put("actionId", "h5consoleinfo");
        send(8, url, info);
    }

    public void reportPageFailDetail(String url, Map<String, Object> m) {
        if (m == null || TextUtils.isEmpty(url)) return;
        m.put("actionId", "hybridpagefail");
        send(4, url, m);
    }

    /**
     * Items are dropped unless their level shares a bit with levelMask. That mask is 0 by default,
     * so nothing is written until setLevelMask is called. For example, levelMask 8 keeps console
     * info (level 8) but drops page opens (level 16).
     */
    public void sendDelayed(int level, String url, Map<String, Object> m) {
        if (TextUtils.isEmpty(url)) return;
        if ((levelMask & level) == 0) return;
        Message msg = uploadHandler.obtainMessage();
        msg.what = MESSAGE_LOG_DELAY;
        LogItem2 item2 = new LogItem2(url, level, m);
        msg.obj = item2;
        uploadHandler.sendMessage(msg);
    }

    /**
     * The immediate check comes first, so immediate levels bypass levelMask entirely.
     */
    public void send(int level, String url, Map<String, Object> m) {
        if (TextUtils.isEmpty(url)) return;
        if (!isImmediate(level)) {
            sendDelayed(level, url, m);
            return;
        }

        Message msg = uploadHandler.obtainMessage();
        msg.what = MESSAGE_LOG_IMMEDIATE;
        LogItem2 item2 = new LogItem2(url, level, m);
        msg.obj = item2;
        uploadHandler.sendMessage(msg);
    }

    public void reportOpenPage(String url, Map<String, Object> m) {
        if (m == null || TextUtils.isEmpty(url)) return;
        m.put("actionId", "hybridopenpage");
        send(16, url, m);
    }

    public void reportPageFailLite(String url, Map<String, Object> m) {
        if (m == null || TextUtils.isEmpty(url)) return;
        m.put("actionId", "hybridpagefail");
        send(1, url, m);
    }

    private static final int MESSAGE_LOG_IMMEDIATE = 1;
    private static final int MESSAGE_LOG_DELAY = 2;

    /**
     * Any level sharing a bit with this mask is uploaded immediately instead of being written to
     * file.
     */
    private int sendImmediateMask = 7;
    private int levelMask = 0;

    public void setLevelMask(int levelMask) {
        this.levelMask = levelMask;
    }

    public void setImmediateMask(int immediateMask) {
        this.sendImmediateMask = immediateMask;
    }

    /**
     * Starts the thread before building the handler because getLooper only returns a looper for a
     * started thread. maxCache must be positive or LruCache rejects it.
     */
    public CalreLixUploader(int maxCache) {
        recentCache = new LruCache<>(maxCache);
        whiteListHosts = new ArrayList<>();
        uploadThread = new HandlerThread("HybridView-LogUploader");
        uploadThread.start();
        uploadHandler = new UploadHandler(uploadThread.getLooper(), this);
    }

    private CalreLixUploader() {
        this(10);
    }
}
